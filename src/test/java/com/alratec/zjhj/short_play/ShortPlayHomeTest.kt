/*
 * Checks the short-play catalogue inside MainActivity. The first load shows 21 items and a more
 * button, and one tap on more fills the list to 30 and hides the button. A tap on item 22 starts
 * the detail activity with that drama's JSON, and the history button starts the history activity.
 * setUp sets the user's newUserClaimed flag before MainActivity is built.
 */
package com.alratec.zjhj.short_play

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.alratec.zjhj.R
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.login.ui.MainActivity
import com.alratec.zjhj.short_play.ui.ShortPlayDetailActivity
import com.alratec.zjhj.short_play.ui.ShortPlayHistoryActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ShortPlayHomeTest {
    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
        TestBackend.user().newUserClaimed = true
    }

    @Test
    fun catalogComesInPagesOf21AndATapOpensTheDrama() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.layout(activity)
        val rv = activity.findViewById<RecyclerView>(R.id.rvShortPlay)
        TestBackend.idle { rv.adapter?.itemCount == 21 }
        assertEquals(21, rv.adapter!!.itemCount)
        val more = activity.findViewById<View>(R.id.tvMore)
        assertEquals(View.VISIBLE, more.visibility)

        more.performClick()
        // After the second page the total is 30, and the list is then expected to be complete,
        // which is why more must be gone.
        TestBackend.idle { rv.adapter!!.itemCount > 21 }
        assertEquals(30, rv.adapter!!.itemCount)
        assertEquals(View.GONE, more.visibility)

        // Index 22 lies in the appended second page, so this shows that loaded-later items open
        // their own drama; the drama extra must carry the expected title.
        Screens.item(activity, rv, 22).performClick()
        TestBackend.idle { shadowOf(activity).peekNextStartedActivity() != null }
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(ShortPlayDetailActivity::class.java.name, intent.component!!.className)
        assertTrue(intent.getStringExtra("drama")!!.contains("彩虹便利店"))

        // The history button's start is read straight away, with no wait, so it is expected to
        // happen synchronously on the click.
        activity.findViewById<View>(R.id.tvHistory).performClick()
        assertEquals(ShortPlayHistoryActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
