/*
 * Raises the picker by one on each short tap of its plus button; at the maximum the picker ignores
 * the tap.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.View;

class IncrementClickListener implements View.OnClickListener {

		final NumberPicker picker;
		IncrementClickListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public void onClick(View v) {
			picker.increment();
		}
}
