// Stands in for the Pangle drama content SDK (com.bytedance.sdk.dp): drama player listener.
package com.bytedance.sdk.dp;

import java.util.Map;

public abstract class IDPDramaListener {
    public void onDPVideoPlay(Map<String, Object> map) {
    }

    public void onDPPageChange(int position, Map<String, Object> map) {
    }

    public void onDPVideoPause(Map<String, Object> map) {
    }

    public void onDPVideoContinue(Map<String, Object> map) {
    }

    public boolean isNeedBlock(DPDrama drama, int index, Map<String, Object> map) {
        return false;
    }

    public void showAdIfNeeded(DPDrama drama, Callback callback, Map<String, Object> map) {
    }

    public interface Callback {
        void onDramaRewardArrived();
    }
}
