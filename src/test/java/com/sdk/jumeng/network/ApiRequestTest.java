/*
 * Exercises ApiRequest over real loopback HTTP. A private MockWebServer checks the request path,
 * common headers, delivery of bodies on the main looper and how HTTP and connection errors reach
 * onError. Backend then answers the ad-risk query so its effect on YSky's blacklist flag can be
 * watched. Every answer lands in one list that next() drains in arrival order.
 */
package com.sdk.jumeng.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.entity.LoginDataJM;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.url.UrlManage;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.talrevo.base.YSky;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.InetAddress;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import backend.Backend;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {
    private final List<String> answers = new CopyOnWriteArrayList<>();
    private final RequestCallback callback = new RequestCallback() {
        @Override
        public void onResponse(String body) {
            // A body delivered off the main looper is recorded as "off main", so the assertEquals
            // on the body fails instead of passing silently.
            answers.add(Looper.myLooper() == Looper.getMainLooper() ? body : "off main");
        }

        @Override
        public void onError(int code, String msg) {
            answers.add(code + " " + msg);
        }
    };

    /**
     * Polls up to 500 times with 10 ms sleeps, about 5 s, idling the main looper each round so
     * posted callbacks run; if nothing arrived, remove(0) throws and the test fails instead of
     * hanging.
     */
    private String next() throws InterruptedException {
        for (int i = 0; i < 500 && answers.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return answers.remove(0);
    }

    @Test
    public void commonHeadersCarryTheTokenAndErrorsReachOnError() throws Exception {
        MockWebServer server = new MockWebServer();
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        UrlManage.BASE_URL = server.url("/").toString();
        JMConstant.getInstance().setToken("tk");
        JMConstant.getInstance().setUserId(null);
        JMConstant.getInstance().setChannel("other");
        // MockWebServer serves queued responses in order: the first request gets "[]", the second
        // a 500 with body "down".
        server.enqueue(new MockResponse().setBody("[]"));
        server.enqueue(new MockResponse().setResponseCode(500).setBody("down"));

        ApiRequest.getInstance().getPrivacyAgreement(callback);
        assertEquals("[]", next());
        RecordedRequest r = server.takeRequest();
        assertEquals("/jm/app_v1_protocolConfig_list", r.getPath());
        assertEquals("tk", r.getHeader("token"));
        assertEquals("Bearer tk", r.getHeader("Authorization"));
        assertEquals("other", r.getHeader("channel"));
        assertNull(r.getHeader("UserId"));
        assertTrue(r.getHeader("Content-Type").startsWith("application/json"));

        ApiRequest.getInstance().logoutAccount(callback);
        assertEquals("500 down", next());
        server.shutdown();
        ApiRequest.getInstance().logoutAccount(callback);
        // With the server shut down the connection fails and onError gets code -1; only that
        // prefix is checked, not the message.
        assertTrue(next().startsWith("-1 "));
    }

    @Test
    public void adRiskAnswerSetsTheBlacklist() throws Exception {
        Backend.reset();
        UrlManage.BASE_URL = Backend.start();
        ApiRequest.getInstance().loginById(callback);
        String token = GsonUtil.jsonToObj(next(), LoginDataJM.class).getToken();
        JMConstant.getInstance().setToken(token);

        // get_user_ad_risk takes no callback, so the loops wait on YSky.isBlacklist itself; 100000
        // shows is taken to reach data.json's ad_risk_threshold, for which Backend answers 403,
        // and 0 shows gets 200, which must clear the flag again.
        Backend.user(token).adShows = 100000;
        ApiRequest.getInstance().get_user_ad_risk();
        for (int i = 0; i < 500 && !YSky.isBlacklist(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(YSky.isBlacklist());

        Backend.user(token).adShows = 0;
        ApiRequest.getInstance().get_user_ad_risk();
        for (int i = 0; i < 500 && YSky.isBlacklist(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(YSky.isBlacklist());
    }
}
