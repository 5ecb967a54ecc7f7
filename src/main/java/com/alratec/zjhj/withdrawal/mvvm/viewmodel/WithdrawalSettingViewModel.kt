/*
 * Drives the withdrawal settings screen and acts as the model's callback. initViewModel requests
 * the agreement URLs and setUrl stores them. The two start methods open those URLs in
 * CommonWebActivity only once they are non-empty. Account cancellation ends in logOff, which
 * clears the signed-in state and restarts at the splash screen.
 */
package com.alratec.zjhj.withdrawal.mvvm.viewmodel

import android.app.Activity
import android.content.Intent

import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.login.ui.SplashActivity
import com.alratec.zjhj.util.UserInfoEntity

import com.alratec.zjhj.databinding.WithdrawActivityWithdrawSettingBinding
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.BaseViewModel
import com.alratec.zjhj.withdrawal.mvvm.extend.IWithdrawalSettingModel
import com.alratec.zjhj.withdrawal.mvvm.model.WithdrawalSettingModel
import com.alratec.zjhj.withdrawal.ui.CommonWebActivity

import org.json.JSONObject

class WithdrawalSettingViewModel :
    BaseViewModel<WithdrawActivityWithdrawSettingBinding>(), IWithdrawalSettingModel {

    var mModel = WithdrawalSettingModel(this)

    private var mAgreementUrl: String = ""
    private var mPrivacyUrl: String = ""

    fun initViewModel()
    {
        mModel.getSetUrls()
    }

    fun startAgreementUrl(){
        // The URL stays empty until setUrl runs, so a tap before the URLs arrive, or after the
        // fetch failed, does nothing.
        if(mAgreementUrl.isNotEmpty())
            CommonWebActivity.start(
                getMContext(),
                mAgreementUrl
            )
    }

    fun startPrivacyUrl(){
        if(mPrivacyUrl.isNotEmpty())
            CommonWebActivity.start(
                getMContext(),
                mPrivacyUrl
            )
    }

    fun cancelAccount() {
        // The context must be an Activity, or the cast throws.
        mModel.cancelAccount(getMContext() as Activity)
    }

    /**
     * The account is gone on the backend: the stored sign-in is dropped and the app starts over.
     */
    override fun logOff() {
        SharedPreferencesTool.putSp("USER_TOKEN", "")
        UserInfoEntity.sUserIdLive.value = null
        UserInfoEntity.sGoldLive.value = 0
        UserInfoEntity.sWxOpenid = null
        UserInfoEntity.sAlipayOpenid = null
        // NEW_TASK together with CLEAR_TASK empties the back stack, so no screen from the
        // signed-in session stays behind the splash.
        getMContext().startActivity(
            Intent(getMContext(), SplashActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
    }

    fun aboutUs() {
        mModel.aboutUs(getMContext() as Activity)
    }

    override fun setUrl(jsonObject: JSONObject) {
        // Both keys must be present, because JSONObject.getString throws when one is missing.
        mAgreementUrl = jsonObject.getString("user_agreement_url")
        mPrivacyUrl = jsonObject.getString("privacy_policy_url")
    }

    override fun success(json: BaseResponse) {
        super.success(json)

    }
}
