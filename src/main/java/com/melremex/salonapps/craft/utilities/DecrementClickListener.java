/*
 * Lowers the picker by one on each short tap of its minus button; at the minimum the picker
 * ignores the tap.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.View;

class DecrementClickListener implements View.OnClickListener {

		final NumberPicker picker;

		DecrementClickListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public void onClick(View v) {
			picker.decrement();
		}
};
