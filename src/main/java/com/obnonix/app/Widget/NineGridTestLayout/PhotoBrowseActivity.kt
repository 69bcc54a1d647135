/*
 * Extends a Fresco picture browser so that long-pressing a photo opens a full-screen popup
 * offering to save it. The long press reads the current photo's original URL and builds a new
 * popup each time, storing it in a shared field so the save callback can close it. Saving first
 * requests write-storage permission and stops if it is not yet granted; otherwise Glide loads the
 * URL as a bitmap, DPUtils stores it in the gallery, the popup closes and a toast confirms.
 */
package com.obnonix.app.Widget.NineGridTestLayout

import android.Manifest
import android.annotation.SuppressLint
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.R
import com.obnonix.app.Widget.DPToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.facebook.fresco.helper.photoview.PictureBrowseActivity

class PhotoBrowseActivity : PictureBrowseActivity() {

    /**
     * Always the most recently shown popup; showWindow replaces it and saveImg's callback
     * dismisses whichever one is current.
     */
    private var popupWindow =PopupWindow()

    override fun getLayoutResId(): Int {
        return R.layout.activity_photo_browse
    }

    override fun onLongClick(view: View?): Boolean {
        val url = currentPhotoInfo.originalUrl
        showWindow(url)
        // The popup is already shown; the return value is left to the base class.
        return super.onLongClick(view)
    }

    @SuppressLint("WrongConstant")
    private fun showWindow(url: String) {
        val inflater = layoutInflater
        val view = inflater.inflate(R.layout.dialog_photo_preservation, null)
        val preservation = view.findViewById<TextView>(R.id.tv_photo_preservation)
        val cancel = view.findViewById<TextView>(R.id.tv_photo_preservation_return)
        val window = view.findViewById<View>(R.id.v_photo_preservation_return)
        // Full-screen and focusable, so taps go to the popup rather than the browser behind it.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupWindow.setBackgroundDrawable(getDrawable(R.drawable.ic_background_white))
        // Alpha 150 out of 255 makes the background partly see-through.
        popupWindow.background.alpha = 150
        // 触摸空白处消失
        popupWindow.isOutsideTouchable = true
        popupWindow.softInputMode = 512
        // 显示
        popupWindow.showAtLocation(findViewById<View>(R.id.rl_photo_container), Gravity.BOTTOM, 0, 0)
        // 点击屏幕关闭
        window.setOnClickListener { popupWindow.dismiss() }
        // 保存图片
        preservation.setOnClickListener { saveImg(url) }
        // 取消
        cancel.setOnClickListener { popupWindow.dismiss() }
    }


    private fun saveImg(url: String) {
        // The request is asynchronous, so on the first attempt the check below still fails and
        // saving waits for a later tap.
        GetPermission()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
            checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            return
        }
        // onResourceReady runs only when the load succeeds, so the popup stays open if it fails.
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap?>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                    DPUtils.saveImageToGallery(this@PhotoBrowseActivity, resource)
                    popupWindow.dismiss()
                    DPToast.show(this@PhotoBrowseActivity, "照片已保存")
                }
            })
    }

    fun GetPermission(){
        // Runtime permission requests exist only from Android M on.
        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.M) {
            // 要申请的权限，WRITE_EXTERNAL_STORAGE写入外部存储权限
            val permissions = arrayOf<String>(
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            // 权限队列
            for (i in permissions.indices) {
                // 权限是否已经授予，未授予调用requestPermissions触发权限申请
                if (checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    // 申请权限
                    requestPermissions(permissions, 101)
                }
            }
        }
    }

}
