/*
 * Maps a reply's ErrorCode, Data and Message keys onto public fields, with Data parsed into a
 * youtube_data object. The accessors read and write the same fields Gson fills.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Youtube_status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    /**
     * Null when the reply has no Data key, so check it before calling its getters.
     */
    @SerializedName("Data")
    @Expose
    public youtube_data data;
    @SerializedName("Message")
    @Expose
    public String message;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public youtube_data getData() {
        return data;
    }

    public void setData(youtube_data data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
