/*
 * Binds each MomentsData entry into an item_moments_content row: the avatar is loaded with Glide,
 * the text fields are filled, and either a nine-grid of images (type 1) or a single video
 * thumbnail (type 0) is shown. Click handlers are attached during binding and forward events,
 * tagged with a ViewName, to the OnRecyclerViewItemClickListener given to setOnItemClickListener.
 * The copy/share button also acts by itself: for one image it copies the text and opens a one-key
 * share, for several images it only copies, and for a video it downloads the file before copying
 * and notifying. With no listener set, the copy, share and download still happen but nobody is
 * notified.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import cn.sharesdk.onekeyshare.OnekeyShare

import com.obnonix.app.Model.DP.DPUtils
import com.obnonix.app.Model.MomentsData
import com.obnonix.app.Net.NewCommonNet
import com.obnonix.app.R
import com.obnonix.app.Widget.CircleImageView
import com.obnonix.app.Widget.DPToast
import com.obnonix.app.Widget.NineGridTestLayout.NineGridTestLayout
import com.bumptech.glide.Glide

/**
 * mData is only read by position here, and content serves Glide, the clipboard helper, the share
 * dialog and the toasts.
 */
class MomentsAdapter(private val mData: List<MomentsData>, private val content:Context) : RecyclerView.Adapter<MomentsAdapter.ViewHolder>() {
    /**
     * Null until setOnItemClickListener is called; every dispatch goes through ?. so an unset
     * listener just drops the event.
     */
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    /**
     * Looks up each child view once per inflated row so that rebinding a recycled row does no
     * further findViewById calls.
     */
    class ViewHolder : RecyclerView.ViewHolder {

        var icon: CircleImageView
        var title: TextView
        var text: TextView
        var picture: NineGridTestLayout

        var time: TextView
        var comment: TextView
        var share_content_number: TextView
        var tv_item_moments_type: TextView

        /**
         * share_content1 is the copy/share-content button, share_comment2 the copy-comment button,
         * and ll_item_moments_comment the block hidden when the comment is empty.
         */
        var share_content1: android.widget.LinearLayout
        var share_comment2: android.widget.LinearLayout
        var ll_item_moments_comment: android.widget.LinearLayout
        var video: ImageView

        /**
         * Each cast throws if the layout lacks the id or the view has a different type.
         */
        constructor(view: View) : super(view) {
            icon = view.findViewById<View>(R.id.cv_item_moments_icon) as CircleImageView
            title = view.findViewById<View>(R.id.tv_item_moments_title) as TextView
            text = view.findViewById<View>(R.id.tv_item_moments_text) as TextView
            picture = view.findViewById<View>(R.id.nl_item_moments_picture) as NineGridTestLayout
            time = view.findViewById<View>(R.id.tv_item_moments_time) as TextView
            comment = view.findViewById<View>(R.id.tv_item_moments_comment) as TextView
            share_content_number = view.findViewById<View>(R.id.tv_item_moments_share_content_number) as TextView
            tv_item_moments_type = view.findViewById<View>(R.id.tv_item_moments_type) as TextView

            share_content1 = view.findViewById<View>(R.id.ll_item_moments_share_text) as LinearLayout
            share_comment2 = view.findViewById<View>(R.id.ll_item_moments_share_comment) as LinearLayout
            ll_item_moments_comment = view.findViewById<View>(R.id.ll_item_moments_comment) as LinearLayout
            video = view.findViewById<View>(R.id.sp_item_moments_video) as ImageView
        }
    }

    /**
     * The click handlers read the field when a click happens, so a new listener also applies to
     * rows that are already bound.
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnRecyclerViewItemClickListener {


        /**
         * position is the adapter position captured at bind time, and urlList is that item's
         * urlList.
         */
        fun onClick(view: View, viewName: ViewName, position: Int, urlList: List<String>)

        /**
         * Called only after a successful video download, receiving the message string from the
         * download callback.
         */
        fun onVideoDownClick(url: String)

