package com.braroro.wordsearch.game;

import android.os.Handler;

class DropOutAnimationListener implements com.a.a.b {

    final BoardFinishedListener boardFinishedListener;

    DropOutAnimationListener(BoardFinishedListener boardFinishedListener) {
        this.boardFinishedListener = boardFinishedListener;
    }

    @Override
    public void a(com.a.a.a animator) {
    }

    @Override
    public void b(com.a.a.a animator) {
        // Holds the checkmark for 2000 ms before the take-off animation starts.
        new Handler().postDelayed(new TakingOffRunnable(this), 2000);
    }

    @Override
    public void c(com.a.a.a animator) {
    }

    @Override
    public void d(com.a.a.a animator) {
    }

}
