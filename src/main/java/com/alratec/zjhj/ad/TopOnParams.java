/*
 * Keeps ad placement parameters in one lazily created shared instance that holds two lists.
 * addParams fills a list of JSON entries and keeps one entry per id. addData appends
 * AdParamsEntity records taken from an AdConfig. getParams searches those appended records by
 * config id and repackages the first match as a JSON object. getTopOnAllAdList turns every
 * appended record into a four-key string map through getPlacementIdMap.
 */
package com.alratec.zjhj.ad;

import com.alratec.util.LogTool;
import com.alratec.zjhj.ad.bean.AdConfig;
import com.alratec.zjhj.ad.bean.AdParamsEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class TopOnParams {
    /**
     * JSON entries added by addParams, each with the keys ad_scenes_name, adpos_name, ad_type_name
     * and id, and at most one entry per id.
     */
    List<JSONObject> params = new ArrayList<>();
    /**
     * Records appended by addData in arrival order, with no duplicate removal; getParams and
     * getTopOnAllAdList read them.
     */
    List<AdParamsEntity> params_on_line = new ArrayList<>();
    private static TopOnParams topOnParams;

    public static TopOnParams getTopOnParams() {
        if (null == topOnParams) {
            topOnParams = new TopOnParams();
        }
        return topOnParams;
    }

    public static Map<String, String> getPlacementIdMap(String mPlacementId, String ad_type_name, String ad_scenes_name, String adpos_name) {
        Map<String, String> map = new HashMap<>();
        map.put("mPlacementId", mPlacementId);
        map.put("ad_type_name", ad_type_name);
        map.put("ad_scenes_name", ad_scenes_name);
        map.put("adpos_name", adpos_name);
        return map;
    }

    /**
     * Reads the list of the shared instance, not of this object, and keeps its order; an empty
     * list gives an empty result.
     */
    public List<Map<String, String>> getTopOnAllAdList() {
        List<Map<String, String>> topOnAllLists = new ArrayList<>();
        for (int i = 0; i < getTopOnParams().params_on_line.size(); i++) {
            AdParamsEntity entity = getTopOnParams().params_on_line.get(i);
            topOnAllLists.add(getPlacementIdMap(entity.getmPlacementId(), entity.getAd_type_name(), entity.getAd_scenes_name(), entity.getAdpos_name()));
        }
        return topOnAllLists;
    }

    /**
     * The first call for a given id wins. A later call with the same id is ignored even if the
     * names differ. adpos_name is name2 and name joined by a hyphen, so "home" and "top" give
     * "home-top".
     */
    public void addParams(String id, String name, String name2, String ad_name) {
        JSONObject object = new JSONObject();
        try {
            object.put("ad_scenes_name", name);
            object.put("adpos_name", String.format("%s-%s", name2, name));
            object.put("ad_type_name", ad_name);
            object.put("id", id);
            // Stored entries are matched on their id text. Any exception while building or
            // scanning, such as a JSON error, is printed and leaves the list unchanged.
            for (int i = 0; i < params.size(); i++) {
                if (params.get(i).getString("id").equals(id)) {
                    return;
                }
            }
            params.add(object);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void addData(AdConfig config) {
        // Calling this twice with the same config appends its records twice.
        if (null == config.getAd_config()) return;
        params_on_line.addAll(config.getAd_config());
    }

    public JSONObject getParams(String ad_config_id) {
        for (int i = 0; i < params_on_line.size(); i++) {
            try {
                // The config id is compared as text, so an id of 12 matches "12". The first match
                // wins, a JSONException moves on to the next record, and no match returns null.
                // ad_type_name is taken from getAd_type here, while getTopOnAllAdList uses
                // getAd_type_name.
                if (String.valueOf(params_on_line.get(i).getAd_config_id()).equals(ad_config_id)) {
                    JSONObject object = new JSONObject();
                    object.put("ad_scenes_name", params_on_line.get(i).getAd_scenes_name());
                    object.put("adpos_name", params_on_line.get(i).getAdpos_name());
                    object.put("ad_type_name", params_on_line.get(i).getAd_type());
                    object.put("id", params_on_line.get(i).getmPlacementId());
                    LogTool.INSTANCE.logD(object.toString(), "getParams");
                    return object;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
