/*
 * Toggles a menu item option when its row is tapped, keeping the option's checked flag, the
 * selection's name list and its option list in step on AcItemDetail. Rows are matched to options
 * by the displayed name. In single-choice mode both selection lists are emptied before any change,
 * so afterwards they hold at most the tapped option. The option adapter is then told to redraw.
 */
package com.melremex.salonapps.craft.screens;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melremex.salonapps.craft.R;
import com.melremex.salonapps.craft.entities.EnMenuItemOption;
import com.melremex.salonapps.craft.utilities.AppLog;

class ItemOptionClickListener implements View.OnClickListener {
	final AcItemDetail detail;

	ItemOptionClickListener(AcItemDetail detail) {
		this.detail = detail;
	} 
	
	@Override
	public void onClick(View v) {
		ImageView checkImage = (ImageView) v.findViewById(R.id.img_check);
		TextView optionName = (TextView) v.findViewById(R.id.txv_option_name);
		EnMenuItemOption menuOption = detail.findOption(optionName.getText()
				.toString());

		if (detail.singleChoice) {
			detail.clearPrevSelection();
		}
		for (int i = 0; i < detail.options.size(); i++) {
			AppLog.logInfo(detail.options.get(i).getName());
			AppLog.logInfo(optionName.getText().toString());
			detail.options.get(i).getName();
			optionName.getText().toString();
			
			boolean chk = detail.options.get(i).getName().trim() == optionName.getText().toString().trim();
			AppLog.logInfo(chk + "");
			
			// Matching ignores case, and the loop does not stop at the first hit, so every option
			// whose name matches the row text this way is toggled.
			if (detail.options.get(i).getName().equalsIgnoreCase(optionName.getText().toString())) {
				if (detail.options.get(i).isChecked()) {
					if (detail.singleChoice) {
						detail.selection.getListOption().clear();
						detail.selection.getOptionName().clear();
					}
					detail.selection.clearOption(optionName.getText().toString());
					detail.selection.removeOptionOnList(menuOption);
					detail.options.get(i).setChecked(false);
				} else {
					if (detail.singleChoice) {
						detail.selection.getListOption().clear();
						detail.selection.getOptionName().clear();
					}

					detail.selection.getOptionName().add(optionName.getText().toString());
					detail.selection.getListOption().add(menuOption);
					detail.options.get(i).setChecked(true);
				}
			}
		}

		detail.optionAdapter.notifyDataSetChanged();
	}
}
