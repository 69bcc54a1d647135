/*
 * Recharge screen that offers six fixed coin amounts in a three-column grid and two payment-method
 * toggles. The amount the user picked comes back from AccountAdapter through a callback into
 * selectedMoney. The payment method is kept in pay_type by the two image click listeners. Views
 * are bound by their ids before initData and initListener use them.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.obnonix.app.Model.RechargeModel;
import com.obnonix.app.R;
import com.obnonix.app.View.My.Adapter.AccountAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

public class AccountActivity extends BaseActivity {

    private static final String TAG = "AccountActivity";

    @BindView(R.id.mRecyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_alipay_checked)
    ImageView iv_alipay_checked;
    @BindView(R.id.iv_wechat_checked)
    ImageView iv_wechat_checked;

    /**
     * Amount in coins. It starts at 388 so that it matches the one list item created as already
     * selected.
     */
    private int selectedMoney = 388;
    /**
     * Payment method: 0 for the Alipay toggle, 1 for the WeChat toggle. It starts at 0 without
     * either image being recoloured.
     */
    private int pay_type = 0;


    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        activity.startActivity(intent);
    }


    @Override
    protected int setLayout() {
        return R.layout.activity_account;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        // Each entry holds a label, its amount and whether it starts selected. Only the last entry
        // (388) is true, matching selectedMoney.
        List<RechargeModel> mList = new ArrayList<>();
        mList.add(new RechargeModel("12智慧币", 12, false));
        mList.add(new RechargeModel("30智慧币", 30, false));
        mList.add(new RechargeModel("108智慧币", 108, false));
        mList.add(new RechargeModel("158智慧币", 158, false));
        mList.add(new RechargeModel("208智慧币", 208, false));
        mList.add(new RechargeModel("388智慧币", 388, true));

        // With three columns, the six entries fill exactly two rows.
        GridLayoutManager manager = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        mRecyclerView.setLayoutManager(manager);
        // The adapter calls back with the amount of the tapped item. For example, tapping "30智慧币"
        // sets selectedMoney to 30.
        AccountAdapter adapter = new AccountAdapter(activity, context, mList, new AccountAdapter.OnMoneyCallback() {
            @Override
            public void callback(int money) {
                selectedMoney = money;
                Log.e(TAG, "callback: " + selectedMoney);
            }
        });
        mRecyclerView.setAdapter(adapter);

    }


    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        // Each toggle first greys both images, then colours its own, so only one method looks
        // chosen at a time.
        iv_alipay_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelected();
                iv_alipay_checked.setImageResource(R.color.yello);
                pay_type = 0;
            }
        });
        iv_wechat_checked.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clearSelected();
                iv_wechat_checked.setImageResource(R.color.yello);
                pay_type = 1;
            }
        });
    }

    private void clearSelected() {
        iv_alipay_checked.setImageResource(R.color.grey);
        iv_wechat_checked.setImageResource(R.color.grey);
    }
}
