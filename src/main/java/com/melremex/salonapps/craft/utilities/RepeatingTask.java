/*
 * Runs a task now, then again on the main thread after each interval, until cancelled; the default
 * interval is 2000 ms. start runs the first pass on the calling thread, and each pass schedules
 * the next one before running the task.
 */
package com.melremex.salonapps.craft.utilities;

import android.os.Handler;
import android.os.Looper;

public class RepeatingTask
{

    Handler handler = new Handler(Looper.getMainLooper());
    int intervalMillis = 2000;
    

    private Runnable task;
    
    public RepeatingTask(Runnable task)
    {
        this.task = new RepeatingTaskRunnable(this,task);
    }
    
    public RepeatingTask(Runnable task, int intervalMillis) 
    {
        this(task);
        this.intervalMillis = intervalMillis;
    }

    public synchronized void start()
    {
        task.run();
    }

    public synchronized void cancel()
    {
        // Removes only pending posts; a pass that is already running finishes.
        handler.removeCallbacks(task);
    }

    

}
