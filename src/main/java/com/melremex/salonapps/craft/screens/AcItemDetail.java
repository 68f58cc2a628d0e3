/*
 * Builds an order from one menu item and its checked options, and shows the running price.
 * onCreate finds the item in the master data, binds its options to an adapter, and registers an
 * observer so that every notifyDataSetChanged recomputes the paid price. resetSelection then
 * starts a bare order. Option clicks and booking are handled by listener classes that are given
 * this activity.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.content.Context;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.MenuOptionAdapter;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.EnMenuItem;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.entities.EnOrder;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * Detail of one menu item, named by the "bundle_detail" extra inside the menu named by
 * "bundle_name". The selection is the order being built from the item and its checked options.
 */
public class AcItemDetail extends Activity {

	/**
	 * Holds the master data selected by the GET_DATA_FROM_XML setting; its currency is placed
	 * before every price.
	 */
	MasterDataInstance item;
	Context context;
	EnMenuItem menuItem;
	EnOrder selection;
	/**
	 * Later replaced by the item's own option list, not a copy, so checked flags set here remain
	 * on the master data's options.
	 */
	List<EnMenuItemOption> options = new ArrayList<EnMenuItemOption>();
	ListView listView;
	MenuOptionAdapter optionAdapter;
	/**
	 * An item priced 0 takes exactly one option, which then carries the price.
	 */
	boolean singleChoice;

	private TextView priceText;

	/**
	 * Trims the text, then parses it. For example, "12.50 " gives 12.5, while "free", empty or
	 * null gives 0.
	 */
	static float parsePrice(String price) {
		try {
			return Float.parseFloat(price.trim());
		} catch (Exception e) {
			return 0;
		}
	}

	/**
	 * Compares trimmed names ignoring case and returns the first match, or null. A null name
	 * throws.
	 */
	EnMenuItemOption findOption(String name) {
		for (EnMenuItemOption option : options) {
			if (option.getName().trim().equalsIgnoreCase(name.trim())) {
				return option;
			}
		}
		return null;
	}

	void clearPrevSelection() {
		for (EnMenuItemOption option : options) {
			option.setChecked(false);
		}
	}

	/**
	 * Starts a new order of the bare item, with no option checked.
	 */
	void resetSelection() {
		clearPrevSelection();
		selection = new EnOrder();
		selection.setId(menuItem.getId());
		selection.setName(menuItem.getName());
		// A price that cannot be parsed starts the order at 0.
		selection.setPrice(parsePrice(menuItem.getPrice()));
		// This fires the observer registered in onCreate, which recomputes and shows the paid
		// price.
		optionAdapter.notifyDataSetChanged();
	}

	/**
	 * The paid price is the item's price plus the prices of its checked options.
	 */
	void refreshOrderViews() {
		// For example, a base of 20 with checked options priced "5" and "x" gives 25, because
		// unparseable text adds 0.
		float paid = selection.getBasePrice();
		for (Object option : selection.getListOption()) {
			paid += parsePrice(((EnMenuItemOption) option).getPrice());
		}
		selection.setPricePaid(paid);
		// String.format uses the default locale, so some devices show a comma as the decimal
		// separator.
		priceText.setText(item.getCurrency() + String.format("%.2f", paid));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_item_detail);
		context = getParent() != null ? getParent() : this;
		item = MasterDataProvider.getMasterData(new PreferenceStore(this).getBoolean("GET_DATA_FROM_XML", false));

		String itemName = getIntent().getStringExtra("bundle_detail");
		String menuName = getIntent().getStringExtra("bundle_name");
		// Starts as an empty item, so if nothing matches the screen still fills, with blank text
		// and no options.
		menuItem = new EnMenuItem();
		for (EnMenuHeader header : item.getListMenu()) {
			// When bundle_name is null or empty, every header is searched.
			if (menuName != null && menuName.length() > 0 && !header.getName().trim().equalsIgnoreCase(menuName.trim())) {
				continue;
			}
			for (Object entry : header.getListMenuItem()) {
				// String.valueOf turns a missing extra into "null". The loop does not stop at a
				// match, so the last matching item wins.
				if (((EnMenuItem) entry).getName().trim().equalsIgnoreCase(String.valueOf(itemName).trim())) {
					menuItem = (EnMenuItem) entry;
				}
			}
		}
		options = menuItem.getListItemOption();
		// Any price that parses to 0 counts, so "0", "0.00" and unparseable text all make the item
		// single-choice.
		singleChoice = parsePrice(menuItem.getPrice()) == 0;

		((TextView) findViewById(R.id.txv_item_name)).setText(menuItem.getName());
		((TextView) findViewById(R.id.txv_item_description)).setText(menuItem.getDescription());
		priceText = (TextView) findViewById(R.id.txv_item_price);
		ImageView image = (ImageView) findViewById(R.id.img_item);
		if (menuItem.getImage().length() > 0) {
			new ImageLoadTask(this, image).execute(menuItem.getImage());
		}

		listView = (ListView) findViewById(R.id.listView_options);
		optionAdapter = new MenuOptionAdapter(this, options);
		optionAdapter.setPrefix(item.getCurrency());
		optionAdapter.setClickListener(new ItemOptionClickListener(this));
		optionAdapter.registerDataSetObserver(new DataSetObserver() {
			@Override
			public void onChanged() {
				refreshOrderViews();
			}
		});
		listView.setAdapter(optionAdapter);
		listView.setOnItemClickListener(new ItemClickLogListener(this));

		findViewById(R.id.layout_item_detail).setOnClickListener(new NoopClickListener(this));
		findViewById(R.id.btn_back).setOnClickListener(new CloseItemListener(this));
		findViewById(R.id.btn_book).setOnClickListener(new BookingClickListener(this));
		// Called last because it notifies the adapter and writes priceText, both of which are set
		// up above.
		resetSelection();
	}
}
