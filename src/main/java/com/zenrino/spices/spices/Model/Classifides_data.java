/*
 * Gson target for one JSON object whose only mapped key is image.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Classifides_data {

    @SerializedName("image")
    @Expose
    public String image;

}
