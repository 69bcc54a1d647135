/*
 * Sends requests to the app's HTTP backend and to two outside services, and hands each result back
 * through a small per-call callback interface. Each public static method builds one request with
 * OkHttpUtils, sends it asynchronously, and returns at once. Request bodies come from nested model
 * classes serialized by Gson, from JSON text built by hand, or from query and form parameters.
 * Many calls send the token held by UserModelDao as the Authorization header. Backend replies
 * share an envelope whose status.code is 1 on success; in most calls any other code is posted to
 * the default EventBus as a CheckCodeEvent and passed to onFail. Several calls also write local
 * state: user records after login-type replies, sign data, search history, and cached replies in
 * OfflineDao that are replayed when the network call fails.
 */
package com.obnonix.app.Net;

import android.content.Context;
import android.util.Log;

import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.Dao.DownLoadDao;
import com.obnonix.app.Dao.HistorySearchDao;
import com.obnonix.app.Dao.InvitePicDao;
import com.obnonix.app.Dao.OfflineDao;
import com.obnonix.app.Dao.SignModelDao;
import com.obnonix.app.Dao.TypeModel;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Info.AppInfo;
import com.obnonix.app.Model.ArticleSearchModel;
import com.obnonix.app.Model.CheckUpModel;
import com.obnonix.app.Model.CourseCollectionModel;
import com.obnonix.app.Model.CourseSearchModel;
import com.obnonix.app.Model.Event.CheckCodeEvent;
import com.obnonix.app.Model.FoundModel;
import com.obnonix.app.Model.HistoryModel;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.IntegralDetailModel;
import com.obnonix.app.Model.IntegralHelperModel;
import com.obnonix.app.Model.InviteChargeSentenceModel;
import com.obnonix.app.Model.InviteHelperModel;
import com.obnonix.app.Model.InviteListModel;
import com.obnonix.app.Model.IssueContentModel;
import com.obnonix.app.Model.NotificationModel;
import com.obnonix.app.Model.PointsDetailModel;
import com.obnonix.app.Model.QrcodeHelperModel;
import com.obnonix.app.Model.ReadTaskCommentModel;
import com.obnonix.app.Model.ReadTaskCourseModel;
import com.obnonix.app.Model.RecomendOfCategoryIndexModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.RemarkDetailModel;
import com.obnonix.app.Model.RemarkModel;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.Model.SQL.DownloadModel;
import com.obnonix.app.Model.SQL.HistorySearchModel;
import com.obnonix.app.Model.SQL.OfflineModel;
import com.obnonix.app.Model.SQL.SignModel;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Model.SearchModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.Model.UpGradeModel;
import com.obnonix.app.Model.VipProductModel;
import com.obnonix.app.Model.WeChatPayModel;
import com.obnonix.app.Model.WeChatUserModel;
import com.obnonix.app.Model.WonderfulActivitiesModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

import okhttp3.Call;
import okhttp3.MediaType;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static methods and nested static types, so it is never instantiated. Every method
 * returns before its reply arrives, so a caller must act on results only inside the callback it
 * passes in.
 */
public class CommonNet {

    /**
     * 获取会员介绍信息
     */
    public interface OnGetVipIntroCallBack{
        /**
         * Receives the product mapped from data.product and the introduction lines from
         * data.introduction, kept in the order the server sent them.
         */
        void onSuccess(VipProductModel model,List<String> list);
        /**
         * This onFail shape repeats across the file: the code is the library's request id after a
         * transport error, the non-1 status.code with status.message after a rejected reply, or
         * -200 when the reply could not be parsed.
         */
        void onFail(int code,String massage);
    }

