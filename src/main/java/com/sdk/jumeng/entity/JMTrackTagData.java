/*
 * Read-only holder of attribution tags, filled by whatever parses the service answer; it has no
 * setters and no logic.
 */
package com.sdk.jumeng.entity;

/**
 * Attribution tags of the install, as the track-tag service answers them.
 */
public class JMTrackTagData {
    /**
     * The three flags start false when nothing sets them.
     */
    private boolean f_active;
    private boolean f_retention;
    private boolean f_key;
    /**
     * Every text tag starts as an empty string instead of null.
     */
    private String f_account_name = "";
    private String f_account = "";
    private String platform = "";
    private String f_backhaul = "";
    private String f_campaign_name = "";
    private String f_campaign = "";
    private String f_creative = "";
    private String f_aid = "";
    private String f_aid_name = "";

    public boolean isF_active() {
        return f_active;
    }

    public boolean isF_retention() {
        return f_retention;
    }

    public boolean isF_key() {
        return f_key;
    }

    public String getF_account_name() {
        return f_account_name;
    }

    public String getF_account() {
        return f_account;
    }

    public String getPlatform() {
        return platform;
    }

    public String getF_backhaul() {
        return f_backhaul;
    }

    public String getF_campaign_name() {
        return f_campaign_name;
    }

    public String getF_campaign() {
        return f_campaign;
    }

    public String getF_creative() {
        return f_creative;
    }

    public String getF_aid() {
        return f_aid;
    }

    public String getF_aid_name() {
        return f_aid_name;
    }
}
