package com.sdk.jumeng.utils.json;

import org.json.JSONObject;

public class JSONObjectUtils {

    /**
     * Null when the text is not a JSON object.
     */
    public static JSONObject jsonToJsonObject(String json) {
        try {
            // JSON arrays, empty text and null all come back as null.
            return new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
