// Stand-in for the ad service's AdRequest: no ad service is served here. Only what the game calls.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }

    }

}
