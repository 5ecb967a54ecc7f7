package com.alratec.zjhj.short_play.mvvm.model

import android.content.Context
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayDetailCallback
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/** Requests of the drama screen and its player widget; every result goes to mCallback tagged by request name. */
class ShortPlayDetailModel(var mCallback: IShortPlayDetailCallback) {
    /** Last page the widget reported; -1 = none yet, so the next page change is only recorded (no red packet). */
    var mOldPosition = -1

    fun showShortPlayHb() = request(RetrofitApi.SHORT_PLAY_API.showShortPlayHb(), "showShortPlayHb")

    fun showGoldInfo() = request(RetrofitApi.SHORT_VIDEO_API.showGoldInfo(), "showGoldInfo")

    fun getWalletReward() = request(RetrofitApi.SHORT_VIDEO_API.getWalletReward(encryptionRequest()), "getWalletReward")

    /** flag true = the 10x reward after ad 104, false = the plain one. */
    fun getShortPlayHbReward(flag: Boolean = true) = request(
        RetrofitApi.SHORT_PLAY_API.getShortPlayHbReward(encryptionRequest(JSONObject().put("flag", flag))),
        "getShortPlayHbReward"
    )

    fun getBoxReward() = request(RetrofitApi.SHORT_VIDEO_API.getBoxReward(encryptionRequest()), "getBoxReward")

    fun shortPlayInfo(playId: Int) = request(RetrofitApi.SHORT_PLAY_API.shortPlayInfo(playId), "shortPlayInfo")

    fun recordShortPlay(dramaId: Int, title: String, total: Int, index: Int, coverImage: String, type: Int) = request(
        RetrofitApi.SHORT_PLAY_API.recordShortPlay(
            encryptionRequest(
                JSONObject().put("drama_id", dramaId).put("title", title).put("total", total)
                    .put("index", index).put("cover_image", coverImage).put("type", type)
            )
        ), "recordShortPlay"
    )

    fun unlockShortPlay(id: Int) =
        request(RetrofitApi.SHORT_PLAY_API.unlockShortPlay(encryptionRequest(JSONObject().put("play_id", id))), "unlockShortPlay")

    fun createDramaDetail(drama: DPDrama, context: Context): IDPWidget? = DPSdk.factory().createDramaDetail(
        DPWidgetDramaDetailParams.obtain().drama(drama).listener(object : IDPDramaListener() {
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                mCallback.onDPVideoPlay(map)
            }

            override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                if (mOldPosition != -1 && mOldPosition != position) mCallback.onDPPageChange()
                mOldPosition = position
            }

            override fun isNeedBlock(drama: DPDrama, index: Int, map: Map<String, Any>?) =
                mCallback.isNeedBlock(drama, index)

            override fun showAdIfNeeded(drama: DPDrama, callback: Callback, map: Map<String, Any>) {
                mCallback.showAdIfNeeded(drama, map, callback)
            }
        })
    )

    private fun <T : BaseResponse> request(single: Single<T>, name: String) {
        single.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<T> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }

                override fun onSuccess(response: T) {
                    response.responseName = name
                    if (response.status == 200) mCallback.success(response) else mCallback.error(response)
                }

                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }
}
