/*
 * Runs after DropOutAnimationListener's delay and plays a 700 ms take-off animation on the
 * activity's checkmark. AdShowListener then chooses between showing the ad and returning to the
 * game.
 */
package com.braroro.wordsearch.game;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

class TakingOffRunnable implements Runnable {

    final DropOutAnimationListener dropOutAnimationListener;

    TakingOffRunnable(DropOutAnimationListener dropOutAnimationListener) {
        this.dropOutAnimationListener = dropOutAnimationListener;
    }

    @Override
    public void run() {
        YoYo.with(Techniques.TakingOff).duration(700).
                withListener(new AdShowListener(this)).
                playOn(dropOutAnimationListener.boardFinishedListener.activity.checkmark);
    }

}
