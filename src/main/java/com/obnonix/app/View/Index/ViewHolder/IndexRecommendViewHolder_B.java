/*
 * Shows a single recommended book, taken as a CommonBookModel from IndexModel.getData(), with its
 * date, cover, name, intro and play count. Tapping the RL_Main body opens BookDetailActivity with
 * the book's id, and tapping the LL_Top header opens AllBookActivity. Both listeners are set again
 * on every bind, so a recycled holder acts on the book bound last.
 */
package com.obnonix.app.View.Index.ViewHolder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.obnonix.app.Common.GlideUtils;
import com.obnonix.app.Model.CommonBookModel;
import com.obnonix.app.Model.IndexModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.AllBookActivity;
import com.obnonix.app.View.Index.BookDetailActivity;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class IndexRecommendViewHolder_B extends ProAdapter_Recycler.ViewHolder {
    @BindView(R.id.RL_Main)
    RelativeLayout RL_Main;
    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;
    @BindView(R.id.tv_Time)
    TextView tv_Time;
    @BindView(R.id.iv_Book)
    ImageView iv_Book;
    @BindView(R.id.tv_BookName)
    TextView tv_BookName;
    @BindView(R.id.tv_BookDetail)
    TextView tv_BookDetail;
    @BindView(R.id.tv_PlayCount)
    TextView tv_PlayCount;


    public IndexRecommendViewHolder_B(View view) {
        super(view);
    }


    public void bindData(final Context context, int position, IndexModel object) {
        // Unlike the three-slot holder, the data here must be one CommonBookModel rather than a
        // list, or the cast throws ClassCastException.
        final CommonBookModel bean = (CommonBookModel) object.getData();
        // The recent timestamp is turned into text with the yyyy-MM-dd pattern.
        tv_Time.setText(A2BSupport.Unix2String(bean.getRecent(), "yyyy-MM-dd"));
        GlideUtils.load(context, bean.getImage(), iv_Book);
        tv_BookName.setText(bean.getName());
        tv_BookDetail.setText(bean.getIntro());
        // The play value goes straight to getPlayCount without a string-to-int step.
        tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(bean.getPlay()));
        RL_Main.setOnClickListener(new View.OnClickListener() {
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
                Intent intent = new Intent(context, AllBookActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
