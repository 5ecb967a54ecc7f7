/*
 * Tracking bean for TDTracker, with click_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class draw_click(val click_name: String)
