package com.braroro.wordsearch.game;

import android.os.Handler;

class DropOutAnimationListener implements com.nineoldandroids.animation.Animator.AnimatorListener {

    final BoardFinishedListener boardFinishedListener;

    DropOutAnimationListener(BoardFinishedListener boardFinishedListener) {
        this.boardFinishedListener = boardFinishedListener;
    }

    @Override
    public void onAnimationStart(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationEnd(com.nineoldandroids.animation.Animator animator) {
        // Holds the checkmark for 2000 ms before the take-off animation starts.
        new Handler().postDelayed(new TakingOffRunnable(this), 2000);
    }

    @Override
    public void onAnimationCancel(com.nineoldandroids.animation.Animator animator) {
    }

    @Override
    public void onAnimationRepeat(com.nineoldandroids.animation.Animator animator) {
    }

}
