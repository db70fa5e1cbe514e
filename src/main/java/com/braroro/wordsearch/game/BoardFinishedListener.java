/*
 * Runs when the board's finishing animation ends. It reveals the checkmark, plays a sound, and
 * drops the checkmark in over 700 ms. That drop-in hands control to DropOutAnimationListener, then
 * TakingOffRunnable, then AdShowListener.
 */
package com.braroro.wordsearch.game;

import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.braroro.wordsearch.R;

class BoardFinishedListener implements Animation.AnimationListener {

    final GameActivity activity;

    BoardFinishedListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The checkmark is made visible before the drop-in animation plays on it.
        activity.checkmark.setVisibility(View.VISIBLE);

        MediaPlayer mediaPlayer = MediaPlayer.create(activity, R.raw.board_finished);
        // No reference to the player is kept, so it releases itself when playback completes.
        mediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mediaPlayer.start();

        YoYo.with(Techniques.DropOut).duration(700)
                .withListener(new DropOutAnimationListener(this))
                .playOn(activity.checkmark);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
