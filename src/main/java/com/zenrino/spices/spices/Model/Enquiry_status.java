/*
 * Gson target for a reply whose Data is typed Object, so Data keeps whatever generic structure
 * Gson builds from the JSON rather than a fixed model.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Enquiry_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public Object data;
    @SerializedName("Message")
    @Expose
    public String message;

}
