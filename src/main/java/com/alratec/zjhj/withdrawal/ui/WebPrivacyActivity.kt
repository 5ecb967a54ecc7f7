package com.alratec.zjhj.withdrawal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.sdk.jumeng.network.ApiRequest
import com.sdk.jumeng.network.callback.RequestCallback
import com.sdk.jumeng.notification.ben.ProtocolConfigDataJM
import com.sdk.jumeng.notification.ben.ProtocolType

import org.json.JSONArray

/**
 * type "1" = 《用户协议》, "2" = 《隐私政策》; the URL comes from the JuMeng protocol list.
 */
class WebPrivacyActivity : CommonWebActivity() {

    companion object {
        fun start(activity: Activity, type: String) {
            activity.startActivity(Intent(activity, WebPrivacyActivity::class.java).putExtra("type", type))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val user = intent.getStringExtra("type") == "1"
        mTitle.text = if (user) "用户协议" else "隐私政策"
        val key = if (user) ProtocolType.USER_AGREEMENT.key else ProtocolType.PRIVACY_AGREEMENT.key
        ApiRequest.getInstance().getPrivacyAgreement(object : RequestCallback<List<ProtocolConfigDataJM>> {
            override fun onResponse(body: String) {
                val items = JSONArray(body)
                for (i in 0 until items.length()) {
                    if (items.getJSONObject(i).getInt("protocolType") == key) {
                        mWebView.loadUrl(items.getJSONObject(i).getString("protocolUrl"))
                    }
                }
            }

            override fun onError(code: Int, msg: String) {
            }
        })
    }
}
