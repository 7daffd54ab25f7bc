/*
 * Describes one market rate row: auction name and date, lot count, quantities arrived and sold,
 * maximum and average price, category and image, plus a nested details array parsed into
 * MarketRate_sub objects. Every scalar is mapped as a String, so callers must parse counts and
 * prices before doing arithmetic. A key absent from the JSON leaves its field null. Gson writes
 * the fields directly, so the getters and setters serve only other code.
 */
package com.zenrino.spices.spices.Model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MarketRate_data {

    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("rate_id")
    @Expose
    public String rateId;
    @SerializedName("auction_name")
    @Expose
    public String auctionName;
    @SerializedName("date_of_auction")
    @Expose
    public String dateOfAuction;
    /**
     * Kept as text: the JSON value "12" arrives as the string "12", so counting with it needs
     * Integer.parseInt, which throws on an empty or non-numeric value.
     */
    @SerializedName("no_of_lots")
    @Expose
    public String noOfLots;

    @SerializedName("quantity_arrived")
    @Expose
    public String quantityArrived;
    @SerializedName("quantity_sold")
    @Expose
    public String quantitySold;
    /**
     * Both prices stay strings, so comparing maxPrice and averagePrice as text orders them
     * character by character, and "900" then sorts after "1200".
     */
    @SerializedName("max_price")
    @Expose
    public String maxPrice;

    @SerializedName("average_price")
    @Expose
    public String averagePrice;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    @SerializedName("category")
    @Expose
    public String category;

    @SerializedName("image")
    @Expose
    public String image;

    /**
     * Stays null rather than empty when the reply has no details key, so iterate over it only
     * after a null check.
     */
    @SerializedName("details")
    @Expose
    public ArrayList<MarketRate_sub> details = null;

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getRateId() {
        return rateId;
    }

    public void setRateId(String rateId) {
        this.rateId = rateId;
    }

    public String getAuctionName() {
        return auctionName;
    }

    public void setAuctionName(String auctionName) {
        this.auctionName = auctionName;
    }

    public String getDateOfAuction() {
        return dateOfAuction;
    }

    public void setDateOfAuction(String dateOfAuction) {
        this.dateOfAuction = dateOfAuction;
    }

    public String getNoOfLots() {
        return noOfLots;
    }

    public void setNoOfLots(String noOfLots) {
        this.noOfLots = noOfLots;
    }


    public String getQuantityArrived() {
        return quantityArrived;
    }

    public void setQuantityArrived(String quantityArrived) {
        this.quantityArrived = quantityArrived;
    }

    public String getQuantitySold() {
        return quantitySold;
    }

    public void setQuantitySold(String quantitySold) {
        this.quantitySold = quantitySold;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(String averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public ArrayList<MarketRate_sub> getDetails() {
        return details;
    }

    public void setDetails(ArrayList<MarketRate_sub> details) {
        this.details = details;
    }

}
