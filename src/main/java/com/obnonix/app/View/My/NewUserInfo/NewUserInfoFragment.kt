/*
 * Displays a user profile screen and routes each row to its editor: the text rows open
 * NewUserDataFragment over this fragment inside fl_userinfo_new, the phone row opens
 * NewUserPhoneFirstFragment, the address row starts NewAddressManageActivity, sex uses an in-place
 * picker and the photo row opens a gallery. initUserData fetches the detail model and the py edit
 * permission and paints every row. It runs on start, after a failed sex edit and on every hide or
 * show, so returning from a child editor repaints the rows from fresh server data. A new avatar
 * arrives as a PcitureReturnEvent over EventBus and is uploaded, then saved through UserEdit2. The
 * fragment must be hosted by NewUserInfoActivity.
 */
package com.obnonix.app.View.My.NewUserInfo

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.util.Log
import android.view.View
import android.widget.Toast
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.obnonix.app.Model.DP.DPFragment
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Event.PcitureReturnEvent
import com.obnonix.app.Model.GetDetailModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.bumptech.glide.Glide
import com.contrarywind.interfaces.IPickerViewData
import com.google.gson.Gson
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import kotlinx.android.synthetic.main.fragment_userinfo_new.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.io.File

class NewUserInfoFragment : DPFragment() {

    /**
     * Replaced wholesale on each successful GetDetail response; click handlers read whichever copy
     * is current at click time, so a click before the first load sees the default model.
     */
    private var getDetailModel: GetDetailModel = GetDetailModel()
    /**
     * Picker options: the list index is the options1 value that onOptionsSelect receives, so index
     * 0 must stay "男" and index 1 must stay "女".
     */
    private var mlist = mutableListOf<SexData>()

    /**
     * Wraps one option label so the picker library can render it through getPickerViewText.
     */
    data class SexData(var sex: String) : IPickerViewData {
        override fun getPickerViewText(): String {
            return sex
        }
    }

    override fun setLayout(): Int {
        return R.layout.fragment_userinfo_new
    }

    override fun initLoadData() {
    }

    /**
     * Registers with EventBus here and unregisters in onDestroy, so RefreshView receives events
     * for the whole fragment lifetime, even while the fragment is hidden behind a child editor.
     */
    override fun initData() {
        initUserData()
        EventBus.getDefault().register(this)
    }

    override fun initView() {
        // Explicit indexes fix the order that onOptionsSelect maps back to sex codes.
        mlist.add(0, SexData("男"))
        mlist.add(1, SexData("女"))
    }

