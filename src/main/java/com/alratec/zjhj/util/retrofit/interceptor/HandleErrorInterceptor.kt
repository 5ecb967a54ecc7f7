/*
 * Parses each response body as a JSON object. When its status is not 200 and it has a message, it
 * logs the whole object. The response always comes back unchanged, and bodies that are not JSON
 * objects are skipped after their parse error is printed.
 */
package com.alratec.zjhj.util.retrofit.interceptor

import com.alratec.util.LogTool

import okhttp3.Response

import org.json.JSONObject

/**
 * 处理错误消息的拦截器
 */
class HandleErrorInterceptor : ResponseBodyInterceptor() {

    override fun intercept(response: Response, url: String, body: String): Response {
        var jsonObj: JSONObject?
        try {
            jsonObj = JSONObject(body)
        } catch (e: Exception) {
            jsonObj = null
            e.printStackTrace()
        }
        if (jsonObj != null) {
            // A missing or non-numeric status counts as -1, so it is treated as an error.
            val errorCode = jsonObj.optInt("status", -1)
            if (errorCode != 200 && jsonObj.has("message")) {
                LogTool.logD(jsonObj.toString(), "HandleErrorInterceptor")
                jsonObj.getString("message")
            }
        }
        return response
    }
}
