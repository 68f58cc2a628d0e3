/*
 * Starts auto-repeat decrementing when the minus button is held, by setting the picker's flag and
 * posting the first repeat step on its handler.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.View;

class DecrementLongClickListener implements View.OnLongClickListener {

		final NumberPicker picker;

		DecrementLongClickListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public boolean onLongClick(View v) {
			picker.decrementing=true;
			picker.handler.post(new AutoRepeatRunnable(picker));
			return false;
		}
};
