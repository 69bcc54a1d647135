/*
 * Lets a java.util.Timer thread drive work on a Handler's thread: run() on the timer thread only
 * sends an empty Message, and the Handler then calls the listener's doIt() followed by addCount(),
 * so getCount() reports how many ticks were handled.
 */
package leo.work.support.Support.Thread;

import android.os.Handler;
import android.os.Message;

import java.util.TimerTask;

public class LeoTimerTask extends TimerTask {
    LeoTimerTaskListener listener = null;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this task, so the
     * task must be built on a thread that has one, such as the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (listener != null) {
                listener.doIt();
                listener.addCount();
            }
            super.handleMessage(msg);
        }
    };

    public LeoTimerTask(LeoTimerTaskListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Message message = new Message();
        handler.sendMessage(message);
    }
    public static abstract class LeoTimerTaskListener {
        int count = 0;
        public int getCount() {
            return count;
        }
        public void addCount(){
            count ++;
        }
        protected abstract void doIt();
    }
}