        /**
         * view is always the whole grid, while index and url identify the tapped image.
         */
        fun onPhotoClick(view: View, index: Int, url: String, urlList: List<String>)
    }

    enum class ViewName {
        picture,
        video,
        CopyContent_picture,
        CopyContent_video,
        CopyComment
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 给ViewHolder设置布局文件
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moments_content, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // 返回数据总数
        return mData.size
    }

    // 对RecyclerView子项数据进行赋值，会在每个子项被滚动到屏幕内的时候执行
    // 通过position参数可以得到当前项的实例
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]

        Glide.with(content)
            .load(data!!.icon)
            .into(holder.icon)
        holder.text.setText(data!!.text)
        holder.title.setText(data!!.title)
        holder.time.setText(data!!.time)

        holder.comment.setText(data!!.comment)
        holder.tv_item_moments_type.setText(data!!.Typename)
        // Converted with toString so the count is displayed as text.
        holder.share_content_number.setText(data!!.sharenumber.toString())

        // ViewHolder会被复用，所以隐藏和显示都需要设置

        if (data!!.comment == "") {
            // Only an exactly empty comment hides the block; a comment of spaces still shows it.
            holder.ll_item_moments_comment.visibility = View.GONE
        } else {
            holder.ll_item_moments_comment.visibility = View.VISIBLE
        }
        Log.d("Robin", position.toString())
        Log.d("Robin", data!!.type.toString())
        Log.d("Robin", data!!.urlList.toString())
        // type 1 shows the image grid and type 0 the video thumbnail; each branch also hides the
        // other view, because holders are reused.
        if (data!!.type == 1) {
            holder.video.visibility = View.GONE
            holder.picture.visibility = View.VISIBLE
            holder.picture.setIsShowAll(false)
            holder.picture.setSpacing(6f)
            holder.picture.setUrlList(data!!.urlList)


        } else if (data!!.type == 0) {
            holder.picture.visibility = View.GONE
            holder.video.visibility = View.VISIBLE
            // The thumbnail comes from the first URL, so a type 0 item needs a non-empty urlList
            // or get(0) throws.
            holder.video.setImageBitmap(DPUtils.getNetVideoBitmap(data!!.urlList.get(0)))
        }


        // Listeners are set again on every bind, so a reused holder's handlers capture the current
        // item's data and position.
        holder.video.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                mOnItemClickListener?.onClick(holder.video, ViewName.video, position, data!!.urlList)
            }
        })




        holder.share_content1.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {

                when (data!!.type) {


                    1 -> {
                        //点击复制按钮
                        mOnItemClickListener?.onClick(holder.share_content1, ViewName.CopyContent_picture, position, data!!.urlList)
                        // One image: copy the text, then open the share dialog with that image
                        // URL. Several images: copy the text only.
                        if (data!!.urlList.size == 1) {
                            //就一张图片直接启动分享功能
                            val oks = OnekeyShare()
                            oks.disableSSOWhenAuthorize()
                            oks.setImageUrl(data!!.urlList.get(0));//网络图片rul
                            DPUtils.copyToClipboard(content, data!!.text)
                            oks.show(content)
                        } else {
                            //多张图片，不支持分享功能
                            DPUtils.copyToClipboard(content, data!!.text)
                        }
                    }

                    0 -> {
                        //如果是视频，下载期间不让它重复点击
                        holder.share_content1.isClickable = false
                        // Downloads the first URL, passing the item's title as the second
                        // argument.
                        NewCommonNet.downloadFile(data!!.urlList.get(0), data!!.title, object : NewCommonNet.onDownloadFileCallBack {
                            override fun onSuccess(code: Int, msg: String) {
                                holder.share_content1.isClickable = true
                                DPUtils.copyToClipboard(content, data!!.text)
                                // Listener is notified after the text copy, so the clipboard is
                                // already set when onVideoDownClick runs.
                                mOnItemClickListener?.onVideoDownClick(msg!!)


                            }

                            override fun onFail(code: Int, msg: String?) {
                                DPToast.show(content, "下载失败")
                                holder.share_content1.isClickable = true
                            }
                        })

                    }

                }

            }


        })




        holder.share_comment2.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The listener is notified first, then the comment is copied to the clipboard.
                mOnItemClickListener?.onClick(holder.share_comment2, ViewName.CopyComment, position, data!!.urlList)
                DPUtils.copyToClipboard(content, data!!.comment)
            }
        })

        // Forwards taps inside the grid, reporting holder.picture rather than the tapped child as
        // the view.
        holder.picture.setOnItemClickListener(object : NineGridTestLayout.OnPhotoItemClickListener {
            override fun onClick(view: View?, index: Int, url: String, urlList: List<String>) {
                mOnItemClickListener?.onPhotoClick(holder.picture, index, url, urlList)
            }

        })


    }
}
