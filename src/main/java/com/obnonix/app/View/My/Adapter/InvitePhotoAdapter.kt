/*
 * Shows a row of invite photos with a marker that selects one photo at a time. clickListen records
 * whether the user has tapped yet, and clicknum records which position was tapped. Before the
 * first tap, position 0 shows the red marker and every other position shows gray. A tap tells the
 * optional listener, stores the position and rebinds every row, so the old marker turns gray and
 * the new one turns red.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.obnonix.app.Model.SQL.InvitePhotoModel
import com.obnonix.app.R
import com.bumptech.glide.Glide

class InvitePhotoAdapter (private val mData: List<InvitePhotoModel>,
                          private val content: Context): RecyclerView.Adapter<InvitePhotoAdapter.ViewHolder>() {

    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null

    /**
     * Stays false until the first tap and decides whether clicknum is used.
     */
    private var clickListen = false
    /**
     * The selected position, not the selected item, so changes to mData move the selection to
     * whatever entry lands at that position.
     */
    private var clicknum = 0

    /**
     * 设置点击回调
     */
    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        this.mOnItemClickListener = listener
    }


    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var photo: ImageView = view.findViewById<View>(R.id.iv_invite_photo) as ImageView
        var click: ImageView = view.findViewById<View>(R.id.iv_invite_photo_click) as ImageView
    }

    override fun onCreateViewHolder(parent: ViewGroup, p1: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_invite_photo,parent,false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val data = mData[position]

        Glide.with(content).load(data.photourl).into(holder.photo)
        // Trace: before any tap, every row turns gray here and position 0 turns red below. After a
        // tap on position 2, only position 2 is red, including when position 0 is rebound.
        if (clickListen){
            if (clicknum == position){
                holder.click.setImageResource(R.drawable.ic_ab_choice_red_new)
            }else{
                holder.click.setImageResource(R.drawable.ic_ab_choice_gray_new)
            }
        }else{
            holder.click.setImageResource(R.drawable.ic_ab_choice_gray_new)
        }

        //尚未点击时默认选中第一项
        if (position == 0){
            if (!clickListen){
                holder.click.setImageResource(R.drawable.ic_ab_choice_red_new)
            }

        }
        holder.photo.setOnClickListener(object:View.OnClickListener{
            override fun onClick(p0: View?) {
                if (mOnItemClickListener != null){
                    mOnItemClickListener!!.onClick(holder.itemView,ViewName.BACKGROUND,position)
                }
                // Marks the tapped row at once. The full rebind below then settles every other
                // row.
                holder.click.setImageResource(R.drawable.ic_ab_choice_red_new)
                clicknum = position
                clickListen = true
                // A full rebind is needed because the previously red row is a different holder,
                // and only rebinding it clears its marker.
                notifyDataSetChanged()
            }
        })
    }

    interface OnRecyclerViewItemClickListener {
        fun onClick(view: View, viewName: ViewName, position: Int)
    }

    enum class ViewName{
        BACKGROUND
    }
}
