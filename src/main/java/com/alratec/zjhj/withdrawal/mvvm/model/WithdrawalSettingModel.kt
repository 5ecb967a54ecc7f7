package com.alratec.zjhj.withdrawal.mvvm.model

import android.app.Activity

import com.sdk.jumeng.JMSApi
import com.sdk.jumeng.cancelaccount.callback.CancelAccountCompleteCallBack
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.withdrawal.mvvm.extend.IWithdrawalSettingModel

class WithdrawalSettingModel(var mCallback: IWithdrawalSettingModel) {

    fun getSetUrls(){
    }

    fun cancelAccount(activity: Activity) {
        // Does nothing when no user id is known, since there is no account to cancel.
        if (UserInfoEntity.sUserIdLive.value != null) {
            JMSApi.getInstance()
                .cancelAccountShow(activity, object : CancelAccountCompleteCallBack {
                    override fun CancelAccountSuccess() {
                        // Reached only after the SDK reports success. Failures are dropped without
                        // notifying the callback.
                        mCallback.logOff()
                    }

                    override fun CancelAccountFail(p0: Int) {
                    }

                })
        }
    }

    fun aboutUs(activity: Activity) {
        JMSApi.getInstance().aboutUsViewShow(activity);
    }
}
