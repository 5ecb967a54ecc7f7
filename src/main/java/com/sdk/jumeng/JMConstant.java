/*
 * A single shared SDK state object. Identity and session fields are simply assigned, and
 * app-package facts load lazily from the SDK context on first read. The ad counters and eCPM
 * figures change only through setters that save each new value at once. Each average-eCPM setter
 * folds one value into a running mean, using its type's counter as the sample count, so the
 * counter setter has to run first for that ad. getManyTimes reads the same counters back by
 * ad-type code.
 */
package com.sdk.jumeng;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.sdk.jumeng.entity.JMAdItem;
import com.sdk.jumeng.entity.JMTrackTagData;
import com.sdk.jumeng.entity.JMUser;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.GDConfigDB;
import com.sdk.jumeng.sqlite.key.UserConfigDB;
import com.sdk.jumeng.utils.TimeUtils;

import java.util.ArrayList;
import java.util.UUID;

/**
 * State of the SDK: device ids, session, switches and the ad counters. The counters and eCPM
 * figures are saved in gd_config as they change (JMSApi.upData restores them).
 */
public class JMConstant {
    /**
     * Only assigned inside getInstance, so every caller shares one object for the process.
     */
    private static JMConstant instance;

    /**
     * Show counters: setAd_total and the splash and reward-video setters add one, while the native
     * and interstitial setters add a given number.
     */
    public long ad_total;
    public long splash_total;
    public long rewardedvideo_total;
    public long interstitial_total;
    public long native_total;
    /**
     * Running means built by avg from the counters above; integer division drops the fraction at
     * every step.
     */
    public long avg_ecpm;
    public long avg_RewardVideo_ecpm;
    public long avg_Native_ecpm;
    public long avg_Splash_ecpm;
    public long avg_Interstitial_ecpm;
    /**
     * First eCPM per type, kept and saved exactly as passed in.
     */
    public long first_splash_ecpm;
    public long first_ecpm;
    public long first_native_ecpm;
    public long first_Interstitial_ecpm;
    public long first_rewardVideo_ecpm;
    public long first_ad;
    public long last_ad;
    public String sm_id;
    public int abtest_id;
    public int abtest_id2;

    private String msa_id;
    private String tdId;
    private String zt_id;
    private boolean sm_init;
    private boolean msa_init;
    private String token;
    private String userId;
    private boolean login_init;
    private String privacy_policy_url;
    private String user_agreement_url;
    /**
     * Starts as a new JMTrackTagData and the setter refuses null, so getJmTrackTagData always
     * returns an object.
     */
    private JMTrackTagData jmTrackTagData = new JMTrackTagData();
    private ArrayList<JMAdItem> listAd;
    private JMUser user;
    private String createTime;
    private int realName;
    private int protocolStatus;
    private int applyAuth;
    private String channel;
    private String appPackage;
    private String packageName;
    private String appVersionName;
    private String fingerprint;

    public static JMConstant getInstance() {
        // The lock is taken on every call, not only the first, so reads after creation also wait
        // for it.
        synchronized (JMConstant.class) {
            if (instance == null) {
                instance = new JMConstant();
            }
            return instance;
        }
    }

    /**
     * The SDK counts as started once all device-id checks passed (the sm and msa flags from the
     * HZUtil answer) and login has succeeded, so a failed login lets initSdk run again.
     */
    public boolean getInitSdk() {
        return sm_init && msa_init && login_init;
    }

    /**
     * Reads the host app's package, name and version; the getters also do it on first use.
     */
    public void setInitBaiBao() {
        Context context = context();
        // Without a context nothing is set; appPackage stays null, and loadAppInfo tries again on
        // the next getter call.
        if (context == null) {
            return;
        }
        appPackage = context.getPackageName();
        ApplicationInfo info = context.getApplicationInfo();
        // The label lookup needs ApplicationInfo; without it the display name falls back to the
        // package id.
        packageName = info == null ? appPackage : String.valueOf(context.getPackageManager().getApplicationLabel(info));
        // If the package lookup throws, the version becomes empty text; appPackage is already set,
        // so no later getter retries.
        try {
            appVersionName = context.getPackageManager().getPackageInfo(appPackage, 0).versionName;
        } catch (Exception e) {
            appVersionName = "";
        }
    }

    private static Context context() {
        // The SDK's stored context comes first and the application second; both may be null, which
        // setInitBaiBao and getFingerprint check.
        Context context = JuMengSDKAPP.getContext();
        return context != null ? context : JuMengSDKAPP.getApplication();
    }

    private void loadAppInfo() {
        // appPackage is the only marker, so one successful setInitBaiBao serves all three getters
        // for the rest of the process.
        if (appPackage == null) {
            setInitBaiBao();
        }
    }

