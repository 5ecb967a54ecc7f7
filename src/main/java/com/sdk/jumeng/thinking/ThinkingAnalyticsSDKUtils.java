/*
 * Builds analytics events and sends them through one ThinkingAnalyticsSDK instance, held by a
 * process-wide singleton. initThinkingDataSDK must run first: it creates the SDK instance, turns
 * on automatic collection and logs in with the stored id. Until then, setLogin, setTrack,
 * setUserSet and setSuperProperties only log an error and return. Each named event method builds a
 * JSONObject, serializes it and hands the string to setTrack. setTrack parses it back, refreshes
 * user properties (setUser) and super properties (setSP) from JMConstant's shared state, appends
 * common fields and calls the SDK's track. The ad-event methods share one field layout, filled
 * from a YATAdInfo and an optional YAdError, and getAdTypeName turns a format code into a display
 * label.
 */
package com.sdk.jumeng.thinking;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import cn.thinkingdata.android.TDConfig;
import cn.thinkingdata.android.ThinkingAnalyticsSDK;

import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.JuMengSDKAPP;
import com.sdk.jumeng.entity.JMTrackTagData;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.UserConfigDB;
import com.sdk.jumeng.url.UrlManage;
import com.sdk.jumeng.utils.Arith;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.SPUtils;
import com.sdk.jumeng.utils.TimeUtils;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.json.JSONObjectUtils;
import com.sdk.jumeng.utils.log.Logger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ThinkingAnalyticsSDKUtils {
    /**
     * Prefix put in front of every log message from this class, so its output can be filtered.
     */
    public static final String TAG = "ThinkingAnalyticsSDKUtils";
    /**
     * Created lazily by getInstance and then shared by every caller, together with the SDK
     * instance it holds.
     */
    private static ThinkingAnalyticsSDKUtils thinkingAnalyticsSDKUtils;

    /**
     * 获取单例
     */
    public static ThinkingAnalyticsSDKUtils getInstance() {
        // Creation happens under the class monitor, so threads racing on the first call all get
        // the same object. Every later call still takes the lock before returning the stored
        // instance.
        synchronized (ThinkingAnalyticsSDKUtils.class) {
            synchronized (ThinkingAnalyticsSDKUtils.class) {
                if (thinkingAnalyticsSDKUtils == null) {
                    thinkingAnalyticsSDKUtils = new ThinkingAnalyticsSDKUtils();
                }
            }
        }
        return thinkingAnalyticsSDKUtils;
    }

    private boolean boTopon = true;

    // 数数 SDK 实例
    private ThinkingAnalyticsSDK SSInstance = null;

    /**
     * One-shot setup. Once SSInstance is set, later calls only log and return. If appId or
     * serverUrl is empty, SSInstance stays null and every reporting method stays inert, so a later
     * call with full arguments can still succeed.
     */
    public void initThinkingDataSDK(final Context mContext, String appId, String serverUrl) {
        if (SSInstance != null) {
            Logger.e(TAG + " 请勿重复初始化 数数");
            return;
        }
        if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(serverUrl)) {
            Logger.e(TAG + " 初始化 数数 失败参数不全");
            return;
        }

        // The config is built from the context, app id and receiver URL, and
        // sharedInstance(config) creates the instance that all other methods use through
        // SSInstance.
        TDConfig config = TDConfig.getInstance(mContext, appId, serverUrl);
        //初始化SDK实例
        SSInstance = ThinkingAnalyticsSDK.sharedInstance(config);

        // 开启自动采集事件
        List<ThinkingAnalyticsSDK.AutoTrackEventType> eventList = new ArrayList<>();
        // Six automatic event types are enabled here: install, start, end, screen view, click and
        // crash. The SDK then reports these without any call from this class.
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_INSTALL);
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_START);
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_END);
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_VIEW_SCREEN);
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CLICK);
        eventList.add(ThinkingAnalyticsSDK.AutoTrackEventType.APP_CRASH);
        // The instance is looked up again by context and appId. With the same appId, this should
        // reach the instance created above, so auto-tracking applies to it.
        ThinkingAnalyticsSDK.sharedInstance(mContext, appId)
                .enableAutoTrack(eventList);

        // Must come after SSInstance is assigned, because setLogin refuses to act while it is
        // null.
        setLogin(JMConstant.getInstance().getSm_id());
    }


    /**
     * The account id is the given id with the app source parameter appended. For example, id "u42"
     * with source "9" logs in as "u429". A null id is formatted by String.format as the text
     * "null".
     */
    public void setLogin(String id) {
        if (SSInstance == null) {
            Logger.e(TAG + "/暂未实例化 数数");
            return;
        }
        SSInstance.login(String.format("%s%s", id, SDKKey.app_Source.getParams()));
    }


    /**
     * Registers super properties from a JSON string. If JSONObjectUtils cannot parse the string,
     * it logs and returns without touching the SDK.
     */
    public void setSuperProperties(String json) {
        if (SSInstance == null) {
            Logger.e(TAG + "/暂未实例化 数数");
            return;
        }
        JSONObject jsonObject = JSONObjectUtils.jsonToJsonObject(json);
        if (jsonObject == null) {
            Logger.e(TAG + "/setSuperProperties 转化失败  JSONObjectUtils.objectToJsonObject(json)");
            return;
        }
        SSInstance.setSuperProperties(jsonObject);
    }

    /**
     * Same parse-or-skip flow as setSuperProperties, but the result goes to the SDK's user_set,
     * which writes user profile properties instead of per-event ones.
     */
    public void setUserSet(String json) {
        if (SSInstance == null) {
            Logger.e(TAG + "/暂未实例化 数数");
            return;
        }
        JSONObject jsonObject = JSONObjectUtils.jsonToJsonObject(json);
        if (jsonObject == null) {
            Logger.e(TAG + "/setUserSet 转化失败  JSONObjectUtils.objectToJsonObject(json)");
            return;
        }
        SSInstance.user_set(jsonObject);
    }

    /**
     * Central send path used by every event method in this class. The order is: check the
     * instance, parse the JSON, refresh user and super properties, add common fields, then track.
     */
    public void setTrack(String SS_EVENT_KEY, String json) {
        if (SSInstance == null) {
            Logger.e(TAG + "/暂未实例化 数数");
            return;
        }
        JSONObject jsonObject = JSONObjectUtils.jsonToJsonObject(json);
        if (jsonObject == null) {
            Logger.d(TAG + "/setTrack 转化失败  JSONObjectUtils.objectToJsonObject(json)" + json);
            return;
        }
        // Properties are refreshed right before each event, so the values attached reflect
        // JMConstant at send time. setUser also records the first-time marker for this event name.
        setUser(SS_EVENT_KEY);
        setSP();
        // These common keys are added to every event. If one put throws, the remaining puts are
        // skipped, but the event is still tracked with whatever was added.
        try {
            jsonObject.put("reporting_time", TimeUtils.get_SS_Date());
            jsonObject.put("PackageName", JMConstant.getInstance().getPackageName());
            jsonObject.put("modeJM", UrlManage.getInstance().getMode());
            jsonObject.put("jm_sdk", SDKKey.SDKVersion.getParams());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.e("setTrack ---->" + jsonObject.toString());
        SSInstance.track(SS_EVENT_KEY, jsonObject);
    }

    /**
     * 用户属性
     */
    public void setUser(String eventName) {
        // Builds the user profile payload. It holds identity fields, attribution fields from
        // JMTrackTagData, ad counters and first-seen eCPM values. Several keys are sent as empty
        // strings. The payload reaches the SDK through setUserSet.
        JSONObject sendObject = new JSONObject();
        try {
            // Same sm_id-plus-source concatenation that setLogin uses, so the profile's account_id
            // matches the login id.
            sendObject.put("account_id", String.format("%s%s", JMConstant.getInstance().sm_id, SDKKey.app_Source.getParams()));
            sendObject.put("jm_user_id", String.valueOf(JMConstant.getInstance().getUserId()));
            sendObject.put("applications_id", SDKKey.app_Source.getParams());
            sendObject.put("app_name", JMConstant.getInstance().getPackageName());
            sendObject.put("product_name", SDKKey.app_product_name.getParams());
            sendObject.put("applications_name", JMConstant.getInstance().getAppPackage());
            sendObject.put("jm_active_time", TimeUtils.get_SS_Date(JMConstant.getInstance().getCreateTime()));
            sendObject.put("jm_register_time", TimeUtils.get_SS_Date(JMConstant.getInstance().getCreateTime()));
            sendObject.put("queryID", JMConstant.getInstance().getSm_id());
            sendObject.put("real_name", JMConstant.getInstance().getAuthenticationViewStatus());
            sendObject.put("msaid", JMConstant.getInstance().getMsa_id());
            sendObject.put("zt_id", JMConstant.getInstance().getZt_id());
            sendObject.put("phone_number", "");
            sendObject.put("register_ip", "");
            sendObject.put("wechat_id", "");
            sendObject.put("imei", "");


            // Attribution data is read field by field from the object JMConstant returns.
            JMTrackTagData jmTrackTagData = JMConstant.getInstance().getJmTrackTagData();
            sendObject.put("activate_return", jmTrackTagData.isF_active());
            sendObject.put("retention_return", jmTrackTagData.isF_retention());
            sendObject.put("key_return", jmTrackTagData.isF_key());
            sendObject.put("media_account_name", jmTrackTagData.getF_account_name());
            sendObject.put("media_account_id", jmTrackTagData.getF_account());
            sendObject.put("delivery_channel", jmTrackTagData.getPlatform());
            sendObject.put("backhaul", jmTrackTagData.getF_backhaul());
            sendObject.put("adgroup_name", jmTrackTagData.getF_campaign_name());
            sendObject.put("adgroup_id", jmTrackTagData.getF_campaign());
            sendObject.put("adcreative_id", jmTrackTagData.getF_creative());
            sendObject.put("ry_adplan_id", jmTrackTagData.getF_aid());
            sendObject.put("adplan_name", jmTrackTagData.getF_aid_name());
            sendObject.put("spreadname", "");

            sendObject.put("first_ad", JMConstant.getInstance().first_ad);
            sendObject.put("last_ad", JMConstant.getInstance().last_ad);
            sendObject.put("ad_total", JMConstant.getInstance().ad_total);
            sendObject.put("splash_total", JMConstant.getInstance().splash_total);
            sendObject.put("rewardedvideo_total", JMConstant.getInstance().rewardedvideo_total);
            sendObject.put("interstitial_total", JMConstant.getInstance().interstitial_total);
            sendObject.put("native_total", JMConstant.getInstance().native_total);
            // First-seen eCPM values are divided by 100.0 through Arith.div before sending. For
            // example, a stored 1234 would be reported as 12.34. The averages in setSP are sent
            // without this scaling.
            sendObject.put("first_ecpm", Arith.div(JMConstant.getInstance().first_ecpm, 100.0));
            sendObject.put("first_rewardVideo_ecpm", Arith.div(JMConstant.getInstance().first_rewardVideo_ecpm, 100.0));
            sendObject.put("first_native_ecpm", Arith.div(JMConstant.getInstance().first_native_ecpm, 100.0));
            sendObject.put("first_splash_ecpm", Arith.div(JMConstant.getInstance().first_splash_ecpm, 100.0));
            sendObject.put("first_Interstitial_ecpm", Arith.div(JMConstant.getInstance().first_Interstitial_ecpm, 100.0));

            sendObject.put("total_duration", "");

            // 首次激活
            if (JuMengSDKAPP.getContext() != null) {
                // 防止重复添加
                int first_launch = (int) SPUtils.get(eventName, 0);
                // The first-time marker is kept in SPUtils, keyed by event name, and is only
                // handled while JuMengSDKAPP has a context. The first call for a given name stores
                // 1 plus the current time under name+"time". For example, the first app_launch
                // sends is_first_time true with the current time. Every later app_launch sends
                // false with that same stored time.
                if (first_launch == 0) {
                    SPUtils.put(eventName, 1);
                    SPUtils.put(eventName + "time", TimeUtils.get_SS_Date());
                }
                // first_launch still holds the value read before the update, so only the call that
                // wrote the marker reports true.
                sendObject.put("is_first_time", (first_launch == 0));
                sendObject.put("first_time", SPUtils.get(eventName + "time", ""));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Goes back through setUserSet, which parses the string again and does nothing if the SDK
        // instance is missing.
        ThinkingAnalyticsSDKUtils.getInstance().setUserSet(sendObject.toString());
    }

    /**
     * 公共属性
     */
    public void setSP() {
        // Builds the super-property payload that the SDK attaches to subsequent events. It
        // includes identity fields, activation day and hour, A/B test ids, version, channel, ad
        // counters and average eCPM values.
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("account_id", String.format("%s%s", JMConstant.getInstance().sm_id, SDKKey.app_Source.getParams()));
            sendObject.put("jm_user_id", String.valueOf(JMConstant.getInstance().getUserId()));
            sendObject.put("applications_id", SDKKey.app_Source.getParams());
            sendObject.put("app_name", JMConstant.getInstance().getPackageName());
            sendObject.put("product_name", SDKKey.app_product_name.getParams());
            sendObject.put("applications_name", JMConstant.getInstance().getAppPackage());
            sendObject.put("jm_active_time", TimeUtils.get_SS_Date(JMConstant.getInstance().getCreateTime()));
            sendObject.put("jm_register_time", TimeUtils.get_SS_Date(JMConstant.getInstance().getCreateTime()));
            // Both values come from the activation time stamp that TimeUtils.dateToStamp produces
            // from JMConstant's create time. TimeUtils.getUserDay turns it into a day count with
            // mode 1 and an hour value with mode 2.
            sendObject.put("active_day", TimeUtils.getUserDay(TimeUtils.dateToStamp(JMConstant.getInstance().getCreateTime()), 1));// 用户激活第几天
            sendObject.put("active_hour", TimeUtils.getUserDay(TimeUtils.dateToStamp(JMConstant.getInstance().getCreateTime()), 2));// 激活小时

            sendObject.put("abtest_id", JMConstant.getInstance().abtest_id);
            sendObject.put("abtest_id2", JMConstant.getInstance().abtest_id2);
            sendObject.put("version_name", JMConstant.getInstance().getAppVersionName());
            sendObject.put("channel_id", JMConstant.getInstance().getChannel());

            sendObject.put("is_first_day", JMConstant.getInstance().isIs_first_day()); // 是否新用户
            // Epoch milliseconds taken when properties are refreshed. Because setTrack calls setSP
            // before each event, this is effectively the send time of that event.
            sendObject.put("event_time", System.currentTimeMillis());
            sendObject.put("ad_total", JMConstant.getInstance().ad_total);
            sendObject.put("splash_total", JMConstant.getInstance().splash_total);
            sendObject.put("rewardedvideo_total", JMConstant.getInstance().rewardedvideo_total);
            sendObject.put("interstitial_total", JMConstant.getInstance().interstitial_total);
            sendObject.put("native_total", JMConstant.getInstance().native_total);

            sendObject.put("avg_ecpm", JMConstant.getInstance().getAvg_ecpm());
            sendObject.put("avg_RewardVideo_ecpm", JMConstant.getInstance().getAvg_RewardVideo_ecpm());
            sendObject.put("avg_Native_ecpm", JMConstant.getInstance().getAvg_Native_ecpm());
            sendObject.put("avg_Splash_ecpm", JMConstant.getInstance().getAvg_Splash_ecpm());
            sendObject.put("avg_Interstitial_ecpm", JMConstant.getInstance().getAvg_Interstitial_ecpm());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sent through setSuperProperties, which skips if the SDK instance is missing or the
        // string does not parse.
        ThinkingAnalyticsSDKUtils.getInstance().setSuperProperties(sendObject.toString());
    }

    /**
     * app_launch
     */
    public void app_launch() {
        // Reports device brand, model and OS release from android.os.Build as the app_launch
        // event.
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("equipment_brand", Build.BRAND);
            sendObject.put("device_model", Build.MODEL);
            sendObject.put("system_version", Build.VERSION.RELEASE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("app_launch", sendObject.toString());

        // Records the launch flag in SQLite with value 1 after the track call. This runs even when
        // setTrack returned early because the SDK was not initialized.
        JMSQLiteUtils.getInstance().addUserConfig(UserConfigDB.app_launch.getKey(), 1);
    }


    public void register_success(int register_succeed) {
        // The JSON is built by formatting a string, so the int is sent as a quoted string value.
        // For example, 1 produces {"register_succeed":"1"}.
        setTrack("register_success", String.format("{\"register_succeed\":\"%s\"}", register_succeed));
    }

    public void app_logout(int status) {
        // Sends the given status as a numeric property of the app_logout event.
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("status", status);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("app_logout", sendObject.toString());
    }


    public void verified() {
        JSONObject sendObject = new JSONObject();
        try {
            // actiontime here and in the similar methods below is epoch milliseconds taken when
            // the event object is built.
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("verified", sendObject.toString());
    }

    /**
     * Like verified, but also carries the caller's status code.
     */
    public void submit_verified(int status) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("status", status);
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("submit_verified", sendObject.toString());
    }

    /**
     * The anti_addiction event carries only the current epoch milliseconds, under the key
     * anti_addiction_time.
     */
    public void anti_addiction() {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("anti_addiction_time", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("anti_addiction", sendObject.toString());
    }

    /**
     * Same single-actiontime layout as verified, sent as get_permission.
     */
    public void get_permission() {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("get_permission", sendObject.toString());
    }

    /**
     * Same single-actiontime layout, sent as privacy_agreement.
     */
    public void privacy_agreement() {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("privacy_agreement", sendObject.toString());
    }

    /**
     * Sends the caller's status under the key privacy_statu, together with actiontime.
     */
    public void isagree_privacy(int status) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("privacy_statu", status);
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("isagree_privacy", sendObject.toString());
    }


    /**
     * Same single-actiontime layout, sent as feedback.
     */
    public void feedback() {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("feedback", sendObject.toString());
    }

    /**
     * Like feedback, but with a status field, sent as submit_feedback.
     */
    public void submit_feedback(int status) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("status", status);
            sendObject.put("actiontime", System.currentTimeMillis());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("submit_feedback", sendObject.toString());
    }


    /**
     * Reports an ad-unit request. take is a start time in epoch milliseconds, and the sent value
     * is the elapsed time. For example, a start of 1000 and a current time of 1450 give 450.
     * yatAdInfo is not read here. fill_count 0 and preload_type 2 are fixed values.
     */
    public void Mustang_ad_unit_request(YATAdInfo yatAdInfo, long take, String adpos_id, String req_session_id,
                                        String ad_type) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("ad_type", ad_type);
            sendObject.put("v_adpos_id", "");
            sendObject.put("v_adpos_name", "");
            sendObject.put("stg_id", "");
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("fill_count", 0);
            sendObject.put("preload_type", 2);
            sendObject.put("req_session_id", req_session_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_unit_request", sendObject.toString());
    }

    /**
     * Reports one ad-source request. yatAdInfo is read for every source field, so it must be
     * non-null. yAdError selects the outcome codes.
     */
    public void Mustang_ad_source_request(YATAdInfo yatAdInfo, YAdError yAdError, String adpos_id, long take, String req_session_id,
                                          String ad_type) {
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
            sendObject.put("v_adpos_name", "");
            sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
            sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
            sendObject.put("ad_type", ad_type);
            // ad_pos_type carries the raw format code, and ad_pos_type_name carries the label that
            // getAdTypeName derives from it.
            sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
            sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
            sendObject.put("priority", yatAdInfo.getAdsourceIndex());
            sendObject.put("weight", yatAdInfo.getEcpmLevel());

            sendObject.put("req_session_id", req_session_id);

            // A null error means success: error and result codes are set to "200" with empty info.
            // Otherwise, codes and messages are copied from the YAdError.
            if (yAdError == null) {
                sendObject.put("error_code", "200");
                sendObject.put("error_info", "");
                sendObject.put("result_code", "200");
                sendObject.put("result_info", "");
            } else {
                sendObject.put("error_code", yAdError.getCode());
                sendObject.put("error_info", yAdError.getErrorInfo());
                sendObject.put("result_code", yAdError.getPlatformCode());
                sendObject.put("result_info", yAdError.getPlatformMSG());
            }
            // load_code is always 1 for this event, whatever the outcome.
            sendObject.put("load_code", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_source_request", sendObject.toString());
    }

    /**
     * Reports a shown ad. The ad info and its eCPM precision are logged first. Success codes are
     * fixed at "200". fill_type and priority both come from getAdsourceIndex.
     */
    public void Mustang_ad_impression_success(YATAdInfo yatAdInfo, String adpos_id, long take, String req_session_id,
                                              String ad_type) {
        Logger.d("Mustang_ad_impression_success --->" + GsonUtil.objToJson(yatAdInfo) + "/" + yatAdInfo.getEcpmPrecision());
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
            sendObject.put("v_adpos_name", "");
            sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
            sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
            sendObject.put("fill_type", yatAdInfo.getAdsourceIndex());
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
            sendObject.put("ad_type", ad_type);
            sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
            sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
            // many_times comes from JMConstant per ad_type and is sent on impression success and
            // failure events only.
            sendObject.put("many_times", JMConstant.getInstance().getManyTimes(ad_type));
            sendObject.put("priority", yatAdInfo.getAdsourceIndex());
            sendObject.put("weight", yatAdInfo.getEcpmLevel());
            sendObject.put("req_session_id", req_session_id);
            sendObject.put("error_code", "200");
            sendObject.put("error_info", "");
            sendObject.put("result_code", "200");
            sendObject.put("result_info", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_impression_success", sendObject.toString());
    }

    /**
     * Reports a failed impression. yAdError is read for all code fields, so it must be non-null.
     * yatAdInfo may be null.
     */
    public void Mustang_ad_impression_fail(YATAdInfo yatAdInfo, YAdError yAdError, String adpos_id, long take, String req_session_id,
                                           String ad_type) {
        Logger.d("Mustang_ad_impression_fail --->" + GsonUtil.objToJson(yAdError) + "/" + "");
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("v_adpos_name", "");
            sendObject.put("ad_type", ad_type);
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("many_times", JMConstant.getInstance().getManyTimes(ad_type));
            sendObject.put("req_session_id", req_session_id);
            sendObject.put("error_code", yAdError.getCode());
            sendObject.put("error_info", yAdError.getErrorInfo());
            sendObject.put("result_code", yAdError.getPlatformCode());
            sendObject.put("result_info", yAdError.getPlatformMSG());
            // With no ad info, the source keys are left out of the payload entirely rather than
            // sent as empty values.
            if (yatAdInfo != null) {
                sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
                sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
                sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
                sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
                sendObject.put("fill_type", yatAdInfo.getAdsourceIndex());
                sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
                sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
                sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
                sendObject.put("priority", yatAdInfo.getAdsourceIndex());
                sendObject.put("weight", yatAdInfo.getEcpmLevel());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_impression_fail", sendObject.toString());
    }

    /**
     * Reports an ad click with the same source fields as impression success, minus many_times and
     * the result codes.
     */
    public void Mustang_ad_click(YATAdInfo yatAdInfo, String adpos_id, long take, String req_session_id,
                                 String ad_type) {
        Logger.d("Mustang_ad_click --->" + GsonUtil.objToJson(yatAdInfo) + "/" + "");
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
            sendObject.put("v_adpos_name", "");
            sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
            sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
            sendObject.put("fill_type", yatAdInfo.getAdsourceIndex());
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
            sendObject.put("ad_type", ad_type);
            sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
            sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
            sendObject.put("priority", yatAdInfo.getAdsourceIndex());
            sendObject.put("weight", yatAdInfo.getEcpmLevel());
            sendObject.put("req_session_id", req_session_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_click", sendObject.toString());
    }

    /**
     * Reports a granted reward with the same field layout as the click event.
     */
    public void Mustang_ad_rewarded(YATAdInfo yatAdInfo, String adpos_id, long take, String req_session_id,
                                    String ad_type) {
        Logger.d("Mustang_ad_rewarded --->" + GsonUtil.objToJson(yatAdInfo) + "/" + "");
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
            sendObject.put("v_adpos_name", "");
            sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
            sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
            sendObject.put("fill_type", yatAdInfo.getAdsourceIndex());
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
            sendObject.put("ad_type", ad_type);
            sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
            sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
            sendObject.put("priority", yatAdInfo.getAdsourceIndex());
            sendObject.put("weight", yatAdInfo.getEcpmLevel());
            sendObject.put("req_session_id", req_session_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_rewarded", sendObject.toString());
    }

    /**
     * Reports an ad close with the same field layout as the click and rewarded events.
     */
    public void Mustang_ad_close(YATAdInfo yatAdInfo, String adpos_id, long take, String req_session_id, String ad_type) {
        Logger.d("Mustang_ad_close --->" + GsonUtil.objToJson(yatAdInfo) + "/");
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("adpos_id", adpos_id);
            sendObject.put("adpos_name", "");
            sendObject.put("v_adpos_id", yatAdInfo.getTopOnPlacementId());
            sendObject.put("v_adpos_name", "");
            sendObject.put("source_name", yatAdInfo.getNetworkFirmId());
            sendObject.put("placement_id", yatAdInfo.getNetworkPlacementId());
            sendObject.put("mediation", "topon");
            sendObject.put("stg_id", "");
            sendObject.put("crowd_pack_id", yatAdInfo.getSegmentId());
            sendObject.put("fill_type", yatAdInfo.getAdsourceIndex());
            sendObject.put("take", System.currentTimeMillis() - take);
            sendObject.put("ad_ecpm_number", yatAdInfo.getEcpm());
            sendObject.put("ad_type", ad_type);
            sendObject.put("ad_pos_type", yatAdInfo.getTopOnAdFormat());
            sendObject.put("ad_pos_type_name", getAdTypeName(yatAdInfo.getTopOnAdFormat()));
            sendObject.put("priority", yatAdInfo.getAdsourceIndex());
            sendObject.put("weight", yatAdInfo.getEcpmLevel());
            sendObject.put("req_session_id", req_session_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        setTrack("Mustang_ad_close", sendObject.toString());
    }

    /**
     * Maps a format code to a display label. Each format is matched both by its word form and by a
     * digit form, so "Native" and "2" give the same label. A null or empty input returns its own
     * fixed label. Any other value returns the default set below.
     */
    private String getAdTypeName(String type) {
        if (TextUtils.isEmpty(type)) {
            return "类型为空";
        }
        String Name = "未知";
        // A switch on a String compares with equals, so matching is case-sensitive: "native" falls
        // through to the default label.
        switch (type) {
            case "RewardedVideo":
            case "1":
                Name = "激励视频";
                break;
            case "Splash":
            case "0":
                Name = "开屏";
                break;
            case "Native":
            case "2":
                Name = "信息流";
                break;
            case "Interstitial":
            case "3":
                Name = "插屏";
                break;
            case "Banner":
            case "4":
                Name = "banner";
                break;
        }
        return Name;
    }
}
