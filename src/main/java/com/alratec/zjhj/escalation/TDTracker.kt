package com.alratec.zjhj.escalation

import com.sdk.jumeng.JMSApi
import org.json.JSONObject

/** Sends a tracking bean to the SDK: event name = bean class name, properties = its fields. */
object TDTracker {
    fun trackerEvent(event: Any) {
        val properties = JSONObject()
        for (field in event.javaClass.declaredFields) {
            // Synthetic and static fields are skipped, so only the constructor properties are
            // sent.
            if (field.isSynthetic || java.lang.reflect.Modifier.isStatic(field.modifiers)) continue
            // Needed because Kotlin property backing fields are private.
            field.isAccessible = true
            properties.put(field.name, field.get(event))
        }
        // The event name is the simple class name, so renaming a bean class renames the event.
        JMSApi.getInstance().setTrackSS(event.javaClass.simpleName, properties.toString())
    }
}
