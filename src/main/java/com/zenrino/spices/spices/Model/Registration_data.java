/*
 * Gson model for a reply body holding a user_id and an otp, both as strings; a key absent from the
 * JSON leaves its field null.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Registration_data {

    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("otp")
    @Expose
    public String otp;

    public String getUserId() {
        return userId;
    }

    public String getOtp() {
        return otp;
    }

}
