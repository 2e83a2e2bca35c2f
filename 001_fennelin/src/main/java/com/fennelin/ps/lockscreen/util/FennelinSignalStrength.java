/*
 * Parcelable with no fields: writeToParcel writes nothing and the package-private Parcel
 * constructor reads nothing, so no data passes through a parcel.
 */
package com.fennelin.ps.lockscreen.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Signal strength that FennelinSignalStrengthCreator restores from a Parcel.
 */
public class FennelinSignalStrength implements Parcelable {

    public static final Parcelable.Creator<FennelinSignalStrength> CREATOR = new FennelinSignalStrengthCreator();

    FennelinSignalStrength(Parcel p) {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
