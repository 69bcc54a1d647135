/*
 * Edits a single profile field, picked by the id held in the hosting NewUserInfoActivity. initData
 * reads that id and the current value from the activity, then sets the title, hint and prefilled
 * text. The button's click handler copies the input into the matching field and sends it with one
 * of three NewCommonNet calls: InsertPy for id 6, InsertWX for id 7, and UserEdit for ids 1, 3, 4
 * and 5. On success each path shows a toast and calls initReturn, which swaps a new
 * NewUserInfoFragment into fl_userinfo_new. TypeId is written in initData and read at click time,
 * so a click before initData leaves it 0 and does nothing.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.content.Context
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentTransaction
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R

class NewUserDataFragment: DPFragment() {
	/**
	 * Field selector copied from the activity. Going by the titles set in initData, 1 is the
	 * username, 3 company, 4 industry, 5 job, 6 invite code and 7 wx.
	 */
	private var TypeId = 0
	private var wx = ""
	private var py = ""
	/**
	 * nickname, company, industry and job are always sent together by UserEdit. Each one keeps its
	 * initial empty value until its own id is submitted in this fragment instance.
	 */
	private var nickname = ""
	private var company = ""
	private var industry = ""
	private var job = ""
	override fun initData() {
		val newUserInfoActivity: NewUserInfoActivity = activity as NewUserInfoActivity
		TypeId = newUserInfoActivity.getID()
		// Any id outside 1 and 3 to 7 leaves the layout's own title, hint and text unchanged.
		when (TypeId) {
			1 -> {
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改用户名")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入用户名")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
			}
			7 -> {
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改微信")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入微信")
			}
			3 -> {
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改公司")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入公司")
			}
			4 -> {
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改行业")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入行业")
			}
			5 -> {
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改职位")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入职位")
			}
			6 -> {
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setText(newUserInfoActivity.getText())
				getView()!!.findViewById<TextView>(R.id.v_userinfo_data_title).setText("修改邀请码")
				getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).setHint("请输入6-18位的邀请码")
			}
		}
	}
	override fun initListen() {
		getView()!!.findViewById<Button>(R.id.bt_userinfo_data).setOnClickListener( object : View.OnClickListener{
			override fun onClick(view: View) {
				// The error views are hidden before each invite-code submit, so a message from an
				// earlier failure is not left showing while the new request runs.
				if (TypeId == 6) {
					getView()!!.findViewById<ImageView>(R.id.iv_userdata_error).setVisibility(View.GONE)
					getView()!!.findViewById<TextView>(R.id.tv_userdata_error).setVisibility(View.GONE)
					py = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initPy()
				} else if (TypeId == 7) {
					wx = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initWx()
				} else if (TypeId == 1) {
					nickname = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initOther()
				} else if (TypeId == 3) {
					company = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initOther()
				} else if (TypeId == 4) {
					industry = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initOther()
				} else if (TypeId == 5) {
					job = getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).getText().toString()
					initOther()
				}
			}
		})
		getView()!!.findViewById<View>(R.id.v_userinfo_data_return).setOnClickListener( object : View.OnClickListener{
			override fun onClick(view: View) {
				initReturn()
			}
		})
	}
	override fun initLoadData() {}
	override fun initView() {}
	/**
	 * Sends nickname, company, industry and job plus TypeId in one UserEdit call. On failure it
	 * toasts the returned msg and keeps the user on this screen; onLogin does nothing.
	 */
	private fun initOther() {
		NewCommonNet.UserEdit(nickname,company, industry, job, TypeId, object : NewCommonNet.OnUserEditCallBack {
			override fun onSuccess(code: Int, msg: String?) {
				Toast.makeText(context, "修改成功",Toast.LENGTH_SHORT).show()
				initReturn()
			}
			override fun onFail(code: Int, msg: String?) {
				Toast.makeText(context, msg,Toast.LENGTH_SHORT).show()
			}
			override fun onLogin(code: Int, msg: String?) {}
		})
	}
	private fun initWx() {
		NewCommonNet.InsertWX(context, wx, object : NewCommonNet.OnInsertWXCallBack {
			override fun onFail(code: Int, msg: String?) {
				Toast.makeText(context, msg,Toast.LENGTH_SHORT).show()
			}

			override fun onSuccess(code: Int, msg: String?) {
				Toast.makeText(context, "修改成功",Toast.LENGTH_SHORT).show()
				initReturn()
			}

			override fun onLogin(code: Int, msg: String?) {
			}
		})
	}
	/**
	 * Unlike the other two submits, a failure here shows msg in the inline error views instead of
	 * a toast. It returns early once the fragment no longer has a view.
	 */
	private fun initPy() {
		NewCommonNet.InsertPy(py, object : NewCommonNet.OnInsertPyCallBack {
			override fun onFail(code: Int, msg: String?) {
				if (getView() == null) return
				getView()!!.findViewById<ImageView>(R.id.iv_userdata_error).setVisibility(View.VISIBLE)
				getView()!!.findViewById<TextView>(R.id.tv_userdata_error).setVisibility(View.VISIBLE)
				getView()!!.findViewById<TextView>(R.id.tv_userdata_error).setText(msg)
			}
			override fun onSuccess(code: Int, msg: String?) {
				Toast.makeText(context, "成功修改邀请码",Toast.LENGTH_SHORT).show()
				initReturn()
			}
		})
	}
	/**
	 * Puts a fresh NewUserInfoFragment into fl_userinfo_new with replace. The transaction is not
	 * added to the back stack.
	 */
	fun initReturn() {
		// Does nothing once the fragment is no longer attached.
		if (!isAdded) {
			return
		}
		val newUserInfoFragment: Fragment = NewUserInfoFragment()
		hideKeyboard()
		val fragmentManager: FragmentManager? = getFragmentManager()
		// Only reached while the fragment is attached, so the FragmentManager is not null.
		val transaction: FragmentTransaction = fragmentManager!!.beginTransaction()
		transaction.replace(R.id.fl_userinfo_new, newUserInfoFragment)
		transaction.commit()
	}
	/**
	 * Focus moves to the input before showSoftInput, because the input method opens for the
	 * focused view.
	 */
	private fun showKeyboard() {
		getView()!!.findViewById<EditText>(R.id.ed_userinfo_data).requestFocus()
		val inputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		inputMethodManager.showSoftInput(getView()!!.findViewById<EditText>(R.id.ed_userinfo_data), 0)
	}
	/**
	 * Uses the window token of the activity's decor view, so the keyboard is closed whichever view
	 * holds focus before the next fragment appears.
	 */
	private fun hideKeyboard() {
		val imm: InputMethodManager = activity!!.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
		imm.hideSoftInputFromWindow(activity!!.getWindow().peekDecorView().windowToken, 0)
	}
	override fun setLayout(): Int {
		return R.layout.fragment_userdata_new
	}
	/**
	 * The root view takes focus on each resume so its key listener receives the back key. A back
	 * press pops the activity's support fragment back stack, and returning true marks every key
	 * reaching this view as handled.
	 */
	override fun onResume() {
		super.onResume()
		if (view != null) {
			view!!.requestFocus()
		}
		if (view != null) {
			view!!.setOnKeyListener(object : View.OnKeyListener {
				override fun onKey(v: View?, keyCode: Int, event: KeyEvent): Boolean {
					if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
						getActivity()!!.getSupportFragmentManager()?.popBackStack()
					}
					return true
				}
			})
		}
	}

}
