/*
 * Lets the user type a custom timer length. The confirm button parses the text field as an
 * integer, stores it in the shared MyApp.mTimer and posts a TimerChangeServiceEvent so subscribers
 * can pick up the new value. The cancel button only dismisses. TimingDialog opens this dialog from
 * its custom option.
 */
package com.obnonix.app.View.Dialog;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.App.MyApp;
import com.obnonix.app.Model.TimerChangeServiceEvent;
import com.obnonix.app.R;

import leo.work.support.Base.Dialog.BaseDialog;

import org.greenrobot.eventbus.EventBus;

public class TimingCustomerDialog extends BaseDialog {

    @BindView(R.id.tv_Detail)
    EditText tvDetail;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_Success)
    Button btnSuccess;

    @Override
    protected boolean hasZM() {
        return false;
    }

    @Override
    protected int setStyle_() {
        return 0;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });
        btnSuccess.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts at 0 because the parse exception is swallowed: a blank or non-numeric
                // entry such as "" or "abc" keeps 0 and gets the same toast as a typed 0, and the
                // dialog stays open.
                int time = 0;
                try {
                    time = Integer.valueOf(tvDetail.getText().toString());
                }catch (Exception e){
                }
                if(time == 0){
                    Toast.makeText(context,"请输入正确的时间",Toast.LENGTH_SHORT).show();
                    return;
                }
                MyApp.mTimer = time;
                EventBus.getDefault().post(new TimerChangeServiceEvent());
                dismissDialog();
            }
        });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected int setLayout() {
        return R.layout.dialog_timingcustomer;
    }
}
