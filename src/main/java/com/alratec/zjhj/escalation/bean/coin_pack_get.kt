/*
 * Tracking bean for TDTracker, with pack type and coin count.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class coin_pack_get(val coin_pack_type: String, val coin_num: Int)
