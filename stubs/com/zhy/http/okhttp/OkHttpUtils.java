// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): request builders over the real OkHttp 3.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.OtherRequestBuilder;
import com.zhy.http.okhttp.builder.PostFileBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Starts requests and runs them asynchronously on OkHttp's threads. Both callbacks of a request run
 * on the main thread; a reply other than 2xx and any I/O failure go to onError. The request id
 * handed to the callbacks is always 0 (the app sets none).
 *
 * <p>The app's hosts (every *.service.example host and www.pgyer.com) are sent to
 * the stand-in server when the system property {@value #SERVER_PROPERTY} holds its base URL: a
 * request for https://host/path?query goes to &lt;base&gt;/host/path?query. Without the property the
 * URLs go out unchanged.
 */
public class OkHttpUtils {
    public static final String SERVER_PROPERTY = "obnonix.server";

    private static volatile OkHttpUtils instance;

    private final OkHttpClient client;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private OkHttpUtils() {
        client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request request = chain.request();
                HttpUrl target = rewrite(request.url());
                if (target != request.url()) {
                    request = request.newBuilder().url(target).build();
                }
                return chain.proceed(request);
            }
        }).build();
    }

    public static OkHttpUtils getInstance() {
        if (instance == null) {
            synchronized (OkHttpUtils.class) {
                if (instance == null) {
                    instance = new OkHttpUtils();
                }
            }
        }
        return instance;
    }

    /**
     * The shared client; it sends the app's hosts to the stand-in server as described above.
     */
    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static PostStringBuilder postString() {
        return new PostStringBuilder();
    }

    public static PostFileBuilder postFile() {
        return new PostFileBuilder();
    }

    public static OtherRequestBuilder put() {
        return new OtherRequestBuilder("PUT");
    }

    /**
     * The one place where the app's hosts are pointed at the stand-in server.
     */
    static HttpUrl rewrite(HttpUrl url) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (server == null || server.isEmpty() || !isAppHost(url.host())) {
            return url;
        }
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        String query = url.encodedQuery() == null ? "" : "?" + url.encodedQuery();
        HttpUrl target = HttpUrl.parse(server + "/" + url.host() + url.encodedPath() + query);
        return target == null ? url : target;
    }

    private static boolean isAppHost(String host) {
        return host.endsWith(".service.example") || host.equals("www.pgyer.com");
    }

    /**
     * Sends the request and hands the outcome to the callback on the main thread.
     */
    public void execute(Request request, long connTimeOut, final Callback callback) {
        OkHttpClient use = client;
        if (connTimeOut > 0) {
            use = client.newBuilder().connectTimeout(connTimeOut, java.util.concurrent.TimeUnit.MILLISECONDS).build();
        }
        use.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFailure(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        sendFailure(call, new IOException("HTTP " + response.code() + " for " + call.request().url()), callback);
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, 0);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, 0);
                        }
                    });
                } catch (Exception e) {
                    sendFailure(call, e, callback);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void sendFailure(final Call call, final Exception e, final Callback callback) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, 0);
            }
        });
    }
}
