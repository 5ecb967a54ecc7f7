/*
 * Writes msg to the Android debug log, tagged "zjhj" by default.
 */
package com.alratec.util

import android.util.Log

object LogTool {
    fun logD(msg: String, tag: String = "zjhj") {
        Log.d(tag, msg)
    }
}
