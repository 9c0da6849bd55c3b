// Stand-in for the ad service's request (com.google.android.gms.ads), which is not served here:
// only the members that the app calls.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
