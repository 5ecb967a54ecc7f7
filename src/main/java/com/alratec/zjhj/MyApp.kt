/*
 * Application entry point: stores itself in sMyApp, then sets up the SDK, the SDK database helper
 * and the Retrofit client, in that order.
 */
package com.alratec.zjhj

import android.app.Application
import com.alratec.zjhj.util.retrofit.RetrofitOkHttpClient
import com.sdk.jumeng.JuMengSDKAPP
import com.sdk.jumeng.sqlite.JMSQLiteUtils

class MyApp : Application() {
    companion object {
        @JvmStatic
        lateinit var sMyApp: MyApp
    }

    override fun onCreate() {
        super.onCreate()
        sMyApp = this
        JuMengSDKAPP.init(this)
        JMSQLiteUtils.getInstance().JMSQLiteOpenHelper(this)
        RetrofitOkHttpClient.createRetrofit()
    }
}
