/*
 * Looks up the share screen's scroll container, header image, list, user-name label, code image
 * and four share-target rows inside a root view, and writes each into the matching field of
 * ReadTaskShareActivity. All lookups run in the constructor, so every id must exist with the
 * expected view type at that moment. unbind then nulls those fields and may run only once, because
 * a second call finds the target already cleared and throws.
 */
package com.obnonix.app.View.Index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class ReadTaskShareActivity_ViewBinding implements Unbinder {
    /**
     * The activity whose fields are filled; it is set to null by unbind, and that null is what
     * marks the bindings as cleared.
     */
    private ReadTaskShareActivity target;

    @UiThread
    public ReadTaskShareActivity_ViewBinding(ReadTaskShareActivity target) {
        // Searches from the window's decor view, so any view in the activity's layout can be
        // found; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ReadTaskShareActivity_ViewBinding(ReadTaskShareActivity target, View source) {
        this.target = target;

        // Throws if the id is absent or the view is not a NestedScrollView; the quoted field name
        // is used in that exception's message.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.mScrollView, "field 'mScrollView'", NestedScrollView.class);
        target.iv_head = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tv_user_name = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tv_user_name'", TextView.class);
        target.iv_code = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'iv_code'", ImageView.class);
        target.LL_sina = Utils.findRequiredViewAsType(source, R.id.LL_sina, "field 'LL_sina'", LinearLayout.class);
        target.LL_qq = Utils.findRequiredViewAsType(source, R.id.LL_qq, "field 'LL_qq'", LinearLayout.class);
        target.LL_wechat = Utils.findRequiredViewAsType(source, R.id.LL_wechat, "field 'LL_wechat'", LinearLayout.class);
        target.LL_wechat_moments = Utils.findRequiredViewAsType(source, R.id.LL_wechat_moments, "field 'LL_wechat_moments'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ReadTaskShareActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the reference first means a repeated unbind fails at the check above instead of
        // clearing the fields again.
        this.target = null;

        target.mScrollView = null;
        target.iv_head = null;
        target.mRecyclerView = null;
        target.tv_user_name = null;
        target.iv_code = null;
        target.LL_sina = null;
        target.LL_qq = null;
        target.LL_wechat = null;
        target.LL_wechat_moments = null;
    }
}
