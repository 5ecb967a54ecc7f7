/*
 * App-wide settings read by requests; sProductId is part of the request signature.
 */
package com.alratec.zjhj.util

object AppConfigureUtil {
    @JvmField
    var sProductId = "zjhj"
    @JvmField
    var sChannel = "other"
    @JvmField
    var sVersions = "1.0.0"
    /** Gold per yuan. */
    @JvmField
    var goldProportion = 10000
}
