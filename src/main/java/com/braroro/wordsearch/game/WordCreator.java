/*
 * Rebuilds Word objects from a Parcel and creates arrays of them; it backs Word.CREATOR.
 */
package com.braroro.wordsearch.game;

import android.os.Parcel;
import android.os.Parcelable;

final class WordCreator implements Parcelable.Creator {
    @Override
    public Word createFromParcel(Parcel in) {
        return new Word(in);
    }

    @Override
    public Word[] newArray(int size) {
        return new Word[size];
    }
}
