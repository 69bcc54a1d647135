/*
 * Second step of making an invite card: shows the picture handed over by CardPictureEditActivity,
 * lets the user set the card text, then submits both. Text comes from
 * CardTextEditSelectTemplateFragment, whose choice fills tv_intro and tv_name, or from
 * CardTextEditSelfFragment, which asks this activity to open a full-screen input popup and
 * receives the finished text back. Both fragments share mFrameLayout and are switched by
 * setTabSelection; currentTab is saved across recreation and re-applied in onResume.
 * tv_make_quickly joins the two text views and sends them with the picture through payInvite. On
 * success payInvite closes this screen, posts InvitePicEvent and opens InviteChargeActivity.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.obnonix.app.Common.Base64PicUtil;
import com.obnonix.app.Model.Event.InvitePicEvent;
import com.obnonix.app.Model.InviteChargeSentenceModel;
import com.obnonix.app.Net.CommonNet;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.LoadingDialog;

import leo.work.support.Base.Activity.BaseFragmentActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * @Describe 编辑卡片文字
 */

public class CardTextEditActivity extends BaseFragmentActivity implements CardTextEditSelfFragment.OnSoftInputListener, CardTextEditSelfFragment.OnTextEditSuccessListener, CardTextEditSelectTemplateFragment.OnTextChangeListener {

