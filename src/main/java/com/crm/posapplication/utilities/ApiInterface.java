/*
 * Declares the HTTP endpoints the app calls as a Retrofit service interface. Each method returns a
 * Call that sends nothing until execute() or enqueue() is invoked on it. Most endpoints are POSTs
 * whose parameters become form fields named by @Field. Relative paths resolve against the base URL
 * of the Retrofit instance that builds the implementation, while the version check carries its own
 * absolute URL.
 */
package com.crm.posapplication.utilities;

import com.crm.posapplication.model.CommonRequestModel;
import com.crm.posapplication.model.GetAPMCResponseModel;
import com.crm.posapplication.model.GetBagTypeResponseModel;
import com.crm.posapplication.model.GetLotDetailsResponseModel;
import com.crm.posapplication.model.GetVersionResponse;
import com.crm.posapplication.model.ProductListResponseModel;
import com.crm.posapplication.model.SampleAssayingResponseModel;
import com.crm.posapplication.model.SendBagWeightRequest;
import com.crm.posapplication.model.SendBagWeightResponse;
import com.crm.posapplication.model.VerifyUserResponseModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface ApiInterface {


    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("Commodity/getApmc")
    Call<GetAPMCResponseModel> getAPMC(@Body CommonRequestModel commonRequestModel);

    /**
     * Because this URL is absolute, Retrofit ignores the base URL for this call. The application
     * name is a fixed query parameter, which is why the method takes no arguments.
     */
    @GET("http://203.0.113.228:8082//api/MobApp/GetMobAppVersion?ApplicationName=AgriculturePos")
    Call<GetVersionResponse> getAppVersion();

    @GET("assaying/getProductList")
    Call<ProductListResponseModel>getListOfProducts();

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("MastersUpdate/getBagTypes")
    @FormUrlEncoded
    Call<GetBagTypeResponseModel> getBagTypes(@Field("oprId") int oprId);

    /**
     * Fields are encoded in parameter order and URL-encoded, so getVerifyUser(3, "u1", "p w")
     * posts apmcId=3&loginId=u1&password=p+w.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("verifyUser")
    @FormUrlEncoded
    Call<VerifyUserResponseModel> getVerifyUser(@Field("apmcId") int apmcId,
                                                @Field("loginId") String loginId,
                                                @Field("password") String password);

    /**
     * The same loginId and password sent to verifyUser go again in this form body, together with
     * the org and operator ids.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("GetLotDetails")
    @FormUrlEncoded
    Call<GetLotDetailsResponseModel> getLotDetails(@Field("orgId") int orgId,
                                                   @Field("oprId") int oprId,
                                                   @Field("loginId") String loginId,
                                                   @Field("password") String password);


    /**
     * The date bounds are plain strings, so their format is whatever the server expects, and
     * nothing here checks that fromDate comes before toDate.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("assaying/getSampleAssayingLots")
    @FormUrlEncoded
    Call<SampleAssayingResponseModel> sampleAssaying(
                                                @Field("loginId") String loginId,
                                                @Field("password") String password,
                                                @Field("oprId") int oprId,
                                                @Field("orgId") int orgId,
                                                @Field("fromDate") String fromDate,
                                                @Field("toDate") String toDate
                                                 );

    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("SendBagWeight")
    Call<SendBagWeightResponse> sendBagWeight(@Body SendBagWeightRequest sendBagWeightRequest);




}