    /**
     * 获取会员介绍信息
     * @param callBack 回调
     */
    public static void getVipIntro(final OnGetVipIntroCallBack callBack){
        // A GET with no query parameters. The token is read from UserModelDao while the request is
        // built, so it is whatever getToken returns at that moment. Paths are appended straight
        // onto AppServiceURL, so that base value has to end with a slash.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL +"order/vipIntro")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The int the library passes here is its request id, not an HTTP status.
                        // It is forwarded as the failure code, paired with a fixed retry message.
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            // org.json throws on any missing key or wrong type from here on. The
                            // catch at the end turns that into onFail(-200), so a partial reply
                            // never reaches onSuccess.
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // Both data.product and data.introduction must be present. If the
                                // introduction array is missing, the whole call fails even though
                                // the product parsed.
                                VipProductModel model = new Gson().fromJson(json.getJSONObject("data").getJSONObject("product").toString(),VipProductModel.class);
                                List<String> introductionList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("introduction").toString(), new TypeToken<List<String>>() {}.getType());
                                callBack.onSuccess(model,introductionList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                // The event is posted before onFail, so EventBus subscribers
                                // elsewhere see every non-1 code from this call, even when the
                                // caller's onFail does nothing.
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            // This catch also wraps the callBack.onSuccess call above. An
                            // exception thrown by the caller's own success handler is therefore
                            // followed by an onFail(-200) for the same reply.
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取超级会员介绍信息
     */
    public interface OnGetSVipIntroCallBack{
        void onSuccess(VipProductModel model,List<String> list);
        void onFail(int code,String massage);
    }

    /**
     * 获取超级会员介绍信息
     * @param callBack 回调
     */
    public static void getSVipIntro(final OnGetSVipIntroCallBack callBack){
        // Uses the same endpoint and reply shape as getVipIntro. The only difference is the extra
        // query parameter type=2, so both methods share one parsing path on the client side.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL +"order/vipIntro")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("type","2")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                VipProductModel model = new Gson().fromJson(json.getJSONObject("data").getJSONObject("product").toString(),VipProductModel.class);
                                List<String> introductionList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("introduction").toString(), new TypeToken<List<String>>() {}.getType());
                                callBack.onSuccess(model,introductionList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取发现详情
     */
    public interface OnGetFoundDetailCallBack{
        void onSuccess(FoundModel model);
        void onFail(int code,String massage);
    }

    /**
     * Gson writes private fields under their own names, so this body is {"id":...}. Renaming the
     * field changes the key the server receives.
     */
    public static class GetFoundDetailModel{
        private String id;

        public GetFoundDetailModel(String id) {
            this.id = id;
        }
    }

    /**
     * 获取发现详情
     * @param id 文章id
     * @param callBack 回调
     */
    public static void getFoundDetail(String id,final OnGetFoundDetailCallBack callBack){
        // Posts the article id as a JSON body. The article itself is taken from data.content, not
        // from data.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/found/detail")
                .content(new Gson().toJson(new GetFoundDetailModel(id)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Inside this callback, id is the library's request id. It shadows the
                        // article id parameter of the enclosing method, so that parameter cannot
                        // be reached here.
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                FoundModel model = new Gson().fromJson(json.getJSONObject("data").getJSONObject("content").toString(),FoundModel.class);
                                callBack.onSuccess(model);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取微信支付接口数据
     */
    public interface OnGetWeChatPayCallBack{
        void onSuccess(WeChatPayModel wechatPay);
        void onFail(int code,String massage);
    }

    /**
     * Serialized as {"productId":n}. An int field is always written, so a productId of 0 is sent
     * rather than left out.
     */
    public static class GetWeChatPayModel{
        private int productId;

        public GetWeChatPayModel(int productId) {
            this.productId = productId;
        }
    }

    /**
     * 获取微信支付接口数据
     * @param productId 产品id
     * @param callBack 回调
     */
    public static void getWeChatPay(int productId,final OnGetWeChatPayCallBack callBack){
        // The whole data object is mapped onto WeChatPayModel, not a nested key. Every field the
        // model expects must therefore sit directly under data.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "wx/pay")
                .content(new Gson().toJson(new GetWeChatPayModel(productId)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                WeChatPayModel wechatPay = new Gson().fromJson(json.getJSONObject("data").toString(),WeChatPayModel.class);
                                callBack.onSuccess(wechatPay);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取发现文章列表CallBack
     */
    public interface OnGetFoundCallBack{
        /**
         * isLast is copied straight from data.isLast. It lets the caller stop asking for further
         * pages.
         */
        void onSuccess(List<FoundModel> list,boolean isLast);
        void onFail(int code,String massage);
    }

    /**
     * 获取发现文章列表Model
     */
    public static class GetFoundModel{
        /**
         * page and size are both written into the JSON body under these exact names. Whatever
         * numbers the caller passes are sent unchanged.
         */
        private int page;
        private int size;

        public GetFoundModel(int page, int size) {
            this.page = page;
            this.size = size;
        }
    }

    /**
     * 获取发现文章列表
     * @param page 页码
     * @param callBack 回调
     */
    public static void getFound(int page,int size,final OnGetFoundCallBack callBack){
        // Sends page and size in the JSON body rather than as query parameters. The list comes
        // from data.content; an empty array there gives an empty list, not null.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/found")
                .content(new Gson().toJson(new GetFoundModel(page, size)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<FoundModel> list = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<FoundModel>>() {}.getType());
                                callBack.onSuccess(list,json.getJSONObject("data").getBoolean("isLast"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 忘记密码
     */
    public interface OnForgetPasswordCallBack{
        /**
         * Carries no payload: reaching onSuccess only means status.code was 1.
         */
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 忘记密码Model
     */
    public static class forgetPasswordModel{
        /**
         * The lower-case class name stands as it is. Its three field names become the JSON keys
         * phone, password and code.
         */
        private String phone;
        private String password;
        private String code;

        public forgetPasswordModel(String phone, String password, String code) {
            this.phone = phone;
            this.password = password;
            this.code = code;
        }
    }

    /**
     * 忘记密码
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     * @param callBack 回调
     */
    public static void forgetPassword(String phone,String password,String code,final OnForgetPasswordCallBack callBack){
        // Sent without an Authorization header, so it works before any token is stored. On success
        // the reply body beyond the status is not read.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/forget/password")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(new forgetPasswordModel(phone,password,code)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 提交注册问题回调
     */
    public interface OnAnswerCallBack{
        /**
         * status is the reply's data.status and message is status.message. Both are delivered only
         * when status.code is 1.
         */
        void onSuccess(int status,String message);
        void onFail(int code,String massage);
    }

    /**
     * 注册答题
     * @param body 答题json内容
     * @param callBack 回调
     */
    public static void answer(String body,final OnAnswerCallBack callBack){
        // The caller supplies the whole JSON body, so its shape is not checked on this side. A
        // malformed body can only be rejected by the server, which arrives as a non-1 code or a
        // parse failure.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/register/answer")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .content(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // data.status is a different field from the envelope's
                                // status.code. It is passed to the caller untouched, together with
                                // the envelope message.
                                int status = json.getJSONObject("data").getInt("status");
                                String message = json.getJSONObject("status").getString("message");
                                callBack.onSuccess(status,message);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 提交课程进度callBack
     */
    public interface OnProgressCallBack{
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 提交课程进度Model
     */
    public static class ProgressModel{
        /**
         * All three values are Strings, so Gson writes them as JSON strings. For example, a time
         * of "125" goes out as "time":"125", not as the number 125.
         */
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
     * 提交课程进度
     * @param id 课程id
     * @param type 课程类型
     * @param time 视频时间
     * @param callBack 回调
     */
    public static void progress(String id,String type,String time,final OnProgressCallBack callBack){
        // Only the status code of the reply matters. Its data is never read, so onSuccess has no
        // arguments.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "course/progress")
                .addHeader("Authorization",UserModelDao.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(new ProgressModel(id,type,time)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 收藏callBack
     */
    public interface OnCollectCallBack{
        /**
         * collect is the integer read from data.collect in the reply.
         */
        void onSuccess(int collect);
        void onFail(int code,String massage);
    }

    /**
     * Serialized as {"id":...,"type":...}. With Gson's default settings, a null field is left out
     * of the body entirely instead of being sent as null.
     */
    public static class CollectModel{
        private String id;
        private String type;

        public CollectModel(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * 收藏
     * @param id 课程id
     * @param type 课程类型
     * @param callBack 回调
     */
    public static void collect(String id,String type,final OnCollectCallBack callBack){
        // Posts the course id and type with the stored token. The new collect value from
        // data.collect is handed back so the caller can update its display from the server's
        // answer.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/collect")
                .addHeader("Authorization",UserModelDao.getToken())
                .content(new Gson().toJson(new CollectModel(id,type)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess(json.getJSONObject("data").getInt("collect"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 注册CallBack
     */
    public interface OnRegisterCallBack{
        /**
         * Receives status.message from a successful registration reply.
         */
        void onSuccess(String message);
        void onFail(int code,String massage);
    }

    /**
     * 注册Model
     */
    public static class RegisterModel{
        /**
         * The JSON keys are phone, code and password, taken from the field names.
         */
        private String phone;
        private String code;
        private String password;

        public RegisterModel(String phone, String code, String password) {
            this.phone = phone;
            this.code = code;
            this.password = password;
        }
    }

    /**
     * 注册
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param callBack 回调
     */
    public static void register(String phone,String code,String password,final OnRegisterCallBack callBack){
        // Registration stores nothing locally, unlike login and wxRegister. Only status.message is
        // handed on, and the request goes out without an Authorization header.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/register")
                .content(new Gson().toJson(new RegisterModel(phone,code,password)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess(json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 登录CallBack
     */
    public interface OnLoginCallBack{
        /**
         * hasCourse is the value UserModelDao.login returns after it has been given the new user.
         * message is the server's status.message.
         */
        void onSuccess(boolean hasCourse,String message);
        void onFail(int code,String massage);
    }

    /**
     * 验证码登录model
     */
    public static class LoginModel_code{
        /**
         * Body for code login: {"phone":...,"code":...}.
         */
        private String phone;
        private String code;

        public LoginModel_code(String phone, String code) {
            this.phone = phone;
            this.code = code;
        }
    }

    /**
     * 密码登录model
     */
    public static class LoginModel_password{
        /**
         * Body for password login: {"phone":...,"password":...}.
         */
        private String phone;
        private String password;

        public LoginModel_password(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /**
     * 登录
     * @param phone 手机号
     * @param password 密码
     * @param code 验证码
     * @param type 类型 0=验证码登录 1=密码登录
     * @param callBack 回调
     */
    public static void login(String phone,String password,String code,int type,final OnLoginCallBack callBack){
        // type picks the body: 0 sends phone and code, 1 sends phone and password. Any other value
        // leaves body as the empty string, which is still posted as application/json. The unused
        // credential argument is ignored in either case.
        String body = "";
        switch (type){
            case 0:
                body = new Gson().toJson(new LoginModel_code(phone,code));
                break;
            case 1:
                body = new Gson().toJson(new LoginModel_password(phone,password));
                break;
        }
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/login")
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            // code and message are read up front because both branches need them.
                            // Missing status keys go to the catch like everywhere else.
                            int code = json.getJSONObject("status").getInt("code");
                            String message = json.getJSONObject("status").getString("message");
                            if(code==1){
                                // The whole data object becomes the UserModel. UserModelDao.login
                                // runs before onSuccess, so the stored user is already in place
                                // when the caller reacts.
                                UserModel model = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                //保存model
                                boolean hasCourse = UserModelDao.login(model);
                                callBack.onSuccess(hasCourse,message);
                            }else{
                                // Unlike most calls here, a failed login goes straight to onFail
                                // and posts no CheckCodeEvent.
                                callBack.onFail(code,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            // The stack trace is printed before the generic -200 report, so the
                            // real parse error is visible only in the log.
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取vip状态callBack
     */
    public interface OnStatusCallBack{
        /**
         * The first three values come from isVIP, day and expireTime. The last three come from
         * isSVIP, svipDay and svipExpireTime. Day counts and times are passed on as strings.
         */
        void onSuccess(boolean isVip,String day,String expireTime,boolean isSvip,String svipDay,String svipExpireTime);
        void onFail(int code,String massage);
    }
    /**
     * 获取vip状态
     * @param callBack 回调
     */
    public static void status(final OnStatusCallBack callBack){
        // A GET with only the Authorization header. All six keys must be present, or the whole
        // reply is reported as -200.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/status")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsonData = json.getJSONObject("data");
                                boolean isVip = jsonData.getBoolean("isVIP");
                                String day  = jsonData.getString("day");
                                String expireTime  = jsonData.getString("expireTime");
                                boolean isSvip = jsonData.getBoolean("isSVIP");
                                String svipDay  = jsonData.getString("svipDay");
                                String svipExpireTime  = jsonData.getString("svipExpireTime");
                                callBack.onSuccess(isVip,day,expireTime,isSvip,svipDay,svipExpireTime);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 签到callBack
     */
    public interface OnSignCallBack{
        /**
         * Receives the SignModel built and saved from the reply, plus status.message.
         */
        void onSuccess(SignModel model,String message);
        void onFail(int code,String massage);
    }

    /**
     * 签到
     * @param callBack 回调
     */
    public static void sign(final OnSignCallBack callBack){
        // A GET. The reply is copied field by field into a new SignModel rather than mapped by
        // Gson, because several values change form on the way: arrays become text and a local date
        // is added.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/sign")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                SignModel model = new SignModel();
                                JSONObject jsonData = json.getJSONObject("data");
                                model.setSentence(jsonData.getString("sentence"));
                                model.setImage(jsonData.getString("image"));
                                model.setSentenceSrc(jsonData.getString("sentenceSrc"));
                                // integral and dates are arrays, stored as their JSON text.
                                // SignModel holds them as strings, so anything reading them back
                                // has to parse them again.
                                model.setIntegral(jsonData.getJSONArray("integral").toString());
                                model.setDates(jsonData.getJSONArray("dates").toString());
                                model.setDay(jsonData.getInt("day"));
                                model.setTotalIntegral(jsonData.getInt("totalIntegral"));
                                // lastDate records the device's calendar day at the moment the
                                // reply arrived, not a date sent by the server. It uses the
                                // default time zone and the pattern year-month-day with hyphens.
                                Date date =Calendar.getInstance().getTime();
                                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                                String dateStr = dateFormat.format(date);
                                model.setLastDate(dateStr);
                                // Saved before onSuccess, so a caller reading SignModelDao from
                                // inside its callback already sees the new values.
                                SignModelDao.saveSignModel(model);
                                callBack.onSuccess(model,json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 签到列表callBack
     */
    public interface OnSignListCallBack{
        /**
         * Receives the same kind of SignModel as OnSignCallBack, built the same way.
         */
        void onSuccess(SignModel model,String message);
        void onFail(int code,String massage);
    }

    /**
     * 签到列表
     * @param callBack 回调
     */
    public static void signList(final OnSignListCallBack callBack){
        // A POST with no body or parameters. The reply is handled exactly as in sign, including
        // saving the model and stamping today's date. Fetching the list therefore also overwrites
        // the stored sign record.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "sign/list")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                SignModel model = new SignModel();
                                JSONObject jsonData = json.getJSONObject("data");
                                model.setSentence(jsonData.getString("sentence"));
                                model.setImage(jsonData.getString("image"));
                                model.setSentenceSrc(jsonData.getString("sentenceSrc"));
                                model.setIntegral(jsonData.getJSONArray("integral").toString());
                                model.setDates(jsonData.getJSONArray("dates").toString());
                                model.setDay(jsonData.getInt("day"));
                                model.setTotalIntegral(jsonData.getInt("totalIntegral"));
                                Date date =Calendar.getInstance().getTime();
                                SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy-MM-dd");
                                String dateStr = dateFormat.format(date);
                                model.setLastDate(dateStr);
                                SignModelDao.saveSignModel(model);
                                callBack.onSuccess(model,json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 签到分享callBack
     */
    public interface OnSignShareCallBack{
        /**
         * image is the string at data.image in the reply.
         */
        void onSuccess(String image);
        void onFail(int code,String massage);
    }

    /**
     * The fields are boxed Integers, so a null would be dropped from the JSON. signShare always
     * passes plain ints, so both type and day are always sent.
     */
    public static class SignShareModel{
        private Integer type;
        private Integer day;

        public SignShareModel(Integer type, Integer day) {
            this.type = type;
            this.day = day;
        }
    }

    /**
     * 签到分享
     * @param type 分享类型
     * @param day 签到天数
     * @param callBack 回调
     */
    public static void signShare(int type,int day,final OnSignShareCallBack callBack){
        // Posts type and day with the stored token. Only data.image is read from the reply.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/poster/sign")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .content(new Gson().toJson(new SignShareModel(type,day)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String image = json.getJSONObject("data").getString("image");
                                callBack.onSuccess(image);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 发送验证码callBack
     */
    public interface OnVerificationCodeCallBack{
        /**
         * Receives the server's status.message, so the caller can show it after the code is sent.
         */
        void onSuccess(String message);
        void onFail(int code,String massage);
    }

    /**
     * 发送验证码model
     */
    public static class VerificationCodeModel{
        /**
         * type is a boxed Integer. If verificationCode is called with null, Gson leaves the type
         * key out and only phone is sent.
         */
        private String phone;
        private Integer type;

        public VerificationCodeModel(String phone, Integer type) {
            this.phone = phone;
            this.type = type;
        }
    }

    /**
     * 发送验证码
     * @param phone 手机号
     * @param type 类型
     * @param callBack 回调
     */
    public static void verificationCode(String phone,Integer type,final OnVerificationCodeCallBack callBack){
        // Sent without an Authorization header, since it is used before an account or token
        // exists.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/verification/code")
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(new VerificationCodeModel(phone,type)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess(json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 浏览记录callBack
     */
    public interface OnHistoryCallBack{
        /**
         * total is data.totalPages, a page count, not an item count. number is data.number and
         * isLast is data.isLast.
         */
        void onSuccess(List<HistoryModel> historyList,int total,boolean isLast,int number);
        void onFail(int code,String massage);
    }

    /**
     * 浏览记录
     * @param page 分页页码
     * @param size 分页数量
     * @param callBack 回调
     */
    public static void history(String token,int page,int size,final OnHistoryCallBack callBack){
        // The body is put together by hand. Because page and size are ints, it is always valid
        // JSON; for example, page 2 and size 20 give {"page":2,"size":20}. The token comes from
        // the caller, not from UserModelDao.
        String jsonStr = "{\"page\":"+page+",\"size\":"+size+"}";
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/history")
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // history items come from data.content; an empty array yields an
                                // empty list.
                                List<HistoryModel> list = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<HistoryModel>>(){}.getType());
                                int total = json.getJSONObject("data").getInt("totalPages");
                                boolean isLast = json.getJSONObject("data").getBoolean("isLast");
                                int number = json.getJSONObject("data").getInt("number");
                                callBack.onSuccess(list,total,isLast,number);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 我的收藏callBack
     */
    public interface OnUserCollectCallBack{
        /**
         * Same paging values as OnHistoryCallBack: total is data.totalPages and number is
         * data.number.
         */
        void onSuccess(List<CourseCollectionModel> collectionList,int total,boolean isLast,int number);
        void onFail(int code,String massage);
    }

    /**
     * 我的收藏
     * @param page 分页页码
     * @param size 分页数量
     * @param callBack 回调
     */
    public static void userCollect(String token,int page,int size,final OnUserCollectCallBack callBack){
        // Same hand-built body as history, with the keys in the other order, which makes no
        // difference to JSON. The token again comes from the caller.
        String jsonStr = "{\"size\":"+size+",\"page\":"+page+"}";
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/collect")
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            // The full raw reply is logged under the tag userCollect before
                            // parsing.
                            Log.d("userCollect",response);
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<CourseCollectionModel> list = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<CourseCollectionModel>>(){}.getType());
                                int total = json.getJSONObject("data").getInt("totalPages");
                                boolean isLast = json.getJSONObject("data").getBoolean("isLast");
                                int number = json.getJSONObject("data").getInt("number");
                                callBack.onSuccess(list,total,isLast,number);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 修改用户信息callBack
     */
    public interface OnUserEditCallBack{
        /**
         * Receives status.message after the profile change is accepted.
         */
        void onSuccess(String message);
        void onFail(int code,String massage);
    }

    /**
     * 修改用户信息model
     */
    public static class UserEditModel{
        /**
         * The fields match the keys that userEdit writes into its body, but that method builds the
         * JSON text itself rather than going through this class.
         */
        private String address;
        private String avator;
        private String birthday;
        private String hobby;
        private String mail;
        private String marital;
        private String occupation;
        private String phone;
        private Integer sex;
        private String userId;
        private String username;
    }

    /**
     * 修改用户信息
     * @param userModel 修改后的userModel
     * @param callBack 回调
     */
    public static void userEdit(final UserModel userModel,final OnUserEditCallBack callBack){
        // 文本字段经过JSON转义，避免引号等字符破坏请求体
        String jsonStr = "{\"username\":"+JSONObject.quote(String.valueOf(userModel.getUsername()))+","
                +"\"address\":"+JSONObject.quote(String.valueOf(userModel.getAddress()))+","
                +"\"userId\":"+JSONObject.quote(String.valueOf(userModel.getUserId()))+","
                +"\"sex\":"+userModel.getSex()+","
                +"\"hobby\":"+JSONObject.quote(String.valueOf(userModel.getHobby()))+","
                +"\"occupation\":"+JSONObject.quote(String.valueOf(userModel.getOccupation()))+","
                +"\"birthday\":"+JSONObject.quote(String.valueOf(userModel.getBirthday()))+","
                +"\"marital\":"+userModel.getMarital()+","
                +"\"phone\":"+JSONObject.quote(String.valueOf(userModel.getPhone()))+","
                +"\"mail\":"+JSONObject.quote(String.valueOf(userModel.getMail()))+","
                +"\"avator\":"+JSONObject.quote(String.valueOf(userModel.getAvator()))+"}";
        // In the hand-built body, String.valueOf turns a null text field into the four letters
        // null, and JSONObject.quote then wraps them. The server therefore receives the string
        // "null", not JSON null. sex and marital are added without quotes, so sex 1 appears as
        // "sex":1.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/edit")
                .content(jsonStr)
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // Only the message is returned. This method does not update the
                                // user stored in UserModelDao.
                                callBack.onSuccess(json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 刷新用户信息callBack
     */
    public interface OnFlushUserInfoCallBack{
        /**
         * onSuccess also carries the status code, because code 5 is reported through onSuccess
         * rather than onFail.
         */
        void onSuccess(String message,int code);
        void onFail(int code,String massage);
    }

    /**
     * 刷新用户信息
     * @param callBack 回调
     */
    public static void flushUserInfo(final OnFlushUserInfoCallBack callBack){
        // The token is read once into a local variable before the request is built.
        String token = UserModelDao.getToken();
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/flush")
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // The refreshed model is applied by calling UserModelDao.logout
                                // and then login, in that order. The hasCourse value that login
                                // returns is not used here.
                                UserModel userModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                UserModelDao.logout();
                                UserModelDao.login(userModel);
                                callBack.onSuccess(json.getJSONObject("status").getString("message"),json.getJSONObject("status").getInt("code"));
                            }else if(json.getJSONObject("status").getInt("code")==5){
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onSuccess(json.getJSONObject("status").getString("message"),checkCode);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取Type列表回调
     */
    public interface OnTypeCallBack{
        /**
         * Receives the list parsed from the top-level data array.
         */
        void onSuccess(List<TypeModel> typeList);
        void onFail(int code,String massage);
    }

    /**
     * 获取Type列表
     * @param sort 排序规则
     * @param callBack 回调
     */
    public static void type(final int sort,final OnTypeCallBack callBack){
        // No Authorization header. sort is a query parameter, sent as decimal text.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/course/type")
                .addParams("sort",sort+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The fallback reads the reply cached under the bare endpoint URL. That
                        // key ignores sort, so the offline copy is whichever sort last succeeded,
                        // whatever sort is asked for now.
                        OfflineModel offlineModel = OfflineDao.getData(AppInfo.AppServiceURL + "public/course/type");
                        if(offlineModel != null){
                            try{
                                JSONObject json = new JSONObject(offlineModel.getJson());
                                if(json.getJSONObject("status").getInt("code")==1){
                                    // Here data is the array itself, not an object holding content
                                    // as in the paged calls.
                                    List<TypeModel> typeList = new Gson().fromJson(json.getJSONArray("data").toString(), new TypeToken<List<TypeModel>>(){}.getType());
                                    callBack.onSuccess(typeList);
                                }else{
                                    int checkCode = json.getJSONObject("status").getInt("code");
                                    EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                    callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                                }
                            }catch(Exception e1){
                                // The "type" suffix on the message sets this parse failure apart
                                // from those of other calls.
                                callBack.onFail(-200,"数据解析错误type");
                            }
                        }else{
                            // With no cached copy, the network failure is reported as usual, with
                            // the request id as the code.
                            callBack.onFail(id,"网络连接错误，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged under the tag DPlog before parsing.
                        Log.d("DPlog",response);
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<TypeModel> typeList = new Gson().fromJson(json.getJSONArray("data").toString(), new TypeToken<List<TypeModel>>(){}.getType());
                                callBack.onSuccess(typeList);
                                // The cache is written only after a good parse and after onSuccess
                                // returns, so a rejected or unreadable reply never replaces the
                                // last good copy.
                                OfflineDao.setData(new OfflineModel(AppInfo.AppServiceURL + "public/course/type",json.toString()));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误type");
                        }
                    }
                });
    }

    /**
     * 课程列表回调
     */
    public interface OnCourseListCallBack{
        /**
         * Shared by courseList and freeCourseList, because both replies carry data.content and
         * data.isLast in the same shape.
         */
        void onSuccess(List<CourseListModel> courseList,boolean isLast);
        void onFail(int code,String massage);
    }

    /**
     * 课程列表
     * @param sort 排序规则
     * @param type 课程类型
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void courseList(final int sort,final int type,final int page,final int size,final OnCourseListCallBack callBack){
        // A type of 0 means no filter and is sent as an empty type parameter; any other value is
        // sent as its number. For example, type 0 sends type= while type 7 sends type=7.
        String typeStr = "";
        if(type!=0){
            typeStr = type+"";
        }
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "course/list")
                .addParams("sort",sort+"")
                .addParams("type",typeStr)
                .addParams("page",page+"")
                .addParams("size",size+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The cache key joins all four raw inputs onto the URL. For example, sort
                        // 1, type 0, page 2, size 10 gives a key ending in
                        // course/list/sort1type0page2size10. Only an exact repeat of an earlier
                        // successful request has an offline copy.
                        OfflineModel offlineModel = OfflineDao.getData(AppInfo.AppServiceURL + "course/list/sort"+sort+"type"+type+"page"+page+"size"+size);
                        if(offlineModel != null){
                            try{
                                JSONObject json = new JSONObject(offlineModel.getJson());
                                if(json.getJSONObject("status").getInt("code")==1){
                                    List<CourseListModel> courseList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<CourseListModel>>(){}.getType());
                                    callBack.onSuccess(courseList,json.getJSONObject("data").getBoolean("isLast"));
                                }else{
                                    int checkCode = json.getJSONObject("status").getInt("code");
                                    EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                    callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                                }
                            }catch(Exception e1){
                                callBack.onFail(-200,"数据解析错误");
                            }
                        }else{
                            callBack.onFail(id,"网络连接错误，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<CourseListModel> courseList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<CourseListModel>>(){}.getType());
                                callBack.onSuccess(courseList,json.getJSONObject("data").getBoolean("isLast"));
                                // Saved only after onSuccess has returned, under the same
                                // sort/type/page/size key the fallback reads.
                                OfflineDao.setData(new OfflineModel(AppInfo.AppServiceURL + "course/list/sort"+sort+"type"+type+"page"+page+"size"+size,json.toString()));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取免费课程列表
     * @param sort 排序规则
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void freeCourseList(final int sort,final int page,final int size,final OnCourseListCallBack callBack){
        // Sends the token, which courseList does not, and has no offline fallback. type is not
        // sent at all here.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "freeCourse/list")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("sort",sort+"")
                .addParams("page",page+"")
                .addParams("size",size+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<CourseListModel> courseList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<CourseListModel>>(){}.getType());
                                callBack.onSuccess(courseList,json.getJSONObject("data").getBoolean("isLast"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取书籍详情callBack
     */
    public interface OnCourseInfoCallBack{
        /**
         * Receives a BookDetailModel whose bookId has been set to the requested id, whether it
         * came from the server or from a downloaded copy.
         */
        void onSuccess(BookDetailModel bookDetailModel);
        void onFail(int code,String massage);
    }

    /**
     * 获取书籍详情
     * @param bookId 书籍Id
     * @param callBack 回调
     */
    public static void courseInfo(final String bookId,final OnCourseInfoCallBack callBack){
        // bookId is sent as the id query parameter. It is also set on the parsed model before the
        // callback, on both the online path and the offline path.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "course/info")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("id",bookId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The exception and the call are logged under dp123 before the offline
                        // lookup.
                        Log.d("dp123",e.toString());
                        Log.d("dp123",call.toString());
                        try{
                            // On a network failure the method looks up a downloaded record for
                            // this book. Its stored detail JSON, if not null and not empty, is
                            // parsed and returned through onSuccess as if the server had sent it.
                            DownloadModel downloadModel = DownLoadDao.getModelByBookId(bookId);
                            if(downloadModel != null){
                                if(downloadModel.getBookDetailGson() != null && !downloadModel.getBookDetailGson().equals("")){
                                    BookDetailModel model = new Gson().fromJson(downloadModel.getBookDetailGson(),BookDetailModel.class);
                                    model.setBookId(bookId);
                                    // setId(0L) sets the model's own id on the offline copy, while
                                    // bookId is set to the requested value just as in the online
                                    // path.
                                    model.setId(0L);
                                    callBack.onSuccess(model);
                                    // This return keeps the offline result from also being
                                    // followed by the network-error report below.
                                    return;
                                }
                            }
                        }catch (Exception e1){

                        }
                        // Reached when there is no download record, when its detail JSON is null
                        // or empty, or when reading or parsing it threw, since the catch above
                        // swallows that error.
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged under dp123.
                        Log.d("dp123",response.toString());
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                BookDetailModel model = new Gson().fromJson(json.getJSONObject("data").toString(),BookDetailModel.class);
                                model.setBookId(bookId);
                                callBack.onSuccess(model);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误");
                        }
                    }
                });
    }

    /**
     * 获取推荐列表回调
     */
    public interface OnRecommendCallBack{
        /**
         * Receives the parsed RecommendModel and a flat list of IndexModel rows built from it by
         * analysisRecommend.
         */
        void onSuccess(RecommendModel recommendModel,List<IndexModel> list);
        void onFail(int code,String massage);
    }

    /**
     * 获取推荐列表
     * @param callBack 回调
     */
    public static void recommend(final OnRecommendCallBack callBack){
        // Sends the stored token. Both the live reply and the cached reply go through
        // analysisRecommend, so parsing and row building happen in one place.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/recommend")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        OfflineModel offlineModel = OfflineDao.getData(AppInfo.AppServiceURL + "public/recommend");
                        if(offlineModel != null){
                            // The cached reply is replayed with needSaveOffLine set to false, so a
                            // fallback never writes the cache back onto itself.
                            analysisRecommend(offlineModel.getJson(),callBack,false);
                        }else{
                            callBack.onFail(id,"网络连接错误，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged at error level under the tag CommonNet.
                        Log.e("CommonNet", "onResponse: "+response);
                        analysisRecommend(response,callBack,true);
                    }
                });
    }

    /**
     * Turns a recommend reply into one flat list of rows. Each IndexModel gets a section number, a
     * payload, and isFirst/isLast flags that mark its place inside its section. Sections are added
     * in a fixed order: getFree as 1, getNewBook as 2, getNewUpper as 3, getRecommendOfWeek as 4,
     * then each category as 5. The cache is written afterwards only when needSaveOffLine is true.
     */
    private static void analysisRecommend(String response,OnRecommendCallBack callBack,boolean needSaveOffLine){
        try{
            JSONObject json = new JSONObject(response);
            if(json.getJSONObject("status").getInt("code")==1){
                RecommendModel recommendModel = new Gson().fromJson(json.getJSONObject("data").toString(),RecommendModel.class);
                List<IndexModel> list = new ArrayList<>();
                // getFree becomes a single row holding the whole list, and only when the list has
                // at least one entry.
                if(recommendModel.getFree() != null && recommendModel.getFree().size() > 0){
                    list.add(new IndexModel(1,recommendModel.getFree(),true,true));
                }
                // getNewBook becomes one row whenever it is not null, with both flags true because
                // that one row is the whole section.
                if(recommendModel.getNewBook() != null){
                    list.add(new IndexModel(2,recommendModel.getNewBook(),true,true));
                }
                if(recommendModel.getNewUpper() != null){
                    // Each getNewUpper item becomes its own row. With three items the flags run
                    // (true,false), (false,false), (false,true); a single item gets (true,true);
                    // an empty list adds no rows.
                    for(int i = 0; i < recommendModel.getNewUpper().size();i++){
                        boolean isFirst = i==0 ? true : false;
                        boolean isLast = (i+1)==recommendModel.getNewUpper().size() ? true : false;
                        list.add(new IndexModel(3,recommendModel.getNewUpper().get(i),isFirst,isLast));
                    }
                }
                if(recommendModel.getRecommendOfWeek() != null){
                    // The week list follows the same rule as getNewUpper, with section number 4,
                    // so first and last are worked out within this list alone.
                    for(int i = 0; i < recommendModel.getRecommendOfWeek().size();i++){
                        boolean isFirst = i==0 ? true : false;
                        boolean isLast = (i+1)==recommendModel.getRecommendOfWeek().size() ? true : false;
                        list.add(new IndexModel(4,recommendModel.getRecommendOfWeek().get(i),isFirst,isLast));
                    }
                }
                if(recommendModel.getRecomendOfCategory() != null){
                    // Each category expands into one row per content item, and the flags restart
                    // for every category. A category with two items gives (true,false) then
                    // (false,true), and one with no items adds nothing. A null content list
                    // throws, and the whole reply becomes -200.
                    for(int ii = 0; ii < recommendModel.getRecomendOfCategory().size();ii++){
                        int contentSize = recommendModel.getRecomendOfCategory().get(ii).getContent().size();
                        for(int i = 0; i < contentSize;i++){
                            // A fresh model is made for each item and seeded with its category's
                            // id, name and description, so every row carries its category's header
                            // data. The setters that follow then copy in the item's own values.
                            RecomendOfCategoryIndexModel model = new RecomendOfCategoryIndexModel(recommendModel.getRecomendOfCategory().get(ii).getId(),recommendModel.getRecomendOfCategory().get(ii).getName(),recommendModel.getRecomendOfCategory().get(ii).getDescription());
                            model.setId(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getId());
                            model.setName(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getName());
                            model.setIntro(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getIntro());
                            model.setPlay(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getPlay());
                            model.setUpdate(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getUpdate());
                            model.setRecent(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getRecent());
                            model.setCrowd(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getCrowd());
                            model.setImage(recommendModel.getRecomendOfCategory().get(ii).getContent().get(i).getImage());
                            boolean isFirst = i==0 ? true : false;
                            boolean isLast = (i+1)==contentSize ? true : false;
                            list.add(new IndexModel(5,model,isFirst,isLast));
                        }
                    }
                }
                // onSuccess runs before the cache write. A caller whose handler throws therefore
                // also gets onFail(-200), and the reply is not cached.
                callBack.onSuccess(recommendModel,list);
                if(needSaveOffLine){
                    OfflineDao.setData(new OfflineModel(AppInfo.AppServiceURL + "public/recommend",json.toString()));
                }
            }else{
                int checkCode = json.getJSONObject("status").getInt("code");
                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
            }
        }catch(Exception e){
            callBack.onFail(-200,"数据解析错误");
        }
    }

    /**
     * 获取轮播图callBack
     */
    public interface OnSlideshowCallBack{
        /**
         * Receives the slides parsed from the top-level data array.
         */
        void onSuccess(List<SlideshowModel> slideshowModelList);
        void onFail(int code,String massage);
    }

    /**
     * 获取轮播图
     * @param type 轮播图类型
     * @param callBack 回调
     */
    public static void slideshow(final int type,final OnSlideshowCallBack callBack){
        // type is sent as a query parameter, but the offline copy is stored under the bare
        // endpoint URL. A fallback may therefore replay the slides of whichever type last
        // succeeded.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/slideshow")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("type",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        OfflineModel offlineModel = OfflineDao.getData(AppInfo.AppServiceURL + "public/slideshow");
                        if(offlineModel != null){
                            try{
                                JSONObject json = new JSONObject(offlineModel.getJson());
                                if(json.getJSONObject("status").getInt("code")==1){
                                    List<SlideshowModel> slideshowModelList = new Gson().fromJson(json.getJSONArray("data").toString(), new TypeToken<List<SlideshowModel>>(){}.getType());
                                    callBack.onSuccess(slideshowModelList);
                                }else{
                                    int checkCode = json.getJSONObject("status").getInt("code");
                                    EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                    callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                                }
                            }catch(Exception e1){
                                // The exception text is added to the message here, which most
                                // other calls do not do.
                                callBack.onFail(-200,"数据解析错误"+e1.getMessage());
                            }
                        }else{
                            callBack.onFail(id,"网络连接错误，请重试");
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            // The raw reply is logged under dplog before parsing.
                            Log.d("dplog",response);
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<SlideshowModel> slideshowModelList = new Gson().fromJson(json.getJSONArray("data").toString(), new TypeToken<List<SlideshowModel>>(){}.getType());
                                callBack.onSuccess(slideshowModelList);
                                // The cache is written after onSuccess and only for a code-1
                                // reply, the same as the other cached calls.
                                OfflineDao.setData(new OfflineModel(AppInfo.AppServiceURL + "public/slideshow",json.toString()));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            // The leading 1 in the message sets the live-reply parse failure apart
                            // from the offline one above.
                            callBack.onFail(-200,"1数据解析错误"+e.getMessage());
                        }
                    }
                });
    }

    /**
     * 微信登录回调
     */
    public interface OnWxLoginCallBack{
        /**
         * onWxNotRegist gets data.openid when the server answers code 2; that value is what
         * wxRegister later takes as its openId argument.
         */
        void onSuccess(boolean hasCourse,String message);
        void onWxNotRegist(String openid,String message);
        void onFail(int code,String massage);
    }

    /**
     * 微信登录
     * @param code 微信授权码
     * @param callBack 回调
     */
    public static void wxLogin(String code,final OnWxLoginCallBack callBack){
        // The body is built by hand, with JSONObject.quote escaping the code. A null code becomes
        // the quoted string "null".
        String body = "{\"code\":"+JSONObject.quote(String.valueOf(code))+"}";
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/wxLogin")
                .content(body)
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            // The status code is read once and then checked against 1, 2 and 5 in
                            // turn.
                            int code = json.getJSONObject("status").getInt("code");
                            if(code==1){
                                UserModel userModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                // On code 1 the returned user is handed to UserModelDao.login, and
                                // its hasCourse result is passed on along with the server message.
                                boolean hasCourse = UserModelDao.login(userModel);
                                callBack.onSuccess(hasCourse,json.getJSONObject("status").getString("message"));
                            }else if(code==2){
                                String openId = json.getJSONObject("data").getString("openid").toString();
                                callBack.onWxNotRegist(openId,json.getJSONObject("status").getString("message"));
                            }else if(code==5){
                                callBack.onSuccess(false,json.getJSONObject("status").getString("message"));
                            }else{
                                // Any other code goes to onFail without a CheckCodeEvent, the same
                                // as in password login.
                                callBack.onFail(code,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            // The raw reply is added to the parse-error message, so the caller
                            // sees exactly what failed to parse.
                            callBack.onFail(-200,"1数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 微信注册回调
     */
    public interface OnWXRegisterCallBack{
        /**
         * Unlike OnLoginCallBack, onSuccess here also receives the UserModel that was stored.
         */
        void onSuccess(UserModel userModel,boolean hasCourse,String message);
        void onFail(int code,String massage);
    }

    /**
     * 微信注册model
     */
    public static class WxRegisterModel{
        /**
         * openid is serialized alongside the regular registration fields, under the key openid.
         */
        private String phone;
        private String code;
        private String password;
        private String openid;

        public WxRegisterModel(String phone, String code, String password, String openid) {
            this.phone = phone;
            this.code = code;
            this.password = password;
            this.openid = openid;
        }
    }

    /**
     * 微信注册
     * @param phone 手机号
     * @param code 验证码
     * @param password 密码
     * @param openId openId信息
     * @param callBack 回调
     */
    public static void wxRegister(String phone,String code,String password,String openId,final OnWXRegisterCallBack callBack){
        // Sends the openid from wxLogin's code 2 reply together with phone, verification code and
        // password. On success the returned user is stored through UserModelDao.login before the
        // callback.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/wxRegister")
                .content(new Gson().toJson(new WxRegisterModel(phone,code,password,openId)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                UserModel userModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                boolean hasCourse = UserModelDao.login(userModel);
                                callBack.onSuccess(userModel,hasCourse,json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"1数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取微信token CallBack
     */
    public interface OnGetWeChatTokenCallBack{
        /**
         * Receives the two values read from the top level of the token reply.
         */
        void onSuccess(String access_token,String openId);
        void onFail(int code,String massage);
    }

    /**
     * 获取微信token
     * @param code 微信授权码
     * @param callBack 回调
     */
    public static void getWeChatToken(String code,final OnGetWeChatTokenCallBack callBack){
        // Calls the WeChat OAuth token endpoint directly, not AppServiceURL, with the appid and
        // secret parameters set here plus the authorization code. Its reply has no status
        // envelope.
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/oauth2/access_token")
                .addParams("appid","YOUR_WECHAT_APP_ID")
                .addParams("secret","YOUR_WECHAT_APP_SECRET")
                .addParams("code",code)
                .addParams("grant_type","authorization_code")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            // access_token and openid are read from the top level. A WeChat error
                            // reply lacks them, so getString throws and the caller gets -200 with
                            // the raw reply added.
                            callBack.onSuccess(json.getString("access_token"),json.getString("openid"));
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取微信用户信息 CallBack
     */
    public interface OnGetWeChatUserInfoCallBack{
        void onSuccess(WeChatUserModel weChatUserModel);
        void onFail(int code,String massage);
    }

    /**
     * 获取微信用户信息
     * @param accessToken 微信access_token
     * @param openId 微信openid
     * @param callBack 回调
     */
    public static void getWeChatUserInfo(String accessToken,String openId,final OnGetWeChatUserInfoCallBack callBack){
        // Asks WeChat for the profile that belongs to the token and openid returned by
        // getWeChatToken.
        OkHttpUtils.get()
                .url("https://api.weixin.qq.com/sns/userinfo")
                .addParams("access_token",accessToken)
                .addParams("openid",openId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            // WeChat signals errors with a non-zero errcode, and that code and
                            // errmsg go to onFail as they are. A reply with no errcode, or with
                            // errcode 0, is treated as user data.
                            if(json.has("errcode") && json.optInt("errcode")!=0){
                                callBack.onFail(json.optInt("errcode"),json.optString("errmsg"));
                                return;
                            }
                            // Gson maps the whole top-level reply onto WeChatUserModel, not a
                            // nested data object.
                            WeChatUserModel weChatUserModel = new Gson().fromJson(response, WeChatUserModel.class);
                            callBack.onSuccess(weChatUserModel);
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 修改密码 Model
     */
    public static class EditPasswordModel{
        /**
         * Serialized as {"oldPassword":...,"newPassword":...}. A null value drops its key from the
         * body.
         */
        private String oldPassword;
        private String newPassword;

        public EditPasswordModel(String oldPassword, String newPassword) {
            this.oldPassword = oldPassword;
            this.newPassword = newPassword;
        }
    }

    /**
     * 修改密码 CallBack
     */
    public interface OnEditPasswordCallBack{
        /**
         * Carries no payload; it means only that the server accepted the change.
         */
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 修改密码
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     * @param callBack 回调
     */
    public static void editPassword(String token,String oldPassword,String newPassword,final OnEditPasswordCallBack callBack){
        // The token comes from the caller, not from UserModelDao.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/edit/password")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",token)
                .content(new Gson().toJson(new EditPasswordModel(oldPassword,newPassword)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 上传头像 CallBack
     */
    public interface OnUploadAvatarCallBack{
        /**
         * Carries no payload: the new avatar's address is not read from the reply.
         */
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 上传头像
     * @param avatarImg 头像文件
     * @param callBack 回调
     */
    public static void uploadAvatar(File avatarImg,final OnUploadAvatarCallBack callBack){
        // postFile sends the file itself as the request body rather than as a multipart form. No
        // Authorization header is added in this method.
        OkHttpUtils.postFile()
                .url(AppInfo.AppServiceURL + "user/upload/avator")
                .file(avatarImg)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 点赞model
     */
    public static class HitsModel{
        /**
         * Body keys are id and type. Both are Strings, so a numeric id is sent as a quoted string.
         */
        private String id;
        private String type;

        public HitsModel(String id, String type) {
            this.id = id;
            this.type = type;
        }
    }

    /**
     * 点赞callBack
     */
    public interface OnHitsCallBack{
        /**
         * hit is the integer at data.hit in the reply.
         */
        void onSuccess(int hit);
        void onFail(int code,String massage);
    }

    /**
     * 点赞
     * @param id 文章/课程id
     * @param type 点赞类型
     * @param callBack 回调
     */
    public static void hits(String id,String type,final OnHitsCallBack callBack){
        // Posts the id and type with the stored token, and returns data.hit so the caller can show
        // the server's count or state.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/hits")
                .addHeader("Authorization",UserModelDao.getToken())
                .content(new Gson().toJson(new HitsModel(id,type)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess(json.getJSONObject("data").getInt("hit"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取留言列表CallBack
     */
    public interface OnGetRemarkListCallBack{
        /**
         * hot and content are two separate lists, from data.hot and data.content. isLast is
         * data.isLast.
         */
        void onSuccess(List<RemarkModel> hot,List<RemarkModel> content,boolean isLast);
        void onFail(int code,String massage);
    }

    /**
     * 获取留言列表Model
     */
    public static class GetRemarkListModel{
        /**
         * All four values go into the JSON body; page and size are plain ints and are always
         * written.
         */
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
     * 获取留言列表
     * @param id 文章Id
     * @param type 课程内容类型
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void getRemarkList(String id,String type,int page,int size,final OnGetRemarkListCallBack callBack){
        // Posts the article id, content type and paging in the body, with the stored token.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/comment")
                .content(new Gson().toJson(new GetRemarkListModel(id,type,page,size)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // Both arrays must be present on every page, or the reply is
                                // reported as -200.
                                List<RemarkModel> hotList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("hot").toString(), new TypeToken<List<RemarkModel>>() {}.getType());
                                List<RemarkModel> contentList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<RemarkModel>>() {}.getType());
                                callBack.onSuccess(hotList,contentList,json.getJSONObject("data").getBoolean("isLast"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 添加留言 Model
     */
    public static class AddRemarkModel{
        /**
         * With Gson's defaults, any of the six fields left null is dropped from the body. Callers
         * can pass null for beforeContent, receiver and beforeCreateTime, and those keys are then
         * not sent.
         */
        private String type;
        private String id;
        private String content;
        private String beforeContent;
        private String receiver;
        private String beforeCreateTime;

        public AddRemarkModel(String type, String id, String content, String beforeContent, String receiver, String beforeCreateTime) {
            this.type = type;
            this.id = id;
            this.content = content;
            this.beforeContent = beforeContent;
            this.receiver = receiver;
            this.beforeCreateTime = beforeCreateTime;
        }
    }

    /**
     * 添加留言CallBack
     */
    public interface OnAddRemarkCallBack{
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 添加留言
     */
    public static void addRemark(String type,String id,String content,String beforeCotent,String receiver,String beforeCreateTime,final OnAddRemarkCallBack callBack){
        // The parameter spelled beforeCotent fills the beforeContent field, so the key on the wire
        // is beforeContent.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/comment/add")
                .content(new Gson().toJson(new AddRemarkModel(type, id, content, beforeCotent, receiver, beforeCreateTime)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 删除留言 Model
     */
    public static class DelRemarkModel{
        /**
         * An int field, so the body is always {"id":n}.
         */
        private int id;

        public DelRemarkModel(int id) {
            this.id = id;
        }
    }

    /**
     * 删除留言CallBack
     */
    public interface OnDelRemarkCallBack{
        void onSuccess();
        void onFail(int code,String massage);
    }

    /**
     * 删除留言
     */
    public static void delRemark(int id,final OnDelRemarkCallBack callBack){
        // Posts the remark id with the stored token; the reply's data is not read.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/comment/del")
                .content(new Gson().toJson(new DelRemarkModel(id)))
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                callBack.onSuccess();
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取通知callBack
     */
    public interface OnGetNotificationsCallBack{
        /**
         * Receives the list from data.content only.
         */
        void onSuccess(List<NotificationModel> notificationList);
        void onFail(int code,String massage);
    }

    /**
     * 获取通知
     * @param callBack 回调
     */
    public static void getNotifications(final OnGetNotificationsCallBack callBack){
        // Only data.content is read. Any paging fields the server sends are ignored, so this
        // returns one list.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/notify")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsonData = json.getJSONObject("data");
                                List<NotificationModel> notificationList = new Gson().fromJson(jsonData.getJSONArray("content").toString(), new TypeToken<List<NotificationModel>>() {}.getType());
                                callBack.onSuccess(notificationList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 删除通知callBack
     */
    public interface OnDeleteNotificationCallBack{
        void onSuccess(int delete);
        void onFail(int code,String massage);
    }

    /**
     * 删除通知
     * @param notifyId 通知ID
     * @param status 操作类型
     * @param callBack 回调
     */
    public static void deleteNotification(String token,String notifyId,int status,final OnDeleteNotificationCallBack callBack){
        // Hand-built body: notifyId is escaped and quoted, and status is added as a bare number.
        // For example, notifyId abc with status 1 gives {"notifyId":"abc","status":1}. The token
        // comes from the caller.
        String body = "{\"notifyId\":"+JSONObject.quote(String.valueOf(notifyId))+",\"status\":"+status+"}";
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/notify/del")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",token)
                .content(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // data.delete is passed to the caller as an int.
                                int delete = json.getJSONObject("data").getInt("delete");
                                callBack.onSuccess(delete);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 标记一条消息已读callBack
     */
    public interface OnReadNotifyCallBack{
        void onSuccess(int read);
        void onFail(int code,String massage);
    }

    /**
     * Marks one notification as read. The body is built with JSONObject, so notifyId is escaped
     * for it. A null notifyId makes put remove the key, so the body becomes {}.
     */
    public static void readNotify(String notifyId,final OnReadNotifyCallBack callBack){
        JSONObject jsonObject = new JSONObject();
        try{
            jsonObject.put("notifyId",notifyId);
        }catch (JSONException e){

        }
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/notify/read")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .content(jsonObject.toString())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // data.read is returned; the local name delete is only a variable
                                // name.
                                int delete = json.getJSONObject("data").getInt("read");
                                callBack.onSuccess(delete);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 标记所有消息已读callBack
     */
    public interface OnReadAllNotifyCallBack{
        void onSuccess(int read);
        void onFail(int code,String massage);
    }

    /**
     * 标记所有消息已读
     * @param body 请求体json
     * @param callBack 回调
     */
    public static void readAllNotify(String body,final OnReadAllNotifyCallBack callBack){
        // The caller supplies the full JSON body, which is sent unchanged with the stored token.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/notify/read/all")
                .mediaType(MediaType.parse("application/json"))
                .addHeader("Authorization",UserModelDao.getToken())
                .content(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                int delete = json.getJSONObject("data").getInt("read");
                                callBack.onSuccess(delete);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 搜索model
     */
    public static class GetSearchModel{
        /**
         * The field names match the keyword, page and size query parameters that courseSearch and
         * articleSearch add to their GET requests.
         */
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
     * 搜索Callback
     */
    public interface OnSearchCallBack{
        /**
         * Shared by courseSearch and articleSearch. Each result is wrapped in a SearchModel, so
         * one list type can hold either kind.
         */
        void onSuccess(List<SearchModel> searchList,boolean isLast);
        void onFail(int code,String massage);
    }

    /**
     * 搜索课程
     * @param keyword 关键词
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void courseSearch(String keyword,int page,int size,final OnSearchCallBack callBack){
        // The keyword is recorded in HistorySearchDao with the kind "0" before the request is
        // sent, so it stays in the history even if the search fails.
        HistorySearchDao.add(new HistorySearchModel(keyword,String.valueOf(0)));
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "course/search")
                .addParams("keyword",keyword)
                .addParams("page",page+"")
                .addParams("size",size+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("content");
                                List<SearchModel> searchList = new ArrayList<SearchModel>();
                                // Each element is parsed on its own into a CourseSearchModel and
                                // then wrapped. One bad element fails the whole page with -200.
                                for(int i = 0;i< jsonArray.length();i++){
                                    CourseSearchModel courseSearchModel = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),CourseSearchModel.class);
                                    searchList.add(new SearchModel(courseSearchModel));
                                }
                                callBack.onSuccess(searchList,json.getJSONObject("data").getBoolean("isLast"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 搜索文章
     * @param keyword 关键词
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void articleSearch(String keyword,int page,int size,final OnSearchCallBack callBack){
        // Article searches are recorded with the kind "1", which keeps them apart from course
        // searches in the stored history.
        HistorySearchDao.add(new HistorySearchModel(keyword,String.valueOf(1)));
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "article/search")
                .addParams("keyword",keyword)
                .addParams("page",page+"")
                .addParams("size",size+"")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONArray jsonArray = json.getJSONObject("data").getJSONArray("content");
                                List<SearchModel> searchList = new ArrayList<SearchModel>();
                                for(int i = 0;i< jsonArray.length();i++){
                                    // Elements are parsed as ArticleSearchModel and wrapped
                                    // through SearchModel's article constructor.
                                    ArticleSearchModel articleSearchModel = new Gson().fromJson(jsonArray.getJSONObject(i).toString(),ArticleSearchModel.class);
                                    searchList.add(new SearchModel(articleSearchModel));
                                }
                                callBack.onSuccess(searchList,json.getJSONObject("data").getBoolean("isLast"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 删除单个学习记录CallBack
     */
    public interface OnDeleteHistoryCallBack{
        void onSuccess(int delete);
        void onFail(int code,String massage);
    }

    /**
     * 删除单个学习记录
     * @param courseId 课程Id
     * @param callBack 回调
     */
    public static void deleteHistory(String courseId,final OnDeleteHistoryCallBack callBack){
        // courseId is sent as a form parameter through post(), and data.delete from the reply is
        // returned.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "user/history/del")
                .addHeader("Authorization",UserModelDao.getToken())
                .addHeader("Content-Type","application/json")
                .addParams("courseId",courseId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                int delete = json.getJSONObject("data").getInt("delete");
                                callBack.onSuccess(delete);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 清空学习记录CallBack
     */
    public interface OnBatchDeleteHistoryCallBack{
        void onSuccess(int delete);
        void onFail(int code,String massage);
    }

    /**
     * 清空学习记录
     * @param callBack 回调
     */
    public static void batchDeleteHistory(final OnBatchDeleteHistoryCallBack callBack){
        // A POST with only the Authorization header, so the whole history is affected by one call.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "user/history/batchDelete")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // Here data is a bare integer, not an object, so it is read with
                                // getInt on the envelope itself.
                                int delete = json.getInt("data");
                                callBack.onSuccess(delete);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取免费邀请图callBack
     */
    public interface OnFreeInviteCallBack{
        void onSuccess(String image);
        void onFail(int code,String massage);
    }

    /**
     * 获取免费邀请图
     * @param token 使用此方法的token
     * @param callBack 回调
     */
    public static void freeInvite(String token,final OnFreeInviteCallBack callBack){
        // The token comes from the caller. The POST carries no body or parameters.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "user/freeInvite")
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String image = json.getJSONObject("data").getString("image");
                                callBack.onSuccess(image);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取收费邀请图callBack
     */
    public interface OnSelectPayInviteCallBack{
        /**
         * images and bgImages arrive as the raw JSON text of their arrays, for example
         * ["a.png","b.png"], and the caller parses them. sentences arrive already parsed into
         * models.
         */
        void onSuccess(String images,String bgImages,List<InviteChargeSentenceModel> sentences);
        void onFail(int code,String massage);
    }

    /**
     * 获取收费邀请图
     * @param token 使用此方法的token
     * @param size 分享路径尺寸，为空时不传递
     * @param callBack 回调
     */
    public static void selectPayInvite(String token,String size,final OnSelectPayInviteCallBack callBack){
        // size is added without quotes, so it must be numeric text. "300" gives {"size":300}, an
        // empty string sends an empty body, and null gives {"size":null}.
        String body = "";
        if(!"".equals(size)){
            body = "{\"size\":"+size+"}";
        }
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/selectPayInvite")
                .addHeader("Authorization",token)
                .mediaType(MediaType.parse("application/json"))
                .content(body)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged at error level under DPCommonNet2.
                        Log.e("DPCommonNet2", "onResponse: "+response );
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String images = json.getJSONObject("data").getJSONArray("images").toString();
                                String bgImages = json.getJSONObject("data").getJSONArray("bgImages").toString();
                                List<InviteChargeSentenceModel> sentences = new Gson().fromJson(json.getJSONObject("data").getJSONArray("sentences").toString(), new TypeToken<List<InviteChargeSentenceModel>>() {}.getType());
                                callBack.onSuccess(images,bgImages,sentences);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取升级黄金会员邀请图callBack
     */
    public interface OnPlatinumSelectPayGoldCallBack{
        /**
         * Both values come as array JSON text, the same as in the pay-invite callback.
         */
        void onSuccess(String images,String bgImages);
        void onFail(int code,String massage);
    }

    /**
     * 获取升级黄金会员邀请图
     * @param token 使用此方法的token
     * @param size 分享路径尺寸，未随请求发送
     * @param callBack 回调
     */
    public static void selectPayGoldInvite(String token,String size,final OnPlatinumSelectPayGoldCallBack callBack){
        String body = "";
        if(!"".equals(size)){
            body = "{\"size\":"+size+"}";
        }
        // Fetched with a GET that carries only the caller's token.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/poster/vip/get")
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // The raw reply is logged under DPCommonNet1.
                        Log.e("DPCommonNet1", "onResponse: "+response );
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String images = json.getJSONObject("data").getJSONArray("images").toString();
                                String bgImages = json.getJSONObject("data").getJSONArray("images").toString();
                                callBack.onSuccess(images,bgImages);
                            }else{
                                Log.e("DPLogstate","2");
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取白金会员邀请图callBack
     */
    public interface OnPlatinumSelectPayInviteCallBack{
        /**
         * Same shape as OnPlatinumSelectPayGoldCallBack: two strings of array JSON.
         */
        void onSuccess(String images,String bgImages);
        void onFail(int code,String massage);
    }

    /**
     * 获取白金会员邀请图
     * @param token 使用此方法的token
     * @param size 分享路径尺寸，未随请求发送
     * @param callBack 回调
     */
    public static void selectPayPlatinumInvite(String token,String size,final OnPlatinumSelectPayInviteCallBack callBack){
        String body = "";
        if(!"".equals(size)){
            body = "{\"size\":"+size+"}";
        }
        // Same request form as selectPayGoldInvite, aimed at the svip poster endpoint.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/poster/svip/get")
                .addHeader("Authorization",token)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("DPCommonNet1", "onResponse: "+response );
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String images = json.getJSONObject("data").getJSONArray("images").toString();
                                String bgImages = json.getJSONObject("data").getJSONArray("images").toString();
                                callBack.onSuccess(images,bgImages);
                            }else{
                                Log.e("DPLogstate","2");
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取会员助手 CallBack
     */
    public interface OnAssistantCallBack{
        /**
         * wechat and teachUrl are the two strings read from data.
         */
        void onSuccess(String wechat,String teachUrl);
        void onFail(int code,String massage);
    }

    /**
     * 获取会员助手
     * @param callBack 回调
     */
    public static void assistant(final OnAssistantCallBack callBack){
        // Sent without any Authorization header; the reply is read the same way for every user.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/assistant")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsonData = json.getJSONObject("data");
                                String wechat = jsonData.getString("wechat");
                                String teachUrl = jsonData.getString("teachUrl");
                                callBack.onSuccess(wechat,teachUrl);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取头部轮播图CallBack
     */
    public interface OnBannerCallBack{
        /**
         * image and num come from data, courses from data.content and comments from data.comment.
         */
        void onSuccess(String image,int num,List<ReadTaskCourseModel> courses,List<ReadTaskCommentModel> comments);
        void onFail(int code,String massage);
    }

    /**
     * 获取头部轮播图
     * @param callBack 回调
     */
    public static void banner(final OnBannerCallBack callBack){
        // The built call gets a 10000 ms (10 second) connect timeout. This applies only to this
        // request; the client's other calls keep their defaults.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/banner")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .connTimeOut(10000L)
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("CommonNet", "onResponse: "+response);
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String image = json.getJSONObject("data").getString("image");
                                int num = json.getJSONObject("data").getInt("num");
                                // Both arrays must be present, even when empty, or the reply is
                                // reported as -200.
                                List<ReadTaskCourseModel> courses = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<ReadTaskCourseModel>>() {}.getType());
                                List<ReadTaskCommentModel> comments = new Gson().fromJson(json.getJSONObject("data").getJSONArray("comment").toString(), new TypeToken<List<ReadTaskCommentModel>>() {}.getType());
                                callBack.onSuccess(image,num,courses,comments);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取练习题 CallBack
     */
    public interface OnIssueCallBack{
        /**
         * Receives the IssueContentModel mapped from the whole data object.
         */
        void onSuccess(IssueContentModel issueContentModel);
        void onFail(int code,String massage);
    }

    /**
     * 获取练习题
     * @param callBack 回调
     */
    public static void issue(final OnIssueCallBack callBack){
        // Fetched with the stored token, and answers are sent back later through answer.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/register/issue")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                IssueContentModel issueContentModel = new Gson().fromJson(json.getJSONObject("data").toString(), IssueContentModel.class);
                                callBack.onSuccess(issueContentModel);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取离线包下载链接 CallBack
     */
    public interface OnOfflineCallBack{
        /**
         * url is the string at data.url.
         */
        void onSuccess(String url);
        void onFail(int code,String massage);
    }

    /**
     * 获取离线包下载链接
     * @param callBack 回调
     */
    public static void offline(final OnOfflineCallBack callBack){
        // Sent without an Authorization header. Only data.url is read from the reply.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/offline")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String url = json.getJSONObject("data").getString("url");
                                callBack.onSuccess(url);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取会员教程 CallBack
     */
    public interface OnHelperCallBack{
        void onSuccess(String url);
        void onFail(int code,String massage);
    }

    /**
     * 获取会员教程
     * @param callBack 回调
     */
    public static void helper(final OnHelperCallBack callBack){
        // Same reply shape as offline, read from a different endpoint.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/helper")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String url = json.getJSONObject("data").getString("url");
                                callBack.onSuccess(url);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取整个系统的教程列表CallBack
     */
    public interface OnQrcodeHelperCallBack{
        void onSuccess(List<QrcodeHelperModel> qrcodeHelperList);
        void onFail(int code,String massage);
    }

    /**
     * 获取整个系统的教程列表
     * @param callBack 回调
     */
    public static void qrcodeHelper(final OnQrcodeHelperCallBack callBack){
        // No Authorization header. The list comes from data.content.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/qrcodeHelper")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<QrcodeHelperModel> qrcodeHelperList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<QrcodeHelperModel>>() {}.getType());
                                callBack.onSuccess(qrcodeHelperList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取有偿邀请图 CallBack
     */
    public interface OnPayInviteCallBack{
        /**
         * status receives status.message, not a code. image receives the data string.
         */
        void onSuccess(String status,String image);
        void onFail(int code,String massage);
    }

    /**
     * 获取有偿邀请图 Model
     */
    public static class PayInviteModel{
        /**
         * Body keys are image and sentence, both Strings.
         */
        private String image;
        private String sentence;

        public PayInviteModel(String image, String sentence) {
            this.image = image;
            this.sentence = sentence;
        }
    }

    /**
     * 获取有偿邀请图
     * @param image 图片地址
     * @param sentence 文字
     * @param callBack 回调
     */
    public static void payInvite(String image,String sentence,final OnPayInviteCallBack callBack){
        // Posts the chosen image and sentence with the stored token.
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "user/payInvite")
                .addHeader("Authorization",UserModelDao.getToken())
                .mediaType(MediaType.parse("application/json"))
                .content(new Gson().toJson(new PayInviteModel(image,sentence)))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("CommonNet", "onResponse: "+response);
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String status = json.getJSONObject("status").getString("message");
                                // data is read as a string and saved through InvitePicDao.savePic
                                // before the callback, so the stored picture is already updated
                                // when onSuccess runs.
                                String data = json.getString("data");
                                InvitePicDao.savePic(data);
                                callBack.onSuccess(status,data);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取公共token CallBack
     */
    public interface OnPublicTokenCallBack{
        /**
         * data is the raw string at the envelope's data key.
         */
        void onSuccess(String data);
        void onFail(int code,String massage);
    }

    /**
     * 获取公共token
     * @param callBack 回调
     */
    public static void publicToken(final OnPublicTokenCallBack callBack){
        // Sent without an Authorization header. data is read with getString, so the token is
        // handed on as text.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "file/publictoken")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String data = json.getString("data");
                                callBack.onSuccess(data);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取积分记录 CallBack
     */
    public interface OnGetIntergralCallBack{
        /**
         * number, total, isLast and totalPages all come from data, and the entries come from
         * data.content.
         */
        void onSuccess(int number,int total,boolean isLast,int totalPages,List<PointsDetailModel> pointsDetailModelList);
        void onFail(int code,String massage);
    }

    /**
     * 获取积分记录
     * @param page 页码
     * @param size 分页
     * @param callBack 回调
     */
    public static void getIntergral(int page,int size,final OnGetIntergralCallBack callBack){
        // page and size go as query parameters here, where getFound sends them in a POST body.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/integral")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("page",String.valueOf(page))
                .addParams("size",String.valueOf(size))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsondata = json.getJSONObject("data");
                                int number = jsondata.getInt("number");
                                int total = jsondata.getInt("total");
                                boolean isLast = jsondata.getBoolean("isLast");
                                int totalPages = jsondata.getInt("totalPages");
                                List<PointsDetailModel> pointsDetailModelList = new Gson().fromJson(jsondata.getJSONArray("content").toString(), new TypeToken<List<PointsDetailModel>>() {}.getType());
                                callBack.onSuccess(number,total,isLast,totalPages,pointsDetailModelList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 邀请数量 CallBack
     */
    public interface OnInviteCountCallBack{
        /**
         * total is the integer at data.total.
         */
        void onSuccess(int total);
        void onFail(int code,String massage);
    }

    /**
     * 邀请数量
     * @param callBack 回调
     */
    public static void inviteCount(final OnInviteCountCallBack callBack){
        // This path starts with v2, unlike the other invitation calls.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "v2/invitation/count")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                int total = json.getJSONObject("data").getInt("total");
                                callBack.onSuccess(total);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 邀请列表 CallBack
     */
    public interface OnInviteListCallBack{
        /**
         * number, isLast, totalPages and totalInvitation are read straight from data. The list
         * comes from InviteListModel's content.
         */
        void onSuccess(int number,boolean isLast,int totalPages,int totalInvitation,List<InviteListModel.Content> inviteListModelList);
        void onFail(int code,String massage);
    }

    /**
     * 邀请列表
     * @param page 页码
     * @param size 分页
     * @param type 类型
     * @param callBack 回调
     */
    public static void inviteList(int page,int size,int type,final OnInviteListCallBack callBack){
        // page, size and type are sent as decimal query parameters, with the stored token.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "invitation/list")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("page",String.valueOf(page))
                .addParams("size",String.valueOf(size))
                .addParams("type",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsondata = json.getJSONObject("data");
                                // data is read twice: once into InviteListModel for the content
                                // list, and once directly for the paging numbers and
                                // totalInvitation. If content is missing, the list passed on is
                                // null rather than an error.
                                InviteListModel inviteListModel = new Gson().fromJson(jsondata.toString(),InviteListModel.class);
                                int number = jsondata.getInt("number");
                                boolean isLast = jsondata.getBoolean("isLast");
                                int totalPages = jsondata.getInt("totalPages");
                                int totalInvitation = jsondata.getInt("totalInvitation");
                                List<InviteListModel.Content> inviteListModelList = inviteListModel.getContent();
                                callBack.onSuccess(number,isLast,totalPages,totalInvitation,inviteListModelList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 邀请规则 CallBack
     */
    public interface OnInviteHelperCallBack{
        /**
         * Receives the list from data.content.
         */
        void onSuccess(List<InviteHelperModel> inviteHelperList);
        void onFail(int code,String massage);
    }

    /**
     * 邀请规则
     * @param callBack 回调
     */
    public static void inviteHelper(final OnInviteHelperCallBack callBack){
        // Sent without an Authorization header.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/inviteHelper")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<InviteHelperModel> inviteHelperList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<InviteHelperModel>>() {}.getType());
                                callBack.onSuccess(inviteHelperList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 积分收入 CallBack
     */
    public interface OnIntegralHelperCallBack{
        /**
         * Receives the list from data.content.
         */
        void onSuccess(List<IntegralHelperModel> integralHelperList);
        void onFail(int code,String massage);
    }

    /**
     * 积分收入
     * @param callBack 回调
     */
    public static void integralHelper(final OnIntegralHelperCallBack callBack){
        // Sent without an Authorization header, with the same reply shape as inviteHelper.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/integralHelper")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<IntegralHelperModel> integralHelperList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<IntegralHelperModel>>() {}.getType());
                                callBack.onSuccess(integralHelperList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取体验会员 CallBack
     */
    public interface OnGetExperienceCallBack{
        /**
         * Receives status.message after the updated user has been stored.
         */
        void onSuccess(String message);
        void onFail(int code,String massage);
    }

    /**
     * 获取体验会员
     * @param callBack 回调
     */
    public static void getExperience(final OnGetExperienceCallBack callBack){
        // A POST with no body. On success the user returned in data replaces the stored one,
        // through logout and then login, before the caller is told.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "user/experience")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                UserModel userModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                UserModelDao.logout();
                                UserModelDao.login(userModel);
                                callBack.onSuccess(json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 每日精彩活动 CallBack
     */
    public interface OnGetActivitiesCallBack{
        /**
         * Receives the list from data.content.
         */
        void onSuccess(List<WonderfulActivitiesModel> activities);
        void onFail(int code,String massage);
    }

    /**
     * 每日精彩活动
     * @param callBack 回调
     */
    public static void getActivies(final OnGetActivitiesCallBack callBack){
        // Fetched with the stored token. Only data.content is read.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "user/activities")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                List<WonderfulActivitiesModel> activities = new Gson().fromJson(json.getJSONObject("data").getJSONArray("content").toString(), new TypeToken<List<WonderfulActivitiesModel>>() {}.getType());
                                callBack.onSuccess(activities);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 每日是否已签到 CallBack
     */
    public interface OnHasSignCallBack{
        /**
         * hasSign is the boolean at data.hasSign.
         */
        void onSuccess(boolean hasSign);
        void onFail(int code,String massage);
    }

    /**
     * 每日是否已签到
     * @param callBack 回调
     */
    public static void hasSign(final OnHasSignCallBack callBack){
        // Only asks the server. Unlike sign and signList, nothing is saved to SignModelDao.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "sign/hasSign")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                boolean hasSign = json.getJSONObject("data").getBoolean("hasSign");
                                callBack.onSuccess(hasSign);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 课程分享 CallBack
     */
    public interface OnShareCourseCallBack{
        /**
         * All four values are strings read from data: url, intro, image and title.
         */
        void onSuccess(String url,String intro,String image,String title);
        void onFail(int code,String massage);
    }

    /**
     * 课程分享
     * @param id 课程ID
     * @param callBack 回调
     */
    public static void shareCourse(int id,final OnShareCourseCallBack callBack){
        // The int id is sent as a decimal query parameter.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/share/course")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("id",String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here id is the library's request id, which shadows the course id
                        // parameter.
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject data = json.getJSONObject("data");
                                String url = data.getString("url");
                                String intro = data.getString("intro");
                                String image = data.getString("image");
                                String title = data.getString("title");
                                callBack.onSuccess(url,intro,image,title);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 文章分享 CallBack
     */
    public interface OnShareArticleCallBack{
        void onSuccess(String url,String intro,String image,String title);
        void onFail(int code,String massage);
    }

    /**
     * 文章分享
     * @param id 文章ID
     * @param callBack 回调
     */
    public static void shareArticle(int id,final OnShareArticleCallBack callBack){
        // Same request and reply shape as shareCourse, on the article endpoint.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/share/article")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("id",String.valueOf(id))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Here id is the library's request id, which shadows the article id
                        // parameter.
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject data = json.getJSONObject("data");
                                String url = data.getString("url");
                                String intro = data.getString("intro");
                                String image = data.getString("image");
                                String title = data.getString("title");
                                callBack.onSuccess(url,intro,image,title);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取留言信息 CallBack
     */
    public interface OnGetCommentInfoCallBack{
        /**
         * Receives the RemarkDetailModel mapped from the whole data object.
         */
        void onSuccess(RemarkDetailModel remarkDetailModel);
        void onFail(int code,String massage);
    }

    /**
     * 获取留言信息
     * @param commentId 留言ID
     * @param callBack 回调
     */
    public static void getCommentInfo(String commentId, final OnGetCommentInfoCallBack callBack){
        // Sent without an Authorization header. commentId is a query parameter.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/comment/info")
                .addParams("commentId",commentId)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                RemarkDetailModel remarkDetailModel = new Gson().fromJson(json.getJSONObject("data").toString(),RemarkDetailModel.class);
                                callBack.onSuccess(remarkDetailModel);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取二维码 CallBack
     */
    public interface OnGetEncodeCallBack{
        /**
         * image is the string at data.image.
         */
        void onSuccess(String image);
        void onFail(int code,String massage);
    }

    /**
     * 获取二维码
     * @param type 二维码类型
     * @param callBack 回调
     */
    public static void getEncode(int type, final OnGetEncodeCallBack callBack){
        // type is sent as a decimal query parameter, with the stored token.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/encode")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("type",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                String image = json.getJSONObject("data").getString("image");
                                callBack.onSuccess(image);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 积分详情 CallBack
     */
    public interface OnIntegralDetailCallBack{
        /**
         * Receives the IntegralDetailModel mapped from the whole data object.
         */
        void onSuccess(IntegralDetailModel integralDetailModel);
        void onFail(int code,String massage);
    }

    /**
     * 积分详情
     * @param callBack 回调
     */
    public static void integralDetail(final OnIntegralDetailCallBack callBack){
        // Fetched with the stored token; the path has no user prefix.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "integral/detail")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                IntegralDetailModel integralDetailModel = new Gson().fromJson(json.getJSONObject("data").toString(), IntegralDetailModel.class);
                                callBack.onSuccess(integralDetailModel);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 积分兑换 callBack
     */
    public interface OnUserExchangeCallBack{
        /**
         * Receives status.message once the updated user has been stored.
         */
        void onSuccess(String message);
        void onFail(int code,String massage);
    }

    /**
     * 积分兑换
     * @param callBack 回调
     */
    public static void userExchange(final OnUserExchangeCallBack callBack){
        // A POST with no body. On success the user returned in data replaces the stored one,
        // through logout and then login, before the callback.
        OkHttpUtils.post()
                .url(AppInfo.AppServiceURL + "user/exchange")
                .addHeader("Authorization",UserModelDao.getToken())
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                UserModel userModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<UserModel>(){}.getType());
                                UserModelDao.logout();
                                UserModelDao.login(userModel);
                                callBack.onSuccess(json.getJSONObject("status").getString("message"));
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 播放轮播 CallBack
     */
    public interface OnBannerUpdateCallBack{
        /**
         * day and num are read as strings from data.
         */
        void onSuccess(String day,String num);
        void onFail(int code,String massage);
    }

    /**
     * isWatch is a String, so Gson writes it quoted, for example "isWatch":"1".
     */
    public static class BannerUpdate{
        private String id;
        private String isWatch;
        public BannerUpdate(String id,String isWatch){
            this.id = id;
            this.isWatch = isWatch;
        }
    }

    /**
     * Posts the id and isWatch with the stored token. data.day and data.num are returned as
     * strings.
     */
    public static void bannerUpdate(String id, String isWatch,final OnBannerUpdateCallBack callBack){
        OkHttpUtils.postString()
                .url(AppInfo.AppServiceURL + "public/banner/update")
                .addHeader("Authorization",UserModelDao.getToken())
                .content(new Gson().toJson(new BannerUpdate(id,isWatch)))
                .mediaType(MediaType.parse("application/json"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                JSONObject jsonObject = json.getJSONObject("data");
                                String day = jsonObject.getString("day");
                                String num = jsonObject.getString("num");
                                callBack.onSuccess(day,num);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取更新信息 CallBack
     */
    public interface OnCheckUpCallBack{
        /**
         * Receives an UpGradeModel filled from the update service's reply.
         */
        void onSuccess(UpGradeModel upGradeModel);
        void onFail(int code,String massage);
    }

    /**
     * 获取更新信息
     * @param context 上下文
     * @param callBack 回调
     */
    public static void checkUp(Context context,final OnCheckUpCallBack callBack){
        // Queries an outside app-distribution service instead of AppServiceURL, with keys that
        // AppInfo reads for this Context. Its reply has a top-level code where 0 means success, so
        // none of the status-envelope or CheckCodeEvent handling applies.
        OkHttpUtils.post()
                .url("https://www.pgyer.com/apiv2/app/check")
                .addParams("_api_key",AppInfo.getPuGongYing_API_KEY(context))
                .addParams("appKey",AppInfo.getPuGongYing_APP_KEY(context))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            // The raw reply is logged under DPlog only on success.
                            if(json.getInt("code")==0){
                                Log.d("DPlog",response);
                                // The service's data is first mapped to CheckUpModel, then copied
                                // into the app's own UpGradeModel.
                                CheckUpModel checkUpModel = new Gson().fromJson(json.getJSONObject("data").toString(),new TypeToken<CheckUpModel>(){}.getType());
                                UpGradeModel upGradeModel = new UpGradeModel();
                                upGradeModel.setDownload(checkUpModel.getDownloadURL());
                                // 版本名含"_qz"时为强制更新
                                if(checkUpModel.getBuildVersion().indexOf("_qz")==-1){
                                    upGradeModel.setForced_to_update(0);
                                }else{
                                    upGradeModel.setForced_to_update(1);
                                }
                                // The build description is stored as update_date, using the
                                // setter's name as it stands.
                                upGradeModel.setUpdate_date(checkUpModel.getBuildUpdateDescription());
                                upGradeModel.setVersion(A2BSupport.String2int(checkUpModel.getBuildVersionNo()));
                                callBack.onSuccess(upGradeModel);
                            }else{
                                // Non-zero codes go to onFail with the service's own message,
                                // without any EventBus post.
                                callBack.onFail(json.getInt("code"),json.getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }

    /**
     * 获取热搜关键词 callBack
     */
    public interface OnGetHotKeywordCallBack{
        /**
         * Receives the strings from data.SearchHotKeyword.
         */
        void onSuccess(List<String> hotKeywordList);
        void onFail(int code,String massage);
    }

    /**
     * 获取热搜关键词
     * @param type 类型
     */
    public static void getHotKeyword(int type,final OnGetHotKeywordCallBack callBack){
        // type is sent as a decimal query parameter, with the stored token.
        OkHttpUtils.get()
                .url(AppInfo.AppServiceURL + "public/hotKeyword")
                .addHeader("Authorization",UserModelDao.getToken())
                .addParams("type",String.valueOf(type))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        callBack.onFail(id,"网络连接错误，请重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        try{
                            JSONObject json = new JSONObject(response);
                            if(json.getJSONObject("status").getInt("code")==1){
                                // The key SearchHotKeyword is read with exactly this
                                // capitalization, and org.json keys are case-sensitive.
                                List<String> hotKeywordList = new Gson().fromJson(json.getJSONObject("data").getJSONArray("SearchHotKeyword").toString(), new TypeToken<List<String>>() {}.getType());
                                callBack.onSuccess(hotKeywordList);
                            }else{
                                int checkCode = json.getJSONObject("status").getInt("code");
                                EventBus.getDefault().post(new CheckCodeEvent(checkCode));
                                callBack.onFail(checkCode,json.getJSONObject("status").getString("message"));
                            }
                        }catch(Exception e){
                            e.printStackTrace();
                            callBack.onFail(-200,"数据解析错误"+response);
                        }
                    }
                });
    }
}
