/*
 * Lists the service menu headers and lets the user search across every menu item. Menu data comes
 * from the master data provider and is reloaded, with a new header adapter, on each resume. A
 * search swaps the list's adapter for an item adapter that holds the matches, or hides the list
 * behind a no-result layout when nothing matches. Key, open and cancel listeners made from this
 * screen drive searchMenu, showKeyboard and hideKeyboard.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.MenuHeaderAdapter;
import com.melremex.salonapps.craft.adapters.MenuItemAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.EnMenuItem;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.utilities.AppLog;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

import java.util.ArrayList;
import java.util.List;

public class AcServices extends Activity{

	ListView menuListView;
	private RelativeLayout searchLayout;
	EditText searchInput;
	LinearLayout noResultLayout;
	Button cancelSearchButton;

	MasterDataInstance masterData;
	PreferenceStore preferences;
	MenuHeaderAdapter menuHeaderAdapter;
	private MenuItemAdapter searchResultAdapter;

	/**
	 * These listeners are built at construction with a reference to this screen, before onCreate
	 * has found any views.
	 */
	View.OnClickListener cancelSearchListener = new SearchClearClickListener(this);
	View.OnClickListener searchResultClickListener = new MenuHeaderClickListener(this);
	View.OnClickListener menuClickListener = new ServiceClickListener(this);

	/**
	 * The match ignores case by upper-casing both sides in the default locale; an empty search
	 * text is contained in every string, so it lists every item.
	 */
	final void searchMenu(String searchText) {

		searchText = searchText.toUpperCase();

		List<EnMenuItem> allItems = new ArrayList<EnMenuItem>();
		int size = masterData.getListMenu().size();

		for (int i = 0; i < size; i++) {
			EnMenuHeader tempMenu = masterData.getListMenu().get(i);

			List<EnMenuItem> listMenuItem = tempMenu.getListMenuItem();

			for (int j = 0; j < listMenuItem.size(); j++) {

				EnMenuItem menuItem = listMenuItem.get(j);

				// An item matches on its name or description first, and only if both fail are its
				// option names tried; the break adds it once even when several options match. For
				// "CUT", an item named "Haircut" matches on its name, and one named "Colour" with
				// an option "Cut and finish" matches through the option.
				if (menuItem.getName().toUpperCase().contains(searchText) || menuItem.getDescription().toUpperCase().contains(searchText)) {
					allItems.add(menuItem);
				} else {
					List<EnMenuItemOption> optionList = menuItem.getListItemOption();
					for (int k = 0; k < optionList.size(); k++) {

						EnMenuItemOption mOption = optionList.get(k);
						if (mOption.getName().toUpperCase().contains(searchText)) {

							allItems.add(menuItem);
							break;
						}
					}
				}
			}

		}
		// Results keep menu order, then item order. The result adapter takes the place of the
		// header adapter until onResume puts a header adapter back.
		if (allItems.size() > 0) {
			menuListView.setVisibility(View.VISIBLE);
			noResultLayout.setVisibility(View.GONE);
			searchResultAdapter = new MenuItemAdapter(this,allItems);
			searchResultAdapter.setClickListener(searchResultClickListener);

			menuListView.setAdapter(searchResultAdapter);
		} else {
			menuListView.setVisibility(View.GONE);
			noResultLayout.setVisibility(View.VISIBLE);
		}
	}

	void showKeyboard() {
		InputMethodManager mgr = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);

		if (mgr != null) {
			// SHOW_FORCED toggles the soft keyboard on regardless of which view has focus.
			mgr.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}
	public void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		// The search field's window token tells the input manager which window's keyboard to
		// close.
		imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

	}

	@Override
	public void onBackPressed() {

		AppLog.logInfo("Back - acsvcs");
		super.onBackPressed();

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_service0);

		menuListView = (ListView) findViewById(R.id.listView_menu);

		searchLayout = (RelativeLayout) findViewById(R.id.layout_search);
		searchInput = (EditText) findViewById(R.id.txv_search_criteria);
		noResultLayout = (LinearLayout) findViewById(R.id.layout_search_none_result);

		cancelSearchButton = (Button) findViewById(R.id.btn_cancel_search);
		cancelSearchButton.setOnClickListener(cancelSearchListener);
		
		searchInput.setOnKeyListener(new SearchKeyListener(this));
		searchLayout.setOnClickListener(new SearchOpenClickListener(this));

		preferences = new PreferenceStore(this);

		masterData = MasterDataProvider.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

		menuHeaderAdapter = new MenuHeaderAdapter(this,masterData.getListMenu());
		menuHeaderAdapter.setClickListener(menuClickListener);
		menuListView.setAdapter(menuHeaderAdapter);
	}

	@Override
	protected void onResume() {

		// reload the menu data and rebuild the list on every resume
		masterData = MasterDataProvider.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));
		// Setting a fresh header adapter also drops any search results that were showing when the
		// screen was left.
		menuHeaderAdapter = new MenuHeaderAdapter(this,masterData.getListMenu());
		menuHeaderAdapter.setClickListener(menuClickListener);
		menuListView.setAdapter(menuHeaderAdapter);
		super.onResume();

	}

}
