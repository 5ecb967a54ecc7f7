/*
 * Sends the task and Alipay withdrawal requests for the make-money screen and reports each result
 * to the IBaseNetworkCallback given at construction. The four Rx calls run on the io scheduler and
 * deliver on the Android main thread. Each one tags its response with a responseName string, then
 * calls success for status 200, error for any other status, or failure when the Single errors. The
 * receiver tells results apart only by that tag. The two withdrawal methods instead go through the
 * callback's request helper, and alipayAuth chains into alipayWithdrawal, whose block reloads the
 * Alipay task list.
 */
package com.alratec.zjhj.task.mvvm.model

import android.app.Activity

import com.alratec.util.ToastUtil
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.task.api.bean.AlipayTaskResponse
import com.alratec.zjhj.task.api.bean.AlipayWithdrawalResponse
import com.alratec.zjhj.task.api.bean.GetTaskRequest
import com.alratec.zjhj.task.api.bean.TaskResponse
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.base.request
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.getEncryptionStr
import com.alratec.zjhj.util.XPopupViewUtil
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.alratec.zjhj.util.retrofit.alipayAuthRequest
import com.alratec.zjhj.withdrawal.window.WithdrawalSuccessPopupView

import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

class MakeMoneyModel(var mCallback: IBaseNetworkCallback) {

    fun alipayTaskList() {
        RetrofitApi.TASK_API.alipayTaskList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AlipayTaskResponse> {
                override fun onSubscribe(d: Disposable) {
                    // This model keeps no Disposable of its own; each subscription's handle is
                    // passed to the callback through untie.
                    mCallback.untie(d)
                }

                override fun onSuccess(response: AlipayTaskResponse) {
                    // The tag must equal the matching branch label in the receiver's success
                    // handler, and it is set before the status check so error sees it too.
                    response.responseName = "alipayTaskList"
                    if (response.status == 200) {
                        mCallback.success(response)
                    } else {
                        mCallback.error(response)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    fun getAlipayTask() {
        RetrofitApi.TASK_API.getAlipayTask(encryptionRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<AlipayWithdrawalResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: AlipayWithdrawalResponse) {
                    response.responseName = "getAlipayTask"
                    if (response.status == 200) {
                        mCallback.success(response)
                    } else {
                        // Only this request shows the server message as a toast itself before
                        // passing the non-200 response on to error.
                        ToastUtil.showShort(response.message)
                        mCallback.error(response)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    fun taskList() {
        RetrofitApi.TASK_API.taskList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<TaskResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: TaskResponse) {
                    response.responseName = "taskList"
                    if (response.status == 200) {
                        mCallback.success(response)
                    } else {
                        mCallback.error(response)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    fun getTask(task_id: Int) {
        // The request body carries the task id and the st string from getEncryptionStr, unlike the
        // other calls, which send encryptionRequest output or no body.
        val request = GetTaskRequest()
        request.task_id = task_id
        request.st = getEncryptionStr()
        RetrofitApi.TASK_API.getTask(request)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GoldBaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: GoldBaseResponse) {
                    response.responseName = "getTask"
                    if (response.status == 200) {
                        mCallback.success(response)
                    } else {
                        mCallback.error(response)
                    }
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    /**
     * Alipay sign-in binds the account on the backend, then the withdrawal goes ahead.
     */
    fun alipayAuth(activity: Activity, withdrawId: Int, today: Int) {
        // The tag "alipayAuth" names this request to the callback's request helper; the block
        // stores the returned openid, which is null when data is missing, and only then starts the
        // withdrawal.
        mCallback.request(alipayAuthRequest(activity), "alipayAuth") { response ->
            UserInfoEntity.sAlipayOpenid = response.data?.alipay_openid
            // Storing the openid first matters for later withdrawals: the view model checks
            // sAlipayOpenid to decide whether Alipay sign-in is needed again.
            alipayWithdrawal(activity, withdrawId, today)
        }
    }

    fun alipayWithdrawal(activity: Activity, withdraw_id: Int, today: Int) {
        // The body names the user from sUserIdLive's current value, the product, the chosen
        // withdraw_id and the alipay type, and is wrapped by encryptionRequest before it is sent.
        val jsonObject = JSONObject()
        jsonObject.put("uid", UserInfoEntity.sUserIdLive.getValue())
        jsonObject.put("product_id", AppConfigureUtil.sProductId)
        jsonObject.put("withdraw_id", withdraw_id)
        jsonObject.put("withdraw_type", "alipay");
        mCallback.request(RetrofitApi.WITHDRAWAL_API.alipayWithdrawal(encryptionRequest(jsonObject)), "alipayWithdrawal") {
            // The block opens a success popup and reloads the Alipay task list, so the receiver
            // gets a fresh alipayTaskList result.
            XPopupViewUtil.showCenterPopupView(WithdrawalSuccessPopupView(activity))
            alipayTaskList()
        }
    }
}
