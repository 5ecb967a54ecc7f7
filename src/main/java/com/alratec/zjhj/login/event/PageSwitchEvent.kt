package com.alratec.zjhj.login.event

/** Asks the main screen to show tab [index]. */
class PageSwitchEvent(val index: Int)
