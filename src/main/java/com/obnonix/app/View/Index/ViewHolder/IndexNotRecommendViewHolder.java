/*
 * Fills one list row from a CourseListModel: audience label, play length as hours, minutes and
 * seconds, cover image, name, intro, play count and the recent timestamp as a yyyy-MM-dd date. A
 * tap anywhere on LL_Main opens BookDetailActivity with the item's id. The item passed to bindData
 * must be a CourseListModel or the cast throws ClassCastException. The view fields must already be
 * set, as IndexNotRecommendViewHolder_ViewBinding does, before bindData runs.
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
import com.obnonix.app.Dao.CourseListModel;
import com.obnonix.app.R;
import com.obnonix.app.View.Index.BookDetailActivity;

import java.util.Locale;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class IndexNotRecommendViewHolder extends ProAdapter_Recycler.ViewHolder {
    @BindView(R.id.tv_Type)
    TextView tv_Type;
    @BindView(R.id.tv_Long)
    TextView tv_Long;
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
    @BindView(R.id.LL_Main)
    LinearLayout LL_Main;


    public IndexNotRecommendViewHolder(View view) {
        super(view);
    }


    public void bindData(final Context context, int position, Object object) {
        final CourseListModel bean = (CourseListModel) object;
        tv_Type.setText(bean.getCrowd());
        // times is a length in seconds and is shown as hours, minutes and seconds, e.g. 125
        // becomes "00:02:05".
        int seconds = A2BSupport.String2int(bean.getTimes());
        // Hours are not wrapped at 24, so 90000 seconds shows "25:00:00", and %02d only pads, so
        // 360000 seconds gives a three-digit hour field.
        tv_Long.setText(String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
        GlideUtils.load(context, bean.getImage(), iv_Book);
        tv_BookName.setText(bean.getName());
        tv_BookDetail.setText(bean.getIntro());
        // The play value is parsed to an int here before getPlayCount formats it behind the fixed
        // label.
        tv_PlayCount.setText("播放量 " + A2BSupport.getPlayCount(A2BSupport.String2int(bean.getPlay())));
        tv_Time.setText(A2BSupport.Unix2String(bean.getRecent(), "yyyy-MM-dd"));
        // The listener is replaced on every bind and captures this call's bean, so a recycled row
        // opens the item bound last.
        LL_Main.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, BookDetailActivity.class);
                intent.putExtra("id", bean.getId());
                context.startActivity(intent);
            }
        });
    }
}
