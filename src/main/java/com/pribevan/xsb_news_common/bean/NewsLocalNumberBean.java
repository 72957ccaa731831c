/*
 * Local number data that can be sent in a Parcel. writeToParcel and the Parcel constructor must
 * handle the six fields in the same order, with each boolean stored as one byte.
 */
package com.pribevan.xsb_news_common.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * describe：地方号
 */
public class NewsLocalNumberBean implements Parcelable {
    public String id;
    public String name;
    /**
     * 图标
     */
    public String url;
    /**
     * 详情页地址
     */
    public String local_url;
    public boolean attention;
    public boolean push;

    public NewsLocalNumberBean() {
    }

    protected NewsLocalNumberBean(Parcel in) {
        id = in.readString();
        name = in.readString();
        url = in.readString();
        local_url = in.readString();
        // Any non-zero byte reads as true; writeToParcel only ever writes 1 or 0.
        attention = in.readByte() != 0;
        push = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(url);
        dest.writeString(local_url);
        dest.writeByte((byte) (attention ? 1 : 0));
        dest.writeByte((byte) (push ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Android finds this static CREATOR by name when unparceling; newArray supplies typed arrays.
     */
    public static final Creator<NewsLocalNumberBean> CREATOR = new Creator<NewsLocalNumberBean>() {
        @Override
        public NewsLocalNumberBean createFromParcel(Parcel in) {
            return new NewsLocalNumberBean(in);
        }

        @Override
        public NewsLocalNumberBean[] newArray(int size) {
            return new NewsLocalNumberBean[size];
        }
    };
}
