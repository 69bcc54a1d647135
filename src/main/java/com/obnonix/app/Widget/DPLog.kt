/*
 * Sends every message to android.util.Log under one shared tag.
 */
package com.obnonix.app.Widget

import android.util.Log

object DPLog {
    /**
     * Mutable, so reassigning it changes the tag for all later calls.
     */
    var TAG = "LOGWEN" + ""

    fun d(text: String) {
        Log.d(TAG, text + "")
    }

    fun i(text: String) {
        Log.i(TAG, text + "")
    }

    fun w(text: String) {
        Log.w(TAG, text + "")
    }

    fun e(text: String) {
        Log.e(TAG, text + "")
    }
}
