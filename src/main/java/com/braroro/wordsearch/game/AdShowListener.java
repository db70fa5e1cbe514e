package com.braroro.wordsearch.game;

class AdShowListener implements com.a.a.b {

    final TakingOffRunnable takingOffRunnable;

    AdShowListener(TakingOffRunnable takingOffRunnable) {
        this.takingOffRunnable = takingOffRunnable;
    }

    @Override
    public void a(com.a.a.a animator) {
    }

    @Override
    public void b(com.a.a.a animator) {
        if (takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.isLoaded()) {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.interstitialAd.show();
        } else {
            takingOffRunnable.dropOutAnimationListener.boardFinishedListener.activity.showGame();
        }
    }

    @Override
    public void c(com.a.a.a animator) {
    }

    @Override
    public void d(com.a.a.a animator) {
    }

}
