/*
 * Gson model of one listing's editable values: category id and name, quality, quantity with its
 * unit code, price with its unit code, place, description and a list of Spice_image entries. Every
 * scalar is bound as a String, so a numeric value such as price must be parsed by the caller, and
 * an absent key yields null. Getters cover every field except spicesId, which is read as a public
 * field.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One listing as loaded for editing; unit and quantity_unit are "1" to "3".
 */
public class SpiceUpdate_Data {

    @SerializedName("spices_id")
    @Expose
    public String spicesId;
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
    /**
     * imageList stays null rather than empty when the reply has no image_list key, so code that
     * loops over it needs a null check.
     */
    @SerializedName("image_list")
    @Expose
    public ArrayList<Spice_image> imageList = null;

    public String getQuantity() {
        return quantity;
    }

    public String getUnit() {
        return unit;
    }

    public String getQuantityUnit() {
        return quantityUnit;
    }

    public String getPlace() {
        return place;
    }

    public String getPrice() {
        return price;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getQuality() {
        return quality;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<Spice_image> getImageList() {
        return imageList;
    }

}
