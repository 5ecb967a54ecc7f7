package com.talrevo.luck.mode;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.talrevo.base.mode.YATAdInfo;
import com.talrevo.base.mode.YAdError;

public class YATAdInfoFactory {
    /** Without SDK info only the placement id is known. */
    public static YATAdInfo create(String luckId, ATAdInfo i) {
        if (i == null) return new YATAdInfo(luckId, 0, "", 0, 0, "", 0, 0, "");
        return new YATAdInfo(luckId, i.getNetworkFirmId(), i.getNetworkPlacementId(), i.getSegmentId(), i.getEcpm(),
                i.getTopOnAdFormat(), i.getAdsourceIndex(), i.getEcpmLevel(), i.getEcpmPrecision());
    }

    public static YAdError createFail(String luckId, AdError e) {
        if (e == null) return new YAdError(luckId, "-1", "unknown error");
        return new YAdError(luckId, e.getCode(), e.getDesc(), e.getPlatformCode(), e.getPlatformMSG());
    }
}
