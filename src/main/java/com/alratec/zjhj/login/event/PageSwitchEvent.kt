package com.alratec.zjhj.login.event

/** Asks the main screen to show tab [type]. */
class PageSwitchEvent(type: Int) {
    val index = type
}
