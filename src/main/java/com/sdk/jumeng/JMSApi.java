/*
 * Public entry point of the SDK: initSdk loads stored ad counters, starts crash reporting and app
 * logging, then waits for HZUtil before checking device IDs and logging in. Every other public
 * feature checks JMConstant's init flag first, and each one hands off to a helper singleton such
 * as HelpCenter, WXUtil or ADPayUtils. All results go into the JMConstant singleton. That is where
 * the IDs, token, user ID, protocol URLs, track tags and ad list live for the rest of the SDK.
 * JuMengSDKAPP keeps currentActivity up to date through activity lifecycle callbacks.
 */
package com.sdk.jumeng;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.talrevo.base.JLJZApi;
import com.talrevo.base.JLJZConstant;
import com.talrevo.base.YSky;
import com.talrevo.base.ext.XCallback;
import com.talrevo.base.yok.YOkCallBack;
import com.talrevo.base.yok.YTrackTagCallBack;
import com.talrevo.luck.utils.LuckHelper;
import com.sdk.jumeng.aboutus.AboutUsCenter;
import com.sdk.jumeng.aboutus.callback.AboutUsCompleteCallBack;
import com.sdk.jumeng.antiaddiction.AntiAddictionCenter;
import com.sdk.jumeng.antiaddiction.callback.AntiAddictionCompleteCallBack;
import com.sdk.jumeng.bugly.BugLyUtils;
import com.sdk.jumeng.callback.InitCallBack;
import com.sdk.jumeng.callback.PayWxCallBack;
import com.sdk.jumeng.cancelaccount.CancelAccountCenter;
import com.sdk.jumeng.cancelaccount.callback.CancelAccountCompleteCallBack;
import com.sdk.jumeng.csj.AppLogHelper;
import com.sdk.jumeng.entity.JMAdItem;
import com.sdk.jumeng.entity.JMTrackTagData;
import com.sdk.jumeng.entity.LoginDataJM;
import com.sdk.jumeng.feedback.HelpCenter;
import com.sdk.jumeng.feedback.callback.HelpCompleteCallBack;
import com.sdk.jumeng.hz.HZUtil;
import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.network.ResponseModel;
import com.sdk.jumeng.network.callback.RequestCallback;
import com.sdk.jumeng.notification.ben.ProtocolConfigDataJM;
import com.sdk.jumeng.notification.ben.ProtocolType;
import com.sdk.jumeng.payment.wx.WXUtil;
import com.sdk.jumeng.payment.wx.ben.BindWxJM;
import com.sdk.jumeng.payment.wx.callback.WXCallBack;
import com.sdk.jumeng.realnameauthentication.AuthenticationCenter;
import com.sdk.jumeng.realnameauthentication.callback.AuthenticationCompleteCallBack;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.GDConfigDB;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;
import com.sdk.jumeng.topon.ADPayUtils;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.error.ErrorCode;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; callers reach it only through getInstance.
 */
public class JMSApi {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static JMSApi instance;
    /**
     * Public and set from JuMengSDKAPP on each activity create and resume, so it holds the most
     * recently created or resumed activity, or null before any has arrived.
     */
    public Activity currentActivity;

    /**
     * Locks on the class for every call, not only the first, so concurrent first calls cannot
     * create two instances.
     */
    public static JMSApi getInstance() {
        synchronized (JMSApi.class) {
            if (instance == null) {
                instance = new JMSApi();
            }
            return instance;
        }
    }

    public Activity getCurrentActivity() {
        return currentActivity;
    }

    public void setCurrentActivity(Activity currentActivity) {
        this.currentActivity = currentActivity;
    }


