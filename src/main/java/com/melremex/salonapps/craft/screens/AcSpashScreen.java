/*
 * Splash screen: it shows the splash image, registers a pre-draw listener on it, and starts a
 * delay thread that runs on after onCreate returns. If the screen was launched with the
 * "com.parse.Data" extra, that extra is parsed as JSON and its "alert" text is stored in the
 * static AcTabMenu.notificationData.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.utilities.AppLog;

import org.json.JSONException;
import org.json.JSONObject;

public class AcSpashScreen  extends Activity {

	static long splashDuration=3;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_splash_screen);
		ImageView ivBackGround = (ImageView) findViewById(R.id.imagev);

		ImageView constantImg = (ImageView) findViewById(R.id.imagev);
		ViewTreeObserver vto = constantImg.getViewTreeObserver();
		// The listener is registered before the first draw and receives this screen and the image
		// view.
		vto.addOnPreDrawListener(new SplashImageSizeListener(this,constantImg));

		

		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
		    String ppp=extras.getString("com.parse.Data");
		    
		    if (ppp != null) {
				Log.w("detectPushNotificationMessage", "notificationData ="+ppp);
				Log.w("detectPushNotificationMessage", "notificationData ="+ppp);
				
				// A payload that is not valid JSON or lacks "alert" is only logged, and the splash
				// carries on with no notification text stored.
				try {
					JSONObject jsonDataNotification = new JSONObject(ppp);
					if (jsonDataNotification.has("alert")) {
				
						AcTabMenu.notificationData = jsonDataNotification.getString("alert");
					} else {
						AppLog.logError("Could not extract alert "+ppp);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					AppLog.logError("Error deserialise "+e);
				}
				

			}
		}
		
		
		new SplashDelayThread(this).start();

	}

}
