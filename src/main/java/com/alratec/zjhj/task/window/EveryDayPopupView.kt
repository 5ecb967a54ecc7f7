/*
 * Center popup for the daily Alipay withdrawal. Tapping clGet calls iCallBack.getReward(), tracks
 * a click and dismisses, while the cancel icon only dismisses. Each show() call logs a show event
 * before the popup opens.
 */
package com.alratec.zjhj.task.window

import android.content.Context
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.window_click
import com.alratec.zjhj.escalation.bean.window_show

/**
 * 支付宝每日提现弹窗
 */
class EveryDayPopupView(mContext: Context) : CenterPopupView(mContext) {

    private var tvNeedGoldTips: TextView? = null
    private var tvGold: TextView? = null

    /**
     * Assigned by whoever shows the popup; if it stays null, the reward tap only tracks the click
     * and dismisses.
     */
    var iCallBack: IEveryDayCallBack? = null
    override fun onCreate() {
        super.onCreate()
        val clGet = findViewById<ConstraintLayout>(R.id.clGet)
        val ivCancel = findViewById<ImageView>(R.id.ivCancel)
        tvGold = findViewById(R.id.tvGold)
        tvNeedGoldTips = findViewById(R.id.tv_content)


        // The callback runs before the click is tracked and the popup closed, so a throw in
        // getReward skips both.
        clGet.setOnClickListener {
            iCallBack?.getReward()
            TDTracker.trackerEvent(window_click("支付宝每日提现弹窗"))
            dismiss()
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun show(): BasePopupView {
        TDTracker.trackerEvent(window_show("支付宝每日提现弹窗"))
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.task_window_every_day
    }


    interface IEveryDayCallBack {
        fun getReward()
    }


}
