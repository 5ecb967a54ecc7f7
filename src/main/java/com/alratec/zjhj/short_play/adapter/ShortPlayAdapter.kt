/*
 * Shows catalog dramas in a grid list, reusing the history row layout and its view holder; each
 * row shows the title and the episode count, and a tap passes the drama to onItemClick.
 */
package com.alratec.zjhj.short_play.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alratec.zjhj.R
import com.alratec.zjhj.util.base.BaseRecyclerViewAdapter
import com.bytedance.sdk.dp.DPDrama

/** The drama catalog of tab 0 (same item layout as the watch history). */
class ShortPlayAdapter(context: Context) : BaseRecyclerViewAdapter<DPDrama, VideoHistoryAdapter.ViewHolder>(context) {
    /**
     * Null until a screen sets it; taps then do nothing.
     */
    var onItemClick: ((DPDrama) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        VideoHistoryAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.short_play_item_history, parent, false))

    override fun onBindViewHolder(holder: VideoHistoryAdapter.ViewHolder, position: Int) {
        val drama = dataList[position]
        holder.tvTitle.text = drama.title
        holder.tvDesc.text = "共${drama.total}集"
        holder.itemView.setOnClickListener { onItemClick?.invoke(drama) }
    }
}
