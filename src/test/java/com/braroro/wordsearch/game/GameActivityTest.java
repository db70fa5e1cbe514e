package com.braroro.wordsearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameActivityTest {

    @Test
    public void startShowsAFullBoardAndTheWordsOnIt() {
        GameActivity activity = Games.launch().get();

        assertEquals(View.VISIBLE, activity.gameBoard.getVisibility());
        assertEquals(View.VISIBLE, activity.wordListLabelGroup.getVisibility());
        assertEquals(10, activity.gameBoard.grid.length);
        for (char[] row : activity.gameBoard.grid) {
            assertEquals(10, row.length);
            for (char letter : row) {
                assertTrue("not a letter: " + (int) letter, Character.isLetter(letter));
            }
        }

        List<Word> words = Games.listedWords(activity);
        assertFalse(words.isEmpty());
        for (Word word : words) {
            StringBuilder onBoard = new StringBuilder();
            for (int i = 0; i < word.getText().length(); i++) {
                int[] cell = Games.cell(word, i);
                onBoard.append(activity.gameBoard.grid[cell[0]][cell[1]]);
            }
            assertEquals(word.getText(), onBoard.toString());
        }
    }

}
