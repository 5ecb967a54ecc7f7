/*
 * Shows a short toast from the application context, skipping null or empty messages.
 */
package com.alratec.util

import android.widget.Toast
import com.alratec.zjhj.MyApp

object ToastUtil {
    fun showShort(msg: String?) {
        if (!msg.isNullOrEmpty()) Toast.makeText(MyApp.sMyApp, msg, Toast.LENGTH_SHORT).show()
    }
}
