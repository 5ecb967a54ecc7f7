/*
 * Extends the SDK's NotificationView and supplies its settings. After setInitBaiBao runs in
 * onCreate, the overrides give the next screen as MainActivity's class name, the channel "other"
 * and mode 2.
 */
package com.alratec.zjhj.login.ui

import android.os.Bundle
import com.sdk.jumeng.JMConstant
import com.sdk.jumeng.notification.NotificationView

class UserAgreementActivity : NotificationView() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        JMConstant.getInstance().setInitBaiBao()
    }

    override fun getNextActivity(): String {
        // This is a plain string name, so renaming or moving MainActivity means updating it here
        // too.
        return "com.alratec.zjhj.login.ui.MainActivity"
    }

    override fun getChannel(): String {
        return "other"
    }

    override fun getMode(): Int {
        return 2
    }
}
