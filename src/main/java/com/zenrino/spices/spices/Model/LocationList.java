/*
 * Gson model of one place entry: its id and display name, both as strings.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocationList {

    @SerializedName("location_id")
    @Expose
    public String locationId;
    @SerializedName("location")
    @Expose
    public String location;

    public String getLocationId() {
        return locationId;
    }

    public String getLocation() {
        return location;
    }

}
