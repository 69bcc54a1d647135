/*
 * Keeps one lazily created Handler for delayed posts and at most one Timer at a time; starting a
 * timer cancels the previous one first, so only the latest LeoTimerTask keeps firing.
 */
package leo.work.support.Support.Thread;

import android.os.Handler;

import java.util.Timer;

public class ThreadSupport {
    private Handler mHandler = null;
    private Timer timer = null;

    public ThreadSupport() {
    }

    public void handel(Runnable runnable, long milliseconds) {
        if (mHandler == null) {
            // Created on the first call, so it binds to the Looper of whichever thread calls
            // handel first.
            mHandler = new Handler();
        }
        mHandler.postDelayed(runnable, milliseconds);
    }

    public void timer_Start(int delay, int period, LeoTimerTask leoTimerTask) {
        timer_Cancel();
        timer = new Timer();
        // Timer.schedule throws IllegalStateException for a task that was already scheduled or
        // cancelled, so each start needs a new LeoTimerTask.
        timer.schedule(leoTimerTask, delay, period);
    }

    public void timer_Cancel() {
        // Does nothing when no timer runs, e.g. a second cancel.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }
}
