/*
 * Global layout listener singleton that ignores every layout pass.
 */
package com.obnonix.app.View.My

import android.view.ViewTreeObserver

//裂变 布局监听，不做处理
internal object SpreadGlobalLayoutListener : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {}
}
