/*
 * Lets Android rebuild DateButton.SavedState from a parcel and create typed arrays of it during
 * state restore.
 */
package com.dalvevia.android.ui.view;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds DateButton.SavedState from a parcel.
 */
class SavedStateCreator implements Parcelable.Creator<DateButton.SavedState> {
    @Override
    public DateButton.SavedState createFromParcel(Parcel in) {
        return new DateButton.SavedState(in);
    }

    @Override
    public DateButton.SavedState[] newArray(int size) {
        return new DateButton.SavedState[size];
    }
}
