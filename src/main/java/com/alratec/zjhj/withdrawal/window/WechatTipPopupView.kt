/*
 * Shows a centered popup that makes the user accept the privacy policy and user agreement before
 * WeChat login starts. onCreate builds the agreement text as a SpannableString with two ranges
 * that are colored and clickable, each opening WebPrivacyActivity with its own argument. The login
 * button reads the checkbox state when tapped. It only dismisses the popup and calls
 * WeiChatUtil.loginWechat when the box is ticked; otherwise it shows a toast. Tapping the outer
 * layout dismisses the popup.
 */
package com.alratec.zjhj.withdrawal.window

import android.annotation.SuppressLint
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R
import com.alratec.zjhj.util.ToastUtil
import com.alratec.zjhj.util.WeiChatUtil
import com.alratec.zjhj.util.getResourcesColor
import com.alratec.zjhj.withdrawal.ui.WebPrivacyActivity

@SuppressLint("ViewConstructor")
class WechatTipPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_wechat_login_tips
    }

    override fun onCreate() {
        super.onCreate()
        val cb = findViewById<CheckBox>(R.id.cb)
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        val btnWxLogin = findViewById<ImageView>(R.id.btnWxLogin)
        val clWechat = findViewById<ConstraintLayout>(R.id.clWechat)
        val linWechat = findViewById<LinearLayout>(R.id.linWechat)



        // Each newly created popup starts unticked, so consent has to be given again before login
        // goes ahead.
        cb.isChecked = false
        var agreementStr = "我已阅读《隐私政策》和《用户协议》"
        val span = SpannableString(agreementStr)
        // 4..10 covers the privacy policy title, 11..17 the user agreement title
        val colorSpan = ForegroundColorSpan(getResourcesColor(R.color.color_9cff))
        span.setSpan(colorSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        val colorSpan2 = ForegroundColorSpan(getResourcesColor(R.color.color_9cff))
        span.setSpan(colorSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Overriding updateDrawState without calling super skips ClickableSpan's default link
        // color and underline, so the ForegroundColorSpan color shows and no underline is drawn.
        val clickSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The first range passes "2" to WebPrivacyActivity and the second range passes
                // "1".
                WebPrivacyActivity.start(activity, "2")
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
            }
        }
        span.setSpan(clickSpan, 4, 10, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val clickSpan2 = object : ClickableSpan() {
            override fun onClick(view: View) {
                WebPrivacyActivity.start(activity, "1")
            }

            override fun updateDrawState(paint: TextPaint) {
                paint.isUnderlineText = false
            }
        }
        span.setSpan(clickSpan2, 11, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpans, and
        // the two titles would not respond.
        tvTips.movementMethod = LinkMovementMethod.getInstance()
        tvTips.text = span

        btnWxLogin.setOnClickListener {
            if (!cb.isChecked) {
                ToastUtil.showToast(context.getString(R.string.register_hint_tips))
                return@setOnClickListener
            }
            dismiss()
            WeiChatUtil.loginWechat()
        }
        // A tap on the outer layout closes the popup without starting login.
        clWechat.setOnClickListener {
            dismiss()
        }
        // swallows clicks so they don't reach the dismissing outer layout
        linWechat.setOnClickListener {

        }

    }
}