    public String getAppPackage() {
        loadAppInfo();
        return appPackage;
    }

    public String getPackageName() {
        loadAppInfo();
        return packageName;
    }

    public String getAppVersionName() {
        loadAppInfo();
        return appVersionName;
    }

    /**
     * A stable device fingerprint: a name-based UUID of the Android id and the build fingerprint.
     */
    public String getFingerprint() {
        // Computed once and cached; the same Android id and build give the same UUID on every
        // launch.
        if (fingerprint == null) {
            Context context = context();
            String androidId = context == null ? null : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            // The id and build fingerprint are joined with a bar, e.g. "abc|FP", and hashed into a
            // name-based UUID; without a context the id part is the text null.
            fingerprint = UUID.nameUUIDFromBytes((androidId + "|" + Build.FINGERPRINT).getBytes()).toString();
        }
        return fingerprint;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getSm_id() {
        return sm_id;
    }

    public void setSm_id(String sm_id) {
        this.sm_id = sm_id;
    }

    public String getMsa_id() {
        return msa_id;
    }

    public void setMsa_id(String msa_id) {
        this.msa_id = msa_id;
    }

    public void setTdId(String tdId) {
        this.tdId = tdId;
    }

    public String getZt_id() {
        return zt_id;
    }

    public void setZt_id(String zt_id) {
        this.zt_id = zt_id;
    }

    public boolean isSm_init() {
        return sm_init;
    }

    public void setSm_init(boolean sm_init) {
        this.sm_init = sm_init;
    }

    public boolean isMsa_init() {
        return msa_init;
    }

    public void setMsa_init(boolean msa_init) {
        this.msa_init = msa_init;
    }

    public void setAbtest_id(int abtest_id) {
        this.abtest_id = abtest_id;
    }

    public void setAbtest_id2(int abtest_id2) {
        this.abtest_id2 = abtest_id2;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setLogin_init(boolean login_init) {
        this.login_init = login_init;
    }

    public String getPrivacy_policy_url() {
        return privacy_policy_url;
    }

    public void setPrivacy_policy_url(String privacy_policy_url) {
        this.privacy_policy_url = privacy_policy_url;
    }

    public String getUser_agreement_url() {
        return user_agreement_url;
    }

    public void setUser_agreement_url(String user_agreement_url) {
        this.user_agreement_url = user_agreement_url;
    }

    public JMTrackTagData getJmTrackTagData() {
        return jmTrackTagData;
    }

    /**
     * A null answer keeps the tags held so far.
     */
    public void setJmTrackTagData(JMTrackTagData jmTrackTagData) {
        if (jmTrackTagData != null) {
            this.jmTrackTagData = jmTrackTagData;
        }
    }

    public void setListAd(ArrayList<JMAdItem> listAd) {
        this.listAd = listAd;
    }

    public JMUser getUser() {
        return user;
    }

    public void setUser(JMUser user) {
        this.user = user;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A new user is one whose account was created today.
     */
    public boolean isIs_first_day() {
        // An empty createTime gives false; otherwise the creation text must start with the first
        // ten characters of the current time text from TimeUtils.
        return !TextUtils.isEmpty(createTime) && createTime.startsWith(TimeUtils.get_SS_Date().substring(0, 10));
    }

    public int getRealName() {
        return realName;
    }

    public void setRealName(int realName) {
        this.realName = realName;
    }

    public void setProtocolStatus(int protocolStatus) {
        this.protocolStatus = protocolStatus;
    }

    public void setApplyAuth(int applyAuth) {
        this.applyAuth = applyAuth;
    }

    /**
     * Whether the user passed real-name authentication (stored by the authentication dialog).
     */
    public int getAuthenticationViewStatus() {
        // Read from the SQLite user config on each call, not cached in this object.
        return JMSQLiteUtils.getInstance().getUserConfig(UserConfigDB.AuthenticationView_status.getKey());
    }

    /**
     * Shows so far of the ad type ("0" splash, "1" reward video, "2" native, "3" interstitial).
     */
    public long getManyTimes(String ad_type) {
        // String.valueOf turns a null type into "null", which falls to the default 0 instead of
        // throwing as a switch on a null string would.
        switch (String.valueOf(ad_type)) {
            case "0":
                return splash_total;
            case "1":
                return rewardedvideo_total;
            case "2":
                return native_total;
            case "3":
                return interstitial_total;
            default:
                return 0;
        }
    }

    private static void save(GDConfigDB key, long value) {
        // Writes one long under the key name of the given GDConfigDB entry.
        JMSQLiteUtils.getInstance().addUGDConfig(key.getKey(), value);
    }

    /**
     * Average after the n-th value, n being the show count that already includes it.
     */
    private static long avg(long avg, long value, long n) {
        // Example: a mean of 100 over 2 shows plus a third value of 130 with n 3 gives
        // (100×2+130)/3 = 110. With n 0 or 1 the value is taken as is, so a counter not yet raised
        // restarts the mean.
        return n <= 1 ? value : (avg * (n - 1) + value) / n;
    }

    public void setFirst_ad(long first_ad) {
        this.first_ad = first_ad;
        save(GDConfigDB.first_ad, first_ad);
    }

    public void setLast_ad(long last_ad) {
        this.last_ad = last_ad;
        save(GDConfigDB.last_ad, last_ad);
    }

    public void setAd_total() {
        // Pre-increment, so the saved value is the new total: 4 becomes 5, and 5 is stored.
        save(GDConfigDB.ad_total, ++ad_total);
    }

    public void setSplash_total() {
        save(GDConfigDB.splash_total, ++splash_total);
    }

    public void setRewardedvideo_total() {
        save(GDConfigDB.rewardedvideo_total, ++rewardedvideo_total);
    }

    public void setNative_total(int num) {
        // Adds a batch count, e.g. native_total 2 with num 3 becomes 5; a zero or negative num is
        // added the same way.
        native_total += num;
        save(GDConfigDB.native_total, native_total);
    }

    public void setInterstitial_total(int num) {
        interstitial_total += num;
        save(GDConfigDB.interstitial_total, interstitial_total);
    }

    public void setFirst_ecpm(long first_ecpm) {
        this.first_ecpm = first_ecpm;
        save(GDConfigDB.first_ecpm, first_ecpm);
    }

    public void setFirst_splash_ecpm(long first_splash_ecpm) {
        this.first_splash_ecpm = first_splash_ecpm;
        save(GDConfigDB.first_splash_ecpm, first_splash_ecpm);
    }

    public void setFirst_rewardVideo_ecpm(long first_rewardVideo_ecpm) {
        this.first_rewardVideo_ecpm = first_rewardVideo_ecpm;
        save(GDConfigDB.first_rewardVideo_ecpm, first_rewardVideo_ecpm);
    }

    public void setFirst_native_ecpm(long first_native_ecpm) {
        this.first_native_ecpm = first_native_ecpm;
        save(GDConfigDB.first_native_ecpm, first_native_ecpm);
    }

    public void setFirst_Interstitial_ecpm(long first_Interstitial_ecpm) {
        this.first_Interstitial_ecpm = first_Interstitial_ecpm;
        save(GDConfigDB.first_Interstitial_ecpm, first_Interstitial_ecpm);
    }

    public long getAvg_ecpm() {
        return avg_ecpm;
    }

    public void setAvg_ecpm(long ecpm) {
        // n is ad_total, so setAd_total must already have counted this ad; if called before it,
        // the mean is computed with one show too few.
        avg_ecpm = avg(avg_ecpm, ecpm, ad_total);
        save(GDConfigDB.avg_ecpm, avg_ecpm);
    }

    public long getAvg_Splash_ecpm() {
        return avg_Splash_ecpm;
    }

    public void setAvg_Splash_ecpm(long ecpm) {
        // Weighted by splash_total, which setSplash_total raises by one per show.
        avg_Splash_ecpm = avg(avg_Splash_ecpm, ecpm, splash_total);
        save(GDConfigDB.avg_Splash_ecpm, avg_Splash_ecpm);
    }

    public long getAvg_RewardVideo_ecpm() {
        return avg_RewardVideo_ecpm;
    }

    public void setAvg_RewardVideo_ecpm(long ecpm) {
        // The same order rule holds with rewardedvideo_total and setRewardedvideo_total.
        avg_RewardVideo_ecpm = avg(avg_RewardVideo_ecpm, ecpm, rewardedvideo_total);
        save(GDConfigDB.avg_RewardVideo_ecpm, avg_RewardVideo_ecpm);
    }

    public long getAvg_Native_ecpm() {
        return avg_Native_ecpm;
    }

    public void setAvg_Native_ecpm(long ecpm) {
        // native_total may jump by several per setNative_total call, yet only one value is folded
        // in: after a jump from 2 to 5, the result is (avg×4+value)/5.
        avg_Native_ecpm = avg(avg_Native_ecpm, ecpm, native_total);
        save(GDConfigDB.avg_Native_ecpm, avg_Native_ecpm);
    }

    public long getAvg_Interstitial_ecpm() {
        return avg_Interstitial_ecpm;
    }

    public void setAvg_Interstitial_ecpm(long ecpm) {
        // Uses interstitial_total, which setInterstitial_total raises by its num.
        avg_Interstitial_ecpm = avg(avg_Interstitial_ecpm, ecpm, interstitial_total);
        save(GDConfigDB.avg_Interstitial_ecpm, avg_Interstitial_ecpm);
    }
}
