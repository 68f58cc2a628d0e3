/*
 * Posts the request's message to the user's Facebook feed off the main thread, with picture, name,
 * caption and link read from the ShareOnFacebook screen. The background step stores the raw reply
 * in request.response, and onPostExecute then inspects that shared field on the UI thread to pick
 * a toast and close the screen.
 */
package com.melremex.salonapps.craft.screens;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

public class FacebookShareTask extends AsyncTask<Void, Void, Message> {
	final FacebookShareRequest request;

	public FacebookShareTask(FacebookShareRequest request) {
		this.request = request;
	} 

	@Override
	protected Message doInBackground(Void... params) {
		return postToFacebook(params);
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * what keeps its default of 0 only when an error escapes to the outer catches.
	 */
	private Message postToFacebook(Void... params) {
		Message msg = new Message();
		try {
			Bundle parameters = new Bundle();
			parameters.putString("message", request.message);
			parameters.putString("picture", request.screen.imageLink);
            parameters.putString("name", request.screen.appName); //Facebook Display Text
            parameters.putString("caption", request.screen.shareName); //Text under picture
            parameters.putString("link", request.screen.shareName); //Link to open when image clicked
            
            // Request errors stop here, so msg.what still becomes 1 and handleShareResult reports
            // the failure from the unchanged response.
            try {
            	request.screen.facebook.request("me");
    			request.response = request.screen.facebook.request("me/feed", parameters, "POST");
    			Log.e("Facebook", "Facebook got response: " + request.response);
    		} catch (Exception e) {
    			Log.e("Facebook", "Facebook Something went wrong. Please try again.");
                e.printStackTrace();
    		}
			
			msg.what = 1;
		} catch (Exception e) {
			Log.e("Facebook", "Facebook Exception Something went wrong. Please try again.");
        	e.printStackTrace();
		} catch (Throwable e) {
			Log.e("Facebook", "Facebook Throwable Something went wrong. Please try again.");
        	e.printStackTrace();
		}
		return msg;
	}

	@Override
	protected void onPostExecute(Message msg) {
		handleShareResult(msg);
	} 

	/**
	 * Acts only when what is 1. A null, empty or "false" reply, or one containing "error_data",
	 * counts as failure, and the screen finishes after either toast.
	 */
	protected void handleShareResult(Message msg) {
		if (msg.what == 1) {
			Log.e("Facebook", "Facebook got response: " + request.response);
			if (request.response == null || request.response.equals("")	|| request.response.equals("false") || request.response.contains("error_data")) {
				Toast.makeText(request.screen.context, "Something went wrong. Please try again.", Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(request.screen.context, "You have recommended this app on Facebook, thank you.", Toast.LENGTH_SHORT).show();
			}
			Log.e("Facebook", "Facebook onPostExecute");
			request.screen.finish();
		}
	} 
}
