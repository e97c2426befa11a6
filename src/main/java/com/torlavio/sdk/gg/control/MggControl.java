package com.torlavio.sdk.gg.control;

/**
 * Ad settings shared by the ad units.
 */
public class MggControl {
    private static MggControl instance;
    private int bannerUpdate = 30;

    public static MggControl getInstance() {
        if (instance == null) {
            instance = new MggControl();
        }
        return instance;
    }

    /**
     * Seconds between two banner refreshes.
     */
    public int getBannerUpdate() {
        return bannerUpdate;
    }
}
