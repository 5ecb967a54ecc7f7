/*
 * Groups the data calls used by the short play screens: a paged listing of all dramas and a
 * single-drama lookup from the DP SDK, plus the server history request. Every result, error and
 * Disposable is reported to the IShortPlayCallBack passed in. The class keeps no state of its own
 * beyond that callback. The single-drama lookup and the history request work the same way as in
 * ShortPlayHistoryModel.
 */
package com.alratec.zjhj.short_play.mvvm.model

import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.IDPWidgetFactory
import com.alratec.util.LogTool
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_play.api.bean.ShortPlayHistoryResponse
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayCallBack
import com.alratec.zjhj.util.retrofit.RetrofitApi
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShortPlayModel(var mCallback: IShortPlayCallBack) {

    fun requestAllDrama(page: Int) {
        // The guard covers the whole SDK call: if the DP SDK is not initialised yet, no request is
        // made and the callback is never invoked, so the caller gets neither data nor an error.
        if (MediaInitHelper.isDPInited())
        // Asks for the given page with a page size of 21 dramas, so page 2 would be the next batch
        // of up to 21.
        DPSdk.factory().requestAllDrama(page, 21, object : IDPWidgetFactory.DramaCallback {
            override fun onError(code: Int, msg: String) {
                LogTool.logD("request failed, code = $code, msg = $msg", "requestAllDrama")
                mCallback.failure(Exception("request failed, code = $code, msg = $msg"))
            }

            override fun onSuccess(dataList: List<DPDrama>?, map: Map<String, Any>?) {
                LogTool.logD(
                    "request success, drama size = ${dataList?.size}, map = ${
                        map?.toString()
                    }", "requestAllDrama"
                )
                // A non-null list, even an empty one, is passed to setShortPlayList as a
                // MutableList; a null list produces no callback.
                dataList?.apply {
                    mCallback.setShortPlayList(this as MutableList<DPDrama>)
                }
            }
        })
    }

    /**
     * Looks up one drama by wrapping its id in a single-element list; only a non-empty result with
     * a non-null first item reaches getDPDrama, while SDK errors go to failure.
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

    /**
     * Runs the history request on an io thread and delivers the result on the main thread. The
     * response is tagged "getShortPlayHistoryList" before dispatch. Status 200 sends it to
     * success, and any other status sends it to error.
     */
    fun getShortPlayHistoryList() {
        RetrofitApi.SHORT_PLAY_API.getShortPlayHistoryList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<ShortPlayHistoryResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: ShortPlayHistoryResponse) {
                    response.responseName = "getShortPlayHistoryList"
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

}
