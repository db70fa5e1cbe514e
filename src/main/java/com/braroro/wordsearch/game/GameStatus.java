/*
 * Saved view state that carries the set of found Word objects through a Parcel.
 */
package com.braroro.wordsearch.game;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

class GameStatus extends View.BaseSavedState
{

    /**
     * Android uses CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator CREATOR = new GameStatusCreator();

    public Set foundWords;

    GameStatus()
    {
        super(Parcel.obtain());

        foundWords = new HashSet();
    }

    GameStatus(Parcelable in)
    {
        super(in);
    }

    GameStatus(Parcel in)
    {
        super(in);
        foundWords = new HashSet();
        for (Parcelable p : in.readParcelableArray(Word.class.getClassLoader()))
        {
            foundWords.add((Word)p);
        }
    }

    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        super.writeToParcel(out, flags);
        // Written after the superclass state as a Word array, in the order the Parcel constructor
        // reads it back.
        out.writeParcelableArray((Word[])foundWords.toArray(new Word[] {}), flags);
    }


}
