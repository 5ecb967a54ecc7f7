/*
 * Backs the withdrawal settings screen and reports results to IWithdrawalSettingModel. It fetches
 * the agreement and privacy URLs and opens the SDK's account cancellation and about-us views.
 * getAgreementUrls is a top-level function that turns the protocol list into a JSONObject with at
 * most two keys.
 */
package com.alratec.zjhj.withdrawal.mvvm.model

import android.app.Activity

import com.sdk.jumeng.JMSApi
import com.sdk.jumeng.cancelaccount.callback.CancelAccountCompleteCallBack
import com.sdk.jumeng.network.ApiRequest
import com.sdk.jumeng.network.callback.RequestCallback
import com.sdk.jumeng.notification.ben.ProtocolConfigDataJM
import com.sdk.jumeng.notification.ben.ProtocolType
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.withdrawal.mvvm.extend.IWithdrawalSettingModel

import org.json.JSONArray
import org.json.JSONObject

class WithdrawalSettingModel(var mCallback: IWithdrawalSettingModel) {

    fun getSetUrls(){
        getAgreementUrls { mCallback.setUrl(it) }
    }

    fun cancelAccount(activity: Activity) {
        // Cancellation is offered only while a user id is set. A failed cancellation is ignored,
        // and only success reaches logOff.
        if (UserInfoEntity.sUserIdLive.value != null) {
            JMSApi.getInstance()
                .cancelAccountShow(activity, object : CancelAccountCompleteCallBack {
                    override fun CancelAccountSuccess() {
                        mCallback.logOff()
                    }

                    override fun CancelAccountFail(code: Int) {
                    }

                })
        }
    }

    fun aboutUs(activity: Activity) {
        JMSApi.getInstance().aboutUsViewShow(activity);
    }
}

/**
 * The agreement URLs from the JuMeng protocol list, as {"user_agreement_url", "privacy_policy_url"}.
 */
fun getAgreementUrls(onUrls: (JSONObject) -> Unit) {
    ApiRequest.getInstance().getPrivacyAgreement(object : RequestCallback<List<ProtocolConfigDataJM>> {
        override fun onResponse(body: String) {
            // The body is parsed as a JSON array, and a body that is not one throws JSONException
            // here.
            val items = JSONArray(body)
            val jsonObject = JSONObject()
            for (i in 0 until items.length()) {
                val item = items.getJSONObject(i)
                // Types other than the two agreement keys are skipped, and a repeated type
                // overwrites the earlier URL.
                when (item.getInt("protocolType")) {
                    ProtocolType.USER_AGREEMENT.key -> jsonObject.put("user_agreement_url", item.getString("protocolUrl"))
                    ProtocolType.PRIVACY_AGREEMENT.key -> jsonObject.put("privacy_policy_url", item.getString("protocolUrl"))
                }
            }
            onUrls(jsonObject)
        }

        // On error onUrls is never called, so the caller keeps whatever URLs it already had.
        override fun onError(code: Int, msg: String) {
        }
    })
}
