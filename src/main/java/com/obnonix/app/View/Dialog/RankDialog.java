/*
 * Four-entry choice dialog that marks the current choice in red and reports the new one through
 * OnRankDialogCallBack. setData supplies the selected position and the callback. initViews paints
 * every entry gray and then the selected one red. Tapping tv_1, tv_2 or tv_3 reports 0, 1 or 2 and
 * dismisses, while tv_4 and the backdrop view only dismiss.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

public class RankDialog extends BaseDialog {
    @BindView(R.id.view) View view;
    @BindView(R.id.tv_1) TextView tv_1;
    @BindView(R.id.tv_2) TextView tv_2;
    @BindView(R.id.tv_3) TextView tv_3;
    @BindView(R.id.tv_4) TextView tv_4;
    /**
     * 0 to 3 select tv_1 to tv_4; any other value leaves every entry gray.
     */
    private int position;
    private OnRankDialogCallBack callBack;

    @Override
    protected boolean hasZM() {
        return true;
    }

    @Override
    protected int setStyle_() {
        return 0;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_rank;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        // Every entry is reset first so that at most one ends up red.
        tv_1.setTextColor(getResources().getColor(R.color.color_555555));
        tv_2.setTextColor(getResources().getColor(R.color.color_555555));
        tv_3.setTextColor(getResources().getColor(R.color.color_555555));
        tv_4.setTextColor(getResources().getColor(R.color.color_555555));
        switch (position) {
            case 0:
                tv_1.setTextColor(getResources().getColor(R.color.theme_red));
                break;
            case 1:
                tv_2.setTextColor(getResources().getColor(R.color.theme_red));
                break;
            case 2:
                tv_3.setTextColor(getResources().getColor(R.color.theme_red));
                break;
            case 3:
                tv_4.setTextColor(getResources().getColor(R.color.theme_red));
                break;
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });

        tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before dismissal and must not be null, so setData is required
                // before any entry is tapped.
                callBack.clickRank(0);
                dismissDialog();
            }
        });

        tv_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.clickRank(1);
                dismissDialog();
            }
        });

        tv_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.clickRank(2);
                dismissDialog();
            }
        });

        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Must be called before the dialog builds its views, since initViews reads position.
     */
    public void setData(int position, OnRankDialogCallBack callBack) {
        this.position = position;
        this.callBack = callBack;
    }

    public interface OnRankDialogCallBack {
        void clickRank(int index);
    }

}
