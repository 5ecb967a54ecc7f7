/*
 * Keeps one shared registry of ad slots, keyed by id, and runs each slot through a ToponPay. add
 * tears down any slot already under that id and then registers a new one, which either builds its
 * own container or uses a ViewGroup the caller passes in. show counts calls and starts a load on
 * the matching slot. removeViewFromRootView tears a slot down and drops it from the registry.
 * preLoadInsert works apart from the registry: it hands a list of unit ids to LuckHelper for
 * interstitial preloading and records the first eCPM filled.
 */
package com.sdk.jumeng.topon;

import android.app.Activity;
import android.content.Context;
import android.util.ArrayMap;
import android.view.ViewGroup;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.ATAdSourceStatusListener;
import com.anythink.core.api.ATNetworkConfirmInfo;
import com.anythink.core.api.AdError;
import com.anythink.interstitial.api.ATInterstitialExListener;
import com.talrevo.luck.utils.LuckHelper;
import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.topon.callback.JMADCallBack;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

import java.util.ArrayList;
import java.util.Map;

public class ADPayUtils {
    private static ADPayUtils instance;

    /**
     * Maps slot id to its slot. There is at most one entry per id because both add overloads
     * remove the old one before putting the new one.
     */
    private Map<String, ToponPay> list = new ArrayMap<>();

    private int ci = 0;//广告多少次后请求
    private int ciMax = 5;

    /**
     * Creates the instance lazily under the class lock, so every caller shares one registry and
     * one show counter.
     */
    public static ADPayUtils getInstance() {
        synchronized (ADPayUtils.class) {
            synchronized (ADPayUtils.class) {
                if (instance == null) {
                    instance = new ADPayUtils();
                }
            }
            return instance;
        }
    }


    /**
     * Registers a slot that builds its own container at (x, y) with size w by h when it loads. A
     * slot registered earlier under the same id is removed first.
     */
    public void add(Activity activity, String id, String ad_type, int x, int y, int w, int h, JMADCallBack jmadCallBack) {
        removeViewFromRootView(id);
        ToponPay toponPay = new ToponPay(activity, id, ad_type,x,y,w,h, jmadCallBack);
        Logger.d("配置广告 ：" + id);
        list.put(id, toponPay);
    }

    /**
     * Registers a slot that loads into the caller's own ViewGroup. Such a slot is created with
     * ToponPay_type 0, so its close and failure callbacks leave that view in place.
     */
    public void add(Activity activity, String id, String ad_type, ViewGroup viewGroup, JMADCallBack jmadCallBack) {
        removeViewFromRootView(id);
        ToponPay toponPay = new ToponPay(activity, id, ad_type,viewGroup, jmadCallBack);
        Logger.d("配置广告 ：" + id);
        list.put(id, toponPay);
    }


    /**
     * The counter runs even when the id is unknown. While ci is below ciMax it goes up by one. The
     * call that finds it equal to ciMax resets it and requests the user's ad risk. With ciMax 5,
     * calls one to five raise ci to 1 through 5, and the sixth resets it, so the request goes out
     * on every sixth show.
     */
    public void show(String id) {
        ToponPay toponPay = list.get(id);
        Logger.d("配置广告 show ：" + ciMax + "/" + ci);
        if (ciMax > ci) {
            ci += 1;
        } else {
            ci = 0;
            ApiRequest.getInstance().get_user_ad_risk();
        }
        Logger.d("配置广告 show ：" + id);
        // An unregistered id, or one dropped after removal, gets counted but loads nothing.
        if (toponPay != null)
            toponPay.load();
    }

    /**
     * The slot's own removal runs on the UI thread. It takes its container out of the content root
     * and destroys its source. The map entry is dropped right away, and an unknown id is a no-op.
     */
    public void removeViewFromRootView(String id) {
        ToponPay toponPay = list.get(id);
        if (toponPay != null) {
            toponPay.removeViewFromRootView();
            list.remove(id);
        }
    }


    //预加载插屏请求
    public void preLoadInsert(Context context,
                              ArrayList<String> loadUnitList) {
        // Passes two listeners to LuckHelper. The first logs each ad source's bidding and loading
        // events. The second has only empty bodies, so preloaded interstitials report nothing
        // through it.
        LuckHelper.INSTANCE.preLoadInsert(context,
                loadUnitList,
                new ATAdSourceStatusListener() {
                    @Override
                    public void onAdSourceBiddingAttempt(ATAdInfo adInfo) {
                        Logger.e("preLoadInsert  onAdSourceBiddingAttempt----->" + GsonUtil.objToJson(adInfo));
                    }

                    @Override
                    public void onAdSourceBiddingFilled(ATAdInfo adInfo) {
                        Logger.e("preLoadInsert  onAdSourceBiddingFilled----->" + GsonUtil.objToJson(adInfo));
                    }

                    @Override
                    public void onAdSourceBiddingFail(ATAdInfo adInfo, AdError adError) {
                        Logger.e("preLoadInsert  onAdSourceBiddingFail----->" + GsonUtil.objToJson(adError) +
                                "/" + GsonUtil.objToJson(adInfo));
                    }

                    @Override
                    public void onAdSourceAttempt(ATAdInfo adInfo) {
                        Logger.e("preLoadInsert  onAdSourceAttempt----->" + GsonUtil.objToJson(adInfo));
                    }

                    @Override
                    public void onAdSourceLoadFilled(ATAdInfo adInfo) {
                        Logger.e("preLoadInsert  onAdSourceLoadFilled----->" + GsonUtil.objToJson(adInfo));
                        // Zero means no first eCPM has been stored yet, so only the first fill
                        // ever seen is kept. The value is scaled by 100 and truncated to long, so
                        // an eCPM of 1.234 is stored as 123.
                        if (JMConstant.getInstance().first_ecpm == 0)
                            JMConstant.getInstance().setFirst_ecpm((long) (adInfo.getEcpm()*100));
                    }

                    @Override
                    public void onAdSourceLoadFail(ATAdInfo adInfo, AdError adError) {
                        Logger.e("preLoadInsert  onAdSourceLoadFail ----->" + GsonUtil.objToJson(adError)+
                                "/" + GsonUtil.objToJson(adInfo));
                    }
                }, new ATInterstitialExListener() {
                    @Override
                    public void onDeeplinkCallback(ATAdInfo adInfo, boolean isSuccess) {

                    }

                    @Override
                    public void onDownloadConfirm(Context context, ATAdInfo atAdInfo, ATNetworkConfirmInfo atNetworkConfirmInfo) {

                    }

                    @Override
                    public void onInterstitialAdClicked(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdShow(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdClose(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoStart(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoEnd(ATAdInfo entity) {

                    }

                    @Override
                    public void onInterstitialAdVideoError(AdError adError) {

                    }

                    @Override
                    public void onInterstitialAdLoaded() {

                    }

                    @Override
                    public void onInterstitialAdLoadFail(AdError adError) {

                    }
                });

    }

}
