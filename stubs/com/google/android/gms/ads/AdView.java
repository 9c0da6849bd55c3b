// Stand-in for the ad service's banner (com.google.android.gms.ads), which is not served and
// cannot be reached here: a plain View for layouts, whose every load fails as on an offline device.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** The code that an offline device's failed request reports. */
    private static final int NETWORK_ERROR = 2;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** The failure is delivered later on the main thread, to the listener set by then. */
    public void loadAd(AdRequest request) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onAdFailedToLoad(NETWORK_ERROR);
                }
            }
        });
    }

    /**
     * Here destroy only drops a failure that has not been delivered yet; the real banner is torn
     * down and must not be used afterwards.
     */
    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
