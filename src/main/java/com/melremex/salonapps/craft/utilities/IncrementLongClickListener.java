/*
 * Starts auto-repeat incrementing when the plus button is held, by setting the picker's flag and
 * posting the first repeat step on its handler.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.View;

class IncrementLongClickListener implements View.OnLongClickListener {

		final NumberPicker picker;

		IncrementLongClickListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public boolean onLongClick(View v) {
			picker.incrementing = true;
			picker.handler.post(new AutoRepeatRunnable(picker));
			return false;
		}
};
