/*
 * Fetches the list of withdrawal amounts and submits WeChat or Alipay withdrawals. Every outcome
 * goes to the IWithdrawalSuccessModel callback the class is built with. Each request body is a
 * JSONObject passed through encryptionRequest. Both payout paths end in the private withdrawal
 * helper, which reloads the list after a payout. alipayAuth runs an authorization call first and
 * stores the returned openid before the Alipay payout.
 */
package com.alratec.zjhj.withdrawal.mvvm.model

import android.app.Activity

import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.base.request
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.alratec.zjhj.util.retrofit.alipayAuthRequest
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalListResponse
import com.alratec.zjhj.withdrawal.mvvm.extend.IWithdrawalSuccessModel
import com.alratec.zjhj.withdrawal.window.WithdrawalSuccessPopupView

import io.reactivex.Single

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class WithdrawalModel(var mCallback: IWithdrawalSuccessModel) {
    /**
     * 提现列表
     */
    fun withdrawList() {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // callback may update views.
        RetrofitApi.WITHDRAWAL_API.withdrawList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                SingleObserver<WithdrawalListResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(t: WithdrawalListResponse) {
                    // The tag lets the callback's shared success handler tell this response apart
                    // from the others it receives.
                    t.responseName = "withdrawList"
                    // Only status 200 counts as success, and any other status goes to error.
                    // Exceptions thrown during the call arrive at onError and go to failure.
                    if (t.status == 200) {
                        mCallback.success(t)
                    } else {
                        mCallback.error(t)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    fun alipayWithdrawal(activity: Activity, withdraw_id: Int) {
        val requestBody = JSONObject()
        requestBody.put("uid", UserInfoEntity.sUserIdLive.value)
        requestBody.put("product_id", AppConfigureUtil.sProductId)
        requestBody.put("withdraw_id", withdraw_id)
        requestBody.put("desc", "提现弹框页提现")
        withdrawal(activity, RetrofitApi.WITHDRAWAL_API.alipayWithdrawal(encryptionRequest(requestBody)), "alipayWithdrawal")
    }

    fun wxWithdrawal(activity: Activity, withdraw_id: Int) {
        val requestBody = JSONObject()
        requestBody.put("uid", UserInfoEntity.sUserIdLive.value)
        requestBody.put("product_id", AppConfigureUtil.sProductId)
        requestBody.put("withdraw_id", withdraw_id)
        // Unlike the Alipay body, this one carries channel and versions and has no desc.
        requestBody.put("channel", AppConfigureUtil.sChannel)
        requestBody.put("versions", AppConfigureUtil.sVersions)
        withdrawal(activity, RetrofitApi.WITHDRAWAL_API.wxWithdrawal(encryptionRequest(requestBody)), "wxWithdrawal")
    }

    /**
     * A paid withdrawal lowers the gold by the spent amount, shows the success popup and reloads the
     * amounts with their remaining times.
     */
    private fun withdrawal(activity: Activity, single: Single<GoldBaseResponse>, name: String) {
        // The block receives the response. With null data the gold is left unchanged, but the
        // popup and the list reload still run.
        mCallback.request(single, name) { t ->
            t.data?.let { mCallback.updateGold(it.golden.toDouble()) }
            XPopupViewUtil.showCenterPopupView(WithdrawalSuccessPopupView(activity))
            withdrawList()
        }
    }

    /**
     * Authorizes with Alipay and stores the returned openid, which is null when the response has
     * no data. It then withdraws with the same id.
     */
    fun alipayAuth(activity: Activity, withdrawId: Int) {
        mCallback.request(alipayAuthRequest(activity), "alipayAuth") { t ->
            UserInfoEntity.sAlipayOpenid = t.data?.alipay_openid
            alipayWithdrawal(activity, withdrawId)
        }
    }
}
