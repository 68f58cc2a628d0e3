/*
 * Home screen of a tab group: it loads the salon's master data, shows or hides its own buttons and
 * the shared tab bar from that data, and starts the side services. onCreate picks the data source
 * from the GET_DATA_FROM_XML preference: either bundled resources or XML cached in preferences. It
 * then writes version and app id to preferences, builds masterData, runs applyTabVisibility, and
 * goes on to the instance id, referral code, location chooser, network reload, Parse and GCM.
 * onResume handles push payloads and location changes made on the info screen. The steps share
 * state through PreferenceStore keys, the masterData field and AcTabMenu's static views, so prefs
 * and the layouts must be set before anything reads them.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.parse.Parse;
import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.LocationAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnMultiLocation;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.entities.NetMasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.NetworkUtils;
import com.melremex.salonapps.craft.utilities.RemoteConfig;
import com.melremex.salonapps.craft.xml.MasterDataProvider;
import com.melremex.salonapps.craft.xml.ResourceLoader;
import com.melremex.salonapps.craft.xml.XmlParser;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as a child of a tab group: onClick casts getParent() to TabGroupActivity, and dialogs are
 * built on that parent, so this activity cannot work on its own.
 */
public class AcHome extends Activity implements OnClickListener{
		
	/**
	 * Wrappers around the four home buttons; assigned in onCreate and then restyled or hidden by
	 * applyTabVisibility, so they are null before onCreate.
	 */
	private FrameLayout scannerLayout ;
	private FrameLayout callLayout ;
	private FrameLayout recommendLayout ;
	private FrameLayout infoLayout ;

	/**
	 * Built by MasterDataProvider from the GET_DATA_FROM_XML flag in onCreate, and rebuilt in
	 * checkAppVersion after that flag is set.
	 */
	MasterDataInstance masterData ;
	private LocationAdapter locationAdapter;
	private ListView locationList;
	/**
	 * Holds CHOOSED_LOCATION when a location was picked, otherwise APP_ID; onResume replaces it
	 * with a location chosen on the info screen.
	 */
	String selectedLocation = "";
	Dialog locationDialog;
	PreferenceStore prefs ;
	Activity parentActivity ;  
	Context appContext	;		  

	GoogleCloudMessaging gcm;
	String regId;
	String senderId = "YOUR_GCM_SENDER_ID";
	AtomicInteger messageCounter = new AtomicInteger();
	
	/**
	 * One listener shared by every LocationAdapter built in showLocationDialog.
	 */
	OnClickListener locationClickListener = new LocationChooseListener(this);
	
	/**
	 * getIdentifier returns 0 for a missing name, so that case throws IllegalArgumentException
	 * instead of handing back an id that would fail later; for example "menu" yields the id of
	 * res/raw/menu only if that file exists.
	 */
	public static int getRawResourceId(final String name, Context context) {
		final int resourceId = context.getResources().getIdentifier(name, "raw",
				context.getApplicationInfo().packageName);
		if (resourceId == 0) {
			throw new IllegalArgumentException(
					"No resource string found with name " + name);
		} else {
			return resourceId;
		}
	}
	

	/**
	 * Returns the stored id only if it was saved under the current versionCode; a missing version
	 * reads as Integer.MIN_VALUE, which no real version code matches, so the id is treated as
	 * stale and "" makes onCreate register again.
	 */
	private String getRegistrationId(Context context) {
	    String registrationId = prefs.getString("registration_id", "");
	    if (registrationId.isEmpty()) {
	        Log.i("GCM", "Registration not found.");
	        return "";
	    }
	    // Check if app was updated; if so, it must clear registration ID
	    int registeredVersion = prefs.getInt("appVersion", Integer.MIN_VALUE);
	    int currentVersion = getAppVersionCode(context);
	    if (registeredVersion != currentVersion) {
	        Log.i("GCM", "App version changed.");
	        return "";
	    }
	    return registrationId;
	}
	/**
	 * Saves the id together with the current version code, which getRegistrationId needs in order
	 * to spot an upgrade.
	 */
	void storeRegistrationId(Context context, String regId) {
	    int appVersion = getAppVersionCode(context);
	    Log.i("GCM", "Saving regId on app version " + appVersion);
	    prefs.putString("registration_id", regId);
	    prefs.putInt("appVersion", appVersion);
	}
	
