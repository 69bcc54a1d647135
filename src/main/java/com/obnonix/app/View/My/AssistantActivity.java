/*
 * Shows the assistant's contact id fetched from the server, highlights it in the content text, and
 * on confirmation copies it to the clipboard and opens the messaging app. loadData starts the
 * CommonNet.assistant request. Its success callback stores wechat and url and then builds the
 * coloured text, so the dialog and the guide link only have data after that callback. Confirming
 * the dialog copies first and then launches the app, so the id is ready to paste there.
 */
package com.obnonix.app.View.My;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.App.WebActivity;

import leo.work.support.Base.Activity.BaseActivity;

public class AssistantActivity extends BaseActivity {


    public static void startFrom(Activity activity) {
        Intent intent = new Intent(activity, AssistantActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Set only by the success callback of getAssistantWechat and null until then. The add button
     * checks exactly this.
     */
    private String wechat;
    /**
     * Guide page address from the same response. The guide click passes it on as is, so it is null
     * if tapped before the response arrives.
     */
    private String url;


    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.tv_guide)
    TextView tv_guide;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_add_bookids)
    TextView tv_add_bookids;



    @Override
    protected int setLayout() {
        return R.layout.activity_my_bookids;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void loadData() {
        getAssistantWechat();
    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_guide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens WebActivity with the stored url under the "url" extra.
                Intent intent = new Intent(context, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        });
        tv_add_bookids.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap before the assistant request has succeeded, or after it failed,
                // when there is no id to show or copy.
                if (wechat == null) {
                    return;
                }
                // The title is the bookids_dialog_title resource with wechat substituted into its
                // format placeholder.
                new AlertDialog.Builder(context)
                        .setTitle(String.format(getString(R.string.bookids_dialog_title), wechat))
                        .setMessage(R.string.bookids_dialog_message)
                        .setPositiveButton(R.string.dialog_positive, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Copies before launching, so that once the other app is in front
                                // the id is already on the clipboard.
                                addToClipboard();
                                jumpToWechat();

                            }
                        })
                        .setNegativeButton(R.string.dialog_negative, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .create()
                        .show();
            }
        });
    }


    /**
     * A failure only raises a toast with the server message; wechat stays null, so the add button
     * stays inert.
     */
    private void getAssistantWechat() {
        CommonNet.assistant(new CommonNet.OnAssistantCallBack() {
            @Override
            public void onFail(int errorCode, String message) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(String wechat, String url) {
                AssistantActivity.this.wechat = wechat;
                AssistantActivity.this.url = url;
                initContentText();
            }
        });
    }

    /*
     * 初始化内容文本(微信号,已其他颜色显示)
     */
    private void initContentText() {
        String string = String.format(
                getString(R.string.text_bookids),
                wechat);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(string);
        ForegroundColorSpan foregroundColorSpan = new
                ForegroundColorSpan(getResources().getColor(R.color.yello_theme));
        // Colours a fixed range starting at index 26, so text_bookids must place the id at offset
        // 26, and the formatted text must be at least 26 + wechat.length() long. For an
        // 8-character id the span covers characters 26 to 34.
        builder.setSpan(foregroundColorSpan, 26, 26 + wechat.length(), Spannable
                .SPAN_EXCLUSIVE_EXCLUSIVE);
        tv_content.setText(builder);
    }

    /*
     * 在跳转微信之前将微信号写入到剪贴板
     */
    private void addToClipboard() {
        //将微信号写入到剪贴板
        ClipboardManager manager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Plain-text clip labelled "text" holding only the id.
        ClipData clipData = ClipData.newPlainText("text", wechat);
        manager.setPrimaryClip(clipData);
        Toast.makeText(context, "成功复制到粘贴板", Toast.LENGTH_SHORT).show();
    }

    /*
     * 下面是跳转到微信的代码
     */
    private void jumpToWechat() {
        try {
            // Targets the launcher activity of package com.tencent.mm directly, with NEW_TASK so
            // it opens as its own task. If that component is not installed, startActivity throws
            // ActivityNotFoundException, and the catch shows an install hint instead.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui" +
                    ".LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }


}
