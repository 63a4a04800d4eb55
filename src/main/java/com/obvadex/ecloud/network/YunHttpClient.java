/*
 * Declares a Retrofit interface for the customer-service endpoint. Its Builder creates the
 * interface through HttpBuildFactory with the YUN request type and a header interceptor that
 * depends on UserDataManager's client id.
 */
package com.obvadex.ecloud.network;

import com.obvadex.ecloud.entity.router.network.CustomServiceBean;
import com.obvadex.ecloud.manager.UserDataManager;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.network.factory.HttpBuildFactory;
import com.telrotec.common.network.interceptor.HttpRequestHeaderInterceptor;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface YunHttpClient {

    /**
     * The body is a ready-made RequestBody rather than a parameter map, so callers must encode it
     * themselves.
     */
    @POST("api/v3/customer_service")
    Observable<ResultData<CustomServiceBean>> loadCustomerService(@Body RequestBody body);

    class Builder{
        /**
         * Supplies the "telrotec-client-id" header only once a client id exists. It returns null
         * instead of a map before that.
         */
        static HttpRequestHeaderInterceptor mHeaderInterceptor = () -> {

            if (!UserDataManager.getInstance().existClientId())
                return null;

            Map<String,String> map =new HashMap<>();
            map.put("telrotec-client-id", UserDataManager.getInstance().getClientId());
            return map;
        };
        public static YunHttpClient getApi() {
            // Each call asks HttpBuildFactory for the interface, using the YUN request type and
            // the shared header interceptor above.
            return HttpBuildFactory.getInstance().create(YunHttpClient.class, RequestType.YUN,mHeaderInterceptor);
        }
    }
}
