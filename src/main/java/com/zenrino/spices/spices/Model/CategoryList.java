/*
 * Gson model of one category entry: the id that Buy passes as CID, and the display name. Both are
 * strings.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryList {

    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("category")
    @Expose
    public String category;

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

}
