/*
 * Shows a sign-in share picture fetched from the server, scaled to fit the screen, and lets the
 * user save it or send it to WeChat friends or Moments. initData stretches the window and creates
 * the loading dialog and permission helper, and loadData then calls setQrCode. setQrCode reads the
 * stored day count, requests the picture and puts the scaled bitmap into iv_header. A long press
 * on the share area asks for storage permission before capturing it. The two WeChat buttons
 * capture the same area and pass the bitmap to the base class's share methods.
 */
package com.obnonix.app.View.My.Share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.DensityUtil;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Common.SavePictureUtil;
import com.obnonix.app.Dao.SignModelDao;
import com.obnonix.app.Model.SQL.SignModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;

public class SignSharedActivity extends BaseShareActivity {

    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.RL_share_code)
    RelativeLayout RL_share_code;
    @BindView(R.id.iv_header)
    ImageView iv_header;

    @BindView(R.id.LL_sina)
    LinearLayout LL_sina;
    @BindView(R.id.LL_qq)
    LinearLayout LL_qq;
    @BindView(R.id.LL_wechat)
    LinearLayout LL_wechat;
    @BindView(R.id.LL_wechat_moments)
    LinearLayout LL_wechat_moments;

    /**
     * Opens this screen from the given activity with a fade instead of the default transition;
     * finish applies the same fade on the way out.
     */
    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, SignSharedActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);//淡入淡出动画
    }


    private PermissionRequestUtil permissionForSavePic;
    private LoadingDialog loadingDialog;

    @Override
    protected void initData() {

        // -1 is MATCH_PARENT, so the window fills the screen in both width and height.
        getWindow().setLayout(-1, -1);
        loadingDialog = new LoadingDialog();
        // initListener and onRequestPermissionsResult both dereference this helper.
        permissionForSavePic = new PermissionRequestUtil(activity);

    }

    @Override
    protected void loadData() {
        setQrCode();
    }

    @Override
    protected void initListener() {

        // Once permission is granted, RL_share_code is passed to saveBitmapFromView with true; a
        // denial does nothing.
        permissionForSavePic.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                new SavePictureUtil(context).saveBitmapFromView(RL_share_code, true);
            }

            @Override
            public void onDenied() {

            }
        });

        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RL_share_code.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The prompt is the permission_request string formatted with the storage label;
                // returning true consumes the long press so no click follows it.
                permissionForSavePic.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, String.format(getString(R.string.permission_request), "[存储]"));
                return true;
            }
        });

        LL_sina.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        LL_qq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        LL_wechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the current share area with false; a null result skips sharing without
                // any message.
                Bitmap bitmap = new SavePictureUtil(context).saveBitmapFromView(RL_share_code, false);
                if (bitmap != null) {
                    sharePicToWechat(bitmap);
                }
            }
        });

        LL_wechat_moments.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same capture as the friends button, sent to Moments instead.
                Bitmap bitmap = new SavePictureUtil(context).saveBitmapFromView(RL_share_code, false);
                if (bitmap != null) {
                    sharePicToWechatMoments(bitmap);
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_sign_shared;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets the helper see the user's answer, which its onGranted or onDenied
        // listener above depends on.
        permissionForSavePic.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the fade replaces the closing transition, including when
        // the close button finishes the screen.
        activity.overridePendingTransition(R.anim.fade_in,R.anim.fade_out);//淡入淡出动画
    }

    //设置二维码
    private void setQrCode() {

        // isLoading comes from the base activity and blocks a second request while one is running;
        // both callbacks clear it so a later call can try again.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");

        SignModel signModel = SignModelDao.getSignModel();
        // A missing sign record counts as zero days.
        int days = signModel == null ? 0 : signModel.getDay();

        CommonNet.signShare(0, days, new CommonNet.OnSignShareCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // The server's message is shown as it arrives, after the dialog closes and the
                // flag resets.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String picStr) {

                // The reply string is turned into a bitmap before its size is read.
                Bitmap bitmap = Base64PicUtil.stringToBitmap(picStr);

                int phoneWidthPix = DensityUtil.getScreenWidth(context);
                int phoneHeightPix = DensityUtil.getScreenHeight(context);

                //根据屏幕分辨率判断分享二维码图片的大小(保持图片长宽比不变等比缩放)
                int bitmapWidthPix = bitmap.getWidth();
                int bitmapHeightPix = bitmap.getHeight();

                // Each ratio maps the bitmap onto 90% of one screen dimension.
                float btWrate = (float) (phoneWidthPix * 0.9) / bitmapWidthPix;
                float btHrate = (float) (phoneHeightPix * 0.9) / bitmapHeightPix;

                Matrix matrix = new Matrix();

                //图片大小=原始大小*缩放比例
                if (btWrate <= btHrate) {
                    matrix.postScale(btWrate, btWrate);
                } else {
                    matrix.postScale(btHrate, btHrate);
                }
                //生成缩放图片
                Bitmap bt = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidthPix, bitmapHeightPix, matrix, true);
                iv_header.setImageBitmap(bt);

                // The dialog closes only after the scaled image is set.
                loadingDialog.dismissDialog();
                isLoading = false;
            }
        });
    }
}
