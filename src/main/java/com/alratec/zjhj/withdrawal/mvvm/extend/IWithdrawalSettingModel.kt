/*
 * Contract with two calls: logOff, and setUrl taking a JSONObject.
 */
package com.alratec.zjhj.withdrawal.mvvm.extend

import org.json.JSONObject

interface IWithdrawalSettingModel {
    fun logOff()

    fun setUrl(jsonObject: JSONObject)
}
