/*
 * Wraps one ad slot around a LuckSource builder. Construction maps the string ad type to a
 * LuckTypeId, and init then configures the builder with preload and a result callback. load, run
 * on the UI thread, gives splash and native slots a hidden container and starts the builder's
 * load; onAdLoaded then makes that container visible. The callback forwards results to the
 * caller's JMADCallBack and reports every stage to ThinkingAnalyticsSDKUtils, tagged with the
 * request time and session id. On success it also updates ad counts and eCPM figures in JMConstant
 * and tells the server, while slots that own their container remove it and destroy themselves on
 * close or failure.
 */
package com.sdk.jumeng.topon;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.talrevo.base.mode.LuckTypeId;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;
import com.talrevo.base.mode.YBean;
import com.talrevo.luck.listener.YBaseParams;
import com.talrevo.luck.listener.YResultCallBack;
import com.talrevo.luck.na_and_vi.LuckSource;
import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.network.ApiRequest;
import com.sdk.jumeng.thinking.ThinkingAnalyticsSDKUtils;
import com.sdk.jumeng.topon.callback.JMADCallBack;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

public class ToponPay {

    /**
     * Stays null when the ad type is unknown or the activity is null, and goes back to null after
     * destory. load and destory check it before doing anything.
     */
    LuckSource.Builder luckSource;
    String ad_id;//广告位id
    JMADCallBack jmadCallBack;
    /**
     * For self-owned slots this container is replaced on each splash or native load. It is cleared
     * to null when the slot removes it from the root.
     */
    ViewGroup viewGroup = null;
    Activity activity;
    String ad_type;
    LuckTypeId luckTypeId;
    YBaseParams yBaseParams;
    int x;
    int y;
    int w;
    int h;
    /**
     * Built once in init as the current millis, a slash, and the type name. Every analytics event
     * this slot sends, across all its loads, carries the same id.
     */
    String req_session_id = "";
    /**
     * Stamped in onRequest and sent with each analytics event. It stays 0 until the first request
     * callback arrives.
     */
    long time = 0;
    int ToponPay_type =1;//1 是新建的容器 0 是传递进来的容器

    /**
     * No container is made here; load builds one for types "0" and "2". The x, y, w and h values
     * only take effect for native, because splash fills the whole root.
     */
    public ToponPay(Activity activity, String ad_id, String ad_type,int x , int y, int w, int h, JMADCallBack jmadCallBack) {
        this.activity = activity;
        this.ad_id = ad_id;
        this.jmadCallBack = jmadCallBack;
        this.ad_type = ad_type;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        luckTypeId = getLuckTypeId(ad_type);
        init();
    }

    public ToponPay(Activity activity, String ad_id, String ad_type, ViewGroup viewGroup, JMADCallBack jmadCallBack) {
        ToponPay_type = 0;
        this.activity = activity;
        this.ad_id = ad_id;
        this.viewGroup = viewGroup;
        this.jmadCallBack = jmadCallBack;
        this.ad_type = ad_type;
        luckTypeId = getLuckTypeId(ad_type);
        init();
    }

    //       0:开屏广告、1：激励广告 、2：信息流广告 、3：插页广告
    private LuckTypeId getLuckTypeId(String ad_type) {
        if (ad_type.equals("0")) {
            return LuckTypeId.SPLASH;
        } else if (ad_type.equals("1")) {
            return LuckTypeId.REWARD;
        } else if (ad_type.equals("2")) {
            return LuckTypeId.NATIVE;
        } else if (ad_type.equals("3")) {
            return LuckTypeId.INSERT;
        }
        return null;
    }

