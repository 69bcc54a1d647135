// Stand-in for CircleIndicator (me.relex.circleindicator) CircleIndicator2: one dot per item of a RecyclerView,
// the dot of the item the SnapHelper settles on drawn solid; the dots follow the adapter's changes through
// getAdapterDataObserver().
package me.relex.circleindicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

public class CircleIndicator2 extends LinearLayout {
    private RecyclerView recyclerView;
    private SnapHelper snapHelper;
    private int selected = -1;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            createDots();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            createDots();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            createDots();
        }
    };

    public CircleIndicator2(Context context) {
        super(context);
        init();
    }

    public CircleIndicator2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircleIndicator2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    public void attachToRecyclerView(RecyclerView recyclerView, SnapHelper snapHelper) {
        this.recyclerView = recyclerView;
        this.snapHelper = snapHelper;
        selected = -1;
        createDots();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                select(snappedPosition());
            }
        });
    }

    public RecyclerView.AdapterDataObserver getAdapterDataObserver() {
        return observer;
    }

    /** The position of the item the SnapHelper would settle on, or 0. */
    private int snappedPosition() {
        if (recyclerView == null || recyclerView.getLayoutManager() == null || snapHelper == null) return 0;
        View snap = snapHelper.findSnapView(recyclerView.getLayoutManager());
        return snap == null ? 0 : recyclerView.getLayoutManager().getPosition(snap);
    }

    private void createDots() {
        removeAllViews();
        RecyclerView.Adapter adapter = recyclerView == null ? null : recyclerView.getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        // Dots are a fixed 6 dp with 3 dp side margins and fixed colours, and the selection
        // changes at once; the library's indicator takes size, margin, drawables and an animator
        // from its ci_ attributes, which this stub ignores.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            addView(dot, lp);
        }
        int current = selected;
        selected = -1;
        select(current < 0 || current >= count ? 0 : current);
    }

    private void select(int position) {
        if (position == selected && position >= 0) return;
        selected = position;
        for (int i = 0; i < getChildCount(); i++) {
            GradientDrawable d = new GradientDrawable();
            d.setShape(GradientDrawable.OVAL);
            d.setColor(i == position ? Color.parseColor("#E53935") : Color.parseColor("#CCCCCC"));
            getChildAt(i).setBackground(d);
        }
    }
}
