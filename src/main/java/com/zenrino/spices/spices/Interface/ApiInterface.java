/*
 * Declares the app's HTTP endpoints for Retrofit: each method maps to a POST at a path relative to
 * the Retrofit instance's base URL, and returns a Call that sends nothing until executed or
 * enqueued. Form-encoded methods send their @Field arguments as a URL-encoded body, and Retrofit
 * omits any field whose argument is null. Each reply is converted into the model type named in its
 * Call.
 */
package com.zenrino.spices.spices.Interface;

import com.zenrino.spices.spices.Model.Catogary_status;
import com.zenrino.spices.spices.Model.Classifides_status;
import com.zenrino.spices.spices.Model.Classifids_status;
import com.zenrino.spices.spices.Model.EnquiryList_status;
import com.zenrino.spices.spices.Model.Enquiry_status;
import com.zenrino.spices.spices.Model.Login_status;
import com.zenrino.spices.spices.Model.MarketRate_Status;
import com.zenrino.spices.spices.Model.OTP_status;
import com.zenrino.spices.spices.Model.Phone_Change_status;
import com.zenrino.spices.spices.Model.ProductReq_status;
import com.zenrino.spices.spices.Model.Registration_status;
import com.zenrino.spices.spices.Model.RequrmentAdd_status;
import com.zenrino.spices.spices.Model.Requrment_Status;
import com.zenrino.spices.spices.Model.Shop_status;
import com.zenrino.spices.spices.Model.Sliderstatus;
import com.zenrino.spices.spices.Model.Soldout_status;
import com.zenrino.spices.spices.Model.SpiceUpdate_status;
import com.zenrino.spices.spices.Model.Spice_categroyStatus;
import com.zenrino.spices.spices.Model.Spice_status;
import com.zenrino.spices.spices.Model.Unit_status;
import com.zenrino.spices.spices.Model.Youtube_status;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

public interface ApiInterface {

    @Streaming
    @FormUrlEncoded
    @POST("registration")
    Call<Registration_status> Make_Registration(@Field("name") String name,
                                                @Field("phone_no") String phone_no,
                                                @Field("place") String place);
    @Streaming
    @FormUrlEncoded
    @POST("Login")
    Call<Login_status> Make_Login(@Field("phone_no") String phone_no);


    /**
     * Both values go in one form body; a null user_id is dropped from the form rather than sent
     * empty.
     */
    @Streaming
    @FormUrlEncoded
    @POST("registration/verify_user")
    Call<OTP_status> Verifi_user(@Field("user_id") String user_id, @Field("phone_no") String phone_no);


    @Streaming
    @FormUrlEncoded
    @POST("registration/phone_change")
    Call<Phone_Change_status> Change_phone(@Field("user_id") String user_id, @Field("phone_no") String phone_no);

    @Streaming
    @POST("spices/spices_category")
    Call<Spice_categroyStatus> getCategory();


    /**
     * The Java parameter named location is sent under the form key location_id; Retrofit binds by
     * the annotation, not the parameter name.
     */
    @Streaming
    @FormUrlEncoded
    @POST("spices/spices")
    Call<Spice_status> GetSpice(@Field("category_id") String category_id, @Field("user_id") String user_id, @Field("location_id") String location);


    @Streaming
    @POST("spices/slider")
    Call<Sliderstatus> GetSlider();

    @Streaming
    @POST("spices/unit_list")
    Call<Unit_status> GetUnit();

    /**
     * The whole record travels as one string in the json field, so the caller must serialize it
     * first; the reply type is shared with delete, edit and requirement add.
     */
    @Streaming
    @FormUrlEncoded
    @POST("spices/spices_add")
    Call<RequrmentAdd_status> AddSpice(@Field("json") String json);

    @Streaming
    @FormUrlEncoded
    @POST("spices/spice_sold")
    Call<Soldout_status> MakeSoldOut(@Field("spices_id") String spices_id);


    /**
     * Same request shape as MakeSoldOut, a single spices_id, but the reply is converted into
     * RequrmentAdd_status rather than Soldout_status.
     */
    @Streaming
    @FormUrlEncoded
    @POST("spices/spice_delete")
    Call<RequrmentAdd_status> DeleteSpice(@Field("spices_id") String spices_id);


    @Streaming
    @FormUrlEncoded
    @POST("spices/spices_edit")
    Call<RequrmentAdd_status> UpdateSpice(@Field("json") String json);


    @Streaming
    @FormUrlEncoded
    @POST("spices/spices_details")
    Call<SpiceUpdate_status> GetUpdateSpice(@Field("spices_id") String spices_id);


    /**
     * date is sent exactly as the caller passes it; nothing here formats or checks it.
     */
    @Streaming
    @FormUrlEncoded
    @POST("spices/market_rate_list")
    Call<MarketRate_Status> GetMarketRate(@Field("date") String date, @Field("category_id") String category_id);


    /**
     * Six separate fields, unlike spices_add, which packs its data into one json string.
     */
    @Streaming
    @FormUrlEncoded
    @POST("spices/requirement_add")
    Call<RequrmentAdd_status> AddRequrment(@Field("category_id") String category_id,
                                           @Field("grade") String grade,
                                           @Field("quantity") String quantity,
                                           @Field("short_description") String short_description,
                                           @Field("user_id") String user_id,
                                           @Field("place") String place);

    @Streaming
    @FormUrlEncoded
    @POST("spices/requirement_list")
    Call<Requrment_Status> GetRequrment(@Field("user_id") String user_id);

    @Streaming
    @FormUrlEncoded
    @POST("spices/user_spices")
    Call<EnquiryList_status> GetEnquiryList(@Field("user_id") String user_id);

    @Streaming
    @POST("spices/live_auction")
    Call<Youtube_status> GetYoutube();

    @Streaming
    @FormUrlEncoded
    @POST("spices/spice_enquiry_add")
    Call<Enquiry_status> GetEnquiry(@Field("spices_id") String spices_id,
                                    @Field("user_id") String user_id,
                                    @Field("enquiry") String enquiry);


    /**
     * getCategory and GetCatogery both take no arguments but hit different paths and convert into
     * different model types, so they are not interchangeable.
     */
    @Streaming
    @POST("spices/category_list")
    Call<Catogary_status> GetCatogery();

    @Streaming
    @FormUrlEncoded
    @POST("shop")
    Call<Shop_status> GetProduct(@Field("category_id") String category_id);

    @Streaming
    @FormUrlEncoded
    @POST("shop/requiremnt_add")
    Call<ProductReq_status> Product_add(@Field("json") String json);

    /**
     * The Java parameter requirment is sent under the form key requirement, and the reply model
     * Classifids_status differs from the Classifides_status used by the list call below.
     */
    @Streaming
    @FormUrlEncoded
    @POST("shop/advertisement_add")
    Call<Classifids_status> Add_classifides(@Field("user_id") String user_id, @Field("requirement") String requirment);

    @Streaming
    @POST("shop/advertisement_list")
    Call<Classifides_status> Classfides();

}
