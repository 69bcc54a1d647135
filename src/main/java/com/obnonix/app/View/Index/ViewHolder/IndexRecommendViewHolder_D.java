/*
 * Shows one book row in a group, using the same first and bottom flags as
 * IndexRecommendViewHolder_C. The header appears only on an item flagged first and the bottom view
 * only on an item flagged bottom. A tap on the body opens BookDetailActivity with the book's id.
 * The data must be a single CommonBookModel.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.CommonBookModel;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class IndexRecommendViewHolder_D extends ProAdapter_Recycler.ViewHolder {
    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;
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
    @BindView(R.id.bottom)
    View bottom;


    public IndexRecommendViewHolder_D(View view) {
        super(view);
    }


    public void bindData(final Context context, int position, IndexModel object) {
        final CommonBookModel bean = (CommonBookModel) object.getData();
        // Both branches are needed so that a recycled holder resets the header for the current
        // item; GONE also drops the header's space.
        if (object.isFirst()) {
            LL_Top.setVisibility(View.VISIBLE);
        } else {
            LL_Top.setVisibility(View.GONE);
        }
        // The bottom view is shown only on the item flagged bottom, for example the last row of a
        // group.
        if (object.isBottom()) {
            bottom.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
        }
        GlideUtils.load(context, bean.getImage(), iv_Book);
        tv_BookName.setText(bean.getName());
        tv_BookDetail.setText(bean.getIntro());
        tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(bean.getPlay()));
        // The listener captures this bind's bean, so a reused holder opens the book bound last.
        LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
        LL_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
    }
}
