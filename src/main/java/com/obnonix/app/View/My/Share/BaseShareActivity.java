/*
 * Registers WeChat app settings with ShareSDK and lets extending activities share a bitmap as an
 * image-only post to WeChat friends or Moments. Each share call looks up its platform, sets this
 * activity as the action listener and starts the share. The SDK's completion, error and cancel
 * callbacks each become a Message with arg1 set to 1, 2 or 3, routed through UIHandler back into
 * handleMessage. handleMessage shows a short toast for success or failure and nothing for a
 * cancel.
 */
package com.obnonix.app.View.My.Share;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.tools.utils.UIHandler;

import java.util.HashMap;

import leo.work.support.Base.Activity.BaseActivity;

public abstract class BaseShareActivity extends BaseActivity implements PlatformActionListener, Handler.Callback {

    private HashMap<String, Object> map_wechat_moments;//微信朋友圈
    private HashMap<String, Object> map_wechat;//微信
    private HashMap<String, Object> map_qq;//qq
    private HashMap<String, Object> map_sina;//sina

    /**
     * Reassigned on every call of the matching share method; the platform is fetched again each
     * time instead of cached.
     */
    private Platform platform_wechat_moments;
    private Platform platform_wechat;
    private Platform platform_qq;
    private Platform platform_sina;

    /**
     * The platform registration happens here, so a subclass that overrides initData without
     * calling super leaves it undone.
     */
    @Override
    protected void initData() {
        initRegistInfo();
    }

    /**
     * 初始化注册信息
     */
    private void initRegistInfo() {
        map_wechat_moments = new HashMap<>();
        map_wechat = new HashMap<>();
        map_qq = new HashMap<>();
        map_sina = new HashMap<>();

        // The Moments entry also carries an AppSecret and sets BypassApproval to "true", while the
        // friends entry below sets it to "false"; every value is a string.
        map_wechat_moments.put("AppId", "YOUR_WECHAT_APP_ID");
        map_wechat_moments.put("AppSecret", "YOUR_WECHAT_APP_SECRET");
        map_wechat_moments.put("Enable", "true");
        map_wechat_moments.put("BypassApproval", "true");
        map_wechat_moments.put("ShortLinkConversationEnable", "true");
        // Keyed by WechatMoments.NAME, the same name sharePicToWechatMoments later looks up.
        cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(cn.sharesdk.wechat.moments.WechatMoments.NAME, map_wechat_moments);


        map_wechat.put("AppId", "YOUR_WECHAT_APP_ID");
        map_wechat.put("Enable", "true");
        map_wechat.put("BypassApproval", "false");
        map_wechat.put("ShortLinkConversationEnable", "true");
        cn.sharesdk.framework.ShareSDK.setPlatformDevInfo(cn.sharesdk.wechat.friends.Wechat.NAME, map_wechat);

    }


    /**
     * 分享图片到微信朋友圈
     */
    public void sharePicToWechatMoments(Bitmap bitmap) {
        platform_wechat_moments = ShareSDK.getPlatform(WechatMoments.NAME);
        Platform.ShareParams sps = new Platform.ShareParams();
        // Only image data is set, so no title, text or link goes with the picture.
        sps.setShareType(Platform.SHARE_IMAGE);
        sps.setImageData(bitmap);
        // The listener is set before share so the outcome callbacks reach this activity.
        platform_wechat_moments.setPlatformActionListener(this);
        platform_wechat_moments.share(sps);
    }

    /**
     * 分享图片到微信好友
     *
     * @param bitmap
     */
    public void sharePicToWechat(Bitmap bitmap) {
        platform_wechat = ShareSDK.getPlatform(Wechat.NAME);
        Platform.ShareParams sps = new Platform.ShareParams();
        sps.setShareType(Platform.SHARE_IMAGE);
        sps.setImageData(bitmap);
        platform_wechat.setPlatformActionListener(this);
        platform_wechat.share(sps);
    }


    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
        Message m = new Message();
        // arg1 is the outcome code that handleMessage switches on; arg2 keeps the SDK action and
        // obj the platform, though handleMessage reads neither.
        m.arg1 = 1;
        m.arg2 = action;
        m.obj = platform;
        // The result goes through UIHandler with this activity as callback, so the toast is made
        // in handleMessage instead of directly inside the SDK callback.
        UIHandler.sendMessage(m, this);
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        Message m = new Message();
        m.arg1 = 2;
        m.arg2 = action;
        m.obj = platform;
        UIHandler.sendMessage(m, this);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        Message m = new Message();
        m.arg1 = 3;
        m.arg2 = action;
        m.obj = platform;
        UIHandler.sendMessage(m, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.arg1) {
            case 1:
                // 成功
                Toast.makeText(this, "分享成功", Toast.LENGTH_SHORT).show();
                break;
            case 2:
                // 失败
                Toast.makeText(this, "分享失败", Toast.LENGTH_SHORT).show();
                break;
            case 3:
                // 取消
                break;
        }
        // Per Handler.Callback, returning false reports the message as not fully handled, leaving
        // the handler free to process it further.
        return false;
    }
}
