/*
 * Carries one enquiry record made of four string keys that Gson reads from JSON, and lets it pass
 * between Android components through a Parcel. writeToParcel writes the four fields in a fixed
 * order. The Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.zenrino.spices.spices.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnquiryList_list implements Parcelable {

    @SerializedName("enquiry")
    @Expose
    public String enquiry;
    @SerializedName("enquiry_date")
    @Expose
    public String enquiryDate;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone_no")
    @Expose
    public String phoneNo;

    /**
     * Reads strings by position, so this order must match writeToParcel exactly; a new field has
     * to be added at the same position in both methods.
     */
    protected EnquiryList_list(Parcel in) {
        enquiry = in.readString();
        enquiryDate = in.readString();
        name = in.readString();
        phoneNo = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild single instances and arrays from a
     * Parcel.
     */
    public static final Creator<EnquiryList_list> CREATOR = new Creator<EnquiryList_list>() {
        @Override
        public EnquiryList_list createFromParcel(Parcel in) {
            return new EnquiryList_list(in);
        }

        @Override
        public EnquiryList_list[] newArray(int size) {
            return new EnquiryList_list[size];
        }
    };

    public String getEnquiry() {
        return enquiry;
    }

    public void setEnquiry(String enquiry) {
        this.enquiry = enquiry;
    }

    public String getEnquiryDate() {
        return enquiryDate;
    }

    public void setEnquiryDate(String enquiryDate) {
        this.enquiryDate = enquiryDate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public void setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(enquiry);
        dest.writeString(enquiryDate);
        dest.writeString(name);
        dest.writeString(phoneNo);
    }
}