	/**
	 * Compares the stored CURRENT_APP_VERSION with the network master data version as floats;
	 * stored "1.2" against network "1.3" gives 1.2 < 1.3, so the app switches to XML data. With
	 * isShowAlert false it switches without comparing. An empty network version leaves -1, so no
	 * switch happens in alert mode. A non-numeric value makes Float.parseFloat throw
	 * NumberFormatException.
	 */
	void checkAppVersion(boolean isShowAlert) {
		float oldVersion = -1;
		float newVersion = -1;
		String old = prefs.getString("CURRENT_APP_VERSION", "-1");
		if (old.length() > 0) {
			oldVersion = Float.parseFloat(old);
		}

		String newV = NetMasterDataInstance.getMasterDataInstance()
				.getAppVersion();
		if (newV.length() > 0) {
			newVersion = Float.parseFloat(newV);
		}

		AppLog.logError(old + " < CURRENT VERSION**NEW VERSION > " + newV);
		if (isShowAlert) {
			AppLog.logError("askUpdateIfHas : true");
			if (oldVersion < newVersion) {
				// The flag is set before getMasterData reads it back, so the provider is asked for
				// the XML-based data.
				prefs.putBoolean("GET_DATA_FROM_XML", true);
				prefs.remove("CURRENT_APP_VERSION");
				prefs.putString("CURRENT_APP_VERSION", newV);

				prefs.remove("APP_ID");
				prefs.putString("APP_ID", NetMasterDataInstance
						.getMasterDataInstance().getAppID());

				masterData = MasterDataProvider.INSTANCE
						.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

				// Re-applies button and tab visibility so the screen matches the new master data.
				applyTabVisibility();

			}
		} else {
			AppLog.logError("askUpdateIfHas : false");
			prefs.putBoolean("GET_DATA_FROM_XML", true);
			prefs.remove("CURRENT_APP_VERSION");
			prefs.putString("CURRENT_APP_VERSION", newV);

			prefs.remove("APP_ID");
			prefs.putString("APP_ID", NetMasterDataInstance
					.getMasterDataInstance().getAppID());

			masterData = MasterDataProvider.INSTANCE
					.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));

