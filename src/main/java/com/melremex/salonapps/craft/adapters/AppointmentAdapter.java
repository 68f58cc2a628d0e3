/*
 * Supplies list rows for appointments, each showing an appointment's date and time joined by a
 * space, and its status. The caller's list is kept by reference. getView fills either a freshly
 * inflated row or a recycled one through the AppointmentHolder stored in the row's tag.
 */
package com.melremex.salonapps.craft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnAppointmentItem;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class AppointmentAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static, so every new adapter of this class replaces the inflater that all instances use.
	 */
	private static LayoutInflater inflater = null;
	List items;
	private View.OnClickListener clickListener;

	/**
	 * A null list becomes an empty one, so getCount returns 0. A non-null list is not copied, so
	 * changes the caller makes to it are what the rows show.
	 */
	public AppointmentAdapter(Activity a, List items) {
		activity = a;
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList();

		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Casts the raw element, so an element of another type throws ClassCastException and a
	 * position outside 0..size-1 throws IndexOutOfBoundsException.
	 */
	public EnAppointmentItem getAppointment(int position){
		return (EnAppointmentItem)items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getAppointment(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		AppointmentHolder holder;

		if(convertView==null){
			vi = inflater.inflate(R.layout.item_appointment, null);
			holder = new AppointmentHolder();
			holder.layout = (LinearLayout)vi;
			holder.dateTime = (TextView)vi.findViewById(R.id.txv_appoint_date_time);
			holder.status = (TextView)vi.findViewById(R.id.txv_appoint_status);

			vi.setTag(holder);

		}else{
			holder = (AppointmentHolder)vi.getTag();
		}

		EnAppointmentItem en = null;
		if(items != null) {
			en = getAppointment(position);
		}
		// A null element in the list is not bound: an error is logged and the row is returned with
		// whatever it already showed.
		if(en != null) {
			// Date and time are written only when both are present; otherwise the row is cleared.
			if ((en.getDate() != null) && (en.getTime() != null)) {
				holder.dateTime.setText(en.getDate() + " " + en.getTime());
			} else {
				holder.dateTime.setText("");
			}

			if (en.getStatus() != null) {
				holder.status.setText(en.getStatus());
			} else {
				holder.status.setText("");
			}

			holder.layout.setOnClickListener(clickListener);
		} else
			AppLog.logError("ADAPTER NULLLLLL");

		return vi;
	}

}
