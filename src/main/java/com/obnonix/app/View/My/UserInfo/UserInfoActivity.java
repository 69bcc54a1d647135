/*
 * Shows the signed-in user's profile (avatar, name, email and user number) and sends each row to
 * an editing screen, an avatar upload or a logout. On load, and whenever a UserEditEvent arrives
 * on EventBus, getUserInfo asks the server to refresh the user, and updateUserInfo then copies the
 * stored UserModel into the views. An avatar change runs in this order: permission request,
 * Matisse picker, onActivityResult, updateAvatar (fetch an upload token, then upload the file with
 * Qiniu), uploadAvatar (save the returned key through userEdit), and a final refresh. The
 * isLoading flag and loadingDialog are shared across these asynchronous callbacks. The EventBus
 * registration in initData is undone in onDestroy.
 */
package com.obnonix.app.View.My.UserInfo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.GifSizeFilter;
import com.obnonix.app.Common.Glide4Engine;
import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Common.PermissionRequestUtil;
import com.obnonix.app.Dao.UserModelDao;
import com.obnonix.app.Model.Data.NewUserData;
import com.obnonix.app.Model.Event.AudioEvent;
import com.obnonix.app.Model.Event.LoginStatusEvent;
import com.obnonix.app.Model.Event.RefreshViewEvent;
import com.obnonix.app.Model.Event.UserEditEvent;
import com.obnonix.app.Model.SQL.UserModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.internal.entity.CaptureStrategy;

import java.io.File;
import java.util.List;

import leo.work.support.Base.Activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

public class UserInfoActivity extends BaseActivity {

