/*
 * An immutable record of one ad's TopOn placement, network and eCPM details, set once in the
 * constructor and then only read through getters.
 */
package com.talrevo.base.mode;

/** The facts of one shown or loaded ad, as the SDK reports them. */
public class YATAdInfo {
    private String topOnPlacementId, networkPlacementId, topOnAdFormat, ecpmPrecision;
    private int networkFirmId, segmentId, adsourceIndex, ecpmLevel;
    private double ecpm;

    /**
     * The argument order differs from the field groups, and several neighbours share a type, so
     * swapped ints or strings still compile. Pass placement id, firm id, network placement id,
     * segment id, ecpm, format, source index, level and precision, in that order.
     */
    public YATAdInfo(String topOnPlacementId, int networkFirmId, String networkPlacementId, int segmentId, double ecpm,
                     String topOnAdFormat, int adsourceIndex, int ecpmLevel, String ecpmPrecision) {
        this.topOnPlacementId = topOnPlacementId;
        this.networkFirmId = networkFirmId;
        this.networkPlacementId = networkPlacementId;
        this.segmentId = segmentId;
        this.ecpm = ecpm;
        this.topOnAdFormat = topOnAdFormat;
        this.adsourceIndex = adsourceIndex;
        this.ecpmLevel = ecpmLevel;
        this.ecpmPrecision = ecpmPrecision;
    }

    public String getTopOnPlacementId() { return topOnPlacementId; }

    public int getNetworkFirmId() { return networkFirmId; }

    public String getNetworkPlacementId() { return networkPlacementId; }

    public int getSegmentId() { return segmentId; }

    public double getEcpm() { return ecpm; }

    public String getTopOnAdFormat() { return topOnAdFormat; }

    public int getAdsourceIndex() { return adsourceIndex; }

    public int getEcpmLevel() { return ecpmLevel; }

    public String getEcpmPrecision() { return ecpmPrecision; }
}
