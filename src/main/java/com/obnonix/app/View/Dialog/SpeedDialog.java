/*
 * Playback-speed picker that highlights the current speed and reports a new one through
 * OnSpeedDialogCallBack. initData looks up six TextViews by hand into the tv array, and initViews
 * marks the entry whose speed equals the value from setSpeed. Entries 0 to 4 report 0.75, 1.00,
 * 1.25, 1.50 and 2.00, then dismiss. Entry 5 and the backdrop only dismiss.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

public class SpeedDialog extends BaseDialog {
    @BindView(R.id.mView) View mView;
    /**
     * Slots follow tv_1 to tv_6; initViews and initListener dereference every slot, so they need
     * initData to have filled them first.
     */
    private TextView[] tv = new TextView[6];
    private float speed;
    private OnSpeedDialogCallBack callBack;

    @Override
    protected boolean hasZM() {
        return true;
    }

    @Override
    protected int setStyle_() {
        return R.style.Theme_Light_Dialog;
    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_speed;
    }

    @Override
    protected void initData() {
        tv[0] = (TextView) view.findViewById(R.id.tv_1);
        tv[1] = (TextView) view.findViewById(R.id.tv_2);
        tv[2] = (TextView) view.findViewById(R.id.tv_3);
        tv[3] = (TextView) view.findViewById(R.id.tv_4);
        tv[4] = (TextView) view.findViewById(R.id.tv_5);
        tv[5] = (TextView) view.findViewById(R.id.tv_6);
    }

    @Override
    protected void initViews() {
        // Exact float equality: only these five values are highlighted, e.g. 1.1f leaves every
        // entry gray.
        if (speed == 0.75f) {
            showSpeed(0);
        } else if (speed == 1.00f) {
            showSpeed(1);
        } else if (speed == 1.25f) {
            showSpeed(2);
        } else if (speed == 1.50f) {
            showSpeed(3);
        } else if (speed == 2.00f) {
            showSpeed(4);
        }
    }

    @Override
    protected void loadData() {

    }

    /**
     * Colors the entry at position red and all others gray; a position outside 0 to 5 leaves all
     * of them gray.
     */
    public void showSpeed(int position) {
        for (int i=0; i<tv.length; i++) {
            if (i == position) {
                tv[i].setTextColor(getResources().getColor(R.color.color_FF3602));
            } else {
                tv[i].setTextColor(getResources().getColor(R.color.color_555555));
            }
        }
    }

    @Override
    protected void initListener() {
        for (int i=0; i<tv.length; i++) {
            // The listener needs a final copy, because the loop variable i changes on every pass.
            final int index = i;
            tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Index 5 has no case, so that entry only dismisses.
                    switch (index) {
                        case 0:
                            callBack.getSpeed(0.75f);
                            break;
                        case 1:
                            callBack.getSpeed(1.00f);
                            break;
                        case 2:
                            callBack.getSpeed(1.25f);
                            break;
                        case 3:
                            callBack.getSpeed(1.50f);
                            break;
                        case 4:
                            callBack.getSpeed(2.00f);
                            break;
                    }
                    dismissDialog();
                }
            });
        }

        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
            }
        });
    }

    /**
     * Must be called before the dialog builds its views, because initViews reads speed and the
     * click handlers use callBack.
     */
    public void setSpeed(float speed, OnSpeedDialogCallBack callBack) {
        this.speed = speed;
        this.callBack = callBack;
    }

    public interface OnSpeedDialogCallBack {
        void getSpeed(float speed);
    }
}
