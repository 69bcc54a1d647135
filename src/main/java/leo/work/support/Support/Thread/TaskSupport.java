/*
 * Calls a LeoRunnable listener's getObject() on a background thread and passes the value to
 * update() on the UI thread; the listener and result are kept in fields between the two phases,
 * and a null result skips update().
 */
package leo.work.support.Support.Thread;

import android.os.AsyncTask;

public class TaskSupport extends AsyncTask<LeoRunnable, Void, LeoRunnable> {
    private LeoRunnable.LeoTaskListener listener;
    private Object result;

    @Override
    protected LeoRunnable doInBackground(LeoRunnable... params) {
        // Only the first argument is used; any further LeoRunnables passed to execute are ignored.
        LeoRunnable leoRunnable = params[0];
        listener = leoRunnable.getListener();
        if (listener!=null) {
            result = listener.getObject();
        }
        return leoRunnable;
    }

    @Override
    protected void onPostExecute(LeoRunnable leoRunnable) {
        if (listener!=null&&result!=null) {
            listener.update(result);
        }
    }
}
