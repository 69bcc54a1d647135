/*
 * Renders picture slots for a feedback form. A FeedbackModel whose state is 0 shows only an add
 * tile, and any other state shows the picture from the local path in url plus a delete tile. The
 * adapter acts on no tap itself: each tap goes to the listener given to setOnItemClickListener
 * with a ViewName tag and the bound position. That listener must be set before the first tap,
 * because each handler dereferences it with !!.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.obnonix.app.Model.FeedbackModel
import com.obnonix.app.R
import com.obnonix.app.Widget.CustomRoundAngleImageView
import java.io.File

class FeedbackAdapter(private val mData: List<FeedbackModel>,
                      private val content: Context): RecyclerView.Adapter<FeedbackAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    /**
     * 设置点击回调
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        this.mOnItemClickListener = listener
    }


    /**
     * Holds the three tiles from item_feedback. onBindViewHolder shows either the add tile alone
     * or the picture and delete tiles together.
     */
    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_feedback_picture: CustomRoundAngleImageView = view.findViewById<View>(R.id.iv_feedback_picture) as CustomRoundAngleImageView
        var iv_feedback_picture_delecd: CustomRoundAngleImageView = view.findViewById<View>(R.id.iv_feedback_picture_delecd) as CustomRoundAngleImageView
        var iv_feedback_picture_add: CustomRoundAngleImageView = view.findViewById<View>(R.id.iv_feedback_picture_add) as CustomRoundAngleImageView
    }

    override fun onCreateViewHolder(p0: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(p0.context).inflate(R.layout.item_feedback, p0, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {


        val data = mData[position]
        // Both branches set all three visibilities because holders are recycled. For example, a
        // holder last bound to a picture and then rebound to a state 0 entry must hide its picture
        // and delete tiles again.
        if (data.state == 0){
            holder.iv_feedback_picture.visibility = View.GONE
            holder.iv_feedback_picture_delecd.visibility = View.GONE
            holder.iv_feedback_picture_add.visibility = View.VISIBLE
        }else{
            holder.iv_feedback_picture.visibility = View.VISIBLE
            holder.iv_feedback_picture_delecd.visibility = View.VISIBLE
            holder.iv_feedback_picture_add.visibility = View.GONE
            // url is read as a filesystem path and wrapped in a file URI.
            holder.iv_feedback_picture.setImageURI(Uri.fromFile(File(data.url)))
        }

        // Every bind replaces the listeners. Each one keeps the position from bind time.
        holder.iv_feedback_picture.setOnClickListener {
            mOnItemClickListener!!.onClick(holder.iv_feedback_picture,ViewName.PICTURE,position)
        }
        holder.iv_feedback_picture_delecd.setOnClickListener {
            mOnItemClickListener!!.onClick(holder.iv_feedback_picture_delecd,ViewName.DELECD,position)
        }
        holder.iv_feedback_picture_add.setOnClickListener {
            mOnItemClickListener!!.onClick(holder.iv_feedback_picture_add,ViewName.ADD,position)
        }
    }

    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View,viewName:ViewName,position: Int)
    }

    enum class ViewName{
        PICTURE,DELECD,ADD
    }
}
