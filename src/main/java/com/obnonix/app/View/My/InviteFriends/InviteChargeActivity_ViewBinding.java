/*
 * ButterKnife binding for InviteChargeActivity: the constructor looks up each of the six @BindView
 * ids under a root view and assigns the typed view to the matching activity field. unbind nulls
 * those fields again. Utils.findRequiredViewAsType throws if an id is absent or its view has a
 * different type, so the layout must contain all six.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class InviteChargeActivity_ViewBinding implements Unbinder {
    private InviteChargeActivity target;

    @UiThread
    public InviteChargeActivity_ViewBinding(InviteChargeActivity target) {
        // Uses the window's decor view as the lookup root, so ids anywhere in the activity's
        // layout are found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteChargeActivity_ViewBinding(InviteChargeActivity target, View source) {
        this.target = target;

        target.LL_back = Utils.findRequiredViewAsType(source, R.id.LL_back, "field 'LL_back'", LinearLayout.class);
        target.iv_share = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'iv_share'", ImageView.class);
        target.RL_invite_guide = Utils.findRequiredViewAsType(source, R.id.RL_invite_guide, "field 'RL_invite_guide'", RelativeLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
        target.tv_invite = Utils.findRequiredViewAsType(source, R.id.tv_invite, "field 'tv_invite'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteChargeActivity target = this.target;
        // Clearing target first makes unbind single-use; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Dropping the field references lets the activity release these views after unbinding.
        target.LL_back = null;
        target.iv_share = null;
        target.RL_invite_guide = null;
        target.mViewPager = null;
        target.tv_total = null;
        target.tv_invite = null;
    }
}
