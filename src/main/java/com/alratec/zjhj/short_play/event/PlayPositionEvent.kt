package com.alratec.zjhj.short_play.event

/** The episode now playing (1-based), for the episode picker. */
class PlayPositionEvent(val position: Int)
