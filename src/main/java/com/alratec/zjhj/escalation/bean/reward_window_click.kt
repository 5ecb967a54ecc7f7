/*
 * Tracking bean for TDTracker, with click_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class reward_window_click(val click_name: String)
