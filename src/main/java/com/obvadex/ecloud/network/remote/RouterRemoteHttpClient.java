/*
 * Retrofit interface for the router's local API, resolved against the RequestType.LOCAL domain.
 * login returns the full Response so the client can read its headers. call is a single endpoint
 * whose request is chosen by func_name and action. setRouterConfig takes a complete URL through
 * @Url. Each getApi() call asks HttpBuildFactory for an instance.
 */
package com.obvadex.ecloud.network.remote;

import com.obvadex.ecloud.entity.router.fast_set_network.BaseRemoteResult;
import com.obvadex.ecloud.entity.router.fast_set_network.RemoteRouterResult;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.factory.HttpBuildFactory;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface RouterRemoteHttpClient {

    @POST("Action/login")
    Observable<Response<BaseRemoteResult>> login(@Body RequestBody body);

    @POST("Action/call")
    Observable<RemoteRouterResult> call(@Header("Cookie") final String cookie, @Body RequestBody body);

    @GET
    Observable<String> setRouterConfig(@Header("Cookie") final String cookie, @Url String url);

    class Builder {

        public static RouterRemoteHttpClient getApi() {
            return HttpBuildFactory.getInstance().create(RouterRemoteHttpClient.class, RequestType.LOCAL, null);
        }
    }
}
