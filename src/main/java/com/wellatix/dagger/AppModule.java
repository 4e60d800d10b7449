/*
 * Supplies the app-wide Retrofit API client and Otto event bus. Each is marked @Singleton, so each
 * is created once per component.
 */
package com.wellatix.dagger;

import com.squareup.otto.Bus;
import com.wellatix.Constant;
import com.wellatix.network.Api;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class AppModule {

    /** System property that points the app at another API address; Constant.API by default. */
    public static final String API_PROPERTY = "wellatix.api";

    @Provides
    @Singleton
    public Api provideApi() {
        // The base address is read when the component first needs an Api, so a test must set the
        // property before that point. Gson converts the response bodies.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_PROPERTY, Constant.API))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .create(Api.class);
    }

    @Provides
    @Singleton
    public Bus provideBus() {
        return new Bus();
    }
}
