package com.alratec.zjhj.ad.bean;

import java.util.List;

/** The ad positions the backend serves (ad/config). */
public class AdConfig {
    /**
     * Null when the response has no ad_config, and AdSDKHelper checks for that.
     */
    private List<AdParamsEntity> ad_config;

    public List<AdParamsEntity> getAd_config() {
        return ad_config;
    }
}
