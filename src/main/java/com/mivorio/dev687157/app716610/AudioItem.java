/*
 * Parcelable with no state: writeToParcel writes nothing and CREATOR reads nothing, returning a
 * fresh instance, so the two stay in step. The private constructor leaves CREATOR as the only way
 * to build one.
 */
package com.mivorio.dev687157.app716610;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {

    public static final Parcelable.Creator<AudioItem> CREATOR
            = new Parcelable.Creator() {
        public AudioItem createFromParcel(Parcel source) {
            return new AudioItem();
        }

        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };

    private AudioItem() {
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
    }
}
