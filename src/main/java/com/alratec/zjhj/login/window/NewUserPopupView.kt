/*
 * Shows a centred new-user red-packet popup and records a show event in onCreate. The reward
 * callback runs either when the image is tapped or when a scheduled task fires. A tap cancels that
 * task through ScheduledThreadPoolUtil before dismissing.
 */
package com.alratec.zjhj.login.window

import android.content.Context
import android.widget.ImageView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.show_new_red
import com.alratec.zjhj.util.KotlinThread
import com.alratec.zjhj.util.ScheduledThreadPoolUtil

class NewUserPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.login_window_new_user
    }

    override fun onCreate() {
        super.onCreate()
        TDTracker.trackerEvent(show_new_red("展示新人红包"))
        findViewById<ImageView>(R.id.ivGet).setOnClickListener {
            iNewUserCallBack?.getNewUserReward()
            // Stops the pending auto-claim so the reward callback is not invoked a second time
            // after a tap.
            ScheduledThreadPoolUtil.shutdownNowNewUserTask()
            dismiss()
        }
        // Auto-claim the reward after a delay and close the popup on the UI thread
        ScheduledThreadPoolUtil.newUserScheduleTask({
            // The callback is called directly on whatever thread runs the task, while dismiss is
            // handed to KotlinThread.uiThread.
            iNewUserCallBack?.getNewUserReward()
            KotlinThread.uiThread {
                dismiss()
            }
        },3)
    }


    /**
     * If null, both the tap and the timer only close the popup.
     */
    var iNewUserCallBack: INewUserCallBack? = null

    interface INewUserCallBack {
        fun getNewUserReward()
    }
}
