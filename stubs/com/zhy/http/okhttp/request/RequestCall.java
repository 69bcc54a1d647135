// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): a built request, ready to run.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

public class RequestCall {
    /** Building the request failed (e.g. a malformed URL): reported to onError when run. */
    public interface Factory {
        Request create() throws Exception;
    }

    private final Factory factory;
    private long connTimeOut;

    public RequestCall(Factory factory) {
        this.factory = factory;
    }

    /**
     * The connect timeout of this request in ms.
     */
    public RequestCall connTimeOut(long connTimeOut) {
        this.connTimeOut = connTimeOut;
        return this;
    }

    /**
     * Runs the request asynchronously; the outcome reaches the callback on the main thread.
     */
    public void execute(Callback callback) {
        Request request;
        try {
            request = factory.create();
        } catch (Exception e) {
            OkHttpUtils.getInstance().sendFailure(null, e, callback);
            return;
        }
        OkHttpUtils.getInstance().execute(request, connTimeOut, callback);
    }
}
