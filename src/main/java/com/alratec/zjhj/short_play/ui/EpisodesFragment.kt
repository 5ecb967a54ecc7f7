/*
 * The fragment stays registered on the event bus from onCreate to onDestroy, so it hears playback
 * and unlock events even while its page is off screen. Playback events move the selection, and
 * unlock events flip lock flags in the list it was given. Taps post the picked episode back on the
 * bus and change nothing locally.
 */
package com.alratec.zjhj.short_play.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alratec.zjhj.R
import com.alratec.zjhj.short_play.bean.EpisodesBean
import com.alratec.zjhj.short_play.event.PlayPositionEvent
import com.alratec.zjhj.short_play.event.ShortPlayEpisodesSwitchEvent
import com.alratec.zjhj.short_play.event.UnlockEvent
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.setVisible
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/** Grid of one episode group: locked ones marked, the playing one selected; a tap switches to it. */
class EpisodesFragment(val groupKey: Int, private val episodes: MutableList<EpisodesBean>) : Fragment() {
    /**
     * Set only by PlayPositionEvent; it stays 0 until the first one arrives.
     */
    private var mPlayPosition = 0
    private val mAdapter = EpisodesAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EveBusUtil.eventBusRegister(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        RecyclerView(inflater.context).apply {
            layoutManager = GridLayoutManager(context, 6)
            adapter = mAdapter
        }

    override fun onDestroy() {
        EveBusUtil.eventBusUnRegister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPlayPositionEvent(event: PlayPositionEvent) {
        mPlayPosition = event.position
        // Redraws the whole grid, because both the old and the new selected cell change.
        mAdapter.notifyDataSetChanged()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnlockEvent(event: UnlockEvent) {
        // Example: unlockIndex 12 unlocks every cell with index 1 to 12. Flags only go from locked
        // to unlocked here, and the beans are changed in place, so other holders of them see the
        // new state.
        episodes.forEach { if (it.index <= event.unlockIndex) it.unLock = true }
        mAdapter.notifyDataSetChanged()
    }

    private inner class EpisodesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.short_play_item_episodes, parent, false)
        ) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = episodes[position]
            holder.itemView.findViewById<TextView>(R.id.tvEpisodes).text = "${bean.index}"
            holder.itemView.findViewById<TextView>(R.id.tvLock).setVisible(!bean.unLock)
            holder.itemView.isSelected = bean.index == mPlayPosition
            // Posts the cell's episode index, not its grid position, so cells of later groups
            // still name their real episode.
            holder.itemView.setOnClickListener { EveBusUtil.eventBusPost(ShortPlayEpisodesSwitchEvent(bean.index)) }
        }

        override fun getItemCount() = episodes.size
    }
}
