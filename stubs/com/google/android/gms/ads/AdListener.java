// Stand-in for the ad service's AdListener: no ad service is served here. Only what the game calls.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

}
