/*
 * Gson model of one product: its id, name, image string and a list of Shop_details label and value
 * rows, which stays null when the reply omits details. The selected flag starts false and changes
 * only through setSelected; productName has no getter and is read as a public field.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One shop product; {@code selected} is local UI state, never sent or read from JSON.
 */
public class Shop_data {

    @SerializedName("product_id")
    @Expose
    public String productId;
    @SerializedName("product_name")
    @Expose
    public String productName;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("details")
    @Expose
    public ArrayList<Shop_details> details = null;

    public boolean selected;

    public String getProductId() {
        return productId;
    }

    public String getImage() {
        return image;
    }

    public ArrayList<Shop_details> getDetails() {
        return details;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

}
