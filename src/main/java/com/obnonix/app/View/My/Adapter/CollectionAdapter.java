/*
 * Lists CourseCollectionModel entries, or a single empty-state row when the list is null or empty.
 * getItemCount and getItemViewType apply the same emptiness test, so an empty list yields one row
 * of VIEW_TYPE_EMPTY, and onCreateViewHolder inflates the matching layout. onBindViewHolder picks
 * its work by holder class. Item rows show cover, title, date and description, and on tap open a
 * screen chosen by collect type. The empty row's button finishes the activity and posts a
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
import com.obnonix.app.Model.CourseCollectionModel;
import com.obnonix.app.Model.Event.GoToIndexEvent;
import com.obnonix.app.R;
import com.obnonix.app.View.Find.WebBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CollectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * getItemViewType returns one of these two types for every position at once: VIEW_TYPE_EMPTY
     * when there is no data, otherwise VIEW_TYPE_ITEM. The two kinds never mix.
     */
    public static final int VIEW_TYPE_EMPTY = 0;
    public static final int VIEW_TYPE_ITEM = 1;
    private static final String TAG = "CollectionAdapter";

    private Activity activity;
    private Context context;
    /**
     * Held by reference and may be null; a null list is treated the same as an empty one.
     */
    private List<CourseCollectionModel> mList;

    public CollectionAdapter(Activity activity, Context context, List<CourseCollectionModel> mList) {
        this.activity = activity;
        this.context = context;
        this.mList = mList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than VIEW_TYPE_EMPTY gets the item layout. Both holders bind their views
        // in their own constructors.
        if (viewType == VIEW_TYPE_EMPTY) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_custom_empty, parent, false);
            return new CollectionEmptyHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_collection, parent, false);
            return new CollectionHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CollectionHolder) {
            final CollectionHolder collectionHolder = (CollectionHolder) holder;
            // Only reached when the list has items, since item holders are created only in that
            // case.
            final CourseCollectionModel model = mList.get(position);

            GlideUtils.load(context, model.getCollectImage(), collectionHolder.iv_cover);

            collectionHolder.tv_title.setText(model.getCollectTitle());
            // The create time is a string of epoch milliseconds, shown as month-day in the default
            // time zone; e.g. "0" gives "01-01" in UTC. parseLong throws NumberFormatException on
            // a null or non-numeric value.
            collectionHolder.tv_time.setText(transferLongToDate("MM-dd", Long.parseLong(model.getCollectCreateTime())));
            collectionHolder.tv_introduction.setText(model.getCollectDesc());

            // A fresh listener is set on every bind, so a recycled row opens the model it
            // currently shows.
            collectionHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Type 0 opens WebBookActivity and type 1 opens BookDetailActivity, each with
                    // the content id as the "id" extra; any other type does nothing on tap.
                    switch (model.getCollectType()) {
                        case 0:
                            Intent intent = new Intent(context, WebBookActivity.class);
                            intent.putExtra("id", model.getCollectContentId());
                            activity.startActivity(intent);
                            break;
                        case 1:
                            Intent intent1 = new Intent(activity, BookDetailActivity.class);
                            intent1.putExtra("id", model.getCollectContentId());
                            activity.startActivity(intent1);
                            break;
                    }
                }
            });
        } else if (holder instanceof CollectionEmptyHolder) {
            CollectionEmptyHolder emptyHolder = (CollectionEmptyHolder) holder;
            emptyHolder.tv_to_listen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activity.finish();
                    EventBus.getDefault().post(new GoToIndexEvent());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Returns 1 when there is no data so the empty-state row still appears. For example, an
        // empty list gives a count of 1, and position 0 has VIEW_TYPE_EMPTY.
        if (mList == null || mList.size() <= 0) {
            return 1;
        } else {
            return mList.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (mList == null || mList.size() <= 0) {
            return VIEW_TYPE_EMPTY;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    class CollectionHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_cover)
        ImageView iv_cover;
        @BindView(R.id.tv_title)
        TextView tv_title;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_introduction)
        TextView tv_introduction;

        public CollectionHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class CollectionEmptyHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_to_listen)
        TextView tv_to_listen;

        public CollectionEmptyHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Formats epoch milliseconds with the given SimpleDateFormat pattern in the default locale and
     * time zone, building a new formatter on each call. millSec is a boxed Long, so a null
     * argument throws when it is unboxed.
     */
    public String transferLongToDate(String dateFormat, Long millSec) {
        SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
        Date date = new Date(millSec);
        return sdf.format(date);
    }
}
