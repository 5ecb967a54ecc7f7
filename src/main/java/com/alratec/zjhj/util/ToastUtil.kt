/*
 * Shows a short toast using MyApp's application context.
 */
package com.alratec.zjhj.util

import android.widget.Toast
import com.alratec.zjhj.MyApp

object ToastUtil {
    fun showToast(msg: String) {
        Toast.makeText(MyApp.sMyApp, msg, Toast.LENGTH_SHORT).show()
    }
}
