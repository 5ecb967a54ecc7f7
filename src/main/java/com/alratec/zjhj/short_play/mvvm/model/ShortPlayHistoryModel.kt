/*
 * Fetches the short play viewing history from the server and looks up a single drama by id through
 * the DP SDK. Every outcome goes to the IShortPlayCallBack given at construction. The history
 * request runs on an io thread and delivers its result on the Android main thread. Its Disposable
 * is handed to the callback's untie as soon as the subscription starts.
 */
package com.alratec.zjhj.short_play.mvvm.model

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.alratec.util.LogTool
import com.alratec.zjhj.short_play.api.bean.ShortPlayHistoryResponse
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayCallBack
import com.alratec.zjhj.util.retrofit.RetrofitApi
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShortPlayHistoryModel(var mCallback: IShortPlayCallBack) {
    fun getShortPlayHistoryList() {
        RetrofitApi.SHORT_PLAY_API.getShortPlayHistoryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ShortPlayHistoryResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: ShortPlayHistoryResponse) {
                    // The name is set before dispatch so the receiver can branch on responseName;
                    // the history view model matches this exact string.
                    response.responseName = "getShortPlayHistoryList"
                    // Only status 200 counts as success; a response with any other status, for
                    // example 500, still arrives here and goes to error, while transport or
                    // parsing errors go to failure.
                    if (200 == response.status) {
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
     * Wraps the id in a one-element list because the SDK call takes a list of ids; on an SDK error
     * it logs and reports failure with the code and message in the exception text.
     */
    fun requestDrama(id: Long) {
        val dramaIds = arrayListOf<Long>()
        dramaIds.add(id)
        DPSdk.factory().requestDrama(dramaIds, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String) {
                LogTool.logD("request failed, code = $code, msg = $msg")
                mCallback.failure(Exception("request failed, code = $code, msg = $msg"))
            }

            override fun onSuccess(dataList: List<DPDrama>?, map: Map<String, Any>?) {
                // A null or empty result, or a null first element, produces no callback at all, so
                // the caller hears nothing in that case.
                dataList?.takeIf { it.isNotEmpty() }?.run {
                    val dpDrama = this.first()
                    if (dpDrama != null) {
                        LogTool.logD("request success, $dpDrama")
                        //如果不为空正常跳转playlet页面
                        mCallback.getDPDrama(dpDrama)
                    }
                }
            }
        })
    }
}
