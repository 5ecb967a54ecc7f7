/*
 * Tracking bean for TDTracker, with window_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class reward_window_show(val window_name: String)
