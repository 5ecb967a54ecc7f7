/*
 * Calls MakeMoneyModel requests against TestBackend and records, in order, which
 * IBaseNetworkCallback method fires and with what. Each test can then compare the whole list,
 * which checks both the kind and the number of callbacks. The recording callback is built together
 * with the model for each test instance, and untie is ignored.
 */
package com.alratec.zjhj.task

import com.alratec.util.SharedPreferencesTool
import com.alratec.zjhj.TestBackend
import com.alratec.zjhj.task.mvvm.model.MakeMoneyModel
import com.alratec.zjhj.util.base.BaseResponse
import com.alratec.zjhj.util.base.IBaseNetworkCallback
import com.alratec.zjhj.util.retrofit.BASE_URL
import com.alratec.zjhj.util.retrofit.RetrofitOkHttpClient
import io.reactivex.disposables.Disposable
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/** Each answer reaches exactly one callback: status 200 → success, other status → error, no answer → failure. */
@RunWith(RobolectricTestRunner::class)
class ResponseStatusTest {
    /**
     * Entries read as success plus responseName, error plus status and message, or just failure.
     */
    private val calls = mutableListOf<String>()
    private val model = MakeMoneyModel(object : IBaseNetworkCallback {
        override fun success(json: BaseResponse) { calls += "success ${json.responseName}" }
        override fun error(json: BaseResponse) { calls += "error ${json.status} ${json.message}" }
        override fun failure(e: Throwable) { calls += "failure" }
        override fun untie(d: Disposable) {}
    })

    @Before
    fun setUp() {
        TestBackend.start()
        TestBackend.login()
    }

    @After
    fun tearDown() = RxJavaPlugins.reset()

    @Test
    fun status200IsSuccess() {
        model.taskList()
        TestBackend.idle()
        assertEquals(listOf("success taskList"), calls)
    }

    @Test
    fun otherStatusIsErrorAndTheMessageIsShown() {
        // The first call on a day succeeds; the second gets status 400 with a message, which must
        // also appear as the latest toast.
        model.getAlipayTask()
        TestBackend.idle()
        model.getAlipayTask()
        TestBackend.idle()
        assertEquals(listOf("success getAlipayTask", "error 400 今日已领取，明天再来"), calls)
        assertEquals("今日已领取，明天再来", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withoutSignInTheBackendAnswersAnError() {
        // The stored token is blanked so the request goes out without a sign-in; the expected
        // reply is error 401.
        SharedPreferencesTool.putSp("USER_TOKEN", "")
        model.taskList()
        TestBackend.idle()
        assertEquals(listOf("error 401 未登录"), calls)
    }

    @Test
    fun transportFailureIsFailure() {
        // Nothing is expected to listen on port 1 of the loopback address. createRetrofit rebuilds
        // the client so the changed BASE_URL takes effect.
        BASE_URL = "http://127.0.0.1:1/"
        RetrofitOkHttpClient.createRetrofit()
        try {
            model.taskList()
            TestBackend.idle()
        } finally {
            BASE_URL = TestBackend.start()
            RetrofitOkHttpClient.createRetrofit()
        }
        assertEquals(listOf("failure"), calls)
    }
}
