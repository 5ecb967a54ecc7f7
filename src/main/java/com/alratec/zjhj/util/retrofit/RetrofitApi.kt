/*
 * Declares the backend endpoints as Retrofit interfaces that return RxJava Singles. RetrofitApi
 * hands out one cached implementation per interface, tied by identity to the Retrofit that
 * RetrofitOkHttpClient holds at that moment. alipayAuthRequest chains the Alipay SDK sign-in with
 * the alipayAuth endpoint, so nothing runs until its Single is subscribed.
 */
package com.alratec.zjhj.util.retrofit

import android.app.Activity

import com.alipay.sdk.app.AuthTask
import com.alratec.zjhj.login.api.bean.GetNewUserResponse
import com.alratec.zjhj.login.api.bean.UserInfoResponse
import com.alratec.zjhj.short_play.api.bean.ShortPlayHistoryResponse
import com.alratec.zjhj.short_play.api.bean.ShortPlayInfoResponse
import com.alratec.zjhj.short_video.api.bean.GoldBaseResponse
import com.alratec.zjhj.task.api.bean.AlipayTaskResponse
import com.alratec.zjhj.task.api.bean.AlipayWithdrawalResponse
import com.alratec.zjhj.task.api.bean.GetTaskRequest
import com.alratec.zjhj.task.api.bean.TaskResponse
import com.alratec.zjhj.util.UserInfoEntity
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.encryptionRequest
import com.alratec.zjhj.withdrawal.api.bean.AlipayAuthResponse
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalListResponse
import com.alratec.zjhj.withdrawal.api.bean.WithdrawalRecordResponse

import com.google.gson.JsonObject

import io.reactivex.Single

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Retrofit
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Typed answers are BaseResponse subclasses, so they can go through the request helper, which
 * checks for status 200.
 */
interface UserApi {
    @GET("user/info")
    fun userInfo(): Single<UserInfoResponse>

    @POST("user/newUserReward")
    fun getNewUserReward(@Body body: RequestBody): Single<GetNewUserResponse>
}

/**
 * Its answer stays a raw Gson JsonObject rather than a BaseResponse subclass, so request cannot
 * take it and callers read the fields themselves.
 */
interface AdApi {
    /** {"status":200,"data":{"ad_config":[{ad_config_id, mPlacementId, ad_type, …, on_off, preload}]}} */
    @GET("ad/config")
    fun adConfig(): Single<JsonObject>
}

interface ShortVideoApi {
    @GET("video/goldInfo")
    fun showGoldInfo(): Single<GoldBaseResponse>

    /**
     * Posts take a prebuilt RequestBody, so the caller fixes its encoding and content type.
     */
    @POST("video/circleReward")
    fun getCircleReward(@Body body: RequestBody): Single<GoldBaseResponse>

    @POST("video/walletReward")
    fun getWalletReward(@Body body: RequestBody): Single<GoldBaseResponse>

    @POST("box/reward")
    fun getBoxReward(@Body body: RequestBody): Single<GoldBaseResponse>
}

interface ShortPlayApi {
    @GET("play/history")
    fun getShortPlayHistoryList(): Single<ShortPlayHistoryResponse>

    @GET("play/hbInfo")
    fun showShortPlayHb(): Single<GoldBaseResponse>

    /** body {"flag": true = 10x after the ad, false = plain} */
    @POST("play/hbReward")
    fun getShortPlayHbReward(@Body body: RequestBody): Single<GoldBaseResponse>

    /**
     * play_id goes in the query string, e.g. playId 12 gives play/info?play_id=12.
     */
    @GET("play/info")
    fun shortPlayInfo(@Query("play_id") playId: Int): Single<ShortPlayInfoResponse>

    /** body {"drama_id", "title", "total", "index", "cover_image", "type"} */
    @POST("play/record")
    fun recordShortPlay(@Body body: RequestBody): Single<BaseResponse>

