/*
 * Touch listener singleton that consumes every touch on the view it is set on.
 */
package com.obnonix.app.View.My

import android.view.MotionEvent
import android.view.View

//裂变 排除content 穿透手势
internal object SpreadTouchListener : View.OnTouchListener {
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return true
    }
}
