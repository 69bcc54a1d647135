/*
 * Hosts the notice fragment and holds a list and an index that the notice fragments share. One
 * fragment stores them through settListData, and NewNoticeContentFragment reads both to pick which
 * notice to show. Because of this, settListData must be called before the content fragment is
 * created.
 */
package com.obnonix.app.View.My.NewNotice

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.View

import com.obnonix.app.Model.NewNoticeModel
import com.obnonix.app.R

class NewNoticeActivity : AppCompatActivity() {

    private var newNoticeFragment : NewNoticeFragment = NewNoticeFragment()
    private var NowFragment: Fragment = Fragment()
    private var mdata: ArrayList<NewNoticeModel> = ArrayList()
    /**
     * This is an index into mdata and is never checked against its size.
     */
    private var i : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        val option = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        decorView.systemUiVisibility = option
        setContentView(R.layout.activity_new_notice)

        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            NowFragment = newNoticeFragment
            transaction.add(R.id.fl_newNotice, newNoticeFragment)
            transaction.commit()
        }
    }

    /**
     * Both values are replaced together, and the list reference is stored as given, so later
     * changes to that list show up here.
     */
    fun settListData(mdata :ArrayList<NewNoticeModel>,i:Int){

        this.mdata = mdata
        this.i = i
    }

    fun getListData(): ArrayList<NewNoticeModel>{

        return mdata
    }

    fun getIntData(): Int{

        return i
    }
}
