/*
 * Binds watch-history entries into rows that show the title and how far the viewer got out of the
 * total. A tap forwards the drama id to the registered callback, which opens the drama screen by
 * its method's contract. The nested view holder is also used by the catalog adapter.
 */
package com.alratec.zjhj.short_play.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alratec.zjhj.R
import com.alratec.zjhj.short_play.api.bean.ShortPlayHistoryResponse
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter

/** Watched dramas of one day group; a tap hands the drama id to the callback. */
class VideoHistoryAdapter(context: Context) :
    BaseRecyclerViewAdapter<ShortPlayHistoryResponse.HistoryBean, VideoHistoryAdapter.ViewHolder>(context) {
    /**
     * Null until set; taps are then ignored.
     */
    private var iVideoHistoryCallBack: IVideoHistoryCallBack? = null

    fun setIVideoHistoryCallBack(callBack: IVideoHistoryCallBack) {
        iVideoHistoryCallBack = callBack
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.short_play_item_history, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean = dataList[position]
        holder.tvTitle.text = bean.title
        // Reads as "watched up to episode index · total episodes", so index 3 and total 30 show
        // episode 3 of 30.
        holder.tvDesc.text = "看到第${bean.index}集 · 共${bean.total}集"
        holder.itemView.setOnClickListener { iVideoHistoryCallBack?.startShortPlayDetailActivity(bean.drama_id) }
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvDesc: TextView = view.findViewById(R.id.tvDesc)
    }

    interface IVideoHistoryCallBack {
        fun startShortPlayDetailActivity(id: Int)
    }
}
