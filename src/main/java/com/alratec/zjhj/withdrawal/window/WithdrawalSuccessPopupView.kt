/*
 * Shows a centered withdrawal-success popup. Its confirm button first shows an interstitial ad and
 * then dismisses the popup.
 */
package com.alratec.zjhj.withdrawal.window

import android.app.Activity
import android.content.Context
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.InterstitialAd

class WithdrawalSuccessPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.withdrawal_window_withdrawal_success
    }

    override fun onCreate() {
        super.onCreate()
        val tv_sure = findViewById<TextView>(R.id.tvSure)
        tv_sure.setOnClickListener {
            // The cast needs the popup to be built with an Activity context; with any other
            // Context the tap throws ClassCastException.
            InterstitialAd.showInterstitial305Ad(context as Activity)
            dismiss()
        }
    }
}
