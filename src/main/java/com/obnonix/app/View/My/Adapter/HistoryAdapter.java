/*
 * Shows listening history as cover, title and percentage played, or as one placeholder row when
 * the list is null or empty. getItemCount and getItemViewType use the same emptiness test, so an
 * empty list yields exactly one VIEW_TYPE_EMPTY row, and onCreateViewHolder inflates the
 * placeholder layout for it. A tap on an item opens BookDetailActivity. A long press offers
 * deletion, which only reports the id and position to OnClearHistoryListener, leaving list removal
 * and refresh to the listener. The placeholder's button finishes the activity and posts
 * GoToIndexEvent on the default EventBus.
 */
package com.obnonix.app.View.My.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.Event.GoToIndexEvent;
import com.obnonix.app.Model.HistoryModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Dialog.CommonListDialog;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.ArrayList;
import java.util.List;

import leo.work.support.Support.ToolSupport.A2BSupport;

import org.greenrobot.eventbus.EventBus;

/**
 * 历史数据列表适配器
 */
public class HistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * 加载空数组
     */
    public final static int VIEW_TYPE_EMPTY = 0x00;
    /**
     * 加载数据
     */
    public final static int VIEW_TYPE_ITEM= 0x01;

    private Activity activity;
    private Context context;
    private List<HistoryModel> mList;
    /**
     * May be null, in which case choosing delete does nothing.
     */
    private HistoryAdapter.OnClearHistoryListener listener;

    /**
     * Receives the model id and the bound adapter position of the row the user chose to delete.
     */
    public interface OnClearHistoryListener {
        void onClear(String id, int position);
    }
    public HistoryAdapter(Activity activity, Context context, List<HistoryModel> list, HistoryAdapter.OnClearHistoryListener listener) {
        this.activity = activity;
        this.context = context;
        this.mList = list;
        this.listener = listener;
    }
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type other than VIEW_TYPE_EMPTY gets the item layout.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_empty, parent, false);
            return new HistoryEmptyHolder(view);
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new HistoryHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HistoryHolder) {
            HistoryHolder historyHolder = (HistoryHolder) holder;
            // Only reached when mList has entries, because HistoryHolder is created only for
            // VIEW_TYPE_ITEM.
            final HistoryModel model = mList.get(position);
            GlideUtils.load(context, model.getImage(), historyHolder.iv_cover);
            historyHolder.tv_title.setText(model.getName());
            // times and progress arrive as numeric strings and are parsed here. Progress over
            // times, times 100, gives the percentage played.
            int total = Integer.parseInt(model.getTimes());
            int position_int = Integer.parseInt(model.getProgress());

            // The cast to float happens before dividing so the fraction survives, e.g. progress 30
            // and times 120 give 0.25 × 100 = 25.0, where int division would give 0.
            float noModel = (float) position_int / total * 100;
            // Two decimals in the default locale, e.g. 25.0 becomes "25.00", displayed as
            // "25.00%已播".
            String each = String.format("%1.2f", noModel);
            historyHolder.tv_progress.setText(each + "%已播");

            //长按删除
            historyHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    List<String> list = new ArrayList<>();
                    list.add("删除");
                    // Offers a single option, 删除, so index 0 is the only choice that triggers the
                    // listener.
                    CommonListDialog dialog = new CommonListDialog();
                    dialog.setCallBack(list, new CommonListDialog.OnCommonListDialogCallBack() {
                        @Override
                        public void onSuccess(int which) {
                            if (which == 0) {
                                if (listener != null) {
                                    // Passes the id string unparsed, whereas the tap handler
                                    // converts it to int.
                                    listener.onClear(model.getId(),position);
                                }
                            }
                        }
                    });
                    dialog.showDialog(activity);
                    // Returning true consumes the long press, so the click listener does not also
                    // fire for the same touch.
                    return true;
                }
            });
            //查看详情
            historyHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, BookDetailActivity.class);
                    // BookDetailActivity receives the book id as an int extra under the key "id".
                    intent.putExtra("id", A2BSupport.String2int(model.getId()));
                    activity.startActivity(intent);
                }
            });

        } else if (holder instanceof HistoryEmptyHolder) {
            HistoryEmptyHolder emptyHolder = (HistoryEmptyHolder) holder;
            emptyHolder.iv_empty.setImageResource(R.drawable.ic_history_empty);
            emptyHolder.tv_empty_tip.setText("您还没听过课");
            emptyHolder.tv_to_listen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closes the history screen first, then notifies EventBus subscribers that the
                    // index screen is wanted.
                    activity.finish();
                    EventBus.getDefault().post(new GoToIndexEvent());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null or empty list still reports 1 so the placeholder can be bound, e.g. size 0 gives
        // 1 and size 5 gives 5.
        return (mList != null && mList.size() > 0)? mList.size():1;
    }

    @Override
    public int getItemViewType(int position) {
        // Depends only on whether the list has entries, not on position, so all rows share one
        // type at any time.
        return (mList != null && mList.size() > 0)? VIEW_TYPE_ITEM:VIEW_TYPE_EMPTY;
    }

    class HistoryHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_progress)
        TextView tv_progress;

        public HistoryHolder(View itemView) {
            super(itemView);
            // Assigns the @BindView fields through HistoryAdapter$HistoryHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }

    class HistoryEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_empty)
        ImageView iv_empty;
        @BindView(R.id.tv_empty_tip)
        TextView tv_empty_tip;
        @BindView(R.id.tv_to_listen)
        TextView tv_to_listen;

        public HistoryEmptyHolder(View itemView) {
            super(itemView);
            // Assigns the placeholder views through HistoryAdapter$HistoryEmptyHolder_ViewBinding.
            ButterKnife.bind(this, itemView);
        }
    }
}
