/*
 * Static Android helpers: one reports whether the active network is connected, the other hides the
 * soft keyboard attached to an input's window.
 */
package com.melremex.salonapps.craft.utilities;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class NetworkUtils {

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// If the connectivity service is missing or there is no active network, the method returns
		// false instead of throwing.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void hideKeyboard(Context context, EditText input) {
		InputMethodManager manager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(input.getWindowToken(), 0);
	}
}
