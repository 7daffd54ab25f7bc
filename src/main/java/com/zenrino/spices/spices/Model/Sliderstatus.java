/*
 * Gson envelope with ErrorCode, Message and a Slider_data list; data is null until Gson fills it,
 * and stays null when the reply has no Data.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * Reply to spices/slider.
 */
public class Sliderstatus {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<Slider_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

}
