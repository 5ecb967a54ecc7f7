/*
 * Starts the SDK's WeChat sign-in from the current activity and reports the outcome. The raw
 * success data goes out as an event; a failure only shows its message.
 */
package com.alratec.zjhj.util

import com.alratec.util.ToastUtil
import com.alratec.zjhj.MyApp
import com.alratec.zjhj.withdrawal.event.WxLoginSuccessEvent
import com.sdk.jumeng.JMSApi
import com.sdk.jumeng.payment.wx.callback.WXCallBack

object WeiChatUtil {
    /** WeChat sign-in and bind through the SDK; success is posted as WxLoginSuccessEvent. */
    fun loginWechat() {
        // Falls back to the application context when the SDK has no current activity.
        val context = JMSApi.getInstance().currentActivity ?: MyApp.sMyApp
        JMSApi.getInstance().setWxLogin(context, object : WXCallBack {
            override fun onSuccess(data: String) {
                EveBusUtil.eventBusPost(WxLoginSuccessEvent(data))
            }

            override fun onFail(code: Int, msg: String?) {
                ToastUtil.showShort(msg)
            }
        })
    }
}
