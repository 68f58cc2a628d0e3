/*
 * Shows the salon's contact details, address, opening hours and extra information from the master
 * data that the GET_DATA_FROM_XML setting selects. onCreate attaches a listener object to each
 * button and then calls refresh, which reloads the data and rebuilds every view. Each contact
 * value fills its text view and also decides whether its action button is shown. Changing location
 * goes through a dialog that lists the multi-location entries.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.LocationAdapter;
import com.melremex.salonapps.craft.entities.EnDay;
import com.melremex.salonapps.craft.entities.EnExtraInfo;
import com.melremex.salonapps.craft.entities.EnInfo;
import com.melremex.salonapps.craft.entities.EnLocation;
import com.melremex.salonapps.craft.entities.EnMultiLocation;
import com.melremex.salonapps.craft.entities.EnSession;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.utilities.NetworkUtils;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

import java.util.List;

/**
 * Contact details, opening hours and extra information of the salon, with buttons to call, open
 * its pages or map, and to change the location.
 */
public class AcInfo extends Activity {

	/**
	 * The mappid last chosen, which the registration runnables send as the app id.
	 */
	static String cachedString = "";

	MasterDataInstance masterData;
	/**
	 * Set to the parent activity when this screen is embedded in one, otherwise to the activity
	 * itself. Toasts and the location dialog use it.
	 */
	Context context;
	PreferenceStore prefs;
	Dialog locationDialog;

	/**
	 * Names are compared ignoring case, so "downtown" finds an entry named "Downtown". Returns the
	 * mappid of the first match, or "" when no entry matches.
	 */
	String getMappidForLocation(String location) {
		for (Object entry : masterData.getListMultiLocations()) {
			if (((EnMultiLocation) entry).getName().equalsIgnoreCase(location)) {
				return ((EnMultiLocation) entry).getMappid();
			}
		}
		return "";
	}

	/**
	 * Mappids are compared exactly, and every matching entry shows a toast. Duplicate mappids
	 * toast more than once, and an unknown mappid shows nothing.
	 */
	void changeLocation(String mappid) {
		for (Object entry : masterData.getListMultiLocations()) {
			if (((EnMultiLocation) entry).getMappid().equals(mappid)) {
				Toast.makeText(context, "Location: " + ((EnMultiLocation) entry).getName(), Toast.LENGTH_SHORT).show();
			}
		}
	}

	/**
	 * Registers the device for the location in cachedString.
	 */
	void onLocationChanged() {
		if (NetworkUtils.isNetworkAvailable(this)) {
			new Thread(new InfoRegistrationRunnable(this)).start();
		}
	}

	private void showLocationDialog() {
		locationDialog = new Dialog(context);
		locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		locationDialog.setContentView(R.layout.dialog_choose_location_layout);
		LocationAdapter adapter = new LocationAdapter(this, masterData.getListMultiLocations());
		adapter.setClickListener(new InfoLocationPickListener(this));
		((ListView) locationDialog.findViewById(R.id.listview_location)).setAdapter(adapter);
		locationDialog.show();
	}

	/**
	 * A value counts as present only if text remains after trimming. In that case the view shows
	 * the trimmed text and the button is visible. Null or blank text clears the view and hides the
	 * button. An id of 0 skips that half of the work.
	 */
	private void showText(int viewId, int buttonId, String value) {
		boolean shown = value != null && value.trim().length() > 0;
		if (viewId != 0) {
			((TextView) findViewById(viewId)).setText(shown ? value.trim() : "");
		}
		if (buttonId != 0) {
			findViewById(buttonId).setVisibility(shown ? View.VISIBLE : View.GONE);
		}
	}

	private void addLine(LinearLayout layout, String text) {
		TextView line = new TextView(this);
		line.setText(text);
		layout.addView(line);
	}

	/**
	 * Reloads the master data and fills every view from it.
	 */
	void refresh() {
		// The flag is read again on every refresh, so a change of data source takes effect on the
		// next call.
		masterData = MasterDataProvider.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));
		EnInfo info = masterData.getObjInfo();
		((TextView) findViewById(R.id.txv_title)).setText(masterData.getAppName());
		showText(R.id.txv_telephone_title, 0, info.getTelehone1desc());
		showText(R.id.txv_telephone, R.id.btn_call1, info.getTelephone());
		showText(R.id.txv_telephone2_title, 0, info.getTelephone2desc());
		showText(R.id.txv_telephone2, R.id.btn_call2, info.getTelephone2());
		showText(R.id.txv_email, 0, info.getEmail());
		showText(R.id.txv_website, R.id.btn_website, info.getWebsite());
		showText(0, R.id.btn_facebook, info.getFacebook());
		showText(0, R.id.btn_googleplus, info.getGooglePlus());
		EnLocation location = info.getObjLocation();
		String address = "";
		// Produces the street, a line break, then city, state and zip separated by spaces. The
		// address stays empty unless showAddress is "on".
		if (location != null && masterData.getShowAddress().equalsIgnoreCase("on")) {
			address = location.getStreet() + "\n" + location.getCity() + " " + location.getState() + " " + location.getZipCode();
		}
		showText(R.id.txv_address, 0, address);
		// The two coordinates are joined only to test for text: the map button shows if either one
		// is non-blank.
		showText(0, R.id.btn_map, location == null ? "" : location.getLatitude() + location.getLongtitude());

		LinearLayout hours = (LinearLayout) findViewById(R.id.layout_hours);
		// Cleared first so that repeated refreshes do not stack old rows.
		hours.removeAllViews();
		if (masterData.getShowHours().equalsIgnoreCase("on")) {
			for (Object day : masterData.getListDays()) {
				// Each day becomes one line. For example, sessions 09:00–12:00 and 13:00–17:00
				// give "Mon: 09:00-12:00 13:00-17:00", and a day with no sessions gives just
				// "Mon:".
				String line = ((EnDay) day).getDayName() + ":";
				for (Object session : ((EnDay) day).getListSession()) {
					line += " " + ((EnSession) session).getOpen() + "-" + ((EnSession) session).getClose();
				}
				addLine(hours, line);
			}
		}
		LinearLayout extraInfo = (LinearLayout) findViewById(R.id.layout_extra_info);
		extraInfo.removeAllViews();
		for (Object entry : info.getListExtraInfo()) {
			addLine(extraInfo, ((EnExtraInfo) entry).getTitle());
			addLine(extraInfo, ((EnExtraInfo) entry).getDescription());
		}
		List locations = masterData.getListMultiLocations();
		// Hidden when there are zero or one locations, since there is nothing to switch to.
		findViewById(R.id.btn_change_location).setVisibility(locations.size() > 1 ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_info);
		context = getParent() != null ? getParent() : this;
		prefs = new PreferenceStore(this);

		findViewById(R.id.btn_call1).setOnClickListener(new CallTelephoneListener(this));
		findViewById(R.id.btn_call2).setOnClickListener(new CallTelephone2Listener(this));
		findViewById(R.id.btn_website).setOnClickListener(new OpenWebsiteListener(this));
		findViewById(R.id.btn_facebook).setOnClickListener(new OpenFacebookListener(this));
		findViewById(R.id.btn_googleplus).setOnClickListener(new OpenGooglePlusListener(this));
		findViewById(R.id.btn_map).setOnClickListener(new OpenMapListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new FinishActivityListener(this));
		findViewById(R.id.btn_refresh_info).setOnClickListener(new InfoRefreshListener(this));
		// This listener calls the private showLocationDialog directly; the other buttons use
		// listener classes that are given this activity.
		findViewById(R.id.btn_change_location).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showLocationDialog();
			}
		});
		refresh();
	}
}
