/*
 * Shows a centered reward popup whose content comes from showGoldBean and typeName, which the
 * caller sets before show(). Confirm calls getReward and logs "$typeName-全都要". Cancel calls
 * getDirectReward, logs "$typeName-不要了", dismisses, and then shows an interstitial ad for three
 * known type names. setGoldInfo refreshes the figures and picks the ad slot id, title and button
 * text by typeName. It runs in both show() and onCreate, since views are null until onCreate.
 */
package com.alratec.zjhj.short_video.window

import android.app.Activity
import android.content.Context
import android.widget.Button
import android.widget.TextView
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.ad.location.InterstitialAd
import com.alratec.zjhj.escalation.TDTracker
import com.alratec.zjhj.escalation.bean.reward_window_click
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.util.SpannableBuilder
import com.alratec.zjhj.util.view.ADInformationView

class ShowGoldPopupView(context: Context) :
    CenterPopupView(context) {

    /**
     * If this is still null, the string templates below print the text "null".
     */
    var showGoldBean: GoldBaseResponse.ShowGoldBean? = null
    private var tvNeedGoldTips: TextView? = null
    private var tvTitle: TextView? = null
    private var tvGold: TextView? = null
    private var btnGet: Button? = null
    private var adInformationView : ADInformationView? = null
    var iShowGoldCallBack: IShowGoldCallBack? = null
    /**
     * The empty default matches no branch in either when, so no ad slot is set up and no
     * interstitial follows cancel.
     */
    var typeName = ""
    override fun onCreate() {
        super.onCreate()
        btnGet = findViewById<Button>(R.id.btn_determine)
        val tvCancel = findViewById<TextView>(R.id.tvCancel)
        tvGold = findViewById<TextView>(R.id.tvGold)
        tvTitle = findViewById<TextView>(R.id.tv_title)
        tvNeedGoldTips = findViewById<TextView>(R.id.tv_content)
        adInformationView = findViewById<ADInformationView>(R.id.adInformationView)
        btnGet?.setOnClickListener {
            iShowGoldCallBack?.getReward()
            TDTracker.trackerEvent(reward_window_click("$typeName-全都要"))
            dismiss()
        }
        //不需要了
        tvCancel.setOnClickListener {
            iShowGoldCallBack?.getDirectReward()
            TDTracker.trackerEvent(reward_window_click("$typeName-不要了"))
            dismiss()
            // The interstitial is requested after dismiss() and uses the popup's context cast to
            // Activity. Any other typeName shows no ad.
            when(typeName){
                "转圈红包" -> InterstitialAd.showInterstitial304Ad(context as Activity)
                "钱袋" -> InterstitialAd.showInterstitial301Ad(context as Activity)
                "追剧红包" -> InterstitialAd.showInterstitial302Ad(context as Activity)
            }
        }
        setGoldInfo()
    }

    override fun show(): BasePopupView {
        setGoldInfo()
        return super.show()
    }

    private fun setGoldInfo() {
        tvGold?.text = "${showGoldBean?.getGolden()}"
        val sb = SpannableBuilder.create(context)
        val content = sb.append("离提现", R.dimen.dimen13, R.color.color_333)
            .append("${showGoldBean?.getAmount()}", R.dimen.dimen13, R.color.color_291c)
            .append("元，仅差", R.dimen.dimen13, R.color.color_333)
            .append("${showGoldBean?.getLimit_golden()}", R.dimen.dimen13, R.color.color_291c)
            .append("个金币", R.dimen.dimen13, R.color.color_333)
            .build()
        tvNeedGoldTips?.text = content
        // For example, "钱袋" sets up slot "203", the title 获取奖励 and the button 开心收下. "转圈红包" only
        // sets up slot "205", so its title and button keep whatever text they already have.
        when(typeName){
            "追剧红包" -> {
                adInformationView?.init(getActivity(), "202")
                tvTitle?.text = "追剧奖励"
                btnGet?.text = "10倍奖励"
            }
            "钱袋" -> {
                adInformationView?.init(getActivity(), "203")
                tvTitle?.text = "获取奖励"
                btnGet?.text = "开心收下"
            }
            "转圈红包" -> {
                adInformationView?.init(getActivity(), "205")
            }
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_base_reward
    }

    interface IShowGoldCallBack {
        fun getReward()
        fun getDirectReward()
    }
}
