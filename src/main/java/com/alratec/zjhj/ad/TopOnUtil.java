/*
 * Lazily created shared object that forwards ad loading to the ADPayUtils singleton and holds a
 * boPlay switch that showAd reads.
 */
package com.alratec.zjhj.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.sdk.jumeng.topon.ADPayUtils;

public class TopOnUtil {
    /**
     * Starts true; showAd changes the container only once this has been set to false.
     */
    private boolean boPlay = true;
    private static TopOnUtil topOnUtil;

    public static TopOnUtil getTopOnUtil() {
        if (null == topOnUtil) {
            topOnUtil = new TopOnUtil();
        }
        return topOnUtil;
    }


    public boolean isBoPlay() {
        return boPlay;
    }

    public void setBoPlay(boolean boPlay) {
        this.boPlay = boPlay;
    }


    public void loadAd(Activity activity, String mPlacementId, int type, String word, TopOnAdCallListener topOnAdCallListener) {

    }



    public void loadAd(Activity activity, String mPlacementId, int type, TopOnAdCallListener topOnAdCallListener, boolean boReward) {

    }


    public void loadAd(Activity activity, String mPlacementId, int type, int stames, int counts, TopOnAdCallListener topOnAdCallListener) {

    }

    public void loadAd(Activity activity, String id, int type, boolean boReward, TopOnAdCallListener topOnAdCallListener) {

    }

    /**
     * Registers the placement with the type as decimal text, so 3 becomes "3", plus four zero
     * arguments, then shows it at once by the same id.
     */
    public void loadAd(Activity activity, String mPlacementId, int type, TopOnAdCallListener topOnAdCallListener) {
        ADPayUtils.getInstance().add(activity, mPlacementId, String.valueOf(type), 0, 0, 0, 0, topOnAdCallListener);
        ADPayUtils.getInstance().show(mPlacementId);
    }


    public void showAd(String mPlacementId, ViewGroup viewGroup) {
        // With boPlay true nothing happens; otherwise a null container is ignored and a present
        // one is set to GONE.
        if (!boPlay) {
            if (viewGroup == null) return;
            viewGroup.setVisibility(View.GONE);
        }
    }

    public void removeAd(String mPlacementId) {

    }
}
