/*
 * Binds the iv_pic field of CardFragment to the iv_pic view of its layout and clears it on unbind.
 * A second unbind call throws.
 */
package com.obnonix.app.View.My.InviteFriends;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obnonix.app.R;

public class CardFragment_ViewBinding implements Unbinder {
    private CardFragment target;

    @UiThread
    public CardFragment_ViewBinding(CardFragment target, View source) {
        this.target = target;

        // Throws if the layout has no iv_pic view or that view is not an ImageView.
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // this.target is nulled first, so repeating unbind hits the exception above.
        this.target = null;

        target.iv_pic = null;
    }
}
