/*
 * Gson model of one slider entry, holding only its image string from the JSON.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Slider_data {

    @SerializedName("image")
    @Expose
    public String image;

    public String getImage() {
        return image;
    }

}
