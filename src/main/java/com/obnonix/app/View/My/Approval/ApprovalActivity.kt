/*
 * Shows two approval lists as swipeable pages under a tab strip, with a back control that closes
 * the screen. Both fragments are created along with the activity and served by position from
 * mFragments; mTitles pairs with them by index, so their order and length must match.
 */
package com.obnonix.app.View.My.Approval

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obnonix.app.R

import kotlinx.android.synthetic.main.activity_approval.*

// 推广大使审批：待通过 / 已通过 两页
class ApprovalActivity : AppCompatActivity() {

    private val mFragments = listOf<Fragment>(ApprovalStayFragment(), ApprovalFinishFragment())
    private val mTitles = arrayOf("待通过", "已通过")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the status bar to draw dark icons over a light background.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_approval)
        vp_approval.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getItem(position: Int): Fragment = mFragments[position]

            override fun getCount(): Int = mFragments.size
        }
        sl_approval_tab.setViewPager(vp_approval, mTitles)
        v_approval_return.setOnClickListener { finish() }
    }
}
