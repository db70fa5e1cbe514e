/*
 * A test helper that launches GameActivity with its sounds registered, waits for the background
 * word load and then plays through real touch events. Cells are {row, column} pairs. touch turns
 * one into the pixel centre of that cell from the board's current width; drag sends a down, a move
 * at the start, a move at the end and an up; find drags between a word's first and last letters in
 * either order. The list helpers read the Word items and their row views straight from the word
 * list's adapter.
 */
package com.braroro.wordsearch.game;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Paint;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.widget.TextView;

import com.braroro.wordsearch.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives GameActivity as a player would: launches it, waits for the board and drags on it.
 */
final class Games {

    private Games() {
    }

    /**
     * commit writes synchronously, so the next launch or Word comparison sees the value; anything
     * but a Boolean is cast to String, and another type throws ClassCastException.
     */
    static void setPreference(String key, Object value) {
        if (value instanceof Boolean) {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putBoolean(key, (Boolean) value).commit();
        } else {
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                    .putString(key, (String) value).commit();
        }
    }

    /**
     * Launches the game and waits until its board is shown. The two sounds are registered first,
     * since MediaPlayer.create returns null for a sound it does not know.
     */
    static ActivityController<GameActivity> launch() {
        // Each sound is keyed by its resource URI under the app's package and given a duration of
        // 100 ms with no preparation delay.
        for (int sound : new int[] {R.raw.word_found, R.raw.board_finished}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://com.braroro.wordsearch/" + sound),
                    new ShadowMediaPlayer.MediaInfo(100, 0));
        }

        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // The words load on a thread of their own, which hands the board to the main looper.
        for (int wait = 0; controller.get().wordList.getAdapter() == null; wait++) {
            assertTrue("the board is not shown in time", wait < 3000);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // A last drain runs whatever was posted after the adapter was set.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static List<Word> listedWords(GameActivity activity) {
        List<Word> words = new ArrayList<>();
        for (int i = 0; i < activity.wordList.getAdapter().getCount(); i++) {
            words.add((Word) activity.wordList.getAdapter().getItem(i));
        }
        return words;
    }

    /**
     * Builds a fresh row view from the adapter instead of finding one on screen, so it shows the
     * adapter's current state; a word that is not listed gives position -1.
     */
    static TextView listItem(GameActivity activity, Word word) {
        int position = listedWords(activity).indexOf(word);
        return (TextView) activity.wordList.getAdapter().getView(position, null, activity.wordList)
                .findViewById(R.id.txt_word);
    }

    static boolean isStruckThrough(GameActivity activity, Word word) {
        return (listItem(activity, word).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0;
    }

    /**
     * The cell {row, column} of a word's letter.
     */
    static int[] cell(Word word, int letter) {
        Direction direction = word.getDirection();
        // The same step rule as WSLayout: rows count downward, so north subtracts. A word at row
        // 9, column 0 whose direction reports north and east has its letter 3 at row 6, column 3.
        int row = word.getRow() + letter * (direction.isNorth() ? -1 : (direction.isSouth() ? 1 : 0));
        int column = word.getColumn() + letter * (direction.isWest() ? -1 : (direction.isEast() ? 1 : 0));
        return new int[] {row, column};
    }

    static void find(GameActivity activity, Word word, boolean backwards) {
        int[] first = cell(word, 0);
        int[] last = cell(word, word.getText().length() - 1);
        if (backwards) {
            drag(activity.gameBoard, last, first);
        } else {
            drag(activity.gameBoard, first, last);
        }
    }

    static void drag(WSLayout board, int[] from, int[] to) {
        touch(board, MotionEvent.ACTION_DOWN, from);
        // The first move is the one WSLayout uses to fix the start cell; the second sets direction
        // and length, and the up reports the cells.
        touch(board, MotionEvent.ACTION_MOVE, from);
        touch(board, MotionEvent.ACTION_MOVE, to);
        touch(board, MotionEvent.ACTION_UP, to);
    }

    static void touch(WSLayout board, int action, int[] cell) {
        // The same cell size WSLayout uses, width over columns; events take (x, y), so the column
        // comes first. A width of 1000 and cell {2, 3} give (350, 250).
        float size = (float) board.getWidth() / board.getNumColumns();
        MotionEvent event = MotionEvent.obtain(0, 0, action, (cell[1] + 0.5f) * size, (cell[0] + 0.5f) * size, 0);
        board.dispatchTouchEvent(event);
        // Returns the event to the pool once it has been dispatched.
        event.recycle();
    }

}
