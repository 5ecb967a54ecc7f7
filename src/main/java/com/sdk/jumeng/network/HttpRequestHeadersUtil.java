/*
 * Builds the common request headers from JMConstant and SDKKey values, either in a String-typed
 * map or in a wider Object-typed map that also carries UserId and channel. Each call builds a
 * fresh map, so callers may add their own entries. Each call also logs a copy of the map with
 * token and Authorization removed.
 */
package com.sdk.jumeng.network;

import com.sdk.jumeng.JMConstant;
import com.sdk.jumeng.utils.SDKKey;
import com.sdk.jumeng.utils.StringUtil;
import com.sdk.jumeng.utils.gson.GsonUtil;
import com.sdk.jumeng.utils.log.Logger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestHeadersUtil {

    public static Map<String,String> getCommonHeaderParamsMap() {
        Map<String,String> param = new HashMap<>();
        param.put("appSource", SDKKey.app_Source.getParams());
        param.put("token", JMConstant.getInstance().getToken());
        // Authorization repeats the token with a "Bearer " prefix, so both header forms reach the
        // server.
        param.put("Authorization",  "Bearer "+JMConstant.getInstance().getToken());
        param.put("appVersion",StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()));
        // Credentials are kept out of the log
        Map<String,String> logged = new HashMap<>(param);
        logged.remove("token");
        logged.remove("Authorization");
        Logger.d("getCommonHeaderParamsMap=" +  GsonUtil.objToJson(logged));
        return param;
    }

    public static Map<String, Object> getCommonHeaderParamsMap2() {
        Map<String, Object> param = new HashMap<>();
        // UserId is stored as whatever getUserId returns, not converted to a string as in the
        // String map.
        param.put("UserId",JMConstant.getInstance().getUserId());
        param.put("appSource", SDKKey.app_Source.getParams());
        param.put("token", JMConstant.getInstance().getToken());
        param.put("Authorization",  "Bearer "+JMConstant.getInstance().getToken());
        param.put("appVersion",StringUtil.getAppVersionCode(JMConstant.getInstance().getAppVersionName()));
        param.put("channel",JMConstant.getInstance().getChannel());
        // Credentials are kept out of the log
        Map<String, Object> logged = new HashMap<>(param);
        logged.remove("token");
        logged.remove("Authorization");
        Logger.d("getCommonHeaderParamsMap=" +  GsonUtil.objToJson(logged));
        return param;
    }

    /**
     * Returns the given object unchanged, adding no headers.
     */
    public static JSONObject addCommonHeaderParamsJson(JSONObject json) {
        return json;
    }

}
