/*
 * Drives the view tree of a Robolectric activity without a real screen, laying it out at 1080x1920
 * and searching TextViews by their text.
 */
package com.alratec.zjhj.short_play

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** View lookups for the screen tests: lays the window out and finds shown views by text. */
object Screens {
    fun layout(activity: Activity) {
        val decor = activity.window.decorView
        // Repeated so that layout requested during one pass is carried out by the next.
        repeat(3) {
            decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            decor.layout(0, 0, 1080, 1920)
        }
    }

    fun textViews(view: View): List<TextView> = when (view) {
        is TextView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { textViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun find(activity: Activity, text: String): TextView? =
        textViews(activity.window.decorView).lastOrNull { it.text.toString() == text && it.isShown }

    fun item(activity: Activity, rv: RecyclerView, position: Int): View {
        layout(activity)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
