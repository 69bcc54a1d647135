/*
 * Binds an activity to a BaseService and hands the given CallBack to the service once it connects.
 * The binding is tied to that activity: an application-wide lifecycle callback waits for its
 * onActivityDestroyed, then unregisters itself and unbinds the same connection. Each bindService
 * call makes its own connection and its own lifecycle callback.
 */
package leo.work.support.Support;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import leo.work.support.Base.Service.BaseService;

/**
 * 绑定BaseService并把CallBack交给它
 */
public class ServiceSupper {
    private Activity activity;
    private Context context;

    public ServiceSupper(Activity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    public void bindService(Class<? extends Service> cls, final BaseService.CallBack callBack) {
        final ServiceConnection connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                // Only a LeoBinder can take the CallBack; any other binder the service returns
                // leaves it unset.
                if (service instanceof BaseService.LeoBinder) {
                    ((BaseService.LeoBinder) service).setCallBack(callBack);
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        // BIND_AUTO_CREATE creates the service if needed; it lives while the activity stays bound.
        activity.bindService(new Intent(context, cls), connection, Context.BIND_AUTO_CREATE);
        // Registered on the Application, so it hears about every activity; the check in
        // onActivityDestroyed limits it to the one that bound.
        activity.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity a, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity a) {
            }

            @Override
            public void onActivityResumed(Activity a) {
            }

            @Override
            public void onActivityPaused(Activity a) {
            }

            @Override
            public void onActivityStopped(Activity a) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity a, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity a) {
                if (a == activity) {
                    // Unregistering keeps this callback, and the destroyed activity it holds, from
                    // staying registered for activities that come later.
                    a.getApplication().unregisterActivityLifecycleCallbacks(this);
                    a.unbindService(connection);
                }
            }
        });
    }
}
