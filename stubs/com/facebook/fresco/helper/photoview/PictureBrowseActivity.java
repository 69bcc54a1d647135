// Stand-in for the Fresco helper's (com.facebook.fresco.helper) PictureBrowseActivity: a swipe pager of photos (loaded
// with Glide) opened at a position; a tap closes it, a long press calls onLongClick when PhotoX asked for it.
// A subclass may give its own layout (getLayoutResId): its first ViewPager is used, or one is added to its root.
package com.facebook.fresco.helper.photoview;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class PictureBrowseActivity extends Activity implements View.OnLongClickListener {
    static final String EXTRA_PHOTOS = "photox_photos";
    static final String EXTRA_POSITION = "photox_position";
    static final String EXTRA_LONG_CLICK = "photox_long_click";

    private List<String> photos;
    private ViewPager pager;

    /** 0: the plain layout made here. */
    protected int getLayoutResId() {
        return 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photos = getIntent().getStringArrayListExtra(EXTRA_PHOTOS);
        if (photos == null) photos = new ArrayList<>();
        final boolean longClick = getIntent().getBooleanExtra(EXTRA_LONG_CLICK, false);
        View root;
        if (getLayoutResId() == 0) {
            root = new FrameLayout(this);
            root.setBackgroundColor(Color.BLACK);
        } else {
            root = getLayoutInflater().inflate(getLayoutResId(), null);
        }
        setContentView(root);
        pager = findPager(root);
        if (pager == null) {
            pager = new ViewPager(this);
            pager.setId(View.generateViewId());
            ((ViewGroup) root).addView(pager, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photos.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PictureBrowseActivity.this);
                // Photos here are plain fitted images with no pinch zoom, unlike the Fresco
                // helper's photo views, which can be zoomed.
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                Glide.with(PictureBrowseActivity.this).load(photos.get(position)).into(image);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                if (longClick) image.setOnLongClickListener(PictureBrowseActivity.this);
                container.addView(image, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) return (ViewPager) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    public PhotoInfo getCurrentPhotoInfo() {
        int position = pager == null ? 0 : pager.getCurrentItem();
        return new PhotoInfo(position < photos.size() ? photos.get(position) : null);
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
