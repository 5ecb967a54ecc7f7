/*
 * Runs blocks either on the main thread through a main-looper Handler or on a cached pool that
 * adds threads as needed.
 */
package com.alratec.zjhj.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executors

object KotlinThread {
    private val mMain = Handler(Looper.getMainLooper())
    private val mIo = Executors.newCachedThreadPool()

    fun uiThread(block: () -> Unit) {
        mMain.post(block)
    }

    fun ioThread(block: () -> Unit) {
        mIo.execute(block)
    }
}