			applyTabVisibility();
		}
	}
	

	/**
	 * Reads versionCode for this app's own package; the NameNotFoundException is rethrown as a
	 * RuntimeException, so callers never see a missing value.
	 */
	private static int getAppVersionCode(Context context) {
	    try {
	        PackageInfo packageInfo = context.getPackageManager()
	                .getPackageInfo(context.getPackageName(), 0);
	        return packageInfo.versionCode;
	    } catch (PackageManager.NameNotFoundException e) {
	        throw new RuntimeException("Could not get package name: " + e);
	    }
	}
	/**
	 * Linear scan with a case-insensitive name match where the first match wins: "downtown" finds
	 * an entry named "Downtown". Returns "" when the list is null or nothing matches.
	 */
	String getMappidForLocation(String location){
		String mappid = "";
		 List<EnMultiLocation> listLocation = masterData.getListMultiLocations();
		 if (listLocation == null) {
		        
		    } else {
		    	
		    	for(int i = 0; i < listLocation.size() ; i++){
		    			if(listLocation.get(i).getName().equalsIgnoreCase(location)){
		    				mappid = listLocation.get(i).getMappid();
		    				break;
		    			}
		    	}
		    }
		 return mappid;
	}
	
	 /**
	  * Started from onCreate only when getRegistrationId returned "".
	  */
	 private void registerInBackground() {
		 new GcmRegisterTask(AcHome.this).execute(null, null, null);
		 }
	 /**
	  * True only when Play Services reports SUCCESS. A user-fixable error shows the Play Services
	  * dialog with request code 9000; any other error finishes this activity. Both failures return
	  * false, so onCreate skips GCM.
	  */
	 private boolean checkPlayServices() {
		    int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
		    if (resultCode != ConnectionResult.SUCCESS) {
		        if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
		            GooglePlayServicesUtil.getErrorDialog(resultCode, this,
		                    9000).show();
		        } else {
		            Log.i("Err", "This device is not supported.");
		            finish();
		        }
		        return false;
		    }
		    return true;
		}
	 /**
	  * Acts only with two or more locations. With 3 locations and alwaysshowlocation "on", the
	  * dialog opens on every start. With any other value it opens only while CHOOSED_LOCATION is
	  * empty. With 0 or 1 location nothing happens.
	  */
	 private void maybeShowLocationChooser() {

			if (!masterData.getListMultiLocations().isEmpty()
					&& masterData.getListMultiLocations().size() != 1) {
				if (masterData.getAlwaysshowlocation().equalsIgnoreCase("on")) {
					showLocationDialog();
				} else {
					boolean isSelectLocation = prefs.getString("CHOOSED_LOCATION", "").length() > 0 ? true
							: false;
					if (!isSelectLocation) {
						showLocationDialog();
					}
				}

			}

	}
	
	/**
	 * Built on the parent activity and not closed by a touch outside, so the user has to pick a
	 * row; each row reports its click through locationClickListener.
	 */
	private void showLocationDialog() {
		locationDialog = new Dialog(parentActivity);
		locationDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		locationDialog.setCanceledOnTouchOutside(false);
		locationDialog.setContentView(R.layout.dialog_choose_location_layout);
		locationList = (ListView) locationDialog
				.findViewById(R.id.listview_location);

		locationAdapter = new LocationAdapter(parentActivity,
				masterData.getListMultiLocations());
		locationAdapter.setClickListener(locationClickListener);

		locationList.setAdapter(locationAdapter);
		locationDialog.show();
	}
	
	/**
	 * Button backgrounds go transparent unless remote config holds "a_home_show_black_btns".
	 * Everything else runs only when masterData exists. loyaltyLayout, servicesLabel and
	 * offersLabel are used without a null check, so AcTabMenu must have created them before this
	 * runs.
	 */
	private void applyTabVisibility(){
			
			boolean isShowQRScanerV2 = RemoteConfig.containsStatement("a_home_show_black_btns");
			if(!isShowQRScanerV2){
				callLayout.setBackgroundColor(Color.TRANSPARENT);
				infoLayout.setBackgroundColor(Color.TRANSPARENT);
				recommendLayout.setBackgroundColor(Color.TRANSPARENT);
				scannerLayout.setBackgroundColor(Color.TRANSPARENT);
			}
			if (masterData != null) {
				boolean isShowScannerTab = false;
				boolean isShowRecommend = false;
				boolean isShowGallery = false;
				boolean isShowBooking = false;
				boolean isShowWeb = false;

				// Status flags use contains("on"), so "on" shows a tab and "off" hides it; the web
				// tab depends only on a non-empty label.
				isShowScannerTab = masterData.getQrScannerStatus().contains(
						"on");
				isShowRecommend = masterData == null ? true : masterData
						.getRecommend().contains("on");
				isShowGallery = masterData.getGalleryTabStatus().contains(
						"on");
				isShowBooking = masterData.getBookingTabStatus().contains(
						"on");
				isShowWeb = masterData.getWebTabLabel().length() > 0 ? true
						: false;
				if (!isShowRecommend) {
					recommendLayout.setVisibility(View.GONE);
				}

				// With no telephone number there is nothing to dial, so the call button is hidden.
				if (masterData.getObjInfo().getTelephone().length() < 1) {
					callLayout.setVisibility(View.GONE);
				}

				// The scanner shows in at most one place. With qrTab "off" the loyalty tab is
				// hidden and the home scanner button follows the scanner status. Otherwise the
				// home button is hidden and the loyalty tab stays only while the scanner status is
				// on.
				if (masterData.getQrTab().equalsIgnoreCase("off")) {
					AcTabMenu.loyaltyLayout.setVisibility(View.GONE);
					if (isShowScannerTab) {
						scannerLayout.setVisibility(View.VISIBLE);
					} else {
						scannerLayout.setVisibility(View.GONE);
					}
				} else {
					scannerLayout.setVisibility(View.GONE);
					if (!isShowScannerTab) {
						AcTabMenu.loyaltyLayout.setVisibility(View.GONE);
					}
				}
				if (AcTabMenu.bookingsLayout != null) {
					if (isShowBooking) {
						AcTabMenu.bookingsLayout.setVisibility(View.VISIBLE);
						if (!masterData.getBookingLabel().equalsIgnoreCase("")) {
							AcTabMenu.bookingLabel.setText(masterData.getBookingLabel());
						}
					} else {
						AcTabMenu.bookingsLayout.setVisibility(View.GONE);
					}
				}

				if (AcTabMenu.galleryLayout != null) {
					if (isShowGallery) {
						AcTabMenu.galleryLayout.setVisibility(View.VISIBLE);
					} else {
						AcTabMenu.galleryLayout.setVisibility(View.GONE);
					}
				}

				if (AcTabMenu.webTabLayout != null) {
					if (isShowWeb) {
						AcTabMenu.webTabLayout.setVisibility(View.VISIBLE);
						AcTabMenu.webTabLabel.setText(masterData.getWebTabLabel());
					} else {
						AcTabMenu.webTabLayout.setVisibility(View.GONE);
					}
				}
				// An empty override keeps the default services label; an offers value of "off"
				// restores the text "Offers".
				if (!masterData.getOverrideMenuLabel().equalsIgnoreCase("")) {
					AcTabMenu.servicesLabel.setText(masterData.getOverrideMenuLabel());
				}

				if (!masterData.getOverrideoffers()
						.equalsIgnoreCase("off")) {
					AcTabMenu.offersLabel.setText(masterData.getOverrideoffers());
				} else {
					AcTabMenu.offersLabel.setText("Offers");
				}
			}
		}
	
	/**
	 * Asks before dialing: the title reads "Call <appName>?", Dial hands the telephone number to
	 * CallPhoneListener, and Cancel does nothing.
	 */
	private void showCallDialog(){
		String telephone = masterData.getObjInfo().getTelephone();
		String appName = masterData.getAppName();
		AlertDialog.Builder b = new AlertDialog.Builder(parentActivity, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
		b.setTitle("Call "+appName+"?");
		b.setPositiveButton("Dial", new CallPhoneListener(this,telephone));
		b.setNegativeButton("Cancel", new DoNothingClickListener(this));
		b.show();
	}
	/**
	 * Strips the hyphens from a random UUID and uppercases it, giving 32 hex characters.
	 */
	public String generateRandomId(){
	   String s = UUID.randomUUID().toString().replaceAll("[-]","") ;
	   AppLog.logInfo("Random UUID String = " + s.toUpperCase()) ;
	   return s.toUpperCase() ;      
	}
	
		/**
		 * True only when Integer.parseInt accepts the text: "42" is true, while "4.2", "" and
		 * numbers outside the int range are false.
		 */
		boolean isInteger(String input)  
		{  
		   try  
		   {  
		      Integer.parseInt(input);  
		      return true;  
		   }  
		   catch(NumberFormatException e)  
		   {  
		      return false;  
		   }  
		}

	    /**
	     * Skipped when offline; each call starts a fresh thread for RegisterCallRunnable, and no
	     * reference to the thread is kept.
	     */
	    public void startCallSync() {
	    	if(NetworkUtils.isNetworkAvailable(this)){
			  Thread thread = new Thread(new RegisterCallRunnable(AcHome.this)) ;     
			  thread.start();
	    	}
		}
	    /**
	     * Same pattern as startCallSync, but runs RegistrationCheckRunnable.
	     */
	    public void startRefresh() {
	    	if(NetworkUtils.isNetworkAvailable(this)){
			  Thread thread = new Thread(new RegistrationCheckRunnable(AcHome.this)) ;     
			  thread.start();
	    	}
		}   
	    /**
	     * Starts at 0, so the first back press always shows the toast.
	     */
	    long lastBackPressTime = 0;
	    /**
	     * A second press within 5000 ms exits. Pressing at t and again at t+3000 leaves; pressing
	     * at t+6000 shows the toast again and restarts the window.
	     */
	    @Override
	    public void onBackPressed() {
	     long currentTime = System.currentTimeMillis();
	     if(currentTime - lastBackPressTime > 5000){
	      Toast.makeText(getBaseContext(), "Press back again to exit", Toast.LENGTH_LONG).show();
	      lastBackPressTime = currentTime;
	     } else {
	      super.onBackPressed();
	     }
	     
	    }
	/**
	 * Routes the four home buttons. The call button opens the dial dialog and starts the call sync
	 * at the same moment, so the sync does not wait for Dial.
	 */
	@Override
	public void onClick(View v) {
		TabGroupActivity parentActivity = (TabGroupActivity) getParent();
		Intent newIntent;
		switch (v.getId()) {
			case R.id.btn_info: {
				newIntent = new Intent(this, AcInfo.class);
				parentActivity.startTab("AcInfo", newIntent);
				break;
			}
			case R.id.btn_recomend: {
				newIntent = new Intent(this, AcRecommendFriend.class);
				parentActivity.startTab("AcInfo", newIntent);
				break;
			}
			case R.id.btn_call:{
				showCallDialog();
				startCallSync();
				break;
			}
			case R.id.btn_scanner:{
			    newIntent = new Intent(this, AcCheckIn.class);
			    parentActivity.startTab("AcCheckIn", newIntent);
				break;
			}
		}
	}

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_home);

        
        // The buttons carry the click listeners, while the surrounding FrameLayouts below are the
        // views that applyTabVisibility hides.
        findViewById(R.id.btn_info).setOnClickListener(this);
		findViewById(R.id.btn_recomend).setOnClickListener(this);
		findViewById(R.id.btn_call).setOnClickListener(this);
		findViewById(R.id.btn_scanner).setOnClickListener(this);
		
		scannerLayout = (FrameLayout)findViewById(R.id.layout_scanner);
		callLayout = (FrameLayout)findViewById(R.id.layout_call);
		infoLayout = (FrameLayout)findViewById(R.id.layout_info);
		recommendLayout = (FrameLayout)findViewById(R.id.layout_recommend);		
        // prefs and parentActivity must be set here, before the data loading, dialogs and GCM
        // steps below use them.
        prefs = new PreferenceStore(this);
        parentActivity = getParent();
        appContext = getApplicationContext();
        
        // Sizes the banner image from values held in AcTabMenu's static fields.
        ImageView imagevw = (ImageView) findViewById(R.id.imagev);
        imagevw.getLayoutParams().height = AcTabMenu.lastIndex;
        imagevw.getLayoutParams().width = AcTabMenu.lastTab;
		// Without the XML flag, app info comes from bundled resources and its version and id are
		// recorded. With the flag, the cached XML is parsed, and version or id are overwritten
		// only when non-empty, so earlier values survive. Parse errors are only printed, and
		// startup continues with the stored preferences.
		if (!prefs.getBoolean("GET_DATA_FROM_XML", false)) {
			ResourceLoader loader = new ResourceLoader();
			loader.loadAppInfo(this);
	
			prefs.remove("CURRENT_APP_VERSION");
			prefs.putString("CURRENT_APP_VERSION", MasterDataInstance
					.getMasterDataInstance().getAppVersion());
			prefs.remove("APP_ID");
			prefs.putString("APP_ID", MasterDataInstance.getMasterDataInstance()
					.getAppID());
		} else {

			try {
				String dataFromShare = prefs.getString("DATA_FROM_SHARE_PREFER", "");
				XmlParser.INSTANCE.parse(dataFromShare);

				if (NetMasterDataInstance.getMasterDataInstance().getAppVersion() != null
						&& NetMasterDataInstance.getMasterDataInstance()
								.getAppVersion().length() > 0) {
					prefs.remove("CURRENT_APP_VERSION");
					prefs.putString("CURRENT_APP_VERSION", NetMasterDataInstance
							.getMasterDataInstance().getAppVersion());
				}

				if (NetMasterDataInstance.getMasterDataInstance().getAppID() != null
						&& NetMasterDataInstance.getMasterDataInstance()
								.getAppID().length() > 0) {
					prefs.remove("APP_ID");
					prefs.putString("APP_ID", NetMasterDataInstance
							.getMasterDataInstance().getAppID());
				}

			} catch (Exception e) {
				e.printStackTrace();

			}

		}

		// Built only after the branch above has settled the preferences, and needed before the
		// visibility and location steps that read it.
		masterData = MasterDataProvider.INSTANCE.getMasterData(prefs.getBoolean("GET_DATA_FROM_XML", false));
		applyTabVisibility();
		boolean isSelectLocation = prefs.getString("CHOOSED_LOCATION", "").length() > 0 ? true
				: false;
		if (!isSelectLocation) {

			selectedLocation = prefs.getString("APP_ID", "");
			AppLog
					.logInfo("not select location yet "
							+ selectedLocation);
		} else {
			selectedLocation = prefs.getString("CHOOSED_LOCATION", "");
			AppLog.logInfo("selected location "
					+ selectedLocation);
		}

		
		AppLog.logInfo("InstanceID: " + prefs.getString("INSTANCE_ID", ""));
		if ("" == prefs.getString("INSTANCE_ID", "")) {
			String key = generateRandomId();
			prefs.remove("INSTANCE_ID");
			prefs.putString("INSTANCE_ID", key);
		}
		
		// The referral code and location chooser run after masterData exists; the network reload
		// of master data follows only when a connection is available.
		ReferralCodeLoader referralCodeLoader = new ReferralCodeLoader(this,parentActivity);
		referralCodeLoader.load();
    	maybeShowLocationChooser();         
		if(NetworkUtils.isNetworkAvailable(AcHome.this)){
			final MasterDataLoader masterDataLoader = new MasterDataLoader(this,AcHome.this);
			masterDataLoader.load();
		}
		// Parse starts only when both keys exist. Stored ids are rewritten only when they differ
		// ignoring case, so a change in case alone is not saved.
		if (RemoteConfig.hasKey("parse_app_id")
				&& RemoteConfig.hasKey("parse_app_key")) {
			String parseAppId = RemoteConfig.getString("parse_app_id");
			String parseAppKey = RemoteConfig.getString("parse_app_key");

			if (!prefs.getString("parse_app_id", "")
					.equalsIgnoreCase(parseAppId)) {
				prefs.putString("parse_app_id", parseAppId);
			}

			if (!prefs.getString("parse_app_key", "")
					.equalsIgnoreCase(parseAppKey)) {
				prefs.putString("parse_app_key", parseAppKey);
			}
			
			
			Parse.setLogLevel(Parse.LOG_LEVEL_VERBOSE);
			try {
				Parse.initialize(this, parseAppId, parseAppKey);
			} catch (IllegalStateException e) {
				// Parse takes its ids once per process; the stored ids apply from the next start.
				AppLog.logError(e.getMessage());
			}
		}
		
		// GCM registration starts in the background only when Play Services are usable and no
		// valid stored id exists.
		if (checkPlayServices()) {
			  gcm = GoogleCloudMessaging.getInstance(this);
			  regId = getRegistrationId(appContext);

			  if (regId.isEmpty()) {
			        registerInBackground();
			    }
			} else {
			    Log.i("GCM", "No valid Google Play Services APK found.");
			  }
    }
    /**
     * A push payload in "com.parse.Data" is removed from the intent so later resumes do not
     * process it again. Its "alert" text goes to AcTabMenu.notificationData: {"alert":"Sale
     * today"} shows "Sale today" below.
     */
    @Override
	protected void onResume() {
		super.onResume();
	
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			String data = extras.getString("com.parse.Data");
			if (data != null) {
				 Log.w("detectPushNotificationMessage","notificationData ="+data );
				getIntent().removeExtra("com.parse.Data");
				JSONObject json;
				try {
					json = new JSONObject(data);
					if (json.has("alert")) {
						String revc_message = json.getString("alert");
						AcTabMenu.notificationData = revc_message;
					} else {
						AppLog.logError("Could not extract alert " + data);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					AppLog.logError("Error deserialise " + e);
				}
				 

			}
		}
		AppLog.logError("onResume AcHome");
		
		// A location picked on the info screen triggers one master data reload. The flag is then
		// cleared so later resumes skip it, and the pick is saved as CHOOSED_LOCATION.
		if (prefs != null) {
			if(prefs.getString("CHOOSED_LOCATION_FROM_INFO", "").length() > 0){
				AppLog.logError("onResume AcHome UpdateLocation");
				selectedLocation = prefs.getString("CHOOSED_LOCATION_FROM_INFO", "");
				LocalMasterDataLoader loader = new LocalMasterDataLoader(this, parentActivity);
			    loader.loadRemoteMasterData();
				prefs.putString("CHOOSED_LOCATION_FROM_INFO", "");
				prefs.putString("CHOOSED_LOCATION", selectedLocation);

			}

		}
		// Shown once on the parent activity, dismissed only with CLOSE, and then cleared to "" so
		// the next resume shows nothing.
		if (AcTabMenu.notificationData != null && AcTabMenu.notificationData.length() > 0) {
			// Build Alert box. 

			AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this.getParent(),
					AlertDialog.THEME_DEVICE_DEFAULT_DARK);

			alertBuilder.setMessage(AcTabMenu.notificationData);

			// Set up the buttons and click handlers.
			alertBuilder.setCancelable(false);
			alertBuilder.setPositiveButton("CLOSE", null);

			// Show the alert message.
			AlertDialog alert = alertBuilder.create();
			alert.show();
			AcTabMenu.notificationData="";

		}
	}

}
