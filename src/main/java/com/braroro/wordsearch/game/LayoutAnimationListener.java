/*
 * When the animation it listens to ends, starts the word list's layout animation. As a result, the
 * list items animate only after that earlier animation has finished.
 */
package com.braroro.wordsearch.game;

import android.view.animation.Animation;

class LayoutAnimationListener implements Animation.AnimationListener {

    final GameActivity activity;

    LayoutAnimationListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.wordList.startLayoutAnimation();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
