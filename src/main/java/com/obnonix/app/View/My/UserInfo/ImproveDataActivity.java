/*
 * Edits the user's profile fields: sex, marital status, birthday and reading preference, with
 * occupation on a separate screen. updateView copies the model from UserModelDao into text labels,
 * and the pickers change only those labels. Save reads the labels back, turns them into the
 * model's codes and strings, and sends the model with CommonNet.userEdit. After a successful edit,
 * and whenever a UserEditEvent arrives on the default EventBus, the screen refreshes the user data
 * and redraws from the stored model. The bus registration taken in initData is released in
 * onDestroy.
 */
package com.obnonix.app.View.My.UserInfo;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.UserEditEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;

import java.util.Calendar;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImproveDataActivity extends BaseActivity {
    private static final String TAG = "ImproveDataActivity";
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.iv_avatar)
    ImageView iv_avator;
    @BindView(R.id.RL_sex)
    RelativeLayout RL_sex;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.RL_marital_status)
    RelativeLayout RL_marital_status;
    @BindView(R.id.tv_marital)
    TextView tv_marital;
    @BindView(R.id.RL_birthday)
    RelativeLayout RL_birthday;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.RL_profession)
    RelativeLayout RL_profession;
    @BindView(R.id.tv_occupation)
    TextView tv_occupation;
    @BindView(R.id.RL_reading_preference)
    RelativeLayout RL_reading_preference;
    @BindView(R.id.tv_hobby)
    TextView tv_hobby;

    /**
     * These indexes are reset to 0 each time a dialog opens. Each dialog opens with item 0
     * checked, so confirming without a tap applies item 0.
     */
    int sex_which_selected = 0;
    int marital_status_which_selected = 0;
    int reading_preference_which_selected = 0;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity, ImproveDataActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_improve_data;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        updateView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void updateView() {
        UserModel userModel = UserModelDao.getUserModel();
        if (userModel != null) {
            Log.e(TAG, "updateView: ");
            GlideUtils.loadAvator(context, userModel.getAvator(), iv_avator);
            // Sex codes 0, 1 and 2 map to these three labels, and marital codes 0, 1 and 2 map to
            // the next three; any other code leaves the label's previous text. The save handler
            // reverses both mappings, so a change to a label here must be matched there.
            switch (userModel.getSex()) {
                case 0:
                    tv_sex.setText("女");
                    break;
                case 1:
                    tv_sex.setText("男");
                    break;
                case 2:
                    tv_sex.setText("保密");
                    break;
            }
            switch (userModel.getMarital()) {
                case 0:
                    tv_marital.setText("保密");
                    break;
                case 1:
                    tv_marital.setText("未婚");
                    break;
                case 2:
                    tv_marital.setText("已婚");
                    break;
            }
            // Birthday, occupation and hobby are shown as the stored strings, without conversion.
            tv_birthday.setText(userModel.getBirthday());
            tv_occupation.setText(userModel.getOccupation());
            tv_hobby.setText(userModel.getHobby());
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserModel userModel = UserModelDao.getUserModel();
                if (userModel == null) {
                    return;
                }
                // Sex and marital status are taken from the label text, not from the dialog
                // indexes. The sex dialog lists its options in a different order from the codes,
                // so its item 0 becomes code 2. Text that matches none of the labels leaves the
                // model's value as it was.
                String string_sex = tv_sex.getText().toString().trim();
                if (string_sex.contains("保密")) {
                    userModel.setSex(2);
                } else if (string_sex.contains("男")) {
                    userModel.setSex(1);
                } else if (string_sex.contains("女")) {
                    userModel.setSex(0);
                }
                String string_marital = tv_marital.getText().toString().trim();
                if (string_marital.contains("保密")) {
                    userModel.setMarital(0);
                } else if (string_marital.contains("未婚")) {
                    userModel.setMarital(1);
                } else if (string_marital.contains("已婚")) {
                    userModel.setMarital(2);
                }
                // Birthday and hobby go back as the label text, in the format the date dialog and
                // the hobby list write.
                userModel.setBirthday(tv_birthday.getText().toString().trim());
                userModel.setHobby(tv_hobby.getText().toString().trim());
                updateInfo(userModel);
            }
        });
        RL_sex.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] sex = {"保密", "男", "女"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("性别");
                sex_which_selected = 0;
                builder.setSingleChoiceItems(sex, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        sex_which_selected = which;
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm copies the chosen label into tv_sex only; nothing is sent until
                        // save.
                        tv_sex.setText(sex[sex_which_selected]);
                    }
                });
                builder.create().show();
            }
        });
        RL_birthday.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                LinearLayout LL_date = (LinearLayout) getLayoutInflater().inflate(R.layout.time_dialog, null);
                final DatePicker datePicker = (DatePicker) LL_date.findViewById(R.id.mDataPicker);
                datePicker.setCalendarViewShown(false);
                // The picker always starts at the current date, not at the birthday already shown.
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(System.currentTimeMillis());
                datePicker.init(calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH), null);
                builder.setView(LL_date);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        StringBuffer stringBuffer = new StringBuffer();
                        // DatePicker months start at 0, so 1 is added, and %02d pads to two
                        // digits: month index 2 and day 5 become "-03-05".
                        stringBuffer.append(String.format("%d-%02d-%02d",
                                datePicker.getYear(),
                                datePicker.getMonth() + 1,
                                datePicker.getDayOfMonth()));
                        tv_birthday.setText(stringBuffer);
                        dialog.cancel();
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.create().show();
            }
        });
        RL_profession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Occupation is edited on SingleEditActivity, which is started with these two
                // strings.
                SingleEditActivity.startFrom(activity, "职业", "");
            }
        });
        RL_marital_status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String[] marital_status = {"保密", "未婚", "已婚"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("婚姻状况");
                marital_status_which_selected = 0;
                builder.setSingleChoiceItems(marital_status, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        marital_status_which_selected = which;
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirm stores the label text. This dialog's order matches the codes,
                        // but save still converts through the text.
                        tv_marital.setText(marital_status[marital_status_which_selected]);
                    }
                });
                builder.create().show();
            }
        });
        RL_reading_preference.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hobby is kept as one of these eight label strings, and whichever one is
                // chosen is what save sends.
                String[] reading_preference = {"心灵", "管理", "职场", "家庭", "人文", "创业", "作者光临", "生活"};
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle("阅读喜好");
                reading_preference_which_selected = 0;
                builder.setSingleChoiceItems(reading_preference, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        reading_preference_which_selected = which;
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tv_hobby.setText(reading_preference[reading_preference_which_selected]);
                    }
                });
                builder.create().show();
            }
        });
    }

    private void updateInfo(UserModel userModel) {
        CommonNet.userEdit(userModel, new CommonNet.OnUserEditCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // Calls the event handler directly with null, which works because the handler
                // never reads its argument; this runs the same refresh as a posted UserEditEvent.
                getUserInfo(null);
            }
        });
    }

    /**
     * Runs for every UserEditEvent posted on the default bus while this screen is registered, such
     * as the one AdressEditActivity posts after saving an address. It also runs for the direct
     * call after a successful save.
     */
    @Subscribe
    public void getUserInfo(UserEditEvent event) {
        CommonNet.flushUserInfo(new CommonNet.OnFlushUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg, int type) {
                // A type of 4 logs the user out through UserModelDao and closes the screen; any
                // other type redraws the labels from UserModelDao.
                if (type == 4) {
                    UserModelDao.logout();
                    finish();
                } else {
                    updateView();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register in initData; without it the bus would keep delivering events to a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
