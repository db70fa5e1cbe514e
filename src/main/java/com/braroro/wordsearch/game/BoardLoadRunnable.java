/*
 * Loads the word list, then hands BoardShowRunnable to the UI thread to build and reveal the
 * board.
 */
package com.braroro.wordsearch.game;

class BoardLoadRunnable implements Runnable {

    final GameActivity activity;

    BoardLoadRunnable(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.loadWords();

        activity.runOnUiThread(new BoardShowRunnable(this));
    }

}
