/*
 * Receives WeChat's reply to a sign-in request, picks one of three server calls from app state at
 * that moment, and finishes straight away while the chosen call runs. The outcome goes out as an
 * EventBus event, or as a short toast on failure, so the screen that started sign-in must be
 * subscribed to get it.
 */
package com.obnonix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnonix.app.Common.Talk;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.CheckWechatEvent;
import com.obnonix.app.Model.Event.NewWechatLoginSuccessEvent;
import com.obnonix.app.Model.Event.NewWechatNotRegisterEvent;
import com.obnonix.app.Model.Event.WechatLoginSuccessEvent;
import com.obnonix.app.Model.Event.WechatNotRegisterEvent;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WeChat's sign-in callback screen. It exchanges the auth code with the server and tells the
 * waiting screen the result over EventBus:
 * - phone change (NewUserData.wxlogin 1): N.CheckWX → CheckWechatEvent;
 * - legacy LoginActivity (the only WechatNotRegisterEvent subscriber) waiting: C.wxLogin →
 *   WechatLoginSuccessEvent / WechatNotRegisterEvent;
 * - otherwise N.WxLogin: a registered WeChat gives WechatLoginSuccessEvent to the login screen, or
 *   NewWechatLoginSuccessEvent to MainActivity's bind prompt when a user is signed in already; an
 *   unregistered one gives NewWechatNotRegisterEvent (needBind) to both.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // handleIntent returns false for an intent the SDK cannot handle; the screen then closes
        // at once without a result.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the activity is brought back with a new intent, it is stored and handled the same
        // way as in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only a successful auth reply is acted on; a cancel, denial or any other reply type just
        // closes the screen, so no event is posted and the waiting screen hears nothing.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            String code = ((SendAuth.Resp) resp).code;
            if (NewUserData.INSTANCE.getWxlogin() == 1) {
                // The flag is cleared before the request, so it serves this one reply only and the
                // next sign-in takes the other branches.
                NewUserData.INSTANCE.setWxlogin(0);
                checkWechat(code);
            } else if (EventBus.getDefault().hasSubscriberForEvent(WechatNotRegisterEvent.class)) {
                legacyLogin(code);
            } else {
                login(code);
            }
        }
        // finish runs before the network replies, so the callbacks toast through the application
        // context rather than this finished activity.
        finish();
    }

    private void checkWechat(String code) {
        NewCommonNet.CheckWX(code, new NewCommonNet.onCheckWXCallBack() {
            @Override
            public void onSuccess(int code, String data) {
                EventBus.getDefault().post(new CheckWechatEvent(data));
            }

            @Override
            public void onFail(int code, String message) {
                Talk.talkShort(getApplicationContext(), message);
            }
        });
    }

    private void legacyLogin(String code) {
        CommonNet.wxLogin(code, new CommonNet.OnWxLoginCallBack() {
            @Override
            public void onSuccess(boolean hasCourse, String message) {
                // Posts an empty JSONObject together with the server message.
                EventBus.getDefault().post(new WechatLoginSuccessEvent(new JSONObject(), message));
            }

            @Override
            public void onWxNotRegist(String openid, String message) {
                EventBus.getDefault().post(new WechatNotRegisterEvent(openid));
            }

            @Override
            public void onFail(int code, String massage) {
                Talk.talkShort(getApplicationContext(), massage);
            }
        });
    }

    private void login(String code) {
        NewCommonNet.WxLogin(getApplicationContext(), code, new NewCommonNet.OnGetWxLoginCallBack() {
            @Override
            public void onSuccess(int code, String data) {
                // Checked when the server answers, not when the auth reply arrived.
                if (NewUserData.INSTANCE.getLoginState()) {
                    EventBus.getDefault().post(new NewWechatLoginSuccessEvent(data));
                } else {
                    EventBus.getDefault().post(new WechatLoginSuccessEvent(new JSONObject(), data));
                }
            }

            @Override
            public void onFail(int code, String message) {
                Talk.talkShort(getApplicationContext(), message);
            }

            @Override
            public void onNotRegiste(JSONObject data, String message) {
                EventBus.getDefault().post(new NewWechatNotRegisterEvent(data, message));
            }
        });
    }
}
