/*
 * Maps a reply's ErrorCode, Data and Message JSON keys onto public fields, with Data nested into a
 * Login_data object. The getters and setters touch the same fields Gson fills.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Login_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    /**
     * Null when the reply has no Data key or sends it as JSON null.
     */
    @SerializedName("Data")
    @Expose
    public Login_data data;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public Login_data getData() {
        return data;
    }

    public void setData(Login_data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
