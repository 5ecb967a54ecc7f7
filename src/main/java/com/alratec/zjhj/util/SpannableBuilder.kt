/*
 * Builds styled text piece by piece. Each append adds text and gives it its own absolute pixel
 * size and colour, so one CharSequence can mix several styles. build hands back the builder
 * itself.
 */
package com.alratec.zjhj.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/** Joins pieces of text, each with its own size and colour resource. */
class SpannableBuilder private constructor(private val context: Context) {
    private val builder = SpannableStringBuilder()

    companion object {
        @JvmStatic
        fun create(context: Context) = SpannableBuilder(context)
    }

    fun append(text: String, @DimenRes size: Int, @ColorRes color: Int): SpannableBuilder {
        // start and end cover only the new text, e.g. with "abc" already held, appending "12"
        // styles 3 to 5. EXCLUSIVE_EXCLUSIVE keeps later appends from taking on this style.
        val start = builder.length
        builder.append(text)
        val end = builder.length
        builder.setSpan(AbsoluteSizeSpan(context.resources.getDimensionPixelSize(size)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        builder.setSpan(ForegroundColorSpan(ContextCompat.getColor(context, color)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return this
    }

    /**
     * Returns the live builder, not a copy, so later appends also change text already handed out.
     */
    fun build(): CharSequence = builder
}
