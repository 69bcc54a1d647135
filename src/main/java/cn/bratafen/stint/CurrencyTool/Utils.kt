package cn.bratafen.stint.CurrencyTool

import android.util.Log
import com.obnonix.app.Model.Data.NewUserData
import java.util.Calendar

/**
 * 为了规定时间才能点击一次
 */
object Utils {
    private var lastClickTime = NewUserData.advertisingTime
    private val calendar = Calendar.getInstance()
    private val hour = calendar[Calendar.DATE]

    fun isFastDoubleClick(): Boolean {
        val time = System.currentTimeMillis() / 1000
        //long 秒单位
        val dif: Long
        Log.d("timeD", "" + hour)
        dif = time - lastClickTime
        Log.d("timeD", "" + dif)
        // A gap of 0 to 299 seconds is refused and keeps the old time; negative gaps or
        // 300+ are allowed.
        if (dif in 0..299) {
            return false
        }
        lastClickTime = time
        return true
    }
}
