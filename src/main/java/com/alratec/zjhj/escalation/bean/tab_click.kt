/*
 * Tracking bean for TDTracker, with tab_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class tab_click(val tab_name: String)
