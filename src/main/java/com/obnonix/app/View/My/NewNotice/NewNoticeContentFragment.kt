/*
 * Shows a single notice's time and introduction, chosen by the index held in NewNoticeActivity.
 * onViewCreated runs the init steps in order after the view exists, so their view!! lookups
 * succeed. A tap on the return view pops the back stack and puts in a fresh list fragment. A
 * back-key press pops the activity's back stack.
 */
package com.obnonix.app.View.My.NewNotice

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obnonix.app.Model.NewNoticeModel
import com.obnonix.app.R

class NewNoticeContentFragment : Fragment() {

    private var mdata: ArrayList<NewNoticeModel> = ArrayList()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(setLayout(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These calls come after onCreateView, so view is non-null inside them.
        this.initView()
        this.initData()
        this.initLoadData()
        this.initListen()

    }

    fun initView(){

    }

    @SuppressLint("SetTextI18n")
    fun initData(){

        // This cast throws if the fragment is attached to any other activity. After
        // settListData(list, 2) it shows list[2]; an index at or past the list size throws
        // IndexOutOfBoundsException.
        val activity = activity as NewNoticeActivity
        mdata = activity.getListData()
        val textView1 = view!!.findViewById(R.id.tv_notice_new_content_time) as TextView
        textView1.text = "通知时间：" + mdata[activity.getIntData()].notifyPushTime
        val textView2 = view!!.findViewById(R.id.tv_notice_new_content_text) as TextView
        textView2.text = mdata[activity.getIntData()].notifyIntroduction
    }

    fun initLoadData(){
    }

    fun initListen(){

        val view1 = view!!.findViewById(R.id.v_notice_new_content_return) as View
        view1.setOnClickListener {

            val newNoticeFragment = NewNoticeFragment()
            val fragmentManager = fragmentManager
            // popBackStack is asynchronous, so the pop is queued and runs before the replace
            // below.
            fragmentManager!!.popBackStack()
            val fragmentTransaction = fragmentManager!!.beginTransaction()
            // Pops the entry that opened this screen, then swaps in a fresh notice-list fragment,
            // so the list screen is built again from scratch.
            fragmentTransaction.replace(R.id.fl_newNotice, newNoticeFragment)
            fragmentTransaction.commit()
        }
    }

    override fun onResume() {
        super.onResume()
        val view = view
        // The view requests focus so that its key listener receives key events.
        view?.requestFocus()
        view?.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                activity?.supportFragmentManager?.popBackStack()
            }
            // Returning true consumes every key event the view gets, including key-up events and
            // non-back keys.
            return@setOnKeyListener true
        }
    }

    fun setLayout() : Int{
        return R.layout.fragment_notice_new_content
    }
}