    /** body {"play_id"} */
    @POST("play/unlock")
    fun unlockShortPlay(@Body body: RequestBody): Single<GoldBaseResponse>
}

interface TaskApi {
    @GET("task/list")
    fun taskList(): Single<TaskResponse>

    /**
     * Unlike the other posts, the body is a typed object that Retrofit's converter serialises.
     */
    @POST("task/get")
    fun getTask(@Body request: GetTaskRequest): Single<GoldBaseResponse>

    @GET("task/alipayList")
    fun alipayTaskList(): Single<AlipayTaskResponse>

    @POST("task/alipayTask")
    fun getAlipayTask(@Body body: RequestBody): Single<AlipayWithdrawalResponse>
}

interface WithdrawalApi {
    @GET("withdraw/list")
    fun withdrawList(): Single<WithdrawalListResponse>

    @POST("withdraw/wx")
    fun wxWithdrawal(@Body body: RequestBody): Single<GoldBaseResponse>

    @POST("withdraw/alipay")
    fun alipayWithdrawal(@Body body: RequestBody): Single<GoldBaseResponse>

    @POST("withdraw/alipayAuth")
    fun alipayAuth(@Body body: RequestBody): Single<AlipayAuthResponse>

    @GET("withdraw/record")
    fun withdrawRecord(): Single<WithdrawalRecordResponse>
}

/**
 * The API services, created on first use from RetrofitOkHttpClient.retrofit and created again after each
 * createRetrofit.
 */
object RetrofitApi {
    private var mRetrofit: Retrofit? = null
    /**
     * One implementation per interface class, valid only for the Retrofit held in mRetrofit.
     */
    private val mServices = HashMap<Class<*>, Any>()

    /**
     * Locked on RetrofitApi so the instance check and the lookup happen together; the cast holds
     * because each entry was built from its own key class.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> create(service: Class<T>): T = synchronized(this) {
        // Identity, not equality: any new Retrofit instance empties the cache, so no service stays
        // on the old one.
        if (mRetrofit !== RetrofitOkHttpClient.retrofit) {
            mRetrofit = RetrofitOkHttpClient.retrofit
            mServices.clear()
        }
        mServices.getOrPut(service) { RetrofitOkHttpClient.retrofit.create(service) as Any } as T
    }

    /**
     * A getter rather than a stored value, so each read goes through create; holding the result in
     * a field would keep it on an older Retrofit.
     */
    val USER_API: UserApi get() = create(UserApi::class.java)
    val SHORT_VIDEO_API: ShortVideoApi get() = create(ShortVideoApi::class.java)
    val SHORT_PLAY_API: ShortPlayApi get() = create(ShortPlayApi::class.java)
    val TASK_API: TaskApi get() = create(TaskApi::class.java)
    val WITHDRAWAL_API: WithdrawalApi get() = create(WithdrawalApi::class.java)
    val AD_API: AdApi get() = create(AdApi::class.java)
}

/**
 * Alipay sign-in (blocking, so subscribe on io); its auth code goes to the backend, which binds the account.
 */
fun alipayAuthRequest(activity: Activity): Single<AlipayAuthResponse> =
    Single.fromCallable {
        // Runs only on subscription and blocks that thread until the Alipay page returns its
        // result map.
        AuthTask(activity).authV2("apiname=com.alipay.account.auth&target_id=${UserInfoEntity.sUserIdLive.value}", true)
    }.flatMap { result ->
        val authCode = result["result"].orEmpty().split("&")
            .firstOrNull { it.startsWith("auth_code=") }?.substringAfter("=").orEmpty()
        // The auth code is cut from the result text, e.g. "a=1&auth_code=AB12&b=2" yields AB12.
        // With no such part, an empty code is still sent.
        RetrofitApi.WITHDRAWAL_API.alipayAuth(encryptionRequest(JSONObject().put("auth_code", authCode)))
    }
