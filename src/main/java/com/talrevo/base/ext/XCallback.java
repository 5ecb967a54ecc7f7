/*
 * Receives a JSON object on success or a message string on error.
 */
package com.talrevo.base.ext;

import org.json.JSONObject;

public interface XCallback {
    void successful(JSONObject jsonObject);

    void error(String msg);
}
