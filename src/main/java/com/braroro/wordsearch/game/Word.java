/*
 * Holds one placed word: its text, start row and column, direction and score. It can be written to
 * and read back from a Parcel. Ordering uses locale-aware collation under the language preference.
 * Equality is loose: reversed words count as equal, and so do contained words unless substrings
 * are allowed. hashCode is fixed at 0, so hash sets always fall back to equals.
 */
package com.braroro.wordsearch.game;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.braroro.wordsearch.R;
import com.braroro.wordsearch.prefs.PreferenceHelper;

import java.text.Collator;
import java.util.Locale;

/**
 * Holder for word in a Board.
 */
public class Word implements Parcelable, Comparable {

    /**
     * The framework uses this to rebuild Words from a Parcel through WordCreator.
     */
    public static final Parcelable.Creator CREATOR = new WordCreator();
    private String text;
    private int row;
    private int column;
    private Direction direction;
    private int score;
    /**
     * collate and equals read preferences through this; Words rebuilt from a Parcel have none.
     */
    private Context context;

    public Word(String text, int row, int column, Direction direction, Context context) {
        this.text = text;
        this.row = row;
        this.column = column;
        this.direction = direction;
        this.context = context;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. The context stays null, so
     * equals on these Words skips the substring checks.
     */
    public Word(Parcel in) {
        text = in.readString();
        row = in.readInt();
        column = in.readInt();
        direction = Direction.valueOf(in.readString());
        score = in.readInt();
    }

    public String getText() {
        return text;
    }

    public int getRow() {
        return row;
    }

    public int getColumn() {
        return column;
    }

    public Direction getDirection() {
        return direction;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    /**
     * Lowercases both texts under the preferred language and compares them with that locale's
     * Collator, so accents and case follow that language rather than raw char order. If reading
     * the preference fails, including when context is null, English is used instead.
     */
    public int collate(Word word) {
        Collator collator;
        Locale locale;

        try {
            String language = PreferenceHelper.getString(context, context.getResources().
                    getString(R.string.pref_key_language), "en");
            locale = new Locale(language);
        } catch (Exception e) {
            locale = Locale.ENGLISH;
        }

        collator = Collator.getInstance(locale);

        String text = this.text.toLowerCase(locale);
        String other = word.getText().toLowerCase(locale);

        return collator.compare(text, other);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }

        if (object == null) {
            return false;
        }

        if (getClass() != object.getClass()) {
            return false;
        }

        Word other = (Word) object;
        String textBackwards = new StringBuilder(other.text).reverse().toString();


        // Example: other text "TAC" reverses to "CAT", so a Word "CAT" equals it wherever either
        // is placed.
        if (text.equals(textBackwards)) {
            return true;
        }

        // Unless substrings are allowed, overlapping words count as equal. Words read from a
        // parcel have no context; they come from a set already, so their places tell them apart.
        if (context != null && !PreferenceHelper.getBoolean(context, context.getResources().
                getString(R.string.pref_allow_substring), false)) {
            // Example: "CATS" contains "CAT", so the two are equal. "XCATX" and "TAC" also match,
            // at the third check, because "XCATX" contains "CAT".
            if (text.indexOf(other.text) > -1) {
                return true;
            } else if (other.text.indexOf(text) > -1) {
                return true;
            } else if (text.indexOf(textBackwards) > -1) {
                return true;
            } else if (other.text.indexOf(new StringBuilder(text).reverse().toString()) > -1) {
                return true;
            }
        }

        // Only when no text rule has matched do column, direction, row and exact text decide
        // equality.
        if (column != other.column) {
            return false;
        } else if (direction != other.direction) {
            return false;
        } else if (row != other.row) {
            return false;
        } else if (text == null) {
            if (other.text != null) {
                return false;
            }
        } else if (!text.equals(other.text)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with the loose equals, because reversed or overlapping
        // texts would otherwise hash apart. The cost is that every Word lands in one bucket, so
        // set lookups become linear.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The write order must match the Parcel constructor. Direction travels as its enum name,
        // and context is not written.
        parcel.writeString(text);
        parcel.writeInt(row);
        parcel.writeInt(column);
        parcel.writeString(direction.name());
        parcel.writeInt(score);
    }

    @Override
    public int compareTo(Object object) {
        // A non-Word argument throws ClassCastException.
        return collate((Word) object);
    }

}
