/*
 * Reuses the web screen and sets its title from the type before any page arrives, then loads the
 * agreement URL that getAgreementUrls delivers.
 */
package com.alratec.zjhj.withdrawal.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.alratec.zjhj.withdrawal.mvvm.model.getAgreementUrls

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
        // Any type other than "1" counts as the privacy page.
        val user = intent.getStringExtra("type") == "1"
        mTitle.text = if (user) "用户协议" else "隐私政策"
        // An empty URL for the chosen key loads nothing, and the page stays blank.
        getAgreementUrls { urls ->
            urls.optString(if (user) "user_agreement_url" else "privacy_policy_url").takeIf { it.isNotEmpty() }?.let { mWebView.loadUrl(it) }
        }
    }
}