    /**
     * Results come back through initCallBack, usually asynchronously from the HZUtil and login
     * callbacks; the caller must not assume success when this method returns.
     */
    public void initSdk(Activity activity, InitCallBack initCallBack) {
        Logger.d("initSdk  ");
        // A repeat call after init is marked done skips all work and reports the already stored SM
        // ID as success.
        if (JMConstant.getInstance().getInitSdk()) {
            Logger.d("请勿重复初始化 SDK");
            initCallBack.onInitSuccess(JMConstant.getInstance().getSm_id());
            return;
        }

        Logger.d("initSdk  --------------------》");
        // Loads persisted ad statistics before any ad or analytics SDK starts, so they begin from
        // stored values rather than defaults.
        upData();
        //初始化 BugLy
        BugLyUtils.getInstance().initBugLy(activity, SDKKey.BugLy_AppId.getParams());
        //初始化 巨量Log
        AppLogHelper.initAppLog(SDKKey.CSJ_AppLog_ID.getKey(), JMConstant.getInstance().getChannel(), activity);
        HZUtil.getInstance().init(activity, new XCallback() {
            @Override
            public void successful(JSONObject jsonObject) {
                Logger.d("inti-----", "------1------------》  successful");
                // The four checks run in order and the first one that fails decides the error
                // code. For example, if SM is initialised with an ID but TD is not, TD_FAIL is
                // reported and the OAID is never checked.
                if (!JLJZConstant.getInstance().isSm_init()) {
                    initCallBack.onInitFail(ErrorCode.SM_FAIL.getCode());
                    return;
                }
                if (TextUtils.isEmpty(YSky.getSMId())) {
                    initCallBack.onInitFail(ErrorCode.SM_FAIL.getCode());
                    return;
                }
                if (!JLJZConstant.getInstance().isTd_init()) {
                    initCallBack.onInitFail(ErrorCode.TD_FAIL.getCode());
                    return;
                }

                if (TextUtils.isEmpty(YSky.getOaid())) {
                    initCallBack.onInitFail(ErrorCode.msa_initialization_failed.getCode());
                    return;
                }
                Logger.d("inti-----", "------2------------》  successful");
                // Copies the device identifiers into JMConstant and sets the SM and MSA flags that
                // login checks next.
                JMConstant.getInstance().setSm_id(YSky.getSMId());
                JMConstant.getInstance().setMsa_id(YSky.getOaid());
                JMConstant.getInstance().setTdId(YSky.getTdId());
                JMConstant.getInstance().setZt_id(YSky.getFingerprint());
                JMConstant.getInstance().setSm_init(true);
                JMConstant.getInstance().setMsa_init(true);
                // If id_a is read but id_b is missing, the JSONException leaves abtest_id set and
                // abtest_id2 unchanged.
                if (jsonObject != null) {
                    try {
                        JMConstant.getInstance().setAbtest_id(jsonObject.getInt("id_a"));
                        JMConstant.getInstance().setAbtest_id2(jsonObject.getInt("id_b"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Logger.d("inti --SDK 完成执行登录  jsonObject == null");
                }
                //初始化 Topon 广告
                LuckHelper.init(activity, SDKKey.Topon_AppId.getParams(), SDKKey.Topon_AppKey.getParams());
                //初始化 数数
                ThinkingAnalyticsSDKUtils.getInstance().initThinkingDataSDK(activity, SDKKey.SS_AppId.getParams(), SDKKey.SS_ReportUrl.getParams());
                Logger.d("inti --SDK 完成执行登录");
                // Order matters here: the launch event is sent only after the analytics SDK is
                // initialised on the line above. Track tags are fetched in parallel with login and
                // are not waited for.
                ThinkingAnalyticsSDKUtils.getInstance().app_launch();
                updateTrackTags();
                login(initCallBack);
            }

            // Any HZUtil failure is collapsed into HZ_ZT_FAIL; the message goes only to the log.
            @Override
            public void error(String msg) {
                Logger.e("inti HZUtil  init onInitFail --= " + msg);
                initCallBack.onInitFail(ErrorCode.HZ_ZT_FAIL.getCode());
            }
        });

    }

    /**
     * Static and stateless apart from JMConstant, so it can run from the anonymous callback in
     * initSdk.
     */
    private static void login(InitCallBack initCallBack) {
        // Returns without a request only when both the MSA flag and the SM flag are unset; in that
        // case initCallBack is never called.
        if (!JMConstant.getInstance().isMsa_init() && !JMConstant.getInstance().isSm_init()) {
            Logger.e("初始为完成....login");
            return;
        }
        ApiRequest.getInstance().loginById(new RequestCallback<LoginDataJM>() {
            @Override
            public void onResponse(String loginData) {
                // the response carries the session token, so it is not logged
                Logger.e("走到这里.....");
                // The response string is parsed into LoginDataJM, and its token and user ID become
                // the session used by later ApiRequest calls.
                LoginDataJM loginDataJM = GsonUtil.jsonToObj(loginData, LoginDataJM.class);
                JMConstant.getInstance().setToken(loginDataJM.getToken());
                JMConstant.getInstance().setUserId(loginDataJM.getUserId());
                JMConstant.getInstance().setLogin_init(true);
                // Success is passed on only when JMConstant already reports the SDK as
                // initialised. Otherwise the login data is stored but initCallBack hears nothing.
                if (JMConstant.getInstance().getInitSdk()) {
                    if (initCallBack != null) {
                        initCallBack.onInitSuccess(JMConstant.getInstance().getSm_id());
                    }
                }
                // The account fetch and the analytics event run whether or not the callback was
                // called; 1 marks a successful registration.
                ApiRequest.getInstance().getUserAccount();
                ThinkingAnalyticsSDKUtils.getInstance().register_success(1);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the server error code is sent both to analytics and to the caller, so
                // they share one code space with ErrorCode values.
                ThinkingAnalyticsSDKUtils.getInstance().register_success(code);
                if (initCallBack != null) {
                    initCallBack.onInitFail(code);
                }
            }
        });
    }

    /**
     * The help view's success and failure callbacks are empty, so the caller gets no result.
     */
    public void feedbackViewShow(Context context) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        HelpCenter.getInstance().initHelp(context, new HelpCompleteCallBack() {
            @Override
            public void HelpSuccess() {

            }

            @Override
            public void HelpFail() {

            }
        });
    }

    public void aboutUsViewShow(Context context) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        AboutUsCenter.getInstance().initAboutUs(context, new AboutUsCompleteCallBack() {
            @Override
            public void AboutUsSuccess() {

            }

            @Override
            public void AboutUsFail() {

            }
        });
    }

    public void initRisk() {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
    }

    /**
     * If realName is 0, the view is skipped and AuthenticationSuccess(1) is reported right away.
     * Any other value opens the authentication flow, which reports to the caller's callback.
     */
    public void setAuthenticationView(Context context, AuthenticationCompleteCallBack authenticationCompleteCallBack) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        if (JMConstant.getInstance().getRealName() == 0) {
            authenticationCompleteCallBack.AuthenticationSuccess(1);
            return;
        }
        AuthenticationCenter.getInstance().initAuthentication(context, authenticationCompleteCallBack);
    }

