/*
 * Checks three utilities. RxTimer.intervalTotal should count down on a TestScheduler and stop its
 * old run when restarted. SpannableBuilder should style each appended piece only over its own
 * range, and twoDecimalPlaces should cut to two decimals. advance moves the virtual clock and then
 * drains the main looper, so callbacks posted there have run before the asserts.
 */
package com.alratec.zjhj.util

import android.os.Looper
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import org.robolectric.RuntimeEnvironment
import com.alratec.zjhj.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class UtilRulesTest {
    /**
     * Virtual clock that the timer tests install as the computation scheduler; its time moves only
     * through advance.
     */
    private val clock = TestScheduler()

    @After
    fun tearDown() = RxJavaPlugins.reset()

    private fun advance(seconds: Long) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun rxTimerCountsDownToZeroThenCompletes() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val ticks = mutableListOf<Long>()
        var done = 0
        // Period 1000 ms and total 3: ticks are expected to be 3, 2, 1 and 0, one second apart,
        // with one completion after 0.
        RxTimer().intervalTotal(1000, 3, { ticks += it }, { done++ })
        // advance(0) is enough for the first tick, so the countdown emits its total at once rather
        // than after one period.
        advance(0)
        assertEquals(listOf(3L), ticks)
        // At 2 seconds the ticks are 3, 2 and 1 and completion has not fired; the third second
        // brings 0 and the single completion.
        advance(2)
        assertEquals(0, done)
        advance(1)
        assertEquals(listOf(3L, 2L, 1L, 0L), ticks)
        assertEquals(1, done)
    }

    @Test
    fun rxTimerRestartDropsTheRunningCountdown() {
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        val timer = RxTimer()
        val first = mutableListOf<Long>()
        var firstDone = false
        // After one second on the same timer, the second start must stop this run at 45, 44 with
        // no completion, while the new run gives 2, 1, 0.
        timer.intervalTotal(1000, 45, { first += it }, { firstDone = true })
        advance(1)
        val ticks = mutableListOf<Long>()
        timer.intervalTotal(1000, 2, { ticks += it }, {})
        advance(60)
        assertEquals(listOf(45L, 44L), first)
        assertEquals(false, firstDone)
        assertEquals(listOf(2L, 1L, 0L), ticks)
    }

    @Test
    fun spannableBuilderStylesEachPieceOnly() {
        val context = RuntimeEnvironment.getApplication()
        val text = SpannableBuilder.create(context)
            .append("离提现", R.dimen.dimen13, R.color.color_333)
            .append("0.3", R.dimen.dimen13, R.color.color_291c)
            .build() as Spanned
        assertEquals("离提现0.3", text.toString())
        val colours = text.getSpans(0, text.length, ForegroundColorSpan::class.java)
        assertEquals(2, colours.size)
        // The first piece has three characters, so the second piece's colour span starts at index
        // 3 and ends at the text's end.
        val red = colours.single { text.getSpanStart(it) == 3 }
        assertEquals(ContextCompat.getColor(context, R.color.color_291c), red.foregroundColor)
        assertEquals(text.length, text.getSpanEnd(red))
        val size = text.getSpans(0, 3, AbsoluteSizeSpan::class.java).single()
        assertEquals(context.resources.getDimensionPixelSize(R.dimen.dimen13), size.size)
        // The size span of the first piece must end at 3, so it does not reach into the second
        // piece.
        assertEquals(3, text.getSpanEnd(size))
    }

    @Test
    fun twoDecimalPlacesCutsWithoutBinaryError() {
        // 1.2399 gives 1.23, so digits past the second are cut rather than rounded. 0.29 must stay
        // 0.29 despite its inexact binary form, and 0.3 is padded to 0.30.
        assertEquals("1.23", (12399 / 10000.0).twoDecimalPlaces())
        assertEquals("0.29", twoDecimalPlaces(0.29))
        assertEquals("0.30", twoDecimalPlaces(3000 / 10000.0))
    }
}
