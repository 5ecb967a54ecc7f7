/*
 * Gives ViewPager2 the four main-tab fragments, building a new fragment whenever the adapter asks
 * for a position.
 */
package com.alratec.zjhj.login.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.alratec.zjhj.short_play.ui.ShortPlayFragment
import com.alratec.zjhj.short_video.ui.ShortVideoFragment
import com.alratec.zjhj.task.ui.MakeMoneyFragment
import com.alratec.zjhj.withdrawal.ui.WithdrawalFragment

/** The main tabs: 0 dramas, 1 short video, 2 tasks, 3 withdrawal. */
class MyPagerAdapter(fm: FragmentManager, lifecycle: Lifecycle) : FragmentStateAdapter(fm, lifecycle) {
    /**
     * A count of 4 keeps positions at 0 to 3, so the else branch below only serves position 3.
     */
    override fun getItemCount() = 4

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> ShortPlayFragment()
        1 -> ShortVideoFragment()
        2 -> MakeMoneyFragment()
        else -> WithdrawalFragment()
    }
}
