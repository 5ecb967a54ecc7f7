/*
 * Shows a centred reward popup that displays the coins from a GoldBaseResponse.ShowGoldBean and a
 * coloured hint about how far the user is from withdrawal. show records a show event tagged with
 * typeName and rewrites the texts from bean. onCreate writes the same texts once the views exist.
 * Confirming calls the optional IGetBoxRewardCallBack and then dismisses; cancelling only
 * dismisses.
 */
package com.alratec.zjhj.login.window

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

/**
 * bean is a var, so replacing it before a later show changes what is displayed.
 */
class GetBoxRewardPopupView(var bean: GoldBaseResponse.ShowGoldBean, context: Context,var typeName:String) :
    CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_reward
    }
    /**
     * These stay null until onCreate, so a setGoldInfo call from the first show changes nothing
     * until onCreate fills the views.
     */
    private var tvGold: TextView? = null
    private var tvNeedGoldTips: TextView? = null
    override fun onCreate() {
        super.onCreate()
        val btnDetermine = findViewById<Button>(R.id.btn_determine)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        val tvMoneyHighest = findViewById<TextView>(R.id.tv_money_highest)
        tvGold = findViewById(R.id.tvGold)
        tvNeedGoldTips = findViewById(R.id.tv_content)
        // The callback fires before dismiss; the cancel text below dismisses without calling it.
        btnDetermine.setOnClickListener {
            iGetBoxRewardCallBack?.getBoxReward()
            dismiss()
        }
        tvMoneyHighest.setVisible(true)
        btnDetermine.text = "开心收下"
        tvGold?.text = bean.golden.toString()
        tvCancel.setVisible(true)
        tvCancel.setOnClickListener {
            dismiss()
        }

        setGoldInfo()


    }

    /**
     * This runs on every show, so the event is recorded each time and the texts follow the current
     * bean.
     */
    override fun show(): BasePopupView {
       setGoldInfo()
        TDTracker.trackerEvent(reward_window_show(typeName))
        return super.show()
    }

    private fun setGoldInfo() {

        tvGold?.text = bean.golden.toString()

        // All five pieces share one size, and the two numbers use a different colour. For example,
        // amount 5 and limit_golden 200 give "离提现5元，仅差200个金币".
        val spannable = SpannableBuilder.create(context)
            .append(
                "离提现",
                R.dimen.dimen13,
                R.color.color_333)
            .append(
                bean.amount.toString(),
                R.dimen.dimen13,
                R.color.color_291c)
            .append(
                "元，仅差",
                R.dimen.dimen13,
                R.color.color_333)
            .append(bean.limit_golden.toString(),
                R.dimen.dimen13,
                R.color.color_291c)
            .append(
                "个金币",
                R.dimen.dimen13,
                R.color.color_333)
            .build()
        tvNeedGoldTips?.text = spannable
    }

    var iGetBoxRewardCallBack: IGetBoxRewardCallBack? = null

    interface IGetBoxRewardCallBack {
        fun getBoxReward()
    }
}
