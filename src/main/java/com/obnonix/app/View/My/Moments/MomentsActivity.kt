/*
 * Shows a tabbed pager of moment lists with one MomentsCurriculumFragment per type returned by
 * NewCommonNet.FansTypeTop, and runs the video player and an image-share popup alongside it.
 * initView only sends the request. onSuccess parses the JSON, fills mTitles and mFagments in step
 * so that index i of both describes data[i], and then calls initData to build the adapter and bind
 * the tab strip. The page listener keeps num on the selected index, which getFansTopTypeModelID
 * reads. GSYVideoManager follows the activity's pause, resume and destroy, and it gets the first
 * chance to handle the back press.
 */
package com.obnonix.app.View.My.Moments

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import com.obnonix.app.Dao.TypeModel
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.FansTopTypeModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.Widget.DPToast
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.google.gson.Gson
import com.shuyu.gsyvideoplayer.GSYVideoManager

import io.objectbox.BoxStore

import kotlinx.android.synthetic.main.activity_moments.*

class MomentsActivity : AppCompatActivity() {

    // Kept in step with mTitles: position i in both lists belongs to fansTopTypeModel.data[i], and
    // the adapter reads both with the same position.
    private val mFagments = mutableListOf<MomentsCurriculumFragment>()
    private val mTitles = ArrayList<String>()
    private lateinit var mAdapter: FragmentPagerAdapter
    // Index into fansTopTypeModel.data for the selected tab. It starts at 0 and only
    // onPageSelected changes it.
    var num = 0
        private set

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks for dark status-bar icons; assigning here replaces any other systemUiVisibility
        // flags.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_moments)
        // The pager has no adapter after this call; the tabs appear only later, when onSuccess
        // calls initData.
        initView()
        initClick()
    }

    // Starts as an empty model and is replaced whole by the parsed response, so
    // getFansTopTypeModelID indexes whichever list was parsed last.
    private var fansTopTypeModel = FansTopTypeModel()

    private fun initView() {
        //顶部切换标题
        NewCommonNet.FansTypeTop(this, object : NewCommonNet.OnFansTypeTopoCallBack {
            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(this@MomentsActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, msg: String?) {
                fansTopTypeModel = Gson().fromJson(msg, FansTopTypeModel::class.java)
                for (i in 0 until fansTopTypeModel.data.size) {
                    mTitles.add(fansTopTypeModel.data[i].name)
                    // Each fragment gets the id and name of its own entry before the adapter
                    // exists, so the type is set before the fragment is attached.
                    mFagments.add(MomentsCurriculumFragment())
                    mFagments[i].typeModel = (
                        TypeModel(
                            fansTopTypeModel.data[i].id,
                            fansTopTypeModel.data[i].name
                        )
                    )
                }
                // Runs only after both lists are filled, so getCount matches the number of loaded
                // types; with zero types the pager stays empty.
                initData()
            }

            override fun onLogin(code: Int, msg: String?) {

            }

        })

    }

    private fun initData() {
        mAdapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = mFagments[position]

            override fun getCount(): Int = mFagments.size

            override fun getPageTitle(position: Int): CharSequence? = mTitles[position]

            // Shows the fragment each time the pager asks for it, which reverses the hide done in
            // destroyItem; destroyItem does not call super, so fragments stay added to the manager
            // and are only hidden and shown.
            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val fragment = super.instantiateItem(container, position) as Fragment
                supportFragmentManager.beginTransaction().show(fragment).commit()
                return fragment
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                val fragment = obj as Fragment
                supportFragmentManager.beginTransaction().hide(fragment).commit()
            }
        }
        vp_moments_card.adapter = mAdapter
        sl_moments_tab.setViewPager(vp_moments_card)
        // With one tab or none, nothing is enlarged here; with 3 titles, tab 0 starts at 16f and
        // the other tabs keep their layout size until a page is selected.
        if (mTitles.size > 1) {
            sl_moments_tab.currentTab = 0
            sl_moments_tab.getTitleView(0).textSize = 16f
        }


    }

    private fun initClick() {
        v_moments_return.setOnClickListener { finish() }
        vp_moments_card.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Walks every title so that only the selected one is 16f; selecting position 2 of 4
            // sets num to 2, makes tab 2 16f, and makes tabs 0, 1 and 3 14f.
            override fun onPageSelected(position: Int) {
                for (i in 0 until mTitles.size) {
                    if (i == position) {
                        num = i
                        sl_moments_tab.getTitleView(i).textSize = 16f
                    } else {
                        sl_moments_tab.getTitleView(i).textSize = 14f
                    }
                }
            }

        })


    }

    // Throws if data has no entry at num, for example when no types were loaded.
    fun getFansTopTypeModelID(): Int {
        return fansTopTypeModel.data[num].id
    }


    override fun onBackPressed() {
        // When the player is fullscreen, backFromWindowFull leaves fullscreen and returns true, so
        // the activity stays open.
        if (GSYVideoManager.backFromWindowFull(this)) {
            return
        }
        super.onBackPressed()
    }

    // Shows a share popup centered over rl_moments_main and dims the window to 0.4 alpha until the
    // popup closes; confirming saves every URL in urlList to the gallery and then starts the
    // launcher activity of an external app.
    @SuppressLint("WrongConstant", "InflateParams")
    fun ShareWindow(urlList: List<String>) {
        val inflate = layoutInflater.inflate(R.layout.dialog_moments_share, null)
        val tv_monents_shape_back = inflate.findViewById<TextView>(R.id.tv_monents_shape_back)
        val tv_monents_shape_define = inflate.findViewById<TextView>(R.id.tv_monents_shape_define)
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; true makes the popup
        // focusable.
        val popupWindow = PopupWindow(inflate, -1, -2, true)
        popupWindow.showAtLocation(findViewById<View>(R.id.rl_moments_main), Gravity.CENTER, 0, 0)
        val window = window
        val wl = window.attributes
        wl.alpha = 0.4f
        window.attributes = wl

        // Puts alpha back to 1.0 on every dismissal, whether it comes from the cancel button, the
        // confirm button or outside the popup.
        popupWindow.setOnDismissListener {
            val window = window
            val wl = window.attributes
            wl.alpha = 1.0f
            window.attributes = wl
        }

        tv_monents_shape_back.setOnClickListener {
            popupWindow.dismiss()
        }
        tv_monents_shape_define.setOnClickListener {
            // Each saveImg only starts an asynchronous Glide load, so the popup closes and the
            // launch below goes ahead without waiting for the images to be written.
            for (i in 0 until urlList.size) {
                saveImg(urlList[i])
            }
            popupWindow.dismiss()
            // If the target package or activity is not installed, startActivity throws
            // ActivityNotFoundException and a DPToast message is shown instead.
            try {
                val intent = Intent(Intent.ACTION_MAIN)
                val cmp = ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.LauncherUI"
                )
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                intent.component = cmp
                startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                DPToast.show(this, "检查到您手机没有安装微信，请安装后使用该功能")
            }
        }
    }

    // Decodes the URL to a Bitmap and passes it to DPUtils.saveImageToGallery with the context
    // from BoxStore.getContext(); only onResourceReady is overridden, so a failed load saves
    // nothing.
    private fun saveImg(url: String) {
        Glide.with(this)
            .asBitmap()
            .load(url)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    DPUtils.saveImageToGallery(BoxStore.getContext(), resource)
                }

            })
    }


    override fun onPause() {
        super.onPause()
        // Pauses the shared video manager whenever this activity leaves the foreground; onResume
        // below resumes it.
        GSYVideoManager.onPause()
    }

    override fun onResume() {
        super.onResume()
        GSYVideoManager.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every video held by the shared manager once the activity is destroyed.
        GSYVideoManager.releaseAllVideos()
    }

}
