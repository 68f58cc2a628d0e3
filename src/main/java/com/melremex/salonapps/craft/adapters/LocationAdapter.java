/*
 * Supplies list rows for locations, each showing the location's name with surrounding whitespace
 * trimmed. The caller's list is kept by reference. Each row is bound through the LocationHolder
 * cached in its tag, and its root layout gets the click listener set through setClickListener.
 */
package com.melremex.salonapps.craft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMultiLocation;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class LocationAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static: each new LocationAdapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	List locations;
	private View.OnClickListener clickListener;
	
	/**
	 * A null list becomes an empty one, giving zero rows.
	 */
	public LocationAdapter(Activity a, List locations) {
		activity = a;
		if (locations != null)
			this.locations = locations;
		else
			this.locations = new ArrayList();
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public EnMultiLocation getLocation(int position){
		return (EnMultiLocation)locations.get(position);
	}

	@Override
	public int getCount() {
		return locations.size();
	}

	@Override
	public Object getItem(int position) {
		return getLocation(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		LocationHolder holder;
			
		// Only new rows are inflated and searched for their text view; recycled rows reuse the
		// holder from their tag.
		if(convertView==null){
			vi = inflater.inflate(R.layout.item_location, null);
			holder = new LocationHolder();
			holder.layout = (RelativeLayout) vi;
			holder.name = (TextView)vi.findViewById(R.id.txv_location);
			
			vi.setTag(holder);
			
		}else{
			holder = (LocationHolder)vi.getTag();
		}
		
		EnMultiLocation en = null;
		if(locations != null) {
			en =  getLocation(position);
		}
		if(en != null) {            	
			// Blank or whitespace-only names leave the row's name empty.
			if (en.getName() != null && en.getName().trim().length() > 0) {
				// For example, a name of "  Downtown  " is shown as "Downtown".
				holder.name.setText(en.getName().trim());
			} else {
				holder.name.setText("");
			}
			
            // The listener is read when a row is bound, so a listener set later reaches only rows
            // bound after that.
            holder.layout.setOnClickListener(clickListener);
        } else
			AppLog.logError("ADAPTER NULLLLLL");
		
		return vi;
		
	}
	
	public void setClickListener(View.OnClickListener cl) {
		this.clickListener = cl;
	}

}
