/*
 * Wraps the app's HTTP API as static methods, each sending one asynchronous request through
 * OkHttpUtils and reporting through its own nested listener interface. Most requests go to
 * AppInfo.NewAppServiceURL plus a path and carry the session token from NewUserData in the
 * Authorization header. Replies are parsed with org.json. In most calls code 1 goes to onSuccess,
 * codes 10 and 11 go to onLogin or onLogout, other codes go to onFail with the server message, and
 * a parse failure goes to onFail with -200. A few read calls save good replies in OfflineDao, or
 * fall back to downloaded data when the network fails. Many failure paths also post a
 * CheckCodeEvent on EventBus.
 */
package com.obnonix.app.Net;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Dao.HistorySearchDao;
import com.obnonix.app.Dao.OfflineDao;
import com.obnonix.app.Dao.TypeModel;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.AdvertisingModel;
import com.obnonix.app.Model.ArticleSearchModel;
import com.obnonix.app.Model.CourseCollectionModel;
import com.obnonix.app.Model.CourseSearchModel;
import com.obnonix.app.Model.DP.PackageUtils;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.CheckCodeEvent;
import com.obnonix.app.Model.FansAddModel;
import com.obnonix.app.Model.FansChangeModel;
import com.obnonix.app.Model.HistoryModel;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.MonthlyModel;
import com.obnonix.app.Model.RecomendOfCategoryIndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.RemarkDetailModel;
import com.obnonix.app.Model.RemarkModel;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.Model.SQL.HistorySearchModel;
import com.obnonix.app.Model.SQL.OfflineModel;
import com.obnonix.app.Model.SearchModel;
import com.obnonix.app.Model.WeChatPayModel;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description 常用接口
 */

