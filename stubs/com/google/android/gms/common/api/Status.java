// Stand-in for Play services Status: a call's status code, its message and the resolution that can fix it.
package com.google.android.gms.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class Status implements Parcelable {
    public static final Parcelable.Creator<Status> CREATOR = new Parcelable.Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt(), in.readString(), PendingIntent.readPendingIntentOrNullFromParcel(in), null);
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };

    // The status code: 0 or less is success.
    public final int statusCode;
    public final String message;
    // The resolution, or null.
    public final PendingIntent resolution;

    /**
     * connectionResult is dropped here; Play services' Status keeps it.
     */
    public Status(int statusCode, String message, PendingIntent resolution, Object connectionResult) {
        this.statusCode = statusCode;
        this.message = message;
        this.resolution = resolution;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.statusCode);
        dest.writeString(this.message);
        PendingIntent.writePendingIntentOrNullToParcel(this.resolution, dest);
    }
}
