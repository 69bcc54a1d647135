// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): what every request builder has.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.ArrayList;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * Offers only url, addHeader and build here, unlike okhttputils, whose request builders also take
 * a request id, a tag and a map of headers.
 */
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected final List<String[]> headers = new ArrayList<>();

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T addHeader(String name, String value) {
        headers.add(new String[]{name, value});
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(new RequestCall.Factory() {
            @Override
            public Request create() throws Exception {
                Request.Builder builder = new Request.Builder().url(httpUrl());
                for (String[] header : headers) {
                    builder.addHeader(header[0], header[1]);
                }
                return finish(builder);
            }
        });
    }

    protected HttpUrl httpUrl() {
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IllegalArgumentException("not an http(s) URL: " + url);
        }
        return parsed;
    }

    /**
     * Sets the method and body of the request.
     */
    protected abstract Request finish(Request.Builder builder) throws Exception;
}
