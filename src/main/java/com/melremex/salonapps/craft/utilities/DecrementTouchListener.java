/*
 * Stops the decrement auto-repeat when the finger lifts from the minus button, by clearing the
 * flag the repeat step checks before posting again.
 */
package com.melremex.salonapps.craft.utilities;

import android.view.MotionEvent;
import android.view.View;

class DecrementTouchListener implements View.OnTouchListener {

		final NumberPicker picker;

		DecrementTouchListener(NumberPicker np) {
			picker = np;
		}
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if(motionEvent.getAction()==MotionEvent.ACTION_UP && picker.decrementing) {
				picker.decrementing = false;
			}
			// Returning false lets the button still handle the touch, so click and long-click
			// detection keep working.
			return false;
		}
};
