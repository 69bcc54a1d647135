// Stand-in for com.zhy.http.okhttp (okhttputils by zhy): a POST whose body is a file.
package com.zhy.http.okhttp.builder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private File file;

    public PostFileBuilder file(File file) {
        this.file = file;
        return this;
    }

    @Override
    protected Request finish(Request.Builder builder) {
        return builder.post(RequestBody.create(MediaType.parse("application/octet-stream"), file)).build();
    }
}
