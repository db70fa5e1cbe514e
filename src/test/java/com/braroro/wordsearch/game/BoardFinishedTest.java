/*
 * Checks the end of a board: finding every listed word locks the board, the list and the screen
 * orientation, shows the checkmark, runs the interstitial ad, then brings a fresh board with
 * nothing found and everything unlocked. The ad listener is swapped for an AdClosedListener
 * subclass that records the close before doing its usual handling, so the test can see when the ad
 * has closed. The main looper is advanced in timed steps so each stage can be checked in turn.
 */
package com.braroro.wordsearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class BoardFinishedTest {

    /**
     * Set only by the listener below; JUnit makes a new instance for each test, so it starts
     * false.
     */
    private boolean adClosed;

    @Test
    public void findingEveryWordLeadsThroughTheAdToANewBoard() {
        final GameActivity activity = Games.launch().get();
        activity.interstitialAd.setAdListener(new AdClosedListener(activity) {
            @Override
            public void onAdClosed() {
                adClosed = true;
                super.onAdClosed();
            }
        });
        // Kept as text so it can be compared once the board is replaced.
        String lettersBefore = Arrays.deepToString(activity.gameBoard.grid);

        for (Word word : Games.listedWords(activity)) {
            Games.find(activity, word, false);
        }

        // All three locks must hold straight after the last find, before any time passes.
        assertNotEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
        assertFalse(activity.gameBoard.isEnabled());
        assertFalse(activity.wordList.isEnabled());

        // The fade-out, then the checkmark drops in.
        idle(600);
        assertEquals(View.VISIBLE, activity.checkmark.getVisibility());
        assertFalse(adClosed);

        // The drop, 2 s, the take-off, the ad, then the new board fades in.
        idle(800);
        // The ad has not closed at 1400 ms; by 4200 ms it has.
        idle(2000);
        idle(800);
        assertTrue(adClosed);
        idle(1100);

        assertNotEquals(lettersBefore, Arrays.deepToString(activity.gameBoard.grid));
        assertTrue(activity.gameBoard.foundWords.isEmpty());
        for (Word word : Games.listedWords(activity)) {
            assertFalse(Games.isStruckThrough(activity, word));
        }
        assertTrue(activity.gameBoard.isEnabled());
        assertTrue(activity.wordList.isEnabled());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED, activity.getRequestedOrientation());
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

}
