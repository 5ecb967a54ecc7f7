/*
 * Hosts one native ad. init maps a slot to a placement, registers this view with the ad SDK as its
 * container and shows the ad; detaching removes it.
 */
package com.alratec.zjhj.util.view

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.alratec.zjhj.ad.location.placementOf
import com.sdk.jumeng.topon.ADPayUtils

/** A native ad slot ("201"–"205") inside a popup; the ad renders into this view. */
class ADInformationView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var placementId: String? = null

    fun init(activity: Activity?, slot: String) {
        // An unknown slot returns before anything is stored.
        val id = placementOf(slot) ?: return
        placementId = id
        // add registers this view before show draws into it. "2" is the code that JMConstant
        // counts as native.
        ADPayUtils.getInstance().add(activity ?: return, id, "2", this, null)
        ADPayUtils.getInstance().show(id)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Uses the placement stored by init; a view never initialised removes nothing.
        placementId?.let { ADPayUtils.getInstance().removeViewFromRootView(it) }
    }
}
