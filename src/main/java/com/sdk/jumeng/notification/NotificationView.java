/*
 * Launch activity that subclasses configure with a next activity, a channel and a URL mode. On
 * create it goes straight to SDK init when consent was stored earlier. Otherwise it shows the
 * consent layout, whose agree button stores consent and then starts init. Init success opens the
 * next activity by class name; failure redraws the consent layout.
 */
package com.sdk.jumeng.notification;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.alratec.zjhj.R;
import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.JMSApi;
import com.sdk.jumeng.callback.InitCallBack;
import com.sdk.jumeng.notification.ben.ProtocolType;
import com.sdk.jumeng.sqlite.JMSQLiteUtils;
import com.sdk.jumeng.sqlite.key.UserConfigDB;
import com.sdk.jumeng.url.UrlManage;

/**
 * Consent screen: user agreement and privacy policy. The consent is stored once; later starts
 * skip the screen and go straight to SDK init. After a successful init the next activity opens
 * and this one finishes; a failed init shows the screen so "agree" retries.
 */
public abstract class NotificationView extends AppCompatActivity {

    public abstract String getNextActivity();

    public abstract String getChannel();

    public abstract int getMode();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode and channel are set on every create, before either branch, so both paths run with
        // them.
        UrlManage.getInstance().setMode(getMode());
        JMConstant.getInstance().setChannel(getChannel());
        if (JMSQLiteUtils.getInstance().getUserConfig(UserConfigDB.notificationView_status.getKey()) == 1) {
            initSdk();
        } else {
            showConsent();
        }
    }

    private void showConsent() {
        setContentView(R.layout.jm_notification_view);
        findViewById(R.id.jm_user_agreement).setOnClickListener(v ->
                JMSApi.getInstance().openPrivacyAgreement(this, ProtocolType.USER_AGREEMENT.getKey()));
        findViewById(R.id.jm_privacy_agreement).setOnClickListener(v ->
                JMSApi.getInstance().openPrivacyAgreement(this, ProtocolType.PRIVACY_AGREEMENT.getKey()));
        // Declining closes the screen without storing anything, so the next start asks again.
        findViewById(R.id.jm_disagree).setOnClickListener(v -> finish());
        findViewById(R.id.jm_agree).setOnClickListener(v -> {
            // Disabling the button blocks a second init from repeated taps; a failed init calls
            // showConsent, whose new layout has an enabled button again.
            v.setEnabled(false);
            // Consent is stored before init succeeds, so after a failed init the next start skips
            // the consent screen.
            JMSQLiteUtils.getInstance().addUserConfig(UserConfigDB.notificationView_status.getKey(), 1);
            initSdk();
        });
    }

    private void initSdk() {
        JMSApi.getInstance().initSdk(this, new InitCallBack() {
            @Override
            public void onInitSuccess(String smId) {
                // getNextActivity must give the full class name of an activity in this app.
                startActivity(new Intent().setClassName(NotificationView.this, getNextActivity()));
                finish();
            }

            @Override
            public void onInitFail(int code) {
                Toast.makeText(NotificationView.this, "初始化失败 " + code, Toast.LENGTH_SHORT).show();
                showConsent();
            }
        });
    }
}
