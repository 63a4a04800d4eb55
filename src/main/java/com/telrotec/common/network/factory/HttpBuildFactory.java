/*
 * Lazily builds and caches one service proxy per RequestType, picking among the IKHttp builder
 * methods by type. Each create case checks its own field, locks on the class object, checks again,
 * then builds, so a type is built at most once until its field is cleared. The cache is keyed by
 * type alone: the service class and header are used only when the field is null, so later calls
 * get the proxy built for the first service, cast to T. setBaseUrl rewrites the domains held by
 * the RequestType constants, then nulls every field through updateDomain, so the next create for
 * each type builds afresh.
 */
package com.telrotec.common.network.factory;

import android.util.Log;

import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.interceptor.HttpRequestHeaderInterceptor;

public class HttpBuildFactory {

    /**
     * Created on the first getInstance call and never cleared; guarded by the class object, the
     * same lock that create and setBaseUrl use.
     */
    private static HttpBuildFactory instance;

    /**
     * Each field below holds the proxy for exactly one case in create; null means not yet built or
     * cleared by updateDomain. Object is used because one field may hold any service type.
     */
    private Object httpRequest;
    private Object devHttpRequest;
    private Object devHttpRequest2;
    private Object devHttpRequest3;
    private Object devHttpRequest4;
    private Object devHttpRequestV4;
    private Object devHttpRequestV4Config;
    private Object toolHttpRequest;

    private Object bbsHttpRequest;

    private Object trackHttpRequest;

    private Object yunHttpRequest;

    private Object localHttpRequest;

    /**
     * 单例模式 获取httpbuildFactory实例
     */
    public static HttpBuildFactory getInstance() {
        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (HttpBuildFactory.class) {
                if (instance == null) {
                    instance = new HttpBuildFactory();
                }
            }
        }
        return instance;
    }

    public <T> T create(Class<T> service, RequestType type, HttpRequestHeaderInterceptor header) {
        switch (type) {
            case PRODUCE:
                // Same double-checked pattern as getInstance: only the first caller that finds the
                // field null runs the builder, and a caller that waited on the lock sees the field
                // already set and returns it.
                if (httpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (httpRequest == null) {
                            httpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) httpRequest;
            case DEBUG:
                if (devHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequest == null) {
                            devHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequest;
            case DEBUG2:
                if (devHttpRequest2 == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequest2 == null) {
                            // DEBUG2 and DEBUGV4_CONFIG go through getBuilderConfig, DEBUG3
                            // through getBuilderConfigs and DEBUG4 through getBuilderConfigs60.
                            // Every other listed type uses getBuilder.
                            devHttpRequest2 = IKHttp.getInstance().getBuilderConfig(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequest2;
            case DEBUG3:
                if (devHttpRequest3 == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequest3 == null) {
                            devHttpRequest3 = IKHttp.getInstance().getBuilderConfigs(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequest3;
            case DEBUG4:
                if (devHttpRequest4 == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequest4 == null) {
                            devHttpRequest4 = IKHttp.getInstance().getBuilderConfigs60(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequest4;
            case DEBUGV4:
                if (devHttpRequestV4 == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequestV4 == null) {
                            devHttpRequestV4 = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequestV4;
            case DEBUGV4_CONFIG:
                if (devHttpRequestV4Config == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (devHttpRequestV4Config == null) {
                            devHttpRequestV4Config = IKHttp.getInstance().getBuilderConfig(type, header).build().create(service);
                        }
                    }
                }
                return (T) devHttpRequestV4Config;
            case TOOl:
                if (toolHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (toolHttpRequest == null) {
                            toolHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) toolHttpRequest;
            case YUN:
                if (yunHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (yunHttpRequest == null) {
                            yunHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) yunHttpRequest;
            case BBS:
                if (bbsHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (bbsHttpRequest == null) {
                            bbsHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) bbsHttpRequest;
            case LOCAL:
                if (localHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (localHttpRequest == null) {
                            localHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) localHttpRequest;

            case TRACK:
                if (trackHttpRequest == null) {
                    synchronized (HttpBuildFactory.class) {
                        if (trackHttpRequest == null) {
                            trackHttpRequest = IKHttp.getInstance().getBuilder(type, header).build().create(service);
                        }
                    }
                }
                return (T) trackHttpRequest;
            // Any RequestType value without a case above yields null, not an exception, so callers
            // must check the result.
            default:
                return null;
        }
    }

    /**
     * 重置所有 HTTP 请求客户端。
     */
    public void updateDomain() {
        // 将所有 HTTP 请求客户端引用设置为 null
        httpRequest = null;
        // Runs without locking itself; setBaseUrl calls it under the class lock. Proxies already
        // returned to callers are untouched, so only later create calls pick up a new domain.
        devHttpRequest = null;
        devHttpRequest2 = null;
        devHttpRequest3 = null;
        devHttpRequest4 = null;
        devHttpRequestV4 = null;
        devHttpRequestV4Config = null;
        toolHttpRequest = null;
        bbsHttpRequest = null;
        trackHttpRequest = null;
        yunHttpRequest = null;
        localHttpRequest = null;

        Log.d("DomainSwitch", "updateDomain: All HTTP requests have been reset.");
    }

    /**
     * 设置基本 URL 并更新所有 HTTP 请求客户端的域名。
     *
     * @param baseUrl 基本 URL，例如 "https://example.com/"
     */
    public void setBaseUrl(String baseUrl) {
        // 调试日志，记录设置的基本 URL
        Log.d("DomainSwitch", "setBaseUrl: " + baseUrl);

        // 更新不同客户端的域名
        RequestType.PRODUCE.resetDomain(baseUrl + "api/v3/");
        RequestType.DEBUG.resetDomain(baseUrl + "api/v3/");
        RequestType.DEBUG2.resetDomain(baseUrl + "api/v3/");
        RequestType.DEBUG3.resetDomain(baseUrl + "api/v3/");
        RequestType.DEBUG4.resetDomain(baseUrl + "api/v3/");
        // The two V4 types get the api/v4/ path; all other re-pointed types except BBS get
        // api/v3/.
        RequestType.DEBUGV4.resetDomain(baseUrl + "api/v4/");
        RequestType.DEBUGV4_CONFIG.resetDomain(baseUrl + "api/v4/");
        RequestType.TOOl.resetDomain(baseUrl + "api/v3/");
        RequestType.TRACK.resetDomain(baseUrl + "api/v3/");
        // BBS gets baseUrl with no path. YUN and LOCAL are not re-pointed here: their caches are
        // cleared below but they rebuild with their existing domain.
        RequestType.BBS.resetDomain(baseUrl);

        // 重置所有 HTTP 请求客户端（以确保在设置新的 baseUrl 之后不会使用旧的客户端）
        synchronized (HttpBuildFactory.class) {
            // Domains are reset before the caches are cleared. Clearing under the lock that create
            // builds under means it cannot interleave with a build already inside its synchronized
            // block.
            updateDomain();
        }
    }
}
