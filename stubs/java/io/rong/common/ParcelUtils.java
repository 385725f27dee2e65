// Stand-in for RongCloud IM (io.rong.common.ParcelUtils), written from the app's callers.
// Writes and reads message fields to a Parcel, nulls included, in the order the caller uses.
package io.rong.common;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelUtils {

    public static void writeToParcel(Parcel out, String value) {
        out.writeString(value);
    }

    public static void writeToParcel(Parcel out, Parcelable value) {
        out.writeParcelable(value, 0);
    }

    public static String readFromParcel(Parcel in) {
        return in.readString();
    }

    @SuppressWarnings("unchecked")
    public static <T extends Parcelable> T readFromParcel(Parcel in, Class<T> type) {
        return (T) in.readParcelable(type.getClassLoader());
    }
}
