/*
 * Lets the user change the stored postal address, made of a region picked with JDCityPicker and a
 * free-text detail line. initViews splits the address saved in UserModelDao into the two inputs.
 * The save button joins them back into one comma-separated string, writes it into the user model
 * and sends it with CommonNet.userEdit. The region label's text is the only record of the picked
 * region, and save reads it back from the screen. A successful upload posts UserEditEvent on the
 * default EventBus so subscribed screens can refresh, then closes this one.
 */
package com.obnonix.app.View.My.UserInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Event.UserEditEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.example.citypicker.Interface.OnCityItemClickListener;
import com.example.citypicker.bean.CityBean;
import com.example.citypicker.bean.DistrictBean;
import com.example.citypicker.bean.ProvinceBean;
import com.example.citypicker.style.cityjd.JDCityPicker;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class AdressEditActivity extends BaseActivity {
    private static final String TAG = "AdressEditActivity";
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_save)
    TextView tv_save;
    @BindView(R.id.LL_address_selected)
    LinearLayout LL_address_selected;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.et_address)
    EditText et_address;

    private StringBuilder address_selected;
    private int length;

    public static void startFrom(Activity activity){
        activity.startActivity(new Intent(activity, AdressEditActivity.class));
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_address_edit;
    }

    @Override
    protected void initData() {
        address_selected = new StringBuilder();
        length = et_address.getText().toString().trim().length();
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        UserModel userModel = UserModelDao.getUserModel();
        if (userModel != null) {
            String address = userModel.getAddress();
            // Three or more fields hold the region; index 3, when present, is the detailed text,
            // commas included. Two fields mean no region was picked, so index 1 is the detail.
            if (address.contains(",")) {
                // With a saved value of "A,B,C,Room 5, Floor 2", the limit of 4 gives A, B and C
                // for the label and keeps "Room 5, Floor 2" whole for the detail. A value of
                // ",Room 5" gives an empty first field and the detail at index 1, and a value with
                // no comma fills neither input.
                String[] addresses = address.split(",", 4);
                if (addresses.length >= 3) {
                    tv_address.setText(addresses[0] + " " + addresses[1] + " " + addresses[2]);
                } else if (addresses.length == 2) {
                    et_address.setText(addresses[1]);
                }
                if (addresses.length > 3) {
                    et_address.setText(addresses[3]);
                }
            }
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
        LL_address_selected.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new picker is built on every tap. A selection only changes the label text,
                // which save later reads, and cancelling leaves the previous label.
                JDCityPicker jdCityPicker = new JDCityPicker();
                jdCityPicker.init(context);
                jdCityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                    @Override
                    public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                        String province1 = province.getName();
                        String city1 = city.getName();
                        String district1 = district.getName();
                        tv_address.setText(province1 + " " + city1 + " " + district1);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                jdCityPicker.showCityPicker();
            }
        });
        tv_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String detailed_address = et_address.getText().toString().trim();
                // An empty detail stops the save with a prompt; the region label itself is not
                // checked.
                if (!TextUtils.isEmpty(detailed_address)) {
                    // Start from an empty address so a repeated save does not append twice
                    address_selected.setLength(0);
                    // The label's spaces become commas, so region "A B C" with detail "Room 5" is
                    // stored as "A,B,C,Room 5", the layout initViews splits again.
                    address_selected.append(tv_address.getText().toString().replace(" ", ","));
                    address_selected.append(",");
                    address_selected.append(detailed_address);
                    UserModel userModel = UserModelDao.getUserModel();
                    // Without a stored user there is nothing to update, so the tap does nothing
                    // and shows no message.
                    if (userModel == null) {
                        return;
                    }
                    // The address is written into the model returned by UserModelDao before the
                    // request runs, whatever its outcome.
                    userModel.setAddress(address_selected.toString());
                    updateAddress(userModel);
                } else {
                    Toast.makeText(context, "请填写详细地址", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void updateAddress(UserModel userModel) {
        CommonNet.userEdit(userModel, new CommonNet.OnUserEditCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Log.e(TAG, "onFail----code: " + code + ", msg: " + msg);
                // On failure the screen stays open with the typed values, so the user can save
                // again.
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                Log.e(TAG, "onSuccess: ");
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                // Posted before finish so that any registered subscriber, such as
                // ImproveDataActivity's getUserInfo, refreshes the user data.
                EventBus.getDefault().post(new UserEditEvent());
                finish();
            }
        });
    }
}
