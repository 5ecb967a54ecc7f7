package com.alratec.zjhj.ad.bean;

/** One ad position: the app's slot (ad_config_id, e.g. "101") and its TopOn placement. */
public class AdParamsEntity {
    /**
     * Gson fills these by field name, so each name must stay equal to its JSON key or the value
     * stays null.
     */
    private String ad_config_id, mPlacementId, ad_type, ad_type_name, ad_scenes_name, adpos_name;

    public String getAd_config_id() { return ad_config_id; }

    public String getmPlacementId() { return mPlacementId; }

    public String getAd_type() { return ad_type; }

    public String getAd_type_name() { return ad_type_name; }

    public String getAd_scenes_name() { return ad_scenes_name; }

    public String getAdpos_name() { return adpos_name; }
}
