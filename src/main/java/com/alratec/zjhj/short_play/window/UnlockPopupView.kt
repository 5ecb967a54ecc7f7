/*
 * Shows a centered dialog offering to unlock an episode of a drama. The unlock button reports the
 * drama's id, total and title to TDTracker. The close icon tracks a close event and shows an
 * interstitial ad. Both buttons notify iUnlockCallBack first and then dismiss the dialog.
 */
package com.alratec.zjhj.short_play.window

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.sdk.dp.DPDrama
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.InterstitialAd
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.click_unlock
import com.alratec.zjhj.escalation.bean.reward_window_click
import com.alratec.zjhj.util.view.ADInformationView

class UnlockPopupView(
    var title: String,
    context: Context,
    var drama: DPDrama
) : CenterPopupView(context) {
    private var tvTitle: TextView? = null
    /**
     * Optional; when it is unset, both buttons still track their events and dismiss, but nothing
     * else reacts.
     */
    var iUnlockCallBack: IUnlockCallBack? = null

    override fun onCreate() {
        super.onCreate()
        val btnUnlock:Button = findViewById(R.id.btnUnlock)
        val ivCancel:ImageView = findViewById(R.id.ivCancel)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle?.text = title

        // The callback runs before tracking and dismiss, so a listener still sees the popup on
        // screen.
        btnUnlock.setOnClickListener {
            iUnlockCallBack?.unlock()
            val id = drama.id.toString()
            val total = drama.total
            val name = drama.title
            TDTracker.trackerEvent(click_unlock(id,total,name))
            TDTracker.trackerEvent(reward_window_click("解锁剧集-解锁并领奖"))
            dismiss()
        }
        ivCancel.setOnClickListener {
            iUnlockCallBack?.dismissPopupView()
            TDTracker.trackerEvent(reward_window_click("解锁剧集-关闭"))
            // Casts context to Activity, so the popup must be created from an Activity.
            InterstitialAd.showInterstitial303Ad(context as Activity)
            dismiss()
        }
        setGoldInfo()
        findViewById<ADInformationView>(R.id.adInformationView).init(activity,"201")

    }

    override fun show(): BasePopupView {
        setGoldInfo()
        return super.show()
    }

    private fun setGoldInfo() {
    }



    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_advertisement
    }

    /**
     * Implemented by the host: unlock runs when the user chooses to unlock, and dismissPopupView
     * runs when the user closes the dialog without unlocking.
     */
    interface IUnlockCallBack{
        fun unlock()
        fun dismissPopupView()
    }
}
