/*
 * Builds a short-video draw widget from the DP SDK and runs three reward-related network calls,
 * reporting every outcome through the IShortVideoCallBack given at construction. initDrawWidget
 * builds the widget only after the SDK is initialized, and its listener keeps isPlay in step with
 * pause and resume. showGoldInfo, getCircleReward and getWalletReward each run their request on
 * the io scheduler and deliver the result on the main thread. Each passes its Disposable to
 * mCallback.untie and tags the response with responseName, so shared success and error handlers
 * can tell the three apart.
 */
package com.alratec.zjhj.short_video.mvvm.model

import com.bytedance.sdk.dp.DPPageState
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.bytedance.sdk.dp.IDPWidget
import com.alratec.util.LogTool
import com.alratec.zjhj.pangle_play.DPHolder
import com.alratec.zjhj.pangle_play.MediaInitHelper
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.short_video.mvvm.extend.IShortVideoCallBack
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.retrofit.RetrofitApi
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ShortVideoModel(var mCallback: IShortVideoCallBack) {
    /**
     * Shared log tag for every listener message below.
     */
    private val TAG = "DPHolder"
    /**
     * Starts true and changes only on the listener's pause and continue events, so it holds the
     * last playback state the widget reported.
     */
    var isPlay = true

    /**
     * Returns null while MediaInitHelper reports the SDK as not initialized, so callers must
     * handle a missing widget and can call again later.
     */
    fun initDrawWidget():IDPWidget?{
        if (MediaInitHelper.isDPInited()) {
            return DPHolder.getInstance().buildDrawWidget(
                DPWidgetDrawParams.obtain()
                    .liveAdCodeId("947474066")
                    .liveNativeAdCodeId("947474068")
                    .drawContentType(3)
                    .adOffset(0)
                    .hideClose(true, null)
                    .drawChannelType(2)
                    .hideFollow(true)
                    .hideChannelName(true)
                    .listener(object : IDPDrawListener() {
                        override fun onDPRefreshFinish() {
                            LogTool.logD("onDPRefreshFinish", TAG)
                        }

                        override fun onDPPageChange(position: Int) {
                            LogTool.logD("onDPPageChange: $position", TAG)
                        }

                        override fun onDPVideoPlay(map: Map<String, Any>) {
                            LogTool.logD("onDPVideoPlay", TAG)
                        }

                        override fun onDPPageStateChanged(pageState: DPPageState) {
                            LogTool.logD("onDPPageStateChanged pageState = $pageState", TAG)
                        }

                        override fun onDPVideoCompletion(map: Map<String, Any>) {
                            LogTool.logD("onDPVideoCompletion: ", TAG)
                        }

                        override fun onDPVideoOver(map: Map<String, Any>) {
                            LogTool.logD("onDPVideoOver", TAG)
                        }

                        override fun onDPClose() {
                            LogTool.logD("onDPClose", TAG)
                        }

                        override fun onDPRequestStart(map: Map<String, Any>?) {
                            LogTool.logD("onDPRequestStart", TAG)
                        }

                        override fun onDPRequestSuccess(list: List<Map<String, Any>>) {
                            LogTool.logD("onDPRequestSuccess", TAG)
                        }

                        override fun onDPRequestFail(code: Int, msg: String, map: Map<String, Any>?) {
                            LogTool.logD("onDPRequestFail", TAG)
                        }

                        override fun onDPClickAuthorName(map: Map<String, Any>) {
                            LogTool.logD("onDPClickAuthorName", TAG)
                        }

                        override fun onDPClickAvatar(map: Map<String, Any>) {
                            LogTool.logD("onDPClickAvatar", TAG)
                        }

                        override fun onDPClickComment(map: Map<String, Any>) {
                            LogTool.logD("onDPClickComment", TAG)
                        }

                        override fun onDPClickLike(isLike: Boolean, map: Map<String, Any>) {
                            LogTool.logD("onDPClickLike", TAG)
                        }

                        override fun onDPVideoPause(map: Map<String, Any>) {
                            LogTool.logD("onDPVideoPause", TAG)
                            // Set before notifying, so mCallback.onDPVideoPause already sees
                            // isPlay as false.
                            isPlay = false
                            mCallback.onDPVideoPause()
                        }

                        override fun onDPVideoContinue(map: Map<String, Any>) {
                            LogTool.logD("onDPVideoContinue", TAG)
                            // Set before notifying, so mCallback.onDPVideoContinue already sees
                            // isPlay as true.
                            isPlay = true
                            mCallback.onDPVideoContinue()
                        }

                        override fun onDPClickShare(map: Map<String, Any>) {
                            LogTool.logD("onDPClickShare $map", TAG)
                        }
                    }))
        }
        return null
    }

    fun showGoldInfo(){
        // Unlike the other two requests, this one sends no request body.
        RetrofitApi.SHORT_VIDEO_API.showGoldInfo()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GoldBaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    // The Disposable reaches mCallback.untie as soon as the request is subscribed,
                    // before any result arrives.
                    mCallback.untie(d)
                }
                override fun onSuccess(response: GoldBaseResponse) {
                    // Tagged before dispatch, so the shared success or error handler can tell
                    // which request replied.
                    response.responseName = "showGoldInfo"
                    // A status of 200 goes to success, e.g. 200 → success and 500 → error. Network
                    // or parsing failures skip this and arrive at onError, then failure.
                    if (response.status == 200) {
                        mCallback.success(response)
                    }else{
                        mCallback.error(response)
                    }
                }
                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

    fun getCircleReward(){
        // The body comes from encryptionRequest() at call time, so each call builds a fresh one.
        RetrofitApi.SHORT_VIDEO_API.getCircleReward(encryptionRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GoldBaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }
                override fun onSuccess(response: GoldBaseResponse) {
                    // Same tagging and status split as showGoldInfo, labelled "getCircleReward".
                    response.responseName = "getCircleReward"
                    if (response.status == 200) {
                        mCallback.success(response)
                    }else{
                        mCallback.error(response)
                    }
                }
                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }
    fun getWalletReward(){
        // Also sends a fresh encryptionRequest() body, like getCircleReward.
        RetrofitApi.SHORT_VIDEO_API.getWalletReward(encryptionRequest())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : SingleObserver<GoldBaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    mCallback.untie(d)
                }
                override fun onSuccess(response: GoldBaseResponse) {
                    // Labelled "getWalletReward" so its reply is told apart from the other two
                    // requests.
                    response.responseName = "getWalletReward"
                    if (response.status == 200) {
                        mCallback.success(response)
                    }else{
                        mCallback.error(response)
                    }
                }
                override fun onError(e: Throwable) {
                    mCallback.failure(e)
                }
            })
    }

}