    private static final String TAG = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.RL_head)
    RelativeLayout RL_head;
    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.RL_nickName)
    RelativeLayout RL_nickName;
    @BindView(R.id.tv_nickName)
    TextView tv_nickName;
    @BindView(R.id.RL_pwd)
    RelativeLayout RL_pwd;
    @BindView(R.id.RL_address)
    RelativeLayout RL_address;
    @BindView(R.id.RL_userInfo)
    RelativeLayout RL_userInfo;
    @BindView(R.id.RL_logout)
    RelativeLayout RL_logout;
    @BindView(R.id.tv_userid)
    TextView tv_userid;
    @BindView(R.id.RL_email)
    RelativeLayout RL_email;
    @BindView(R.id.tv_email)
    TextView tv_email;
    /**
     * onActivityResult matches this request code to pick out the picker's result from any other
     * activity result.
     */
    private static final int REQUEST_CODE_CHOOSE = 22;

    /**
     * No extras are passed, so everything shown comes from UserModelDao and the server refresh.
     */
    public static void startFrom(Activity activity){
        Intent intent = new Intent(activity, UserInfoActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_user_info;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        permissionRequestUtil = new PermissionRequestUtil(activity);
    }

    @Override
    protected void loadData() {
        // Passing null works because getUserInfo never reads its event argument, so the subscriber
        // doubles as a plain refresh call.
        getUserInfo(null);
    }

    @Override
    protected void initListener() {
        // The picker opens only after storage permission is granted; on denial nothing happens and
        // the avatar stays as it is.
        permissionRequestUtil.setOnPermissionsListener(new PermissionRequestUtil.OnPermissionsListener() {
            @Override
            public void onGranted() {
                // Opens the picker for a single JPEG or PNG, with camera capture saved through the
                // app's file provider; the chosen path comes back to onActivityResult under
                // REQUEST_CODE_CHOOSE. The filter limits are 320 by 320 and 5 * 1024 * 1024 =
                // 5,242,880 bytes.
                Matisse.from(activity)
                    .choose(MimeType.of(MimeType.JPEG, MimeType.PNG))
                    .countable(true)
                    .capture(true)
                    .captureStrategy(new CaptureStrategy(true,"com.obnonix.app.fileprovider"))
                    .maxSelectable(1)
                    .addFilter(new GifSizeFilter(320, 320, 5 * 1024 * 1024))
                    .gridExpectedSize(getResources().getDimensionPixelSize(R.dimen.grid_expected_size))
                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                    .thumbnailScale(0.85f)
                    .imageEngine(new Glide4Engine())
                    .theme(R.style.Matisse_Dracula)
                    .forResult(REQUEST_CODE_CHOOSE);
            }

            @Override
            public void onDenied() {

            }
        });
        RL_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks for read and write storage together; the formatted message is shown with
                // the request, and the listener registered above handles the outcome.
                permissionRequestUtil.requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, String.format(getString(R.string.permission_request), "[存储]"));
            }
        });
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RL_nickName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The editor receives the row label and the trimmed text currently shown, so it
                // starts from the displayed value.
                SingleEditActivity.startFrom(activity, "姓名", tv_nickName.getText().toString().trim());
            }
        });
        RL_email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleEditActivity.startFrom(activity, "邮箱",tv_email.getText().toString().trim());
            }
        });
        RL_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PasswordEditActivity.startFrom(activity);
            }
        });
        RL_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AdressEditActivity.startFrom(activity);
            }
        });
        RL_userInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImproveDataActivity.startFrom(activity);
            }
        });
        RL_logout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 // Logout runs only after the user confirms; the negative button just dismisses
                 // the dialog.
                 AlertDialog alertDialog = new AlertDialog.Builder(context)
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                // Stops audio and announces the login change first, then clears
                                // the DAO and in-memory user data, then asks other views to
                                // refresh.
                                EventBus.getDefault().post(new AudioEvent(AudioEvent.AudioCommand.close));
                                EventBus.getDefault().post(new LoginStatusEvent());
                                UserModelDao.logout();
                                NewUserData.INSTANCE.clearData();
                                EventBus.getDefault().post(new RefreshViewEvent());
                                // Resets the persisted login flag, the bind state and the token in
                                // the "NewUserData" preferences, so a later launch starts logged
                                // out; commit writes synchronously before finish closes the
                                // screen.
                                SharedPreferences sharedPreferences= getSharedPreferences("NewUserData", Context.MODE_PRIVATE);
                                SharedPreferences.Editor editor =sharedPreferences.edit();
                                editor.putBoolean("islogin", false);
                                editor.putInt("wxBindState", 0);
                                editor .putString("token","");
                                editor .commit();
                                finish();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        }).create();
                alertDialog.show();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request code is ignored.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            // Because maxSelectable is 1, only the first path is used.
            List<String> file = Matisse.obtainPathResult(data);
            updateAvatar(new File(file.get(0)));
        }

    }

    /**
     * Forwarding the system permission callback below is what makes its onGranted or onDenied
     * listener fire.
     */
    private PermissionRequestUtil permissionRequestUtil;
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionRequestUtil.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    /**
     * If no user is stored, the views keep whatever they showed before.
     */
    private void updateUserInfo(){
        UserModel userModel = UserModelDao.getUserModel();
        if(userModel != null){
            GlideUtils.loadAvator(context, userModel.getAvator(), iv_avatar);
            tv_nickName.setText(userModel.getUsername());
            tv_email.setText(userModel.getMail());
            tv_userid.setText("用户编号:" + userModel.getPy());
        }
    }

    private LoadingDialog loadingDialog;

    /**
     * isLoading blocks a second upload while one is running, so a double tap returns at once; the
     * onFail and non-OK paths reset it and close the dialog so a later attempt can start.
     */
    private void updateAvatar(final File file) {
        if (isLoading) return;
        isLoading = true;
        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(activity, "");
        // A fresh upload token from the server is needed first; if it fails, the message is
        // toasted and no file is sent.
        CommonNet.publicToken(new CommonNet.OnPublicTokenCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String token) {
                Configuration config = new Configuration.Builder()
                        .chunkSize(512 * 1024)  //分片上传时，每片的大小
                        .putThreshhold(1024 * 1024)  // 启用分片上传阀值
                        .connectTimeout(10) // 链接超时
                        .useHttps(true)
                        .responseTimeout(60) // 服务器响应超时
                        .zone(FixedZone.zone0) // 上传域名 upload.qiniup.com; with obnonix.server set it is sent to that server
                        .urlConverter(url -> System.getProperty("obnonix.server") == null ? url : url.replaceFirst("^https?://", System.getProperty("obnonix.server") + "/"))
                        .build();
                UploadManager uploadManager = new UploadManager(config);
                // The null key lets the upload service assign one, which is then read from the
                // JSON response and used as the avatar value; the trailing null means no extra
                // upload options.
                uploadManager.put(file, null, token, new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        try {
                            // On success the dialog stays open until uploadAvatar's profile save
                            // finishes; a failed upload closes it silently, without a toast.
                            if(info.isOK()){
                                String avatarkey =res.getString("key");
                                uploadAvatar(avatarkey);
                            } else {
                                loadingDialog.dismissDialog();
                                isLoading = false;
                            }
                        } catch (JSONException e) {
                            
                        }
                    }
                },null);
            }
        });
    }

    /**
     * Writes the uploaded key into the stored UserModel and sends the whole model to userEdit.
     * Both callbacks close the dialog and clear isLoading, which ends the flow begun in
     * updateAvatar; on success the profile is fetched again so the new avatar shows.
     */
    private void uploadAvatar(final String  avatar) {
        UserModel userModel = UserModelDao.getUserModel();
        if(userModel != null){
            userModel.setAvator(avatar);
        }
        CommonNet.userEdit(userModel, new CommonNet.OnUserEditCallBack() {
            @Override
            public void onFail(int code, String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                getUserInfo(null);
            }
        });
    }

    /**
     * Serves both as the EventBus handler for profile edits and as a direct refresh; in both cases
     * it redraws from UserModelDao once the server refresh succeeds.
     */
    @Subscribe
    public void getUserInfo(UserEditEvent event){
        CommonNet.flushUserInfo(new CommonNet.OnFlushUserInfoCallBack() {
            @Override
            public void onFail(int code, String msg) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String msg, int userType) {
                // When userType is 4 the local session is logged out instead of redrawing, and the
                // views keep their current content.
                if(userType == 4){
                    UserModelDao.logout();
                }else{
                    updateUserInfo();
                }
            }
        });
    }

    /**
     * Any LoginStatusEvent that finds no logged-in user closes this screen, including logouts
     * started elsewhere in the app.
     */
    @Subscribe
    public void onLoginStatusChanged(LoginStatusEvent event) {
        if (!UserModelDao.hasLogin()) finish();
    }

    /**
     * Unregistering stops EventBus from holding the destroyed activity and calling its
     * subscribers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
