/*
 * Shows the invite page: two CardFragment cards in a ViewPager, the number of people invited, and
 * a share action. initData registers for EventBus and builds the pager, then loadData requests the
 * invite code with pay type "2" along with the invite count. The code is not applied directly; it
 * is posted as a sticky GetBitmapEvent, and an InvitePicEvent makes the current card load a custom
 * picture from InvitePicDao. Both share controls first ask for storage permission with RC_SHARE.
 * onRequestPermissionsResult hands the result back to PermissionRequestUtil, whose onGranted
 * shares the current card's view. The EventBus registration is released in onDestroy.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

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

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class InviteChargeActivity extends BaseFragmentActivity {
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.RL_invite_guide)
    RelativeLayout RL_invite_guide;
    @BindView(R.id.mViewPager)
    ViewPager mViewPager;
    @BindView(R.id.tv_total)
    TextView tv_total;
    @BindView(R.id.tv_invite)
    TextView tv_invite;

    /**
     * Request code for the storage permission asked before sharing; onRequestPermissionsResult
     * forwards results with this code only.
     */
    private static final int RC_SHARE = 1001;//分享

    /**
     * Cards in pager order, so the ViewPager's current item indexes straight into this list in
     * updateInvitePic and shareCodePic.
     */
    private List<CardFragment> fragments;
    private LoadingDialog loadingDialog;
    private PermissionRequestUtil permissionForShare;

    public static void startFrom(Activity activity) {
        Intent it = new Intent(activity, InviteChargeActivity.class);
        activity.startActivity(it);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_invite_charge;
    }

    @Override
    protected void initData() {
        // Registration lets updateInvitePic receive InvitePicEvent; onDestroy unregisters it.
        EventBus.getDefault().register(this);//注册eventbus
        permissionForShare = new PermissionRequestUtil(activity);
        loadingDialog = new LoadingDialog();
        fragments = new ArrayList<>();
        // The first card gets index 0 and the second index 1, matching their pager positions.
        fragments.add(CardFragment.newInstance(0));
        fragments.add(CardFragment.newInstance(1));
        CardFragmentPagerAdapter adapter = new CardFragmentPagerAdapter(mFragmentManager, fragments);
        mViewPager.setAdapter(adapter);
        mViewPager.setPageTransformer(false, new LoopTransformer());
        // A limit of 3 is more than the two pages need, so both cards stay created while either is
        // shown.
        mViewPager.setOffscreenPageLimit(3);
    }

    @Override
    protected void loadData() {
        // The pay type is sent as the string "2".
        String payType = String.valueOf(2);//类型
        selectPayInvite(payType);
        inviteCount();
    }

    @Override
    protected void initListener() {
        // Granting permission leads straight to sharing the current card; a denial is ignored.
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
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing needs read access to storage; the rationale text fills the
                // permission_request template with the word for storage.
                permissionForShare.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_SHARE, String.format(getString(R.string.permission_request), "存储"));
            }
        });
        RL_invite_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteHelperActivity.startFrom(activity);
            }
        });
        tv_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InviteListActivity.startFrom(activity);
            }
        });
        tv_invite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The invite text triggers the same permission request, and then the same share,
                // as the share icon.
                permissionForShare.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_SHARE, String.format(getString(R.string.permission_request), "存储"));
            }
        });
    }

    /**
     * 活动海报码
     * payType                类型
     */
    private void selectPayInvite(String payType) {
        // isLoading blocks a second request while one is pending; both callbacks reset it and
        // dismiss the loading dialog.
        if (isLoading)
            return;
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.selectPayGoldInvite(UserModelDao.getToken(), payType, new CommonNet.OnPlatinumSelectPayGoldCallBack() {
            @Override
            public void onFail(int errorCode, String responseString) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String base64Code, String orderCode) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // The code is not drawn here. It is posted as a GetBitmapEvent for any subscriber
                // to render; sticky, since the pager may build its cards only after the reply.
                GetBitmapEvent getBitmapEvent = new GetBitmapEvent(base64Code);
                EventBus.getDefault().postSticky(getBitmapEvent);
            }
        });
    }

    private void inviteCount() {
        // A failed count only shows a toast, leaving tv_total with whatever text it already had.
        CommonNet.inviteCount(new CommonNet.OnInviteCountCallBack() {
            @Override
            public void onFail(int errorCode, String responseString) {
                Toast.makeText(context, responseString, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int total) {
                // Fills the invite_count format string with the total returned by the server.
                tv_total.setText(String.format(getString(R.string.invite_count), total));
            }
        });
    }

    /**
     * 自定义邀请图更新后，刷新当前卡片的图片
     */
    @Subscribe
    public void updateInvitePic(InvitePicEvent invitePicEvent) {
        // The event's contents are not used: the picture is read from InvitePicDao and applied to
        // the visible card only.
        fragments.get(mViewPager.getCurrentItem()).setCustomInvitePic(InvitePicDao.getPicBase64());
    }
    private void shareCodePic() {
        // Shares the view of whichever card is currently shown, so the result depends on the pager
        // position at the time permission is granted.
        View picView = fragments.get(mViewPager.getCurrentItem()).getPicView();
        ShareUtils.sharePic(context, picView);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RC_SHARE:
                // Passes the result back to PermissionRequestUtil so it can call onGranted or
                // onDenied.
                permissionForShare.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
