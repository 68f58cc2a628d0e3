/*
 * Repeats a picker step every 50 ms while the picker's incrementing or decrementing flag stays
 * set; each run posts a fresh copy of itself on the picker's handler.
 */
package com.melremex.salonapps.craft.utilities;

class AutoRepeatRunnable implements Runnable {
		final NumberPicker picker;
		AutoRepeatRunnable(NumberPicker np) {
			picker = np;
		}
		@Override
		public void run() {
			
			// Incrementing is checked first, so if both flags are set only increments happen.
			if(picker.incrementing) {
				picker.increment();
				picker.handler.postDelayed(new AutoRepeatRunnable(picker), 50L); 
			}
			else if(picker.decrementing) {
				picker.decrement();
				picker.handler.postDelayed(new AutoRepeatRunnable(picker), 50L); 
			}
		}
};
