/*
 * Builds the user's "My" page: a header that changes with login state, three four-column grids,
 * image tiles, a banner, a rocket progress bar and two profit cards. onViewCreated runs initViews,
 * loadData and initListener in that order, then registers for EventBus; a RefreshViewEvent runs
 * the same sequence again. loadData starts several NewCommonNet requests whose callbacks parse the
 * reply with Gson or JSONObject, refill the shared lists in place, toggle section visibility and
 * notify the adapters. The callbacks also store state that click listeners read later: the
 * carousel, the page images, profitUrl, withdrawUrl, ProfitHeadUrl and ProfitState. The profit
 * section is filled by a chain: getPageMember calls getOpenFire, which sets ProfitState and then
 * calls getGetTotal.
 */
package com.obnonix.app.View.My

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintSet
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.util.Log
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.PopupWindow
import android.widget.Toast
import com.obnonix.app.Common.GlideUtils
import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.Data.NewUserData
import com.obnonix.app.Model.Event.BecomeStationEvent
import com.obnonix.app.Model.Event.RefreshViewEvent
import com.obnonix.app.Model.FunctionalModel
import com.obnonix.app.Model.JurisdictionModel
import com.obnonix.app.Model.NewCarouselModel
import com.obnonix.app.Model.PageImageModel
import com.obnonix.app.Model.PageMemberModel
import com.obnonix.app.Model.PageMyAreaModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.App.MainActivity
import com.obnonix.app.View.App.WebActivity
import com.obnonix.app.View.Index.BookDetailActivity
import com.obnonix.app.View.My.Adapter.FunctionalAdapter
import com.obnonix.app.View.My.Adapter.JurisdictionAdapter
import com.obnonix.app.View.My.ApplyAmbassador.ApplyAmbassadorActivity
import com.obnonix.app.View.My.Fans.FansActivity
import com.obnonix.app.View.My.LoginNew.LoginNewActivity
import com.obnonix.app.View.My.MyProfit.MyProfitActivity
import com.obnonix.app.View.My.MyProfit.WithdrawActivity
import com.obnonix.app.View.My.NewUserInfo.NewAddressManageActivity
import com.obnonix.app.View.My.NewUserInfo.NewUserInfoActivity
import com.obnonix.app.View.My.OpenVip.OpenVipActivity
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.youth.banner.Transformer
import com.youth.banner.listener.OnBannerListener
import kotlinx.android.synthetic.main.fragment_my_new1.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject

/**
 * Must be hosted by MainActivity: onViewCreated casts activity to it, so any other host throws
 * ClassCastException. Dialogs and group-chat windows are opened through that activity, not by this
 * fragment.
 */
class MyNewFragment1 : Fragment() {
  /**
   * Assigned in onViewCreated before any request starts, so callbacks that call showStationDialog
   * or the group-chat windows can rely on it.
   */
  private lateinit var mainActivity: MainActivity
  //权限
  private val VipFunctionalModel = ArrayList<JurisdictionModel>()
  /**
   * Filled only by the getPageMyArea callback. It is the same list instance handed to
   * MyFunctionalAdapter, so the grid changes by clearing and adding in place and then notifying;
   * assigning a new list would leave the adapter on the old one.
   */
  private val MyFunctionalModel = ArrayList<FunctionalModel>()
  /**
   * Filled by getPageMember when hasModelTitle is 0, while VipFunctionalModel is filled when it is
   * 1; both are shared in place with their adapters, like MyFunctionalModel.
   */
  private val SVipJurisdictionModel = ArrayList<JurisdictionModel>()

  /**
   * The three adapters are lateinit and are created only in initViews, so initListener and
   * initAdapter throw if they run before it.
   */
  private lateinit var SVipJurisdictionAdapter: JurisdictionAdapter
  private lateinit var VipFunctionalAdapter: JurisdictionAdapter
  private lateinit var MyFunctionalAdapter: FunctionalAdapter
  private var showSVIP = 0

  //群聊
  private var ApplyGroupChat: PopupWindow = PopupWindow()
  private var SubmitGroupChat: PopupWindow = PopupWindow()
  private var SuccesGroupChatWindow: PopupWindow = PopupWindow()
  private var BecomingWindow: PopupWindow? = PopupWindow()

  //成为SVIP
  private var SvipWindow: PopupWindow = PopupWindow()

  //轮播图
  private var newCarouselModel = NewCarouselModel()

  //页面图片
  private var pageImageModel = PageImageModel()

