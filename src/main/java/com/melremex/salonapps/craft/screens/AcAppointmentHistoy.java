/*
 * Shows the status of every booking id saved in preferences. onCreate puts those ids into a JSON
 * array, URL-encodes it into requestUrl, shows the progress layout and starts an
 * AppointmentHistoryLoader. The refresh button repeats the load with the list hidden.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.AppointmentAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class AcAppointmentHistoy extends Activity implements View.OnClickListener
{

	Activity						parentActivity;
	List							appointments					= null;
	AppointmentAdapter				appointmentAdapter;
	PreferenceStore					prefs;
	String							requestUrl						= "";

	LinearLayout					listLayout;
	LinearLayout					progressLayout;
	ListView						appointmentList;

	@Override
	public void onClick(final View value)
	{
		switch (value.getId())
		{
			case R.id.btn_appoint_refresh:
				// Hides the list and shows progress again before reloading, which is the same
				// state onCreate starts in.
				listLayout.setVisibility(View.GONE);
				progressLayout.setVisibility(View.VISIBLE);
				new AppointmentHistoryLoader(this,	parentActivity).loadAppointments();
				break;
			case R.id.btn_back_to_booking:
				finish();
				break;
			default:
				break;
		}
	}

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_appointment_history);
		prefs = new PreferenceStore(this);
		// When this screen runs inside a tab group, getParent() returns the hosting activity, and
		// the refresh path hands that activity to the loader.
		parentActivity = getParent();
		findViewById(R.id.btn_back_to_booking).setOnClickListener(this);
		findViewById(R.id.btn_appoint_refresh).setOnClickListener(this);
		appointmentList = (ListView) findViewById(R.id.list_appointment);
		listLayout = (LinearLayout) findViewById(R.id.layout_list_appoint);
		progressLayout = (LinearLayout) findViewById(R.id.layout_progress);
		listLayout.setVisibility(View.GONE);
		progressLayout.setVisibility(View.VISIBLE);
		// The adapter is built from the appointments field, which is still null at this point.
		appointmentAdapter = new AppointmentAdapter(this,appointments);
		appointmentList.setAdapter(appointmentAdapter);
		// Build a JSON array of all stored booking ids for the status request
		StringBuilder itemsBuilder = new StringBuilder();
		// Ids are stored under keys BOOKING_ITEM0 to BOOKING_ITEM(n-1). With n = 2 and ids a and b
		// the loop builds ["a","b"], and with n = 0 the request stays "[]".
		int bookingNumber = prefs.getInt("BOOKING_NUMBER", 0);
		String requestString = "[]";
		if (bookingNumber > 0)
		{
			for (int i = 0; i < bookingNumber; i++)
			{
				String item = prefs.getString("BOOKING_ITEM" + i, "");
				if (i == 0)
				{
					itemsBuilder.append("[\"").append(item).append("\"");
				} else{
					itemsBuilder.append(",\"").append(item).append("\"");
				}
			}
			itemsBuilder.append("]");
			requestString = itemsBuilder.toString();
		}
		try{
			requestUrl = "https://api.booking-service.example/apprequeststatus.aspx?requestid="
					+ URLEncoder.encode(requestString,"UTF-8");
		} catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		new AppointmentHistoryLoader(this, this).loadAppointments();
	}

}
