/*
 * Runs a loyalty check-in screen embedded in a tab host. A code from the scanner or the
 * manual-entry dialog is checked, added to a count kept in preferences, and shown as a row of lit
 * images out of a required total. Shared state lives in static fields that onCreate sets:
 * preferences, master data, the host activity used for dialogs, and the image list. Static helpers
 * such as validatePendingCheckIns therefore work only after an instance has been created. When the
 * stored count reaches a multiple of the required total, a loader is started to claim the reward;
 * other check-ins start a background registration task when online.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.MiscUtils;
import com.melremex.salonapps.craft.utilities.NetworkUtils;
import com.melremex.salonapps.craft.utilities.RemoteConfig;
import com.melremex.salonapps.craft.xml.MasterDataProvider;
import com.melremex.salonapps.craft.xml.ResourceLoader;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

@SuppressWarnings("unchecked")
public class AcCheckIn extends Activity implements View.OnClickListener {

	/**
	 * Set in onCreate; being static, these refer to the most recently created screen.
	 */
	public static AcCheckIn instance;
	public static Context appContext;

	static PreferenceStore prefs;
	private static MasterDataInstance masterData;
	/**
	 * Dialogs are built on the host (parent) activity rather than on this embedded one.
	 */
	static Context dialogContext;

	/**
	 * Taken from master data; it is the divisor for the count and the number of visible images, so
	 * it must be between 1 and 20.
	 */
	private static int checkInsRequired;
	/**
	 * Snapshot of the stored total, taken just before the claim loader starts.
	 */
	static int checkInCount;

	private TextView titleView;

	/**
	 * Holds slots 1 to 20 in order, so index i lights slot i+1; the raw type is why unchecked
	 * casts are suppressed.
	 */
	private static List checkInImages;
	private static ImageView checkInImage1, checkInImage2, checkInImage3, checkInImage4, checkInImage5, checkInImage6, checkInImage7, checkInImage8,
			checkInImage9, checkInImage10, checkInImage11, checkInImage12, checkInImage13, checkInImage14, checkInImage15, checkInImage16,
			checkInImage17, checkInImage18, checkInImage19, checkInImage20;

	private String terms;

	private Activity parentActivity;

	/**
	 * Clears every slot, then lights the first amount slots; 0 leaves all inactive, and amount
	 * must not exceed the list size.
	 */
	private static void highlightCheckIns(int amount) {

		// Set all check in images to the standard image first.
		resetCheckInImages();

		for (int i = 0; i < amount; i++) {
			((ImageView)checkInImages.get(i)).setImageResource(R.drawable.check_in_active);
		}
	}

	/**
	 * Without a network nothing happens and pending check-ins wait for a later call; otherwise
	 * each call starts a new thread.
	 */
	public static void validatePendingCheckIns() {

		if (NetworkUtils.isNetworkAvailable(appContext)) {
			Thread load = new Thread(new CheckInRegistrationTask());
			load.start();
		}
	}

	private void handleCodeResult(int valid) {

		if (valid == 1) { // valid true

			// Check in code is valid.

			int nowDate = Calendar.getInstance().get(Calendar.YEAR) * 1000 + MiscUtils.getDayOfYear();

			boolean once = RemoteConfig.containsStatement("loyalty_once_daily");

			// nowDate is the year times 1000 plus the day of year, so it equals LAST_CHECK_IN only
			// on the same calendar day. The block applies only when the remote config has the
			// once-daily statement; otherwise repeat check-ins on a day are counted.
			if (nowDate == prefs.getInt("LAST_CHECK_IN", 0) && once) {
				// Checking in more than once per day is not allowed.
				showMessage("Already checked in today, check in is only permitted once per day.");
			} else {
				// This is valid check in register and update records.

				prefs.putInt("LAST_CHECK_IN", nowDate);
				int current = prefs.getInt("QR_CHECKIN_COUNT", 0) + 1;
				// Example: with 10 required and 13 stored, current is 14 and modulo is 4, so four
				// slots light up; with 19 stored, current is 20 and modulo is 0.
				int modulo = current % checkInsRequired;

				highlightCheckIns(modulo);
				// Saved before sendCheckIns, because sendCheckIns reads the total back from
				// preferences.
				prefs.putInt("QR_CHECKIN_COUNT", current);

				if (modulo == 0) {
					// This will run if this check in has met the requirements of check_ins required,so send check ins to be validated.

					Toast.makeText(getApplicationContext(), "Thank you! We are validating your reward..", Toast.LENGTH_SHORT).show();

					// highlightCheckIns(0) has already cleared the row; the reward claim then
					// starts from an empty row.
					resetCheckInImages();
					sendCheckIns();

				} else {

					// any checkins registered here have had images highlighted and saved, so they need to be pending validation.
					validatePendingCheckIns();
					// Display check in dialog message:
					showMessage("You just checked in!");

				}
			}
		} else {
			// Any result other than 1 is treated as invalid.
			showMessage("This code is not valid!");
		}
	}

	/**
	 * A cancelable dialog whose OK button has no listener, so pressing it only dismisses.
	 */
	private static void showMessage(String message) {

		// DIAlOG appear to the user.
		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Check In");
		builder.setMessage(message);
		builder.setCancelable(true);
		builder.setPositiveButton("OK", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * Covers all 20 slots, including hidden ones.
	 */
	private static void resetCheckInImages() {
		for (ImageView v : (List<ImageView>)checkInImages) {
			v.setImageResource(R.drawable.check_in_inactive);
		}
	}

	/**
	 * Redraws from the stored total; for example, 19 stored with 8 required lights 3 slots.
	 */
	private void updateCheckInImages() {

		int current = prefs.getInt("QR_CHECKIN_COUNT", 0); // Get the current check in count.

		int modulo = current % checkInsRequired;

		highlightCheckIns(modulo);
	}

	/**
	 * Package-visible and static so it can be shown without an instance; not cancelable, so the
	 * user must press OK.
	 */
	static void showValidationFailedDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Could not validate");
		builder.setMessage("Your check-ins could not be validated - please check you have an internet connection - we will try to validate your checkin again when you next return to this page.");
		builder.setCancelable(false);
		builder.setPositiveButton("OK", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	static void showValidationErrorDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("An error occurred");
		builder.setMessage("Your check-ins were sent, but could not be validated. Please contact us.");
		builder.setCancelable(false);
		builder.setPositiveButton("OK", null);
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The parent must be a TabGroupActivity or the cast fails; the voucher list opens as a tab in
	 * that host.
	 */
	final void openVoucherList() {

		Intent intent = new Intent(this, AcVoucherList.class);
		TabGroupActivity t = ((TabGroupActivity)getParent());
		t.startTab("AcVoucherList", intent);
	}

	/**
	 * Snapshots the total into the static checkInCount, then hands this activity and the dialog
	 * context to the loader.
	 */
	private void sendCheckIns() {

		checkInCount = prefs.getInt("QR_CHECKIN_COUNT", 0);
		CheckInLoader cLoader = new CheckInLoader(AcCheckIn.this, dialogContext);
		cLoader.startCheckIn();
	}

	/**
	 * Shown from onResume when a check-in URL is stored; OK passes this activity to
	 * CheckInConfirmListener to retry the claim.
	 */
	private void showUnclaimedCheckInDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Unclaimed check in found.");
		builder.setMessage("We will now attempt to validate. An internet connection is needed.");
		builder.setCancelable(true);
		builder.setPositiveButton("OK", new CheckInConfirmListener(this));
		AlertDialog alert = builder.create();
		alert.show();
	}

	/**
	 * The EditText goes to the listener so the code is read when Ok is pressed, not when the
	 * dialog is built.
	 */
	private void showManualEntryDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		builder.setTitle("Enter Code");
		builder.setMessage("Enter code to check in manually");
		final EditText input = new EditText(this);
		builder.setView(input);
		builder.setPositiveButton("Ok", new CheckInCodeListener(this, input));
		builder.setNegativeButton("Cancel", new CheckInCancelListener(this));
		builder.show();
	}

	/**
	 * The required count must already be set: after the 20 slots are collected, all are hidden and
	 * then only the first checkInsRequired are shown.
	 */
	protected void initViews() {

		findViewById(R.id.btn_back_from_checkin).setOnClickListener(this);

		findViewById(R.id.btn_scan).setOnClickListener(this);

		findViewById(R.id.btn_check_code).setOnClickListener(this);

		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);

		findViewById(R.id.btn_terms).setOnClickListener(this);

		// maximum check ins is 20
		checkInImage1 = (ImageView)findViewById(R.id.img_checkIn1);
		checkInImage2 = (ImageView)findViewById(R.id.img_checkIn2);
		checkInImage3 = (ImageView)findViewById(R.id.img_checkIn3);
		checkInImage4 = (ImageView)findViewById(R.id.img_checkIn4);
		checkInImage5 = (ImageView)findViewById(R.id.img_checkIn5);
		checkInImage6 = (ImageView)findViewById(R.id.img_checkIn6);
		checkInImage7 = (ImageView)findViewById(R.id.img_checkIn7);
		checkInImage8 = (ImageView)findViewById(R.id.img_checkIn8);
		checkInImage9 = (ImageView)findViewById(R.id.img_checkIn9);
		checkInImage10 = (ImageView)findViewById(R.id.img_checkIn10);
		checkInImage11 = (ImageView)findViewById(R.id.img_checkIn11);
		checkInImage12 = (ImageView)findViewById(R.id.img_checkIn12);
		checkInImage13 = (ImageView)findViewById(R.id.img_checkIn13);
		checkInImage14 = (ImageView)findViewById(R.id.img_checkIn14);
		checkInImage15 = (ImageView)findViewById(R.id.img_checkIn15);
		checkInImage16 = (ImageView)findViewById(R.id.img_checkIn16);
		checkInImage17 = (ImageView)findViewById(R.id.img_checkIn17);
		checkInImage18 = (ImageView)findViewById(R.id.img_checkIn18);
		checkInImage19 = (ImageView)findViewById(R.id.img_checkIn19);
		checkInImage20 = (ImageView)findViewById(R.id.img_checkIn20);

		checkInImages = new ArrayList<ImageView>(20);

		checkInImages.add(checkInImage1);
		checkInImages.add(checkInImage2);
		checkInImages.add(checkInImage3);
		checkInImages.add(checkInImage4);
		checkInImages.add(checkInImage5);
		checkInImages.add(checkInImage6);
		checkInImages.add(checkInImage7);
		checkInImages.add(checkInImage8);
		checkInImages.add(checkInImage9);
		checkInImages.add(checkInImage10);
		checkInImages.add(checkInImage11);
		checkInImages.add(checkInImage12);
		checkInImages.add(checkInImage13);
		checkInImages.add(checkInImage14);
		checkInImages.add(checkInImage15);
		checkInImages.add(checkInImage16);
		checkInImages.add(checkInImage17);
		checkInImages.add(checkInImage18);
		checkInImages.add(checkInImage19);
		checkInImages.add(checkInImage20);

		// Set all to gone (if less than 20 are required to be displayed at a time).
		for (ImageView v : (List<ImageView>)checkInImages) {
			v.setVisibility(View.GONE);
		}

		// Loop to amount required to be displayed
		for (int i = 0; i < checkInsRequired; i++) {
			((ImageView)checkInImages.get(i)).setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same path as checkInWithQrCode; only the log text differs, and both log at error level.
	 */
	public void checkInWithEnterCode(String code) {

		// Send code to validate. if valid code is returned the code was registered as a legitimate code
		int valid = MiscUtils.checkVcsCode(code);

		handleCodeResult(valid);
		AppLog.logError("checkInWithEnterCode Valid or Not :: " + valid);
	}

	public void checkInWithQrCode(String code) {

		// Send code to validate. if valid code is returned the code was registered as a legitimate code
		int valid = MiscUtils.checkVcsCode(code);

		handleCodeResult(valid);
		AppLog.logError("checkInWithQRCodeScan Valid or Not :: " + valid);
	}

	@Override
	public void onClick(View v) {

		// The parent is cast for every click, including back, so this screen must run inside a
		// TabGroupActivity.
		TabGroupActivity t = (TabGroupActivity)getParent();
		switch (v.getId()) {
			case R.id.btn_back_from_checkin:
				finish();
				break;
			case R.id.btn_scan:
				// Started from the host with request code 2, so the scan result comes back to the
				// host, not to this activity.
				t.startActivityForResult(new Intent("com.google.zxing.client.android.SCAN"), 2);
				break;
			case R.id.btn_get_vouchers:
				t.startTab("AcVoucherList", new Intent(this, AcVoucherList.class));
				break;
			case R.id.btn_terms:
				// Uses the parent captured in onCreate, the same host activity as dialogContext.
				AlertDialog.Builder builder = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
				builder.setTitle("Terms Apply");
				builder.setMessage(terms);
				builder.setPositiveButton("CLOSE", new CheckInDismissListener(this));
				builder.show();
				break;
			case R.id.btn_check_code:
				showManualEntryDialog();
				break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// The static references are assigned before super.onCreate, so they are in place before
		// any other setup.
		instance = this;
		appContext = this.getBaseContext();
		parentActivity = this.getParent();

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_check_in);

		// Get context for dialog
		dialogContext = this.getParent();

		prefs = new PreferenceStore(this);

		boolean getFromXML = prefs.getBoolean("GET_DATA_FROM_XML", false);

		// The stored flag picks the master data source; checkInsRequired, read from it below, must
		// be set before initViews and updateCheckInImages, which both use it.
		masterData = MasterDataProvider.getMasterData(getFromXML);

		// Get register of qr codes in memory.
		ResourceLoader qr = new ResourceLoader();
		qr.loadQrCodes(this);

		titleView = (TextView)findViewById(R.id.txv_title);
		// Falls back to a fixed title when the master data text is null or empty.
		if (masterData.getCheckinText() != null && masterData.getCheckinText().length() > 0)
			titleView.setText(masterData.getCheckinText());
		else
			titleView.setText("Check-In");

		// Get number of check ins required.

		checkInsRequired =  masterData.getCheckInsRequired();
		// Get check in terms.
		terms = masterData.getCheckinTerms();

		// Initialize view elements.
		initViews();

		// Set the check in image highlits.
		updateCheckInImages();

		// With the QR tab mode "on", the back button is hidden.
		if(masterData.getQrTab().equalsIgnoreCase("on"))
			findViewById(R.id.btn_back_from_checkin).setVisibility(View.GONE);
	}

	@Override
	protected void onResume() {

		// Redrawn on each return so the row matches the stored count.
		updateCheckInImages();
		super.onResume();

		// A non-empty stored check-in URL marks an unclaimed check-in, and the user is offered a
		// retry.
		if (!prefs.getString("checkinurl", "").equalsIgnoreCase(""))
			showUnclaimedCheckInDialog();
	}
}
