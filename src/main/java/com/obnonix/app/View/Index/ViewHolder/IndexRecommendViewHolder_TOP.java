/*
 * Drives the top block of the index recommendation list: an image carousel plus sign-in, invite,
 * VIP trial and read-task entries. The constructor configures the banner once and installs a click
 * listener that reads newCarouselModel. That field is filled only by the carousel request that
 * bindData sends. bindData also refreshes the sign-in state and attaches every click handler;
 * several handlers read recommendModel and the status field to open ReadTaskActivity. A successful
 * VIP trial posts a RefreshRecommendEvent so that subscribers can reload.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.ReadTaskCompleteCloseHelper;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.RefreshRecommendEvent;
import com.obnonix.app.Model.NewCarouselModel;
import com.obnonix.app.Model.RecommendModel;
import com.obnonix.app.Model.SlideshowModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;
import com.obnonix.app.View.Index.AllBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;
import com.obnonix.app.View.Index.ReadTaskActivity;
import com.obnonix.app.View.My.Fans.FansActivity;
import com.obnonix.app.View.My.Login.LoginActivity;
import com.obnonix.app.View.My.LoginNew.LoginNewActivity;
import com.obnonix.app.View.My.NewInvite.NewInviteActivity;
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity;
import com.obnonix.app.View.My.Sign.SignActivity;
import com.google.gson.Gson;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;

import org.greenrobot.eventbus.EventBus;

public class IndexRecommendViewHolder_TOP extends ProAdapter_Recycler.ViewHolder {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.LL_Main)
    LinearLayout LL_Main;
    @BindView(R.id.LL_Adv)
    LinearLayout LL_Adv;
    @BindView(R.id.iv_Adv_BG)
    ImageView iv_Adv_BG;
    @BindView(R.id.tv_Adv_1)
    TextView tv_Adv_1;
    @BindView(R.id.tv_Adv_2)
    TextView tv_Adv_2;
    @BindView(R.id.LL_Adv_XQ)
    LinearLayout LL_Adv_XQ;
    @BindView(R.id.LL_Moer)
    LinearLayout LL_Moer;
    @BindView(R.id.LL_ALL)
    LinearLayout LL_ALL;
    @BindView(R.id.LL_Sign)
    LinearLayout LL_Sign;
    @BindView(R.id.LL_Join)
    LinearLayout LL_Join;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_Sign)
    TextView tv_Sign;
    @BindView(R.id.RL_OpenVIP)
    RelativeLayout RL_OpenVIP;
    @BindView(R.id.iv_OpenVIP)
    ImageView iv_OpenVIP;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.tv_Next)
    TextView tv_Next;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.LL_look_detail)
    LinearLayout LL_look_detail;
    @BindView(R.id.RL_read_task_complete)
    RelativeLayout RL_read_task_complete;
    @BindView(R.id.tv_read_task_complete_close)
    TextView tv_read_task_complete_close;
    @BindView(R.id.tv_points)
    TextView tv_points;
    @BindView(R.id.iv_sign)
    ImageView iv_sign;
    /**
     * Kept for the sign-in and VIP-trial callbacks, which run after the constructor returns and
     * need resources and a context for toasts.
     */
    private Activity activity;
    /**
     * The parsed carousel reply. The banner's page position is used directly as an index into its
     * data list.
     */
    private NewCarouselModel newCarouselModel;
    /**
     * Read-task status passed on to ReadTaskActivity. The tv_Next handler acts only when it is 3
     * or 4.
     */
    private int status;


    public IndexRecommendViewHolder_TOP(View itemView, final List<SlideshowModel> slideshowModelList, final Context context, final Activity activity) {
        super(itemView);
        this.activity = activity;
        banner.setImageLoader(new GlideUtils());
        // The banner advances pages every 4000 ms.
        banner.setDelayTime(4000);
        banner.setBannerStyle(1);
        banner.setIndicatorGravity(6);
        banner.setBannerAnimation(Transformer.Default);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // The entry's type chooses the target screen. 0 opens a book detail with the
                // course id, 1 opens a web page, 2 opens the address screen and 3 opens the fans
                // screen; types 1 to 3 receive the entry's URL. Any other type does nothing.
                switch (newCarouselModel.getData().get(position).getType()) {
                    case 0:
                        Intent intent1 = new Intent(context, BookDetailActivity.class);
                        intent1.putExtra("id", newCarouselModel.getData().get(position).getCourseId());
                        activity.startActivity(intent1);
                        break;
                    case 1:
                        Intent intent = new Intent(context, WebActivity.class);
                        intent.putExtra("url", newCarouselModel.getData().get(position).getUrl());
                        activity.startActivity(intent);
                        Log.e("TOP", "OnBannerClick: " + newCarouselModel.getData().get(position).getUrl());
                        break;
                    case 2:
                        Intent intent2 = new Intent(context, NewAddressManageActivity.class);
                        intent2.putExtra("url", newCarouselModel.getData().get(position).getUrl());
                        activity.startActivity(intent2);
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, FansActivity.class);
                        intent3.putExtra("url", newCarouselModel.getData().get(position).getUrl());
                        activity.startActivity(intent3);
                        break;
                }
            }
        });
    }

    /**
     * Each call sends a new carousel request, queries the sign-in state again and replaces all
     * click listeners. The new listeners capture this call's recommendModel, activity and context.
     */
    public void bindData(final Activity activity, final Context context, final List<SlideshowModel> slideshowModelList, final RecommendModel recommendModel) {
        NewCommonNet.HomeCarousel(new NewCommonNet.OnHomeCarouselCallBack() {
            @Override
            public void onSuccess(int code, String body) {
                // Runs on a successful reply, where the body is the full JSON for a
                // NewCarouselModel.
                newCarouselModel = new Gson().fromJson(body, NewCarouselModel.class);

                List<String> list = new ArrayList<>();
                // Paths are added in data order, so banner position i and getData().get(i) refer
                // to the same entry in the click listener.
                for (int i = 0; i < newCarouselModel.getData().size(); i++) {
                    list.add(newCarouselModel.getData().get(i).getPath());
                }
                banner.setImages(list);
                banner.start();
            }

            // On a failure or a login-required reply, the banner keeps whatever images it already
            // had.
            @Override
            public void onFail(int code, String body) {

            }

            @Override
            public void onLogin(int code, String body) {

            }
        });
        updateSignView();
        LL_Moer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // LL_Moer, LL_Adv_XQ and LL_look_detail all open ReadTaskActivity with the same
                // deadline and status, without checking the status first.
                ReadTaskActivity.startFrom(activity, recommendModel.getIsShowBookAdv().getDeadline(), status);
            }
        });
        LL_ALL.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, AllBookActivity.class));
            }
        });
        LL_Sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sign-in needs a logged-in user; otherwise the login screen opens instead.
                if (UserModelDao.hasLogin()) {
                    SignActivity.startFrom(activity);
                } else {
                    LoginActivity.startFrom(activity);
                }
            }
        });
        LL_Join.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This check uses NewUserData's login state and the newer login screen. The
                // sign-in and VIP handlers use UserModelDao and LoginActivity instead.
                if (NewUserData.INSTANCE.getLoginState()) {
                    Intent intent = new Intent(context, NewInviteActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LoginNewActivity.class);
                    context.startActivity(intent);
                }
            }
        });
        RL_OpenVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserModelDao.hasLogin()) {
                    LoginActivity.startFrom(activity);
                } else {
                    // Only a logged-in user requests the VIP trial, and getExperience's callbacks
                    // report the result.
                    getExperience();
                }
            }
        });
        tv_Next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UserModelDao.hasLogin() && recommendModel == null) {
                    return;
                }
                // Only statuses 3 and 4 open the read task screen; any other status makes the
                // click do nothing.
                switch (status) {
                    case 3:
                        ReadTaskActivity.startFrom(activity, recommendModel.getIsShowBookAdv().getDeadline(), status);
                        break;
                    case 4:
                        ReadTaskActivity.startFrom(activity, recommendModel.getIsShowBookAdv().getDeadline(), status);
                        break;
                }
            }
        });
        LL_Adv_XQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTaskActivity.startFrom(activity, recommendModel.getIsShowBookAdv().getDeadline(), status);
            }
        });

        LL_look_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReadTaskActivity.startFrom(activity, recommendModel.getIsShowBookAdv().getDeadline(), status);
            }
        });


        tv_read_task_complete_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                RL_read_task_complete.setVisibility(View.GONE);
                // The close is recorded in the ReadTaskCompleteCloseHelper singleton as well as
                // hidden here, so the choice is held outside this view.
                ReadTaskCompleteCloseHelper.getInstance().setClickedClose(true);
            }
        });
    }


    /**
     * Asks CommonNet whether the user has signed in, then swaps the icon and label to match. On
     * failure the views are left unchanged.
     */
    private void updateSignView() {
        CommonNet.hasSign(new CommonNet.OnHasSignCallBack() {
            @Override
            public void onSuccess(boolean hasSign) {
                if (hasSign) {
                    iv_sign.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_sign));
                    tv_Sign.setText("签到完成");
                } else {
                    iv_sign.setImageBitmap(BitmapFactory.decodeResource(activity.getResources(), R.drawable.ic_not_sign));
                    tv_Sign.setText("签到有礼");
                }
            }


            @Override
            public void onFail(int code, String body) {

            }
        });
    }


    /**
     * Requests the VIP trial. In both outcomes the server's body text is shown as a toast, and
     * only on success is a RefreshRecommendEvent posted so that EventBus subscribers can reload.
     */
    private void getExperience() {
        CommonNet.getExperience(new CommonNet.OnGetExperienceCallBack() {
            @Override
            public void onSuccess(String body) {
                Toast.makeText(activity, body, Toast.LENGTH_SHORT).show();
                EventBus.getDefault().post(new RefreshRecommendEvent());
            }

            @Override
            public void onFail(int code, String body) {
                Toast.makeText(activity, body, Toast.LENGTH_SHORT).show();

            }


        });
    }


}
