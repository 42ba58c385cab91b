package com.dalvevia.android.entities;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.lang.reflect.Array;

/**
 * Base of the entities passed between screens: the whole object travels as its Gson JSON text, so
 * nested entities and dates come along without hand-written parcel code.
 */
public abstract class ParcelableEntity extends BaseEntity implements Parcelable {
    private static final Gson gson = new Gson();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(gson.toJson(this));
    }

    protected static <T> Parcelable.Creator<T> creator(final Class<T> type) {
        return new Parcelable.Creator<T>() {
            public T createFromParcel(Parcel in) {
                return gson.fromJson(in.readString(), type);
            }

            @SuppressWarnings("unchecked")
            public T[] newArray(int size) {
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
