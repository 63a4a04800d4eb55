/*
 * Retrofit endpoints that each fetch hosts.txt relative to their client's base URL.
 */
package com.telrotec.common.api;

import io.reactivex.Single;

import retrofit2.http.GET;

public interface ApiService {
    @GET("hosts.txt")
    Single<String> getHostsFile();

    @GET("hosts.txt")
    Single<String> getHostsFileFromOtherServer();

}
