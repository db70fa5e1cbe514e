/*
 * Drives the board through Games with real touch events and checks what ends up in foundWords and
 * struck through in the list. Drags in either direction find words, while short drags and taps
 * find nothing; each find plays a sound whose player is released when it ends; found words survive
 * both an activity recreate and a round trip of the saved state through a Parcel.
 */
package com.braroro.wordsearch.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WSLayoutTest {

    @Test
    public void dragsFindWordsBothWaysAndNothingElse() {
        GameActivity activity = Games.launch().get();
        final List<ShadowMediaPlayer> sounds = new ArrayList<>();
        // Registered after the launch, so it records only players created from here on.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> sounds.add(shadow));
        List<Word> words = Games.listedWords(activity);
        Word forwards = words.get(0);
        Word backwards = words.get(1);

        // Two cells spell no word (words have 3 letters or more); a tap selects nothing.
        Games.drag(activity.gameBoard, new int[] {0, 0}, new int[] {0, 1});
        Games.touch(activity.gameBoard, MotionEvent.ACTION_DOWN, new int[] {5, 5});
        Games.touch(activity.gameBoard, MotionEvent.ACTION_UP, new int[] {5, 5});
        assertTrue(activity.gameBoard.foundWords.isEmpty());
        for (Word word : words) {
            assertFalse(Games.isStruckThrough(activity, word));
        }

        Games.find(activity, forwards, false);
        Games.find(activity, backwards, true);

        // foundWords is compared by Set.equals, so neither order nor the set's class matters.
        assertEquals(new HashSet<>(Arrays.asList(forwards, backwards)), activity.gameBoard.foundWords);
        for (Word word : words) {
            assertEquals(word.getText(), word == forwards || word == backwards, Games.isStruckThrough(activity, word));
        }

        // Each find plays its sound once, and the player is released when the sound ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Two players means the short drag and the tap made none; END is the state after release,
        // which the registered 100 ms duration lets happen within the 200 ms idle.
        assertEquals(2, sounds.size());
        for (ShadowMediaPlayer sound : sounds) {
            assertEquals(ShadowMediaPlayer.State.END, sound.getState());
        }
    }

    @Test
    public void recreatingKeepsTheBoardAndWhatWasFound() {
        ActivityController<GameActivity> controller = Games.launch();
        GameActivity before = controller.get();
        // clone on a 2D array copies only the outer array, so each row is cloned too, keeping the
        // snapshot apart from the board.
        char[][] letters = before.gameBoard.grid.clone();
        for (int row = 0; row < letters.length; row++) {
            letters[row] = letters[row].clone();
        }
        List<Word> words = Games.listedWords(before);
        Word found = words.get(0);
        Games.find(before, found, false);

        // Builds a new activity from the state the old one saved.
        GameActivity after = controller.recreate().get();

        assertTrue(after != before);
        assertArrayEquals(letters, after.gameBoard.grid);
        assertEquals(words, Games.listedWords(after));
        for (Word word : words) {
            assertEquals(word.getText(), word.equals(found), Games.isStruckThrough(after, word));
        }
        assertEquals(new HashSet<>(Arrays.asList(found)), after.gameBoard.foundWords);
    }

    @Test
    public void restoringFromAParcelKeepsWhatWasFound() {
        ActivityController<GameActivity> controller = Games.launch();
        List<Word> words = Games.listedWords(controller.get());
        Games.find(controller.get(), words.get(0), false);
        Games.find(controller.get(), words.get(1), false);

        // As after the process is killed: the saved state comes back from a parcel.
        Bundle saved = new Bundle();
        controller.saveInstanceState(saved);
        Parcel parcel = Parcel.obtain();
        parcel.writeBundle(saved);
        // Rewinds to the start before reading; readBundle needs a class loader that can find the
        // game's Parcelable classes.
        parcel.setDataPosition(0);
        Bundle restored = parcel.readBundle(GameActivity.class.getClassLoader());
        parcel.recycle();
        // A fresh controller started from the restored bundle, as after a restart.
        GameActivity after = Robolectric.buildActivity(GameActivity.class).setup(restored).get();

        assertEquals(words, Games.listedWords(after));
        for (Word word : words) {
            // The first two listed words are the ones found above.
            assertEquals(word.getText(), words.indexOf(word) < 2, Games.isStruckThrough(after, word));
        }
        assertEquals(new HashSet<>(words.subList(0, 2)), after.gameBoard.foundWords);
    }

}
