/*
 * One picker cell: episode index, matched against 1-based positions, plus a lock flag.
 */
package com.alratec.zjhj.short_play.bean

class EpisodesBean {
    var index = 0
    var cover = ""
    var total = 0
    var title = ""
    var unLock = false
}
