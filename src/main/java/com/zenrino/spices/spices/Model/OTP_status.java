/*
 * Maps a reply's ErrorCode, Data and Message keys onto public fields, nesting Data into an
 * OTP_data object. The getters and setters share those same fields with Gson.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OTP_status {

    /**
     * Boxed, so compare it with equals, or unbox only after a null check.
     */
    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public OTP_data data;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public OTP_data getData() {
        return data;
    }

    public void setData(OTP_data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
