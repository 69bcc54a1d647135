/*
 * Shows a list of strings with a cancel entry and reports which row the user picked. setCallBack
 * stores the items and the callback. It has to come before the views are built, because initViews
 * hands mList to a CommonListAdapter. Tapping a row passes its position to the callback and closes
 * the dialog; cancel closes it without any call back.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.Adapter.CommonListAdapter;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Base.Dialog.BaseDialog;
import leo.work.support.Support.ToolSupport.LeoSupport;

public class CommonListDialog extends BaseDialog {

    @BindView(R.id.mListView)
    ListView mListView;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    CommonListAdapter adapter;


    @Override
    protected int setStyle_() {
        return 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_commonlist;
    }

    @Override
    protected boolean hasZM() {
        return false;
    }

    @Override
    protected void initViews() {
        adapter = new CommonListAdapter(activity, context, mList);
        mListView.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position is the ListView row index, starting at 0, so tapping the second row
                // reports 1.
                callBack.onSuccess(position);
                dismissDialog();
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Builds a fresh ArrayList and fills it from list through LeoSupport.setList, so mList is
     * never the caller's own list object.
     */
    public void setCallBack(List<String> list, OnCommonListDialogCallBack callBack) {
        this.mList = new ArrayList<>();
        LeoSupport.setList(mList, list, false);
        this.callBack = callBack;
    }

    //数据
    private List<String> mList;

    //接口
    private OnCommonListDialogCallBack callBack;

    public interface OnCommonListDialogCallBack {
        void onSuccess(int position);
    }

}
