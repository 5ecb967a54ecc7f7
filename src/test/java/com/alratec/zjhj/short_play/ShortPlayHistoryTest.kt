/*
 * Drives the watch-history screen under Robolectric against TestBackend. `watched` seeds the
 * signed-in user's history with entries stamped whole days back. The test then builds the history
 * activity and checks which day sections are visible and how many rows each list holds. It also
 * checks that tapping a row starts the detail activity with that drama's JSON and that the back
 * button finishes the screen. setUp starts the backend, signs in and initialises MediaInitHelper
 * before any history is seeded or any activity is built.
 */
package com.alratec.zjhj.short_play

import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.databinding.ActivityShortPlayHistoryBinding
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_play.ui.ShortPlayDetailActivity
import com.alratec.zjhj.short_play.ui.ShortPlayHistoryActivity
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortPlayHistoryTest {
    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        MediaInitHelper.init()
    }

    /**
     * Stores one history entry under the drama id, with its time in epoch seconds moved back by
     * whole days. 86400L keeps the product in Long, so daysAgo 3 subtracts 259200 seconds from
     * now.
     */
    private fun watched(id: Int, daysAgo: Int) {
        val time = System.currentTimeMillis() / 1000 - daysAgo * 86400L
        TestBackend.user().history[id] = JsonParser.parseString(
            """{"drama_id":$id,"title":"t$id","cover_image":"","total":65,"index":7,"time":$time}"""
        ).asJsonObject
    }

    @Test
    fun historyIsGroupedByDayHidesEmptyGroupsAndOpensTheDrama() {
        // One entry from today and one from three days back: the asserts below expect the first in
        // group 1, nothing in group 2 and the older one in group 3.
        watched(1001, 0)
        watched(1005, 3)
        val activity = Robolectric.buildActivity(ShortPlayHistoryActivity::class.java).setup().get()
        // The layout root is the first child of android.R.id.content, and findBinding returns the
        // data binding attached to it. The !! fails the test if that root has no binding.
        val binding = DataBindingUtil.findBinding<ActivityShortPlayHistoryBinding>(
            activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        )!!
        // The first list has an adapter only once the history has been loaded, so the visibility
        // checks wait for it.
        TestBackend.idle { binding.rvHistory1.adapter != null }
        assertEquals(View.VISIBLE, binding.group1.visibility)
        assertEquals(View.GONE, binding.group2.visibility)
        assertEquals(View.VISIBLE, binding.group3.visibility)
        assertEquals(1, binding.rvHistory1.adapter!!.itemCount)
        assertEquals(1, binding.rvHistory3.adapter!!.itemCount)

        // Tapping the only row of the third group must start the detail screen, with drama 1005
        // passed as a JSON string extra named drama.
        Screens.item(activity, binding.rvHistory3, 0).performClick()
        TestBackend.idle { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ShortPlayDetailActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("drama")!!.contains("\"id\":1005"))

        binding.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
