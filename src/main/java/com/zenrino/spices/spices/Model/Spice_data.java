/*
 * Gson model of one sale listing, carrying the listing's user_id, name and phone_no along with the
 * same category, quality, quantity, price, unit, place, description and image fields as
 * SpiceUpdate_Data, plus added_date. It has no getters, so readers use the public fields, and
 * every value, dates and prices included, arrives as an unparsed String.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One listing offered for sale.
 */
public class Spice_data {

    @SerializedName("spices_id")
    @Expose
    public String spicesId;
    @SerializedName("user_id")
    @Expose
    public String userId;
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
    @SerializedName("image_list")
    @Expose
    public ArrayList<Spice_image> imageList = null;

}
