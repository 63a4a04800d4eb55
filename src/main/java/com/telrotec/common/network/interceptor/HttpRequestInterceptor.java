/*
 * OkHttp interceptor that rebuilds each request with JSON content headers, a user agent, platform
 * and localization headers, and any caller-supplied headers. It then sets Cache-Control by
 * connectivity and passes the request on. When online it asks for a max-age of 60 seconds. When
 * offline it asks for only-if-cached with up to 28 days of staleness.
 */
package com.telrotec.common.network.interceptor;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.telrotec.common.helper.NetworkHelper;
import com.telrotec.common.helper.VersionHelper;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.LanguageUtils;

import java.io.IOException;
import java.util.Map;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HttpRequestInterceptor implements Interceptor {

    private final Context mContext;
    private final RequestType mType;
    private final HttpRequestHeaderInterceptor mHeaderInterceptor;

    public HttpRequestInterceptor(Context context, RequestType type, HttpRequestHeaderInterceptor header) {
        this.mContext = context;
        this.mType = type;
        this.mHeaderInterceptor = header;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Log.i("HEADER", "进来了几次？？？？？？ ");
        Request request = chain.request();
        Request.Builder builder = request.newBuilder();
        // addHeader appends without removing a same-named header already on the request, so
        // existing values are kept alongside these.
        builder.addHeader("Content-Type", "application/json");
        builder.addHeader("Accept", "application/json");
        builder.addHeader("User-Agent", getUserAgent());
        builder.addHeader("telrotec-device-platform", IKConstant.ANDROID);
        builder.addHeader("telrotec-localization", LanguageUtils.getLanguage());
        // Custom headers are added after the defaults, also by appending. A custom key that
        // matches a default adds a second value instead of replacing it.
        addCustomHeader(builder);
        if (NetworkHelper.isNetworkConnected(mContext)) {
            builder.addHeader("Cache-Control", "public, max-age=" + 60);
        } else {
            // 60 * 60 * 24 * 28 = 2,419,200 seconds, which is 28 days.
            builder.addHeader("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28);
        }
        request = builder.build();
        return chain.proceed(request);
    }

    private void addCustomHeader(Request.Builder builder) {
        // With no header callback, or one that returns null or an empty map, nothing is added.
        if (mHeaderInterceptor == null) {
            return;
        }
        Map<String, String> customHeader = mHeaderInterceptor.customHeader();
        if (customHeader == null || customHeader.isEmpty()) {
            return;
        }
        for (String key : customHeader.keySet()) {
            String value = customHeader.get(key);
            builder.addHeader(key, value);
        }
    }

    private String getUserAgent() {
        // Builds "ECloudApp/v" plus the version name, then the brand and model joined by a dash,
        // then the platform constant and OS release in parentheses.
        return "ECloudApp/v" + VersionHelper.getAppVersionName(mContext)
                + "(" + Build.BRAND + "-" + Build.MODEL
                + "; " + IKConstant.ANDROID + " " + Build.VERSION.RELEASE + ")";
    }
}
