/*
 * Small view and text helpers: screen size from system metrics, visibility toggles, RecyclerView
 * set-up, money formatting and colour lookup. Each RecyclerView extension and the money formatter
 * have a plain twin for Java under its own JVM name.
 */
package com.alratec.zjhj.util

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alratec.zjhj.MyApp
import java.math.BigDecimal
import java.math.RoundingMode

/**
 * System resources need no context but report the whole display's metrics, not this app's window.
 */
fun getScreenWidth(): Int = Resources.getSystem().displayMetrics.widthPixels

fun getScreenHeight(): Int = Resources.getSystem().displayMetrics.heightPixels

fun View.setVisible(visible: Boolean) {
    // Hidden views use GONE, so they free their layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** 0 = visible, anything else = gone. */
fun View.setVisible(state: Int) {
    // INVISIBLE or any other non-zero code also maps to GONE.
    visibility = if (state == 0) View.VISIBLE else View.GONE
}

fun RecyclerView.setVerticalLinearRecyclerView(context: Context, adapter: RecyclerView.Adapter<*>) {
    layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    this.adapter = adapter
}

/**
 * Without this name, the plain function would get the same JVM signature as the extension, which
 * also takes the RecyclerView as its first parameter.
 */
@JvmName("setVerticalLinearRecyclerViewOf")
fun setVerticalLinearRecyclerView(rv: RecyclerView, context: Context, adapter: RecyclerView.Adapter<*>) =
    rv.setVerticalLinearRecyclerView(context, adapter)

/**
 * spanCount is the number of columns in the vertical grid.
 */
fun RecyclerView.setGridRecyclerView(context: Context, adapter: RecyclerView.Adapter<*>, spanCount: Int) {
    layoutManager = GridLayoutManager(context, spanCount)
    this.adapter = adapter
}

@JvmName("setGridRecyclerViewOf")
fun setGridRecyclerView(rv: RecyclerView, context: Context, adapter: RecyclerView.Adapter<*>, spanCount: Int) =
    rv.setGridRecyclerView(context, adapter, spanCount)

/** Money text with two decimals, cut (not rounded) so cash is never overstated: 1.2345 -> "1.23". */
fun Double.twoDecimalPlaces(): String = BigDecimal.valueOf(this).setScale(2, RoundingMode.DOWN).toPlainString()

/**
 * Java-facing twin, renamed for the same signature clash.
 */
@JvmName("twoDecimalPlacesOf")
fun twoDecimalPlaces(d: Double): String = d.twoDecimalPlaces()

fun TextView.setContentColor(@ColorRes color: Int) {
    setTextColor(ContextCompat.getColor(context, color))
}

/**
 * Resolves the colour through the application context, so it needs no view.
 */
fun getResourcesColor(@ColorRes id: Int): Int = ContextCompat.getColor(MyApp.sMyApp, id)
