package com.ixvavio.app.data.bean.pojo;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The five-level address (province, city, county, town, village) in Parcelable form, carried
 * inside a parcelled post.
 */
public class Adress5LevelParcelableBean implements Parcelable {

    private String province;

    private String city;

    private String county;

    private String town;

    private String village;

    public Adress5LevelParcelableBean() {
    }

    protected Adress5LevelParcelableBean(Parcel in) {
        province = in.readString();
        city = in.readString();
        county = in.readString();
        town = in.readString();
        village = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(province);
        dest.writeString(city);
        dest.writeString(county);
        dest.writeString(town);
        dest.writeString(village);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Adress5LevelParcelableBean> CREATOR = new Creator<Adress5LevelParcelableBean>() {
        @Override
        public Adress5LevelParcelableBean createFromParcel(Parcel in) {
            return new Adress5LevelParcelableBean(in);
        }

        @Override
        public Adress5LevelParcelableBean[] newArray(int size) {
            return new Adress5LevelParcelableBean[size];
        }
    };
}
