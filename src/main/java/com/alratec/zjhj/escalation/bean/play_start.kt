/*
 * Tracking bean for TDTracker, with play id, total and name.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class play_start(val play_id: String, val play_total: Int, val play_name: String)
