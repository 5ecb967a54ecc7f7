/*
 * Tracking bean for TDTracker, with page_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class first_enter_loading(val page_name: String)
