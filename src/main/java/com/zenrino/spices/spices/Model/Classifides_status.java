/*
 * Gson target for a reply whose Data key holds a JSON array, parsed element by element into
 * Classifides_data objects.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Classifides_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<Classifides_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

}
