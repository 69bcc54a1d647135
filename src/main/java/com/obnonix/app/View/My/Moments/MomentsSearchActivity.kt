/*
 * Shows one MomentsSearchFragment per type from NewCommonNet.FansTypeTop in a tabbed pager, with a
 * search box above it. The response is parsed in onSuccess, which fills mTitles and mFagments in
 * step and then builds the adapter in initData. The page listener keeps num on the selected tab.
 * Pressing the keyboard's search action hides the keyboard, stores the trimmed query in
 * searchContent and posts a MomentsSearchEvent on the default EventBus. The event carries no
 * fields, so the query and the current type are available only through searchContent and
 * getFansTopTypeModelID.
 */
package com.obnonix.app.View.My.Moments

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.support.v7.app.AppCompatActivity
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.Toast

import com.obnonix.app.Dao.TypeModel
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Event.MomentsSearchEvent
import com.obnonix.app.Model.FansTopTypeModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.google.gson.Gson

import kotlinx.android.synthetic.main.activity_moments_search.*

import org.greenrobot.eventbus.EventBus

class MomentsSearchActivity : AppCompatActivity() {

    /**
     * Kept in step with mTitles: index i of both refers to fansTopTypeModel.data[i].
     */
    private val mFagments = mutableListOf<MomentsSearchFragment>()
    private val mTitles = ArrayList<String>()
    private lateinit var mAdapter: FragmentPagerAdapter
    var num = 0
        private set
    /**
     * Empty until the first search; it is assigned before the event is posted, so code that
     * handles MomentsSearchEvent sees the new text.
     */
    var searchContent = ""
    var searchState = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_moments_search)
        initView()
        initClick()
    }

    private var fansTopTypeModel = FansTopTypeModel()

    private fun initView() {
        //顶部切换标题
        NewCommonNet.FansTypeTop(this, object : NewCommonNet.OnFansTypeTopoCallBack {
            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(this@MomentsSearchActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onSuccess(code: Int, msg: String?) {
                // Replaces the whole model, and getFansTopTypeModelID reads data from it.
                fansTopTypeModel = Gson().fromJson(msg, FansTopTypeModel::class.java)
                for (i in 0 until fansTopTypeModel.data.size) {
                    mTitles.add(fansTopTypeModel.data[i].name)
                    mFagments.add(MomentsSearchFragment())
                    mFagments[i].typeModel = (
                        TypeModel(
                            fansTopTypeModel.data[i].id,
                            fansTopTypeModel.data[i].name
                        )
                    )
                }
                // Called only after the loop, so the adapter's count equals the number of parsed
                // types, which can be zero.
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

            // Shows on instantiate to reverse the hide in destroyItem; fragments stay attached to
            // the manager between pages.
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
        vp_moments_search_card.adapter = mAdapter
        sl_moments_search_tab.setViewPager(vp_moments_search_card)
        // Only enlarges the first title when there are at least two tabs; a single tab keeps its
        // layout size.
        if (mTitles.size > 1) {
            sl_moments_search_tab.currentTab = 0
            sl_moments_search_tab.getTitleView(0).textSize = 16f
        }
    }

    private fun initClick() {
        v_moments_search_return.setOnClickListener { finish() }
        vp_moments_search_card.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Selecting position 1 of 3 sets num to 1, makes title 1 16f and makes titles 0 and 2
            // 14f.
            override fun onPageSelected(position: Int) {
                for (i in 0 until mTitles.size) {
                    if (i == position) {
                        num = i
                        sl_moments_search_tab.getTitleView(i).textSize = 16f
                    } else {
                        sl_moments_search_tab.getTitleView(i).textSize = 14f
                    }
                }
            }

        })
        // Returns true only for IME_ACTION_SEARCH, which consumes that action; other editor
        // actions fall through to the default handling.
        et_moments_search_curriculum_search.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                DPUtils.hideKeyboard(et_moments_search_curriculum_search)
                // Trimmed, so a query of only spaces is stored as an empty string and the event is
                // still posted.
                searchContent = et_moments_search_curriculum_search.text.toString().trim()
                EventBus.getDefault().post(MomentsSearchEvent())
                true
            } else false
        }

    }

    /**
     * Throws when data has no entry at num, for example before the types have loaded or when the
     * list came back empty.
     */
    fun getFansTopTypeModelID(): Int {
        return fansTopTypeModel.data[num].id
    }
}