  //烧火
  private var ProfitHeadUrl = ""
  /**
   * Selects the profit card getGetTotal writes to: -1 before any OpenFire reply (nothing is
   * written), 0 for the plain card, 1 for the card with the header text.
   */
  private var ProfitState = -1
  /**
   * Only inflates; the synthetic view references used everywhere else resolve against this view,
   * so they work only after it has been returned.
   */
  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Inflate the layout for this fragment
    return inflater.inflate(R.layout.fragment_my_new1, container, false)
  }

  /**
   * The call order matters: initViews must run before loadData because initIdentity and the
   * request callbacks touch the views and adapters, and initListener must follow initViews because
   * it attaches to the lateinit adapters.
   */
  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // This cast is where the MainActivity host requirement is enforced.
    mainActivity = activity as MainActivity
    initViews()
    loadData()
    initListener()
    // Registering again while already registered makes EventBus throw; onDestroyView unregisters,
    // so a recreated view can register anew.
    EventBus.getDefault().register(this)
  }

  /**
   * Gives each grid a new adapter over the existing list, then refreshes the header. RefreshView
   * calls it again, which replaces the adapters while the lists keep their contents.
   */
  private fun initViews() {
    //VIP开通特权界面刷新
    VipFunctionalAdapter = JurisdictionAdapter(VipFunctionalModel, activity!!.applicationContext)
    // All three grids share the same setup: vertical, four columns, not reversed.
    rv_my_new_VIP_prefecture.layoutManager = GridLayoutManager(
      activity, 4, GridLayoutManager.VERTICAL,
      false
    )
    rv_my_new_VIP_prefecture.adapter = VipFunctionalAdapter
    // With nested scrolling off, the grid scrolls together with the enclosing page instead of on
    // its own.
    rv_my_new_VIP_prefecture.isNestedScrollingEnabled = false

    //刷新普通的权限界面
    MyFunctionalAdapter = FunctionalAdapter(MyFunctionalModel, activity!!.applicationContext)
    rv_my_new_my_prefecture.layoutManager = GridLayoutManager(
      activity, 4, GridLayoutManager.VERTICAL,
      false
    )
    rv_my_new_my_prefecture.adapter = MyFunctionalAdapter
    rv_my_new_my_prefecture.isNestedScrollingEnabled = false

    //刷新尊贵用户界面
    SVipJurisdictionAdapter =
      JurisdictionAdapter(SVipJurisdictionModel, activity!!.applicationContext)
    rv_my_new_stationmaster.layoutManager = GridLayoutManager(
      activity, 4, GridLayoutManager.VERTICAL,
      false
    )
    rv_my_new_stationmaster.adapter = SVipJurisdictionAdapter
    rv_my_new_stationmaster.isNestedScrollingEnabled = false
    // Runs last so the header is drawn from NewUserData as it stands now; a RefreshViewEvent
    // repeats this after the login state changes.
    initIdentity()
  }

  /**
   * Chooses between two header layouts from NewUserData.loginState and reads nickname, avatar,
   * identity, invite code and exhibition state from the same object.
   */
  private fun initIdentity() {
    // Logged out: shows the login prompt, hides the identity and invite views, and hides every
    // member-only section (rocket, both profit cards, both member grids).
    if (!NewUserData.loginState){//未登录
      cv_my_new_userhead.setImageResource(R.drawable.ic_ab_default_head)
      tv_my_new_username_nologin.visibility = View.VISIBLE
      tv_my_new_username_nologin.text = "立即登录"
      tv_my_new_username.visibility = View.GONE
      iv_my_new_vipicon.visibility = View.GONE
      iv_my_new_vipgrade.visibility = View.GONE
      tv_my_new_invitation.visibility = View.GONE
      tv_my_new_copy.visibility = View.GONE
      iv_my_new_picture_one.visibility = View.VISIBLE
      cl_my_new_rocket.visibility = View.GONE
      cl_my_new_picture.visibility = View.VISIBLE
      cl_my_new_profit.visibility = View.GONE
      cl_my_new_profit_head.visibility = View.GONE
      rv_my_new_stationmaster.visibility = View.GONE
      cl_my_new_VIP_prefecture.visibility = View.GONE
      // Three fixed remote images fill the picture tiles; only picture one is made visible here,
      // and the other two keep their layout visibility.
      Glide.with(activity!!.applicationContext).load("https://public.example/cyzsq.png")
        .into(iv_my_new_picture_one)
      Glide.with(activity!!.applicationContext).load("https://public.example/tgds.png")
        .into(iv_my_new_picture_two)
      Glide.with(activity!!.applicationContext).load("https://public.example/wyjq.png")
        .into(iv_my_new_picture_three)
    }else if (NewUserData.loginState){
      //判断用户身份
      Glide.with(activity!!.applicationContext).load(NewUserData.avatar)
        .into(cv_my_new_userhead)
      tv_my_new_username_nologin.visibility = View.GONE
      tv_my_new_username.visibility = View.VISIBLE
      tv_my_new_username.text = NewUserData.nickname
      iv_my_new_vipicon.visibility = View.VISIBLE
      iv_my_new_vipgrade.visibility = View.VISIBLE
      iv_my_new_vipgrade.setText(NewUserData.identity)
      tv_my_new_invitation.visibility = View.VISIBLE
      tv_my_new_invitation.setText("我的邀请码：" + NewUserData.py)
      tv_my_new_copy.visibility = View.VISIBLE
      // Overrides the VISIBLE set a few lines up: an empty identity string hides the badge icon.
      if (NewUserData.identity == ""){
        iv_my_new_vipicon.visibility = View.GONE
      }else{
        iv_my_new_vipicon.visibility = View.VISIBLE
      }
      // Exhibition states 1 to 5 each pick a badge drawable; any other value leaves the icon
      // showing whatever image it had before.
      when(NewUserData.getUserExhibitionState()){
        1 -> {
          iv_my_new_vipicon.setImageResource(R.drawable.icon_vip)
        }
        2 -> {
          iv_my_new_vipicon.setImageResource(R.drawable.icon_svip)
        }
        3 -> {
          iv_my_new_vipicon.setImageResource(R.drawable.icon_ambassador)
        }
        4 -> {
          iv_my_new_vipicon.setImageResource(R.drawable.icon_stationmaster)
        }
        5 -> {
          iv_my_new_vipicon.setImageResource(R.drawable.icon_company)
        }
        else ->{}
      }
    }
  }

  /**
   * Clears the lists, starts the logged-in-only requests, then the requests for everyone. All of
   * them are asynchronous, so their callbacks may finish in any order.
   */
  private fun loadData() {
    // The lists are emptied here but the adapters are not notified until a callback calls
    // initAdapter.
    initModel()
    if (NewUserData.loginState){
      getPageImage()
      getPageMember()
      checkWindow()
    }
    // Runs even when logged out; its onLogin branch handles a session the server rejects.
    getPageMyArea()
    //轮播
    val images: MutableList<String?> = ArrayList()
    NewCommonNet.MyCarousel(object : NewCommonNet.OnMyCarouselCallBack {
      override fun onSuccess(code: Int, msg: String?) {
        // Replaces the shared carousel model that OnBannerClick indexes into; until this reply
        // arrives, that model is the empty default.
        newCarouselModel = Gson().fromJson(msg, NewCarouselModel::class.java)
        for (i in 0 until newCarouselModel.data.size) {
          images.add(newCarouselModel.data[i].path)
        }
        bn_my_new_banner.setImageLoader(GlideUtils())
        //设置轮播时间
        bn_my_new_banner.delayTime = 4000
        bn_my_new_banner.setBannerStyle(1)
        bn_my_new_banner.setIndicatorGravity(6)
        bn_my_new_banner.setBannerAnimation(Transformer.Default)
        //设置图片集合
        bn_my_new_banner.setImages(images)
        //设置轮播
        bn_my_new_banner.start()
      }

      override fun onFail(code: Int, msg: String?) {

      }

      override fun onLogin(code: Int, msg: String?) {

      }
    })

  }


  //判断弹窗状态以及显示
  private fun checkWindow() {
    // Shows at most one station dialog based on data.type in the reply. JSONObject.getString
    // returns the text "null" for a JSON null, so the first check is what skips the dialog; a
    // reply without "data" throws JSONException.
    NewCommonNet.CheckUser(object : NewCommonNet.onCheckUserCallback{
      override fun onSuccess(code: Int, msg: String?) {
        val json = JSONObject(msg)
        Log.d("asd", msg)
        if (json.getString("data") == "null"||json.getString("data") == null){

        }else {
          // Type maps to a dialog code as 0→5, 1→6, 2→1, 3→2, 4→3, 5→4; for example type 3 opens
          // showStationDialog(2), and any other type opens nothing.
          if (json.getJSONObject("data").getInt("type") == 0) {
            mainActivity.showStationDialog(5)
          } else if (json.getJSONObject("data").getInt("type") == 1) {
            mainActivity.showStationDialog(6)
          } else if (json.getJSONObject("data").getInt("type") == 2) {
            mainActivity.showStationDialog(1)
          } else if (json.getJSONObject("data").getInt("type") == 3) {
            mainActivity.showStationDialog(2)
          } else if (json.getJSONObject("data").getInt("type") == 4) {
            mainActivity.showStationDialog(3)
          } else if (json.getJSONObject("data").getInt("type") == 5) {
            mainActivity.showStationDialog(4)
          }
        }
      }
      override fun onFail(code: Int, msg: String?) {

      }
    })
  }

  /**
   * Attaches every click handler. The grid items ignore their position and view name, so every
   * item in all three grids leads to GroupChat.
   */
  private fun initListener() {
    VipFunctionalAdapter.setOnItemClickListener(object : JurisdictionAdapter.OnRecyclerViewItemClickListener{
      override fun onClick(view: View, viewName: JurisdictionAdapter.ViewName, position: Int) {
        GroupChat()
      }
    })
    MyFunctionalAdapter.setOnItemClickListener(object : FunctionalAdapter.OnRecyclerViewItemClickListener{
      override fun onClick(view: View, viewName: FunctionalAdapter.ViewName, position: Int) {
        GroupChat()
      }
    })
    SVipJurisdictionAdapter.setOnItemClickListener(object : JurisdictionAdapter.OnRecyclerViewItemClickListener{
      override fun onClick(view: View, viewName: JurisdictionAdapter.ViewName, position: Int) {
        GroupChat()
      }
    })

    // Routes a banner tap by data[i].type: 0 opens book detail with courseId as "id", 1 a web
    // page, 2 the address screen, 3 the fans screen, each of the last three with the item's url;
    // other types do nothing.
    bn_my_new_banner.setOnBannerListener(object : OnBannerListener{
      override fun OnBannerClick(i: Int) {
        when(newCarouselModel.data[i].type){
          0 ->{
            val intent = Intent(context, BookDetailActivity::class.java)
            intent.putExtra("id", newCarouselModel.data[i].courseId)
            activity!!.startActivity(intent)
          }
          1 -> {//1:h5页面
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra("url", newCarouselModel.data[i].url)
            activity!!.startActivity(intent)
          }
          2 -> {
            val intent = Intent(context, NewAddressManageActivity::class.java)
            intent.putExtra("url", newCarouselModel.data[i].url)
            activity!!.startActivity(intent)
          }
          3 -> {// 3:粉丝页面
            val intent = Intent(context, FansActivity::class.java)
            intent.putExtra("url", newCarouselModel.data[i].url)
            activity!!.startActivity(intent)
          }
        }
      }
    })
    // Tapping the avatar opens the profile screen when logged in and the login screen otherwise;
    // the nickname prompt below always goes to login.
    cv_my_new_userhead.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(context, NewUserInfoActivity::class.java)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    tv_my_new_copy.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        // Copies the invite code shown in the header, NewUserData.py, to the clipboard.
        DPUtils.copyToClipboard(context, NewUserData.py)
      }
    })
    tv_my_new_username_nologin.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        toLogin()
      }
    })
    // Opens OpenVipActivity with the url of pages[0] from the most recent PageImage reply.
    iv_my_new_picture_one.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState) {
          val intent = Intent(context, OpenVipActivity::class.java)
          intent.putExtra("url", pageImageModel.data.pages[0].url)
          startActivity(intent)
        }else {
          toLogin()
        }
      }
    })
    iv_my_new_picture_two.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState) {

          // Picks the url entry that getPageImage loaded into this tile: the second page when
          // there are three, the first when there are two; any other count does nothing.
          if (pageImageModel.data.pages.size == 3){
            val intent = Intent(context, ApplyAmbassadorActivity::class.java)
            intent.putExtra("url", pageImageModel.data.pages[1].url)
            startActivity(intent)
          }else if(pageImageModel.data.pages.size == 2){
            val intent = Intent(context, ApplyAmbassadorActivity::class.java)
            intent.putExtra("url", pageImageModel.data.pages[0].url)
            startActivity(intent)
          }
        }else {
          toLogin()
        }
      }
    })
    iv_my_new_picture_three.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState) {
          // Users with isVip 0 are sent to OpenVipActivity; any other value goes to the group-chat
          // check.
          if (NewUserData.isVip == 0){
            val intent = Intent(activity, OpenVipActivity::class.java)
            intent.putExtra("url", pageImageModel.data.pages[0].url)
            startActivity(intent)
          }else{
            GroupChat()
          }
        }else {
          toLogin()
        }
      }
    })
    // Both profit views open MyProfitActivity with profitUrl, which stays an empty string until a
    // PageMember reply with data arrives.
    iv_my_new_profit.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, MyProfitActivity::class.java)
          intent.putExtra("url",profitUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    iv_my_new_profit_head.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, MyProfitActivity::class.java)
          intent.putExtra("url",profitUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    // Both header-card views open OpenVipActivity with ProfitHeadUrl, which only an OpenFire reply
    // whose data is not null sets.
    v_my_new_profit_head_head_into.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, OpenVipActivity::class.java)
          intent.putExtra("url",ProfitHeadUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    bt_my_new_profit_head_head.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, OpenVipActivity::class.java)
          intent.putExtra("url",ProfitHeadUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    // Both withdraw views pass withdrawUrl, which the PageMember reply sets along with profitUrl.
    v_my_new_profit_head_withdraw.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, WithdrawActivity::class.java)
          intent.putExtra("url",withdrawUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    v_my_new_profit_withdraw.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        if (NewUserData.loginState){
          val intent = Intent(activity, WithdrawActivity::class.java)
          intent.putExtra("url",withdrawUrl)
          startActivity(intent)
        }else{
          toLogin()
        }
      }
    })
    // Unlike the other tiles this one has no login check; it is only visible, though, when
    // getPageMyArea reports isIsPlane.
    v_my_new_rocket.setOnClickListener(object : View.OnClickListener{
      override fun onClick(v: View?) {
        val intent = Intent(activity, MonthlyActivity::class.java)
        startActivity(intent)
      }
    })

  }

  /**
   * Empties all three lists without notifying; callers rely on a later initAdapter to redraw.
   */
  private fun initModel() {
    VipFunctionalModel.clear()
    MyFunctionalModel.clear()
    SVipJurisdictionModel.clear()
  }

  /**
   * Notifies all three adapters even when only one list changed; both the PageMember and the
   * PageMyArea callbacks call it after refilling their lists.
   */
  private fun initAdapter() {
    VipFunctionalAdapter.notifyDataSetChanged()
    MyFunctionalAdapter.notifyDataSetChanged()
    SVipJurisdictionAdapter.notifyDataSetChanged()
  }
  /**
   * Written by the PageMember callback and read only by the click listeners; both start empty.
   */
  private var profitUrl = ""
  private var withdrawUrl = ""
  /**
   * Lays out the picture tiles from the pages list: empty hides the whole section, and 1, 2 or 3
   * pages show that many tiles. Other counts make the section visible without changing the tiles.
   */
  private fun getPageImage(){
    NewCommonNet.PageImage(activity, object : NewCommonNet.OnPageImageCallBack{
      override fun onFail(code: Int, msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      }

      override fun onLogin(code: Int, msg: String?) {

      }

      override fun onSuccess(status: Int, msg: String?) {
        pageImageModel = Gson().fromJson(msg, PageImageModel::class.java)
        // An empty ArrayList prints as "[]", so this string comparison is a check for an empty
        // list.
        if (pageImageModel.data.pages.toString() == "[]"){
          Log.d("pageImageModelasd","123123")
          cl_my_new_picture.visibility=View.GONE
        }else{
          cl_my_new_picture.visibility=View.VISIBLE
          // Two pages use tiles two and three, so pages[0] goes to tile two; the tile-two click
          // handler follows the same mapping.
          if (pageImageModel.data.pages.size == 2){
            iv_my_new_picture_one.visibility = View.GONE
            iv_my_new_picture_two.visibility = View.VISIBLE
            iv_my_new_picture_three.visibility = View.VISIBLE
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[0].androidIcon)
              .into(iv_my_new_picture_two)
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[1].androidIcon)
              .into(iv_my_new_picture_three)
          }else if (pageImageModel.data.pages.size == 3){
            iv_my_new_picture_one.visibility = View.VISIBLE
            iv_my_new_picture_two.visibility = View.VISIBLE
            iv_my_new_picture_three.visibility = View.VISIBLE
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[0].androidIcon)
              .into(iv_my_new_picture_one)
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[1].androidIcon)
              .into(iv_my_new_picture_two)
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[2].androidIcon)
              .into(iv_my_new_picture_three)
          }else if (pageImageModel.data.pages.size == 1){
            iv_my_new_picture_one.visibility = View.VISIBLE
            iv_my_new_picture_two.visibility = View.GONE
            iv_my_new_picture_three.visibility = View.GONE
            Glide.with(activity!!.applicationContext).load(pageImageModel.data.pages[0].androidIcon)
              .into(iv_my_new_picture_one)
          }
        }
      }

    })
  }

  //  UserExhibition权限划分
  private fun getPageMember() {
    // Splits the member entries into the SVIP or VIP grid, stores the profit and withdraw URLs,
    // and decides whether the profit chain runs.
    NewCommonNet.PageMember(activity, object : NewCommonNet.OnPageMemberCallBack {
      override fun onFail(code: Int, msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      }

      override fun onLogin(code: Int, msg: String?) {

      }

      override fun onSuccess(status: Int, msg: String?) {
        val PageMemberModel = Gson().fromJson(msg, PageMemberModel::class.java)
        // A null data field hides both member grids and both profit cards, and nothing further is
        // requested.
        if (PageMemberModel.data == null){
          rv_my_new_stationmaster.visibility = View.GONE
          cl_my_new_VIP_prefecture.visibility = View.GONE;
          cl_my_new_profit.visibility = View.GONE
          cl_my_new_profit_head.visibility = View.GONE;
        }else {
          //1：vip模块标题  0：SVip模块标题
          if (PageMemberModel.data.hasModelTitle == 0) {
            // hasModelTitle 0 shows the stationmaster grid and 1 shows the VIP section; other
            // values leave visibility unchanged.
            rv_my_new_stationmaster.visibility = View.VISIBLE
            cl_my_new_VIP_prefecture.visibility = View.GONE
          } else if (PageMemberModel.data.hasModelTitle == 1) {
            rv_my_new_stationmaster.visibility = View.GONE
            cl_my_new_VIP_prefecture.visibility = View.VISIBLE
          }
          // Cleared again here so a repeated reply, for example after RefreshView, does not add
          // duplicate items.
          VipFunctionalModel.clear()
          SVipJurisdictionModel.clear()
          //跳过status为0的条目
          for (i in 0 until PageMemberModel.data.pages.size) {
            // Entries with status 0 are left out of the grid entirely.
            if (PageMemberModel.data.pages[i].status != 0) {
              // Any page id without a count of its own gets 0; for example, an entry with id 16
              // and fansNum 8 carries 8 into its model.
              val num =
                //根据条目id取对应的数量：12待审核，13未加入，16我的粉丝
                if (PageMemberModel.data.pages[i].id == 12) {
                  PageMemberModel.data.examineNum
                } else if (PageMemberModel.data.pages[i].id == 16) {
                  PageMemberModel.data.fansNum
                } else if (PageMemberModel.data.pages[i].id == 13) {
                  PageMemberModel.data.unJoinNum
                } else {
                  0
                }
              val model = JurisdictionModel(
                //icon
                PageMemberModel.data.pages[i].androidIcon,
                //id
                PageMemberModel.data.pages[i].id,
                //title
                PageMemberModel.data.pages[i].title,
                //type
                PageMemberModel.data.pages[i].type,
                //数量
                num,
                //目标页面
                PageMemberModel.data.pages[i].url
              )
              // The same hasModelTitle value picks the list; for any other value the model is
              // built but added to neither list.
              if (PageMemberModel.data.hasModelTitle == 0) {
                SVipJurisdictionModel.add(model)
              } else if (PageMemberModel.data.hasModelTitle == 1) {
                VipFunctionalModel.add(model)
              }
            }
        }
          profitUrl = PageMemberModel.data.profitUrl
          withdrawUrl = PageMemberModel.data.withdrawUrl
        initAdapter()
        // isIsSpread true starts the OpenFire then GetTotal chain, which decides which profit card
        // to show; false hides both cards.
        if (PageMemberModel.data.isIsSpread) {
          getOpenFire()
        } else if (!PageMemberModel.data.isIsSpread) {
          cl_my_new_profit.visibility = View.GONE
          cl_my_new_profit_head.visibility = View.GONE
        }
      }
      }
    })
  }
  //  火箭邀请进度
  @SuppressLint("SetTextI18n")
  private fun initSpread() {
    // Fills the rocket section from NewUserData: current count, target, remaining text and
    // progress, then places the icon after layout.
    tv_my_new_rocket_now_number.text = NewUserData.hardFanUpgrade.toString()
    tv_my_new_rocket_target_number.text = NewUserData.hardFansUpgradeTarget.toString()
    // Remaining count is target minus current; with 3 of 10 it shows 7.
    tv_my_new_VIP_invitation_distance_text.text =
      "加油，距离获得月刊还需邀请${NewUserData.hardFansUpgradeTarget - NewUserData.hardFanUpgrade}名会员"
    val vto: ViewTreeObserver = sb_my_new_rocket_target_schedule.getViewTreeObserver()
    // Integer percentage: 3 of 10 gives 100*3/10 = 30. A target of 0 or less gives 0, which avoids
    // dividing by zero.
    sb_my_new_rocket_target_schedule.progress =
      if (NewUserData.hardFansUpgradeTarget > 0) 100 * NewUserData.hardFanUpgrade / NewUserData.hardFansUpgradeTarget else 0
    //得到布局完成的回调来获取组件宽度
    vto.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
      override fun onGlobalLayout() {
        // Removing the listener first makes the callback run once instead of on every later layout
        // pass.
        sb_my_new_rocket_target_schedule.getViewTreeObserver().
        removeGlobalOnLayoutListener(this)
        val cSet = ConstraintSet()
        cSet.clone(cl_my_new_rocket)
        // Positions the icon along the bar: width 600 px with 3 of 10 gives 180, and minus half of
        // an 80 px icon the start margin is 140, which centers the icon on the progress point.
        // With no progress the cloned constraints are applied unchanged.
        if (NewUserData.hardFanUpgrade > 0 && NewUserData.hardFansUpgradeTarget > 0) {
          val widthsb =
            sb_my_new_rocket_target_schedule.width * NewUserData.hardFanUpgrade / NewUserData.hardFansUpgradeTarget
          cSet.connect(
            R.id.v_my_new_VIP_invitation_icon, ConstraintSet.START,
            R.id.sb_my_new_rocket_target_schedule, ConstraintSet.START, widthsb - v_my_new_VIP_invitation_icon.width/2
          )
        }
        cSet.applyTo(cl_my_new_rocket)
      }
    })
    //禁止拖动进度
    sb_my_new_rocket_target_schedule.setOnTouchListener(object : View.OnTouchListener {
      @SuppressLint("ClickableViewAccessibility")
      override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        return true
      }
    })
  }
  /**
   * Fills the own-area grid and shows or hides the rocket; onLogin shows the logout prompt only
   * when NewUserData.offline is 0.
   */
  private fun getPageMyArea() {
    NewCommonNet.PageMyArea(activity,object : NewCommonNet.OnPageMyAreaCallBack{
      override fun onLogin(code: Int, msg: String?) {
        if (NewUserData.offline == 0){
          DPUtils.showLogout(activity, 1, cl_newmy)
        }
      }

      override fun onFail(code: Int, msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      }

      override fun onSuccess(status: Int, msg: String?) {
        val PageMyAreaModel = Gson().fromJson(msg, PageMyAreaModel::class.java)
        if (PageMyAreaModel.data.isIsPlane){
          cl_my_new_rocket.visibility = View.VISIBLE
          // Unlike the application-context loads elsewhere, this GIF load is bound to the
          // fragment, so Glide stops it with the fragment's lifecycle.
          Glide.with(this@MyNewFragment1).load(R.drawable.gif_rocket).into(v_my_new_VIP_invitation_icon)
          initSpread()
        }else if(!PageMyAreaModel.data.isIsPlane){
          cl_my_new_rocket.visibility = View.GONE
        }
        // Same clear-and-refill as the member grids, again skipping entries with status 0.
        MyFunctionalModel.clear()
        for (i in PageMyAreaModel.data.pages.indices) {
          if (PageMyAreaModel.data.pages[i].status != 0) {
            val model = FunctionalModel(
              //icon
              PageMyAreaModel.data.pages[i].androidIcon,
              //id
              PageMyAreaModel.data.pages[i].id,
              //title
              PageMyAreaModel.data.pages[i].title,
              //type
              PageMyAreaModel.data.pages[i].type,
              //目标页面
              PageMyAreaModel.data.pages[i].url
            )
            MyFunctionalModel.add(model)
          }
        }
        initAdapter()
      }

    })
  }
  //获取收益信息
  private fun getGetTotal() {
    // Writes totalProfit, salesProfit and shareProfit into the card ProfitState selects. It is
    // called only from getOpenFire after ProfitState is set, so a -1 case writes nothing.
    NewCommonNet.GetTotal(activity,object : NewCommonNet.OnGetTotalCallBack{
      override fun onSuccess(status: Int, msg: String?) {
        val json = JSONObject(msg)
        if(ProfitState == 0){
          tv_my_new_profit_profit.text = json.getJSONObject("data").getString("totalProfit")
          tv_my_new_profit_rebate_number.text = json.getJSONObject("data").getString("salesProfit")
          tv_my_new_profit_royalty_number.text = json.getJSONObject("data").getString("shareProfit")
        }else if(ProfitState == 1){
          tv_my_new_profit_head_profit.text = json.getJSONObject("data").getString("totalProfit")
          tv_my_new_profit_head_rebate_number.text = json.getJSONObject("data").getString("salesProfit")
          tv_my_new_profit_head_royalty_number.text = json.getJSONObject("data").getString("shareProfit")
        }
      }

      override fun onLogout(code: Int, msg: String?) {

      }

      override fun onFail(code: Int, msg: String?) {
      }
    })
  }
  /**
   * Picks the profit card: a JSON null data means the plain card (state 0); otherwise the header
   * card (state 1) with its content text and the url its buttons open.
   */
  private fun getOpenFire() {
    NewCommonNet.OpenFire(object : NewCommonNet.onOpenFireCallback{
      override fun onLogout(code: Int, msg: String?) {

      }

      override fun onFail(code: Int, msg: String?) {

      }

      override fun onSuccess(status: Int, msg: String?) {
        val json = JSONObject(msg)
        Log.d("OpenFireData", json.getString("data"))
        if (json.getString("data") == "null") {
          ProfitState = 0
          cl_my_new_profit.visibility = View.VISIBLE
          cl_my_new_profit_head.visibility = View.GONE
        } else if (json.getString("data") != "null") {
          ProfitState = 1
          cl_my_new_profit.visibility = View.GONE
          cl_my_new_profit_head.visibility = View.VISIBLE
          tv_my_new_profit_head_head_text.text = json.getJSONObject("data").getString("content")
          ProfitHeadUrl = json.getJSONObject("data").getString("url")
        }
        // Runs for both branches, so the totals always go to the card chosen just above.
        getGetTotal()
      }

    })
  }
  /**
   * Every logged-out tap in this fragment goes through this one intent.
   */
  private fun toLogin() {
    startActivity(Intent(activity, LoginNewActivity::class.java))
  }
  /**
   * Asks HasJoin for the group-chat state: status 1 shows a not-yet-open toast, 2 the apply
   * window, 3 the submit window; other statuses do nothing.
   */
  private fun GroupChat() {
    NewCommonNet.HasJoin(activity, object : NewCommonNet.OnHasJoinCallBack{
      override fun onFail(code: Int, msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      }

      override fun onSuccess(status: Int, msg: String?) {
        if (status == 1){
          Toast.makeText(activity, "功能暂未开放，敬请期待", Toast.LENGTH_SHORT).show()
        }else if (status == 2){
          mainActivity.ApplyGroupChatWindow()
        }else if (status == 3){
          mainActivity.SubmitGroupChatWindow()
        }
      }

      override fun onBound(code: Int, msg: String?) {

      }

    })
  }
  //绑定微信号
  private fun BindWXNumber(wx: String) {
    // Sends wx through InsertWX; only a failure gives the user feedback, as a toast with the
    // server's message.
    NewCommonNet.InsertWX(activity, wx, object : NewCommonNet.OnInsertWXCallBack{
      override fun onFail(code: Int, msg: String?) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
      }

      override fun onSuccess(status: Int, msg: String?) {

      }

      override fun onLogin(code: Int, msg: String?) {

      }
    })
  }
  //以下是eventbus
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onGoToIndexEvent(event: BecomeStationEvent) {
  }

  /**
   * Delivered on the main thread, as every step here touches views. ProfitState goes back to -1,
   * the value it has before any OpenFire reply, and the page is rebuilt in the same order
   * onViewCreated uses.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  fun RefreshView(event: RefreshViewEvent) {
    ProfitState = -1
    initModel()
    // Rebuilds the header from the current NewUserData and replaces the three adapters over the
    // same lists.
    initViews()
    // initViews made new grid adapters: they need the click listeners again.
    initListener()
    // Clears the lists again and repeats every request; the grids redraw as each reply arrives.
    loadData()
  }
  //  以上是eventbus
  override fun onDestroyView() {
    super.onDestroyView()
    // Pairs with the registration in onViewCreated, so events stop reaching the fragment once its
    // view is destroyed.
    EventBus.getDefault().unregister(this)
  }
}
