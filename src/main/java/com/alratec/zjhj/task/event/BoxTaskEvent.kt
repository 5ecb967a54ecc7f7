package com.alratec.zjhj.task.event

/** The box task was tapped: the main screen opens the treasure box. */
class BoxTaskEvent
