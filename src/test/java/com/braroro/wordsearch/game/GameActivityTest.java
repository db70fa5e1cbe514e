/*
 * Checks the puzzle GameActivity builds: a normal launch fills every cell of the 10 by 10 board
 * with a letter, and each listed word reads off the board from its start cell along its direction.
 * A saved state supplied at setup can then steer where generatePuzzle places a word.
 */
package com.braroro.wordsearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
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
                // Games.cell steps through the word by its direction, so this reads the letters
                // where the game says the word lies.
                int[] cell = Games.cell(word, i);
                onBoard.append(activity.gameBoard.grid[cell[0]][cell[1]]);
            }
            assertEquals(word.getText(), onBoard.toString());
        }
    }

    @Test
    public void aWordMayRunUpToTheTopAndLeftEdges() {
        // A board with A at the bottom left and J at the top right, and one word left to place:
        // it overlaps most running north-east along the diagonal between them.
        Bundle saved = new Bundle();
        // A ten-letter word fits a 10 by 10 board only along a full row, a full column or one of
        // the two main diagonals.
        saved.putStringArray("words", new String[] {"ABCDEFGHIJ"});
        saved.putParcelableArrayList("solution", new ArrayList<>(Arrays.asList(
                new Word("AX", 9, 0, Direction.EAST, RuntimeEnvironment.getApplication()),
                new Word("JY", 0, 9, Direction.WEST, RuntimeEnvironment.getApplication()))));
        saved.putParcelableArrayList("found", new ArrayList<Word>());
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup(saved).get();

        // Called directly so the word is placed against the board rebuilt from the saved state.
        activity.generatePuzzle();

        StringBuilder diagonal = new StringBuilder();
        // i = 0 reads row 9, column 0 and i = 9 reads row 0, column 9, so the string matches only
        // with A at the bottom left and J at the top right.
        for (int i = 0; i < 10; i++) {
            diagonal.append(activity.gameBoard.grid[9 - i][i]);
        }
        assertEquals("ABCDEFGHIJ", diagonal.toString());
    }

}
