package com.braroro.wordsearch.game;

import java.util.List;

public interface WordListCallback {
    /**
     * Receives the list of words once it is available.
     */
    void onWordsReady(List words);
}
