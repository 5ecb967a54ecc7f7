// Stands in for the TopOn ad SDK (com.anythink): ads load at once (ready afterwards) and "show" firing the real callback order.
package com.anythink.core.api;

public class ATAdInfo {
    private final String placementId, format;

    public ATAdInfo(String placementId, String format) {
        this.placementId = placementId;
        this.format = format;
    }

    public int getNetworkFirmId() { return 15; }

    public String getNetworkPlacementId() { return "pangle_" + placementId; }

    public String getTopOnPlacementId() { return placementId; }

    public String getTopOnAdFormat() { return format; }

    public double getEcpm() { return 12.5; }

    public int getSegmentId() { return 0; }

    public int getAdsourceIndex() { return 0; }

    public int getEcpmLevel() { return 1; }

    public String getEcpmPrecision() { return "exact"; }
}
