/*
 * Lays out image views in a grid and loads each URL into one with Glide. setUrlList rebuilds the
 * children and requests layout; onMeasure and onLayout then derive the column count and square
 * cell size from the child count and width, so both rely on the same helpers.
 */
package com.obnonix.app.Widget.NineGridTestLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：一张时占两格宽，四张时两列，其余三列；不显示全部时最多九张
 */
public class NineGridTestLayout extends ViewGroup {

    private static final int MAX_COUNT = 9;
    private List<String> urlList = new ArrayList<>();
    /**
     * Read only by setUrlList, so it must be set before the list to take effect.
     */
    private boolean isShowAll = false;
    /**
     * 图片间距（px）
     */
    private int spacing;
    private OnPhotoItemClickListener listener;

    public NineGridTestLayout(Context context) {
        this(context, null);
    }

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = dp(3);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * 图片间距（dp）
     */
    public void setSpacing(float spacing) {
        this.spacing = dp(spacing);
        requestLayout();
    }

    public void setOnItemClickListener(OnPhotoItemClickListener listener) {
        this.listener = listener;
    }

    public void setUrlList(List<String> list) {
        // Copies the list, so later changes by the caller do not alter click data; null gives an
        // empty grid.
        urlList = list == null ? new ArrayList<String>() : new ArrayList<>(list);
        removeAllViews();
        int count = isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            final int index = i;
            final String url = urlList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener is read at click time, so one set after setUrlList still
                        // receives clicks.
                        listener.onClick(v, index, url, urlList);
                    }
                }
            });
            addView(imageView);
            Glide.with(getContext()).load(url).into(imageView);
        }
        requestLayout();
    }

    private int columns() {
        int count = getChildCount();
        // One image sits alone, four form a 2×2 block; every other count, zero included, uses
        // three columns.
        return count == 1 ? 1 : (count == 4 ? 2 : 3);
    }

    private int cellSize(int width) {
        // With width 300, no padding and spacing 9, cell = (300 - 18) / 3 = 94; a single image
        // gets 2 × 94 + 9 = 197, two cells plus a gap.
        int cell = (width - getPaddingLeft() - getPaddingRight() - 2 * spacing) / 3;
        return getChildCount() == 1 ? 2 * cell + spacing : cell;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int count = getChildCount();
        int cell = cellSize(width);
        // Ceiling division: 5 images in 3 columns give 2 rows; zero images give 0 rows and height
        // 0.
        int rows = (count + columns() - 1) / columns();
        int height = count == 0 ? 0 : rows * cell + (rows - 1) * spacing + getPaddingTop() + getPaddingBottom();
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < count; i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        int columns = columns();
        for (int i = 0; i < getChildCount(); i++) {
            // Index 4 in three columns lands in column 1, row 1: left and top = 94 + 9 = 103 with
            // the numbers above.
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    private int dp(float value) {
        // Rounds to nearest: 3dp at density 2.75 is 8.25 + 0.5, giving 8px.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public interface OnPhotoItemClickListener {
        void onClick(View view, int index, String url, List<String> urlList);
    }
}
