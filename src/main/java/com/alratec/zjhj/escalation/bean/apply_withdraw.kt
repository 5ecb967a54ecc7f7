/*
 * Tracking bean for TDTracker, with withdraw_day as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class apply_withdraw(val withdraw_day: String)
