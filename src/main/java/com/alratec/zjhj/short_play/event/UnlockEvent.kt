package com.alratec.zjhj.short_play.event

/** Episodes 1..unlockIndex are unlocked. */
class UnlockEvent(val unlockIndex: Int)
