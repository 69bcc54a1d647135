// Stand-in for the WeChat open SDK: a WeChat app on this machine that signs in at once with an auth
// code and answers every payment as unpaid, through the app's own wxapi callback screens.
package com.tencent.mm.opensdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;

class WXApiStandIn implements IWXAPI {
    private static final String TYPE = "standin.wx.type";
    private static final String ERR_CODE = "standin.wx.errCode";
    private static final String ERR_STR = "standin.wx.errStr";
    private static final String TRANSACTION = "standin.wx.transaction";
    private static final String CODE = "standin.wx.code";
    private static final String STATE = "standin.wx.state";
    private static final String PREPAY_ID = "standin.wx.prepayId";
    private static final String EXT_DATA = "standin.wx.extData";
    /** The one WeChat user on this machine: the server maps this code to a stable openid. */
    private static final String AUTH_CODE = "standin-wechat-user";

    private final Context context;
    private String appId;

    WXApiStandIn(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public boolean registerApp(String appId) {
        this.appId = appId;
        return true;
    }

    @Override
    public boolean isWXAppInstalled() {
        // This is always true here, whereas the real SDK reports whether the WeChat app is
        // actually installed.
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        // No WeChat app is opened here. This starts the app's own wxapi callback screen at once:
        // sign-in always succeeds with the fixed code, and payment always comes back as
        // ERR_USER_CANCEL.
        Intent intent;
        if (req instanceof SendAuth.Req) {
            intent = callback("WXEntryActivity", ConstantsAPI.COMMAND_SENDAUTH, BaseResp.ErrCode.ERR_OK, null);
            intent.putExtra(CODE, AUTH_CODE);
            intent.putExtra(STATE, ((SendAuth.Req) req).state);
        } else if (req instanceof PayReq) {
            intent = callback("WXPayEntryActivity", ConstantsAPI.COMMAND_PAY_BY_WX, BaseResp.ErrCode.ERR_USER_CANCEL, "unpaid");
            intent.putExtra(PREPAY_ID, ((PayReq) req).prepayId);
            intent.putExtra(EXT_DATA, ((PayReq) req).extData);
        } else {
            return false;
        }
        intent.putExtra(TRANSACTION, req.transaction);
        context.startActivity(intent);
        return true;
    }

    private Intent callback(String screen, int type, int errCode, String errStr) {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context.getPackageName(), context.getPackageName() + ".wxapi." + screen));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra(TYPE, type);
        intent.putExtra(ERR_CODE, errCode);
        intent.putExtra(ERR_STR, errStr);
        return intent;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        if (intent == null || !intent.hasExtra(TYPE)) {
            return false;
        }
        BaseResp resp;
        if (intent.getIntExtra(TYPE, 0) == ConstantsAPI.COMMAND_SENDAUTH) {
            SendAuth.Resp auth = new SendAuth.Resp();
            auth.code = intent.getStringExtra(CODE);
            auth.state = intent.getStringExtra(STATE);
            resp = auth;
        } else {
            PayResp pay = new PayResp();
            pay.prepayId = intent.getStringExtra(PREPAY_ID);
            pay.extData = intent.getStringExtra(EXT_DATA);
            resp = pay;
        }
        resp.errCode = intent.getIntExtra(ERR_CODE, BaseResp.ErrCode.ERR_COMM);
        resp.errStr = intent.getStringExtra(ERR_STR);
        resp.transaction = intent.getStringExtra(TRANSACTION);
        handler.onResp(resp);
        return true;
    }
}
