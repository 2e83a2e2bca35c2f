package com.fennelin.ps.lockscreen.util;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * This Parcelable creator restores FennelinSignalStrength objects from a Parcel and creates arrays of
 * them.
 */
final class FennelinSignalStrengthCreator implements Parcelable.Creator<FennelinSignalStrength> {

    @Override
    public FennelinSignalStrength createFromParcel(Parcel p) {
        return new FennelinSignalStrength(p);
    }

    @Override
    public FennelinSignalStrength[] newArray(int size) {
        return new FennelinSignalStrength[size];
    }
}
