/*
 * Pairs an ad kind with its placement id and derives the display fields from them.
 */
package com.talrevo.base.mode;

/** One ad position: its type and placement id. */
public class YBean {
    private final LuckTypeId luckTypeId;
    private final String luckId;
    private String positionName, positionId;

    public YBean(LuckTypeId luckTypeId, String luckId) {
        this.luckTypeId = luckTypeId;
        this.luckId = luckId;
        // The name is the enum constant's name, e.g. REWARD gives "REWARD"; a null type gives
        // "null".
        positionName = String.valueOf(luckTypeId);
        positionId = luckId;
    }

    public LuckTypeId getLuckTypeId() { return luckTypeId; }

    public String getLuckId() { return luckId; }

    public String getPositionName() { return positionName; }

    public String getPositionId() { return positionId; }
}
