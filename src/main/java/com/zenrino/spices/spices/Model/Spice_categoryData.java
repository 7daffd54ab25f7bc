/*
 * Gson model of one category, holding its id, display name and image string as public fields with
 * no getters.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spice_categoryData {

    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("category")
    @Expose
    public String category;
    @SerializedName("image")
    @Expose
    public String image;

}
