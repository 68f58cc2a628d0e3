/*
 * Supplies list rows for menu items, using the same item_main_menu layout and name view as the
 * header list. Rows are bound through the MenuItemHolder in each row's tag. Each row shows the
 * item's trimmed name and gets the listener given to setClickListener on its root layout.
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
import com.melremex.salonapps.craft.entities.EnMenuItem;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuItemAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static: every new MenuItemAdapter replaces the inflater shared by all instances.
	 */
	private static LayoutInflater inflater = null;
	List items;
	private View.OnClickListener clickListener;
	
	/**
	 * A null list becomes an empty list, so getCount returns 0.
	 */
	public MenuItemAdapter(Activity a, List items) {
		activity = a;
		if (items != null)
			this.items = items;
		else
			this.items = new ArrayList();
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	/**
	 * Throws for a position outside the list or for an element that is not an EnMenuItem.
	 */
	public EnMenuItem getMenuItem(int position){
		return (EnMenuItem)items.get(position);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuItem(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		MenuItemHolder holder;
			
		if(convertView==null){
			vi = inflater.inflate(R.layout.item_main_menu, null);
			holder = new MenuItemHolder();
			holder.layout = (RelativeLayout) vi;
			holder.name = (TextView)vi.findViewById(R.id.txv_header_name);
			
			vi.setTag(holder);
			
		}else{
			holder = (MenuItemHolder)vi.getTag();
		}
		
		EnMenuItem en = null;
		if(items != null) {
			en =  getMenuItem(position);
		}
		if(en != null) {            	
			// The name is written only when it has non-blank text; for a null or blank name this
			// method leaves the text view as it is.
			if (en.getName() != null && en.getName().trim().length() > 0) {
				holder.name.setText(en.getName().trim());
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
