/*
 * Shows a shareable invite or course picture inside a card, with a bottom sheet of helper entries
 * below it. loadData picks the source. With an "id" extra, shareCourse loads a course picture from
 * a URL; without it, freeInvite decodes a Base64 picture and scales it to fit 80% of the screen.
 * Saving and sharing each go through their own PermissionRequestUtil, and
 * onRequestPermissionsResult routes results to them by request code. Once permission is granted,
 * the card view is rendered to a picture. Every time the sheet reaches the expanded state, helper
 * entries are fetched into the adapter's list.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.DensityUtil;
import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Common.SavePictureUtil;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.QrcodeHelperModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonListDialog;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.My.Adapter.ExperienceFreeAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;

public class ExperienceFreeActivity extends BaseActivity {
    private static final String TAG = "ExperienceFreeActivity";
    /**
     * These request codes are how onRequestPermissionsResult tells the save and share requests
     * apart, so the two values must stay different.
     */
    private static final int RC_SAVEPIC = 1000;
    private static final int RC_SHARE = 1001;
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.mCardView)
    CardView mCardView;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.mBottomSheet)
    LinearLayout mBottomSheet;
    @BindView(R.id.LL_bottom_head)
    LinearLayout LL_bottom_head;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    /**
     * Each action has its own helper, so each helper's onGranted runs only its own action.
     */
    private PermissionRequestUtil permissionForSavePic;
    private PermissionRequestUtil permissionForShare;
    private BottomSheetBehavior bottomSheetBehavior;
    private ExperienceFreeAdapter experienceFreeAdapter;
    /**
     * The same list instance is given to the adapter, and qrcodeHelper refills it in place.
     */
    private List<QrcodeHelperModel> qrcodeHelperModelList;
    private LoadingDialog loadingDialog;

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        loadingDialog = new LoadingDialog();
        permissionForSavePic = new PermissionRequestUtil(activity);
        permissionForShare = new PermissionRequestUtil(activity);
        // mBottomSheet must be a CoordinatorLayout child with a BottomSheetBehavior attached, or
        // from() throws an IllegalArgumentException.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {

            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState){
                    // When the user starts dragging, the state is immediately set to expanded.
                    // Collapsing is done by tapping the header or pressing Back.
                    case BottomSheetBehavior.STATE_DRAGGING:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        // Each arrival at the expanded state starts a new helper request, so every
                        // opening reloads the list.
                        qrcodeHelper();
                        break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        qrcodeHelperModelList = new ArrayList<>();
        experienceFreeAdapter = new ExperienceFreeAdapter(activity, context, qrcodeHelperModelList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(experienceFreeAdapter);
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        iv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sharing asks only for read access to storage. When it is granted,
                // permissionForShare's onGranted calls showShare. The format string inserts a
                // label into the permission message.
                permissionForShare.requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, RC_SHARE, String.format(getString(R.string.permission_request), "存储"));
            }
        });
        permissionForSavePic.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                // Renders the card view to a picture and saves it. showShare calls the same method
                // with false and uses its return value as the share image.
                new SavePictureUtil(context).saveBitmapFromView(mCardView, true);
            }

            @Override
            public void onDenied() {
            }
        });
        permissionForShare.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                showShare();
            }

            @Override
            public void onDenied() {
            }
        });
        mCardView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog offers a single entry, so any position reported to onSuccess means
                // save.
                List<String> list = new ArrayList<>();
                list.add("保存到相册");
                CommonListDialog commonListDialog = new CommonListDialog();
                commonListDialog.setCallBack(list, new CommonListDialog.OnCommonListDialogCallBack() {
                    @Override
                    public void onSuccess(int position) {
                        savePicture();
                    }
                });
                commonListDialog.showDialog(activity);
                // Returning true consumes the long press.
                return true;
            }
        });
        LL_bottom_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the header toggles between collapsed and expanded. Other states, such as
                // dragging or settling, are ignored.
                switch (bottomSheetBehavior.getState()){
                    case BottomSheetBehavior.STATE_COLLAPSED:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        break;
                    case BottomSheetBehavior.STATE_EXPANDED:
                        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
                        break;
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Each result is forwarded to the helper that made the request, matched by request code.
        // Results with other codes only reach super.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case RC_SHARE:
                permissionForShare.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            case RC_SAVEPIC:
                permissionForSavePic.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void loadData() {
        // An "id" extra selects the course path. Because hasExtra was checked first, the default
        // -1 applies only when the extra is not an int.
        if (getIntent().hasExtra("id")){
            shareCourse(getIntent().getIntExtra("id", -1));
        }else {
            freeInvite();
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_experience_free;
    }

    private void shareCourse(int courseId){
        // Same isLoading guard as in freeInvite. Both the success and failure callbacks reset it.
        if (isLoading){
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.shareCourse(courseId, new CommonNet.OnShareCourseCallBack() {
            @Override
            public void onSuccess(String pic, String name, String courseName, String userName) {
                loadingDialog.dismissDialog();
                isLoading = false;
                GlideUtils.load(context, pic, iv_pic);
                // The notification is marked read only when a notifyId is present and status is 0.
                // A missing status defaults to -1, so the call is skipped.
                if (getIntent().hasExtra("notifyId")){
                    String notifyId = getIntent().getStringExtra("notifyId");
                    int status = getIntent().getIntExtra("status", -1);
                    if (status == 0){
                        readNotify(notifyId);
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void freeInvite(){
        if (isLoading){
            return;
        }
        isLoading = true;
        loadingDialog.showLoading(activity, "");
        CommonNet.freeInvite(UserModelDao.getToken(), new CommonNet.OnFreeInviteCallBack() {
            @Override
            public void onSuccess(String pic) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // The picture arrives as a Base64 string and is decoded into a bitmap.
                Bitmap bitmap = Base64PicUtil.stringToBitmap(pic);
                int screen_width = DensityUtil.getScreenWidth(context);
                int screen_height = DensityUtil.getScreenHeight(context);
                int bitmap_width = bitmap.getWidth();
                int bitmap_height =  bitmap.getHeight();

                // These factors would make the picture span 80% of the screen width or 80% of the
                // height. Example: a 1080x1920 screen and a 600x1000 bitmap give 864/600 = 1.44
                // and 1536/1000 = 1.536.
                float scale_width = (float) (screen_width * 0.8) / bitmap_width;
                float scale_height = (float) (screen_height * 0.8) / bitmap_height;

                Matrix matrix = new Matrix();
                Bitmap new_bitmap;
                // The smaller factor is used so both sides fit. With 1.44 and 1.536 the picture
                // becomes 864x1440, which lies inside 864x1536. Using the same factor on both axes
                // keeps the aspect ratio.
                if(scale_width <= scale_height){
                    matrix.postScale(scale_width, scale_width);//长和宽放大缩小的比例
                    // The filter flag smooths pixels while scaling.
                    new_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap_width, bitmap_height, matrix, true);
                    iv_pic.setImageBitmap(new_bitmap);
                }else{
                    matrix.postScale(scale_height, scale_height);//长和宽放大缩小的比例
                    new_bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap_width, bitmap_height, matrix, true);
                    iv_pic.setImageBitmap(new_bitmap);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void qrcodeHelper(){
        // Replaces the adapter list's contents with the server's entries. On failure the old
        // entries stay and a toast shows the message.
        CommonNet.qrcodeHelper(new CommonNet.OnQrcodeHelperCallBack() {
            @Override
            public void onSuccess(List<QrcodeHelperModel> qrcodeHelperModels) {
                qrcodeHelperModelList.clear();
                qrcodeHelperModelList.addAll(qrcodeHelperModels);
                experienceFreeAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void readNotify(String id){
        // The success code is ignored, and only failures show a toast.
        CommonNet.readNotify(id, new CommonNet.OnReadNotifyCallBack() {
            @Override
            public void onSuccess(int code) {

            }

            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void savePicture(){
        // Saving asks for write access to storage with RC_SAVEPIC. When it is granted,
        // permissionForSavePic's onGranted saves the card.
        permissionForSavePic.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RC_SAVEPIC, String.format(getString(R.string.permission_request), "[存储]"));
    }

    //分享
    private void showShare() {
        // Builds a share panel whose image is the card rendered with the false flag, with single
        // sign-on disabled during authorization.
        OnekeyShare oks = new OnekeyShare();
        oks.disableSSOWhenAuthorize();
        oks.setImageData(new SavePictureUtil(context).saveBitmapFromView(mCardView, false));
        oks.show(this);
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded sheet, and only leaves the screen when the sheet is not
        // expanded.
        if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED){
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }else {
            super.onBackPressed();
        }
    }

    public static void startFrom(Activity activity){
        // Starts the screen without extras, so loadData takes the freeInvite path.
        activity.startActivity(new Intent(activity, ExperienceFreeActivity.class));
    }
}
