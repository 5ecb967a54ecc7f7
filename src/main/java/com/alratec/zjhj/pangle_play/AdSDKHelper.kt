/*
 * Sets up the ad stack in order: YSky app details, the Pangle SDK, then the ad-position list,
 * which is fetched only while TopOnParams holds none. The callback runs at once when positions are
 * already held, on the main thread after a fetch, and also when the fetch fails.
 */
package com.alratec.zjhj.pangle_play

import com.alratec.zjhj.MyApp
import com.alratec.zjhj.ad.TopOnParams
import com.alratec.zjhj.ad.bean.AdConfig
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.retrofit.RetrofitApi
import com.google.gson.Gson
import com.sdk.jumeng.JMSApi
import com.sdk.jumeng.utils.SDKKey
import com.talrevo.base.YSky
import com.talrevo.base.data.YConfig
import com.talrevo.luck.utils.LuckHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

object AdSDKHelper {
    private const val PANGLE_APP_ID = "zjhj-pangle"

    /** Sets up the ad layer (app settings, Pangle, the ad positions and their preload), then calls [callback]. */
    fun init(callback: () -> Unit) {
        val app = MyApp.sMyApp
        // The user id is sent as empty text while UserInfoEntity has no id yet.
        YSky.setApp(AppConfigureUtil.sChannel, AppConfigureUtil.sVersions,
            UserInfoEntity.sUserIdLive.value?.toString() ?: "", SDKKey.app_Source.getParams())
        LuckHelper.initTTSdk(app, PANGLE_APP_ID, app.packageManager.getApplicationLabel(app.applicationInfo).toString())
        // Once positions are stored, later calls skip the network request.
        if (TopOnParams.getTopOnParams().topOnAllAdList.isNotEmpty()) return callback()
        RetrofitApi.AD_API.adConfig()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ body ->
                body.getAsJsonObject("data")?.let { data ->
                    val config = Gson().fromJson(data, AdConfig::class.java)
                    // Without an ad_config list nothing is stored, but the callback below still
                    // runs.
                    if (config.ad_config != null) {
                        TopOnParams.getTopOnParams().addData(config)
                        // Maps each slot id to its placement id; if a slot id appears twice, the
                        // later entry wins.
                        YConfig.getInstance().putLuckIds(config.ad_config.associate { it.ad_config_id to it.getmPlacementId() })
                        // The SDK receives the raw ad_config JSON text, not the parsed list.
                        JMSApi.getInstance().setUpdateADList(app, data.get("ad_config").toString())
                    }
                }
                callback()
            }, { callback() })
    }
}
