/*
 * Holds two string values read from the JSON keys b_date and p_date. They are kept as raw text
 * with no date parsing, and the accessors read and write the same fields Gson fills.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class youtube_data {

    @SerializedName("b_date")
    @Expose
    public String bDate;
    @SerializedName("p_date")
    @Expose
    public String pDate;

    public String getbDate() {
        return bDate;
    }

    public void setbDate(String bDate) {
        this.bDate = bDate;
    }

    public String getpDate() {
        return pDate;
    }

    public void setpDate(String pDate) {
        this.pDate = pDate;
    }

}
