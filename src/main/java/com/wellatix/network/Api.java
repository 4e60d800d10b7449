/*
 * Retrofit interface to the backend, with one GET for rates and one for applications sorted by the
 * orderBy and direction query parameters.
 */
package com.wellatix.network;

import com.wellatix.network.models.Application;
import com.wellatix.network.models.Rate;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface Api {

    /**
     * orderBy takes CREATE_DATE or NAME, and direction takes ASC or DESC.
     */
    String CREATE_DATE = "createDate";
    String NAME = "name";
    String ASC = "ASC";
    String DESC = "DESC";

     @GET("/api/v1/application_rate")
     Call<List<Rate>> getRates();

     @GET("/api/v1/application")
     Call<List<Application>> getApplications(@Query("orderBy") String orderBy,
                                             @Query("direction") String direction);
}