    override fun initListen() {
        // Opens the gallery in single-select mode for exactly one image; the choice comes back
        // through onActivityResult under CHOOSE_REQUEST.
        v_userinfo_photo.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                PictureSelector.create(activity)
                    .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .maxSelectNum(1)// 最大图片选择数量 int
                    .minSelectNum(1)// 最小选择数量 int
                    .imageSpanCount(4)// 每行显示个数 int
                    .selectionMode(PictureConfig.SINGLE)// 多选 or 单选 PictureConfig.MULTIPLE : PictureConfig.SINGLE
                    .previewImage(true)// 是否可预览图片 true or false
                    .isZoomAnim(true)// 图片列表点击 缩放效果
                    .sizeMultiplier(1f)// glide 加载图片大小
                    .forResult(PictureConfig.CHOOSE_REQUEST)
            }
        })
        // Hard cast: any other host activity throws ClassCastException when the listeners are set
        // up. The setID and setText calls below hand an ID and the row's current value to this
        // activity before the editor is shown.
        val newUserInfoActivity = activity as NewUserInfoActivity
        v_userinfo_username.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sends ID 1 with the current nickname, then opens the shared editor. Hiding
                // rather than replacing keeps this view alive, and addToBackStack lets Back pop
                // the editor and show this fragment again, which fires onHiddenChanged and reloads
                // the data.
                newUserInfoActivity.setID(1)
                newUserInfoActivity.setText(getDetailModel.data.nickname)
                val newUserAccountFragment = NewUserDataFragment()
                // fragmentManager!! throws if the fragment is detached when the click arrives.
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                transaction.commit()
            }
        })
        v_userinfo_sex.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                showPickerView()
            }
        })
        v_userinfo_phone.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The phone change uses its own fragment, and this handler passes no ID or value
                // to the activity.
                val newUserPhoneFirstFragment = NewUserPhoneFirstFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserPhoneFirstFragment)
                transaction.commit()
            }
        })
        v_userinfo_wx.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Same editor flow as the nickname row, with ID 7 and the wx value; initUserData
                // sets whether this row is clickable, based on isCanWXEdit.
                newUserInfoActivity.setID(7)
                newUserInfoActivity.setText(getDetailModel.data.wxid)
                val newUserAccountFragment = NewUserDataFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                transaction.commit()
            }
        })
        v_userinfo_company.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                newUserInfoActivity.setID(3)
                newUserInfoActivity.setText(getDetailModel.data.company)
                val newUserAccountFragment = NewUserDataFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                transaction.commit()
            }
        })
        v_userinfo_industry.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                newUserInfoActivity.setID(4)
                newUserInfoActivity.setText(getDetailModel.data.industry)
                val newUserAccountFragment = NewUserDataFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                transaction.commit()
            }
        })
        v_userinfo_position.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                newUserInfoActivity.setID(5)
                newUserInfoActivity.setText(getDetailModel.data.job)
                val newUserAccountFragment = NewUserDataFragment()
                val transaction = fragmentManager!!.beginTransaction()
                transaction.addToBackStack(null)
                transaction.hide(this@NewUserInfoFragment)
                transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                transaction.commit()
            }
        })
        v_userinfo_address.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Address editing runs in a separate activity rather than on this fragment stack,
                // so onHiddenChanged does not fire on return.
                val intent = Intent(activity, NewAddressManageActivity::class.java)
                startActivity(intent)
            }
        })
        v_userinfo_invite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Sets ID 6 and the current py before asking the server whether py may be edited;
                // initChectPy then decides whether the editor opens.
                newUserInfoActivity.setID(6)
                newUserInfoActivity.setText(getDetailModel.data.py)
                initChectPy()
            }
        })
        v_userinfo_return.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Closes the whole host activity, not just this fragment.
                activity.finish()
            }
        })
    }

    private fun showPickerView() {
        // Builds a fresh picker on each tap, preselects index 0 and ignores taps outside it, so
        // only its own buttons close it.
        val pvOptions = OptionsPickerBuilder(
            context, object :
                OnOptionsSelectListener {
                override fun onOptionsSelect(options1: Int, option2: Int, options3: Int, v: View?) {
                    var i: Int
                    // Maps the picker index to the code sent to the server: 0 gives "男" and 1, 1
                    // gives "女" and 2, and any other index sends 0 without changing the label. The
                    // label changes before the request, so the new choice shows at once.
                    if (options1 == 0) {
                        tv_userinfo_sex.text = "男"
                        i = 1
                    } else if (options1 == 1) {
                        tv_userinfo_sex.text = "女"
                        i = 2
                    } else {
                        i = 0
                    }
                    // An empty first argument with 2 as the third separates this call from the
                    // avatar save in initPhoto, which passes the image string with 0 and 0.
                    NewCommonNet.UserEdit2(
                        "",
                        i,
                        2,
                        object :
                            NewCommonNet.OnUserEditCallBack {
                            override fun onSuccess(code: Int, msg: String) {

                            }

                            override fun onFail(code: Int, msg: String?) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                // Reloading the profile replaces the label set above with the
                                // value the server holds.
                                initUserData()
                            }

                            override fun onLogin(code: Int, msg: String?) {
                                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                                // Shows the server message, then logs the user out through
                                // DPUtils.
                                DPUtils.logout(context)
                            }
                        }
                    )
                }
            })
            .setSelectOptions(0)//默认选中项
            .setOutSideCancelable(false)
            .build<SexData>()
        pvOptions.setPicker(mlist)
        pvOptions.show()
    }

    private fun initUserData() {
        // Sends two independent requests, detail and py permission; their callbacks can land in
        // either order and each one paints separate views.
        NewCommonNet.GetDetail(object : NewCommonNet.OnGetDetailCallBack {
            override fun onSuccess(code: Int, msg: String?) {
                // The model is stored before the view check, so click handlers get fresh data even
                // after the view is gone.
                getDetailModel = Gson().fromJson(msg, GetDetailModel::class.java)
                // The response can arrive after the view is destroyed; synthetic view lookups
                // would then return null and the setters below would crash.
                if (getView() == null) return
                Glide.with(context).load(getDetailModel.data.avatar)
                    .into(cv_userinfo_photo)
                tv_userinfo_username.text = getDetailModel.data.nickname
                tv_userinfo_phone.text = getDetailModel.data.phone
                tv_userinfo_invite.text = getDetailModel.data.py
                if (getDetailModel.data.sex == 0) {
                    tv_userinfo_sex.text = "男"
                } else if (getDetailModel.data.sex == 1) {
                    tv_userinfo_sex.text = "男"
                } else {
                    tv_userinfo_sex.text = "女"
                }
                // An empty wx shows grey #999999 hint text and the edit arrow; otherwise it shows
                // the value in dark #333333.
                if (getDetailModel.data.wxid.equals("")) {
                    tv_userinfo_wx.text = "微信号仅可修改一次"
                    tv_userinfo_wx.setTextColor(Color.parseColor("#999999"))
                    iv_userinfo_wx.visibility = View.VISIBLE
                } else {
                    tv_userinfo_wx.text = getDetailModel.data.wxid
                    tv_userinfo_wx.setTextColor(Color.parseColor("#333333"))
                }
                // Runs after the empty-value block, so isCanWXEdit has the final say on the arrow:
                // an empty wx with isCanWXEdit false ends with the arrow GONE and the row not
                // clickable.
                if (getDetailModel.data.isCanWXEdit) {
                    v_userinfo_wx.isClickable = true
                    iv_userinfo_wx.visibility = View.VISIBLE
                } else {
                    v_userinfo_wx.isClickable = false
                    iv_userinfo_wx.visibility = View.GONE
                }
                // Company, industry, job and address follow the same pattern: an empty string
                // gives a grey hint, and anything else shows the value in #333333.
                if (getDetailModel.data.company.equals("")) {
                    tv_userinfo_company.text = "请填写您的公司"
                    tv_userinfo_company.setTextColor(Color.parseColor("#999999"))
                } else {
                    tv_userinfo_company.text = getDetailModel.data.company
                    tv_userinfo_company.setTextColor(Color.parseColor("#333333"))
                }
                if (getDetailModel.data.industry.equals("")) {
                    tv_userinfo_industry.text = "请填写您的公司行业"
                    tv_userinfo_industry.setTextColor(Color.parseColor("#999999"))
                } else {
                    tv_userinfo_industry.text = getDetailModel.data.industry
                    tv_userinfo_industry.setTextColor(Color.parseColor("#333333"))
                }
                if (getDetailModel.data.job.equals("")) {
                    tv_userinfo_position.text = "请填写您的职位"
                    tv_userinfo_position.setTextColor(Color.parseColor("#999999"))
                } else {
                    tv_userinfo_position.text = getDetailModel.data.job
                    tv_userinfo_position.setTextColor(Color.parseColor("#333333"))
                }
                if (getDetailModel.data.userAddress.equals("")) {
                    tv_userinfo_address.text = "请填写您的详细收货地址"
                    tv_userinfo_address.setTextColor(Color.parseColor("#999999"))
                } else {
                    tv_userinfo_address.text = getDetailModel.data.userAddress
                    tv_userinfo_address.setTextColor(Color.parseColor("#333333"))
                }
            }

            override fun onFail(code: Int, msg: String?) {
            }

            override fun onLogin(code: Int, msg: String?) {

            }
        })
        NewCommonNet.CheckPy(object : NewCommonNet.OnCheckPyCallBack {
            override fun onSuccess(code: Int, msg: String?) {

                val jsonObject = JSONObject(msg)
                jsonObject.getString("data")
                // JSONObject.getBoolean accepts a boolean or a "true"/"false" string and throws
                // JSONException for anything else, including a missing "data" key.
                val isCanPYEdit = jsonObject.getBoolean("data")

                // The same late-callback guard as in the detail request, needed because CheckPy
                // replies on its own.
                if (getView() == null) return
                if (isCanPYEdit) {
                    iv_userinfo_invite.visibility = View.VISIBLE
                } else {
                    iv_userinfo_invite.visibility = View.GONE
                }
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData; without it EventBus would keep a reference to
        // this destroyed fragment.
        EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread because it touches views. Shows the local file at once, then uploads
     * it; the upload's response string becomes the avatar value that initPhoto saves.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun RefreshView(event: PcitureReturnEvent) {
        cv_userinfo_photo.setImageURI(Uri.fromFile(File(event.string)))
        NewCommonNet.UploadFile(event.string, object : NewCommonNet.OnUploadFileCallBack {
            override fun onSuccess(code: Int, msg: String) {
                Log.d("swq1", msg)
                initPhoto(msg)
            }

            override fun onFail(code: Int, msg: String?) {

            }
        })
    }

    private fun initPhoto(string: String) {
        // Saves the avatar, with the upload response string as the first argument; only onLogin
        // gives the user feedback.
        NewCommonNet.UserEdit2(string, 0, 0, object : NewCommonNet.OnUserEditCallBack {
            override fun onSuccess(code: Int, msg: String) {

            }

            override fun onFail(code: Int, msg: String?) {

            }

            override fun onLogin(code: Int, msg: String?) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
                DPUtils.logout(context)
            }

        })
    }

    /**
     * Fires on both hide and show, so the profile reloads when a child editor is pushed and again
     * when Back shows this fragment again.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        initUserData()
    }

    fun initChectPy() {
        NewCommonNet.CheckPy(object : NewCommonNet.OnCheckPyCallBack {
            // A true "data" flag opens NewUserDataFragment; the click handler has already handed
            // ID 6 and py to the activity. A false flag or a failed request shows the toast
            // instead.
            override fun onSuccess(code: Int, msg: String?) {
                val jsonObject = JSONObject(msg)
                jsonObject.getString("data")
                val isCanPYEdit = jsonObject.getBoolean("data")

                if (isCanPYEdit) {
                    val newUserAccountFragment = NewUserDataFragment()
                    val transaction = fragmentManager!!.beginTransaction()
                    transaction.addToBackStack(null)
                    transaction.hide(this@NewUserInfoFragment)
                    transaction.add(R.id.fl_userinfo_new, newUserAccountFragment)
                    transaction.commit()
                } else {
                    Toast.makeText(context, "暂不支持修改邀请码，详情请联系工作人员", Toast.LENGTH_SHORT).show()
                }
            }

            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(context, "暂不支持修改邀请码，详情请联系工作人员", Toast.LENGTH_SHORT).show()
            }

        })
    }

    /**
     * Only previews the choice: reads the first selected item's path and decodes the whole file
     * into the avatar view. Indexing [0] relies on the minSelectNum(1) setting, and the upload
     * happens in RefreshView.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            val selectMedia = selectList[0]
            val bitmap = BitmapFactory.decodeFile(selectMedia.path)
            cv_userinfo_photo.setImageBitmap(bitmap)
        }
    }

}
