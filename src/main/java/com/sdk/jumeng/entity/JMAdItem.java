package com.sdk.jumeng.entity;

/**
 * One ad placement of the list the app hands to setUpdateADList.
 */
public class JMAdItem {
    /**
     * Plain int flags as given in the list; no range is checked here.
     */
    private int on_off;
    private int preload;
    private String mPlacementId;

    public int getOn_off() {
        return on_off;
    }

    public int getPreload() {
        return preload;
    }

    public String getmPlacementId() {
        return mPlacementId;
    }
}
