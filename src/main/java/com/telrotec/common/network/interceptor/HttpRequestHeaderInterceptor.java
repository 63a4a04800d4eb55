/*
 * Callback that supplies extra headers, which HttpRequestInterceptor reads on each request.
 */
package com.telrotec.common.network.interceptor;

import java.util.Map;

public interface HttpRequestHeaderInterceptor {

    Map<String, String> customHeader();
}
