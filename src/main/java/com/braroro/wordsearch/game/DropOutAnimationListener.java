/*
 * When the checkmark's drop-in animation ends, waits two seconds and then runs TakingOffRunnable
 * to animate the checkmark away.
 */
package com.braroro.wordsearch.game;

import android.os.Handler;

import com.nineoldandroids.animation.Animator;

class DropOutAnimationListener implements Animator.AnimatorListener {

    final BoardFinishedListener boardFinishedListener;

    DropOutAnimationListener(BoardFinishedListener boardFinishedListener) {
        this.boardFinishedListener = boardFinishedListener;
    }

    @Override
    public void onAnimationStart(Animator animator) {
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        // The Handler posts to the looper of the thread calling this, and the 2000 ms delay holds
        // the checkmark on screen first.
        new Handler().postDelayed(new TakingOffRunnable(this), 2000);
    }

    @Override
    public void onAnimationCancel(Animator animator) {
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

}
