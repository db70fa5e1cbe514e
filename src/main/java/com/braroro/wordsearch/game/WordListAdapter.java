/*
 * Feeds the word list to a list view as non-clickable rows. Each unfound word is drawn in bold,
 * and each found one in normal weight with a strike-through. markFound and markAllFound add to the
 * found set. The list passed to the constructor is read in place. Display text is capitalized
 * under the locale from the language preference.
 */
package com.braroro.wordsearch.game;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.braroro.wordsearch.R;
import com.braroro.wordsearch.prefs.PreferenceHelper;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class WordListAdapter extends BaseAdapter implements ListAdapter {

    private Context context;
    private List words;
    /**
     * Membership is decided by Word.equals, so a word that reverses or overlaps a found one can
     * also show as found.
     */
    private Set foundWords;
    private Locale locale;

    public WordListAdapter(Context context, List words) {
        this.context = context;
        this.words = words;
        foundWords = new HashSet<>();

        String language = PreferenceHelper.getString(this.context, this.context.getString(R.string.pref_key_language), "en");
        locale = new Locale(language);
    }

    public void markFound(Word word) {
        foundWords.add(word);
        // Notifying redraws the visible rows so the new strike-through appears right away.
        notifyDataSetChanged();
    }

    public void markAllFound(Set words) {
        // Unlike markFound, this does not notify, so rows already drawn refresh only when the
        // caller notifies or the list redraws.
        foundWords.addAll(words);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // Together with isEnabled, this makes every row non-selectable.
        return false;
    }

    @Override
    public int getCount() {
        return words.size();
    }

    @Override
    public Object getItem(int position) {
        return words.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // Inflating with a null parent means the row root's XML layout params are not applied.
            view = inflater.inflate(R.layout.word_item, null);
        }

        Word word = (Word) getItem(position);
        TextView textView = view.findViewById(R.id.txt_word);
        view.setFocusable(false);
        textView.setFocusable(false);

        String text = word.getText().toLowerCase(locale);
        // Example: "APPLE" becomes "apple" and then "Apple". An empty text would make substring(0,
        // 1) throw.
        textView.setText(text.substring(0, 1).toUpperCase(locale) + text.substring(1));

        if (!foundWords.contains(word)) {
            // Both branches set the typeface and strike flag explicitly, because a recycled view
            // still carries the previous row's styling.
            textView.setTypeface(Typeface.DEFAULT_BOLD);
            textView.setPaintFlags(textView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));
        } else {
            textView.setTypeface(Typeface.DEFAULT);
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }

}
