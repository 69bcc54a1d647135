/*
 * Shows up to three books from an IndexModel's data list side by side. Each slot shows the play
 * count, cover and intro, and a tap opens BookDetailActivity with that book's id; the LL_Top
 * header opens FreeActivity. The slot views are looked up in the constructor into four parallel
 * arrays, while LL_Top comes from IndexRecommendViewHolder_A_ViewBinding. getData() must return a
 * List of CommonBookModel.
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
import com.obnonix.app.View.Index.FreeActivity;

import java.util.List;

import leo.work.support.Base.Adapter.ProAdapter_Recycler;
import leo.work.support.Support.ToolSupport.A2BSupport;

public class IndexRecommendViewHolder_A extends ProAdapter_Recycler.ViewHolder {
    /**
     * Index i is the same slot in all four arrays, and the length of 3 sets how many slots
     * bindData visits.
     */
    LinearLayout[] LL = new LinearLayout[3];
    TextView[] tv_Title = new TextView[3];
    ImageView[] iv_Book = new ImageView[3];
    TextView[] tv_Detail = new TextView[3];
    @BindView(R.id.LL_Top)
    LinearLayout LL_Top;


    public IndexRecommendViewHolder_A(View view) {
        super(view);

        LL[0] = view.findViewById(R.id.LL_1);
        LL[1] = view.findViewById(R.id.LL_2);
        LL[2] = view.findViewById(R.id.LL_3);
        tv_Title[0] = view.findViewById(R.id.tv_Title_1);
        tv_Title[1] = view.findViewById(R.id.tv_Title_2);
        tv_Title[2] = view.findViewById(R.id.tv_Title_3);
        iv_Book[0] = view.findViewById(R.id.iv_Book_1);
        iv_Book[1] = view.findViewById(R.id.iv_Book_2);
        iv_Book[2] = view.findViewById(R.id.iv_Book_3);
        tv_Detail[0] = view.findViewById(R.id.tv_Detail_1);
        tv_Detail[1] = view.findViewById(R.id.tv_Detail_2);
        tv_Detail[2] = view.findViewById(R.id.tv_Detail_3);
    }


    public void bindData(final Context context, int size, IndexModel object) {
        // The cast is unchecked, so a list holding other types fails only when an element is read
        // below.
        final List<CommonBookModel> freeBeanList = (List<CommonBookModel>) object.getData();
        for (int i = 0; i < LL.length; i++) {
            // With two books, slots 0 and 1 are filled and slot 2 turns INVISIBLE, keeping its
            // space so the others stay in place; any books past the third are not shown.
            if (freeBeanList.size() > i) {
                tv_Title[i].setText("播放量 " + A2BSupport.getPlayCount(freeBeanList.get(i).getPlay()));
                GlideUtils.load(context, freeBeanList.get(i).getImage(), iv_Book[i]);
                tv_Detail[i].setText(freeBeanList.get(i).getIntro());
                // The anonymous listener can only capture an effectively final copy of i, and it
                // reads the list again when clicked.
                final int finalI = i;
                LL[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        intent.putExtra("id", freeBeanList.get(finalI).getId());
                        context.startActivity(intent);
                    }
                });
                // Setting VISIBLE again is needed because a recycled holder may have hidden this
                // slot for a shorter list.
                LL[i].setVisibility(View.VISIBLE);
            } else {
                LL[i].setVisibility(View.INVISIBLE);
            }
        }
        LL_Top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, FreeActivity.class);
                context.startActivity(intent);
            }
        });
    }
}
