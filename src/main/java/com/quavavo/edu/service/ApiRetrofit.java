/*
 * Builds the Retrofit-backed ApiService. It uses Config's base URL and HTTP client, Gson for JSON,
 * and a custom RxJava call adapter so that each method returns an Observable.
 */
package com.quavavo.edu.service;

import com.quavavo.edu.util.observer.RxJava2CallAdapterFactory2;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiRetrofit {
    private static ApiService SERVICE;

    public static ApiService getDefault() {
        // Each call builds a new Retrofit and proxy, stores it in SERVICE and then returns that
        // field.
        SERVICE = new Retrofit.Builder()
                .baseUrl(Config.getBaseUrl())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory2.create())
                .client(Config.getClient())
                .build()
                .create(ApiService.class);//这里采用的是Java的动态代理模式
        return SERVICE;
    }

}
