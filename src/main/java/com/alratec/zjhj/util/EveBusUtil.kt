/*
 * Wraps the default EventBus. A second register is skipped, since EventBus rejects registering the
 * same subscriber twice.
 */
package com.alratec.zjhj.util

import org.greenrobot.eventbus.EventBus

object EveBusUtil {
    fun eventBusRegister(any: Any) {
        if (!EventBus.getDefault().isRegistered(any)) EventBus.getDefault().register(any)
    }

    fun eventBusUnRegister(any: Any) {
        EventBus.getDefault().unregister(any)
    }

    fun eventBusPost(event: Any) {
        EventBus.getDefault().post(event)
    }
}
