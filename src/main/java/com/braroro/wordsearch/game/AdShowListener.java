/*
 * Last step of the board-finished sequence: when the checkmark's take-off animation ends, it shows
 * the interstitial ad if one has loaded and otherwise goes straight back to the game. It reaches
 * the activity through the chain of listeners that created it.
 */
package com.braroro.wordsearch.game;

import com.nineoldandroids.animation.Animator;

class AdShowListener implements Animator.AnimatorListener {

    final TakingOffRunnable takingOffRunnable;

    AdShowListener(TakingOffRunnable takingOffRunnable) {
        this.takingOffRunnable = takingOffRunnable;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // Without the else branch, the game would not resume when no ad is ready yet.
        if (takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.isLoaded()) {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.show();
        } else {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.showGame();
        }
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
