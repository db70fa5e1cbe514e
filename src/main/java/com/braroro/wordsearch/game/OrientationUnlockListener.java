/*
 * When the animation it listens to ends, releases any fixed screen orientation. It does this by
 * setting the requested orientation to unspecified, which lets the system choose the orientation
 * again.
 */
package com.braroro.wordsearch.game;

import android.content.pm.ActivityInfo;
import android.view.animation.Animation;

class OrientationUnlockListener implements Animation.AnimationListener {

    final GameActivity activity;

    OrientationUnlockListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

}
