/*
 * Constants for numeric ad statistics: a total and a count per ad format, ecpm averages and
 * first-time ecpm values per format, and first and last ad times. Each constant pairs a key
 * string, returned by getKey, with a Chinese description. Keys mostly equal the constant names,
 * but defaultAA's key is "default", so lookups should go through getKey rather than name().
 */
package com.sdk.jumeng.sqlite.key;

/**
 * 广告相关的数值参数存储在这
 */
public enum GDConfigDB {

    ad_total("ad_total","广告展示总次数"),
    splash_total("splash_total","开屏广告展示次数"),  //开屏
    rewardedvideo_total("rewardedvideo_total","激励视频广告展示次数"),  //激励视频
    interstitial_total("interstitial_total","插屏广告展示次数"),  //插屏
    native_total("native_total","信息流广告展示次数"),   //信息流
    avg_ecpm("avg_ecpm","ecpm均值"), //ecpm均值
    avg_RewardVideo_ecpm("avg_RewardVideo_ecpm","激励视频ecpm均值"),
    avg_Native_ecpm("avg_Native_ecpm","信息流ecpm均值"),
    avg_Splash_ecpm("avg_Splash_ecpm","开屏ecpm均值"),
    avg_Interstitial_ecpm("avg_Interstitial_ecpm","插屏ecpm均值"),
    first_ad("first_ad","第一次看广告时间"),
    last_ad("last_ad","最近一次看广告时间"),
    /**
     * The key "default" differs from the constant name defaultAA.
     */
    defaultAA("default","默认参数"),
    first_splash_ecpm("first_splash_ecpm","首次开屏 ecpm"),
    first_rewardVideo_ecpm("first_rewardVideo_ecpm","首次激励的 ecpm"),
    first_ecpm("first_ecpm","首次ecpm 值"),
    first_native_ecpm("first_native_ecpm","首次信息流的 ecpm"),
    first_Interstitial_ecpm("first_Interstitial_ecpm","首次观看 插屏ecpm");



    /**
     * These fields are package-private and non-final, so code in this package can change a
     * constant's key.
     */
    String key;//  key
    String des; //描述


    GDConfigDB(String key, String des) {
        this.key = key;
        this.des = des;
    }



    public String getKey() {
        return key;
    }

}
