/*
 * Turns SDK ad info and errors into the app's own event types, with fallbacks when the SDK gives
 * null.
 */
package com.talrevo.luck.mode;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

public class YATAdInfoFactory {
    /** Without SDK info only the placement id is known. */
    public static YATAdInfo create(String luckId, ATAdInfo adInfo) {
        // LuckSource passes null where an event has no ad info, such as blacklist and load errors.
        if (adInfo == null) return new YATAdInfo(luckId, 0, "", 0, 0, "", 0, 0, "");
        // Arguments are positional, so their order decides which SDK value fills which field.
        return new YATAdInfo(luckId, adInfo.getNetworkFirmId(), adInfo.getNetworkPlacementId(), adInfo.getSegmentId(), adInfo.getEcpm(),
                adInfo.getTopOnAdFormat(), adInfo.getAdsourceIndex(), adInfo.getEcpmLevel(), adInfo.getEcpmPrecision());
    }

    public static YAdError createFail(String luckId, AdError adError) {
        if (adError == null) return new YAdError(luckId, "-1", "unknown error");
        return new YAdError(luckId, adError.getCode(), adError.getDesc(), adError.getPlatformCode(), adError.getPlatformMSG());
    }
}
