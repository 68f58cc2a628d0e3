/*
 * Referral screen: it shows the user's stored referral code, asks once for a code they were given,
 * and lets them share their own code by email, text or a share screen, or open the voucher list.
 * onCreate loads the master data and preferences that every later action reads. onClick builds
 * share messages from the referral templates by putting the stored REF_ID in place of a token. The
 * "ref_entered" preference decides whether the entry prompt and its button appear; onCreate checks
 * it and onResume re-applies it through the referralHidden flag. The screen runs inside a parent
 * tab activity, which it uses as the dialog context and to open vouchers.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

public class AcRecommendFriend extends Activity implements View.OnClickListener {

	Button enterReferralButton;
	private TextView uniqueCodeText;
	private TextView titleText;
	/**
	 * Static handle to the most recently created instance, set in onCreate.
	 */
	static AcRecommendFriend currentInstance;
	private Context context;
	MasterDataInstance masterData;
	PreferenceStore preferences;
	Activity parentActivity;
	private LinearLayout referralLayout;

	/**
	 * Set once "ref_entered" is "1"; while true the enter-code button and its layout are hidden,
	 * and nothing sets it back to false.
	 */
	private boolean referralHidden = false;
	public static EditText referralCodeInput;
	public static String defaultText = "";

	/**
	 * Re-reads REF_ID from preferences so the shown code follows any value stored after the screen
	 * was built; shows blank when none is stored.
	 */
	final void refreshReferralCode() {
		uniqueCodeText.setText(preferences.getString("REF_ID", ""));
	}

	String pendingReferralCode = "";

	private void disableRecommend() {
	}

	private void showReferralCodeDialog() {

		// The dialog is built on the parent tab activity rather than on this one. The EditText
		// becomes the dialog body and is handed to the Submit listener, which is how the typed
		// code reaches it.
		AlertDialog.Builder alert = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		alert.setTitle("Do you have a referral code?");
		alert.setMessage("You may have been referred by someone with a code.\n\n Enter the code you were given here:");

		final EditText input = new EditText(this);
		
		alert.setView(input);
		alert.setPositiveButton("Submit", new ReferralOkClickListener(this,input));
		alert.setNegativeButton("No Code", new ReferralSkipClickListener(this));

		alert.show();

	}

	private void sendReferralText() {
		String referralID = preferences.getString("REF_ID", "");
		// Every "refid" token in the SMS template is replaced; for the template "Code: refid" and
		// REF_ID "AB12" the body becomes "Code: AB12".
		String referralText=masterData.getObjReferral().getSms().replace("refid", referralID);

		// An smsto: URI with no number opens the messaging app with no recipient, so the user
		// picks one while the body is prefilled from sms_body.
		Uri smsUri = Uri.parse("smsto:");
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsUri);
		intent.putExtra("sms_body", referralText);
		startActivity(intent);
	}

	
	private void openVoucherList() {
		// Started through the parent's startTab under the key "AcVoucherList" so the voucher list
		// opens inside the same tab group; the parent must be a TabGroupActivity.
		Intent i = new Intent(this, AcVoucherList.class);
		((TabGroupActivity) parentActivity).startTab("AcVoucherList", i);
	}

	@Override
	public void onClick(View v) {

		
		
		// Messages are built before the switch, so the sharing buttons need referral data; without
		// it Back and Get Vouchers still work and the others show the error toast.
		String referralID = preferences.getString("REF_ID", "");
		String emailMessage="";
		String facebookMessage="";
		if ((masterData != null)&&(masterData.getObjReferral()!=null))

		{
		
			if(masterData!=null)
			{
				emailMessage=masterData.getObjReferral().getEmail().getMessage().replace("refid",referralID);
				
				  // The Facebook template marks its slot as "{refid}" with braces, while the email
				  // line above replaces the bare "refid".
				  facebookMessage=masterData.getObjReferral().getFacebook().getMessage().replace("{refid}",referralID);
			}
			AppLog.logError(facebookMessage);
		

			

			switch (v.getId()) {
			case R.id.btn_get_vouchers:
				openVoucherList();
				break;

			case R.id.btn_back_from_recommend:
				finish();
				break;

			case R.id.send_email:
				// A plain-text send wrapped in a chooser, so any app that handles text can be
				// picked; the subject comes from the email template.
				Intent sendIntent = new Intent(Intent.ACTION_SEND);
		        sendIntent.setType("text/plain");
		        sendIntent.putExtra(Intent.EXTRA_SUBJECT, masterData.getObjReferral().getEmail().getSubject());
		        sendIntent.putExtra(Intent.EXTRA_TEXT,emailMessage);
		        context.startActivity(Intent.createChooser(sendIntent, "Send mail..."));


				break;

			case R.id.send_text:
				sendReferralText();
				break;

			case R.id.send_facebook:
				// The share screen gets the substituted message, the template picture under
				// "imageLink" and the template link under "name".
				Intent facebookIntent = new Intent(this, ShareOnFacebook.class);
				facebookIntent.putExtra("facebookMessage",facebookMessage);
				facebookIntent.putExtra("imageLink",masterData.getObjReferral().getFacebook().getPicture());
				facebookIntent.putExtra("name", masterData.getObjReferral().getFacebook().getLink());
				facebookIntent.putExtra("appname",masterData.getAppName());

				startActivity(facebookIntent);

				break;

			case R.id.btn_enter_referral:
				showReferralCodeDialog();
				break;

			default:
				break;
			}
		} else if (v.getId() == R.id.btn_back_from_recommend) {
			finish();
		} else if (v.getId() == R.id.btn_get_vouchers) {
			openVoucherList();
		} else {
			Toast.makeText(context, "There was a problem!",
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_recommend_friend);
		currentInstance=this;
		enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);

		context = this;
		parentActivity = this.getParent();

		findViewById(R.id.btn_back_from_recommend).setOnClickListener(this);

		findViewById(R.id.send_email).setOnClickListener(this);

		findViewById(R.id.send_facebook).setOnClickListener(this);

		findViewById(R.id.send_text).setOnClickListener(this);
		
		findViewById(R.id.btn_get_vouchers).setOnClickListener(this);

		enterReferralButton = (Button) findViewById(R.id.btn_enter_referral);
		enterReferralButton.setOnClickListener(this);

		referralLayout = (LinearLayout) findViewById(R.id.linear_line_rf);
		uniqueCodeText = (TextView) findViewById(R.id.txv_unique_code);
		titleText = (TextView) findViewById(R.id.txv_title);

		preferences = new PreferenceStore(this);

		masterData = MasterDataProvider.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

		// Recommending is off when the master data flag reads "off" in any letter case. Otherwise
		// an empty "ref_entered" means no code has been handled yet, so the prompt opens at once;
		// any other value shows the stored code instead.
		if (masterData.getRecommend().equalsIgnoreCase("off")) {

			disableRecommend();
		} else {
			// show dialog
			if (preferences.getString("ref_entered", "").length() == 0) {

				showReferralCodeDialog();

			} else {
				uniqueCodeText.setText(preferences.getString("REF_ID", ""));

			}

			if ((masterData != null)&&(masterData.getObjReferral()!=null)) {
				titleText.setText(masterData.getObjReferral().getSpecialoffer());
			}

		}

		
	
		
		AppLog.logInfo("Acr Crt ref_ent = " + preferences.getString("ref_entered", ""));
		// Hiding needs "ref_entered" to equal "1", ignoring case; other non-empty values skip the
		// prompt but leave the button visible.
		if (referralHidden == false && preferences.getString("ref_entered", "").equalsIgnoreCase("1")) {
			referralHidden = true;
		}
		
		if (referralHidden) {
			AppLog.logInfo("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
			referralLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onResume() {
		if (referralHidden == false) {
			// do nothing
			
		}
		
		super.onResume();

		

		// Re-applies the hidden state on each resume so the button and layout stay gone.
		if (referralHidden == true) {

			AppLog.logInfo("Hiding btn");
			findViewById(R.id.btn_enter_referral).setVisibility(View.GONE);
			referralLayout.setVisibility(View.GONE);

		}

	}

}
