/*
 * Builds the shared Retrofit instance that API calls go through. It uses Gson conversion, RxJava2
 * call adapters and an OkHttp client that logs traffic, inspects error bodies and adds common
 * headers. createRetrofit must run before retrofit is read, because a lateinit property throws
 * until it is assigned. BASE_URL is read only inside createRetrofit, so a changed URL takes effect
 * on the next call. Application interceptors run in the order they are added, so the logger sees
 * each request before the header interceptor adds its headers.
 */
package com.alratec.zjhj.util.retrofit

import java.io.IOException
import java.util.concurrent.TimeUnit

import com.alratec.util.LogTool
import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.util.AppConfigureUtil
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.retrofit.interceptor.HandleErrorInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitOkHttpClient {
    lateinit var retrofit: Retrofit
    /**
     * Each call replaces retrofit with a new instance backed by a new OkHttpClient.
     */
    fun createRetrofit() {
        retrofit = Retrofit.Builder()
            .baseUrl(BASE_URL)
            .client(createOkHttpClient())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    private fun createOkHttpClient(): OkHttpClient {
        val logging = HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
            override fun log(message: String) {
                LogTool.logD(message, JSON_LOG)
            }
        })
        // BODY level writes headers and full request and response bodies to the JSON_LOG tag.
        logging.level = HttpLoggingInterceptor.Level.BODY
        /**
         * 主要参数和超时间的设置：
         * addInterceptor(logging)，设置日志打印；
         * addInterceptor()，里面是接口，实现请求头的改变；
         * 连接时间、读取时间和写入时间都设置了10s
         */
        return OkHttpClient.Builder()
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS) //设置连接超时
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS) //设置读超时
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS) //设置写超时
            .addInterceptor(logging) //日志拦截器
            .addInterceptor(HandleErrorInterceptor())
            .addInterceptor(object : Interceptor {
                @Throws(IOException::class)
                override fun intercept(chain: Interceptor.Chain): Response {
                    // header() replaces any header of the same name that the calling API method
                    // already set.
                    val requestBuilder: Request.Builder = chain.request().newBuilder()
                        .header("Content-Type", "application/json;charset=UTF-8") //公共请求头
                        .header("userId", UserInfoEntity.sUserIdLive.value.toString())
                        .header("productId", AppConfigureUtil.sProductId)
                        .header("channel", AppConfigureUtil.sChannel)
                        .header("versions", AppConfigureUtil.sVersions)
                    val mUserToken: String? =
                        SharedPreferencesTool.getSpString("USER_TOKEN")
                    // A missing token still sends Authorization, with an empty value, instead of
                    // leaving the header out.
                    requestBuilder.header("Authorization", mUserToken ?: "")
                    // 只记录是否存在 token，不输出其内容
                    LogTool.logD(
                        if (SharedPreferencesTool.getSpString("USER_TOKEN") == null) "无" else "******",
                        "createOkHttpClient"
                    )
                    // The rebuilt request continues down the chain, and the response returns back
                    // up through the error and logging interceptors.
                    return chain.proceed(requestBuilder.build())
                }
            }).build()
    }
}
