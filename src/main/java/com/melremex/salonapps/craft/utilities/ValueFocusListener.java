/*
 * Selects all text in the value field when it gains focus, so typing replaces the number instead
 * of adding to it.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.View;
import android.widget.EditText;

class ValueFocusListener implements View.OnFocusChangeListener {

		final NumberPicker picker;

		ValueFocusListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			
			if(hasFocus)
			{
				((EditText) view).selectAll();
			}
		}
};
