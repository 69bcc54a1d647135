/*
 * Fills one recommendation row on the index list from an IndexModel whose data is a
 * RecomendOfCategoryIndexModel. bindData shows a category header only on a group's first row, then
 * loads the cover image and text. It also sets two click handlers: the header opens
 * AllBookActivity for the parent category, and the row body opens BookDetailActivity for the book.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.Model.RecomendOfCategoryIndexModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.AllBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class IndexRecommendViewHolder_E extends ProAdapter_Recycler.ViewHolder {

    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;
    @BindView(R.id.tv_Title)
    TextView tv_Title;
    @BindView(R.id.tv_TitleDetail)
    TextView tv_TitleDetail;
    @BindView(R.id.LL_Main)
    LinearLayout LL_Main;
    @BindView(R.id.iv_Book)
    ImageView iv_Book;
    @BindView(R.id.tv_BookName)
    TextView tv_BookName;
    @BindView(R.id.tv_BookDetail)
    TextView tv_BookDetail;
    @BindView(R.id.tv_PlayCount)
    TextView tv_PlayCount;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.Bottom)
    View bottom;

    public IndexRecommendViewHolder_E(View itemView) {
        super(itemView);
    }

    /**
     * The cast of indexModel.getData() is unchecked, so callers must give this holder only models
     * that carry a RecomendOfCategoryIndexModel.
     */
    public void bindData(final Context context, final Activity activity, int position, IndexModel indexModel) {
        final RecomendOfCategoryIndexModel bean = (RecomendOfCategoryIndexModel) indexModel.getData();
        if (indexModel.isFirst()) {
            LL_Top.setVisibility(View.VISIBLE);
            tv_Title.setText(bean.getParentName());
            tv_TitleDetail.setText(bean.getParentDescription());
            LL_Top.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, AllBookActivity.class);
                    intent.putExtra("id", bean.getParentId());
                    activity.startActivity(intent);
                }
            });
        } else {
            // Rows are recycled, so the header is hidden explicitly here. Without this, a view
            // reused from a first row would keep its old header.
            LL_Top.setVisibility(View.GONE);
        }
        GlideUtils.load(context, bean.getImage(), iv_Book);
        tv_BookName.setText(bean.getName());
        tv_BookDetail.setText(bean.getIntro());
        // The play count arrives as a string. It is parsed to an int, then formatted by
        // A2BSupport.getPlayCount before the fixed label is prefixed.
        tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(A2BSupport.String2int(bean.getPlay())));
        tv_Time.setText(A2BSupport.Unix2String(bean.getRecent(), "yyyy-MM-dd"));

        // Visibility is set in both cases, so a recycled row never keeps the bottom view from its
        // previous position.
        bottom.setVisibility(indexModel.isBottom() ? View.VISIBLE : View.GONE);
        LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                // The header passes getParentId() to its screen as it is, but the row body parses
                // the book id string to an int before putting it in the extra.
                intent.putExtra("id", A2BSupport.String2int(bean.getId()));
                context.startActivity(intent);
            }
        });
    }
}
