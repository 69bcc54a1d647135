/*
 * Purchase screen for two VIP tiers, gold and platinum. loadData fetches each tier's price and
 * product id, and for gold also the list of benefit lines shown in the recycler. The click
 * handlers store the chosen tier in pay_selection. The buy button sends the matching product id to
 * the WeChat payment request, and the outcome arrives later as a WeChatPayEvent on the main
 * thread. onResume refreshes the user's name and VIP expiry date each time the screen is shown.
 * initData must run before loadData, because it creates the loading dialog and registers for
 * payment events.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.WeChatPlayUtils;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.WeChatPayEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Model.VipProductModel;
import com.obnonix.app.Model.WeChatPayModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.obnonix.app.View.My.Adapter.VipDetailAdapter;
import com.obnonix.app.View.My.Login.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;
import leo.work.support.Support.RecyclerSupport;
import leo.work.support.Support.ToolSupport.DateUtil;
import leo.work.support.Support.ToolSupport.LeoSupport;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ApplyVIPActivity extends BaseActivity {


    @BindView(R.id.tv_gold_money)
    TextView tv_gold_money;
    @BindView(R.id.tv_platinum_money)
    TextView tv_platinum_money;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;
    @BindView(R.id.tv_expire_date)
    TextView tv_expire_date;
    @BindView(R.id.rl_gold)
    RelativeLayout rl_gold;
    @BindView(R.id.rl_platinum)
    RelativeLayout rl_platinum;
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_gold_wechat_checked)
    ImageView iv_gold_wechat_checked;
    @BindView(R.id.iv_platinum_wechat_checked)
    ImageView iv_platinum_wechat_checked;
    @BindView(R.id.tv_Bug)
    TextView tv_Bug;
    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;


    /**
     * Shows mList. The gold request's benefit lines are put into that same list.
     */
    private VipDetailAdapter adapter;
    private List<String> mList;
    /**
     * Gold product from the last successful gold request. Its id and price are also copied into
     * gold_productId and the gold price text.
     */
    VipProductModel vipProductModel;
    private LoadingDialog loadingDialog;
    private int pay_type = 0;
    /**
     * Chosen tier: 1 for gold, 2 for platinum. Any value other than 1 is treated as platinum by
     * bug().
     */
    private int pay_selection = 1;
    /**
     * Both ids stay 0 until their request succeeds, so a purchase started before then sends 0.
     */
    private int gold_productId = 0;
    private int platinum_productId = 0;


    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, ApplyVIPActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_apply_vip;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        loadingDialog = new LoadingDialog();

        mList = new ArrayList<>();
        adapter = new VipDetailAdapter(activity, context, mList);
        RecyclerSupport.setLinearLayoutManager(context, mRecyclerView);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    protected void loadData() {
        // Only the gold request dismisses this dialog, on success or failure. The platinum request
        // runs in parallel and never touches it.
        loadingDialog.showLoading(activity, "");
        CommonNet.getVipIntro(new CommonNet.OnGetVipIntroCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
            }

            @Override
            public void onSuccess(VipProductModel vipProductModel, List<String> list) {
                // The outer-class qualifier is needed because the parameter has the same name as
                // the field.
                ApplyVIPActivity.this.vipProductModel = vipProductModel;
                gold_productId = ApplyVIPActivity.this.vipProductModel.getProductId();
                tv_gold_money.setText(ApplyVIPActivity.this.vipProductModel.getProductValue() + "元");
                // The adapter was built around mList, so the new lines go through that same list
                // object and notifyDataSetChanged redraws it.
                LeoSupport.setList(mList, list, false);

                adapter.notifyDataSetChanged();
                loadingDialog.dismissDialog();
            }
        });

        // A failed platinum request is ignored. The platinum price text and platinum_productId
        // keep their earlier values, 0 on first load.
        CommonNet.getSVipIntro(new CommonNet.OnGetSVipIntroCallBack() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(VipProductModel vipProductModel, List<String> list) {
                tv_platinum_money.setText(vipProductModel.getProductValue() + "元");
                platinum_productId = vipProductModel.getProductId();
            }
        });

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // This handler skips clearChecked, but it sets both images directly, so the result matches
        // the other tier handlers.
        rl_gold.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                iv_gold_wechat_checked.setImageResource(R.mipmap.icon_checkbox_show);
                iv_platinum_wechat_checked.setImageResource(R.mipmap.icon_checkbox_hide);
                pay_selection = 1;
            }
        });
        rl_platinum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearChecked();
                iv_platinum_wechat_checked.setImageResource(R.mipmap.icon_checkbox_show);
                iv_gold_wechat_checked.setImageResource(R.mipmap.icon_checkbox_hide);
                pay_selection = 2;
            }
        });

        iv_gold_wechat_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearChecked();
                iv_gold_wechat_checked.setImageResource(R.mipmap.icon_checkbox_show);
                iv_platinum_wechat_checked.setImageResource(R.mipmap.icon_checkbox_hide);
                pay_selection = 1;
            }
        });

        iv_platinum_wechat_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearChecked();
                iv_platinum_wechat_checked.setImageResource(R.mipmap.icon_checkbox_show);
                iv_gold_wechat_checked.setImageResource(R.mipmap.icon_checkbox_hide);
                pay_selection = 2;
            }
        });

        // A user who is not logged in is sent to the login screen, and no payment request is made.
        tv_Bug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserModelDao.hasLogin()) {
                    bug();
                } else {
                    LoginActivity.startFrom(activity);
                }
            }
        });
    }

    /**
     * Running on every resume means the name and expiry date are current after returning from
     * login or from the payment app.
     */
    @Override
    protected void onResume() {
        super.onResume();
        flushUserInfo();
    }

    /**
     * The phone and product id returned on success are not used. The screen is redrawn from the
     * locally stored user model instead.
     */
    private void flushUserInfo() {
        CommonNet.flushUserInfo(new CommonNet.OnFlushUserInfoCallBack() {
            @Override
            public void onSuccess(String phone, int bind_product_id) {
                updateUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }


    /**
     * Picks the product id from pay_selection. For example, if platinum was tapped (2),
     * platinum_productId is sent. On success the returned order is handed to WeChatPlayUtils, and
     * the result comes back through onWeChatPayEvent.
     */
    private void bug() {
        if (pay_selection == 1) {
            CommonNet.getWeChatPay(gold_productId, new CommonNet.OnGetWeChatPayCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(WeChatPayModel weChatPayModel) {
                    new WeChatPlayUtils().play(context, weChatPayModel);
                }
            });
        } else {
            CommonNet.getWeChatPay(platinum_productId, new CommonNet.OnGetWeChatPayCallBack() {
                @Override
                public void onFail(int code, String msg) {
                    Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSuccess(WeChatPayModel weChatPayModel) {
                    new WeChatPlayUtils().play(context, weChatPayModel);
                }
            });
        }
    }


    /**
     * Fetches the VIP status only to show the expiry date. A failure leaves the previous text in
     * place.
     */
    private void status() {
        CommonNet.status(new CommonNet.OnStatusCallBack() {
            @Override
            public void onFail(int code, String msg) {

            }

            @Override
            public void onSuccess(boolean isvip, String vipLevel, String expiresAt, boolean autoRenew, String phone, String autoPayMethod) {
                // Long.parseLong throws if expiresAt is null or not a whole number. The pattern
                // prints year, month and day with Chinese unit characters.
                String expire_narr = DateUtil.transferLongToDate("yyyy年MM月dd日", Long.parseLong(expiresAt));
                tv_expire_date.setText(expire_narr + "到期");
            }
        });
    }



    /**
     * Code -2 means cancelled, -1 an error, and 0 success; any other code is ignored. Success
     * reloads the tier data through loadData, which also shows the loading dialog again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatPayEvent(WeChatPayEvent event) {
        switch (event.getCode()) {
            case -2:
                Toast.makeText(context, "支付取消。", Toast.LENGTH_SHORT).show();
                break;
            case -1:
                Toast.makeText(context, "支付发生错误。", Toast.LENGTH_SHORT).show();
                break;
            case 0:
                Toast.makeText(context, "支付成功。", Toast.LENGTH_SHORT).show();
                loadData();
                break;
        }
    }

    /**
     * Only resets the gold check image. Every caller then sets both images itself.
     */
    private void clearChecked() {
        iv_gold_wechat_checked.setImageResource(R.mipmap.icon_checkbox_hide);
    }

    /**
     * Three cases: a logged-out user sees blank name and expiry, a logged-in non-VIP user sees the
     * name with a blank expiry, and a VIP user gets the expiry from status().
     */
    private void updateUserInfo() {
        if (UserModelDao.hasLogin()) {
            UserModel userModel = UserModelDao.getUserModel();
            tv_user_name.setText(userModel.getUsername());
            if (userModel.isVIP()) {
                status();
            } else {
                tv_expire_date.setText("");
            }
        } else {
            tv_user_name.setText("");
            tv_expire_date.setText("");
        }
    }


    /**
     * Matches the register in initData, so EventBus stops holding this activity once it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
