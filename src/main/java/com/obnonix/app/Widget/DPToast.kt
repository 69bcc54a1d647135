/*
 * Shows short text toasts centred on the screen, keeping the most recent toast in a shared field.
 */
package com.obnonix.app.Widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.widget.Toast

@SuppressLint("StaticFieldLeak")
object DPToast {

    /**
     * Replaced on each show call, so it only ever refers to the latest toast.
     */
    private var toast: Toast? = null

    private var mContext: Context? = null

    @SuppressLint("ShowToast")
    fun show(context: Context, data: String) {
        toast = Toast.makeText(context, data, Toast.LENGTH_SHORT);
        // Gravity.CENTER with zero offsets places the toast mid-screen.
        toast!!.setGravity(Gravity.CENTER, 0, 0);
        toast!!.show()
    }
}
