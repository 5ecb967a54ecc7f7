package com.alratec.util

import android.view.View
import com.alratec.zjhj.R

/** Pads a view's top by the status-bar height plus extra dp; the first padding is kept, so repeated calls don't add up. */
object NotificationStatusBar {
    fun setStatusBarHeight(view: View, extra: Int = 0) {
        val res = view.resources
        // The first call stores the untouched top padding in a view tag, so calling again starts
        // from it and does not stack heights.
        val base = view.getTag(R.id.status_bar_padding) as Int? ?: view.paddingTop.also { view.setTag(R.id.status_bar_padding, it) }
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        // The height is 0 when the platform has no such dimen.
        val bar = if (id > 0) res.getDimensionPixelSize(id) else 0
        // extra is in dp and truncated: 8 at density 2.75 adds 22 px.
        val top = base + bar + (extra * res.displayMetrics.density).toInt()
        view.setPadding(view.paddingLeft, top, view.paddingRight, view.paddingBottom)
    }
}
