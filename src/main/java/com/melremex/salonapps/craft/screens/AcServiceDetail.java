/*
 * Shows the items of one service menu. onCreate loads the master data, finds the menu header whose
 * trimmed name matches the "bundle_name" extra (ignoring case), and binds that header's items to a
 * list under a title and back button. With no extras a blank header is used. Back and item clicks
 * go to listener objects made when the screen is constructed.
 */
package com.melremex.salonapps.craft.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.adapters.MenuItemAdapter;
import com.melremex.salonapps.craft.preferences.PreferenceStore;
import com.melremex.salonapps.craft.entities.EnMenuHeader;
import com.melremex.salonapps.craft.entities.MasterDataInstance;
import com.melremex.salonapps.craft.xml.MasterDataProvider;

public class AcServiceDetail extends Activity{
	Activity parentActivity;
	MasterDataInstance masterData;
	PreferenceStore preferences;
	
	private ListView menuListView;
	private TextView headerText;
	private ImageView backButton;

	private EnMenuHeader menuHeader=null;

	String menuName="";
	
	 View.OnClickListener backClickListener = new ServiceDetailCloseListener(this);
	View.OnClickListener itemClickListener = new ServiceDetailItemClickListener(this);
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu_detail_layout);
		parentActivity = this.getParent();
		// Preferences are read through the parent tab activity's context.
		preferences = new PreferenceStore(parentActivity);

		masterData = MasterDataProvider.getMasterData(preferences.getBoolean("GET_DATA_FROM_XML", false));

		menuListView = (ListView) findViewById(R.id.listView_menu);
		headerText = (TextView) findViewById(R.id.txv_header);
		backButton = (ImageView) findViewById(R.id.btn_back);

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {

			menuName = bundle.getString("bundle_name");

			int size = masterData.getListMenu().size();

			// A linear scan where the first header whose trimmed name matches wins, so later
			// headers with the same name are never shown.
			for (int i = 0; i < size; i++) {
				EnMenuHeader tempMenu = masterData.getListMenu().get(i);
				if (tempMenu.getName().trim().equalsIgnoreCase(menuName)) {
					menuHeader = tempMenu;
					break;
				}
			}

		} else {
			menuHeader = new EnMenuHeader();
		}

		backButton.setOnClickListener(backClickListener);
		headerText.setText(menuHeader.getName());

		MenuItemAdapter adapter = new MenuItemAdapter(this,menuHeader.getListMenuItem());
		// Each row click goes to itemClickListener, which holds a reference to this screen.
		adapter.setClickListener(itemClickListener);
		menuListView.setAdapter(adapter);
	}

	
	
	
}
