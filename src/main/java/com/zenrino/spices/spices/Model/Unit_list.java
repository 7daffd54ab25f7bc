/*
 * Holds one element of the unit_list array, mapping its unit key to a string.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Unit_list {

    @SerializedName("unit")
    @Expose
    public String unit;

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
