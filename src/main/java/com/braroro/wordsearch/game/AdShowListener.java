package com.braroro.wordsearch.game;

class AdShowListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final TakingOffRunnable takingOffRunnable;

    AdShowListener(TakingOffRunnable takingOffRunnable) {
        this.takingOffRunnable = takingOffRunnable;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        if (takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.isLoaded()) {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.show();
        } else {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.showGame();
        }
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
