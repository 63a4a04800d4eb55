/*
 * Declares the tracking request and builds its client. getApi asks HttpBuildFactory for an
 * implementation tied to RequestType.TRACK and the header interceptor, which looks up the stored
 * client id whenever it is called.
 */
package com.telrotec.tracklib.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.telrotec.common.IKBaseApplication;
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

public interface TrackHttpClient {

    /**
     * The path is relative, so it resolves against the base URL of the Retrofit instance that the
     * factory builds.
     */
    @POST("app/tracking")
    Observable<ResultData> loadTracking(@Body RequestBody baseBean);


    class Builder {

        private static SharedPreferences mCloudAccountPre;

        /**
         * Reads the cloud_account preferences on every call instead of caching the id, so a
         * changed client id applies to later requests. A missing or empty id returns null instead
         * of a map.
         */
        static HttpRequestHeaderInterceptor mHeaderInterceptor = () -> {
            mCloudAccountPre = IKBaseApplication.context.getSharedPreferences("cloud_account", Context.MODE_PRIVATE);
            String clientId = mCloudAccountPre.getString("client_id", null);
            if (TextUtils.isEmpty(clientId)) {
                return null;
            }
            // 设置Header
            Map<String, String> map = new HashMap<>();
            map.put("telrotec-client-id", clientId);
            return map;
        };

        /**
         * Calls the factory every time; whether the result is reused is up to HttpBuildFactory.
         */
        public static TrackHttpClient getApi() {
            return HttpBuildFactory.getInstance().create(TrackHttpClient.class, RequestType.TRACK,mHeaderInterceptor);
        }
    }
}
