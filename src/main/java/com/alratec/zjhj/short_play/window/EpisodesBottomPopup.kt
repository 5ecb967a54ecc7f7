/*
 * Shows a bottom sheet that pages through a drama's episode groups, one EpisodesFragment per entry
 * of mEpisodesMap, titled from mEpisodesScopeList. onCreate binds the views, builds the fragments,
 * then attaches the adapter to the ViewPager before handing the pager to the tab strip, which
 * reads its tabs from that adapter.
 */
package com.alratec.zjhj.short_play.window

import android.content.Context
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.SlidingTabLayout
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.alratec.zjhj.R
import com.alratec.zjhj.short_play.adapter.EpisodesPagerAdapter
import com.alratec.zjhj.short_play.bean.EpisodesBean
import com.alratec.zjhj.short_play.ui.EpisodesFragment

class EpisodesBottomPopup(
    context: Context,
    var mEpisodesMap:HashMap<Int, MutableList<EpisodesBean>>,
    var mEpisodesScopeList:MutableList<String>,
    var mTotal:Int,
) : BottomPopupView(context) {

    private var mFragments: MutableList<Fragment> = mutableListOf()
    private lateinit var tvShortPlayName: TextView
    private lateinit var tvShortPlayNum: TextView
    private lateinit var tabEpisodes: SlidingTabLayout
    private lateinit var vpEpisodes: ViewPager
    override fun onCreate() {
        super.onCreate()
        // Cleared first so a repeated onCreate does not add a second set of pages.
        mFragments.clear()
        tvShortPlayName = findViewById(R.id.tvShortPlayName)
        tvShortPlayNum = findViewById(R.id.tvShortPlayNum)
        tabEpisodes = findViewById(R.id.tabEpisodes)
        vpEpisodes = findViewById(R.id.vpEpisodes)
        // Pages follow HashMap iteration order, while titles are matched by position in
        // mEpisodesScopeList, so both must list the groups in the same order.
        for ((key, value) in mEpisodesMap) {
            mFragments.add(EpisodesFragment(key,value))
        }

        // The popup must be built with a FragmentActivity context, or this cast throws
        // ClassCastException.
        val episodesPagerAdapter =
            EpisodesPagerAdapter((context as FragmentActivity).supportFragmentManager, mFragments,mEpisodesScopeList)
        tvShortPlayNum.setText("${mTotal}集全")
        // Keeps every page loaded; with one or zero fragments this gives 0 or -1, which ViewPager
        // raises to 1.
        vpEpisodes.offscreenPageLimit = mFragments.size - 1
        vpEpisodes.adapter = episodesPagerAdapter
        tabEpisodes.setViewPager(vpEpisodes)

    }

    override fun onShow() {
        super.onShow()
    }

    override fun onDismiss() {
        super.onDismiss()
    }

    /**
     * Caps the sheet at 65% of screen height, e.g. 2000 px gives 1300.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getScreenHeight(context) * .65f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.short_play_window_episodes
    }
}
