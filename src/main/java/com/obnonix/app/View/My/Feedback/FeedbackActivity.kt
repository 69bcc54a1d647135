/*
 * Runs a feedback form where the user types text, attaches gallery images and submits both through
 * NewCommonNet.FeedBack. The feedbackModel list backs a three-column grid drawn by
 * FeedbackAdapter. Grid clicks open a preview, the picture selector, or a delete confirmation
 * popup. onActivityResult rebuilds the list from the selector's result. Submitting shows a
 * DPDialog, and the network callbacks then switch, on the UI thread, to either the success panel
 * or a toast with the failure message.
 */
package com.obnonix.app.View.My.Feedback

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.PopupWindow
import android.widget.TextView

import cc.shinichi.library.ImagePreview

import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.FeedbackModel
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.View.My.Adapter.FeedbackAdapter
import com.obnonix.app.Widget.DPDialog
import com.obnonix.app.Widget.DPToast
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType

import java.io.File

class FeedbackActivity : AppCompatActivity() {
    /**
     * Count of picked images, recounted in the delete confirmation before the clicked entry is
     * removed.
     */
    var num=0
    private lateinit var feedbackAdapter: FeedbackAdapter
    // state 1 = picked image, state 0 = "add" placeholder slot
    val feedbackModel=ArrayList<FeedbackModel>()
    /**
     * Number of picks still allowed, recounted as 3 minus the picked images each time the selector
     * opens.
     */
    var add=3
    /**
     * Paths handed to ImagePreview; cleared on every grid click and refilled only for picture
     * clicks.
     */
    var list=ArrayList<String>()
    /**
     * Assigned in initData, so it is unusable until onCreate has run that method.
     */
    private lateinit var dpDialog: DPDialog
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        setContentView(R.layout.activity_feedback)
        feedbackAdapter=FeedbackAdapter(feedbackModel,this@FeedbackActivity)
        // Three columns fit the three-image cap, so a full set of images fills one row.
        findViewById<RecyclerView>(R.id.rv_feedback_photo).layoutManager=GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false)
        findViewById<RecyclerView>(R.id.rv_feedback_photo).adapter=feedbackAdapter
        findViewById<RecyclerView>(R.id.rv_feedback_photo).isNestedScrollingEnabled = false
        // feedbackAdapter must be assigned before these calls, since initData notifies it and
        // initListen registers its click listener.
        initData()
        initListen()
    }
    fun initData(){
        // Seeds the list with a single add slot, so the grid first shows only the add cell.
        var t=FeedbackModel("",0)
        feedbackModel.add(t)
        feedbackAdapter.notifyDataSetChanged()
        dpDialog= DPDialog(this)
    }
    fun initListen(){
        findViewById<Button>(R.id.bt_feedback).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                DPUtils.hideKeyboard(findViewById<EditText>(R.id.et_feedback_text))
                // Trimmed input, which may still equal the hint string if the field was never
                // focused.
                var text=findViewById<EditText>(R.id.et_feedback_text).text.toString().trim()
                val file = ArrayList<File>()
                // Only state 1 entries become upload files; the add slot, with its empty path, is
                // skipped.
                for(i in 0 until feedbackModel.size){
                    if(feedbackModel[i].state==1){
                        file.add(File(feedbackModel[i].url))
                    }
                }
                // Rejects both a field still showing the hint string and blank input.
                if(text!=getString(R.string.et_feedback_text)&&text!=""){
                    dpDialog.setText("正在上传，请稍等")
                    dpDialog.show()
                    // Both callbacks wrap their view work in runOnUiThread, so it runs on the main
                    // thread whatever thread calls them.
                    NewCommonNet.FeedBack(this@FeedbackActivity,text,file,object : NewCommonNet.onFeedBackCallBack{
                        override fun onSuccess(code: Int, msg: String?) {
                            runOnUiThread(object : Runnable{
                                override fun run() {
                                    dpDialog.dismiss()
                                    // Swaps the form panel for the success panel; the activity
                                    // itself stays open.
                                    findViewById<ConstraintLayout>(R.id.cl_feedback_succes).visibility=View.VISIBLE
                                    findViewById<ConstraintLayout>(R.id.cl_feedback_main).visibility=View.GONE
                                }
                            })
                        }

                        override fun onFail(code: Int, msg: String) {
                            runOnUiThread(object : Runnable{
                                override fun run() {
                                    dpDialog.dismiss()
                                    DPToast.show(this@FeedbackActivity,msg)
                                }
                            })
                        }
                    })
                }else{
                    DPToast.show(this@FeedbackActivity,"请填写反馈内容")
                }
            }
        })
        findViewById<View>(R.id.v_feedback_return).setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                finish()
            }
        })
        findViewById<EditText>(R.id.et_feedback_text).onFocusChangeListener=object : View.OnFocusChangeListener{
            override fun onFocusChange(v: View?, hasFocus: Boolean) {
                if(hasFocus){
                    // Clear the hint text on first focus
                    if(findViewById<EditText>(R.id.et_feedback_text).text.toString()==getString(R.string.et_feedback_text)){
                        findViewById<EditText>(R.id.et_feedback_text).setText("")
                        // Sets the color for typed text once the hint string has been cleared.
                        findViewById<EditText>(R.id.et_feedback_text).setTextColor(Color.parseColor("#333333"))
                    }
                }
            }
        }
        findViewById<EditText>(R.id.et_feedback_text).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Shows the length against 100, e.g. 42 characters display as 42/100字; nothing
                // here stops input past 100.
                findViewById<TextView>(R.id.tv_feedback_text_number).setText(s.toString().length.toString()+"/100字")
            }

            @SuppressLint("SetTextI18n")
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            @SuppressLint("SetTextI18n")
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        feedbackAdapter.setOnItemClickListener(object : FeedbackAdapter.OnRecyclerViewItemClickListener{
            override fun onClick(view: View, viewName: FeedbackAdapter.ViewName, position: Int) {
                // Rebuilt from scratch on each click, so the preview only ever sees current paths.
                list.clear()
                if(viewName==FeedbackAdapter.ViewName.PICTURE){
                    for(i in 0 until feedbackModel.size){
                        if(feedbackModel[i].state==1){
                            list.add(feedbackModel[i].url)
                        }
                    }
                    // Picked images are always appended ahead of the add slot, so the grid
                    // position also indexes the same image in list.
                    ImagePreview.getInstance().setContext(this@FeedbackActivity).setIndex(position)
                        .setImageList(list).setShowCloseButton(false).setEnableDragClose(true)
                        .setEnableClickClose(true).setShowDownButton(false).start()
                }else if(viewName==FeedbackAdapter.ViewName.ADD){
                    // At most 3 images in total
                    add=3
                    // For example, two picked images leave add = 1, so the selector permits one
                    // more pick.
                    for(i in 0 until feedbackModel.size){
                        if(feedbackModel[i].state==1) add--
                    }
                    // The selection comes back through onActivityResult under CHOOSE_REQUEST.
                    PictureSelector.create(this@FeedbackActivity)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(add)
                        .minSelectNum(1)
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .isZoomAnim(true)
                        .sizeMultiplier(1f)
                        .forResult(PictureConfig.CHOOSE_REQUEST)
                }else if(viewName==FeedbackAdapter.ViewName.DELECD){
                    var view = layoutInflater.inflate(R.layout.dialog_submitgroupchat, null)
                    // Focusable popup sized to the full width, centred over the activity's root
                    // layout.
                    var window = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
                    window.showAtLocation(findViewById<View>(R.id.cl_feedback), Gravity.CENTER, 0, 0)
                    // Dim the activity while the popup is shown
                    var lp = getWindow().getAttributes()
                    lp.alpha = 0.4f

                    getWindow().setAttributes(lp)
                    // Restores full opacity however the popup closes, whether by cancel, confirm
                    // or another dismissal.
                    window.setOnDismissListener(object : PopupWindow.OnDismissListener {
                        override fun onDismiss() {
                            var lp: WindowManager.LayoutParams = getWindow().getAttributes()
                            lp.alpha = 1f
                            getWindow().setAttributes(lp)
                        }
                    })
                    val confirm = view.findViewById<TextView>(R.id.tv_submitgroupchat_confirm)
                    val cancel = view.findViewById<TextView>(R.id.tv_submitgroupchat_cancel)
                    val title = view.findViewById<TextView>(R.id.tv_submitgroupchat_text1)
                    title.setText("要删除这张照片吗？")
                    cancel.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            window.dismiss()
                        }
                    })
                    confirm.setOnClickListener(object : View.OnClickListener {
                        override fun onClick(v: View?) {
                            // Counts the picked images before the clicked one is removed.
                            num = 0
                            for (i in 0 until feedbackModel.size) {
                                if (feedbackModel[i].state == 1) num++
                            }
                            // Grid was full, so bring back the "add" slot
                            if (num == 3) {
                                var feedbackModel01 = FeedbackModel("", 0)
                                feedbackModel.add(feedbackModel01)
                            }
                            window.dismiss()
                            // Removal uses the clicked position. Any add slot appended above sits
                            // at the end, so the position still points at the chosen image. For
                            // example, with three images a slot is added at index 3 and the image
                            // at position 1 is removed, leaving two images plus the slot.
                            feedbackModel.remove(feedbackModel[position])
                            feedbackAdapter.notifyDataSetChanged()
                        }
                    })
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled selection leaves the list as it was.
        if(resultCode == Activity.RESULT_OK){
            var selectList = PictureSelector.obtainMultipleResult(data)
            // Takes the add slot out, so newly picked images land after the existing ones.
            for(i in 0 until feedbackModel.size){
                if(feedbackModel[i].state==0) feedbackModel.remove(feedbackModel[i])
            }
            // Each selected item becomes a state 1 entry holding the path the selector reports.
            for(i in 0 until selectList.size){
                var imagePath=selectList[i].path
                var feedbackModel01=FeedbackModel(imagePath,1)
                feedbackModel.add(feedbackModel01)
            }
            // Puts the add slot back unless the list now holds exactly three entries. For example,
            // one old image plus one new one gives a size of 2, so the slot returns as the third
            // cell.
            if(feedbackModel.size!=3){
                var feedbackModel01=FeedbackModel("",0)
                feedbackModel.add(feedbackModel01)
            }
            feedbackAdapter.notifyDataSetChanged()
        }
    }
}
