/*
 * Builds and reveals the board on the UI thread once the words are loaded. It resets the board,
 * generates the puzzle, registers the activity for highlighted words and fills the views. It then
 * hides the progress dialog and fades the board in.
 */
package com.braroro.wordsearch.game;

import android.view.View;
import android.view.animation.AlphaAnimation;

class BoardShowRunnable implements Runnable {

    final BoardLoadRunnable boardLoadRunnable;

    BoardShowRunnable(BoardLoadRunnable boardLoadRunnable) {
        this.boardLoadRunnable = boardLoadRunnable;
    }

    @Override
    public void run() {
        boardLoadRunnable.activity.resetBoard();
        boardLoadRunnable.activity.generatePuzzle();
        boardLoadRunnable.activity.gameBoard.setOnWordHighlightedListener(boardLoadRunnable.activity);

        boardLoadRunnable.activity.populateViews();

        // The dialog and the label group may be null, so each is checked before use.
        if (boardLoadRunnable.activity.progressDialog != null) {
            boardLoadRunnable.activity.progressDialog.dismiss();
        }

        if (boardLoadRunnable.activity.wordListLabelGroup != null) {
            boardLoadRunnable.activity.wordListLabelGroup.setVisibility(View.VISIBLE);
        }

        boardLoadRunnable.activity.gameBoard.setVisibility(View.VISIBLE);
        // Fades from fully transparent to opaque over 500 milliseconds.
        AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(500);
        boardLoadRunnable.activity.gameBoard.startAnimation(animation);
    }

}
