/*
 * Sends an empty JSON body to the service base URL, with the user token as the Authorization
 * header, and reports the outcome through OnCallBack. A response counts as success only when
 * status.code is 1; other codes pass their code and message through. Network errors and
 * unparseable responses become fixed failure messages.
 */
package com.obnonix.app.Common;

import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Info.AppInfo;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONObject;

public class CopyModular {
    /**
     * Model
     */
    public static class Model {

    }

    public interface OnCallBack {
        void onFail(int code, String message);

        void onSuccess();
    }

    public static void get(final OnCallBack callBack) {
        final String url = AppInfo.AppServiceURL + "";
        // Model has no fields, so Gson serializes it as {}.
        String model = new Gson().toJson(new Model());
        OkHttpUtils
                .postString()
                .url(url)
                .content(model)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The code passed here is the request id from OkHttpUtils, not a server
                        // status.
                        callBack.onFail(id, "网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject resultJson = new JSONObject(response);
                            if (resultJson.getJSONObject("status").getInt("code") == 1) {
                                callBack.onSuccess();
                            } else {
                                callBack.onFail(resultJson.getJSONObject("status").getInt("code"),
                                        resultJson.getJSONObject("status").getString("message"));
                            }
                        } catch (Exception e) {
                            // -200 marks a body that is not JSON or that lacks status.code or
                            // status.message.
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    public void noOp() {
    }
}
