/*
 * Gson model of one requirement row in which every JSON value, quantity and added_date included,
 * is bound as a String, so numbers and dates arrive unparsed and any formatting is left to the
 * caller. Getters cover eight of the ten fields; requirementId and categoryId are read only as
 * public fields.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One buyer's requirement.
 */
public class Requrment_data {

    @SerializedName("requirement_id")
    @Expose
    public String requirementId;
    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("grade")
    @Expose
    public String grade;
    /**
     * Because quantity is a String, a JSON number such as 50 is read by Gson as "50" rather than
     * causing a parse failure.
     */
    @SerializedName("quantity")
    @Expose
    public String quantity;
    @SerializedName("short_description")
    @Expose
    public String shortDescription;
    @SerializedName("added_date")
    @Expose
    public String addedDate;
    @SerializedName("location")
    @Expose
    public String location;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("phone_no")
    @Expose
    public String phoneNo;

    public String getCategory() {
        return category;
    }

    public String getGrade() {
        return grade;
    }

    public String getShortDescription() {
        return shortDescription;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getAddedDate() {
        return addedDate;
    }

    public String getLocation() {
        return location;
    }

    public String getName() {
        return name;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

}