    @BindView(R.id.LL_back)
    LinearLayout LL_back;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;
    @BindView(R.id.tv_intro)
    TextView tv_intro;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_select_nice_template)
    TextView tv_select_nice_template;
    @BindView(R.id.tv_edit_self)
    TextView tv_edit_self;
    @BindView(R.id.mFrameLayout)
    FrameLayout mFrameLayout;
    @BindView(R.id.tv_make_quickly)
    TextView tv_make_quickly;


    /**
     * Created anew on each showPopupCommnet call and null before the first one. Keyboard hide and
     * onPause dismiss it, and dismissing also restores the window's alpha.
     */
    private PopupWindow popupWindow;
    /**
     * Starts at 0, so the template tab is the one shown on the first resume.
     */
    private int currentTab = 0;
    private static final String TAB_CURRENT = "currentTab";
    /**
     * Intent extra key under which startFrom puts a boolean; when it is true, initViews reads the
     * picture from BitmapHelper.
     */
    private static final String CURRENT_PIC_STR = "currentPicStr";
    private CardTextEditSelectTemplateFragment cardTextEditSelectTemplateFragment;
    private CardTextEditSelfFragment cardTextEditSelfFragment;
    /**
     * Picture string read in initViews. It stays null when the flag is absent or false, and
     * payInvite sends it as it is.
     */
    private String picString;

    private LoadingDialog loadingDialog;

    public static void startFrom(Activity activity, boolean formPicStr) {
        Intent intent = new Intent(activity, CardTextEditActivity.class);
        intent.putExtra(CURRENT_PIC_STR, formPicStr);
        activity.startActivity(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_card_text_edit;
    }

    @Override
    protected void initData() {
        // 监听键盘 显示隐藏
        SoftKeyBoardListener.setListener(activity, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
            }

            @Override
            public void keyBoardHide(int height) {
                // Hiding the keyboard also closes the input popup.
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // getBooleanExtra defaults to false, so an intent without the key leaves picString null
        // and the preview empty.
        if (getIntent().hasExtra(CURRENT_PIC_STR) && getIntent().getBooleanExtra(CURRENT_PIC_STR, false)) {
            picString = BitmapHelper.getInstance().getInsertPicture();
            iv_pic.setImageBitmap(Base64PicUtil.stringToBitmap(picString));
        }
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initListener() {
        LL_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tv_select_nice_template.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setTabSelection(0);
            }
        });
        tv_edit_self.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_make_quickly.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Example: intro "abc" and name "- xyz" give "abc- xyz". After a self-edit tv_name
                // is empty, so the sentence is the intro alone.
                String sentence = tv_intro.getText().toString().trim() + tv_name.getText().toString().trim();
                payInvite(picString, sentence);
            }
        });
    }

    private void popupInputMethodWindow() {
        // Toggles the soft keyboard from a separate thread so that it opens together with the
        // popup's EditText; toggleSoftInput shows the keyboard when it is hidden.
        new Thread() {
            @Override
            public void run() {
                super.run();
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }.start();
    }

    /**
     * Builds the full-screen input popup. It takes focus, dims the activity window until it is
     * dismissed, and passes non-empty text to the self-edit fragment through submitComment.
     */
    private void showPopupCommnet() {
        View view = LayoutInflater.from(activity).inflate(R.layout.comment_popupwindow, null);
        final EditText et_comment = view.findViewById(R.id.et_comment);
        final TextView tv_submit = view.findViewById(R.id.tv_submit);
        // The last argument makes the popup focusable, so its EditText can receive keyboard input.
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false; // 这里如果返回true的话，touch事件将被拦截点击PopupWindow之外的地方无法被移除
            }
        });
        // 设置点击PopupWindow之外的地方，是否收掉PopupWindow
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0); // 设置window显示的位置。
        ColorDrawable dw = new ColorDrawable(0x00000000); // 实例化一个ColorDrawable颜色为透明
        popupWindow.setBackgroundDrawable(dw);// 设置透明背景
        // The host window is dimmed to alpha 0.4 behind the popup; the dismiss listener below sets
        // it back to 1.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.4f;
        getWindow().setAttributes(lp);
        popupWindow.update();
        popupInputMethodWindow();
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lp = getWindow().getAttributes();
                lp.alpha = 1f;
                getWindow().setAttributes(lp);
            }
        });
        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any text turns the button into a yellow 完成 (done) action, and empty text shows
                // an outlined 取消 (cancel).
                if (charSequence.length() > 0) {
                    tv_submit.setText("完成");
                    tv_submit.setBackground(getDrawable(R.drawable.shape_bg_solid_yellow_6));
                } else {
                    tv_submit.setText("取消");
                    tv_submit.setBackground(getDrawable(R.drawable.shape_bg_stroke_black_6));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String comment = et_comment.getText().toString().trim();
                // The text is trimmed before the check, so input made only of whitespace counts as
                // empty and just closes the popup.
                if (comment.length() > 0) {
                    submitComment(comment);
                    popupWindow.dismiss();
                } else {
                    popupWindow.dismiss();
                }
            }
        });
    }

    @Override
    public void pop() {
        showPopupCommnet();
    }


    private void submitComment(String text) {
        // The text reaches the fragment only once the self-edit tab has been created; before that
        // it is dropped.
        if (cardTextEditSelfFragment != null) {
            cardTextEditSelfFragment.setComment(text);
        }
    }

    @Override
    public void onTextEditSuccess(String text) {
        tv_intro.setText(text);
        tv_name.setText("");
        tv_name.setVisibility(View.GONE);
    }

    @Override
    protected void onResume() {
        // Re-applying the tab on every resume is also what creates the first fragment, because
        // currentTab starts at 0.
        super.onResume();
        setTabSelection(currentTab);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here runs the dismiss listener, so the window does not stay dimmed while
        // paused.
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Both fragments are hidden in a committed transaction before super saves state.
        // currentTab is stored so that onRestoreInstanceState, and then onResume, can show the
        // same tab again.
        if (outState != null) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            hideFragment(transaction);
            transaction.commit();
            outState.putInt(TAB_CURRENT, currentTab);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        if (savedInstanceState != null) {
            hideFragment(transaction);
            transaction.commit();
            // Only the index is restored; onResume later passes it to setTabSelection.
            currentTab = savedInstanceState.getInt(TAB_CURRENT);
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * 根据传入的index参数来设置选中的tab页。
     *
     * @param index 每个tab页对应的下标。0表示优选模板，1表示自定义。
     */
    private void setTabSelection(int index) {
        // 每次选中之前先清除掉上次的选中状态
        clearSelectedTab();
        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // 先隐藏掉所有的Fragment，以防止有多个Fragment显示在界面上的情况
        hideFragment(transaction);
        // Any index other than 0 or 1 leaves both fragments hidden and both tabs in their
        // unselected look.
        currentTab = index;
        switch (index) {
            case 0:
                // A null background is the selected look, set after clearSelectedTab gave both
                // tabs their unselected drawables.
                tv_select_nice_template.setBackground(null);
                // Each fragment is created and added once, with its listeners wired at creation;
                // later selections only show it again.
                if (cardTextEditSelectTemplateFragment == null) {
                    cardTextEditSelectTemplateFragment = new CardTextEditSelectTemplateFragment();
                    cardTextEditSelectTemplateFragment.setOnTextChangeListener(this);
                    transaction.add(R.id.mFrameLayout, cardTextEditSelectTemplateFragment);
                } else {
                    transaction.show(cardTextEditSelectTemplateFragment);
                }
                break;
            case 1:
                tv_edit_self.setBackground(null);
                if (cardTextEditSelfFragment == null) {
                    cardTextEditSelfFragment = new CardTextEditSelfFragment();
                    cardTextEditSelfFragment.setOnSoftInputListener(this);
                    cardTextEditSelfFragment.setOnTextEditSuccessListener(this);
                    transaction.add(R.id.mFrameLayout, cardTextEditSelfFragment);
                } else {
                    transaction.show(cardTextEditSelfFragment);
                }
                break;
        }
        transaction.commit();
    }

    /**
     * 将所有的Fragment都置为隐藏状态。
     *
     * @param transaction 用于对Fragment执行操作的事务
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (cardTextEditSelectTemplateFragment != null) {
            transaction.hide(cardTextEditSelectTemplateFragment);
        }
        if (cardTextEditSelfFragment != null) {
            transaction.hide(cardTextEditSelfFragment);
        }
    }

    /**
     * 清除掉所有的选中状态。
     */
    private void clearSelectedTab() {
        // Selection is shown only by removing these backgrounds, so both must be reset before one
        // of them is cleared.
        tv_select_nice_template.setBackground(getResources().getDrawable(R.drawable.shape_edit_white_4_left));
        tv_edit_self.setBackground(getResources().getDrawable(R.drawable.shape_edit_white_4_right));
    }


    @Override
    public void onTextChange(InviteChargeSentenceModel selectTemplateModel) {
        tv_intro.setText(selectTemplateModel.getIntro());
        // Example: a template named "xyz" shows "- xyz" beneath its intro.
        tv_name.setText("- " + selectTemplateModel.getName());
    }

    private void payInvite(String cardPic, String cardText) {
        // isLoading comes from the base class and ignores repeat taps while a request is in
        // flight; both callbacks reset it and dismiss the dialog.
        if (isLoading) {
            return;
        }
        isLoading = true;
        loadingDialog = new LoadingDialog();
        loadingDialog.showLoading(activity, "");
        CommonNet.payInvite(cardPic, cardText, new CommonNet.OnPayInviteCallBack() {
            @Override
            public void onSuccess(String message, String selectPayInviteResult) {
                loadingDialog.dismissDialog();
                isLoading = false;
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                // finish only schedules the close, so the event post and the start of
                // InviteChargeActivity below still run.
                finish();
                EventBus.getDefault().post(new InvitePicEvent());
                InviteChargeActivity.startFrom(activity);
            }

            @Override
            public void onFail(int status, String message) {
                loadingDialog.dismissDialog();
                isLoading = false;
                // On failure the screen stays open with the same picture and text, so the user can
                // tap again to retry.
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