    private void init() {
        if (luckTypeId == null) {
            Logger.d("初始化异常  不存在该播放类型");
            return;
        }
        // With no activity there is nowhere to attach views, so luckSource stays null and the slot
        // stays inert.
        if (activity == null) {
            return;
        }
        req_session_id = System.currentTimeMillis() + "/" + luckTypeId;
        YBean bean = new YBean(luckTypeId, ad_id);
        luckSource = new LuckSource.Builder(activity, bean);
        // The callbacks read fields such as jmadCallBack, time and ToponPay_type at the moment
        // they fire. The null checks on jmadCallBack cover callbacks that arrive after destory has
        // cleared it.
        luckSource.setPreload(true)
                .setYResultCallBack(new YResultCallBack() {
                    @Override
                    public void onComplete(YATAdInfo atAdInfo) {
                        super.onComplete(atAdInfo);
                        Logger.d("luckSource onComplete /" + GsonUtil.objToJson(atAdInfo));
                        if (jmadCallBack != null)
                            jmadCallBack.onComplete();
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_rewarded(atAdInfo, ad_id,
                                time, req_session_id, ad_type);
                    }

                    @Override
                    public void onRewardNoComplete(YATAdInfo atAdInfo) {
                        super.onRewardNoComplete(atAdInfo);
                        Logger.d("luckSource onRewardNoComplete /" + GsonUtil.objToJson(atAdInfo));
                    }

                    @Override
                    public void onSuccess(YATAdInfo atAdInfo) {
                        Logger.d("luckSource onSuccess /" + GsonUtil.objToJson(atAdInfo));
                        super.onSuccess(atAdInfo);

                        if (jmadCallBack != null)
                            jmadCallBack.onSuccess();
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_impression_success(atAdInfo, ad_id,
                                time, req_session_id, ad_type);
                        // setADNum runs before setADEcpm, so the counts and the eCPM figures are
                        // both updated on every successful show.
                        setADNum();
                        // The eCPM is scaled by 100 and truncated, so 2.5 becomes 250 before it
                        // goes into the per-type and overall figures.
                        setADEcpm((long) (atAdInfo.getEcpm()*100));
                    }

                    @Override
                    public void onClose(YATAdInfo atAdInfo) {
                        super.onClose(atAdInfo);
                        Logger.d("luckSource onClose /" + GsonUtil.objToJson(atAdInfo));
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_close(atAdInfo, ad_id,
                                time, req_session_id, ad_type);
                        if (jmadCallBack != null)
                            jmadCallBack.onClose();
                        // Removing the container also calls destory, which sets luckSource to
                        // null. After that, a later show for the same id only logs "初始化异常" until
                        // the slot is added again.
                        if (ToponPay_type == 1)
                            removeViewFromRootView();
                    }

                    @Override
                    public void onFailed(YAdError adError, YATAdInfo atAdInfo) {
                        super.onFailed(adError, atAdInfo);
                        Logger.e("ToponPay onFailed= " + GsonUtil.objToJson(adError));
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_impression_fail(atAdInfo, adError, ad_id,
                                time, req_session_id, ad_type);

                        if (jmadCallBack != null)
                            jmadCallBack.onFailed();
                        if (ToponPay_type == 1)
                            removeViewFromRootView();
                    }

                    @Override
                    public void onClick(YATAdInfo atAdInfo) {
                        super.onClick(atAdInfo);
                        Logger.d("luckSource onClick /" + GsonUtil.objToJson(atAdInfo));
                        if (jmadCallBack != null)
                            jmadCallBack.onClick();
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_click(atAdInfo, ad_id,
                                time, req_session_id, ad_type);
                    }

                    @Override
                    public void onAdLoaded(String success) {
                        super.onAdLoaded(success);
                        Logger.d("luckSource onAdLoaded /" + success);
                        // Reports the unit request at load time with no ad info, then shows the
                        // container that load hid.
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_unit_request(
                                null, time, ad_id, req_session_id, ad_type);
                        showViewGroup();
                    }

                    @Override
                    public void onRequest(String info) {
                        super.onRequest(info);
                        // Later events pass this time to analytics, so every event of this request
                        // carries the same request moment.
                        time = System.currentTimeMillis();
                        Logger.d("luckSource onRequest /" + info);
                    }

                    @Override
                    public void onAdSourceBiddingAttempt(YATAdInfo atAdInfo) {
                        super.onAdSourceBiddingAttempt(atAdInfo);
                        Logger.d("luckSource onAdSourceBiddingAttempt /" + GsonUtil.objToJson(atAdInfo));
                    }

                    @Override
                    public void onAdSourceBiddingFilled(YATAdInfo atAdInfo) {
                        super.onAdSourceBiddingFilled(atAdInfo);
                        Logger.d("luckSource onAdSourceBiddingAttempt /" + GsonUtil.objToJson(atAdInfo));
                    }

                    @Override
                    public void onAdSourceAttempt(YATAdInfo atAdInfo) {
                        super.onAdSourceAttempt(atAdInfo);
                        Logger.d("luckSource onAdSourceAttempt /" + GsonUtil.objToJson(atAdInfo));
                    }

                    @Override
                    public void onAdSourceLoadFilled(YATAdInfo atAdInfo) {
                        super.onAdSourceLoadFilled(atAdInfo);
                        Logger.d("luckSource onAdSourceLoadFilled /" + GsonUtil.objToJson(atAdInfo));
                        // A source that fills and a source that fails are both reported as source
                        // requests; a fill passes a null error.
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_source_request(atAdInfo, null,
                                ad_id, time, req_session_id, ad_type);
                    }

                    @Override
                    public void onAdSourceBiddingFail(YATAdInfo atAdInfo, YAdError adError) {
                        super.onAdSourceBiddingFail(atAdInfo, adError);
                        Logger.d("luckSource onAdSourceBiddingFail /" + GsonUtil.objToJson(atAdInfo)
                                + " /" + GsonUtil.objToJson(adError));
                    }

                    @Override
                    public void onAdSourceLoadFail(YATAdInfo atAdInfo, YAdError adError) {
                        super.onAdSourceLoadFail(atAdInfo, adError);
                        Logger.d("luckSource onAdSourceLoadFail /" + GsonUtil.objToJson(atAdInfo)
                                + " /" + GsonUtil.objToJson(adError));
                        ThinkingAnalyticsSDKUtils.getInstance().Mustang_ad_source_request(atAdInfo, adError,
                                ad_id, time, req_session_id, ad_type);
                    }
                });
    }


