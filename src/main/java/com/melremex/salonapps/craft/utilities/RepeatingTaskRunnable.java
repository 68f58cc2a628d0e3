/*
 * Schedules the next pass before running the task, so an exception from the task still leaves the
 * next pass queued.
 */
package com.melremex.salonapps.craft.utilities;

class RepeatingTaskRunnable implements Runnable {
		final RepeatingTask repeatingTask;
		final Runnable task;
		
		RepeatingTaskRunnable(RepeatingTask rt,Runnable task) {
			repeatingTask = rt;
			this.task = task;
		}
		@Override
		public void run() {
			repeatingTask.handler.postDelayed(this,repeatingTask.intervalMillis); 
			task.run();
		}
};
