/*
 * Declares the Retrofit endpoints the tool screens call, each returning an RxJava Observable that
 * wraps a ResultData payload. Builder.getApi asks HttpBuildFactory for an implementation bound to
 * RequestType.TOOl and to one static header interceptor. That interceptor adds the stored client
 * id to requests when one exists.
 */
package com.telrotec.tool.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.network.factory.HttpBuildFactory;
import com.telrotec.common.network.interceptor.HttpRequestHeaderInterceptor;
import com.telrotec.tool.data.IPBean;
import com.telrotec.tool.data.SearchBindAPBean;
import com.telrotec.tool.data.ToolYwBean;
import com.telrotec.tool.tachometer.core.model.SpeedTestResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ToolHttpClient {

    @GET("business/router_list")
    Observable<ResultData<List<ToolYwBean>>> getRouterList();


    @POST("router/search_bind_ap")
    Observable<ResultData<SearchBindAPBean>> loadSearchBindAp(@Body RequestBody requestBody);

    /**
     * length=20 is fixed in the path; page and keyword are appended as query parameters.
     */
    @GET("tools/getSpeedTestServer?length=20")
    Observable<ResultData<SpeedTestResult>> loadTestSpeedServer(@Query("page") int page, @Query("keyword") String search);

    @GET("tools/getSpeedTestServer?length=20")
    Observable<ResultData<IPBean>> loadIp();


    @GET("tools/getAddressByLocation")
    Observable<ResultData<String>> getAddressByLocation(@Query("lat") double lat, @Query("lng") double lng);


    @GET("business/click_business")
    Observable<ResultData<Void>> removeRedDot(@Query("type") String type);


    class Builder {
        /**
         * Reassigned each time customHeader runs rather than loaded once.
         */
        private static SharedPreferences mCloudAccountPre;

        /**
         * The same instance is passed to HttpBuildFactory on every getApi call.
         */
        static HttpRequestHeaderInterceptor mHeaderInterceptor = new HttpRequestHeaderInterceptor() {

            @Override
            public Map<String, String> customHeader() {
                // Preferences are read each time customHeader runs, so a client id saved or
                // cleared later is picked up without rebuilding anything here.
                mCloudAccountPre = IKBaseApplication.context.getSharedPreferences("cloud_account", Context.MODE_PRIVATE);
                String clientID = mCloudAccountPre.getString("client_id", null);
                // With no stored id, whether null or empty, null is returned instead of a header
                // map.
                if (TextUtils.isEmpty(clientID)) {
                    return null;
                }
                Map<String, String> map = new HashMap<>();
                map.put("telrotec-client-id", clientID);
                return map;
            }

        };

        /**
         * Goes through HttpBuildFactory on each call; any caching of the created client is left to
         * the factory.
         */
        public static ToolHttpClient getApi() {
            return HttpBuildFactory.getInstance().create(ToolHttpClient.class, RequestType.TOOl, mHeaderInterceptor);
        }
    }
}
