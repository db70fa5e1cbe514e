/*
 * Returns the player to the game once an interstitial ad closes, by calling the activity's
 * showGame.
 */
package com.braroro.wordsearch.game;

import com.google.android.gms.ads.AdListener;

class AdClosedListener extends AdListener {

    final GameActivity activity;

    AdClosedListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.showGame();
    }

}
