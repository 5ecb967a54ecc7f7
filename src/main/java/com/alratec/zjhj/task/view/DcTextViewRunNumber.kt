/*
 * Parses the text as a decimal and, over one second, writes growing fractions of it truncated to
 * the same decimals. Non-numeric text leaves the view unchanged.
 */
package com.alratec.zjhj.task.view

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.math.BigDecimal
import java.math.RoundingMode

/** startRun() rolls the shown number from 0 up to the number in its text, keeping its decimals. */
class DcTextViewRunNumber @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    fun startRun() {
        val target = text.toString().toBigDecimalOrNull() ?: return
        val scale = target.scale().coerceAtLeast(0)
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = 1000
            addUpdateListener {
                // Example: target 12.50 at fraction 0.5 shows 6.25. The last frame sets the exact
                // target, so truncation cannot leave it at 12.49.
                val v = if (it.animatedFraction >= 1f) target
                else target.multiply(BigDecimal(it.animatedFraction.toDouble())).setScale(scale, RoundingMode.DOWN)
                text = v.toPlainString()
            }
            start()
        }
    }
}
