/*
 * A Parcelable whose describeContents returns 0, marking no file descriptors in its flattened
 * form.
 */
package com.mivorio.dev714841.app763548;

import android.os.Parcel;
import android.os.Parcelable;

public final class AudioItem implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }
}
