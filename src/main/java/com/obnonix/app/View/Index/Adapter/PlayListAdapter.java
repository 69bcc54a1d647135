/*
 * Shows a book's chapter list as rows with a title, an HH:mm:ss length, a download icon and a
 * looping play animation. The animation runs only on rows whose book id matches the id set through
 * setBookId. Taps, long presses and download taps become play, delete and download calls on the
 * callback given to the constructor, each carrying the row's position. A single animation field is
 * shared by all rows, so binding a matching row stops the drawable started before and starts the
 * new row's drawable.
 */
package com.obnonix.app.View.Index.Adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.SQL.BookDetailModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonListDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import leo.work.support.Base.Adapter.BaseAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

/**
 * 播放列表适配器
 */

public class PlayListAdapter extends BaseAdapter_Recycler {

    public interface OnPlayListAdapterCallBack {
        void onClickPlay(int pos);
        void onClickDel(int pos);
        void onClickDown(int pos);
    }

    /**
     * Receives every row action; it is called without a null check, so the caller must pass one.
     */
    private OnPlayListAdapterCallBack callBack;
    /**
     * Book id of the playing item; while it is null, every row bound hides the play icon.
     */
    private String bookId = null;
    private AnimationDrawable animaition;

    public PlayListAdapter(Activity activity, Context context, List list, OnPlayListAdapterCallBack callBack) {
        super(activity, context, list);
        this.callBack = callBack;
    }

    @Override
    protected void initView(Object viewHolder, int position, Object item) {
        final MainHolder holder = (MainHolder) viewHolder;
        final BookDetailModel bean = (BookDetailModel) item;
        holder.tv_Title.setText(bean.getName());
        // times is a length in seconds and is shown as HH:mm:ss, e.g. times 90 becomes 00:01:30.
        long seconds = A2BSupport.String2Long(bean.getTimes());
        // Hours are not wrapped at 24: 90000 seconds gives 25:00:00.
        holder.tv_Time.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, (seconds % 3600) / 60, seconds % 60));
        if (bookId != null && bookId.equals(bean.getBookId())) {
            // Stops the drawable started by the previous matching bind before this row's drawable
            // replaces it in the field.
            if (animaition != null && animaition.isRunning()) {
                animaition.stop();
            }
            // The iv_Play background must be an AnimationDrawable or this cast throws;
            // setOneShot(false) keeps it looping until it is stopped.
            animaition = (AnimationDrawable) holder.iv_Play.getBackground();
            animaition.setOneShot(false);
            animaition.start();

            holder.iv_Play.setVisibility(View.VISIBLE);
        } else {
            holder.iv_Play.setVisibility(View.GONE);
        }

        GlideUtils.load(context, R.mipmap.icon_download_2,holder.iv_Down);
    }

    @Override
    protected void initData(Object viewHolder, int position, Object item) {
    }

    @Override
    protected void initListener(Object viewHolder, final int position, Object item) {
        MainHolder holder = (MainHolder) viewHolder;
        final BookDetailModel bean = (BookDetailModel) item;

        // The position passed on is the one fixed when this row was bound.
        holder.LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callBack.onClickPlay(position);
            }
        });

        // A long press opens a one-entry list dialog, and only choosing entry 0 reaches
        // onClickDel. Returning true consumes the press, so no normal click follows.
        holder.LL_Main.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                List<String> list = new ArrayList<>();
                list.add("删除");

                CommonListDialog dialog = new CommonListDialog();
                dialog.setCallBack(list, new CommonListDialog.OnCommonListDialogCallBack() {
                    @Override
                    public void onSuccess(int type) {
                        if (type == 0) {
                            callBack.onClickDel(position);
                        }
                    }
                });
                dialog.showDialog(activity);
                return true;
            }
        });

        holder.iv_Down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                callBack.onClickDown(position);
            }
        });
    }

    @Override
    protected RecyclerView.ViewHolder setViewHolder(View item) {
        return new MainHolder(item);
    }

    @Override
    protected int setLayout() {
        return R.layout.item_playlist;
    }

    /**
     * Takes effect only when rows are bound again, so the caller must refresh the list to move the
     * animation.
     */
    public void setBookId(String id) {
        bookId = id;
    }

    static class MainHolder extends ViewHolder {
        @BindView(R.id.LL_Main)
        LinearLayout LL_Main;
        @BindView(R.id.iv_Play)
        ImageView iv_Play;
        @BindView(R.id.tv_Title)
        TextView tv_Title;
        @BindView(R.id.tv_Time)
        TextView tv_Time;
        @BindView(R.id.iv_Down)
        ImageView iv_Down;

        /**
         * iv_Play is read right after super, so the base holder's constructor must already have
         * filled the bound fields.
         */
        public MainHolder(View itemView) {
            super(itemView);
            iv_Play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }
    }


}
