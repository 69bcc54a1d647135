/*
 * Lets the user pick the picture for an invite card, the first of two editing steps. loadData
 * fills mList from a locally cached JSON list of pictures while that cache is within its expiry
 * time. Otherwise selectPayInvite fetches the list and rewrites the cache with an expiry 24 hours
 * ahead. Either path marks the first picture checked and shows it in iv_pic. Tapping a picture in
 * the horizontal list, or choosing one in the gallery picker after permission is granted, replaces
 * currentPicStr and the preview. The next button stores currentPicStr in the BitmapHelper
 * singleton, which CardTextEditActivity reads back.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Common.GifSizeFilter;
import com.obnonix.app.Common.Glide4Engine;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Dao.ShareCardPicModelDao;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.InviteChargeSentenceModel;
import com.obnonix.app.Model.SQL.ShareCardPicModel;
import com.obnonix.app.Model.ShareCodePicModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.CardPictureEditAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import leo.work.support.Base.Activity.BaseFragmentActivity;

/**
 * @Describe 编辑卡片图片
 */

public class CardPictureEditActivity extends BaseFragmentActivity implements CardPictureEditAdapter.OnAddCustomPicListener {
    
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_next)
    TextView tv_next;

    /**
     * String form of the picture shown in iv_pic and handed on by the next button. It stays empty
     * until a list item or a gallery image sets it, and the preview is always drawn by decoding
     * this same string with Base64PicUtil.stringToBitmap.
     */
    private String currentPicStr = "";
    /**
     * Backing list shared with the adapter; both load paths append to it and then call
     * notifyDataSetChanged.
     */
    private List<ShareCodePicModel> mList;
    private CardPictureEditAdapter adapter;

    /**
     * Its listener opens the gallery on grant; onRequestPermissionsResult must forward results to
     * it for that listener to fire.
     */
    private PermissionRequestUtil permissionRequestUtil;
    /**
     * Ties the Matisse picker launched in onGranted to the result handled in onActivityResult.
     */
    private static final int REQUEST_CODE_CHOOSE = 22;
    private Bitmap selectBitmap;


    /**
     * Both overloads open this screen with no extras.
     */
    public static void startFrom(Activity activity) {
        activity.startActivity(new Intent(activity, CardPictureEditActivity.class));
    }

    public static void startFrom(Context context) {
        context.startActivity(new Intent(context, CardPictureEditActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_card_picture_edit;
    }

    @Override
    protected void initData() {
        permissionRequestUtil = new PermissionRequestUtil(activity);
        mList = new ArrayList<>();
        // The adapter reports taps through OnPicSelectedListener; the callback makes the tapped
        // picture current and redraws the preview, so the next button sends whatever was tapped
        // last.
        adapter = new CardPictureEditAdapter(activity, context, mList, mFragmentManager, new CardPictureEditAdapter.OnPicSelectedListener() {
            @Override
            public void onSelect(String cardPicStr) {
                currentPicStr = cardPicStr;
                iv_pic.setImageBitmap(Base64PicUtil.stringToBitmap(cardPicStr));
            }
        });
        adapter.setOnAddCustomPicListener(this);

        // Horizontal and not reversed, so the pictures scroll sideways beneath the preview.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setAdapter(adapter);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        // A null result means no cache has been saved yet, which goes straight to the network
        // request in the else branch.
        ShareCardPicModel shareCardPicModel = ShareCardPicModelDao.check();
        if (shareCardPicModel != null) {
            try {
                // The stored value is an expiry time, not a save time: addOneDayTime wrote it as
                // the save time plus 24 hours.
                String dateBefore = shareCardPicModel.getDate();
                Calendar calendar = Calendar.getInstance();
                // Both strings share this pattern, so parsing them back to milliseconds gives a
                // direct comparison; formatting now and parsing it again also drops the
                // milliseconds.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String afterDate = sdf.format(calendar.getTime());
                System.out.println("缓存期限:" + dateBefore + ", 现在时间:" + afterDate);

                // 缓存期限已到则重新请求并更新缓存，否则从本地拿数据
                if ((sdf.parse(dateBefore).getTime()/*缓存期限*/ <= sdf.parse(afterDate).getTime()/*现在的时间*/)) {
                    // Example: a cache saved at 09:00 expires at 09:00 the next day, and any load
                    // at or after that moment refetches, including exactly 09:00 because the test
                    // is <=.
                    selectPayInvite("100");
                } else {
                    // Cache still valid: the list is rebuilt from the stored JSON without a
                    // request, and only index 0 is checked so the adapter highlights the picture
                    // the preview shows.
                    final List<String> list = jsonStrToList(shareCardPicModel.getImagesJson());
                    for (int i = 0; i < list.size(); i++) {
                        ShareCodePicModel shareCodePicModel = new ShareCodePicModel();
                        shareCodePicModel.setCardPic(list.get(i));
                        if (i == 0) {
                            shareCodePicModel.setChecked(true);
                        } else {
                            shareCodePicModel.setChecked(false);
                        }
                        mList.add(shareCodePicModel);
                    }
                    adapter.notifyDataSetChanged();

                    // 默认选中第一张
                    if (!list.isEmpty()) {
                        currentPicStr = list.get(0);
                        iv_pic.setImageBitmap(Base64PicUtil.stringToBitmap(currentPicStr));
                    }

                    hasCustomBefore();
                }
            } catch (ParseException e) {
                // A stored date that does not match the pattern ends up here, which leaves the
                // list empty and makes no request.
                e.printStackTrace();
            }

        } else {
            // pageSize is passed as the string "100", the same value used when the cache has
            // expired.
            selectPayInvite("100");
        }
    }

    @Override
    protected void initListener() {
        permissionRequestUtil.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                // Opens the picker for a single JPEG or PNG image with camera capture; the chosen
                // path comes back to onActivityResult under REQUEST_CODE_CHOOSE.
                Matisse.from(activity)
                        .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))//只显示JPEG和PNG图片
                        .countable(true)//true:选中后显示数字;false:选中后显示对号
                        .capture(true) //是否开启照相功能
                        .captureStrategy(new CaptureStrategy(true, "com.obnonix.app.fileprovider"))//参数1 true表示拍照存储在公有目录，false表示私有目录
                        //参数2 与 android 清单文件里的 android:authorities 一致
                        .maxSelectable(1)//最大选择数量为1
                        .addFilter(new GifSizeFilter(320, 320, 5 * Filter.K * Filter.K))//图片过滤器
                        .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))//列表中缩略图的大小
                        .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)//图像选择和预览活动所需的方向
                        .thumbnailScale(0.85f)//缩放比例
                        .imageEngine(new Glide4Engine())//图片加载引擎,这里用的Glide
                        .theme(R.style.Matisse_Dracula)//黑色主题,记得设置windowBackground为黑
                        .forResult(REQUEST_CODE_CHOOSE);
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

        tv_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picture goes through the BitmapHelper singleton rather than the Intent; the
                // true flag tells CardTextEditActivity to read it back in initViews.
                BitmapHelper.getInstance().setInsertPicture(currentPicStr);
                CardTextEditActivity.startFrom(activity, true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks leave the current picture unchanged.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // The picker allows only one item, so only index 0 is read.
            List<String> mImagePath = Matisse.obtainPathResult(data);
            selectBitmap = BitmapFactory.decodeFile(mImagePath.get(0));
            // The file path is converted straight to the string kept in currentPicStr, and the
            // preview is drawn from that string so it matches what the next button sends.
            currentPicStr = Base64PicUtil.bitmapToString(mImagePath.get(0));
            iv_pic.setImageBitmap(Base64PicUtil.stringToBitmap(currentPicStr));
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets PermissionRequestUtil call onGranted or onDenied.
        permissionRequestUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Fetches pictures and sentence templates for the current user token. On success it caches the
     * raw images JSON with a fresh expiry before filling the list, so a visit within the next 24
     * hours skips the request. On failure it only shows the server message as a toast.
     */
    private void selectPayInvite(String pageSize) {
        CommonNet.selectPayInvite(UserModelDao.getToken(), pageSize, new CommonNet.OnSelectPayInviteCallBack() {
            @Override
            public void onSuccess(String message, String imagesJson, List<InviteChargeSentenceModel> list) {
                ShareCardPicModel shareCardPicModel = new ShareCardPicModel();
                shareCardPicModel.setImagesJson(imagesJson);
                shareCardPicModel.setDate(addOneDayTime());
                ShareCardPicModelDao.saveModel(shareCardPicModel);
                // The text screen offers these sentences as its templates.
                SentenceHelper.getInstance().setSentenceModels(list);

                // Same list building as the cached path: index 0 is checked, the rest unchecked,
                // and all are appended to mList.
                final List<String> list_cardPic = jsonStrToList(imagesJson);
                for (int i = 0; i < list_cardPic.size(); i++) {
                    ShareCodePicModel cardPicModel = new ShareCodePicModel();
                    cardPicModel.setCardPic(list_cardPic.get(i));
                    if (i == 0) {
                        cardPicModel.setChecked(true);
                    } else {
                        cardPicModel.setChecked(false);
                    }
                    mList.add(cardPicModel);
                }
                adapter.notifyDataSetChanged();

                // 默认选中第一张
                if (!list_cardPic.isEmpty()) {
                    currentPicStr = list_cardPic.get(0);
                    iv_pic.setImageBitmap(Base64PicUtil.stringToBitmap(currentPicStr));
                }

                hasCustomBefore();
            }

            @Override
            public void onFail(int status, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Parses a JSON array of strings; for example ["a","b"] gives a two-element list.
     */
    private List<String> jsonStrToList(String json) {
        Gson gson = new Gson();
        List<String> list = gson.fromJson(json, new TypeToken<List<String>>() {
        }.getType());
        return list;
    }

    /**
     * Returns now plus 24 hours in the cache's date pattern. Adding to HOUR_OF_DAY lets Calendar
     * roll over the day, month and year, so 23:30 becomes 23:30 on the following day.
     */
    private String addOneDayTime() {
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        calendar.add(Calendar.HOUR_OF_DAY, 24);
        return sdf.format(calendar.getTime());
    }

    @Override
    public void onAdd() {
    }

    private void hasCustomBefore() {
    }
}
