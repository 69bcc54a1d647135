/*
 * Runs the platinum invite screen: a two-card ViewPager, a server-supplied invite image, an invite
 * count, and sharing of the visible card as a picture. initData registers with EventBus and builds
 * the pager, then loadData asks for the invite image and the count. The image URL is passed on as
 * a sticky GetBitmapEvent, and InvitePicEvent pushes a stored custom picture into the current
 * card. The share and invite taps ask for storage permission, and the grant path shares the
 * current card's picture view. WeChat share results come back through UIHandler to handleMessage,
 * which shows a toast.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Common.ShareUtils;
import com.obnonix.app.Dao.InvitePicDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.GetBitmapEvent;
import com.obnonix.app.Model.Event.InvitePicEvent;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.My.Adapter.CardFragmentPagerAdapter;
import com.obnonix.app.View.My.Adapter.LoopTransformer;
import com.mob.tools.utils.UIHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PlatinumInviteChargeActivity extends BaseFragmentActivity implements PlatformActionListener, Handler.Callback{

    @BindView(R.id.LL_back)
    LinearLayout LL_back;

    @BindView(R.id.iv_share)
    ImageView iv_share;

    @BindView(R.id.RL_platinum_invite_guide)
    RelativeLayout RL_invite_guide;

    @BindView(R.id.mViewPager)
    ViewPager mViewPager;

    @BindView(R.id.tv_platinum_total)
    TextView tv_total;

    @BindView(R.id.tv_platinum_invite)
    TextView tv_invite;

    /**
     * Request code shared by both share buttons; onRequestPermissionsResult forwards only results
     * carrying this code.
     */
    private static final int RC_SHARE = 1001;

    private LoadingDialog loadingDialog;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity,PlatinumInviteChargeActivity.class));
    }

    /**
     * Same list the pager adapter holds, so a pager index also indexes this list, as
     * updateInvitePic and shareCodePic rely on.
     */
    private List<CardFragment> fragments;

    private PermissionRequestUtil permissionForShare;

    @Override
    protected void initData() {

        // Registered here and unregistered in onDestroy, so InvitePicEvent is delivered only
        // between those two calls.
        EventBus.getDefault().register(this);

        // initListener attaches its listener to this object, so it depends on initData having run
        // first.
        permissionForShare = new PermissionRequestUtil(activity);

        loadingDialog = new LoadingDialog();

        fragments = new ArrayList<>();
        // Two cards, built with 0 and 1, fill pager positions 0 and 1 in that order.
        fragments.add(CardFragment.newInstance(0));
        fragments.add(CardFragment.newInstance(1));

        CardFragmentPagerAdapter adapter = new CardFragmentPagerAdapter(mFragmentManager,fragments);

        mViewPager.setAdapter(adapter);

        mViewPager.setPageTransformer(false,new LoopTransformer());

        // A limit of 3 exceeds the two pages, so the card the user swipes away from stays alive
        // and can still be reached by index.
        mViewPager.setOffscreenPageLimit(3);

    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // Passes type "2" as a string to the platinum invite-picture request.
        selectPayInvite(String.valueOf(2));
        inviteCount();
    }

    @Override
    protected void initListener() {
        // Shares only when the grant arrives; onDenied leaves the screen unchanged.
        permissionForShare.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                shareCodePic();
            }

            @Override
            public void onDenied() {

            }
        });

        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storage access is asked for before sharing, and the same request and code are
                // used by tv_invite below.
                permissionForShare.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_SHARE, String.format(getString(R.string.permission_request), "存储"));
            }
        });

        RL_invite_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteHelperActivity.startFrom(activity);
            }
        });

        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                InviteListActivity.startFrom(activity);
            }
        });

        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                permissionForShare.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_SHARE, String.format(getString(R.string.permission_request), "存储"));
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_platinum_invite_charge;
    }

    private void selectPayInvite(String type){
        // isLoading, inherited from the base class, drops repeat calls while a request is in
        // flight; both callbacks reset it, so another call can start after the reply.
        if (isLoading) return;
        isLoading = true;
        loadingDialog.showLoading(activity,"");
        CommonNet.selectPayPlatinumInvite(UserModelDao.getToken(), type, new CommonNet.OnPlatinumSelectPayInviteCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String imgUrl, String siteUrl) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // The URL is broadcast rather than applied here, so subscribers to GetBitmapEvent
                // do the rendering; sticky, since the pager may build its cards only after the reply.
                EventBus.getDefault().postSticky(new GetBitmapEvent(imgUrl));
            }
        });
    }

    private void inviteCount(){
        CommonNet.inviteCount(new CommonNet.OnInviteCountCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context,msg,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int inviteCount) {
                // Formats the count into the invite_count string resource, e.g. a count of 5 fills
                // its placeholder with 5.
                tv_total.setText(String.format(getString(R.string.invite_count),inviteCount));
            }
        });
    }

    @Subscribe
    public void updateInvitePic(InvitePicEvent event){
        // Applies the stored Base64 picture only to the card on screen, not to the other card.
        fragments.get(mViewPager.getCurrentItem()).setCustomInvitePic(InvitePicDao.getPicBase64());
    }

    private void shareCodePic(){
        // Shares whichever card is visible at tap time, taking the view that card returns.
        View view = fragments.get(mViewPager.getCurrentItem()).getPicView();
        ShareUtils.sharePic(context,view);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The base class sees every result first, and only RC_SHARE results reach the permission
        // helper that fires onGranted.
        if (requestCode == RC_SHARE){
            permissionForShare.onRequestPermissionsResult(requestCode,permissions,grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 分享图片到微信
     */
    private Platform    platform_wechat;     // 微信平台
    /**
     * Shares the bitmap to WeChat as an image and sets this activity as listener, so the outcome
     * arrives in onComplete, onError or onCancel.
     */
    public void sharePicToWechat(Bitmap bitmap){
        platform_wechat = ShareSDK.getPlatform(Wechat.NAME);

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_IMAGE);
        sp.setImageData(bitmap);
        platform_wechat.setPlatformActionListener(this);
        platform_wechat.share(sp);
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // The three callbacks tag arg1 as 1 for complete, 2 for error and 3 for cancel, and
        // handleMessage decodes them through UIHandler instead of toasting here.
        Message msg = new Message();
        msg.arg1 = 1;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        Message msg = new Message();
        msg.arg1 = 2;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public void onCancel(Platform platform, int i) {
        Message msg = new Message();
        msg.arg1 = 3;
        msg.arg2 = i;
        msg.obj = platform;
        UIHandler.sendMessage(msg, this);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // A cancel (3) shows nothing, so only success and failure produce a toast.
        switch (msg.arg1) {
            case 1:
                Toast.makeText(PlatinumInviteChargeActivity.this,"分享成功",Toast.LENGTH_SHORT).show();
                break;
            case 2:
                Toast.makeText(PlatinumInviteChargeActivity.this,"分享失败",Toast.LENGTH_SHORT).show();
                break;
            case 3:
                break;
        }
        return false;
    }
}
