/*
 * Shows a list of selectable titles and highlights the one whose index equals positions, which
 * starts at 0. Tapping a row notifies the listener, records that position and rebinds every row
 * with notifyDataSetChanged, which clears the old highlight and draws the new one. When attached
 * to a GridLayoutManager, the adapter gives every item a span size of one.
 */
package com.obnonix.app.View.My.Adapter

import android.content.Context
import android.graphics.Color
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.obnonix.app.Model.MomentsSelectData
import com.obnonix.app.R

class MomentsSelectAdapter(private val mData: List<MomentsSelectData>, private val content:Context) : RecyclerView.Adapter<MomentsSelectAdapter.ViewHolder>() {
    private var mOnItemClickListener: OnRecyclerViewItemClickListener? = null
    /**
     * Index of the highlighted row, 0 at start, so the first item is highlighted until another is
     * tapped.
     */
    private var positions: Int = 0

    class ViewHolder : RecyclerView.ViewHolder {

        var view: View
        var title: TextView

        constructor(view: View) : super(view) {
            // view is the clickable container v_moments_select, and clicks are taken there rather
            // than on the title.
            this.view = view.findViewById<View>(R.id.v_moments_select) as View
            title = view.findViewById<View>(R.id.tv_moments_select) as TextView
        }
    }

    fun setOnItemClickListener(listener: OnRecyclerViewItemClickListener) {
        mOnItemClickListener = listener
    }

    interface OnRecyclerViewItemClickListener {

        /**
         * i is the adapter position captured when the row was bound.
         */
        fun onClick(view: View, i: Int)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // 给ViewHolder设置布局文件
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_moments_select, parent, false)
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

        holder.title.setText(data!!.title)

        // Both branches use size 14f; only the colour differs, #111111 for the selected row and
        // #999999 for the others.
        if (positions == position) {
            holder.title.setTextColor(Color.parseColor("#111111"))
            holder.title.setTextSize(14f)
        } else {
            holder.title.setTextColor(Color.parseColor("#999999"))
            holder.title.setTextSize(14f)

        }

        holder.view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The listener runs before positions is updated, so during the callback the
                // previous selection is still stored.
                mOnItemClickListener?.onClick(holder.view, position)
                positions = position
                // A full rebind repaints every visible row; for example, tapping row 2 while row 0
                // is selected recolours both.
                notifyDataSetChanged()
            }
        })

    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        val layoutManager = recyclerView.layoutManager
        if (layoutManager is GridLayoutManager) {
            // Span size 1 for every position means a grid with spanCount n places n titles per
            // row; another layout manager type is left unchanged.
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    return 1
                }
            }
        }
    }
}
