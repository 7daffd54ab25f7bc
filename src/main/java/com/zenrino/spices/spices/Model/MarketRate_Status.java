/*
 * Maps a reply that carries a list of MarketRate_data entries, plus ErrorCode, Message and a
 * search_status flag, onto public fields. Gson fills the fields directly, so the accessors serve
 * only other callers. Placing searchStatus after its accessors has no effect on parsing.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarketRate_Status {

    @SerializedName("ErrorCode")
    @Expose
    public Integer errorCode;
    @SerializedName("Data")
    @Expose
    public ArrayList<MarketRate_data> data = null;
    @SerializedName("Message")
    @Expose
    public String message;

    public Boolean getSearchStatus() {
        return searchStatus;
    }

    public void setSearchStatus(Boolean searchStatus) {
        this.searchStatus = searchStatus;
    }

    /**
     * Boxed Boolean, so a reply without search_status leaves it null rather than false, and
     * unboxing that null throws NullPointerException.
     */
    @SerializedName("search_status")
    @Expose
    public Boolean searchStatus;

    public Integer getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(Integer errorCode) {
        this.errorCode = errorCode;
    }

    public ArrayList<MarketRate_data> getData() {
        return data;
    }

    public void setData(ArrayList<MarketRate_data> data) {
        this.data = data;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
