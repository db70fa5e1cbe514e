/*
 * Forwards drag gestures on the board to WSLayout. Each move passes its coordinates, and a lift or
 * cancel calls onTouchRelease.
 */
package com.braroro.wordsearch.game;

import android.view.MotionEvent;
import android.view.View;

class WSTouchListener implements View.OnTouchListener {

    final WSLayout layout;

    WSTouchListener(WSLayout layout) {
        this.layout = layout;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE:
                layout.onTouchMove(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
            // A cancel is handled like a lift, so the layout also gets its release call when the
            // gesture is taken away.
            case MotionEvent.ACTION_CANCEL:
                layout.onTouchRelease();
                break;
        }

        // Returning true for every action, ACTION_DOWN included, keeps the rest of the gesture
        // coming to this listener.
        return true;
    }

}
