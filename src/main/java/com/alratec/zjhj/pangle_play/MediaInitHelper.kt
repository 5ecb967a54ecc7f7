package com.alratec.zjhj.pangle_play

import com.alratec.util.LogTool
import com.bytedance.sdk.dp.DPSdk

/** Starts the drama content SDK once; its catalog and widgets work only after a successful start. */
object MediaInitHelper {
    private var sInited = false

    fun init() {
        // A failed start leaves sInited false, so a later init() call tries again.
        if (!sInited) DPSdk.start { isSuccess, message ->
            sInited = isSuccess
            LogTool.logD("DPSdk start $isSuccess $message", "MediaInitHelper")
        }
    }

    fun isDPInited(): Boolean = sInited
}
