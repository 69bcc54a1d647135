/*
 * Shows a preset picker for the shared MyApp.mTimer value. Eight labels are collected into an
 * array, and the label matching the current value is highlighted. Tapping a label writes a new
 * value, posts a TimerChangeServiceEvent and dismisses the dialog. The custom label opens
 * TimingCustomerDialog instead of writing a value, and tapping the surrounding mView dismisses
 * without any change.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Model.TimerChangeServiceEvent;
import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class TimingDialog extends BaseDialog {

    @BindView(R.id.mView)
    View mView;

    /**
     * Holds the labels tv_1 to tv_8 in layout order; index i is the position used by both
     * showStatus and the click switch.
     */
    private TextView[] tv = new TextView[8];

    @Override
    protected boolean hasZM() {
        return true;
    }

    @Override
    protected int setStyle_() {
        return R.style.Theme_Light_Dialog;
    }

    @Override
    protected void initViews() {
        // Maps the stored value back to a label index. The values 10, 20, 30, 60 and 90 light
        // labels 0 to 4, and 0 lights label 6. Any other value, such as 45 entered through the
        // custom dialog, lights label 5. showStatus reads tv, so initData must already have filled
        // the array.
        switch (MyApp.mTimer){
            case 10:
                showStatus(0);
                break;
            case 20:
                showStatus(1);
                break;
            case 30:
                showStatus(2);
                break;
            case 60:
                showStatus(3);
                break;
            case 90:
                showStatus(4);
                break;
            case 0:
                showStatus(6);
                break;
            default:
                showStatus(5);
                break;
        }
    }

    @Override
    protected void initData() {
        tv[0] = view.findViewById(R.id.tv_1);
        tv[1] = view.findViewById(R.id.tv_2);
        tv[2] = view.findViewById(R.id.tv_3);
        tv[3] = view.findViewById(R.id.tv_4);
        tv[4] = view.findViewById(R.id.tv_5);
        tv[5] = view.findViewById(R.id.tv_6);
        tv[6] = view.findViewById(R.id.tv_7);
        tv[7] = view.findViewById(R.id.tv_8);
    }

    @Override
    protected void initListener() {
        for (int i = 0;i < tv.length;i++){
            // finalI copies the loop index so each listener captures its own position; index 7
            // matches no case and only dismisses.
            final int finalI = i;
            tv[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    switch (finalI){
                        case 0:
                            MyApp.mTimer = 10;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                        case 1:
                            MyApp.mTimer = 20;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                        case 2:
                            MyApp.mTimer = 30;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                        case 3:
                            MyApp.mTimer = 60;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                        case 4:
                            MyApp.mTimer = 90;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                        case 5:
                            // Opens the custom-entry dialog on the same activity; this picker is
                            // still dismissed right after, below the switch.
                            new TimingCustomerDialog().showDialog(activity);
                            break;
                        case 6:
                            MyApp.mTimer = 0;
                            EventBus.getDefault().post(new TimerChangeServiceEvent());
                            break;
                    }
                    TimingDialog.this.dismissDialog();
                }
            });
        }
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TimingDialog.this.dismissDialog();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_timing;
    }

    /**
     * Colors the label at index with the highlight color and every other label with the plain
     * color; an index outside 0..7 leaves all eight plain.
     */
    public void showStatus(int index){
        for (int i = 0;i < tv.length;i++){
            if(i == index){
                tv[i].setTextColor(getResources().getColor(R.color.color_FF3602));
            }else {
                tv[i].setTextColor(getResources().getColor(R.color.color_555555));
            }
        }
    }

    //------------------------------------callback
    public interface OnSpeedDialogCallBack{
        void getSpeed(float speed);
    }
}
