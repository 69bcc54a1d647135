/*
 * Copies the fields of the server's WeChatPayModel into a WeChat PayReq and sends it through the
 * open SDK. It stops early, showing a toast, when WeChat is not installed.
 */
package com.obnonix.app.Common;

import android.content.Context;
import android.widget.Toast;

import com.obnonix.app.Model.WeChatPayModel;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order the server prepared to the WeChat app; the result comes back through
 * wxapi.WXPayEntryActivity as a WeChatPayEvent.
 */
public class WeChatPlayUtils {

    public void play(Context context, WeChatPayModel model) {
        if (context == null || model == null) {
            return;
        }
        // A new api is created on each call, using the order's own appid.
        IWXAPI api = WXAPIFactory.createWXAPI(context, model.getAppid(), true);
        if (!api.isWXAppInstalled()) {
            Toast.makeText(context, "请先安装微信", Toast.LENGTH_SHORT).show();
            return;
        }
        // The appid is registered before sendReq is called. A null context or model returns
        // earlier, with no toast.
        api.registerApp(model.getAppid());
        PayReq req = new PayReq();
        req.appId = model.getAppid();
        req.partnerId = model.getPartnerid();
        req.prepayId = model.getPrepayid();
        req.packageValue = model.getPackageValue();
        req.nonceStr = model.getNoncestr();
        req.timeStamp = model.getTimestamp();
        req.sign = model.getSign();
        api.sendReq(req);
    }
}
