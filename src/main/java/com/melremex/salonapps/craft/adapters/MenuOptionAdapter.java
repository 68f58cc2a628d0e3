/*
 * Supplies list rows for menu item options, each showing the option's trimmed name, its price
 * after the prefix set through setPrefix, and a check image when the option is checked. The
 * caller's list is kept by reference. Rows are bound through the MenuOptionHolder in each row's
 * tag, and every row's root layout gets the listener set through setClickListener. The prefix and
 * the listener are read on each bind, so they affect only rows bound after they are set.
 */
package com.melremex.salonapps.craft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.utilities.AppLog;

import java.util.ArrayList;
import java.util.List;

public class MenuOptionAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Static: every new MenuOptionAdapter replaces the inflater all instances share.
	 */
	private static LayoutInflater inflater = null;
	List options;
	private View.OnClickListener clickListener;
	private String prefix;
	private boolean showCheck;
	
	/**
	 * Starts with showCheck set to true; a null option list becomes an empty one.
	 */
	public MenuOptionAdapter(Activity a, List options) {
		activity = a;
		setShowCheck(true);
		if (options != null)
			this.options = options;
		else
			this.options = new ArrayList();
		
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	public EnMenuItemOption getMenuOption(int position){
		return (EnMenuItemOption)options.get(position);
	}

	@Override
	public int getCount() {
		return options.size();
	}

	@Override
	public Object getItem(int position) {
		return getMenuOption(position);
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		View vi = convertView;
		MenuOptionHolder holder;
			
		if(convertView==null){
			vi = inflater.inflate(R.layout.item_option, null);
			holder = new MenuOptionHolder();
			holder.layout = (LinearLayout) vi;
			holder.name = (TextView)vi.findViewById(R.id.txv_option_name);
			holder.price = (TextView)vi.findViewById(R.id.txv_option_price);
			holder.check = (ImageView)vi.findViewById(R.id.img_check);
			
			vi.setTag(holder);
			
		}else{
			holder = (MenuOptionHolder)vi.getTag();
		}
		
		EnMenuItemOption en = null;
		if(options != null) {
			en =  getMenuOption(position);
		}
		if(en != null) {
			if (en.getName() != null && en.getName().trim().length() > 0) {
				holder.name.setText(en.getName().trim());
			} else {
				holder.name.setText("");
			}
			// The price text is the prefix, a space and the trimmed price: prefix "$" and price "
			// 12.50 " give "$ 12.50". A blank price clears the text, prefix included.
			if (en.getPrice() != null && en.getPrice().trim().length() > 0) {
				holder.price.setText(prefix + " " + en.getPrice().trim());
			} else {
				holder.price.setText("");
			}
			if (en.isChecked()) {
				holder.check.setVisibility(View.VISIBLE);
			} else {
				// INVISIBLE hides the check but keeps its space in the layout, unlike GONE.
				holder.check.setVisibility(View.INVISIBLE);
			}
			
            holder.layout.setOnClickListener(clickListener);
        } else
			AppLog.logError("ADAPTER NULLLLLL");
		
		return vi;
		
	}
	
	public void setClickListener(View.OnClickListener cl) {
		this.clickListener = cl;
	}

	/**
	 * @param showCheck the showCheck to set
	 */
	public void setShowCheck(boolean showCheck) {
		this.showCheck = showCheck;
	}
	
	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}
}
