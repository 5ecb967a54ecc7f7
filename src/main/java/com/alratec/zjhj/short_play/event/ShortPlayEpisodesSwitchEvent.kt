package com.alratec.zjhj.short_play.event

/** The episode (1-based) picked in the episode picker. */
class ShortPlayEpisodesSwitchEvent(val index: Int)
