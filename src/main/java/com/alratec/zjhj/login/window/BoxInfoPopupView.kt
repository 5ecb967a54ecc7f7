/*
 * Shows a centred treasure-chest reward popup with a claim button, a close button, a pulsing hand
 * image and an ad slot. Claiming calls the optional IBoxInfoCallBack, records a click event and
 * then dismisses. Closing only records an event and dismisses. The ad view is found in onCreate
 * and initialised again on each show.
 */
package com.alratec.zjhj.login.window

import android.content.Context
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.ImageView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.reward_window_click
import com.alratec.zjhj.util.view.ADInformationView

/**
 * 领宝箱奖励弹框
 */
class BoxInfoPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_treasure_chest_rewards
    }
    /**
     * Stays null until onCreate finds it in the layout.
     */
    var adInformationView: ADInformationView? = null

    override fun onCreate() {
        super.onCreate()
        val btnGet = findViewById<Button>(R.id.btnGet)
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val ivHand = findViewById<ImageView>(R.id.ivHand)
        adInformationView= findViewById(R.id.adInformationView)
        // The first show runs before this view exists, so its ad slot is initialised here.
        adInformationView?.init(activity,"204")
        // The callback runs before the tracking event and dismiss. With no callback set, claiming
        // only records the event and closes.
        btnGet.setOnClickListener {
            iBoxInfoCallBack?.getReward()
            TDTracker.trackerEvent(reward_window_click("宝箱奖励-立即领取"))
            dismiss()
        }
        ivClose.setOnClickListener {
            TDTracker.trackerEvent(reward_window_click("宝箱奖励-关闭"))
            dismiss()
        }

        // setAnimation only attaches the animation, so it plays from the view's next draw rather
        // than being started here.
        ivHand.setAnimation(AnimationUtils.loadAnimation(context, R.anim.heartbeat_anim))
        heartbeatAnim(btnGet)
    }

    /**
     * The ad view is initialised with slot "204" on every later show, before the popup is displayed.
     */
    override fun show(): BasePopupView {
        adInformationView?.init(activity,"204")
        return super.show()
    }

    private fun heartbeatAnim(view: View){
        view.setAnimation(AnimationUtils.loadAnimation(view.context, R.anim.heartbeat_small_anim))
    }


    /**
     * Must be set by the caller before the claim button is tapped for the reward logic to run.
     */
    var iBoxInfoCallBack: IBoxInfoCallBack? = null

    interface IBoxInfoCallBack {
        fun getReward()
    }

}
