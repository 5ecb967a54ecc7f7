package com.alratec.zjhj.util

import java.security.MessageDigest

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import org.json.JSONObject

/**
 * Request signature: "<seconds>.<md5 of user id + product id + seconds>".
 */
fun getEncryptionStr(): String {
    // Seconds, not milliseconds: the same value is hashed and sent before the dot.
    val time = System.currentTimeMillis() / 1000
    val md5 = MessageDigest.getInstance("MD5")
        .digest("${UserInfoEntity.sUserIdLive.value}${AppConfigureUtil.sProductId}$time".toByteArray())
    return "$time." + md5.joinToString("") { "%02x".format(it) }
}

/**
 * JSON request body of the given fields plus the signature "st".
 */
fun encryptionRequest(json: JSONObject = JSONObject()): RequestBody {
    // Overwrites any st field the caller put in.
    json.put("st", getEncryptionStr())
    return json.toString().toRequestBody("application/json;charset=UTF-8".toMediaType())
}
