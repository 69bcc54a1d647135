/*
 * Shows one invite-card picture in a pager page and lets the user save it to the album. The page
 * index comes from the fragment arguments. A sticky GetBitmapEvent carries a JSON array of base64
 * images, and the entry at that index supplies the picture, except that page 0 prefers a custom
 * picture stored in InvitePicDao. Every picture is scaled to fit 80% of the screen. A long press
 * asks for storage permission, and when it is granted the image view's content is saved.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.DensityUtil;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Common.SavePictureUtil;
import com.obnonix.app.Dao.InvitePicDao;
import com.obnonix.app.Model.Event.GetBitmapEvent;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonListDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Fragment.BaseFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class CardFragment extends BaseFragment {
    private static final int RC_SAVEPIC=1000;//存储图片的请求常量
    private static final String PAGE_NUM = "pageNum";
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    private PermissionRequestUtil permissionForSavePic;

    private int pageNum;

    /**
     * Stores the page index in the fragment arguments, which the framework keeps across
     * re-creation. initData reads the index back under PAGE_NUM.
     */
    public static CardFragment newInstance(int num) {
        CardFragment fragment = new CardFragment();
        Bundle args = new Bundle();
        args.putInt(PAGE_NUM, num);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        // This is paired with unregister in onDestroy. Because onGetBitmap is a sticky subscriber,
        // it also receives the last posted GetBitmapEvent at registration.
        EventBus.getDefault().register(this);
        pageNum = getArguments().getInt(PAGE_NUM);
        // It is created here because initListener attaches its callback to this instance, so
        // initData must run before initListener.
        permissionForSavePic = new PermissionRequestUtil(activity);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        permissionForSavePic.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener(){

            @Override
            public void onGranted() {
                // Saves what iv_pic currently shows, which is the scaled bitmap set by onGetBitmap
                // or setCustomInvitePic.
                new SavePictureUtil(context).saveBitmapFromView(iv_pic,true);
            }

            @Override
            public void onDenied() {

            }
        });
        iv_pic.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // The dialog lists only one option, so any position passed to onSuccess means
                // save.
                final List<String>data=new ArrayList<>();
                data.add("保存到相册");
                final CommonListDialog listdialog=new CommonListDialog();
                listdialog.setCallBack(data, new CommonListDialog.OnCommonListDialogCallBack() {
                    @Override
                    public void onSuccess(int position) {
                        savePicture();
                    }
                });
                listdialog.showDialog(activity);
                // Returning true consumes the long press so it is not also handled as a click.
                return true;
            }
        });
        iv_pic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int temp = pageNum;
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.item_card_pager;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only results for RC_SAVEPIC are forwarded, matching the code sent in savePicture; that
        // is how a grant reaches the listener set in initListener.
        switch (requestCode){
            case RC_SAVEPIC:
                permissionForSavePic.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Subscribe(sticky = true)
    public void onGetBitmap(GetBitmapEvent getBitmapEvent){
        // Page 0 shows the custom picture stored in InvitePicDao when there is one. It falls back
        // to the event's image only when the stored string is null or empty.
        if (pageNum==0){
            String base64Str = InvitePicDao.getPicBase64();
            if (TextUtils.isEmpty(base64Str)){
                // The event's bitmaps string is parsed as a JSON array and the entry at pageNum is
                // decoded, so the array needs at least pageNum + 1 entries.
                Bitmap firstBitmap=Base64PicUtil.stringToBitmap(jsonStrToList(getBitmapEvent.getBitmaps()).get(pageNum));
                int screenWidth= DensityUtil.getScreenWidth(context);
                int screenHeight = DensityUtil.getScreenHeight(context);
                int bitmapWidth = firstBitmap.getWidth();
                int bitmapHeight = firstBitmap.getHeight();
                // Example: a 1080×1920 screen and a 540×1200 image give widthScale 864/540 = 1.6
                // and heightScale 1536/1200 = 1.28.
                float widthScale = (float) (screenWidth*0.8)/bitmapWidth;
                float heightScale = (float) (screenHeight*0.8)/bitmapHeight;
                Matrix matrix = new Matrix();
                // The smaller factor is applied to both axes, so the image fits the 80% box on
                // both sides without distortion. With the numbers above, 1.28 gives about
                // 691×1536.
                if (widthScale<=heightScale){
                    matrix.postScale(widthScale, widthScale);
                }else {
                    matrix.postScale(heightScale, heightScale);
                }
                // createBitmap returns a new bitmap transformed by the matrix, and filter true
                // smooths the scaling.
                firstBitmap = Bitmap.createBitmap(firstBitmap, 0,0, bitmapWidth, bitmapHeight, matrix, true);
                iv_pic.setImageBitmap(firstBitmap);
            }else {
                setCustomInvitePic(base64Str);
            }
        }else {
            // Other pages always use the event's image at pageNum, scaled the same way as on page
            // 0.
            Bitmap firstBitmap=Base64PicUtil.stringToBitmap(jsonStrToList(getBitmapEvent.getBitmaps()).get(pageNum));
            int screenWidth=DensityUtil.getScreenWidth(this.context);
            int screenHeight = DensityUtil.getScreenHeight(this.context);
            int bitmapWidth = firstBitmap.getWidth();
            int bitmapHeight = firstBitmap.getHeight();
            float widthScale = (float) (screenWidth*0.8)/bitmapWidth;
            float heightScale = (float) (screenHeight*0.8)/bitmapHeight;
            Matrix matrix = new Matrix();
            if (widthScale<=heightScale){
                matrix.postScale(widthScale, widthScale);
            }else {
                matrix.postScale(heightScale, heightScale);
            }
            firstBitmap = Bitmap.createBitmap(firstBitmap, 0,0, bitmapWidth, bitmapHeight, matrix, true);
            iv_pic.setImageBitmap(firstBitmap);
        }
    }

    /**
     * The anonymous TypeToken keeps the generic element type so Gson builds a List<String> from
     * the JSON array.
     */
    private List<String> jsonStrToList(String jsonList) {
        return new Gson().fromJson(jsonList, new TypeToken<List<String>>(){}.getType());
    }

    private void savePicture(){
        // The prompt is built by formatting the permission_request string with the storage label.
        // The request code must match the case in onRequestPermissionsResult.
        permissionForSavePic.requestPermissions(new String[]{ Manifest.permission.WRITE_EXTERNAL_STORAGE },RC_SAVEPIC,String.format(getString(R.string.permission_request),"[存储]"));

    }

    /**
     * It is public; inside this class it is called only for page 0 when InvitePicDao holds a
     * picture.
     */
    public void setCustomInvitePic(String bitmap) {
        // Scale the picture to fit within 80% of the screen, keeping its aspect ratio
        Bitmap firstBitmap=Base64PicUtil.stringToBitmap(bitmap);
        int screenWidth=DensityUtil.getScreenWidth(this.context);
        int screenHeight = DensityUtil.getScreenHeight(this.context);
        int bitmapWidth = firstBitmap.getWidth();
        int bitmapHeight = firstBitmap.getHeight();
        float widthScale = (float) (screenWidth*0.8)/bitmapWidth;
        float heightScale = (float) (screenHeight*0.8)/bitmapHeight;
        Matrix matrix = new Matrix();
        if (widthScale<=heightScale){
            matrix.postScale(widthScale, widthScale);
        }else {
            matrix.postScale(heightScale, heightScale);
        }
        firstBitmap = Bitmap.createBitmap(firstBitmap, 0,0, bitmapWidth, bitmapHeight, matrix, true);
        iv_pic.setImageBitmap(firstBitmap);
    }

    /**
     * Returns the bound image view. The field is null before binding and after unbind clears it.
     */
    public View getPicView() {
        return iv_pic;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops GetBitmapEvent delivery once the fragment is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
