/*
 * Center popup that shows a withdrawal amount with a running-number effect and reports show and
 * click events to TDTracker. Tapping clGet calls iCallBack.withdrawal() and then dismisses, while
 * the cancel icon only dismisses.
 */
package com.alratec.zjhj.task.window

import android.content.Context
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.window_click
import com.alratec.zjhj.escalation.bean.window_show
import com.alratec.zjhj.task.view.DcTextViewRunNumber

/**
 * 支付宝提现弹窗
 */
class AlipayWithdrawalPopupView(
    var amount: String,
    mContext: Context
) : CenterPopupView(mContext) {

    private var tvMoney: DcTextViewRunNumber? =null

    /**
     * Set by the caller; when it is null, a clGet tap still tracks the click and closes the popup.
     */
    var iCallBack: IAlipayWithdrawalCallBack? = null
    override fun onCreate() {
        super.onCreate()
        val clGet = findViewById<ConstraintLayout>(R.id.clGet)
        val ivCancel = findViewById<ImageView>(R.id.ivCancel)
        tvMoney = findViewById(R.id.tvMoney)


        // amount is read here in onCreate, so it must be set before this runs for the value to
        // appear.
        tvMoney?.setText(amount)
        tvMoney?.startRun()


        clGet.setOnClickListener {
            iCallBack?.withdrawal()
            TDTracker.trackerEvent(window_click("支付宝提现弹窗"))
            dismiss()
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
    }


    /**
     * The event is tracked before super.show(), so every call logs a show event.
     */
    override fun show(): BasePopupView {
        TDTracker.trackerEvent(window_show("支付宝提现弹窗"))
        return super.show()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.task_window_alipay
    }


    interface IAlipayWithdrawalCallBack {
        fun withdrawal()
    }
}