public class NewCommonNet {
    /**
     * Asks the server to send an SMS code, posting the phone and the evn value unchanged. Code 1
     * gives onSuccess with 1 and a fixed local text, so the server message is dropped. Any other
     * code gives onFail with that code and the server message. No session token is sent, so the
     * call works before login.
     */
    public static void getVerifyCode(String phone, int evn, OnGetVerifyCodeCallBack callBack) {
        // This is Gson's JsonObject, turned into text with Gson.toJson. For example, phone 123 and
        // evn 2 give {"account":"123","evn":2}, with evn written as a number because it is added
        // as an int.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", phone);
        jsonObject.addProperty("evn", evn);
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "verifyCode")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(jsonObject))
                .build()
                .execute(new StringCallback() {
                    // The id passed to onFail is the request id that OkHttpUtils hands to this
                    // callback, not a server code. Callers that branch on the code must not
                    // mistake it for one of the reply codes.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getVerifyCode_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("getVerifyCode_onResponse", response);
                            // org.json's getInt throws JSONException when code is missing or is
                            // not numeric. The catch below turns that into onFail(-200), the same
                            // text as a network error.
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess(1, "成功获取验证码");
                            } else {
                                //失败回应
                                int code = jsonObject.getInt("code");
                                // Failure codes pass through unchanged, so the caller sees the
                                // server's own code (for example 4) together with its message.
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The catch takes any Exception, including one thrown by the
                            // listener's own onSuccess inside the try. If that happens, a single
                            // reply can lead to onSuccess followed by onFail(-200).
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Logs in with a phone and an SMS code. Besides account and smsCode, the body carries rid and
     * a model field fixed to Android. Codes 1, 6, 2 and 3 all reach onSuccess with the code and
     * the raw reply text, so the caller must branch on the code to tell these outcomes apart.
     * Every other code goes to onFail with the server message.
     */
    public static void getSmsLogin(Context context, String phone, String verifyCode, OnGetSmsLoginCallBack callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", phone);
        jsonObject.addProperty("smsCode", verifyCode);
        // rid is "r|" followed by PackageUtils.getNewUniquePsuedoID(). The same prefix is built in
        // getPyRegiste, WxLogin and UserRefresh, so the server receives this id in one form from
        // each call.
        jsonObject.addProperty("rid", "r|" + PackageUtils.getNewUniquePsuedoID());
        jsonObject.addProperty("model", "Android");
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/smsLogin")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(jsonObject))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getSmsLogin_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getSmsLogin_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // Codes 1 and 6 share a branch, and 2 and 3 each have their own, but
                            // all three make the same call. Changing how one outcome is reported
                            // means editing only its branch.
                            if (code == 1 || code == 6) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 2) {
                                callBack.onSuccess(code, response);
                            } else if (code == 3) {
                                callBack.onSuccess(code, response);
                            } else {
                                //失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Registers the phone together with a py value, sending the same rid and model fields as
     * getSmsLogin. Codes 1 and 6 reach onSuccess with the raw reply. Codes -1 and 0 get a fixed
     * suffix appended to the server message. Code 4, code 7 and any other code pass the bare
     * server message to onFail.
     */
    public static void getPyRegiste(Context context, String phone, String py, OnGetPyRegisteCallBack callBack) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("account", phone);
        jsonObject.addProperty("py", py);
        jsonObject.addProperty("rid", "r|" + PackageUtils.getNewUniquePsuedoID());
        jsonObject.addProperty("model", "Android");
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/register")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(jsonObject))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getPyRegiste_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getPyRegiste_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 6) {
                                callBack.onSuccess(code, response);
                            } else if (code == 4) {
                                // Codes 4 and 7 have branches of their own, but each makes the
                                // same call as the final else.
                                callBack.onFail(code, jsonObject.getString("message"));
                            } else if (code == -1 || code == 0) {
                                // The server text comes first and the fixed suffix is appended.
                                // For code 0 with message M, the caller receives M followed by the
                                // suffix.
                                callBack.onFail(code, jsonObject.getString("message") + ",请稍后重试");
                            } else if (code == 7) {
                                callBack.onFail(code, jsonObject.getString("message"));
                            } else {
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 微信登录
     *
     * @param context
     * @param wxCode
     * @param callBack
     */
    public static void WxLogin(Context context, String wxCode, OnGetWxLoginCallBack callBack) {
        // Exchanges a WeChat authorization code for a login, posting code, the r|-prefixed rid and
        // model Android. Code 1 passes the raw reply to onSuccess. Code 6 passes the nested
        // data.needBind object and the message to onNotRegiste. WxBinding accepts a JSONObject
        // needBind and posts it back under the same key. Every other code goes to onFail.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("code", wxCode);
        jsonObject.addProperty("rid", "r|" + PackageUtils.getNewUniquePsuedoID());
        jsonObject.addProperty("model", "Android");
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/wxLogin")
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("WxLogin_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("WxLogin_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                callBack.onSuccess(code, response);
                            } else if (code == 6) {
                                // A code-6 reply without data, or without needBind inside data,
                                // throws in getJSONObject. It then ends as onFail(-200) instead of
                                // onNotRegiste.
                                JSONObject data = jsonObject.getJSONObject("data");
                                JSONObject needBind = data.getJSONObject("needBind");
                                callBack.onNotRegiste(needBind, jsonObject.getString("message"));
                            } else {
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Binds WeChat using the token passed in, trimmed of surrounding whitespace, instead of the
     * one stored in NewUserData. token must be non-null, because trim runs while the request is
     * being built. Code 1 gives onSuccess with a fixed local text, 8 gives onBound, 10 and 11 give
     * onLogin, and any other code gives onFail.
     */
    public static void WxBinding(Context context, String token, JSONObject needBind, OnGetWxBindingCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // put declares JSONException, which is swallowed here. If needBind is null, put
            // removes the key, so the body sent is {}.
            jsonObject.put("needBind", needBind);
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/bindWx")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", token.trim())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("WxBinding_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("WxBinding_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, "验证成功");
                            } else if (code == 8) {
                                // Code 8 has its own listener method, onBound, so the caller can
                                // treat an already-bound account apart from a plain failure.
                                callBack.onBound(code, jsonObject.getString("message"));
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 判断是否进群
     *
     * @param context
     * @param callBack
     */
    public static void HasJoin(Context context, OnHasJoinCallBack callBack) {
        // Checks group membership with the stored token. There is no branch for codes 10 and 11,
        // so every code other than 1 reaches onFail with the server message.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "wxGroups/hasJoin")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("HasJoin_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("HasJoin_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // status is read only when code is 1, so a success reply without
                            // data.status ends in the catch as -200.
                            // The first argument passed to the listener is status, not code: 0
                            // goes to onBound, and 1, 2 and 3 go to onSuccess with a fixed local
                            // text each.
                            if (code == 1) {
                                // 成功回应
                                int status = jsonObject.getJSONObject("data").getInt("status");
                                // These are four separate if statements rather than else-if, but
                                // status holds one value, so at most one of them fires. A status
                                // outside 0 to 3 calls no listener method at all.
                                if (status == 0) {
                                    //不需要进群的用户（非vip）
                                    callBack.onBound(status, "非VIP");
                                }
                                if (status == 1) {
                                    //已经进群
                                    callBack.onSuccess(status, "已进群");
                                }
                                if (status == 2) {
                                    //没有填写微信号未进群的用户
                                    callBack.onSuccess(status, "未进群，没有填写微信号");
                                }
                                if (status == 3) {
                                    //填写了微信号没有进群的用户
                                    callBack.onSuccess(status, "未进群，已填写微信号\t\n");
                                }
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Asks the server to send a group invitation for the logged-in user. On code 1 the server
     * message, not the reply body, goes to onSuccess. Codes 10 and 11 have no branch and reach
     * onFail like any other failure.
     */
    public static void SendJoinWX(Context context, OnSendJoinWXCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "wxGroups/sendJoinWX")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("SendJoinWX_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("SendJoinWX_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Saves the user's WeChat id by posting {"wx": value} with the stored token. Code 1 forwards
     * the server message, 10 and 11 go to onLogin, and other codes go to onFail.
     */
    public static void InsertWX(Context context, String wx, OnInsertWXCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // org.json drops a null value from the body, so a null wx sends {}. The checked
            // JSONException is only printed.
            jsonObject.put("wx", wx);
        } catch (Exception e) {
            e.printStackTrace();
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "insertWX")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("InsertWX_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("InsertWX_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // The message, not the full reply, goes to onSuccess here, unlike
                            // PageImage and PageMember below, which pass the whole reply text.
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, jsonObject.getString("message"));
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Fetches content for the image page with the stored token. On code 1 the whole reply text
     * goes to onSuccess, so the caller parses data itself. Codes 10 and 11 go to onLogin, and
     * other codes go to onFail.
     */
    public static void PageImage(Context context, OnPageImageCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/page/image")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("PageImage_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("PageImage_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Fetches content for the member page. It follows the same rules as PageImage: the whole reply
     * on code 1, onLogin on 10 and 11, and onFail otherwise.
     */
    public static void PageMember(Context context, OnPageMemberCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/page/member")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("PageMember_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("PageMember_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Loads the my-area page either with or without a session. An empty token sends the request
     * without an Authorization header, and that branch has no 10/11 case, so any code other than 1
     * reaches onFail. A non-empty token adds the header and routes 10 and 11 to onLogin. Both
     * branches pass the whole reply to onSuccess.
     */
    public static void PageMyArea(Context context, OnPageMyAreaCallBack callBack) {
        // The token is compared to the empty string with equals, so this needs getToken to return
        // a non-null value.
        if (NewUserData.INSTANCE.getToken().equals("")) {
            OkHttpUtils
                    .get()
                    .url(AppInfo.NewAppServiceURL + "app/page/myArea")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 请求失败
                            callBack.onFail(id, "网络连接错误，请重试");
                            Log.d("PageMyArea_onError", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("PageMyArea_onResponse", response);
                            try {
                                // 请求成功
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // 成功回应
                                    callBack.onSuccess(code, response);
                                } else {
                                    // 失败回应
                                    callBack.onFail(code, jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onFail(-200, "网络连接错误，请重试");
                            }
                        }
                    });
        } else {
            // The session branch sends the token as Authorization; otherwise it uses the same path
            // and success rule as the tokenless branch.
            OkHttpUtils
                    .get()
                    .url(AppInfo.NewAppServiceURL + "app/page/myArea")
                    .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                    .build()
                    .execute(new StringCallback() {
                        // Unlike the tokenless branch, this onError only notifies the listener and
                        // writes no log line.
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // 请求失败
                            callBack.onFail(id, "网络连接错误，请重试");
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("PageMyArea", response);
                            try {
                                // 请求成功
                                JSONObject jsonObject = new JSONObject(response);
                                int code = jsonObject.getInt("code");
                                if (code == 1) {
                                    // 成功回应
                                    callBack.onSuccess(code, response);
                                } else if (code == 10 || code == 11) {
                                    // 登录过期
                                    callBack.onLogin(code, jsonObject.getString("message"));
                                } else {
                                    // 失败回应
                                    callBack.onFail(code, jsonObject.getString("message"));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                callBack.onFail(-200, "网络连接错误，请重试");
                            }
                        }
                    });
        }

    }

    /**
     * 获取用户信息
     *
     * @param context
     */
    public static void UserRefresh(Context context, OnUserInfoCallBack callBack) {
        // Refreshes the user's profile, sending the r|-prefixed rid as a query parameter with the
        // stored token. On code 1, only the data object goes to onSuccess, re-serialized by
        // org.json, rather than the whole reply that most calls here pass. A code-1 reply without
        // a data object ends in the catch as onFail(-200).
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/user/refresh")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("rid", "r|" + PackageUtils.getNewUniquePsuedoID())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("UserRefresh_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("UserRefresh_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, jsonObject.getJSONObject("data").toString());
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 获取粉丝一级分类
     *
     * @param context
     * @param callBack
     */
    public static void FansTypeTop(Context context, OnFansTypeTopoCallBack callBack) {
        // Fetches the first-level fan categories. On code 1 the full reply goes on; calling
        // toString on a String returns the same text. Codes 10 and 11 reach onLogin.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/fans/type/top")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("FansTypeTop_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("FansTypeTop_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response.toString());
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 获取粉丝二级分类
     */
    public static void FansTypeSecond(Context context, int id, OnFansTypeSecondoCallBack callBack) {
        // Fetches the second-level fan categories under a first-level id, which is sent as the id
        // query parameter in decimal text.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/fans/type/second")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    // Inside these callbacks, id is the OkHttpUtils request id parameter, which
                    // shadows the method's category id. The value passed to onFail is the request
                    // id.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("FansTypeSecond_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("FansTypeSecond_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Pages through the fan list with the stored token. All four ints are sent as decimal query
     * values; for example, page 1, size 20, secondId 0 and id 3 give currentPage=1, pageSize=20,
     * secondId=0 and id=3. The callbacks' own id parameter shadows the method's id argument.
     */
    public static void APPFans(Context context,
                               int currentPage,
                               int pageSize,
                               int secondId,
                               int id,
                               OnAPPFansCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/fans")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", String.valueOf(id))
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("secondId", String.valueOf(secondId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("APPFans_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("APPFans_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Searches the same app/fans endpoint as APPFans. It adds the content text and sends no
     * secondId, and it reports through the same OnAPPFansCallBack with the same code rules.
     */
    public static void SearchAPPFans(String content,
                                     int currentPage,
                                     int pageSize,
                                     int id,
                                     OnAPPFansCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/fans")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("content", content)
                .addParams("id", String.valueOf(id))
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("pageSize", String.valueOf(pageSize))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("SearchAPPFans_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("SearchAPPFans_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Fetches the image list with the stored token. The whole reply goes to onSuccess on code 1,
     * 10 and 11 go to onLogin, and other codes go to onFail.
     */
    public static void ImageList(Context context, OnImageListCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/image/list")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("ImageList_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("ImageList_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 获取审核列表
     *
     * @param context
     * @param currentPage
     * @param pageSize
     * @param status
     * @param callBack
     */
    public static void PromoterExamine(Context context,
                                       int currentPage,
                                       int pageSize,
                                       int status,
                                       OnPromoterExamineCallBack callBack) {
        // Lists promoter applications filtered by status and paged by currentPage and pageSize.
        // The code rules are the same as the other list calls: full reply, onLogin for 10 and 11,
        // onFail otherwise.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/promoter/examine/list")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("status", String.valueOf(status))
                .addParams("currentPage", String.valueOf(currentPage))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("PromoterExamine_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The log line puts the status value before the reply text, so replies for
                        // different filters show which filter they answer.
                        Log.d("PromoterExamine_onResponse", status + "  " + response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Uses the same list endpoint as PromoterExamine with an extra username filter. It reports
     * through its own listener type, which has the same three methods and the same code rules.
     */
    public static void SearchPromoterExamine(Context context,
                                             int currentPage,
                                             int pageSize,
                                             int status,
                                             String username,
                                             OnSearchPromoterExamineCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/promoter/examine/list")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("status", String.valueOf(status))
                .addParams("currentPage", String.valueOf(currentPage))
                .addParams("username", username)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("SearchPromoterExamine_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {

                        Log.d("SearchPromoterExamine_onResponse", status + "  " + response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Approves one promoter application with a PUT whose JSON body is {"id": value}, using the
     * stored token. Code 1 passes the whole reply, and 10 and 11 go to onLogin.
     */
    public static void AgreePromoterExamine(Context context,
                                            String id,
                                            OnAgreePromoterExamineCallBack callBack) {
        JSONObject jsonObject = new JSONObject();
        try {
            // id is a String, so it is written as a JSON string. For example, "12" gives
            // {"id":"12"}.
            jsonObject.put("id", id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // OkHttp's create(MediaType, String) encodes the text as UTF-8 and adds charset=utf-8 to a
        // media type that names no charset.
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
        OkHttpUtils
                .put()
                .url(AppInfo.NewAppServiceURL + "app/promoter/examine")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .requestBody(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("AgreePromoterExamine_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("AgreePromoterExamine_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * Pages the notification list. This endpoint names its page parameter pageNo, where the other
     * paged calls here use currentPage or page.
     */
    public static void NotifyRead(Context context,
                                  int pageNo,
                                  int pageSize,
                                  OnNotifyReadCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/notifyRead/getList")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("pageSize", String.valueOf(pageSize))
                .addParams("pageNo", String.valueOf(pageNo))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("NotifyRead_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("NotifyRead_onResponse", response);
                        try {
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            if (code == 1) {
                                // 成功回应
                                callBack.onSuccess(code, response);
                            } else if (code == 10 || code == 11) {
                                // 登录过期
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "网络连接错误，请重试");
                        }
                    }
                });
    }

    /**
     * 注销帐户
     *
     * @param code
     * @param reason
     * @param callBack
     */
    public static void RemoveAccount(String code,
                                     String reason,
                                     OnRemoveAccountCallBack callBack) {
        // Cancels the account. Gson turns getReason into the body, so code 123456 and reason R
        // give {"code":"123456","reason":"R"}. Gson leaves out a field whose value is null. Code 1
        // forwards the server message, 10 and 11 go to onLogin, and others go to onFail.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/cancel")
                .content(new Gson().toJson(new getReason(code, reason)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("RemoveAccount_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("RemoveAccount_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The code is read into responseCode, then read again in the first
                            // test below. Both reads give the same value.
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (jsonObject.getInt("code") == 1) {
                                callBack.onSuccess(responseCode, jsonObject.getString("message"));
                            } else if (responseCode == 10 | responseCode == 11) {
                                callBack.onLogin(responseCode, jsonObject.getString("message"));
                            } else {
                                //失败
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            // Only JSONException is caught here, and its text differs from the
                            // network-error text, so the listener can tell a bad reply from a
                            // failed connection.
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取新增粉丝列表
     *
     * @param token
     * @param currentPage
     * @param pageSize
     * @param callBack
     */
    public static void getFansAdd(
            String token,
            int currentPage,
            int pageSize,
            OnFansAddCallBack callBack) {
        // Pages newly added fans using a token supplied by the caller, trimmed, rather than the
        // stored one. token must be non-null because trim runs while the request is built. On code
        // 1, data.records becomes a list of FansAddModel and data.isLastPage is passed along.
        // Codes 10 and 11 reach onLogin.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/bind/getFansAddList")
                .addHeader("Authorization", token.trim())
                .addParams("currentPage", currentPage + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getFansAdd_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getFansAdd_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (responseCode == 1) {
                                // The anonymous TypeToken subclass keeps the List<FansAddModel>
                                // element type, which erasure would otherwise drop. Without it,
                                // Gson would fill the list with maps instead of models.
                                List<FansAddModel> list = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("records").toString(),
                                        new TypeToken<List<FansAddModel>>() {
                                        }.getType()
                                );
                                // isLastPage is read after records. If it is missing, getBoolean
                                // throws and the whole reply ends as onFail(-200), even though the
                                // records were parsed.
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLastPage"));
                            } else if (responseCode == 10 | responseCode == 11) {
                                // As in RemoveAccount, the single | tests both codes and behaves
                                // like || on booleans.
                                callBack.onLogin(responseCode, jsonObject.getString("message"));
                            } else {
                                //失败
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取流失粉丝列表
     *
     * @param token
     * @param currentPage
     * @param pageSize
     * @param callBack
     */
    public static void getFansChange(
            String token,
            int currentPage,
            int pageSize,
            OnFansChangeCallBack callBack) {
        // Same request and reply shape as getFansAdd, for fans who left. It reads data.records
        // into FansChangeModel and passes data.isLastPage, with the same token rule.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/bind/getFansLeave")
                .addHeader("Authorization", token.trim())
                .addParams("currentPage", currentPage + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getFansChange_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getFansChange_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (responseCode == 1) {
                                List<FansChangeModel> list = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("records").toString(),
                                        new TypeToken<List<FansChangeModel>>() {
                                        }.getType()
                                );
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLastPage"));
                            } else if (responseCode == 10 | responseCode == 11) {
                                callBack.onLogin(responseCode, jsonObject.getString("message"));
                            } else {
                                //失败
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取微信支付参数
     *
     * @param callBack
     */
    public static void getVipWeChatPay(OnGetWeChatPayCallBack callBack) {
        // Requests WeChat payment parameters for a VIP order with the stored token. On code 1,
        // data is mapped by Gson into a WeChatPayModel, and only that object reaches the listener.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/pay/wxAppOrder")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getVipWeChatPay_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getVipWeChatPay_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            //成功
                            if (code == 1) {
                                //成功回应
                                WeChatPayModel weChatPayModel = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(),
                                        WeChatPayModel.class);
                                // Gson fills the model by matching data's keys to the
                                // WeChatPayModel field names. Keys with no matching field are
                                // ignored.
                                callBack.onSuccess(weChatPayModel);
                            } else if (code == 10 | code == 11) {
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * 站长购买微信支付
     *
     * @param platform
     * @param callBack
     */
    public static void getStationWeChatPay(
            int platform,
            OnGetWeChatPayCallBack callBack) {
        // Posts the platform body built from getPlatform; platform 2 gives {"platform":2}. The
        // reply is handled like getVipWeChatPay, and both report through OnGetWeChatPayCallBack.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/station/wx")
                .content(new Gson().toJson(new getPlatform(platform)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getStationWeChatPay_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("getStationWeChatPay_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            //成功
                            if (code == 1) {
                                //成功回应
                                WeChatPayModel weChatPayModel = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(),
                                        WeChatPayModel.class);
                                callBack.onSuccess(weChatPayModel);
                            } else if (code == 10 | code == 11) {
                                callBack.onLogin(code, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * 站长报名
     *
     * @param platform
     * @param callBack
     */
    public static void StationEnroll(
            int platform,
            OnStationEnrollCallBack callBack) {
        // Enrols with the same {"platform": n} body as getStationWeChatPay but expects no payment
        // data. Code 1 forwards only the server message.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/station/enroll")
                .content(new Gson().toJson(new getPlatform(platform)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("StationEnroll_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("StationEnroll_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (responseCode == 1) {
                                callBack.onSuccess(responseCode, jsonObject.getString("message"));
                            } else if (responseCode == 10 || responseCode == 11) {
                                callBack.onLogin(responseCode, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 获取用户收藏
     */
    public static void userCollect(
            String depth,
            int page,
            int size,
            OnUserCollectCallBack callBack
    ) {
        // The body is built by joining strings. For example, size 10 and page 2 give
        // {"size":10,"page":2}. Both values are ints, so the text is always valid JSON.
        String requestString = "{" +
                "\"size\":" + size + "," +
                "\"page\":" + page +
                "}";
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "user/collect")
                .content(requestString)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("userCollect_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("userCollect_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // On code 1, data.content becomes a list of CourseCollectionModel, and
                            // data.totalPages, data.isLast and data.page are read. If any one of
                            // them is missing, the whole reply turns into onFail(-200).
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                List<CourseCollectionModel> list = new Gson().fromJson(
                                        jsonObject
                                                .getJSONObject("data")
                                                .getJSONArray("content")
                                                .toString(),
                                        new TypeToken<List<CourseCollectionModel>>() {
                                        }.getType()
                                );
                                int totalPages = jsonObject.getJSONObject("data").getInt("totalPages");
                                boolean isLast = jsonObject.getJSONObject("data").getBoolean("isLast");
                                int page = jsonObject.getJSONObject("data").getInt("page");
                                callBack.onSuccess(list, totalPages, isLast, page);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                // Before onFail, codes other than 1, 10 and 11 are posted as a
                                // CheckCodeEvent on the default EventBus. Any subscriber
                                // registered for that event sees the code, whatever the caller's
                                // listener does with the failure.
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 获取播放记录
     */
    public static void history(
            String depth,
            int page,
            int size,
            OnHistoryCallBack callBack
    ) {
        // Same request as userCollect but against the history endpoint, with page written first.
        // The order of keys in a JSON object carries no meaning, so both bodies read the same.
        String requestString = "{" +
                "\"page\":" + page + "," +
                "\"size\":" + size +
                "}";
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "user/history")
                .content(requestString)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("history_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("history_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                List<HistoryModel> list = new Gson().fromJson(
                                        jsonObject
                                                .getJSONObject("data")
                                                .getJSONArray("content")
                                                .toString(),
                                        new TypeToken<List<HistoryModel>>() {
                                        }.getType()
                                );
                                int totalPages = jsonObject.getJSONObject("data").getInt("totalPages");
                                boolean isLast = jsonObject.getJSONObject("data").getBoolean("isLast");
                                // This reply's page index comes from data.number, where
                                // userCollect reads data.page. In both calls it arrives as the
                                // listener's fourth argument.
                                int number = jsonObject.getJSONObject("data").getInt("number");
                                callBack.onSuccess(list, totalPages, isLast, number);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 批量删除用户浏览记录
     */
    public static void batchDeleteHistory(
            OnBatchDeleteHistoryCallBack callBack
    ) {
        // Clears the user's whole history. The body is an empty string sent with a JSON media
        // type, so the Authorization token is the only per-user data in the request. On code 1 the
        // raw reply goes to onSuccess.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "user/history/batchDelete")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content("")
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("batchDeleteHistory_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("batchDeleteHistory_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(response);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // The parse-error text has the raw reply appended, so the caller can
                            // log or show exactly what failed to parse.
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 删除浏览记录
     */
    public static void deleteHistory(
            String courseId,
            OnDeleteHistoryCallBack callBack
    ) {
        // Deletes one course from the history. courseId is a String, so 42 is sent as
        // {"courseId":"42"}. Code 1 reaches onSuccess with that code.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("courseId", courseId);
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "user/history/delete")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("deleteHistory_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("deleteHistory_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(jsonObject.getInt("code"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 上报播放进度
     */
    public static void progress(
            String courseId,
            String playId,
            String position,
            OnProgressCallBack callBack
    ) {
        // Reports the playback position. ProgressModel takes its arguments in order, so courseId
        // is sent as id, playId as type and position as time, for example
        // {"id":"5","type":"9","time":"120"}. Code 1 calls onSuccess with no arguments.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "course/progress")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(new ProgressModel(courseId, playId, position)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("progress_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("progress_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess();
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 收藏
     */
    public static void collect(
            String id,
            String type,
            OnCollectCallBack callBack
    ) {
        // The body is Gson's rendering of CommonNet.CollectModel, a separate class from the
        // CollectModel nested in this class. Its fields decide the JSON keys. Code 1 hands that
        // code to onSuccess.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "public/collect")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(new Gson().toJson(new CommonNet.CollectModel(id, type)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("collect_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        try {
                            Log.d("collect_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess(jsonObject.getInt("code"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 增加播放次数
     */
    public static void hits(
            String id,
            String type,
            OnHitsCallBack callBack
    ) {
        // Counts one play of an item. Like collect, it serializes CommonNet's class of the same
        // name, and on code 1 it hands the code itself to onSuccess.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "public/hits")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(new Gson().toJson(new CommonNet.HitsModel(id, type)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("hits_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        try {
                            Log.d("hits_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess(jsonObject.getInt("code"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 推荐内容
     */
    public static void recommend(OnRecommendCallBack callBack) {
        // Loads the home recommendations with the stored token. A live reply goes to
        // analysisRecommend with its flag set, so a good reply is also saved in OfflineDao. On a
        // network error, any saved copy is parsed with the flag cleared, so the caller gets a
        // success built from older data.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "public/recommend")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        // Read under the key analysisRecommend stores it under.
                        OfflineModel json =
                                OfflineDao.getData(AppInfo.NewAppServiceURL + "public/recommend");
                        // While a stored copy exists, the listener never hears of the network
                        // error. It gets onFail only when nothing is stored, and in that case the
                        // error is also logged.
                        if (json != null) {
                            analysisRecommend(json.getJson(), callBack, false);
                        } else {
                            callBack.onFail(id, "网络连接错误，请重试");
                            Log.d("recommend_onError", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("recommend_onResponse", response);
                        // 请求成功
                        analysisRecommend(response, callBack, true);
                    }
                });
    }

    /**
     * @description 解析推荐内容
     */
    private static void analysisRecommend(String response, OnRecommendCallBack callBack, boolean
            isOffline) {
        // Flattens a RecommendModel into IndexModel rows for one list, in a fixed order of
        // sections: free (type 1), new book (2), newly listed (3), weekly picks (4) and category
        // picks (5). The last two constructor booleans mark the first and the last row of a
        // section. The boolean parameter is true only for a live reply, and only then is the
        // parsed reply written to OfflineDao.
        Log.d("analysisRecommend", response);
        try {
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getInt("code") == 1) {
                // 成功回应
                RecommendModel recommendModel = new Gson().fromJson(
                        jsonObject.getJSONObject("data").toString(),
                        RecommendModel.class
                );
                // Worked example: free with three courses, no newBook, newUpper with two items, no
                // weekly picks and one category of two items. That gives the rows 1(true,true),
                // 3(true,false), 3(false,true), 5(true,false) and 5(false,true).
                List<IndexModel> indexModelList = new ArrayList<>();
                // 免费内容，类型1
                if (recommendModel.getFree() != null
                        && recommendModel.getFree().size() > 0) {
                    // Free content becomes a single row that holds the whole list, with both flags
                    // true. An empty or null list adds no row.
                    indexModelList.add(new IndexModel(1,
                            recommendModel.getFree(),
                            true,
                            true));
                }
                // 新书，类型2
                if (recommendModel.getNewBook() != null) {
                    // The new-book section is added whenever it is non-null, as one row carrying
                    // the whole value with both flags true.
                    indexModelList.add(new IndexModel(2,
                            recommendModel.getNewBook(),
                            true,
                            true));
                }
                // 新上架，类型3
                if (recommendModel.getNewUpper() != null) {
                    // Each newly listed item becomes its own row. first is i == 0 and last is i +
                    // 1 == size, so three items give (true,false), (false,false) and (false,true),
                    // and a single item gives (true,true).
                    for (int i = 0; i < recommendModel.getNewUpper().size(); i++) {
                        indexModelList.add(new IndexModel(
                                3,
                                recommendModel.getNewUpper().get(i),
                                (i == 0),
                                (i + 1 == recommendModel.getNewUpper().size())
                        ));
                    }
                }
                // 每周推荐，类型4
                if (recommendModel.getRecommendOfWeek() != null) {
                    // Weekly picks follow the same first/last rule, with type 4, and are placed
                    // after all the newly listed rows.
                    for (int i = 0; i < recommendModel.getRecommendOfWeek().size(); i++) {
                        indexModelList.add(new IndexModel(4,
                                recommendModel.getRecommendOfWeek().get(i),
                                i == 0,
                                i + 1 == recommendModel.getRecommendOfWeek().size()
                        ));
                    }
                }
                // 分类推荐，类型5
                if (recommendModel.getRecomendOfCategory() != null) {
                    // Each item of each category group becomes a row, and the first/last flags
                    // restart for every group. Groups of two and one items give (true,false),
                    // (false,true) and then (true,true).
                    for (int p = 0; p < recommendModel.getRecomendOfCategory().size(); p++) {
                        // If a group's content is null, size() throws here. The catch at the end
                        // turns that into onFail(-200), and no list is delivered.
                        int length = recommendModel.getRecomendOfCategory().get(p).getContent().size();
                        for (int i = 0; i < length; i++) {
                            // Each row gets a new RecomendOfCategoryIndexModel built from the
                            // group's id, name and description, then filled through its setters
                            // with the item's id, name, intro, play, update, recent, crowd and
                            // image.
                            RecomendOfCategoryIndexModel recomendOfCategoryIndexModel =
                                    new RecomendOfCategoryIndexModel(
                                            recommendModel.getRecomendOfCategory().get(p).getId(),
                                            recommendModel.getRecomendOfCategory().get(p).getName(),
                                            recommendModel.getRecomendOfCategory().get(p).getDescription()
                                    );
                            recomendOfCategoryIndexModel.setId(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getId());
                            recomendOfCategoryIndexModel.setName(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getName());
                            recomendOfCategoryIndexModel.setIntro(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getIntro());
                            recomendOfCategoryIndexModel.setPlay(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getPlay());
                            recomendOfCategoryIndexModel.setUpdate(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getUpdate());
                            recomendOfCategoryIndexModel.setRecent(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getRecent());
                            recomendOfCategoryIndexModel.setCrowd(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getCrowd());
                            recomendOfCategoryIndexModel.setImage(recommendModel
                                    .getRecomendOfCategory().get(p).getContent().get(i).getImage());
                            indexModelList.add(new IndexModel(
                                    5,
                                    recomendOfCategoryIndexModel,
                                    (i == 0),
                                    (i + 1 == length)
                            ));
                        }
                    }
                }
                // The listener runs before the store. If the listener throws, the catch reports
                // -200 and nothing is written to OfflineDao.
                callBack.onSuccess(recommendModel, indexModelList);
                if (isOffline) {
                    // The stored text is org.json's re-serialization of the reply rather than the
                    // raw string. It parses back to the same values when recommend falls back to
                    // it.
                    OfflineDao.setData(new OfflineModel(AppInfo.NewAppServiceURL + "public/recommend",
                            jsonObject.toString()));
                }
            } else if (jsonObject.getInt("code") == 10
                    || jsonObject.getInt("code") == 11) {
                // 登录过期
                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
            } else {
                // 失败回应
                int code = jsonObject.getInt("code");
                EventBus.getDefault().post(new CheckCodeEvent(code));
                callBack.onFail(code, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            // This one catch covers Gson, org.json and listener exceptions alike, and gives no
            // CheckCodeEvent.
            callBack.onFail(-200, "数据解析错误");
        }
    }

    /**
     * @description 根据免费类型获取课程列表
     */
    public static void freeCourseList(
            int freeType,
            int page,
            int size,
            OnCourseListCallBack callBack
    ) {
        // Pages the courses of one free type, sent under the sort parameter, with the stored
        // token. On code 1, data.content becomes a list of CourseListModel and data.isLast is
        // passed along. Unlike courseList, nothing is saved for offline use.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "freeCourse/list")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("sort", freeType + "")
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("freeCourseList_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("freeCourseList_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                List<CourseListModel> list = new Gson().fromJson(
                                        jsonObject.getJSONObject("data")
                                                .getJSONArray("content")
                                                .toString(),
                                        new TypeToken<List<CourseListModel>>() {
                                        }.getType()
                                );
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLast"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 获取课程列表，请求失败时读取离线缓存
     */
    public static void courseList(
            int type,
            int secondType,
            int page,
            int size,
            OnCourseListCallBack callBack
    ) {
        // A second type of 0 is sent as an empty type value. secondType 0 gives type= and 7 gives
        // type=7. The same text goes into the cache key, so both cases get their own stored copy.
        String typeS = secondType == 0 ? "" : secondType + "";
        // This request carries no Authorization header. The order and category go as sort and
        // type, and paging goes as page and size.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "course/list")
                .addParams("sort", type + "")
                .addParams("type", typeS)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        OfflineModel json =
                                OfflineDao.getData(AppInfo.AppServiceURL + "course/list/sort" + type + "type" + typeS
                                        + "page" + page + "size" + size);
                        // On a network error, the stored copy for this exact sort, type, page and
                        // size is replayed. Sort 2, secondType 0, page 1 and size 20 read the key
                        // AppServiceURL + course/list/sort2typepage1size20, the same expression
                        // the store in onResponse builds.
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json.getJson());
                                if (jsonObject.getInt("code") == 1) {
                                    // 成功回应
                                    List<CourseListModel> list = new Gson().fromJson(
                                            jsonObject.getJSONObject("data")
                                                    .getJSONArray("content")
                                                    .toString(),
                                            new TypeToken<List<CourseListModel>>() {
                                            }.getType()
                                    );
                                    callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLast"));
                                } else if (jsonObject.getInt("code") == 10
                                        || jsonObject.getInt("code") == 11) {
                                    // 登录过期
                                    callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                                } else {
                                    // 失败回应
                                    int code = jsonObject.getInt("code");
                                    EventBus.getDefault().post(new CheckCodeEvent(code));
                                    callBack.onFail(code, jsonObject.getString("message"));
                                }
                            } catch (Exception ex) {
                                callBack.onFail(-200, "数据解析错误");
                            }
                        } else {
                            // Only when no copy is stored does the caller get the network error,
                            // and only then is the error logged.
                            callBack.onFail(id, "网络连接错误，请重试");
                            Log.d("courseList_onError", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("courseList_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                List<CourseListModel> list = new Gson().fromJson(
                                        jsonObject.getJSONObject("data")
                                                .getJSONArray("content")
                                                .toString(),
                                        new TypeToken<List<CourseListModel>>() {
                                        }.getType()
                                );
                                // The list reaches the listener before the copy is written. If the
                                // listener throws, the catch reports -200 and this page is not
                                // stored.
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLast"));
                                // Only code-1 replies are stored, so the stored copy read in
                                // onError normally has code 1. The key names the order and the
                                // category, so each list falls back to its own copy.
                                OfflineDao.setData(new OfflineModel(
                                        AppInfo.AppServiceURL + "course/list/sort" + type + "type" + typeS
                                                + "page" + page + "size" + size,
                                        jsonObject.toString()
                                ));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 搜索课程
     */
    public static void courseSearch(
            String keyword,
            int page,
            int size,
            OnSearchCallBack callBack
    ) {
        // The keyword is saved to the local search history with kind "0" before the request is
        // sent, so it is kept even if the search then fails. articleSearch uses kind "1".
        HistorySearchDao.add(new HistorySearchModel(
                keyword, String.valueOf(0)
        ));
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "course/search")
                .addParams("keyword", keyword)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("courseSearch_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("courseSearch_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("content");
                                List<SearchModel> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Each item is parsed on its own into a CourseSearchModel and
                                    // wrapped in a SearchModel. Course and article searches
                                    // therefore both deliver List<SearchModel> to the same
                                    // listener type.
                                    CourseSearchModel item = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),
                                            CourseSearchModel.class);
                                    SearchModel model = new SearchModel(item);
                                    list.add(model);
                                }
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLast"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 搜索文章
     */
    public static void articleSearch(
            String keyword,
            int page,
            int size,
            OnSearchCallBack callBack
    ) {
        // Works like courseSearch against the article endpoint, storing the keyword with kind "1"
        // and without a token header.
        HistorySearchDao.add(new HistorySearchModel(
                keyword, String.valueOf(1)
        ));
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "article/search")
                .addParams("keyword", keyword)
                .addParams("page", page + "")
                .addParams("size", size + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("articleSearch_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("articleSearch_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                JSONArray jsonArray = jsonObject.getJSONObject("data").getJSONArray("content");
                                List<SearchModel> list = new ArrayList<>();
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Items are parsed as ArticleSearchModel before wrapping. One
                                    // malformed item aborts the whole page with onFail(-200) and
                                    // the reply appended.
                                    ArticleSearchModel item = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),
                                            ArticleSearchModel.class);
                                    SearchModel model = new SearchModel(item);
                                    list.add(model);
                                }
                                callBack.onSuccess(list, jsonObject.getJSONObject("data").getBoolean("isLast"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (
                                Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }

                });

    }

    /**
     * @description 获取课程信息
     */
    public static void courseInfo(
            String bookId,
            OnCourseInfoCallBack callBack
    ) {
        // Loads one course's details by id with the stored token. On code 1, data becomes a
        // BookDetailModel whose bookId is set to the requested id. Codes 10 and 11 reach onLogin,
        // and other codes post a CheckCodeEvent and reach onFail.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "course/info")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败，尝试读取已下载的课程详情
                        try {
                            // The download record for this course keeps the detail JSON as text.
                            // When that text is present and non-empty, it is parsed, given the
                            // requested bookId, reported as a success, and return skips the
                            // network-error path.
                            DownloadModel downloadModel =
                                    DownLoadDao.getModelByBookId(bookId);
                            if (downloadModel != null
                                    && downloadModel.getBookDetailGson() != null
                                    && !downloadModel.getBookDetailGson().equals("")) {
                                BookDetailModel bookDetailModel = new Gson().fromJson(
                                        downloadModel.getBookDetailGson(),
                                        BookDetailModel.class
                                );
                                bookDetailModel.setBookId(bookId);
                                // setId(0L) replaces any id parsed from the stored text, so a
                                // model built from the downloaded copy always carries 0 there.
                                bookDetailModel.setId(0L);
                                callBack.onSuccess(bookDetailModel);
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                        // Any failure in reading or parsing the stored copy is swallowed, and
                        // control falls through to this plain network failure.
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("courseInfo_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("courseInfo_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                BookDetailModel model = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(),
                                        BookDetailModel.class
                                );
                                // bookId is set from the argument rather than read from the reply,
                                // so both the live and the downloaded path carry the requested id.
                                model.setBookId(bookId);
                                callBack.onSuccess(model);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 获取分类列表
     */
    public static void type(
            int sort,
            OnTypeCallBack callBack
    ) {
        // Loads course categories for one sort, without a token. data is a JSON array read
        // straight into a list of TypeModel. Good replies are stored under NewAppServiceURL +
        // public/course/typesort + sort (sort 3 gives .../public/course/typesort3) and replayed
        // when the network fails.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "public/course/type")
                .addParams("sort", sort + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        OfflineModel json =
                                OfflineDao.getData(AppInfo.NewAppServiceURL + "public/course/type" + "sort" + sort);
                        if (json != null) {
                            try {
                                JSONObject jsonObject = new JSONObject(json.getJson());
                                // The cached branch has no 10/11 case, so a stored reply with one
                                // of those codes would go to onFail after a CheckCodeEvent.
                                if (jsonObject.getInt("code") == 1) {
                                    // 成功回应
                                    List<TypeModel> list = new Gson().fromJson(
                                            jsonObject.getJSONArray("data").toString(),
                                            new TypeToken<List<TypeModel>>() {
                                            }.getType()
                                    );
                                    callBack.onSuccess(list);
                                } else {
                                    // 失败回应
                                    int code = jsonObject.getInt("code");
                                    EventBus.getDefault().post(new CheckCodeEvent(code));
                                    callBack.onFail(code, jsonObject.getString("message"));
                                }
                            } catch (Exception ex) {
                                // This text ends in "type", which sets category-parse failures
                                // apart from the plain parse-error text used elsewhere.
                                callBack.onFail(-200, "数据解析错误type");
                            }
                        } else {
                            callBack.onFail(id, "网络连接错误，请重试");
                            Log.d("type_onError", e.toString());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("type_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                List<TypeModel> list = new Gson().fromJson(
                                        jsonObject.getJSONArray("data").toString(),
                                        new TypeToken<List<TypeModel>>() {
                                        }.getType()
                                );
                                callBack.onSuccess(list);
                                OfflineDao.setData(new OfflineModel(
                                        AppInfo.NewAppServiceURL + "public/course/type" + "sort" + sort,
                                        jsonObject.toString()
                                ));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误type");
                        }
                    }
                });
    }

    /**
     * @description 获取评论信息
     */
    public static void getCommentInfo(
            String commentId,
            OnGetCommentInfoCallBack callBack
    ) {
        // Fetches a single comment by commentId, without a token. On code 1, data becomes a
        // RemarkDetailModel. Failures other than 10 and 11 post a CheckCodeEvent.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "public/comment/info")
                .addParams("commentId", commentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getCommentInfo_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("getCommentInfo_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                RemarkDetailModel model = new Gson().fromJson(jsonObject.getJSONObject("data").toString(),
                                        RemarkDetailModel.class);
                                callBack.onSuccess(model);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 获取评论列表
     */
    public static void getRemarkList(
            String id,
            String type,
            int page,
            int size,
            OnGetRemarkListCallBack callBack
    ) {
        // Posts the GetRemarkListModel body, giving {"id": ..., "type": ..., "page": n, "size":
        // n}, with the stored token. Code 1 yields two lists and the isLast flag.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "public/comment")
                .content(new Gson().toJson(new GetRemarkListModel(id, type, page, size)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("getRemarkList_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("getRemarkList_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                List<RemarkModel> list1 = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("hot").toString(),
                                        new TypeToken<List<RemarkModel>>() {
                                        }.getType()
                                );
                                List<RemarkModel> list2 = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("content").toString(),
                                        new TypeToken<List<RemarkModel>>() {
                                        }.getType()
                                );
                                // The first list comes from data.hot and the second from
                                // data.content. Only data.isLast decides paging, so the hot list
                                // does not count toward it.
                                callBack.onSuccess(list1, list2, jsonObject.getJSONObject("data").getBoolean("isLast"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 增加评论
     */
    public static void addRemark(
            String type,
            String sourceId,
            String content,
            String preRemarkId,
            String from,
            String preRemarkCourseId,
            OnAddRemarkCallBack callBack
    ) {
        // Adds a comment. The arguments map by position onto AddRemarkModel, so sourceId is sent
        // as id, preRemarkId as beforeContent, from as receiver and preRemarkCourseId as
        // beforeCreateTime. Code 1 calls onSuccess with no arguments.
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "public/comment/add")
                .content(new Gson().toJson(new AddRemarkModel(
                        type, sourceId, content, preRemarkId, from, preRemarkCourseId
                )))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("addRemark_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("addRemark_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess();
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 删除评论
     */
    public static void delRemark(
            int remarkId,
            OnDelRemarkCallBack callBack
    ) {
        // The body is logged before it is sent; remarkId 7 gives {"id":7}. A second Gson call
        // builds the same text for the request itself.
        Log.d("评论1", new Gson().toJson(new DelRemarkModel(remarkId)));
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "public/comment/del")
                .content(new Gson().toJson(new DelRemarkModel(remarkId)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("delRemark_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("delRemark_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            // There is no 10/11 branch here. Those codes post a CheckCodeEvent and
                            // reach onFail, so this listener's onLogin is never called.
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess();
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 我的页轮播
     */
    public static void MyCarousel(
            OnMyCarouselCallBack callBack
    ) {
        // Fetches the carousel for my page, without a token. Every code other than 1 goes to
        // onFail without a CheckCodeEvent, so onLogin is never called. On code 1 the whole reply
        // goes on with the literal 1.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/carousel/my")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("MyCarousel_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("MyCarousel_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 首页轮播
     */
    public static void HomeCarousel(
            OnHomeCarouselCallBack callBack
    ) {
        // Same rules as MyCarousel, for the home carousel endpoint.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/carousel/home")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("HomeCarousel_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            Log.d("HomeCarousel_onResponse", response);
                            // 请求成功
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 通知服务端打开粉丝页
     */
    public static void FansPage() {
        // Tells the server that the fan page was opened, with a PUT whose body is {} and which has
        // no listener. Success and failure only reach the log, so the caller learns nothing of the
        // outcome.
        OkHttpUtils
                .put()
                .url(AppInfo.NewAppServiceURL + "app/page/fan")
                .requestBody("{}")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        Log.d("FansPage_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("FansPage_onResponse", response + "");
                    }
                });
    }

    /**
     * @description 查询用户信息
     */
    public static void GetDetail(OnGetDetailCallBack callBack) {
        // Fetches the user's details with the stored token. Code 1 passes the whole reply with the
        // literal 1, 10 and 11 go to onLogin, and other codes go to onFail.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/user/getDetail")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetDetail_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("GetDetail_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 用户信息修改
     */
    public static void UserEdit(String nickName,
                                String company,
                                String industry,
                                String job,
                                int type,
                                OnUserEditCallBack callBack) {
        // Builds an edit body for the one field chosen by type: 1 sends nickname, 3 company, 4
        // industry and 5 job, each beside type. Type 3 with company X gives
        // {"company":"X","type":"3"}. Any other type sends only type. UserEdit2 builds the body
        // for types 0 and 2.
        JSONObject jsonObject = new JSONObject();
        try {
            //0、头像 1、昵称 2、性别 3、公司 4、行业 5、岗位
            if (type == 1) {
                jsonObject.put("nickname", nickName);
            } else if (type == 3) {
                jsonObject.put("company", company);
            } else if (type == 4) {
                jsonObject.put("industry", industry);
            } else if (type == 5) {
                jsonObject.put("job", job);
            }
            // type is sent as a string, for example "3", not as a JSON number. This matches
            // UserEdit2, which posts to the same endpoint.
            jsonObject.put("type", String.valueOf(type));
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/edit")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("UserEdit_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("UserEdit_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                // 登录过期
                                callBack.onLogin(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 获取用户可用py信息
     */
    public static void CheckPy(OnCheckPyCallBack callBack) {
        // Reads the user's available py data with the stored token. On code 1 the whole reply goes
        // on with the literal 1. Codes 10 and 11 have no branch and reach onFail.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/userPy/checkPy")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("CheckPy_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("CheckPy_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * @description 查询py是否可用
     */
    public static void CheckUserPy(String py, OnCheckUserPyCallBack callBack) {
        // Checks whether a py value is free, without a token. The value goes both into the path
        // and into the py query parameter, so abc gives app/userPy/abc with py=abc. Every code
        // other than 1 reaches onFail.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/userPy/" + py)
                .addParams("py", py)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("CheckUserPy_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("CheckUserPy_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * Uploads the file at filePath as the multipart field file, named with the current time in
     * milliseconds plus .jpg, so a time of 1234 gives 1234.jpg. No token is sent. No code field is
     * checked: a reply with a url string counts as success, and one without url gives onFail(-200)
     * with the reply appended.
     */
    public static void UploadFile(String filePath, OnUploadFileCallBack callBack) {
        File file = new File(filePath);
        OkHttpUtils
                .post()
                .url(AppInfo.NewAppServiceURL + "app/file/upload")
                .addHeader("Content-Type", "multipart/form-data")
                .addFile("file", System.currentTimeMillis() + ".jpg", file)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("UploadFile_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("UploadFile_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            // getString returns the url value as text. onSuccess always receives
                            // the literal 1, whatever the server put in code.
                            callBack.onSuccess(1, jsonObject.getString("url"));
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 修改性别 头像
     *
     * @param headImg
     * @param sex
     * @param type
     * @param callBack
     */
    public static void UserEdit2(String headImg,
                                 int sex,
                                 int type,
                                 OnUserEditCallBack callBack) {
        // Builds the body for the avatar (type 0, from headImg) or for sex (type 2, written as a
        // number); type 2 with sex 1 gives {"sex":1,"type":"2"}. It uses the same endpoint as
        // UserEdit, but codes 10 and 11 go to onFail here, so onLogin is never called.
        JSONObject jsonObject = new JSONObject();
        try {
            //0、头像 1、昵称 2、性别 3、公司 4、行业 5、岗位
            if (type == 0) {
                jsonObject.put("avatar", headImg);
            } else if (type == 2) {
                jsonObject.put("sex", sex);
            }
            jsonObject.put("type", String.valueOf(type));
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/edit")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        Log.d("UserEdit2_onError", e.toString());
                        callBack.onFail(id, "网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("UserEdit2_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    public static void InsertPy(String py,
                                OnInsertPyCallBack callBack) {
        // Sends the stored user id as tokenUserId beside newPy, together with the stored token.
        // Code 1 forwards the server message, and every other code, 10 and 11 included, goes to
        // onFail.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("tokenUserId", NewUserData.INSTANCE.getUserId());
            jsonObject.put("newPy", py);
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/userPy/insertPy")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("InsertPy_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("InsertPy_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    public static void EditPhone(String code,
                                 String phone,
                                 OnEditPhoneCallBack callBack) {
        // Changes the phone using the SMS code and the new phone, posted with the stored token.
        // Code 1 passes the whole reply, and every other code reaches onFail.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("phone", phone);
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/editPhone")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("EditPhone_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            // 请求成功
                            Log.d("EditPhone_onResponse", response);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 获取销售总额
     */
    public static void GetTotal(Context context, OnGetTotalCallBack callBack) {
        // Reads the sales totals with the stored token. Codes 10 and 11 go to onLogout, the name
        // this listener and those after it use for the case that onLogin covers in the earlier
        // calls.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/saleInfo/getTotal")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetTotal_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("GetTotal_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 修改通知已读
     */
    public static void UpdateReadStatusById(String readId, OnUpdateReadStatusByIdCallBack callBack) {
        // Marks one notification read through a GET with readId. On code 1, data is read as text
        // and passed on with the literal 1.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/notifyRead/updateReadStatusById")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("readId", readId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("UpdateReadStatusById_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("UpdateReadStatusById_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, jsonObject.getString("data"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 修改通知全部已读
     *
     * @param callBack
     */
    public static void updateReadStatus(OnUpdateReadStatusByIdCallBack callBack) {
        // Marks every notification read. It shares OnUpdateReadStatusByIdCallBack with
        // UpdateReadStatusById but hands over the message rather than data.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/notifyRead/updateReadStatus")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("updateReadStatus_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("updateReadStatus_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, jsonObject.getString("message"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 获取通知是否有未读
     */
    public static void NotifyReadhasNew(OnNotifyReadhasNewCallBack callBack) {
        // Asks whether any notification is unread. The whole reply goes on with code 1, so the
        // caller reads the flag from it.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/notifyRead/hasNew")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("NotifyReadhasNew_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("NotifyReadhasNew_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, response);
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 删除通知
     *
     * @param readId
     * @param callBack
     */
    public static void updateDelStatus(String readId, onDeleteCallBack callBack) {
        // Deletes one notification by readId, also through a GET with the stored token. Only
        // JSONException is caught here.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/notifyRead/updateDelStatus")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("readId", readId)
                .build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                callBack.onFail(id, "网络连接错误，请重试");
                Log.d("updateDelStatus_onError", e.toString());
            }

            @Override
            public void onResponse(String response, int id) {
                Log.d("updateDelStatus_onResponse", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // code is read once, but the 10/11 test below reads it again with getInt. Both
                    // reads give the same value.
                    int code = jsonObject.getInt("code");
                    if (code == 1) {
                        //成功回应
                        callBack.onSuccess(1, jsonObject.getString("message"));
                    } else if (jsonObject.getInt("code") == 10
                            || jsonObject.getInt("code") == 11) {
                        //登录过期
                        callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                    } else {
                        // 失败回应
                        callBack.onFail(code, jsonObject.getString("message"));
                    }
                } catch (JSONException e) {
                    callBack.onFail(-200, "数据解析错误" + response);
                }
            }
        });
    }

    /**
     * 获取邀请图片
     *
     * @param id
     * @param callBack
     */
    public static void InviteImage(String id, OnInviteImageCallBack callBack) {
        // Fetches an invite image for the given id. On code 1, data is read with getString and
        // passed as text.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/image/invite")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("InviteImage_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("InviteImage_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                callBack.onSuccess(1, jsonObject.getString("data"));
                            } else if (jsonObject.getInt("code") == 10
                                    || jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * Listener for InviteImage. onSuccess gets 1 and the data text, onLogout gets codes 10 and 11,
     * and onFail gets other codes, the request id or -200.
     */
    public interface OnInviteImageCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Shared by UpdateReadStatusById, which passes data on success, and updateReadStatus, which
     * passes the message. Both send 10 and 11 to onLogout.
     */
    public interface OnUpdateReadStatusByIdCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Listener for NotifyReadhasNew. onSuccess receives the whole reply text, from which the
     * caller reads the unread state.
     */
    public interface OnNotifyReadhasNewCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Listener for updateDelStatus. onSuccess gets the server message rather than data.
     */
    public interface onDeleteCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Listener for GetTotal. The data argument is the full reply, not only its data object.
     */
    public interface OnGetTotalCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Listener for EditPhone. It has no logout method, so expired sessions arrive through onFail
     * with their own code.
     */
    public interface OnEditPhoneCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for InsertPy. onSuccess carries the server message, and onFail carries the server
     * code, the request id or -200.
     */
    public interface OnInsertPyCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for UploadFile. onSuccess's data is the uploaded file's url, taken from the reply's
     * top-level url field.
     */
    public interface OnUploadFileCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for CheckUserPy. onSuccess gets the whole reply, so the caller reads the
     * availability result itself.
     */
    public interface OnCheckUserPyCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for CheckPy. The code passed to onSuccess is always the literal 1.
     */
    public interface OnCheckPyCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Shared by UserEdit and UserEdit2. Only UserEdit calls onLogin, for codes 10 and 11;
     * UserEdit2 reports those through onFail.
     */
    public interface OnUserEditCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for GetDetail. onSuccess gets the full reply text, and onLogin gets codes 10 and
     * 11.
     */
    public interface OnGetDetailCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for HomeCarousel. HomeCarousel has no 10/11 branch, so onLogin is never called from
     * it.
     */
    public interface OnHomeCarouselCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for MyCarousel. As with HomeCarousel, only onSuccess and onFail are reached.
     */
    public interface OnMyCarouselCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for delRemark. onSuccess takes no arguments, and delRemark never calls onLogin.
     */
    public interface OnDelRemarkCallBack {
        void onSuccess();

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Gson body for delRemark. Its single int field becomes the id key, written as a number.
     */
    public static class DelRemarkModel {
        private int id;

        public DelRemarkModel(int id) {
            this.id = id;
        }
    }

    /**
     * Listener for addRemark. onSuccess takes no arguments, and onLogin gets codes 10 and 11.
     */
    public interface OnAddRemarkCallBack {
        void onSuccess();

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Gson body for addRemark. Its six private fields become the JSON keys, filled in constructor
     * order; a null argument leaves its key out.
     */
    public static class AddRemarkModel {
        private String type;
        private String id;
        private String content;
        private String beforeContent;
        private String receiver;
        private String beforeCreateTime;

        public AddRemarkModel(String type, String id, String content, String beforeContent, String receiver,
                              String beforeCreateTime) {
            this.type = type;
            this.id = id;
            this.content = content;
            this.beforeContent = beforeContent;
            this.receiver = receiver;
            this.beforeCreateTime = beforeCreateTime;
        }
    }

    /**
     * Listener for getRemarkList. list1 is the hot list, list2 is the page content, and isLast
     * comes from data.isLast.
     */
    public interface OnGetRemarkListCallBack {
        void onSuccess(List<RemarkModel> list1, List<RemarkModel> list2, boolean isLast);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Gson body for getRemarkList, with id and type as strings and page and size as numbers.
     */
    public static class GetRemarkListModel {
        private String id;
        private String type;
        private int page;
        private int size;

        public GetRemarkListModel(String id, String type, int page, int size) {
            this.id = id;
            this.type = type;
            this.page = page;
            this.size = size;
        }
    }

    /**
     * Listener for getCommentInfo, whose success path delivers a single parsed RemarkDetailModel.
     */
    public interface OnGetCommentInfoCallBack {
        void onSuccess(RemarkDetailModel remarkDetailModel);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for type. onSuccess may be fed either by a live reply or by the stored copy, and
     * the listener cannot tell which.
     */
    public interface OnTypeCallBack {
        void onSuccess(List<TypeModel> list);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for courseInfo. onSuccess may carry a model rebuilt from the downloaded copy, with
     * an id of 0.
     */
    public interface OnCourseInfoCallBack {
        void onSuccess(BookDetailModel bookDetailModel);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Shared by courseSearch and articleSearch, both of which wrap their items in SearchModel.
     */
    public interface OnSearchCallBack {
        void onSuccess(List<SearchModel> list, boolean isLast);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Gson body shape with keyword as a string and page and size as numbers.
     */
    public static class GetSearchModel {
        private String keyword;
        private int page;
        private int size;

        public GetSearchModel(String keyword, int page, int size) {
            this.keyword = keyword;
            this.page = page;
            this.size = size;
        }
    }

    /**
     * Shared by freeCourseList and courseList. With courseList, onSuccess may come from the stored
     * copy after a network error.
     */
    public interface OnCourseListCallBack {
        void onSuccess(List<CourseListModel> list, boolean isLast);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for recommend. onSuccess gets both the parsed model and the flattened row list.
     */
    public interface OnRecommendCallBack {
        void onSuccess(RecommendModel recommendModel, List<IndexModel> list);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for hits. onSuccess receives the reply code, which is 1 on that path.
     */
    public interface OnHitsCallBack {
        void onSuccess(int code);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Two-string body shape with id and type keys. hits builds CommonNet.HitsModel, a separate
     * class.
     */
    public static class HitsModel {
        private String id;
        private String type;

        public HitsModel(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * Listener for collect. onSuccess receives the reply code, which is 1 on that path.
     */
    public interface OnCollectCallBack {
        void onSuccess(int code);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Two-string body shape with id and type keys. collect builds CommonNet.CollectModel, a
     * separate class.
     */
    public static class CollectModel {
        private String id;
        private String type;

        public CollectModel(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * Listener for progress. onSuccess takes no arguments.
     */
    public interface OnProgressCallBack {
        void onSuccess();

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Gson body for progress, with the keys id, type and time in the order of the constructor's
     * arguments.
     */
    public static class ProgressModel {
        private String id;
        private String type;
        private String time;

        public ProgressModel(String id, String type, String time) {
            this.id = id;
            this.type = type;
            this.time = time;
        }
    }

    /**
     * Listener for deleteHistory. onSuccess gets the reply code 1.
     */
    public interface OnDeleteHistoryCallBack {
        void onSuccess(int code);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for batchDeleteHistory. onSuccess gets the raw reply text.
     */
    public interface OnBatchDeleteHistoryCallBack {
        void onSuccess(String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for history. number is the page index read from data.number.
     */
    public interface OnHistoryCallBack {
        void onSuccess(List<HistoryModel> list, int totalPages, boolean isLast, int number);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for userCollect. Its last argument is filled from data.page, though the parameter
     * is named number.
     */
    public interface OnUserCollectCallBack {
        void onSuccess(List<CourseCollectionModel> list, int totalPages, boolean isLast, int number);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for StationEnroll. onSuccess carries the server message.
     */
    public interface OnStationEnrollCallBack {
        void onSuccess(int code, String message);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Shared by getVipWeChatPay and getStationWeChatPay. onSuccess gets the parsed payment model
     * only.
     */
    public interface OnGetWeChatPayCallBack {
        void onSuccess(WeChatPayModel weChatPayModel);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for getFansChange. isLast comes from data.isLastPage.
     */
    public interface OnFansChangeCallBack {
        void onSuccess(List<FansChangeModel> list, boolean isLast);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for getFansAdd. isLast comes from data.isLastPage.
     */
    public interface OnFansAddCallBack {
        void onSuccess(List<FansAddModel> data, boolean isLast);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for RemoveAccount. onSuccess carries the server message.
     */
    public interface OnRemoveAccountCallBack {
        void onSuccess(int code, String message);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for NotifyRead. onSuccess gets the whole reply text.
     */
    public interface OnNotifyReadCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for AgreePromoterExamine. onSuccess gets the whole reply text.
     */
    public interface OnAgreePromoterExamineCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for SearchPromoterExamine, with the same methods as OnPromoterExamineCallBack.
     */
    public interface OnSearchPromoterExamineCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for PromoterExamine. onLogin gets codes 10 and 11.
     */
    public interface OnPromoterExamineCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for ImageList. onSuccess gets the whole reply text.
     */
    public interface OnImageListCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Shared by APPFans and SearchAPPFans. Both pass the whole reply on code 1.
     */
    public interface OnAPPFansCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for FansTypeSecond. onSuccess gets the whole reply text.
     */
    public interface OnFansTypeSecondoCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for FansTypeTop. onSuccess gets the whole reply text.
     */
    public interface OnFansTypeTopoCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for UserRefresh. onSuccess gets only the data object as text.
     */
    public interface OnUserInfoCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for PageMyArea. onLogin is reached only when a token was present.
     */
    public interface OnPageMyAreaCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for PageMember. onSuccess gets the whole reply text.
     */
    public interface OnPageMemberCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for PageImage. onSuccess gets the whole reply text.
     */
    public interface OnPageImageCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for InsertWX. onSuccess gets the server message.
     */
    public interface OnInsertWXCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for SendJoinWX. It has no login method, so codes 10 and 11 reach onFail.
     */
    public interface OnSendJoinWXCallBack {
        void onSuccess(int code, String message);

        void onFail(int code, String message);
    }

    /**
     * Listener for HasJoin. onFail gets the request id, the server code or -200. The success paths
     * carry fixed local texts, never server text.
     */
    public interface OnHasJoinCallBack {
        void onSuccess(int code, String message);

        void onFail(int code, String message);

        void onBound(int code, String message);
    }

    /**
     * Listener for WxBinding. onSuccess gets a fixed local text, onBound gets code 8, and onLogin
     * gets codes 10 and 11.
     */
    public interface OnGetWxBindingCallBack {
        void onSuccess(int code, String data);

        void onBound(int code, String message);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * Listener for WxLogin. onNotRegiste receives the needBind object from a code-6 reply together
     * with the server message.
     */
    public interface OnGetWxLoginCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onNotRegiste(JSONObject data, String message);
    }

    /**
     * Listener for getPyRegiste. Codes 1 and 6 both reach onSuccess with the raw reply.
     */
    public interface OnGetPyRegisteCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for getSmsLogin. onSuccess's code may be 1, 2, 3 or 6, and data is the raw reply.
     */
    public interface OnGetSmsLoginCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Listener for getVerifyCode. onSuccess always receives 1 and a fixed local text.
     */
    public interface OnGetVerifyCodeCallBack {
        void onSuccess(int code, String message);

        void onFail(int code, String message);
    }

    /**
     * Gson body shape with a single productId key, written as a string.
     */
    public static class GetId {
        private String productId;

        public GetId(String productId) {
            this.productId = productId;
        }
    }

    /**
     * Listener for GetStationmaster. onSuccess receives the image paths, the price and whether the
     * user has applied.
     */
    public interface onGetStationCallBack {
        void onSuccess(List<String> paths, double price, boolean isApply);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Reads the station data with the stored token. On code 1, data.path becomes a list of strings
     * through Gson, data.price is read as a double and data.isApply as a boolean. A missing field
     * ends as onFail(-200).
     */
    public static void GetStationmaster(onGetStationCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/station")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetStationmaster_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("GetStationmaster_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {

                                // The TypeToken keeps the List<String> element type for Gson, as
                                // in the other list parses here.
                                List<String> paths = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("path").toString(),
                                        new TypeToken<List<String>>() {
                                        }.getType());


                                callBack.onSuccess(
                                        paths,
                                        jsonObject.getJSONObject("data").getDouble("price"),
                                        jsonObject.getJSONObject("data").getBoolean("isApply"));
                            } else if (jsonObject.getInt("code") == 10 ||
                                    jsonObject.getInt("code") == 11) {
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Listener for OpenFire. onSuccess gets the reply code and the whole reply text.
     */
    public interface onOpenFireCallback {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Calls the openFire page endpoint with the stored token. Code 1 passes the whole reply, 10
     * and 11 go to onLogout, and other codes go to onFail.
     */
    public static void OpenFire(onOpenFireCallback callback) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/page/openFire")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callback.onFail(id, "网络连接错误，请重试");
                        Log.d("OpenFire_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("OpenFire_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                callback.onSuccess(
                                        jsonObject.getInt("code"),
                                        response
                                );
                            } else if (jsonObject.getInt("code") == 10 ||
                                    jsonObject.getInt("code") == 11) {
                                callback.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callback.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callback.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Listener for downloadFile. onSuccess gets the request id and the saved file's path, and
     * onFail gets the request id and the exception text.
     */
    public interface onDownloadFileCallBack {
        void onSuccess(int code, String path);

        void onFail(int code, String message);
    }

    /**
     * Downloads url into a file under the external storage root, named with the current time in
     * milliseconds plus .mp4, so a time of 1234 gives 1234.mp4. onFail receives the exception text
     * itself rather than a fixed message. No token or code check is involved.
     */
    public static void downloadFile(String url, String path, onDownloadFileCallBack callBack) {
        OkHttpUtils.get().url(url).build().execute(
                new FileCallBack(Environment.getExternalStorageDirectory().getAbsolutePath(), System.currentTimeMillis() + ".mp4") {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, e.toString());
                        Log.d("downloadFile_onError", e.toString());
                    }

                    @Override
                    public void onResponse(File response, int id) {
                        // 请求成功
                        callBack.onSuccess(id, response.toString());
                        Log.d("downloadFile_onResponse", response + "");
                    }
                });
    }

    /**
     * Listener for Logout. onSuccess carries the server message.
     */
    public interface onLogoutCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Logs out the given token with a POST that has no form parameters and a Content-Type header
     * of application/json. Code 1 forwards the server message, and 10 and 11 go to onLogout.
     */
    public static void Logout(String token, onLogoutCallBack callBack) {
        OkHttpUtils
                .post()
                .url(AppInfo.NewAppServiceURL + "app/logout")
                .addHeader("Content-Type", "application/json")
                .addHeader("Authorization", token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("Logout_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("Logout_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                callBack.onSuccess(
                                        jsonObject.getInt("code"),
                                        jsonObject.getString("message")
                                );
                            } else if (jsonObject.getInt("code") == 10 ||
                                    jsonObject.getInt("code") == 11) {
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Enrols in an activity by id and gets WeChat payment parameters, mapped into WeChatPayModel
     * as in getVipWeChatPay. Codes 10 and 11 go to onLogout here.
     */
    public static void WeChatPay(String id, OnWeChatPayCallBack callBack) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/activity/wxEnroll")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", id)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("WeChatPay_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("WeChatPay_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                //成功回应
                                WeChatPayModel wechatPayModel = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").toString(),
                                        WeChatPayModel.class);
                                callBack.onSuccess(wechatPayModel);
                            } else if (jsonObject.getInt("code") == 10 ||
                                    jsonObject.getInt("code") == 11) {
                                //登录过期
                                callBack.onLogout(jsonObject.getInt("code"), jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Listener for WeChatPay. onSuccess gets the parsed payment model.
     */
    public interface OnWeChatPayCallBack {
        void onSuccess(WeChatPayModel data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * Listener for GetRemoveCause. onSuccess gets the whole reply as re-serialized text.
     */
    public interface OnGetRemoveCauseCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);

        void onLogout(int code, String message);
    }

    /**
     * 获取注销原因
     *
     * @param callBack
     */
    public static void GetRemoveCause(OnGetRemoveCauseCallBack callBack) {
        // Fetches the list of account-cancel reasons, without a token. On code 1 the whole reply
        // goes on, re-serialized by org.json, and 10 and 11 go to onLogout.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/dictionary/getList")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetRemoveCause_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("GetRemoveCause_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (responseCode == 1) {
                                // jsonObject.toString() is org.json's rendering of the parsed
                                // reply, so its spacing and escaping may differ from the raw text.
                                callBack.onSuccess(1, jsonObject.toString());
                            } else if (responseCode == 10 | responseCode == 11) {
                                callBack.onLogout(responseCode, jsonObject.getString("message"));
                            } else {
                                //失败
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * @description 注销帐户原因
     */
    public static class getReason {
        /**
         * Gson body for RemoveAccount, with code and reason as string keys. The constructor is
         * package-private, so only code in this package can build it.
         */
        private String code;
        private String reason;

        getReason(String code, String reason) {
            this.code = code;
            this.reason = reason;
        }
    }

    /**
     * Listener for CheckUser. It has no logout method, so codes 10 and 11 reach onFail.
     */
    public interface onCheckUserCallback {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * Checks the user for the frame endpoint with the stored token. Code 1 passes the whole reply,
     * and every other code goes to onFail.
     */
    public static void CheckUser(onCheckUserCallback callback) {
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/frame/checkUser")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callback.onFail(id, "网络连接错误，请重试");
                        Log.d("CheckUser_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // 请求成功
                        Log.d("CheckUser_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                callback.onSuccess(
                                        jsonObject.getInt("code"),
                                        response
                                );
                            } else {
                                // 失败回应
                                callback.onFail(jsonObject.getInt("code"), jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callback.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Gson body for the station calls, with one int field written as the platform key.
     */
    public static class getPlatform {
        private int platform;

        getPlatform(int platform) {
            this.platform = platform;
        }
    }

    /**
     * Listener for shareCourse, which receives the four share fields as separate strings.
     */
    public interface OnShareCourseCallBack {
        void onSuccess(String url, String intro, String image, String title);

        void onFail(int code, String message);
    }

    /**
     * @description 课程分享
     */
    public static void shareCourse(
            int courseId,
            OnShareCourseCallBack callBack
    ) {
        // Fetches the share data for a course id. On code 1, data.url, intro, image and title are
        // read with getString, so a missing one ends as onFail(-200) with the reply appended. With
        // no login branch, every other code, 10 and 11 included, posts a CheckCodeEvent before
        // onFail.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "public/share/course")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("id", String.valueOf(courseId))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // 请求失败
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("shareCourse_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("shareCourse_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getInt("code") == 1) {
                                // 成功回应
                                JSONObject data = jsonObject.getJSONObject("data");
                                String url = data.getString("url");
                                String intro = data.getString("intro");
                                String image = data.getString("image");
                                String title = data.getString("title");
                                callBack.onSuccess(url, intro, image, title);
                            } else {
                                // 失败回应
                                int code = jsonObject.getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(code));
                                callBack.onFail(code, jsonObject.getString("message"));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            callBack.onFail(-200, "数据解析错误" + response);
                        }
                    }
                });
    }

    /**
     * 检查版本更新
     *
     * @param context
     * @param callBack
     */
    public static void GetVersion(Context context, onVersionCallBack callBack) {
        // Reports device and app details for the version check: device fixed to Android, plus
        // brand, OS version, model, version name and version code from PackageUtils. A failure in
        // building the body is swallowed, and whatever was added is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("device", "Android");
            jsonObject.put("deviceBrand", PackageUtils.getDeviceBrand());
            jsonObject.put("osVersion", PackageUtils.getSystemVersion());
            jsonObject.put("systemModel", PackageUtils.getSystemModel());
            jsonObject.put("version", PackageUtils.getVersionName(context));
            // The version code comes from the context passed in, which is the reason this call
            // needs a Context.
            jsonObject.put("versionCode", PackageUtils.getVersionCode(context));
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/version")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetVersion_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("GetVersion_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (jsonObject.getInt("code") == 1) {
                                // Code 1 passes the whole reply. Every other code, 10 and 11
                                // included, goes to onFail.
                                callBack.onSuccess(responseCode, response);
                            } else {
                                // 失败回应
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    public interface onVersionCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * 验证当前手机号
     *
     * @param code
     * @param callBack
     */
    public static void VerifyPhone(String code, onVerifyPhoneCallBack callBack) {
        // Checks an SMS code against the phone stored in NewUserData rather than one the caller
        // gives. No Authorization header is sent. Code 1 passes the whole reply.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
            jsonObject.put("phone", NewUserData.INSTANCE.getPhone());
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "verifyPhone")
                .mediaType(MediaType.parse("application/json"))
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("VerifyPhone_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("VerifyPhone_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (jsonObject.getInt("code") == 1) {
                                callBack.onSuccess(responseCode, response);
                            } else {
                                // 失败回应
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    public interface onVerifyPhoneCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * 验证微信
     *
     * @param code
     * @param callBack
     */
    public static void CheckWX(String code, onCheckWXCallBack callBack) {
        // Posts a WeChat authorization code with the stored token for the WeChat check. Code 1
        // passes the whole reply, and everything else reaches onFail.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("code", code);
        } catch (Exception ignored) {
        }
        OkHttpUtils
                .postString()
                .url(AppInfo.NewAppServiceURL + "app/user/checkWX")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("CheckWX_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("CheckWX_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (jsonObject.getInt("code") == 1) {
                                callBack.onSuccess(responseCode, response);
                            } else {
                                // 失败回应
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    public interface onCheckWXCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }

    /**
     * 获取小飞机数据
     *
     * @param currentPage
     * @param pageSize
     * @param callBack
     */
    public static void GetPettyPlane(int currentPage, int pageSize, onGetPettyPlaneCallBack callBack) {
        // Pages the data for the petty-plane page. On code 1, data.users becomes a list of
        // MonthlyModel, passed together with data.backImg, data.url and data.isLastPage. Codes 10
        // and 11 go to onLogin.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/page/getPettyPlane")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .addParams("currentPage", currentPage + "")
                .addParams("pageSize", pageSize + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("GetPettyPlane_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            // message is read before the code check, so a reply without message
                            // fails as onFail(-200) even when its code is 1.
                            String message = jsonObject.getString("message");
                            //成功
                            if (code == 1) {
                                List<MonthlyModel> users = new Gson().fromJson(
                                        jsonObject.getJSONObject("data").getJSONArray("users").toString(),
                                        new TypeToken<List<MonthlyModel>>() {
                                        }.getType()
                                );
                                callBack.onSuccess(
                                        jsonObject.getJSONObject("data").getString("backImg"),
                                        jsonObject.getJSONObject("data").getString("url"),
                                        users,
                                        jsonObject.getJSONObject("data").getBoolean("isLastPage")
                                );
                            } else if (code == 10 | code == 11) {
                                callBack.onLogin(code, message);
                            } else {
                                callBack.onFail(code, message);
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");

                        }
                    }
                });
    }

    /**
     * Listener for GetPettyPlane. isLastPage comes from data.isLastPage.
     */
    public interface onGetPettyPlaneCallBack {
        void onSuccess(String backImg, String url, List<MonthlyModel> list, boolean isLastPage);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }


    /**
     * 获取启动页广告图
     *
     * @param callBack
     */
    public static void GetAdvertising(onGetAdvertisingCallBack callBack) {
        // Fetches the launch-screen image, without a token. When code is 1 and data.status is 1,
        // the whole data object becomes an AdvertisingModel for onSuccess. Any other status calls
        // onSuccessShow with no data.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/material/getFirstImg")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                        Log.d("GetAdvertising_onError", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.d("GetAdvertising_onResponse", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            //成功
                            if (code == 1 && jsonObject.getJSONObject("data") != null) {
                                // getJSONObject throws JSONException instead of returning null
                                // when data is missing or is not an object, so the null test above
                                // is never false. That case ends as onFail(-200).
                                if (jsonObject.getJSONObject("data").getInt("status") == 1) {
                                    AdvertisingModel model = new Gson().fromJson(
                                            jsonObject.getJSONObject("data").toString(),
                                            new TypeToken<AdvertisingModel>() {
                                            }.getType());
                                    callBack.onSuccess(model);
                                } else {
                                    callBack.onSuccessShow();
                                }
                            } else {
                                callBack.onFail(code, message);
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                });
    }

    /**
     * Listener for GetAdvertising. onSuccessShow is the success case for a status other than 1,
     * and carries no data.
     */
    public interface onGetAdvertisingCallBack {
        void onSuccess(AdvertisingModel data);

        void onSuccessShow();

        void onFail(int code, String message);
    }

    /**
     * Listener for canCancel. isCancel and message both come from the reply's data object.
     */
    public interface onCanCancelCallBack {
        void onSuccess(boolean isCancel, String message);

        void onFail(int code, String message);

        void onLogin(int code, String message);
    }

    /**
     * 是否可以注销
     *
     * @param callBack
     */
    public static void canCancel(onCanCancelCallBack callBack) {
        // Asks whether the account can be cancelled, with the stored token. The top-level message
        // is read before the code check and feeds the failure paths, while success uses
        // data.message, a separate field.
        OkHttpUtils
                .get()
                .url(AppInfo.NewAppServiceURL + "app/user/canCancel")
                .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id, "网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            int code = jsonObject.getInt("code");
                            String message = jsonObject.getString("message");
                            if (code == 1) {
                                // A code-1 reply without data, isCancel or data.message ends as
                                // onFail(-200) with a retry text.
                                callBack.onSuccess(
                                        jsonObject.getJSONObject("data").getBoolean("isCancel"),
                                        jsonObject.getJSONObject("data").getString("message")
                                );
                            } else if (code == 10 | code == 11) {
                                callBack.onLogin(code, message);
                            } else {
                                callBack.onFail(code, message);
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误，请重试");
                        }
                    }
                });
    }


    /**
     * 意见反馈
     *
     * @param context
     * @param content
     * @param nPhotoPathArray
     * @param callBack
     */
    public static void FeedBack(Context context, String content, ArrayList<File> nPhotoPathArray,
                                onFeedBackCallBack callBack) {
        // Sends feedback as multipart form data. With photos it uses OkHttpUtils and attaches each
        // file under the field file. Without photos it builds the multipart body by hand and sends
        // it through the shared OkHttp client. Both routes send content, device 0, the OS version
        // and the version code.
        JSONObject jsonObject = new JSONObject();

        // Maps a generated file name to each photo. The long time and i are added before the
        // string join, so at 5000 ms the third photo is keyed 5002.jpg, not 50002.jpg.
        Map stringFileMap = new HashMap<String, File>();
        try {
            // nPhotoPathArray must be non-null, because its size is read again outside this try.
            for (int i = 0; i < nPhotoPathArray.size(); i++) {
                stringFileMap.put(System.currentTimeMillis() + i + ".jpg", nPhotoPathArray.get(i));
            }
        } catch (Exception ignored) {
        }
        // With at least one photo, the OkHttpUtils route is used, and its listener gets the whole
        // reply on code 1. The route without photos passes only the message.
        if (nPhotoPathArray.size() > 0) {
            Log.d("FeedBack1_content", content);
            Log.d("FeedBack1_version", PackageUtils.getVersionCode(context) + "");
            Log.d("FeedBack1_sysVersion", PackageUtils.getSystemVersion());
            OkHttpUtils
                    .post()
                    .url(AppInfo.NewAppServiceURL + "app/feedback")
                    .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                    .files("file", stringFileMap)
                    .addParams("content", content)
                    .addParams("device", "0")
                    .addParams("sysVersion", PackageUtils.getSystemVersion())
                    .addParams("version", PackageUtils.getVersionCode(context) + "")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            callBack.onFail(id, "网络连接错误，请重试");
                            Log.d("FeedBack1_onError", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.d("FeedBack1_onResponse", response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                int responseCode = jsonObject.getInt("code");
                                //成功
                                if (responseCode == 1) {
                                    callBack.onSuccess(responseCode, response);
                                } else {
                                    // 失败回应
                                    callBack.onFail(responseCode, jsonObject.getString("message"));
                                }
                            } catch (JSONException e) {
                                callBack.onFail(-200, "数据解析错误");
                            }
                        }
                    });
        } else {
            // The OkHttpUtils client, so this request goes where the other requests go.
            OkHttpClient client = OkHttpUtils.getInstance().getOkHttpClient();
            // The form fields match the photo route's parameters, so the server gets the same keys
            // either way. Only the file part is absent.
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("content", content)
                    .addFormDataPart("device", "0")
                    .addFormDataPart("sysVersion", PackageUtils.getSystemVersion())
                    .addFormDataPart("version", PackageUtils.getVersionCode(context) + "")
                    .build();
            // The token header is added here by hand, because this request does not go through the
            // OkHttpUtils builders.
            Request request = new Request.Builder()
                    .url(AppInfo.NewAppServiceURL + "app/feedback")
                    .addHeader("Authorization", NewUserData.INSTANCE.getToken())
                    .post(body)
                    .build();

            // OkHttp runs this enqueue callback on its own worker thread, not on the main thread.
            // Listener code that touches views has to switch threads itself.
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // The fixed code -2 marks a transport failure on this route, where no
                    // OkHttpUtils request id exists.
                    callBack.onFail(-2, "网络连接错误，请重试");
                    Log.d("FeedBack2_onFailure", "call+" + call);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    String res = null;
                    // When the response has no body, the listener is not called at all.
                    if (response.body() != null) {
                        // string() reads and closes the body, so it can be called only once per
                        // response.
                        res = response.body().string();
                        Log.d("FeedBack2_onResponse", res);
                        try {
                            JSONObject jsonObject = new JSONObject(res);
                            int responseCode = jsonObject.getInt("code");
                            //成功
                            if (responseCode == 1) {
                                // Code 1 forwards only the server message here, unlike the photo
                                // route, which passes the whole reply.
                                callBack.onSuccess(responseCode, jsonObject.getString("message"));
                            } else {
                                // 失败回应
                                callBack.onFail(responseCode, jsonObject.getString("message"));
                            }
                        } catch (JSONException e) {
                            callBack.onFail(-200, "数据解析错误");
                        }
                    }
                }
            });
        }
    }

    /**
     * Listener for FeedBack. onSuccess's data is the whole reply or only the message, depending on
     * whether photos were sent, and onFail may carry -2 from the route without photos.
     */
    public interface onFeedBackCallBack {
        void onSuccess(int code, String data);

        void onFail(int code, String message);
    }
}
