/*
 * Hands out Retrofit builders over fresh OkHttp clients that share one response cache and add the
 * request interceptor. init must run before any builder, since the clients take the application
 * context and cache from it. Converters are tried in order, so String results get the raw text and
 * every other type goes through Gson with the AnnotateNaming field strategy.
 */
package com.telrotec.common.network;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.telrotec.common.network.interceptor.HttpRequestHeaderInterceptor;
import com.telrotec.common.network.interceptor.HttpRequestInterceptor;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit clients; each RequestType gives the base URL, the builders differ in their
 * timeouts.
 */
public class IKHttp {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * 10 × 1024 × 1024 = 10,485,760 bytes of disk for the shared HTTP cache.
     */
    private static final long CACHE_SIZE = 10 * 1024 * 1024;
    /**
     * The same Gson serves covert and the response converter. In covert, map keys are written as
     * given, since a field naming strategy applies only to object fields.
     */
    private static final Gson GSON = new GsonBuilder().setFieldNamingStrategy(new AnnotateNaming()).create();

    private static volatile IKHttp instance;

    private Context mContext;
    private Cache mCache;

    public static IKHttp getInstance() {
        if (instance == null) {
            synchronized (IKHttp.class) {
                if (instance == null) {
                    instance = new IKHttp();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        mContext = context.getApplicationContext();
        mCache = new Cache(new File(mContext.getCacheDir(), "http_cache"), CACHE_SIZE);
    }

    /**
     * Timeouts in seconds (connect, read, write) are 15/15/15 here, 15/30/15 in getBuilderConfig,
     * 5/5/5 in getBuilderConfigs, 60/60/60 in getBuilderConfigs60 and 30/60/120 in
     * getBuilderConfigsImage.
     */
    public Retrofit.Builder getBuilder(RequestType type, HttpRequestHeaderInterceptor header) {
        return retrofit(type, client(type, header, 15, 15, 15));
    }

    public Retrofit.Builder getBuilderConfig(RequestType type, HttpRequestHeaderInterceptor header) {
        return retrofit(type, client(type, header, 15, 30, 15));
    }

    public Retrofit.Builder getBuilderConfigs(RequestType type, HttpRequestHeaderInterceptor header) {
        return retrofit(type, client(type, header, 5, 5, 5));
    }

    public Retrofit.Builder getBuilderConfigs60(RequestType type, HttpRequestHeaderInterceptor header) {
        return retrofit(type, client(type, header, 60, 60, 60));
    }

    public Retrofit.Builder getBuilderConfigsImage(RequestType type, HttpRequestHeaderInterceptor header) {
        return retrofit(type, client(type, header, 30, 60, 120));
    }

    /**
     * Serializes the map to a JSON body with a UTF-8 content type; for example, a map of "name" to
     * 1 becomes {"name":1}.
     */
    public static RequestBody covert(Map<String, ?> params) {
        return RequestBody.create(JSON, GSON.toJson(params));
    }

    public static RequestBody convertToJson(String json) {
        return RequestBody.create(JSON, json);
    }

    /**
     * Each call builds a new client, so every builder gets its own connection pool while the Cache
     * object is shared.
     */
    private OkHttpClient client(RequestType type, HttpRequestHeaderInterceptor header,
                                long connectSeconds, long readSeconds, long writeSeconds) {
        return new OkHttpClient.Builder()
                .cache(mCache)
                .addInterceptor(new HttpRequestInterceptor(mContext, type, header))
                .connectTimeout(connectSeconds, TimeUnit.SECONDS)
                .readTimeout(readSeconds, TimeUnit.SECONDS)
                .writeTimeout(writeSeconds, TimeUnit.SECONDS)
                .build();
    }

    private Retrofit.Builder retrofit(RequestType type, OkHttpClient client) {
        return new Retrofit.Builder()
                .baseUrl(type.getDomain())
                .client(client)
                .addConverterFactory(new StringConverterFactory())
                .addConverterFactory(GsonConverterFactory.create(GSON))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create());
    }

    /**
     * Plain-text bodies (host lists, router pages) are handed over as they are instead of being
     * parsed as JSON.
     */
    public static class StringConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Returning null tells Retrofit that this factory skips the type, so the next factory,
            // Gson, is asked instead.
            if (type != String.class) {
                return null;
            }
            // string() reads the whole body into memory as text and closes it.
            return ResponseBody::string;
        }
    }
}
