/*
 * Shows InviteChargeSentenceModel templates as rows with a selected or unselected icon, the intro
 * and the name, and lets the user pick exactly one. A tap marks its row checked and every other
 * row unchecked in the shared list. It then tells an optional OnTextSelectedListener the tapped
 * position and redraws all rows so the icons follow the flags. The checked flag is stored on the
 * model objects, so the list the caller passed in holds the selection too.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Model.InviteChargeSentenceModel;
import com.obnonix.app.R;

import java.util.List;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;

public class CardTextEditSelectTemplateAdapter extends BaseAdapter_Recycler {

    /**
     * This is the list object the constructor received. initView and the click handler read and
     * write its checked flags by position.
     */
    private List<InviteChargeSentenceModel> mList;
    private OnTextSelectedListener onTextSelectedListener;

    public CardTextEditSelectTemplateAdapter(Activity activity, Context context, List<InviteChargeSentenceModel> list) {
        super(activity, context, list);
        mList = list;
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View itemView) {
        return new CardTextEditHolder(itemView);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_card_text_edit;
    }

    @Override
    protected void initView(Object mHolder, int position, Object o) {
        final CardTextEditHolder mainHolder = (CardTextEditHolder) mHolder;
        // The icon depends only on the model's checked flag, so the redraw after a tap is what
        // moves the selected icon.
        if (mList.get(position).isChecked()) {
            mainHolder.iv_icon.setImageResource(R.drawable.ic_card_text_selected);
        } else {
            mainHolder.iv_icon.setImageResource(R.drawable.ic_card_text_unselected);
        }
        mainHolder.tv_intro.setText(mList.get(position).getIntro());

        // The name is shown after a leading "- ", e.g. a name "Team" is shown as "- Team".
        mainHolder.tv_name.setText("- " + mList.get(position).getName());
    }

    @Override
    protected void initData(Object mHolder, int position, Object o) {

    }

    @Override
    protected void initListener(Object mHolder, final int position, Object o) {
        final CardTextEditHolder mainHolder = (CardTextEditHolder) mHolder;
        mainHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Walks the whole list so that exactly one item is checked afterwards. With three
                // items and a tap on position 1, items 0 and 2 become unchecked and item 1
                // checked. position is the value captured when the row was bound.
                for (int i = 0; i < mList.size(); i++) {
                    if (i == position) {
                        mList.get(i).setChecked(true);
                        if (onTextSelectedListener != null) {
                            // The listener runs inside the loop, after the tapped item is checked
                            // but before later items are cleared. The call is skipped when no
                            // listener was set.
                            onTextSelectedListener.onSelected(position);
                        }
                    } else {
                        mList.get(i).setChecked(false);
                    }
                }
                // Rebinds every row, because the previously selected row can be anywhere in the
                // list.
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Passing null removes the listener; after that, taps only change the flags.
     */
    public void setOnTextSelectedListener(OnTextSelectedListener listener) {
        this.onTextSelectedListener = listener;
    }

    class CardTextEditHolder extends ViewHolder {

        @BindView(R.id.iv_icon)
        ImageView iv_icon;
        @BindView(R.id.tv_intro)
        TextView tv_intro;
        @BindView(R.id.tv_name)
        TextView tv_name;

        public CardTextEditHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Callback that receives the tapped row's position after that item has been marked checked.
     */
    public interface OnTextSelectedListener {
        void onSelected(int position);
    }
}