    public void setAntiAddictionView(Context context) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        AntiAddictionCenter.getInstance().initAntiAddiction(context, new AntiAddictionCompleteCallBack() {
            @Override
            public void AntiAddictionInitSuccess() {

            }

            @Override
            public void AntiAddictionInitFail() {

            }

            // A forced-offline event ends the whole process with System.exit(0), skipping normal
            // activity teardown.
            @Override
            public void AntiAddictionForcedOffline() {
                //强制下线了 调用系统 退出游戏
                System.exit(0);
            }
        });

    }

    /**
     * properties is handed to the analytics wrapper as a string; it is not parsed here.
     */
    public void setTrackSS(String EventName, String properties) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        Logger.d(String.format("setTrack ： %s  | %s", EventName, properties));
        ThinkingAnalyticsSDKUtils.getInstance().setTrack(EventName, properties);
    }

    public void setTrackZT() {

    }

    /**
     * Needs init to be complete; before that it returns silently and wxCallBack is never called.
     */
    public void setWxLogin(Context context, WXCallBack wxCallBack) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        WXUtil.getInstance().setWXLogin(context, wxCallBack);
    }

    public void cancelAccountShow(Context context, CancelAccountCompleteCallBack cancelAccountCompleteCallBack) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        CancelAccountCenter.getInstance().initCancelAccount(context, cancelAccountCompleteCallBack);
    }

    /**
     * Only the privacy and user-agreement keys select a URL. Any other key leaves url empty and
     * leads to the toast below.
     */
    private void openAgreement(Context context, int key) {
        String url = "";
        if (key == ProtocolType.PRIVACY_AGREEMENT.getKey()) {
            //隐私政策
            url = JMConstant.getInstance().getPrivacy_policy_url();
        } else if (key == ProtocolType.USER_AGREEMENT.getKey()) {
            //用户协议
            url = JMConstant.getInstance().getUser_agreement_url();
        }
        // An empty URL, for example before openPrivacyAgreement has stored any, shows a toast
        // instead of starting an intent that would fail.
        if (TextUtils.isEmpty(url)) {
            //链接地址为空
            Toast.makeText(context, "链接地址为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Opens the URL through ACTION_VIEW so the system picks a browser or handler.
        Intent viewIntent = new Intent();
        viewIntent.setAction("android.intent.action.VIEW");
        viewIntent.setData(Uri.parse(url));
        context.startActivity(viewIntent);
    }

    /**
     * Does not check the init flag. Passing ProtocolType.DEF just refreshes the stored URLs with
     * no UI; any other key opens that agreement once the fetch is done.
     */
    public void openPrivacyAgreement(Context context, int key) {
        ApiRequest.getInstance().getPrivacyAgreement(new RequestCallback<List<ProtocolConfigDataJM>>() {
            @Override
            public void onResponse(String data) {
                // The response is parsed as a JSON array of protocol configs and stored by
                // protocolType. If several entries share a type, the last one wins.
                List<ProtocolConfigDataJM> items = GsonUtil.gson.fromJson(data, new TypeToken<List<ProtocolConfigDataJM>>() {
                }.getType());

                // A null parse result leaves the stored URLs as they were and opens nothing.
                if (items == null) {
                    Logger.d("协议 返回参数异常 为空data");
                    return;
                }
                Logger.e("数据1：getPrivacyAgreement  = " + GsonUtil.objToJson(items));
                for (int i = 0; i < items.size(); i++) {
                    ProtocolConfigDataJM item = items.get(i);
                    if (item.getProtocolType() == ProtocolType.PRIVACY_AGREEMENT.getKey()) {
                        //存储隐私政策
                        JMConstant.getInstance().setPrivacy_policy_url(item.getProtocolUrl());
                    } else if (item.getProtocolType() == ProtocolType.USER_AGREEMENT.getKey()) {
                        JMConstant.getInstance().setUser_agreement_url(item.getProtocolUrl());
                    }
                }
                // The open waits until the URLs from this response are stored, so it uses fresh
                // values.
                if (key != ProtocolType.DEF.getKey()) {
                    openAgreement(context, key);
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed silent refresh with DEF stays silent; any other key shows the error
                // code.
                if (key != ProtocolType.DEF.getKey()) {
                    Toast.makeText(context, "请求失败  " + code, Toast.LENGTH_SHORT).show();
                }
            }
        });


    }

    /**
     * Returns the empty string before init, otherwise the current user object from JMConstant
     * serialised to JSON.
     */
    public String getUser() {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return "";
        }
        return GsonUtil.objToJson(JMConstant.getInstance().getUser());
    }

    /**
     * The raw response string goes to payWxCallBack unparsed, so the caller must parse it.
     */
    public void payWx(Context mContext, int num, String payment_channel, PayWxCallBack payWxCallBack) {
        if (!JMConstant.getInstance().getInitSdk()) {
            Logger.d(" SDK 初始化未完成");
            return;
        }
        ApiRequest.getInstance().wxPay(mContext, num, payment_channel, new RequestCallback<ResponseModel<BindWxJM>>() {
            @Override
            public void onResponse(String data) {
                payWxCallBack.onSuccess(data);
            }

            @Override
            public void onError(int code, String msg) {
                payWxCallBack.onFail(code, msg);
            }
        });
    }

    /**
     * Does not check the init flag; it is called from initSdk and from YOkCallBack.
     */
    public void updateTrackTags() {
        JLJZApi.getInstance().getTrackTags(new YTrackTagCallBack() {
            @Override
            public void success(JSONObject jsonObject) {
                Logger.d("inti JLJZApi.getInstance().getTrackTags 1---> ");
                // A null tag object keeps the earlier track-tag data instead of clearing it.
                if (jsonObject != null) {
                    Logger.d("inti JLJZApi.getInstance().getTrackTags 2---> " + jsonObject.toString());
                    JMTrackTagData trackTagData = GsonUtil.jsonToObj(jsonObject.toString(), JMTrackTagData.class);
                    JMConstant.getInstance().setJmTrackTagData(trackTagData);
                }
            }

            @Override
            public void error(String msg) {
                Logger.d("inti JLJZApi.getInstance().getTrackTags --->  " + msg);
            }
        });

    }

    /**
     * Registers with YSky.isAdPlan and refreshes track tags once that check finishes.
     */
    public void YOkCallBack() {
        YSky.isAdPlan(new YOkCallBack() {
            @Override
            public void finish() {
                updateTrackTags();
            }
        });
    }


    /**
     * The whole list replaces JMConstant's ad list, while only enabled, preload-marked placements
     * are warmed up.
     */
    public void setUpdateADList(Context mContext, String listData) {
        if (TextUtils.isEmpty(listData)) {
            Logger.e("inti setUpdateADList---> json == null ");
            return;
        }
        Logger.e("inti setUpdateADList--->  " + listData);
        ArrayList<JMAdItem> arrayList = GsonUtil.jsonToObj(listData, new TypeToken<ArrayList<JMAdItem>>() {
        }.getType());
        if (arrayList == null) {
            Logger.e("inti setUpdateADList---> arrayList==null ");
            return;
        }
        // The full parsed list is stored before filtering, so disabled entries stay visible to
        // other code.
        JMConstant.getInstance().setListAd(arrayList);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < arrayList.size(); i++) {
            JMAdItem jmAdItem = arrayList.get(i);
            // Both flags must equal 1. For example, items with (on_off, preload) of (1,1), (1,0)
            // and (0,1) yield one placement ID, the first.
            if (jmAdItem.getOn_off() == 1 && jmAdItem.getPreload() == 1) {
                list.add(jmAdItem.getmPlacementId());
            }
        }
        // If nothing qualifies, preLoadInsert is not called.
        if (list.size() == 0) {
            Logger.e("inti setUpdateADList---> list.size() ==0 ");
            return;
        }

        Logger.e("inti setUpdateADList--->  99  " + GsonUtil.objToJson(list));

        ADPayUtils.getInstance().preLoadInsert(mContext, list);

    }

    /**
     * Loads each persisted ad counter and eCPM value from the SQLite config store into
     * JMConstant's public fields. A missing key gives 0L, so a first run starts every statistic at
     * zero.
     */
    private void upData() {
        JMConstant.getInstance().ad_total = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.ad_total.getKey(), 0L);
        JMConstant.getInstance().splash_total = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.splash_total.getKey(), 0L);
        JMConstant.getInstance().rewardedvideo_total = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.rewardedvideo_total.getKey(), 0L);
        JMConstant.getInstance().interstitial_total = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.interstitial_total.getKey(), 0L);
        JMConstant.getInstance().native_total = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.native_total.getKey(), 0L);
        JMConstant.getInstance().avg_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.avg_ecpm.getKey(), 0L);
        JMConstant.getInstance().avg_RewardVideo_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.avg_RewardVideo_ecpm.getKey(), 0L);
        JMConstant.getInstance().avg_Native_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.avg_Native_ecpm.getKey(), 0L);
        JMConstant.getInstance().avg_Splash_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.avg_Splash_ecpm.getKey(), 0L);
        JMConstant.getInstance().avg_Interstitial_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.avg_Interstitial_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_splash_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_splash_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_native_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_native_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_Interstitial_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_Interstitial_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_rewardVideo_ecpm = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_rewardVideo_ecpm.getKey(), 0L);
        JMConstant.getInstance().first_ad = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.first_ad.getKey(), 0L);
        JMConstant.getInstance().last_ad = JMSQLiteUtils.getInstance().getGDConfig(GDConfigDB.last_ad.getKey(), 0L);
    }
}
