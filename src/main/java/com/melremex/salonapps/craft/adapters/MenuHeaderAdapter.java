/*
 * Supplies list rows for menu headers, each showing the header's trimmed name in the
 * item_main_menu layout. The caller's list is kept by reference. getView reuses the
 * MenuHeaderHolder stored in a recycled row's tag, fills in the name, and attaches the listener
 * given to setClickListener to the row's root layout.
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
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuHeaderAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static: each new MenuHeaderAdapter replaces the inflater all instances share.
	 */
	private static LayoutInflater inflater = null;
	List headers;
	private View.OnClickListener clickListener;
	
	/**
	 * A null list is swapped for an empty one, so the list shows no rows.
	 */
	public MenuHeaderAdapter(Activity a, List headers) {
		activity = a;
		if (headers != null)
			this.headers = headers;
		else
			this.headers = new ArrayList();
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Position must lie in 0..getCount()-1, and elements must be EnMenuHeader or the cast throws.
	 */
	public EnMenuHeader getHeader(int position){
		return (EnMenuHeader)headers.get(position);
	}

	@Override
	public int getCount() {
		return headers.size();
	}

	@Override
	public Object getItem(int position) {
		return getHeader(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		MenuHeaderHolder holder;
			
		if(convertView==null){
			vi = inflater.inflate(R.layout.item_main_menu, null);
			holder = new MenuHeaderHolder();
			holder.layout = (RelativeLayout) vi;
			holder.name = (TextView)vi.findViewById(R.id.txv_header_name);
			
			vi.setTag(holder);
			
		}else{
			holder = (MenuHeaderHolder)vi.getTag();
		}
		
		EnMenuHeader en = null;
		if(headers != null) {
			en =  getHeader(position);
		}
		if(en != null) {            	
			// Empty names leave the row's name empty.
			if (en.getName() != null && en.getName().trim().length() > 0) {
				// A name of "  Hair  " is shown as "Hair"; a name made only of spaces counts as
				// empty.
				holder.name.setText(en.getName().trim());
			} else {
				holder.name.setText("");
			}
			
            holder.layout.setOnClickListener(clickListener);
        } else
			AppLog.logError("ADAPTER NULLLLLL");
		
		return vi;
		
	}
	
	public void setClickListener(View.OnClickListener cl) {
		this.clickListener = cl;
	}

}
