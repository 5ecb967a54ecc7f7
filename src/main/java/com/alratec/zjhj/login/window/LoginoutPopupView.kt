/*
 * Shows a centred logout-confirmation popup. Its cancel button only dismisses, while its confirm
 * button calls the optional LoginoutCallBack before dismissing.
 */
package com.alratec.zjhj.login.window

import android.content.Context
import android.widget.Button
import com.lxj.xpopup.core.CenterPopupView
import com.alratec.zjhj.R

/**
 *  退出账号弹框
 */
class LoginoutPopupView(context: Context) : CenterPopupView(context) {
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_baibao_logout
    }

    override fun onCreate() {
        super.onCreate()
        val cancel = findViewById<Button>(R.id.cancle_account_cancle)
        val confirm = findViewById<Button>(R.id.cancle_account_confirm)
        cancel.setOnClickListener {
            dismiss()
        }
        confirm.setOnClickListener {
            callBack?.callback()
            dismiss()
        }
    }

    /**
     * When unset, confirming just closes the popup.
     */
    var callBack: LoginoutCallBack? = null

    interface LoginoutCallBack {
        fun callback()
    }
}
