/*
 * Gson fills both lists from the named keys. A key missing from the JSON leaves its list null.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Data of category_list: spice categories and places.
 */
public class Catogery_data {

    @SerializedName("category_list")
    @Expose
    public ArrayList<CategoryList> categoryList = null;
    @SerializedName("location_list")
    @Expose
    public ArrayList<LocationList> locationList = null;

    public ArrayList<CategoryList> getCategoryList() {
        return categoryList;
    }

    public ArrayList<LocationList> getLocationList() {
        return locationList;
    }

}
