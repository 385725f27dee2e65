/*
 * Holds a picture path and its checked flag for the selection grid. It is Parcelable so the items
 * can travel through intents and bundles. writeToParcel writes the path and then the flag. The
 * Parcel constructor reads them back in the same order, and both must change together.
 */
package com.ixvavio.app.biz.circlepublish.facepic;

import android.os.Parcel;
import android.os.Parcelable;

public class FacePicSelectItem implements Parcelable {
    private String path;
    private boolean checked;

    public FacePicSelectItem() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality looks only at the path, so two items with the same path are equal even when
        // their checked flags differ. This item's path must be set for the comparison to work.
        if (!(obj instanceof FacePicSelectItem)) {
            return false;
        }
        return path.equals(((FacePicSelectItem) obj).getPath());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.path);
        // The flag is stored as byte 1 or 0, and reading treats any non-zero byte as true.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
    }

    protected FacePicSelectItem(Parcel in) {
        this.path = in.readString();
        this.checked = in.readByte() != 0;
    }

    public static final Creator<FacePicSelectItem> CREATOR = new Creator<FacePicSelectItem>() {
        @Override
        public FacePicSelectItem createFromParcel(Parcel source) {
            return new FacePicSelectItem(source);
        }

        @Override
        public FacePicSelectItem[] newArray(int size) {
            return new FacePicSelectItem[size];
        }
    };
}
