/*
 * Rebuilds an OutOfBandData subtype from a Parcel by reading a leading integer tag and passing the
 * rest of the parcel to the matching subtype's creator. A tag of 1 gives QuickAppInfo and 2 gives
 * H5ProAppInfo. Any other tag logs an error and yields null.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

public final class OutOfBandCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel in) {
        // Leading tag selects the subtype: 1 = quick app, 2 = H5 pro app
        int outOfBandTag = in.readInt();
        // QuickAppInfo.CREATOR starts reading its strings straight away, so the tag has to be
        // consumed here first.
        if (outOfBandTag != 1) {
            if (outOfBandTag != 2) {
                Log.e("OutOfBandCreator", "unsupported OutOfBandData type");
                return null;
            }
            return H5ProAppInfo.CREATOR.createFromParcel(in);
        } else {
            return QuickAppInfo.CREATOR.createFromParcel(in);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        // The array is typed as the base class so that either subtype can be stored in it.
        return new OutOfBandData[size];
    }
}
