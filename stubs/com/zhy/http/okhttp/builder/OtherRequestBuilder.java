// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): a request of another method (PUT) with a body.
package com.zhy.http.okhttp.builder;

import okhttp3.Request;
import okhttp3.RequestBody;

public class OtherRequestBuilder extends OkHttpRequestBuilder<OtherRequestBuilder> {
    private final String method;
    private RequestBody requestBody;
    private String content;

    public OtherRequestBuilder(String method) {
        this.method = method;
    }

    public OtherRequestBuilder requestBody(RequestBody requestBody) {
        this.requestBody = requestBody;
        return this;
    }

    /**
     * Text body without a type of its own, so a Content-Type header set by hand is kept.
     */
    public OtherRequestBuilder requestBody(String content) {
        this.content = content;
        return this;
    }

    @Override
    protected Request finish(Request.Builder builder) {
        RequestBody body = requestBody != null ? requestBody : RequestBody.create(null, content == null ? "" : content);
        return builder.method(method, body).build();
    }
}
