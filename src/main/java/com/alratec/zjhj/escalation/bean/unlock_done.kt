/*
 * Tracking bean for TDTracker: play id, coins, name and result.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class unlock_done(val play_id: String, val coin_num: Int, val play_name: String, val result: Int)
