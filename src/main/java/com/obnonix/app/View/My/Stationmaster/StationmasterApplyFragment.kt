/*
 * Shows the stationmaster application page inside the activity's fl_stationmaster_apply container.
 * Once the view exists, it colours the contract label and fetches posters, price and applied
 * status through NewCommonNet.GetStationmaster. It then wires the click handlers. The fetch result
 * switches the page between the unapplied controls (contract row, price, payment button) and a
 * single already-applied label. The payment button needs selection to be 1; it then hides this
 * fragment and adds StationmasterPaymentFragment on the back stack, and each hide or show
 * refetches the data through onHiddenChanged.
 */
package com.obnonix.app.View.My.Stationmaster

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.Fragment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.App.WebActivity
import com.obnonix.app.Widget.DPToast
import com.bumptech.glide.Glide

class StationmasterApplyFragment : Fragment() {
    /**
     * 1 means the contract is agreed and 0 that it is not, and only these two values are assigned.
     * It starts at 1, so payment is allowed before the checkbox is touched.
     */
    private var selection: Int = 1

    /**
     * Copy of the last isApply value received.
     */
    private var applyStatus: Boolean = false

    private val platform = 2

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_stationmaster_apply, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
        initClick()
    }

    // 初始化布局
    private fun initView() {
        // 设置合同中的部分颜色变化
        val builder2 = SpannableString("同意《站长合同》").apply {
            // "同意《站长合同》" has 8 characters, so the range 2 to 8 colours "《站长合同》" and leaves "同意" in
            // the default colour.
            setSpan(
                ForegroundColorSpan(Color.parseColor("#ff3602")),
                2,
                8,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
        }
        // view is set here because initView runs from onViewCreated.
        view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_contract).apply {
            text = builder2
        }
    }

    // 获取数据、显示/隐藏布局
    private fun initData() {
        NewCommonNet.GetStationmaster(object : NewCommonNet.onGetStationCallBack {
            override fun onFail(code: Int, msg: String?) {
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
            }

            @SuppressLint("SetTextI18n")
            override fun onSuccess(urlList: List<String>?, price: Double, isApply: Boolean) {
                // The reply arrives asynchronously; if the view was destroyed before then, nothing
                // is updated.
                if (view == null) return
                // Posters already shown are removed first. A null list adds no posters, and each
                // URL appends one more image.
                view!!.findViewById<LinearLayout>(R.id.ll_stationmaster_apply_picture).removeAllViews()
                urlList?.let {
                    for (url in it) {
                        addImg(url)
                    }
                }
                // The Double uses Kotlin's default formatting, so a price of 99 shows as "¥99.0".
                view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_money).text =
                    "¥$price"
                applyStatus = isApply
                // Applied users see only the tv_station_yes_apply label. The other branch restores
                // the contract row, price and payment button, so a later refetch can switch the
                // page either way.
                if (applyStatus) {
                    view!!.findViewById<ConstraintLayout>(R.id.cl_stationmaster_apply_contract).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_money).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_payment).visibility =
                        View.GONE
                    view!!.findViewById<TextView>(R.id.tv_station_yes_apply).visibility =
                        View.VISIBLE
                } else {
                    view!!.findViewById<ConstraintLayout>(R.id.cl_stationmaster_apply_contract).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_money).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_payment).visibility =
                        View.VISIBLE
                    view!!.findViewById<TextView>(R.id.tv_station_yes_apply).visibility =
                        View.GONE
                }
            }

            override fun onLogout(code: Int, msg: String?) {
            }

        })
    }

    // 绑定点击事件
    private fun initClick() {
        // 同意复选框
        view!!.findViewById<View>(R.id.v_stationmaster_apply_contract_selection).apply {
            setOnClickListener {
                // The icon follows the state: a green check when selection becomes 1 and the empty
                // circle when it becomes 0.
                if (selection == 0) {
                    view!!.findViewById<ImageView>(R.id.iv_stationmaster_apply_contract_selection)
                        .apply {
                            setImageResource(R.drawable.ic_ab_choice_green)
                        }
                    selection = 1
                } else if (selection == 1) {
                    view!!.findViewById<ImageView>(R.id.iv_stationmaster_apply_contract_selection)
                        .apply {
                            setImageResource(R.drawable.shape_circular_choice)
                        }
                    selection = 0
                }
            }
        }

        // 站长合同跳转
        view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_contract).apply {
            setOnClickListener {
                // WebActivity receives the contract page address in the "url" extra.
                val intentWeb = Intent(this@StationmasterApplyFragment.context, WebActivity::class.java)
                intentWeb.putExtra("url", "http://eula.app.example/master.html")
                startActivity(intentWeb)
            }
        }

        // 后续申请
        view!!.findViewById<TextView>(R.id.tv_stationmaster_apply_payment).setOnClickListener {
            if(selection == 0){
                Toast.makeText(activity,"请同意用户合同",Toast.LENGTH_SHORT).show()
            }else if(selection == 1){
                val fragment = StationmasterPaymentFragment()

                // Hiding instead of replacing keeps this fragment and its view alive. Pressing
                // back pops the transaction and shows this fragment again, which triggers a fresh
                // initData.
                fragmentManager!!.beginTransaction().apply {
                    addToBackStack(null)
                    hide(this@StationmasterApplyFragment)
                    add(R.id.fl_stationmaster_apply, fragment)
                    commit()
                }
            }
        }

        // 已经报名了
        view!!.findViewById<TextView>(R.id.tv_station_yes_apply).setOnClickListener {
            // Only reachable when the last fetch reported isApply, since this label is hidden
            // otherwise.
            DPToast.show(context!!, "您已报名该活动，请耐心等待工作人员联系")
        }

        // 关闭当前界面
        view!!.findViewById<View>(R.id.v_stationmaster_apply_return).setOnClickListener {
            activity!!.finish()
        }
    }

    // 自动加载海报
    fun addImg(url: String) {
        val img: ImageView = ImageView(activity)
        // Glide loads asynchronously with the application context, so the ImageView is added empty
        // and fills in when the image arrives.
        Glide.with(activity!!.applicationContext).load(url).into(img)
        img.scaleType = ImageView.ScaleType.FIT_XY
        img.adjustViewBounds = true
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        view!!.findViewById<LinearLayout>(R.id.ll_stationmaster_apply_picture).addView(img, layoutParams)
    }

    // 显示/隐藏切换时重新获取数据
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Runs on both hiding and showing, so the data is fetched again each time the payment
        // fragment is opened or closed.
        initData()
    }

    // 回收当前Fragment调用的方法
    override fun onDestroy() {
        super.onDestroy()
    }
}
