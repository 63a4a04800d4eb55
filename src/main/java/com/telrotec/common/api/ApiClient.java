/*
 * Keeps two lazily built Retrofit clients, one per fixed base URL, configured identically so
 * response bodies pass through IKHttp.StringConverterFactory and calls can return RxJava2 types.
 * Both getters are static synchronized on the same class lock, so concurrent first calls still
 * create only one instance per field.
 */
package com.telrotec.common.api;

import com.telrotec.common.network.IKHttp;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The two servers that publish the host lists read by ApiRequestManager.
 */
public class ApiClient {

    private static final String FIRST_SERVER = "https://hosts.example/";
    private static final String SECOND_SERVER = "https://hosts2.example/";

    private static Retrofit client;
    private static Retrofit client2;

    public static synchronized Retrofit getClient() {
        if (client == null) {
            client = build(FIRST_SERVER);
        }
        return client;
    }

    public static synchronized Retrofit getClient2() {
        if (client2 == null) {
            client2 = build(SECOND_SERVER);
        }
        return client2;
    }

    /**
     * Retrofit rejects a base URL that does not end in a slash; both constants end in one.
     */
    private static Retrofit build(String baseUrl) {
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(new IKHttp.StringConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
