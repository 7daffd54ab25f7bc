/*
 * Gson model wrapping a single image string, with a setter as well as a getter so code can replace
 * the value after parsing.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spice_image {

    @SerializedName("image")
    @Expose
    public String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

}
