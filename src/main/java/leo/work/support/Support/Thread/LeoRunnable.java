/*
 * Holds one LeoTaskListener that pairs a producer, getObject, with the consumer of its result,
 * update.
 */
package leo.work.support.Support.Thread;

/**
 * TaskSupport的任务：getObject在后台线程取结果，update在UI线程用结果
 */
public class LeoRunnable {
    private LeoTaskListener listener;

    public LeoRunnable(LeoTaskListener listener) {
        this.listener = listener;
    }

    public LeoTaskListener getListener() {
        return listener;
    }

    public interface LeoTaskListener {
        Object getObject();

        void update(Object result);
    }
}
