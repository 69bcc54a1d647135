/*
 * Hosts the invite screen and a popup for binding an id through the network layer. On first
 * creation the activity adds the invite fragment to fl_newInvite. InviteChatWindow opens a centred
 * popup and dims the window while it is open. Submitting sends the trimmed text through
 * NewCommonNet.InsertWX. On success the activity stores the id in NewUserData, hides the bind row
 * and closes the popup; on failure it shows the server message and leaves the popup open.
 */
package com.obnonix.app.View.My.NewInvite

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.app.AppCompatActivity
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import android.support.constraint.ConstraintLayout

import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R

class NewInviteActivity : AppCompatActivity() {

    private var inviteNewFragment : InviteNewFragment = InviteNewFragment()
    /**
     * Starts as a placeholder Fragment and is only set to the invite fragment when that fragment
     * is added in onCreate.
     */
    private var NowFragment: Fragment = Fragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView = window.decorView
        // The flag is assigned, not OR-ed, so any other system UI flags on the decor view are
        // cleared.
        val option = (View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        decorView.systemUiVisibility = option
        setContentView(R.layout.activity_new_invite)

        // After recreation the fragment manager restores the fragment itself, so adding it again
        // would stack a second copy in the container.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            NowFragment = inviteNewFragment
            transaction.add(R.id.fl_newInvite, inviteNewFragment)
            transaction.commit()
        }
    }

    @SuppressLint("WrongConstant", "InflateParams")
    fun InviteChatWindow(){

        // The parent is null because the PopupWindow supplies the container, and its size comes
        // from the constructor arguments below.
        val view: View = this.layoutInflater.inflate(R.layout.dialog_inivtewritewechat, null )
        val editTextInviteWeChat = view.findViewById(R.id.et_inviteWeChat_wx) as EditText
        val buttonInviteWeChat = view.findViewById(R.id.bt_inviteWeChat_wx) as Button
        val imageInviteWeChat = view.findViewById(R.id.iv_inviteWeChat_close) as ImageView
        val textInviteWeChat = view.findViewById(R.id.tv_inviteWeChat_error) as TextView
        // The popup is focusable so that its EditText can take keyboard input.
        val popupWindow =
            PopupWindow(view,
                ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.WRAP_CONTENT,
                true)

        popupWindow.showAtLocation(this.findViewById<View>(R.id.fl_newInvite), Gravity.CENTER,0,0)

        // Dim the activity while the popup is shown
        val lp = this.window.attributes
        lp.alpha = 0.4f
        this.window.attributes = lp

        // Alpha is restored here rather than at each close site, so every dismissal path gets it
        // back to 1.0.
        popupWindow.setOnDismissListener {

            val lp1 = this.window.attributes
            lp1.alpha = 1.0f
            this.window.attributes = lp1
        }

        imageInviteWeChat.setOnClickListener {

            popupWindow.dismiss()
        }

        buttonInviteWeChat.setOnClickListener {

            // The text is trimmed, so " abc " is sent as "abc"; an empty field is still sent.
            val wxid = editTextInviteWeChat.text.toString().trim()
            NewCommonNet.InsertWX(this,wxid,
                object : NewCommonNet.OnInsertWXCallBack{
                    override fun onSuccess(code: Int, Msg: String?) {

                        // Stores the value that was sent, not the field's current contents.
                        NewUserData.wxid = wxid

                        // The lookup is in the activity layout, not the popup view, so the bind
                        // row on the main screen is hidden after a success.
                        val constraintLayout = findViewById(R.id.cl_invite_new_wx) as ConstraintLayout
                        constraintLayout.visibility = View.GONE
                        popupWindow.dismiss()

                        Toast.makeText(this@NewInviteActivity, "绑定成功", Toast.LENGTH_SHORT).show()
                    }

                    // Nothing happens here, so the popup stays open with no message.
                    override fun onLogin(code: Int, Msg: String?) {
                    }

                    override fun onFail(code: Int, Msg: String?) {

                        // The popup stays open, which lets the user edit the id and submit again.
                        textInviteWeChat.visibility = View.VISIBLE
                        textInviteWeChat.text = Msg
                    }
                })

        }
    }
}
