// Stand-in for the ad service's full-screen ad (com.google.android.gms.ads), which is not served
// and cannot be reached here: as on an offline device, no request ever loads an ad.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    /** No request reaches the service, so the unit is not used. */
    public void setAdUnitId(String adUnitId) {
    }

    /** The request fails offline, so the ad stays unloaded. */
    public void loadAd(AdRequest request) {
    }

    /**
     * This is always false here, whereas the real ad reports true once a request has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    /** Nothing is shown: no ad has loaded. */
    public void show() {
    }
}
