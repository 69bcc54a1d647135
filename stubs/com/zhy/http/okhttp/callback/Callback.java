// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): the callback base.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Turns a 2xx reply into a result (on OkHttp's thread); onResponse and onError run on the main
 * thread.
 */
public abstract class Callback<T> {

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
