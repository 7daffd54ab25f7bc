/*
 * One image URL of a listing, filled from JSON by Gson and written to a Parcel as a single string.
 * The Parcel constructor and writeToParcel must stay symmetric.
 */
package com.zenrino.spices.spices.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One image URL of a listing; Parcelable so it travels inside EnquiryList_data.
 */
public class EnquiryList_image implements Parcelable {

    @SerializedName("image")
    @Expose
    public String image;

    public EnquiryList_image() {
    }

    /**
     * Reads the single string that writeToParcel writes.
     */
    protected EnquiryList_image(Parcel in) {
        image = in.readString();
    }

    public static final Creator<EnquiryList_image> CREATOR = new Creator<EnquiryList_image>() {
        @Override
        public EnquiryList_image createFromParcel(Parcel in) {
            return new EnquiryList_image(in);
        }

        @Override
        public EnquiryList_image[] newArray(int size) {
            return new EnquiryList_image[size];
        }
    };

    public String getImage() {
        return image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(image);
    }
}
