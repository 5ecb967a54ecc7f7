/*
 * Tracking bean for TDTracker, with page_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class page_show(val page_name: String)
