package com.alratec.zjhj.short_play.event

/** Gold changed: the task list reloads. */
class TaskUpdateEvent
