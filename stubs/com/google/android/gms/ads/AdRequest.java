// Stand-in for the ad service's AdRequest: no network; only the members HomeActivity calls.
package com.google.android.gms.ads;

/**
 * Builder has only build(), which returns an empty request; the real builder has more options.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