    /**
     * Does its work on the UI thread because it creates, removes and hides views before starting
     * the builder's load.
     */
    public void load() {
        Logger.d("load 开始加载------>");
        if (luckSource == null) {
            Logger.d("初始化异常");
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only splash ("0") and native ("2") need a container; reward and interstitial ads
                // load without one.
                if (ad_type.equals("0") || ad_type.equals("2")) {
                    if (activity == null) {
                        return;
                    }
                    // Each load of a self-owned slot adds a new container to the root in place of
                    // the previous one.
                    if (ToponPay_type == 1){
                        if (viewGroup != null) getRootLayout(activity).removeView(viewGroup);
                        // Splash gets a full-screen container, while native gets one of w by h
                        // placed at x, y.
                        if (ad_type.equals("0")){
                            viewGroup = getFrameLayoutForSplash(activity);
                        }else {
                            viewGroup = getFrameLayout(activity,x,y,w,h);
                        }
                        luckSource.setViewGroup(viewGroup);
                    }else {
                        luckSource.setViewGroup(viewGroup);
                    }
                    // The container stays hidden until onAdLoaded calls showViewGroup. For a
                    // caller-owned container this hides the caller's view during loading.
                    viewGroup.setVisibility(View.GONE);
                }
                luckSource.builder().load();
            }
        });
    }

    /**
     * Shows the container only for splash and native, and does it on the UI thread because it
     * changes view visibility.
     */
    private void showViewGroup() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ad_type.equals("0") || ad_type.equals("2")) {
                    if (viewGroup != null) {
                        viewGroup.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    public void onShow() {
        if (yBaseParams != null) {
            yBaseParams.onShow();
        }
    }

    /**
     * Releases the builder and clears all references. After this, load returns early, and a second
     * call only logs and returns.
     */
    public void destory() {
        if (luckSource == null) {
            Logger.d("初始化异常");
            return;
        }
        luckSource.builder().destory();
        activity = null;
        ad_id = null;
        viewGroup = null;
        jmadCallBack = null;
        luckSource = null;
        yBaseParams = null;
    }

    /**
     * Records the time of the latest ad on every success, but the first-ad time only while it is
     * still 0. It then raises the per-type total and the overall total and reports the watch, with
     * its type, to the server.
     */
    public void setADNum(){
        JMConstant.getInstance().setLast_ad(System.currentTimeMillis());
        if (JMConstant. getInstance().first_ad ==0)
            JMConstant. getInstance().setFirst_ad(System.currentTimeMillis());
        if (ad_type.equals("0"))
            JMConstant. getInstance().setSplash_total();
        if (ad_type.equals("1"))
            JMConstant. getInstance().setRewardedvideo_total();
        if (ad_type.equals("2"))
            JMConstant. getInstance().setNative_total(1);
        if (ad_type.equals("3"))
            JMConstant. getInstance().setInterstitial_total(1);
        JMConstant. getInstance().setAd_total();

        ApiRequest.getInstance().update_user_ad_watch(ad_type);
    }

    /**
     * For each type the first eCPM is stored only while its field is 0, and the type's running
     * average is updated every time. The overall average is updated on every call.
     */
    public void setADEcpm(long ecpm){
        if (ad_type.equals("0")){
            if (JMConstant. getInstance().first_splash_ecpm ==0)
                JMConstant. getInstance().setFirst_splash_ecpm(ecpm);
            JMConstant. getInstance().setAvg_Splash_ecpm(ecpm);
        }
        if (ad_type.equals("1")){
            if (JMConstant. getInstance().first_rewardVideo_ecpm ==0)
                JMConstant. getInstance().setFirst_rewardVideo_ecpm(ecpm);
            JMConstant. getInstance().setAvg_RewardVideo_ecpm(ecpm);
        }
        if (ad_type.equals("2")){
            if (JMConstant. getInstance().first_native_ecpm ==0)
                JMConstant. getInstance().setFirst_native_ecpm(ecpm);
            JMConstant. getInstance().setAvg_Native_ecpm(ecpm);
        }
        if (ad_type.equals("3")){
            if (JMConstant. getInstance().first_Interstitial_ecpm ==0)
                JMConstant. getInstance().setFirst_Interstitial_ecpm(ecpm);
            JMConstant. getInstance().setAvg_Interstitial_ecpm(ecpm);
        }
        JMConstant. getInstance().setAvg_ecpm(ecpm);

    }


    /**
     * Returns the activity's android.R.id.content frame, which is the parent of every container
     * this class adds. It returns null when there is no activity.
     */
    private ViewGroup getRootLayout(Activity activity) {
        if (activity == null) {
            return null;
        }
        return activity.findViewById(android.R.id.content);
    }

    /**
     * The layout size is w by h in pixels. setX and setY then place the container's top-left
     * corner at x, y in the root's coordinates, overriding the centred gravity.
     */
    public ViewGroup getFrameLayout(Activity activity,int x , int y, int w,int h) {
        if (activity == null) {
            return null;
        }

        final FrameLayout frameLayout = new FrameLayout(activity);

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w,h);
        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);

        ViewGroup rootLayout = getRootLayout(activity);


        frameLayout.setX(x);
        frameLayout.setY(y);

        // A colour of 0 is fully transparent, so only the ad itself is drawn.
        frameLayout.setBackgroundColor(0);

        // When the root already has two or more children, the container goes in at index 1. It
        // then draws above the first child and below the rest; with three children it sits under
        // the other two. Otherwise it is appended on top.
        if (rootLayout.getChildCount() > 1) {
            rootLayout.addView(frameLayout, 1);
        } else {
            rootLayout.addView(frameLayout);
        }

        return frameLayout;
    }

    public ViewGroup getFrameLayoutForSplash(Activity activity) {
        if (activity == null) {
            return null;
        }
        final FrameLayout frameLayout = new FrameLayout(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        frameLayout.setLayoutParams(params);

        ViewGroup rootLayout = getRootLayout(activity);

        frameLayout.setBackgroundColor(0);
        // Added last, so the splash container covers everything already in the root.
        rootLayout.addView(frameLayout);

        return frameLayout;
    }

    /**
     * Also serves as the slot's teardown. On the UI thread it removes and clears the container if
     * one exists, then always calls destory, even for caller-owned slots that have no view to
     * remove.
     */
    public void removeViewFromRootView() {
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewGroup content = getRootLayout(activity);
                if (content != null && viewGroup != null) {
                    content.removeView(viewGroup);
                    viewGroup = null;
                }
                destory();

            }
        });
    }


}
