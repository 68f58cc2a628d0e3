/*
 * Supplies list rows for the orders held in master data. Each row shows the order's name, its
 * option names in parentheses, and a clear image wired to the listener set through
 * setClickListener. The constructor reads the GET_DATA_FROM_XML preference (false when unset),
 * passes it to MasterDataProvider.getMasterData, and keeps that object's order list by reference.
 */
package com.melremex.salonapps.craft.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnOrder;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

import java.text.DecimalFormat;
import java.util.List;

public class OrderAdapter extends BaseAdapter{

	private Activity activity;
	
	private static LayoutInflater inflater = null;
	private View.OnClickListener clickListener;
	
	private List orders;
	private float amount = 0;
	/**
	 * Taken from MasterDataInstance.getMasterDataInstance() when the adapter is created,
	 * separately from the masterData field set in the constructor.
	 */
	private  String currency = MasterDataInstance.getMasterDataInstance().getCurrency();
	PreferenceStore dataStore;
	MasterDataInstance masterData;

	public OrderAdapter(Activity a) {
		dataStore = new PreferenceStore(a);
		masterData = MasterDataProvider.getMasterData(dataStore.getBoolean("GET_DATA_FROM_XML", false));
		orders = masterData.getListOrder();
		this.activity = a;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	/**
	 * Throws for a position outside the order list or for an element that is not an EnOrder.
	 */
	public EnOrder getOrder(int position){
		return (EnOrder)orders.get(position);
	}

	@Override
	public int getCount(){
		return orders.size();
	}

	@Override
	public Object getItem(int position){
		return getOrder(position);
	}

	@Override
	public long getItemId(int arg0){
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){

		View vi = convertView;
		OrderHolder holder;

		if(convertView==null){
			vi = inflater.inflate(R.layout.item_order, null);
			holder = new OrderHolder();
			holder.layout = (RelativeLayout)vi;
			holder.name = (TextView)vi.findViewById(R.id.txv_total_order_name);
			holder.optionNames = (TextView)vi.findViewById(R.id.txv_option_name);
			holder.clearButton = (ImageView)vi.findViewById(R.id.img_clear_order);

			vi.setTag(holder);

		}else{
			holder = (OrderHolder)vi.getTag();
		}

		EnOrder c = getOrder(position);
		if(c != null){
			holder.name.setText(c.getName());
			String s = "";
			// The first name opens the bracket, later names add ", name", and the last name closes
			// it. Options ["Wash", "Cut"] give "(Wash", then "(Wash, Cut", then "(Wash, Cut)". A
			// single option ["Wash"] opens and closes at i = 0, giving "(Wash)". No options leave
			// an empty string.
			for (int i = 0; i < c.getOptionName().size(); i++){
				if (i == 0) {
					s = "(" +c.getOptionName().get(i);
				} else {
					s+= ", " + c.getOptionName().get(i);	
				}
				if (c.getOptionName().size()-1 == i ) {
					s +=")";
				}
			}
			holder.optionNames.setText(s);
			DecimalFormat formatter = new DecimalFormat("%.2f");
			// Only the clear image gets the listener; the rest of the row has none set here.
			holder.clearButton.setOnClickListener(clickListener);
		}

		return vi;

	}
	public void setClickListener(View.OnClickListener cl) {
		this.clickListener = cl;
	}

}
