/*
 * Rebuilds a GameStatus from a parcel through its Parcel constructor, and makes typed arrays when
 * a list of them is unparceled.
 */
package com.braroro.wordsearch.game;

import android.os.Parcel;
import android.os.Parcelable;

final class GameStatusCreator implements Parcelable.Creator {
    @Override
    public GameStatus createFromParcel(Parcel in) {
        return new GameStatus(in);
    }

    @Override
    public GameStatus[] newArray(int size) {
        return new GameStatus[size];
    }
}
