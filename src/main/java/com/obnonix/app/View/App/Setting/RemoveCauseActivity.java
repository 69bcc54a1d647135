/*
 * Walks the user through choosing a reason for account removal. loadData fetches the cause list,
 * parses it with Gson and appends each entry to mList, which the RecyclerView adapter shares.
 * Tapping a row stores that cause's name in reason. The next button shows a confirm dialog.
 * Confirming opens RemoveActivity with the reason, asks the server to send a verification code of
 * type 3 to the user's phone, and closes this screen.
 */
package com.obnonix.app.View.App.Setting;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.obnonix.app.Model.CauseModel;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.RemoveCauseModel;
import com.obnonix.app.Net.NewCommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.Adapter.RemoveCauseAdapter;
import com.obnonix.app.View.Dialog.NewCommonDialog;
import com.obnonix.app.Widget.DPToast;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

//注销原因选项列表
public class RemoveCauseActivity extends BaseActivity {
    private LinearLayout LL_back;
    private Button bt_next;
    /**
     * The same list instance is handed to the adapter, so appending here and then calling
     * notifyDataSetChanged is what refreshes the rows.
     */
    private List<CauseModel> mList;
    private RemoveCauseAdapter adapter;
    private RecyclerView rv_remove_cause;
    /**
     * Stays null until a row is tapped. The confirm handler falls back to the first cause when it
     * is still null.
     */
    private String reason;

    @Override
    protected void initViews(Bundle savedInstanceState) {
    }

    @Override
    protected void initData() {
        LL_back = findViewById(R.id.LL_back);
        bt_next = findViewById(R.id.bt_next);
        rv_remove_cause = findViewById(R.id.rv_remove_cause);
        mList = new ArrayList<>();
        adapter = new RemoveCauseAdapter(context, mList);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_remove_cause.setLayoutManager(manager);
        rv_remove_cause.setAdapter(adapter);
    }

    @Override
    protected void loadData() {
        NewCommonNet.GetRemoveCause(new NewCommonNet.OnGetRemoveCauseCallBack() {
            @Override
            public void onSuccess(int code, String msg) {
                RemoveCauseModel removeCauseModel = new Gson().fromJson(msg, RemoveCauseModel.class);
                // Entries are appended, never replacing what is already in mList. Each keeps only
                // its dictionary name and id.
                for (int i = 0; i < removeCauseModel.getData().size(); i++) {
                    CauseModel causeModel = new CauseModel(removeCauseModel.getData().get(i).getDictionaryName(), removeCauseModel.getData().get(i).getDictionaryId());
                    mList.add(causeModel);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFail(int code, String msg) {
                DPToast.INSTANCE.show(context, msg);
            }

            @Override
            public void onLogout(int code, String msg) {

            }
        });

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        bt_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NewCommonDialog dialog = new NewCommonDialog();
                dialog.setData("账户注销确认", "账户注销后,您在平台的所有权益也将一并失效。", "暂不注销", "确认注销", new NewCommonDialog.OnCommonDialogCallBack() {
                    @Override
                    public void onSuccess() {
                        Intent intent = new Intent(RemoveCauseActivity.this, RemoveActivity.class);
                        Bundle bundle = new Bundle();
                        // With nothing tapped, the first cause's name is used. With an empty mList
                        // nothing opens.
                        if (reason == null) {
                            if (mList.isEmpty()) {
                                return;
                            }
                            reason = mList.get(0).getDictionaryName();
                        }
                        bundle.putString("reason", reason);
                        // RemoveActivity reads this key through getExtras().getString("reason"),
                        // so the key names must stay the same.
                        intent.putExtra("reason", reason);
                        startActivity(intent);
                        // The code request goes out after RemoveActivity has been started, and
                        // finish() follows at once without waiting for this callback. Its toasts
                        // therefore use the context of a finishing activity.
                        NewCommonNet.getVerifyCode(NewUserData.INSTANCE.getPhone(), 3, new NewCommonNet.OnGetVerifyCodeCallBack() {
                            @Override
                            public void onSuccess(int code, String msg) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onFail(int code, String msg) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                            }
                        });
                        finish();
                    }
                });
                // Makes this activity's window background transparent before the dialog is shown
                // over it.
                getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                dialog.showDialog(activity);
            }
        });
        adapter.setOnItemClickListener(new RemoveCauseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes mList directly. A later tap overwrites the earlier choice, so
                // only the last tapped cause is sent.
                reason = mList.get(position).getDictionaryName();// 注销原因
            }
        });
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_remove_cause;
    }
}
