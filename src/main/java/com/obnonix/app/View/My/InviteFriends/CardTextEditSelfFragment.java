/*
 * Holds the user's own invite text for the card. Tapping the text area only asks the owner to open
 * an input, through OnSoftInputListener.pop. The entered text comes back through setComment, which
 * cuts it to 30 characters, shows it with its length, and forwards it to
 * OnTextEditSuccessListener.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.R;

import leo.work.support.Base.Fragment.BaseFragment;

public class CardTextEditSelfFragment extends BaseFragment{
    private OnSoftInputListener listener;
    private OnTextEditSuccessListener onTextEditSuccessListener;
    @BindView(R.id.tv_comment)
    TextView tv_comment;
    @BindView(R.id.RL_text)
    RelativeLayout RL_text;
    @BindView(R.id.tv_comment_length)
    TextView tv_comment_length;


    public void setOnSoftInputListener(OnSoftInputListener onSoftInputListener){
        listener = onSoftInputListener;
    }

    public void setOnTextEditSuccessListener(OnTextEditSuccessListener textEditSuccessListener){
        onTextEditSuccessListener = textEditSuccessListener;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        // The counter starts at 0 before any text arrives. comment_length is used as a format
        // string that takes one integer.
        tv_comment_length.setText(String.format(getString(R.string.comment_length), 0));
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        RL_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If no listener is registered, the tap does nothing.
                if (listener != null){
                    listener.pop();
                }
            }
        });
    }

    @Override
    protected void loadData() {

    }

    public void setComment(String comment){
        // Keeps only the first 30 characters, so a 35-character text shows characters 0 to 29. A
        // null comment throws here.
        if (comment.length() > 30){
            comment = comment.substring(0, 30);
        }
        tv_comment.setText(comment);
        // The count uses the trimmed text. For example, " hi " is shown as entered but counted as
        // 2, and the listener also receives "hi".
        tv_comment_length.setText(String.format(getString(R.string.comment_length), tv_comment.getText().toString().trim().length()));
        if (onTextEditSuccessListener != null){
            onTextEditSuccessListener.onTextEditSuccess(tv_comment.getText().toString().trim());
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_card_text_edit_self;
    }

    public interface OnSoftInputListener{
        void pop();
    }

    public interface OnTextEditSuccessListener{
        void onTextEditSuccess(String comment);
    }
}
