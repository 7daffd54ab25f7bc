/*
 * Gson model of the ErrorCode/Data/Message envelope. Data is typed Object, so any JSON shape is
 * accepted.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Reply to shop/requiremnt_add.
 */
public class ProductReq_status {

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
