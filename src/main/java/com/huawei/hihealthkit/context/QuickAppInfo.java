/*
 * Parcelable record of four strings for the out-of-band subtype with tag 1. writeToParcel writes
 * the base-class data and then name, appId, packageName and fingerPrint. CREATOR reads the four
 * strings back in that same order, expecting the tag to have been read already.
 */
package com.huawei.hihealthkit.context;

import android.os.Parcel;
import android.os.Parcelable;

public class QuickAppInfo extends OutOfBandData {
    /**
     * Read order must match writeToParcel exactly; swapping two reads would silently put each
     * string in the other's field.
     */
    public static final Parcelable.Creator<QuickAppInfo> CREATOR = new Parcelable.Creator() {
        @Override
        public final Object createFromParcel(final Parcel in) {
            final QuickAppInfo quickAppInfo = new QuickAppInfo();
            quickAppInfo.name = in.readString();
            quickAppInfo.appId = in.readString();
            quickAppInfo.packageName = in.readString();
            quickAppInfo.fingerPrint = in.readString();
            return quickAppInfo;
        }

        @Override
        public final Object[] newArray(final int size) {
            return new QuickAppInfo[size];
        }
    };
    private String appId;
    private String fingerPrint;
    private String name;
    private String packageName;

    public QuickAppInfo() {
        // Tag 1 is the value OutOfBandCreator maps to QuickAppInfo.CREATOR.
        this.tag = 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getFingerPrint() {
        return this.fingerPrint;
    }

    public String getName() {
        return this.name;
    }

    public String getPackageName() {
        return this.packageName;
    }

    public void setAppId(final String id) {
        this.appId = id;
    }

    public void setFingerPrint(final String fingerPrint) {
        this.fingerPrint = fingerPrint;
    }

    public void setName(final String name) {
        this.name = name;
    }

    public void setPackageName(final String packageName) {
        this.packageName = packageName;
    }

    @Override
    public void writeToParcel(final Parcel out, final int flags) {
        // Base-class data comes first, then the strings in the order CREATOR reads them.
        super.writeToParcel(out, flags);
        out.writeString(this.name);
        out.writeString(this.appId);
        out.writeString(this.packageName);
        out.writeString(this.fingerPrint);
    }
}
