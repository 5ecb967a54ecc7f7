/*
 * Shows a centred new-user red-packet popup. It records a show event and initialises an ad slot
 * with "203" each time onCreate runs. Both the text button and the close image post
 * PageSwitchEvent(3) on the event bus before dismissing, so either way out triggers the same page
 * switch for any subscriber.
 */
package com.alratec.zjhj.login.window

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.show_new_red
import com.alratec.zjhj.login.event.PageSwitchEvent
import com.alratec.zjhj.util.EveBusUtil
import com.alratec.zjhj.util.view.ADInformationView

class NewUserWithdrawalPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.login_window_new_user_withdrawal
    }

    override fun onCreate() {
        super.onCreate()
        TDTracker.trackerEvent(show_new_red("获得新人红包"))
        findViewById<TextView>(R.id.cancle_account_cancle).setOnClickListener {
            EveBusUtil.eventBusPost(PageSwitchEvent(3))
            dismiss()
        }
        findViewById<ImageView>(R.id.ivCancel).setOnClickListener {
            EveBusUtil.eventBusPost(PageSwitchEvent(3))
            dismiss()
        }
        // The result is used without a null check, so the layout must contain adInformationView.
        findViewById<ADInformationView>(R.id.adInformationView).init(activity,"203")
    }
}
