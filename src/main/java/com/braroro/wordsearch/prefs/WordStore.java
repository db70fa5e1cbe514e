/*
 * Loads the bundled word list into memory and hands out random selections of it. open must run
 * before getWords, which copies the list, shuffles the copy and returns its first count entries.
 * close drops the list, after which getWords fails until open runs again.
 */
package com.braroro.wordsearch.prefs;

import android.content.Context;

import com.braroro.wordsearch.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game's word list: res/raw/words, one word a line, in capitals.
 */
public class WordStore {

    private Context context;
    private List<String> words;

    public WordStore(Context context) {
        this.context = context;
    }

    public void open() {
        words = new ArrayList<>();

        // Read as UTF-8 whatever the device default; the reader closes even on failure, and a read
        // error becomes an IllegalStateException with words holding the lines read before it.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.words), StandardCharsets.UTF_8))) {
            String line;
            while ((line = reader.readLine()) != null) {
                String word = line.trim();
                if (!word.isEmpty()) {
                    words.add(word);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("The word list cannot be read", e);
        }
    }

    /**
     * Returns that many distinct words chosen at random, or all of them when asked for more.
     */
    public String[] getWords(int count) {
        List<String> chosen = new ArrayList<>(words);
        Collections.shuffle(chosen);

        // A count above the size returns the whole list shuffled; a negative count makes subList
        // throw.
        return chosen.subList(0, Math.min(count, chosen.size())).toArray(new String[0]);
    }

    public void close() {
        words = null;
    }

}
