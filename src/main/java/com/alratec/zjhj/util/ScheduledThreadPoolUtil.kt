package com.alratec.zjhj.util

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

/** The new-user red packet's auto-claim: one delayed task off the UI thread, cancelled by shutdownNowNewUserTask. */
object ScheduledThreadPoolUtil {
    private var mNewUserPool: ScheduledExecutorService? = null

    @Synchronized
    fun newUserScheduleTask(task: () -> Unit, delay: Int) {
        // Replaces any pending task, and shutdownNow also interrupts one already running.
        mNewUserPool?.shutdownNow()
        // A new single-thread pool each time, since a shut-down executor takes no new tasks. delay
        // is in seconds.
        mNewUserPool = ScheduledThreadPoolExecutor(1).apply { schedule(Runnable { task() }, delay.toLong(), TimeUnit.SECONDS) }
    }

    @Synchronized
    fun shutdownNowNewUserTask() {
        mNewUserPool?.shutdownNow()
        mNewUserPool = null
    }
}
