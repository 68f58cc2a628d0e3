/*
 * Shows the current order with its total, lets the user send a booking request through a dialog,
 * and tracks the status of saved bookings. onCreate and onResume read the order list from the
 * shared master data and toggle the order and appointment layouts. loadBookings reads the stored
 * booking ids and asks for the status of the last one through loadStatus. The dialog's date and
 * time pickers fill the year to minute fields, and buildBookingUrl turns these, plus the contact
 * details from preferences, into a request URL. While bookings exist, onResume runs refreshTask,
 * and onPause or onStop remove it from the handler.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.OrderAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnBookingItem;
import com.melremex.salonapps.craft.entities.EnOrder;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.NumberPicker;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AcBookings extends Activity implements View.OnClickListener
{

	// ////////Booking Request///////////
	Activity							parentActivity;
	PreferenceStore						prefs;
	MasterDataInstance					masterData;
	List<String>						bookingItems;
	String								requestUrl					= "";
	/**
	 * Appointment date and time picked in the dialog. month keeps Calendar's zero-based index and
	 * is shifted only when the request is built.
	 */
	int									year, month, day, hour, minute;
	Dialog								bookingDialog;
	LinearLayout						infoLayout;
	EditText							nameEdit;
	EditText							emailEdit;
	EditText							telephoneEdit;
	EditText							addressEdit, requestEdit;
	Button								saveInfoButton;
	Button								cancelButton;
	Button								dateButton;
	Button								timeButton;
	NumberPicker						peoplePicker;
	CheckBox							collectBox;
	LinearLayout						peopleLayout;
	TextView							dateTimeText;
	TextView							statusText;
	private LinearLayout				requestLayout;
	private LinearLayout				appointmentLayout;
	LinearLayout						hasOrderLayout;

	// ////////Order///////////
	private ListView					orderList;
	OrderAdapter						orderAdapter;
	TextView							noOrderText;
	Button								clearOrderButton;
	private String currency;

	private TextView					totalText;
	/**
	 * Sum of getPricePaid over the master data order list, recomputed from zero on each
	 * updateTotal call.
	 */
	private float						total						= 0.0f;
	View.OnClickListener	rowClickListener	= new RemoveOrderClickListener(this);

	View.OnClickListener	clearOrderListener	= new ClearOrderClickListener(this);
	private DatePickerDialog.OnDateSetListener			dateSetListener				= new DateSetListener(this);
	private TimePickerDialog.OnTimeSetListener			timeSetListener				= new TimeSetListener(this);

	EnBookingItem bookingItem = null;
	// ////////Booking history/////////
	Handler								handler						= new Handler();
	Runnable							refreshTask					= new BookingRefreshTask(this);
	/**
	 * Static, so every instance of this screen shares the same flag.
	 */
	static boolean						repeating					= false;
	private ImageView					historyButton;
	String								historyUrl					= "";
	List								historyItems				= null;

	/**
	 * Static reference to this screen's request button, stored in onCreate, so enableRequestButton
	 * can reach it without an instance.
	 */
	public static Button requestButton;

	/**
	 * Turns the button back on and restores its label. Before onCreate has stored the button, it
	 * does nothing.
	 */
	public static void enableRequestButton()
	{
		if (requestButton != null)
		{
			requestButton.setEnabled(true);
			requestButton.setText("Send Request");
		}
	}

	/**
	 * Shows a dark-themed modal alert on the parent activity; the user can close it only with OK.
	 */
	final void showAlert(String msg)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setMessage(msg);
		builder.setCancelable(false);
		builder.setPositiveButton("OK", new NoopDialogListener(this));
		AlertDialog alert = builder.create();
		alert.show();

	}

	/**
	 * Resets historyItems to an empty list, then wraps the single id in a JSON array (id x becomes
	 * ["x"]). It URL-encodes that array into historyUrl and starts the status poller. If encoding
	 * failed, historyUrl would keep its earlier value.
	 */
	final void loadStatus(String theItem)
	{
		historyItems = new ArrayList<String>();
		StringBuilder itemsBuilder = new StringBuilder();
		itemsBuilder.append("[\"").append(theItem).append("\"]");
		try
		{
			historyUrl = "https://api.booking-service.example/apprequeststatus.aspx?requestid="
					+ URLEncoder.encode(itemsBuilder.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
		new AppointmentStatusPoller(this, parentActivity).fetchStatus();
	}

	/**
	 * Rebuilds bookingItems from keys BOOKING_ITEM0 to BOOKING_ITEM(n-1). The appointment area
	 * shows with at least one booking, and the history button only with two or more. For example,
	 * three ids show both and request the status of the third. appointmentLayout and historyButton
	 * must already be assigned.
	 */
	private void loadBookings()
	{
		int bookingNumber = prefs.getInt("BOOKING_NUMBER", 0);
		bookingItems = new ArrayList<String>();
		if (bookingNumber > 0)
		{
			for (int i = 0; i < bookingNumber; i++)
			{
				String item = prefs.getString("BOOKING_ITEM" + i, "");
				AppLog.logError("Apoint item: " + item);
				bookingItems.add(item);

			}
		}
		if (bookingItems.size() <= 0)
		{
			appointmentLayout.setVisibility(View.GONE);
			historyButton.setVisibility(View.GONE);
		} else{
			appointmentLayout.setVisibility(View.VISIBLE);
			historyButton.setVisibility(View.VISIBLE);
			if (bookingItems.size() <= 1){
				historyButton.setVisibility(View.GONE);
			}
			// Only the most recent booking's status is requested here
			loadStatus(bookingItems.get(bookingItems.size() - 1));
		}
	}

	/**
	 * Applies the same two-or-more rule as loadBookings, so bookingItems must already be filled.
	 */
	final void showHistoryButton()
	{
		if (bookingItems.size() > 1){
			historyButton.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Recomputes total from scratch and prints it with two decimals after the currency prefix.
	 * Prices 12.5 and 7.25 give the currency followed by 19.75, and an empty order list gives
	 * 0.00.
	 */
	void updateTotal()
	{
		DecimalFormat decimalFormat = new DecimalFormat("#.##");
		List<EnOrder> orders = masterData.getListOrder();
		int numberOrder = orders.size();
		total = 0.0f;
		for (int i = 0; i < numberOrder; i++)
		{

			total = total + orders.get(i).getPricePaid();
		}

		if (totalText != null){
			totalText.setText(currency + String.format("%.2f", total));
		}
	}

	/**
	 * Collects the booking fields into one JSON object and stores its URL-encoded text in
	 * requestUrl; any JSONException from put goes to the caller. Contact details come from
	 * preferences, not from the dialog's edit fields, so they must be saved before the request is
	 * built.
	 */
	final void buildBookingUrl() throws JSONException
	{
		JSONObject object = new JSONObject();
		object.put("instanceid", prefs.getString("INSTANCE_ID", ""));
		try
		{
			object.put("APid", null);
		} catch (Exception e)
		{
			object.put("APid", null);
		}
		object.put("name", prefs.getString("BOOKING_NAME", ""));
		JSONArray orderArray = new JSONArray();
		for (int i = 0; i < masterData.getListOrder().size(); i++)
			orderArray.put(masterData.getListOrder().get(i).getJsonObject());
		object.put("order", orderArray);
		object.put("comment", requestEdit.getText().toString());
		object.put("email", prefs.getString("BOOKING_EMAIL", ""));
		object.put("address", prefs.getString("BOOKING_ADDRESS", ""));
		// numberofpeople is sent only when master data enables multi-person booking. This matches
		// the dialog, which hides peopleLayout otherwise.
		if (masterData.getMultipersonbooking().equalsIgnoreCase("on"))
		{
			object.put("numberofpeople", peoplePicker.value.toString());
		}
		// collect is on only when the master data offers it and the box is ticked.
		if (masterData.getDeliveryorcollection().equalsIgnoreCase("on") && collectBox.isChecked()){
			object.put("collect", "on");
		} else{
			object.put("collect", "off");
		}
		object.put("appid", masterData.getAppID());
		// Hour and minute are zero-padded to two digits, so 9 and 5 become 09:05. Day and month
		// are not padded, and month + 1 turns Calendar's zero-based month into 1 to 12.
		String strHour = hour + "";
		String strMinute = minute + "";
		if (hour < 10){
			strHour = "0" + hour;
		}
		if (minute < 10){
			strMinute = "0" + minute;
		}
		object.put("appointmentDate", day + "/" + (month + 1) + "/" + year + " " + strHour + ":" + strMinute);
		object.put("telephone", prefs.getString("BOOKING_TEL", ""));
		AppLog.logError("JSON : " + object.toString());
		AppLog.logError("JSON Encode: " + URLEncoder.encode(object.toString()));
		requestUrl = "https://api.booking-service.example/apprequest.aspx?requestdata=" + URLEncoder.encode(object.toString());
	}

	/**
	 * Builds a new dialog on each call and looks up its views again, so the fields always point at
	 * the latest dialog. The date defaults to today, and onCreateDialog uses it to open the date
	 * picker.
	 */
	private void showBookingDialog()
	{

		bookingDialog = new Dialog(parentActivity);
		bookingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		bookingDialog.setContentView(R.layout.dialog_appointment_layout);

		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);
		peoplePicker = (NumberPicker) findViewById(R.id.btn_appointment_people_number);
		cancelButton = (Button) bookingDialog.findViewById(R.id.btn_cancel_booking);
		infoLayout = (LinearLayout) bookingDialog.findViewById(R.id.layout_enter_infomation);
		nameEdit = (EditText) bookingDialog.findViewById(R.id.edt_name);
		emailEdit = (EditText) bookingDialog.findViewById(R.id.edt_email);
		telephoneEdit = (EditText) bookingDialog.findViewById(R.id.edt_telephone);
		addressEdit = (EditText) bookingDialog.findViewById(R.id.edt_address);
		saveInfoButton = (Button) bookingDialog.findViewById(R.id.btn_save_info);
		peopleLayout = (LinearLayout) bookingDialog.findViewById(R.id.people_layout);
		LinearLayout displayInfoLayout = (LinearLayout) bookingDialog.findViewById(R.id.layout_display_apointment);
		TextView nameText = (TextView) bookingDialog.findViewById(R.id.txv_name);
		TextView emailText = (TextView) bookingDialog.findViewById(R.id.txv_email);
		TextView telText = (TextView) bookingDialog.findViewById(R.id.txv_telephone);
		TextView addressText = (TextView) bookingDialog.findViewById(R.id.txv_address);
		Button editInfoButton = (Button) bookingDialog.findViewById(R.id.btn_edit_info);
		dateButton = (Button) bookingDialog.findViewById(R.id.btn_appointment_date);
		timeButton = (Button) bookingDialog.findViewById(R.id.btn_appointment_time);
		collectBox = (CheckBox) bookingDialog.findViewById(R.id.checkBox_Collect);
		// Each optional section follows its master data flag, which is compared case-insensitively
		// with on.
		if (masterData.getMultipersonbooking().equalsIgnoreCase("on")){
			peopleLayout.setVisibility(View.VISIBLE);
		} else{
			peopleLayout.setVisibility(View.GONE);
		}
		if (masterData.getDeliveryorcollection().equalsIgnoreCase("on")){
			collectBox.setVisibility(View.VISIBLE);
		} else{
			collectBox.setVisibility(View.GONE);
		}
		if (masterData.getRequireaddress().equalsIgnoreCase("on"))
		{
			addressText.setVisibility(View.VISIBLE);
			addressEdit.setVisibility(View.VISIBLE);
		} else{
			addressText.setVisibility(View.GONE);
			addressEdit.setVisibility(View.GONE);
		}
		Button requestBtn = (Button) bookingDialog.findViewById(R.id.btn_request_booking);
		requestEdit = (EditText) bookingDialog.findViewById(R.id.edt_special_request);
		// peoplePicker is looked up again in the dialog's own layout, replacing the value assigned
		// earlier in this method.
		peoplePicker = (NumberPicker) bookingDialog.findViewById(R.id.btn_appointment_people_number);
		// Show the saved contact details if they are already complete
		if (prefs.getString("BOOKING_NAME", "").length() > 0
				&& (prefs.getString("BOOKING_EMAIL", "").length() > 0)
				&& (prefs.getString("BOOKING_TEL", "").length() > 0))
		{
			infoLayout.setVisibility(View.GONE);
			displayInfoLayout.setVisibility(View.VISIBLE);
			nameText.setText(prefs.getString("BOOKING_NAME", ""));
			emailText.setText(prefs.getString("BOOKING_EMAIL", ""));
			telText.setText(prefs.getString("BOOKING_TEL", ""));
			addressText.setText(prefs.getString("BOOKING_ADDRESS", ""));
		} else{
			infoLayout.setVisibility(View.VISIBLE);
			displayInfoLayout.setVisibility(View.GONE);
		}
		// Each button gets a listener object bound to this activity. The confirm and edit
		// listeners also receive the display views they update.
		requestBtn.setOnClickListener(new SubmitBookingClickListener(this));
		cancelButton.setOnClickListener(new DismissDialogClickListener(this));
		saveInfoButton.setOnClickListener(new ConfirmDetailsClickListener(this, nameText, emailText, telText, addressText, displayInfoLayout));
		editInfoButton.setOnClickListener(new EditDetailsClickListener(this, displayInfoLayout, addressText));
		dateButton.setOnClickListener(new ShowDateDialogClickListener(this));
		timeButton.setOnClickListener(new ShowTimeDialogClickListener(this));
		bookingDialog.show();

	}

	/**
	 * Runs refreshTask once, right away, on the calling thread. stopRepeatingTask removes any
	 * pending posts of it from handler.
	 */
	void startRepeatingTask()
	{
		this.refreshTask.run();
		this.repeating = true;
		AppLog.logError("startRepeatingTask");
	}

	void stopRepeatingTask()
	{
		handler.removeCallbacks(refreshTask);
		this.repeating = false;
		AppLog.logError("stopRepeatingTask");
	}

	@Override
	public void onBackPressed()
	{
		AppLog.logInfo("Back - acbooking");
		super.onBackPressed();
	}

	@Override
	public void onClick(final View value)
	{
		switch (value.getId())
		{
			case R.id.btn_add_treatments:
				// Switches the shared tab host to tab index 1, but only when the tab host exists.
				if (AcTabMenu.tabHost != null)
				{
					AcTabMenu.tabHost.setCurrentTab(1);
					AcTabMenu.highlightFooterTab(1);
				}
				break;
			case R.id.btn_request_booking:
				showBookingDialog();
				break;

			case R.id.btn_histoty_booking:
				// Opens the history screen inside the parent tab group. The cast requires the
				// parent to be a TabGroupActivity.
				Intent appointHis = new Intent(this, AcAppointmentHistoy.class);
				((TabGroupActivity) getParent()).startTab("AcAppointmentHistoy", appointHis);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_booking);
		parentActivity = getParent();
		prefs = new PreferenceStore(this);
		// GET_DATA_FROM_XML selects how the provider obtains master data; it defaults to false.
		masterData = MasterDataProvider.INSTANCE.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));
		hasOrderLayout = (LinearLayout) findViewById(R.id.layout_have_order);
		noOrderText = (TextView) findViewById(R.id.layout_none_order);
		clearOrderButton = (Button) findViewById(R.id.btn_clear_order);
		clearOrderButton.setOnClickListener(clearOrderListener);
		requestLayout = (LinearLayout) findViewById(R.id.layout_request_booking);
		appointmentLayout = (LinearLayout) findViewById(R.id.layout_apointment);
		historyButton = (ImageView) findViewById(R.id.btn_histoty_booking);
		historyButton.setOnClickListener(this);
		dateTimeText = (TextView) findViewById(R.id.txv_appoint_date_time);
		statusText = (TextView) findViewById(R.id.txv_appoint_status);
		totalText = (TextView) findViewById(R.id.txv_total_price);
		requestButton = (Button) findViewById(R.id.btn_request_booking);
		// The order area is shown only when the order list is non-null and non-empty.
		if (masterData.getListOrder() != null && masterData.getListOrder().size() > 0)
		{
			updateTotal();
			hasOrderLayout.setVisibility(View.VISIBLE);
			noOrderText.setVisibility(View.GONE);
			clearOrderButton.setVisibility(View.VISIBLE);
			requestLayout.setVisibility(View.VISIBLE);
		} else{
			hasOrderLayout.setVisibility(View.GONE);
			noOrderText.setVisibility(View.VISIBLE);
			clearOrderButton.setVisibility(View.GONE);
		}
		// Called after appointmentLayout and historyButton are found, because loadBookings changes
		// their visibility. It also fills bookingItems, which onResume reads.
		loadBookings();
		orderList = (ListView) findViewById(R.id.listView_total_order);
		orderAdapter = new OrderAdapter(this);
		orderAdapter.setClickListener(rowClickListener);
		orderList.setAdapter(orderAdapter);
		// This is the same view as requestButton; its clicks open the booking dialog through
		// onClick.
		findViewById(R.id.btn_request_booking).setOnClickListener(this);
		findViewById(R.id.btn_add_treatments).setOnClickListener(this);
	}

	/**
	 * Id 999 gives a date picker opened at the stored date. Id 998 gives a 24-hour time picker
	 * opened at 9:00.
	 */
	@Override
	protected Dialog onCreateDialog(int id)
	{
		Dialog dialog = null;
		switch (id)
		{
			case 999:

				dialog = new DatePickerDialog(parentActivity, dateSetListener, year, month, day);
				break;
			case 998:
				dialog = new TimePickerDialog(parentActivity, timeSetListener, 9, 0, true);
				break;
			default:
				break;
		}
		return dialog;
	}

	/**
	 * Both onPause and onStop remove refreshTask. Removing it twice is harmless, because
	 * removeCallbacks ignores callbacks that are not posted.
	 */
	@Override
	protected void onPause()
	{
		super.onPause();
		stopRepeatingTask();
	}

	@Override
	protected void onResume()
	{
		// currency is refreshed on each resume before updateTotal uses it.
		currency = masterData.getCurrency();
		if (masterData.getListOrder() != null && masterData.getListOrder().size() > 0){
			updateTotal();
			hasOrderLayout.setVisibility(View.VISIBLE);
			noOrderText.setVisibility(View.GONE);
			clearOrderButton.setVisibility(View.VISIBLE);
			requestLayout.setVisibility(View.VISIBLE);
		} else{
			hasOrderLayout.setVisibility(View.GONE);
			noOrderText.setVisibility(View.VISIBLE);
			clearOrderButton.setVisibility(View.GONE);
			appointmentLayout.setVisibility(View.GONE);
		}
		// Reapplies the loadBookings visibility rule to the bookingItems list built in onCreate;
		// the list is not reloaded here.
		if (bookingItems.size() <= 0)
		{
			appointmentLayout.setVisibility(View.GONE);
			historyButton.setVisibility(View.GONE);
		} else{
			appointmentLayout.setVisibility(View.VISIBLE);
			historyButton.setVisibility(View.VISIBLE);
			if (bookingItems.size() <= 1){
				historyButton.setVisibility(View.GONE);
			}
		}
		// A new adapter is attached on each resume so the list shows the current master data
		// orders.
		orderAdapter = new OrderAdapter(this);
		orderAdapter.notifyDataSetChanged();
		orderAdapter.setClickListener(rowClickListener);
		orderList.setAdapter(orderAdapter);

		// Polling runs only while at least one booking is stored.
		if (bookingItems != null && bookingItems.size() > 0)
		{
			startRepeatingTask();
		}
		super.onResume();
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		stopRepeatingTask();
	}

}
