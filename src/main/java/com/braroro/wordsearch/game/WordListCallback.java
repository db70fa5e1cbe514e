package com.braroro.wordsearch.game;

import java.util.List;

public interface WordListCallback {
    /**
     * Receives the board positions (row * columns + column) of the selected cells, first to last.
     */
    void onWordHighlighted(List positions);
}
