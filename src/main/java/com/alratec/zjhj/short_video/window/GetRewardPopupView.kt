/*
 * Shows a centered reward popup with the gold count from bean and a styled line made from the
 * bean's amount and limit_golden. The confirm button calls the callback and then dismisses. Cancel
 * only dismisses. show() logs reward_window_show with typeName before displaying. setGoldInfo runs
 * from both show() and onCreate() because the text views are only looked up in onCreate.
 */
package com.alratec.zjhj.short_video.window

import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.reward_window_show
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.util.SpannableBuilder
import com.alratec.zjhj.util.setVisible

class GetRewardPopupView(var bean: GoldBaseResponse.ShowGoldBean, context: Context, var typeName: String) :
    CenterPopupView(context) {

    private var tvNeedGoldTips: TextView? = null
    private var tvGold: TextView? = null
    /**
     * Optional; when it is null, confirm only dismisses the popup.
     */
    var iGetRewardCallBack: IGetRewardCallBack? = null
    override fun onCreate() {
        super.onCreate()
        val btnGet = findViewById<Button>(R.id.btn_determine)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvHighest = findViewById<TextView>(R.id.tv_money_highest)
        tvGold = findViewById<TextView>(R.id.tvGold)
        tvNeedGoldTips = findViewById<TextView>(R.id.tv_content)
        btnGet.setOnClickListener {
            iGetRewardCallBack?.getReward()
            dismiss()
        }
        tvHighest.setVisible(true)
        tvGold?.text = "${bean.getGolden()}"
        btnGet.text = "开心收下"
        tvCancel.setVisible(true)
        tvCancel.setOnClickListener {
            dismiss()
        }
        setGoldInfo()
    }

    override fun show(): BasePopupView {
        TDTracker.trackerEvent(reward_window_show(typeName))
        // If show() comes before onCreate, tvGold and tvNeedGoldTips are still null, the ?. calls
        // do nothing, and the onCreate call fills them.
        setGoldInfo()
        return super.show()
    }

    private fun setGoldInfo() {
        tvGold?.text = "${bean.getGolden()}"
        // Builds one spannable from five parts at the same size. The two values use color_291c and
        // the literals use color_333. For example, amount 0.3 and limit 500 read 离提现0.3元，仅差500个金币.
        val sb = SpannableBuilder.create(context)
        val content = sb.append("离提现", R.dimen.dimen13, R.color.color_333)
            .append("${bean.getAmount()}", R.dimen.dimen13, R.color.color_291c)
            .append("元，仅差", R.dimen.dimen13, R.color.color_333)
            .append("${bean.getLimit_golden()}", R.dimen.dimen13, R.color.color_291c)
            .append("个金币", R.dimen.dimen13, R.color.color_333)
            .build()
        tvNeedGoldTips?.text = content
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_reward
    }

    interface IGetRewardCallBack {
        fun getReward()
    }
}
