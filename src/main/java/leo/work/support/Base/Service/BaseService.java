/*
 * Base for bound services. onCreate runs initData then initBiz, and onBind hands every client the
 * same LeoBinder, through which a client stores the CallBack the service reports to. Unbinding
 * calls unBind and then drops that CallBack; destruction calls serviceDie before the framework's
 * onDestroy.
 */
package leo.work.support.Base.Service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * 父Service：绑定者通过CallBack接收Service的消息，通过LeoBinder向Service发消息
 */
public abstract class BaseService extends Service {

    private final LeoBinder binder = new LeoBinder();
    private CallBack callBack;

    @Override
    public void onCreate() {
        super.onCreate();
        initData();
        initBiz();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        unBind();
        callBack = null;
        // Returns Service's default of false, so onRebind is not called when clients bind again
        // later.
        return super.onUnbind(intent);
    }

    @Override
    public void onDestroy() {
        serviceDie();
        super.onDestroy();
    }

    /**
     * 初始化数据对象
     */
    protected abstract void initData();

    /**
     * 初始化业务
     */
    protected abstract void initBiz();

    /**
     * 绑定者解除绑定
     */
    protected abstract void unBind();

    /**
     * Service销毁
     */
    protected abstract void serviceDie();

    /**
     * 接收绑定者发来的消息
     */
    protected abstract void SendToService(Object... data);

    /**
     * Handed out by onBind; setCallBack replaces any earlier CallBack, so only the last one set is
     * kept.
     */
    public class LeoBinder extends Binder {
        public void setCallBack(CallBack callBack) {
            BaseService.this.callBack = callBack;
        }
    }

    public interface CallBack {
        void ServiceToUser(Object... objects);
    }
}
