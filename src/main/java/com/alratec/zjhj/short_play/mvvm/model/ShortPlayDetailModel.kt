/*
 * Each method sends one request through the callback's request helper under a fixed name, which
 * the screen uses to tell the replies apart. Requests that change server state carry a signed JSON
 * body built by encryptionRequest. createDramaDetail builds the player widget and routes its
 * listener events to the same callback, keeping only the last page index itself.
 */
package com.alratec.zjhj.short_play.mvvm.model

import android.content.Context
import com.alratec.zjhj.short_play.mvvm.extend.IShortPlayDetailCallback
import com.alratec.zjhj.util.base.request
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.bytedance.sdk.dp.DPDrama
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDramaDetailParams
import com.bytedance.sdk.dp.IDPDramaListener
import com.bytedance.sdk.dp.IDPWidget
import org.json.JSONObject

/** Requests of the drama screen and its player widget; every result goes to mCallback tagged by request name. */
class ShortPlayDetailModel(var mCallback: IShortPlayDetailCallback) {
    /** Last page the widget reported; -1 = none yet, so the next page change is only recorded (no red packet). */
    var mOldPosition = -1

    fun showShortPlayHb() = mCallback.request(RetrofitApi.SHORT_PLAY_API.showShortPlayHb(), "showShortPlayHb", false)

    fun showGoldInfo() = mCallback.request(RetrofitApi.SHORT_VIDEO_API.showGoldInfo(), "showGoldInfo", false)

    fun getWalletReward() = mCallback.request(RetrofitApi.SHORT_VIDEO_API.getWalletReward(encryptionRequest()), "getWalletReward", false)

    /** flag true = the 10x reward after ad 104, false = the plain one. */
    fun getShortPlayHbReward(flag: Boolean = true) = mCallback.request(
        RetrofitApi.SHORT_PLAY_API.getShortPlayHbReward(encryptionRequest(JSONObject().put("flag", flag))),
        "getShortPlayHbReward", false
    )

    fun getBoxReward() = mCallback.request(RetrofitApi.SHORT_VIDEO_API.getBoxReward(encryptionRequest()), "getBoxReward", false)

    fun shortPlayInfo(playId: Int) = mCallback.request(RetrofitApi.SHORT_PLAY_API.shortPlayInfo(playId), "shortPlayInfo", false)

    /**
     * Sends the episode now watched with the drama's title, total and cover, the same fields the
     * history list shows later; type is passed through as given.
     */
    fun recordShortPlay(dramaId: Int, title: String, total: Int, index: Int, coverImage: String, type: Int) = mCallback.request(
        RetrofitApi.SHORT_PLAY_API.recordShortPlay(
            encryptionRequest(
                JSONObject().put("drama_id", dramaId).put("title", title).put("total", total)
                    .put("index", index).put("cover_image", coverImage).put("type", type)
            )
        ), "recordShortPlay", false
    )

    /**
     * Asks the server to unlock by play id; the reply arrives tagged unlockShortPlay.
     */
    fun unlockShortPlay(id: Int) =
        mCallback.request(RetrofitApi.SHORT_PLAY_API.unlockShortPlay(encryptionRequest(JSONObject().put("play_id", id))), "unlockShortPlay", false)

    /**
     * The listener reads and writes mOldPosition on this model, so a second widget made from the
     * same model shares the recorded page.
     */
    fun createDramaDetail(drama: DPDrama, context: Context): IDPWidget? = DPSdk.factory().createDramaDetail(
        DPWidgetDramaDetailParams.obtain().drama(drama).listener(object : IDPDramaListener() {
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                mCallback.onDPVideoPlay(map)
            }

            override fun onDPPageChange(position: Int, map: Map<String, Any>?) {
                // Example: reports 0 then 1 fire once; the first report (from -1) and a repeated
                // report of 1 fire nothing.
                if (mOldPosition != -1 && mOldPosition != position) mCallback.onDPPageChange()
                mOldPosition = position
            }

            // The callback's answer goes back to the SDK, which uses it to decide whether this
            // episode is blocked.
            override fun isNeedBlock(drama: DPDrama, index: Int, map: Map<String, Any>?) =
                mCallback.isNeedBlock(drama, index)

            override fun showAdIfNeeded(drama: DPDrama, callback: Callback, map: Map<String, Any>) {
                mCallback.showAdIfNeeded(drama, map, callback)
            }
        })
    )
}
