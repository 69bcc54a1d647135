/*
 * Receives WeChat's callback after a payment, posts the pay result on EventBus and closes; replies
 * of any other type close the screen without posting.
 */
package com.obnonix.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.obnonix.app.Model.Event.WeChatPayEvent;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat Pay's callback screen: posts the result code (0 paid, -1 error, -2 cancelled) as a
 * WeChatPayEvent for the pay pages and MainActivity, then closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        // An intent the SDK cannot handle closes the screen with nothing posted.
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance stores and handles the new intent, so a later payment result is still
        // delivered.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // errCode is passed through unchanged; the subscribing pages decide what each code
            // means.
            EventBus.getDefault().post(new WeChatPayEvent(resp.errCode));
        }
        finish();
    }
}
