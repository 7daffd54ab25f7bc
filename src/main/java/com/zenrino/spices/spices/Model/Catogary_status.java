/*
 * Holds a parsed server reply by mapping the JSON keys ErrorCode, Data and Message onto public
 * fields with Gson. The getters and setters read and write those same fields, so callers may use
 * either route.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Catogary_status {

    /**
     * Boxed Integer, so it stays null when the reply has no ErrorCode key; compare it with equals
     * or check for null before unboxing.
     */
    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public Catogery_data data;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Catogery_data getData() {
        return data;
    }

    public void setData(Catogery_data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
