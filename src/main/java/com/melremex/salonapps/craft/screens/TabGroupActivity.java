/*
 * Hosts a stack of child activities inside one window through the LocalActivityManager: startTab
 * launches a child and shows its decor view, and finishFromChild pops back to the one below. It
 * also routes contact-picker and scanner results to other screens. It registers the device on a
 * background thread whenever the app returns to the foreground. settings is static and recreated
 * in each onCreate, so RegisterDeviceTask reads the store made by the latest group.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Window;
import android.widget.Toast;

import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.utilities.NetworkUtils;

import java.util.ArrayList;

public class TabGroupActivity extends ActivityGroup {
	/**
	 * Ids of the child activities in launch order; the last entry is the one on screen.
	 */
	private ArrayList tabStack;

	static PreferenceStore settings;
    /**
     * Static, so all group instances share it: onResume registers only while it is false, and
     * onStop clears it.
     */
    private static Boolean isForeground = false;

	public void registerDevice() {
		if(NetworkUtils.isNetworkAvailable(this)) {
			RegisterDeviceTask registerDeviceTask = new RegisterDeviceTask(this);
			Thread registerDeviceThread = new Thread(registerDeviceTask);
			registerDeviceThread.start();
		}
	}

	public void startTab(String tabName, Intent intent) {
		// The four fixed tab names keep their id, so launching them again targets the same child;
		// any other name gets the current milliseconds appended, making each launch a new child.
		if (!"HOME_TAB".equalsIgnoreCase(tabName) && !"SERVICE_TAB".equalsIgnoreCase(tabName) && !"SPECIALTY_OFFER_TAB".equalsIgnoreCase(tabName) && !"BOOKING_TAB".equalsIgnoreCase(tabName)) tabName+= System.currentTimeMillis();
		Window w = getLocalActivityManager().startActivity(tabName, intent);
		// Only a child that returned a window is pushed and shown, so every stack entry names a
		// started child.
		if (w != null) {
			tabStack.add(tabName);
			setContentView(w.getDecorView());
		}
	}
	
	@Override
	public void finishFromChild(Activity child) {
		LocalActivityManager manager = getLocalActivityManager();
		int index = tabStack.size() - 1;
		// With one child or none left there is nothing to return to, so the whole group finishes.
		if (index < 1) {
			finish();
			return;
		}

		// The finishing child is destroyed and popped, then the one below is restarted with its
		// own intent; with three entries, index 2 is removed and index 1 is shown.
		manager.destroyActivity((String)tabStack.get(index), true);
		tabStack.remove(index);
		index--;
		String lastId = (String)tabStack.get(index);
		Activity lastActivity = manager.getActivity(lastId);
		Window newWindow = manager.startActivity(lastId, lastActivity.getIntent());
		setContentView(newWindow.getDecorView());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			// Request code 1 handles a picked contact: the contact's first phone row supplies the
			// name and number written to AcRecommendFriend's static fields.
			case 1:
				if (resultCode == RESULT_OK) {
					Uri contactData = data.getData();
					Cursor contactCursor =  managedQuery(contactData, null, null, null, null);
					
					String contactId = "";
					String contactName = "";
					String contactNumber = "";
					ContentResolver contentResolver = this.getContentResolver();
					
					// An empty cursor leaves the friend fields unchanged; a contact with no phone
					// row sets the name field to an empty string.
					if (contactCursor.moveToFirst()) {

					    contactId = contactCursor.getString(contactCursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

					    Cursor phones = contentResolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[] { contactId }, null);

					    if (phones.moveToFirst()) {
					        contactName = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
					        contactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
					    }
					    phones.close();

					    AppLog.logError(contactName + " : " + contactNumber);

					    if(AcRecommendFriend.referralCodeInput != null) AcRecommendFriend.referralCodeInput.setText(contactName);
					    // defaultText is replaced only when it already holds a value, so a null
					    // stays null.
					    if(AcRecommendFriend.defaultText != null) AcRecommendFriend.defaultText = contactNumber;
					}
				}
				break;
			// Request code 2 takes the scanner's SCAN_RESULT extra, shows it in a toast and hands
			// it to the current AcCheckIn instance.
			case 2:
				if (resultCode == RESULT_OK) {
					String contents = data.getStringExtra("SCAN_RESULT");
					Toast.makeText(this, contents, Toast.LENGTH_SHORT).show();
					AcCheckIn.instance.checkInWithQrCode(contents);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (this.tabStack == null) this.tabStack = new ArrayList();
		settings = new PreferenceStore(this);
	}
	
	@Override
	public void onPause() {
		AppLog.logInfo("PAUSED");
		super.onPause();
	}

	@Override
	public void onResume() {
        AppLog.logInfo("RESSSSUUUME: isForeground?"+ isForeground);
        // Registration runs once per return to the foreground: two resumes with no onStop between
        // them register only once.
        if (!isForeground) {
            isForeground = true;
            registerDevice();
        }
        super.onResume();
    }
	
	@Override
	public void onStop() {
		AppLog.logInfo("STOOP");
        isForeground = false;
		super.onStop();
	}
}
