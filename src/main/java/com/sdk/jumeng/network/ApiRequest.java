/*
 * Builds and sends the SDK's backend requests through HttpRequesterFactory, one method per
 * endpoint. Each method starts from a fresh header map from
 * HttpRequestHeadersUtil.getCommonHeaderParamsMap2, fills a body or query string from JMConstant's
 * stored device, app and user values, and then posts JSON or issues a GET to a UrlAPI address.
 * Some methods hand the response to the caller's callback. Others handle it internally, writing
 * user data or switch flags back into JMConstant or YSky, so later getters of those values depend
 * on these calls having completed.
 */
package com.sdk.jumeng.network;

import android.content.Context;

import com.talrevo.base.YSky;
import com.talrevo.base.mode.YLuckRelevantEntry;
import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.cancelaccount.bean.LogoutJM;
import com.sdk.jumeng.entity.JMUser;
import com.sdk.jumeng.entity.LoginDataJM;
import com.sdk.jumeng.feedback.bean.FeedBackJM;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.notification.ben.ProtocolConfigDataJM;
import com.sdk.jumeng.notification.callback.ReqYSwitchCallBack;
import com.sdk.jumeng.payment.wx.ben.BindWxJM;
import com.sdk.jumeng.url.UrlAPI;
import com.sdk.jumeng.utils.DeviceUtil;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.StringUtil;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class ApiRequest {
    private static ApiRequest instance;

    /**
     * The instance is created lazily under a class lock, so concurrent first calls still share one
     * instance.
     */
    public static ApiRequest getInstance() {
        synchronized (ApiRequest.class) {
            if (instance == null) {
                instance = new ApiRequest();
            }
            return instance;
        }
    }

    /**
     * 自动获取登录状态
     */
    public void loginById(RequestCallback<LoginDataJM> callback) {
        // The body carries no user credentials: the login is keyed by package, a deviceId taken
        // from sm_id, the fingerprint, and an oaid taken from msa_id. Those JMConstant values
        // therefore need to be populated before this is called.
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        params.put("pkg", JMConstant.getInstance().getAppPackage());
        params.put("deviceId", JMConstant.getInstance().getSm_id());
        params.put("fingerprint", JMConstant.getInstance().getFingerprint());
        params.put("oaid", JMConstant.getInstance().getMsa_id());
        HttpRequesterFactory.post(UrlAPI.loginById.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }

    /**
     * 协议列表
     */
    public void getPrivacyAgreement(final RequestCallback<List<ProtocolConfigDataJM>> callback) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        // The common map already holds channel from the same getter, so this put overwrites it
        // with an equal value. reqAppSource is an extra header, and the body is an empty map.
        headersMapParams.put("channel", JMConstant.getInstance().getChannel());
        headersMapParams.put("reqAppSource", SDKKey.app_Source.getParams());
        Map<String, Object> params = new HashMap<>();
        HttpRequesterFactory.post(UrlAPI.app_v1_protocolConfig_list.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }

    /**
     * 意见反馈
     */
    public void setFeedback(String contact,String content, RequestCallback<ResponseModel<FeedBackJM>> callback) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        params.put("channel", JMConstant.getInstance().getChannel());
        params.put("appSource", SDKKey.app_Source.getParams());
        params.put("appVersion", StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()));
        params.put("userId", JMConstant.getInstance().getUserId());
        params.put("deviceId", JMConstant.getInstance().getSm_id());
        // feedbackType is fixed at 1 and picture is empty, so only text content with a contact
        // string is submitted.
        params.put("feedbackType", 1);
        params.put("content", content);
        params.put("contact", contact);
        params.put("picture", "");
        HttpRequesterFactory.post(UrlAPI.app_v1_feedback_submit.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }

    /**
     * 注销账号
     */
    public void logoutAccount(RequestCallback<ResponseModel<LogoutJM>> callback) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        // The body is empty, so the account to log off is identified only by the common headers'
        // UserId and token.
        HttpRequesterFactory.post(UrlAPI.v1_logOff.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }


    /**
     * 实名认证
     *
     * @param name
     * @param cardId
     */
    public void realNameVerify(String name, String cardId) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        params.put("cardId", cardId);
        HttpRequesterFactory.post(UrlAPI.v1_realName.getHttpUrl(), headersMapParams, params, "application/json", new RequestCallback() {
            @Override
            public void onResponse(String result) {
            }

            @Override
            public void onError(final int code, String msg) {
            }
        });
    }

    /**
     * 绑定微信
     */
    public void bindWx(String code, RequestCallback<ResponseModel<BindWxJM>> callback) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        // Only the caller's code is posted; the user is identified by the common headers.
        params.put("code", code);
        HttpRequesterFactory.post(UrlAPI.v1_bindWx.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }

    /**
     * 微信支付
     */
    public void wxPay(Context context, int configId, String businessType, RequestCallback<ResponseModel<BindWxJM>> callback) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        // This overrides the common UserId header with its string form, while the other requests
        // send the raw getUserId value.
        headersMapParams.put("UserId", String.valueOf(JMConstant.getInstance().getUserId()));
        Map<String, Object> params = new HashMap<>();
        // The body carries DeviceUtil's IPv6 check result and the client IP, alongside snake_case
        // app fields, unlike the camelCase keys used by the other endpoints.
        params.put("ipv6", DeviceUtil.validateV6());
        params.put("ip", DeviceUtil.getIpAddress(context));
        params.put("channel", JMConstant.getInstance().getChannel());
        params.put("finger_print", JMConstant.getInstance().getFingerprint());
        params.put("pkg", JMConstant.getInstance().getAppPackage());
        params.put("app_version", StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()));
        params.put("business_type", businessType);
        params.put("config_id", configId);
        HttpRequesterFactory.post(UrlAPI.pay_v1_pay.getHttpUrl(), headersMapParams, params, "application/json", callback);
    }

    /**
     * 获取用户的账号
     */
    public void getUserAccount() {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        // The response is parsed into a JMUser and stored in JMConstant, and then its createTime
        // is copied into JMConstant's own createTime. Errors are ignored, which leaves the
        // previous user in place.
        HttpRequesterFactory.post(UrlAPI.user_account_getUserAccount.getHttpUrl(), headersMapParams, params, "application/json", new RequestCallback() {
            @Override
            public void onResponse(String result) {
                Logger.d("getUserAccount-->" + result);
                JMConstant.getInstance().setUser(GsonUtil.jsonToObj(result, JMUser.class));
                JMConstant.getInstance().setCreateTime(JMConstant.getInstance().getUser().getCreateTime());
            }

            @Override
            public void onError(final int code, String msg) {

            }
        });
    }

    /**
     * 获取渠道审核开关
     */
    public void getZeroLuckLoad(final ReqYSwitchCallBack reqYSwitchCallBack) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        // All parameters go in the query string through UrlBuilder. Here deviceId is YSky's
        // fingerprint, not the sm_id that other requests send as deviceId.
        String url = new UrlBuilder()
                .url(UrlAPI.zero_luck_load.getHttpUrl())
                .addParameter("channel", JMConstant.getInstance().getChannel())
                .addParameter("appSource", SDKKey.app_Source.getParams())
                .addParameter("appVersion", StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()))
                .addParameter("deviceId", YSky.getFingerprint())
                .build();
        Logger.d("url=" + url);
        // params stays empty because everything is already in the URL.
        HttpRequesterFactory.get(url, headersMapParams, params, new RequestCallback() {
            @Override
            public void onResponse(String result) {
                Logger.d("getZeroLuckLoad--1-->" + result);
                // The body is passed through YSky.decode before JSON parsing. A null parse result
                // calls onFail. Otherwise the realName, protocolStatus and applyAuth switches are
                // copied from getChannelSwitchReview into JMConstant before onSuccess, so readers
                // of those flags should wait for the callback.
                YLuckRelevantEntry requestLuckEntry = GsonUtil.jsonToObj(YSky.decode(result), YLuckRelevantEntry.class);
                if (requestLuckEntry != null) {
                    Logger.d("getZeroLuckLoad--2-->" + GsonUtil.objToJson(requestLuckEntry));
                    JMConstant.getInstance().setRealName(requestLuckEntry.getChannelSwitchReview().getRealName());
                    JMConstant.getInstance().setProtocolStatus(requestLuckEntry.getChannelSwitchReview().getProtocolStatus());
                    JMConstant.getInstance().setApplyAuth(requestLuckEntry.getChannelSwitchReview().getApplyAuth());
                    if (reqYSwitchCallBack != null) {
                        reqYSwitchCallBack.onSuccess();
                    }
                } else {
                    if (reqYSwitchCallBack != null) {
                        reqYSwitchCallBack.onFail();
                    }
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Network errors also map to onFail. The callback may be null, which is why every
                // use of it is guarded.
                if (reqYSwitchCallBack != null) {
                    reqYSwitchCallBack.onFail();
                }
            }
        });
    }

    /**
     * 上传用户观看广告信息
     */
    public void update_user_ad_watch(String ad) {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        // The ad type code selects a single counter field set to 1: "0" openScreenValue, "1"
        // incentiveVideoValue, "2" informationStreamValue, "3" insertScreenValue. Any other value
        // sends an empty body. ad must not be null, since equals is called on it.
        if (ad.equals("0")) {
            params.put("openScreenValue", 1);
        }
        if (ad.equals("1")) {
            params.put("incentiveVideoValue", 1);
        }
        if (ad.equals("2")) {
            params.put("informationStreamValue", 1);
        }
        if (ad.equals("3")) {
            params.put("insertScreenValue", 1);
        }
        // The response and errors are both discarded, so the report is fire-and-forget.
        HttpRequesterFactory.post(UrlAPI.update_user_ad_watch.getHttpUrl(), headersMapParams, params, "application/json", new RequestCallback() {
            @Override
            public void onResponse(String result) {

            }

            @Override
            public void onError(final int code, String msg) {
            }
        });
    }

    /**
     * Asks the server whether this device and app are flagged for ad risk and records the answer
     * in YSky's blacklist flag; nothing is returned to the caller.
     */
    public void get_user_ad_risk() {
        Map<String, Object> headersMapParams = HttpRequestHeadersUtil.getCommonHeaderParamsMap2();
        Map<String, Object> params = new HashMap<>();
        params.put("appSource", SDKKey.app_Source.getParams());
        params.put("channel", JMConstant.getInstance().getChannel());
        params.put("fingerPrint", JMConstant.getInstance().getFingerprint());
        params.put("pkg", JMConstant.getInstance().getAppPackage());
        params.put("appVersion", StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()));
        HttpRequesterFactory.post(UrlAPI.get_user_ad_risk.getHttpUrl(), headersMapParams, params, "application/json", new RequestCallback() {
            @Override
            public void onResponse(String result) {
                try {
                    JSONObject jsonObj = new JSONObject(result);
                    int code = jsonObj.getInt("code");
                    // Only the response's code field is read: 200 clears the blacklist and any
                    // other code sets it, so for example 403 gives setBlacklist(true). A body that
                    // is not JSON or lacks code throws an exception, which is caught and printed
                    // and leaves the flag unchanged. onError leaves it unchanged too.
                    YSky.setBlacklist(code != 200);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(final int code, String msg) {
            }
        });
    }


}
