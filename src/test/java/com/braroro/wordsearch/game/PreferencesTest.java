/*
 * Checks how settings change the game: the number-of-words setting caps the list, the substring
 * setting changes when two Words count as equal, the language setting changes the capitalisation
 * shown in the list, and the screen-lock setting keeps the screen on. Each setting is written
 * through Games.setPreference before the launch or comparison that should see it.
 */
package com.braroro.wordsearch.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.braroro.wordsearch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.Collator;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class PreferencesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void numberOfWordsBoundsTheWordList() {
        // Stored as a string; only non-emptiness and the upper bound are checked, not an exact
        // count.
        Games.setPreference("pref_key_num_words_to_select", "4");

        List<Word> words = Games.listedWords(Games.launch().get());

        assertFalse(words.isEmpty());
        assertTrue(words.size() <= 4);
    }

    @Test
    public void substringsEqualUnlessAllowed() {
        Word cats = new Word("CATS", 0, 0, Direction.EAST, context);

        // By default a word equals another whose text lies inside its own or its reverse, in
        // either order and wherever it sits: CAT is in CATS, TAC is in STAC, and STAC is CATS
        // reversed.
        assertEquals(cats, new Word("CAT", 5, 5, Direction.SOUTH, context));
        assertEquals(new Word("CAT", 5, 5, Direction.SOUTH, context), cats);
        assertEquals(cats, new Word("TAC", 5, 5, Direction.SOUTH, context));
        assertEquals(cats, new Word("STAC", 5, 5, Direction.SOUTH, context));
        assertNotEquals(cats, new Word("DOG", 5, 5, Direction.SOUTH, context));

        Games.setPreference("pref_allow_substring", true);

        // With substrings allowed, CAT and CATS at another place no longer match, while STAC, the
        // reverse, and CATS at the same place still do.
        assertNotEquals(cats, new Word("CAT", 5, 5, Direction.SOUTH, context));
        assertNotEquals(cats, new Word("CATS", 5, 5, Direction.SOUTH, context));
        assertEquals(cats, new Word("STAC", 5, 5, Direction.SOUTH, context));
        assertEquals(cats, new Word("CATS", 0, 0, Direction.EAST, context));
    }

    @Test
    public void wordListIsSortedAndCapitalisedInTheLanguage() {
        List<Word> words = Games.listedWords(Games.launch().get());
        // Compares lower-cased text with an English collator, so the order follows the language's
        // alphabet instead of char codes.
        Collator collator = Collator.getInstance(Locale.ENGLISH);
        for (int i = 1; i < words.size(); i++) {
            assertTrue(collator.compare(words.get(i - 1).getText().toLowerCase(Locale.ENGLISH),
                    words.get(i).getText().toLowerCase(Locale.ENGLISH)) <= 0);
        }

        Word list = new Word("LIST", 0, 0, Direction.EAST, context);
        assertEquals("List", shownText(list));
        Games.setPreference("pref_key_language", "tr");
        assertEquals("L\u0131st", shownText(list));
    }

    /**
     * Renders the single row straight from a new WordListAdapter with no parent, without launching
     * the activity.
     */
    private String shownText(Word word) {
        View view = new WordListAdapter(context, Arrays.asList(word)).getView(0, null, null);
        return ((TextView) view.findViewById(R.id.txt_word)).getText().toString();
    }

    @Test
    public void screenLockSettingKeepsTheScreenOn() {
        // Each launch builds a new activity, so its window flags reflect the setting at that
        // launch.
        int flags = Games.launch().get().getWindow().getAttributes().flags;
        assertEquals(0, flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        Games.setPreference("pref_disable_screen_lock", true);
        flags = Games.launch().get().getWindow().getAttributes().flags;
        assertTrue((flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
    }

}
