/*
 * ButterKnife binding for InviteListActivity: the constructor finds the back button, tab layout
 * and pager by id and assigns them to the activity's fields, and unbind clears them. Each lookup
 * throws if its id is absent or has the wrong view type.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;
import com.flyco.tablayout.SlidingTabLayout;

public class InviteListActivity_ViewBinding implements Unbinder {
    private InviteListActivity target;

    @UiThread
    public InviteListActivity_ViewBinding(InviteListActivity target) {
        // Looks up views under the window's decor view, so ids anywhere in the layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteListActivity_ViewBinding(InviteListActivity target, View source) {
        this.target = target;

        target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
        target.mSlidingTabLayout = Utils.findRequiredViewAsType(source, R.id.mSlidingTabLayout, "field 'mSlidingTabLayout'", SlidingTabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteListActivity target = this.target;
        // Clearing target first means only the first unbind call succeeds; any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the three bound fields so the activity stops referring to its views.
        target.LL_back = null;
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
    }
}
