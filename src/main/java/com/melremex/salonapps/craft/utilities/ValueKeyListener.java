/*
 * Copies the field's text into the picker's value on each key event. Text that is not a whole
 * number, such as an empty field, keeps the previous value, and no range check is applied.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

class ValueKeyListener implements View.OnKeyListener {

		final NumberPicker picker;

		ValueKeyListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public boolean onKey(View view, int keyCode, KeyEvent event)
		{
			int latestValue = picker.value;
			try {
			    picker.value = Integer.parseInt (((EditText) view).getText().toString());
			}
			catch(NumberFormatException nfe) {
				picker.value = latestValue;
			}
			// Returning false leaves the key to the field, so the typed character still appears.
			return false;
		}
};
