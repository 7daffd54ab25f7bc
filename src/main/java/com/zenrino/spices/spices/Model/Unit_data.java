/*
 * Wraps the unit_list JSON array, parsed into Unit_list objects. The field stays null, not an
 * empty list, when the key is missing.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Unit_data {

    @SerializedName("unit_list")
    @Expose
    public ArrayList<Unit_list> unitList = null;

    public ArrayList<Unit_list> getUnitList() {
        return unitList;
    }

    public void setUnitList(ArrayList<Unit_list> unitList) {
        this.unitList = unitList;
    }

}
