/*
 * Tracking bean for TDTracker, with task_name as its property.
 */
package com.alratec.zjhj.escalation.bean

@Suppress("ClassName")
class get_task_reward(val task_name: String)
