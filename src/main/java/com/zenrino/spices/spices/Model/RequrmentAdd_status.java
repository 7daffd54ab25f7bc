/*
 * Gson model of a status reply in which ErrorCode and Message have getters, while Data is bound to
 * a plain Object, so Gson fills it with whatever map, list or primitive the JSON holds.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to add, edit and delete calls.
 */
public class RequrmentAdd_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public Object data;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

}
