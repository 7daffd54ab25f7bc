/*
 * Gson model of one listing, which also travels between screens as a Parcelable. The Parcel
 * constructor reads the fields back in exactly the order writeToParcel writes them: fifteen
 * strings, then the image list, then the enquiry list. The two nested lists rely on the CREATORs
 * of EnquiryList_image and EnquiryList_list. Any new field must be added at the same position in
 * both methods, or every later value is read into the wrong field.
 */
package com.zenrino.spices.spices.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One of the user's own listings with its images and the enquiries received; Parcelable so it
 * can be passed to MyProduct and Enq_detail.
 */
public class EnquiryList_data implements Parcelable {

    @SerializedName("spices_id")
    @Expose
    public String spicesId;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone_no")
    @Expose
    public String phoneNo;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("quality")
    @Expose
    public String quality;
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("quantity_unit")
    @Expose
    public String quantityUnit;
    @SerializedName("price")
    @Expose
    public String price;
    @SerializedName("unit")
    @Expose
    public String unit;
    @SerializedName("place")
    @Expose
    public String place;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("added_date")
    @Expose
    public String addedDate;
    @SerializedName("status")
    @Expose
    public String status;
    @SerializedName("image_list")
    @Expose
    public ArrayList<EnquiryList_image> imageList = null;
    @SerializedName("enquiry_list")
    @Expose
    public ArrayList<EnquiryList_list> enquiryList = null;

    /**
     * No-argument constructor, used when the object is built from JSON rather than from a Parcel.
     */
    public EnquiryList_data() {
    }

    /**
     * Each read must match the write at the same position in writeToParcel; for example, swapping
     * price and unit in only one method would swap their values after a round trip.
     */
    protected EnquiryList_data(Parcel in) {
        spicesId = in.readString();
        title = in.readString();
        name = in.readString();
        phoneNo = in.readString();
        categoryId = in.readString();
        category = in.readString();
        quality = in.readString();
        quantity = in.readString();
        quantityUnit = in.readString();
        price = in.readString();
        unit = in.readString();
        place = in.readString();
        description = in.readString();
        addedDate = in.readString();
        status = in.readString();
        // writeTypedList writes a null list as a negative count, and createTypedArrayList turns
        // that count back into null, so a missing list stays null after a round trip.
        imageList = in.createTypedArrayList(EnquiryList_image.CREATOR);
        enquiryList = in.createTypedArrayList(EnquiryList_list.CREATOR);
    }

    public static final Creator<EnquiryList_data> CREATOR = new Creator<EnquiryList_data>() {
        @Override
        public EnquiryList_data createFromParcel(Parcel in) {
            return new EnquiryList_data(in);
        }

        @Override
        public EnquiryList_data[] newArray(int size) {
            return new EnquiryList_data[size];
        }
    };

    public String getSpicesId() {
        return spicesId;
    }

    public ArrayList<EnquiryList_image> getImageList() {
        return imageList;
    }

    public String getName() {
        return name;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getPlace() {
        return place;
    }

    public String getCategory() {
        return category;
    }

    public String getQuality() {
        return quality;
    }

    public String getPrice() {
        return price;
    }

    public String getUnit() {
        return unit;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<EnquiryList_list> getEnquiryList() {
        return enquiryList;
    }

    /**
     * Returns 0 because the parcel carries only strings and lists, and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(spicesId);
        dest.writeString(title);
        dest.writeString(name);
        dest.writeString(phoneNo);
        dest.writeString(categoryId);
        dest.writeString(category);
        dest.writeString(quality);
        dest.writeString(quantity);
        dest.writeString(quantityUnit);
        dest.writeString(price);
        dest.writeString(unit);
        dest.writeString(place);
        dest.writeString(description);
        dest.writeString(addedDate);
        dest.writeString(status);
        // Each element is written through its own writeToParcel, matching the CREATOR used when
        // reading.
        dest.writeTypedList(imageList);
        dest.writeTypedList(enquiryList);
    }
}
