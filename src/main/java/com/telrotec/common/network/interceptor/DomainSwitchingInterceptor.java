/*
 * OkHttp interceptor that sends the request unchanged and, if the result is not successful,
 * resends it to backup hosts from ApiRequestManager in array order. Only the host is swapped;
 * scheme, port, path and query stay those of the original URL. On the first success it stores that
 * domain through EnvironmentUtils.setBaseUrl and returns the response. The backup index lives on
 * the instance and only grows, so a backup that was tried is not tried again by later requests on
 * the same instance.
 */
package com.telrotec.common.network.interceptor;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.api.ApiRequestManager;
import com.telrotec.common.utils.EnvironmentUtils;

import java.io.IOException;
import java.util.Arrays;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DomainSwitchingInterceptor implements Interceptor {

    /**
     * Loaded once when the class initializes and shared by all instances.
     */
    private static final String[] BACKUP_DOMAINS = ApiRequestManager.getTelrotec8DataArray();
    /**
     * The first attempt uses the request's own URL, not this value; until a backup replaces it,
     * currentDomain is only logged.
     */
    private String currentDomain = IKBaseApplication.appConfigProvider.getMiniDomain();
    private int currentBackupIndex = 0; // 当前备用域名索引，用于跟踪当前使用的备用域名在 BACKUP_DOMAINS 数组中的位置。

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = attemptRequest(chain, originalRequest);

        // 调试信息：输出域名列表和请求信息
        Log.d("DomainSwitchingInterceptor", "域名列表: " + Arrays.toString(BACKUP_DOMAINS));
        Log.d("DomainSwitchingInterceptor", "初始域名响应: " + response);
        Log.d("DomainSwitchingInterceptor", "当前域名: " + currentDomain);

        // 如果当前域名的请求失败，尝试备用域名
        if (!response.isSuccessful()) {
            // 遍历备用域名列表，尝试请求每个备用域名
            while (currentBackupIndex < BACKUP_DOMAINS.length) {
                // 切换到下一个备用域名
                currentDomain = BACKUP_DOMAINS[currentBackupIndex];
                // Advanced before the attempt, so a backup that fails is skipped by every later
                // request as well.
                currentBackupIndex++;
                Log.d("DomainSwitchingInterceptor", "切换到备用域名: " + currentDomain);

                // 获取原始请求的 URL builder
                HttpUrl newUrl = originalRequest.url().newBuilder()
                        .host(HttpUrl.get(currentDomain).host())
                        .build();

                // 创建新的请求，使用备用域名
                Request newRequest = originalRequest.newBuilder()
                        .url(newUrl)
                        .build();

                // 尝试备用域名请求
                response.close();
                // A caught IOException comes back as a synthetic 500, so network errors and HTTP
                // error codes both move the loop on to the next backup.
                response = attemptRequest(chain, newRequest);
                if (response.isSuccessful()) {
                    Log.d("DomainSwitchingInterceptor", "成功切换到备用域名: " + currentDomain);
                    // 保存成功的域名
                    EnvironmentUtils.setBaseUrl(currentDomain);
                    // The index is left pointing past the working backup. A later failure on this
                    // instance resumes from the next entry rather than this one.
                    break;
                } else {
                    Log.d("DomainSwitchingInterceptor", "备用域名请求失败: " + currentDomain);
                }
            }
        } else {
            Log.d("DomainSwitchingInterceptor", "当前域名请求成功: " + currentDomain);
        }

        // 如果所有域名请求都失败，打印错误信息并提示
        if (!response.isSuccessful() && currentBackupIndex >= BACKUP_DOMAINS.length) {
            // Fires whenever a request fails after the list is used up, including later requests
            // whose first attempt fails. With three backups that all fail, the index reaches 3,
            // which is not less than 3, so the toast shows.
            Log.e("DomainSwitchingInterceptor", "所有域名请求失败。");
            // Posted to the main looper because intercept runs on an OkHttp worker thread and a
            // Toast must be shown from the UI thread.
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(IKBaseApplication.context, "所有域名请求失败", Toast.LENGTH_SHORT).show());
        }

        // 返回最终的响应结果
        return response;
    }

    /**
     * 尝试发送请求并处理异常。
     *
     * @param chain   拦截器链对象
     * @param request 要发送的请求对象
     * @return 响应对象，请求异常时为 500 响应
     */
    private Response attemptRequest(Chain chain, Request request) throws IOException {
        // Turns any IOException into a 500 response with an empty body, so the caller never sees
        // the exception. chain.connection() is null in application interceptors, in which case
        // HTTP/1.1 is reported.
        try {
            // 继续处理请求链
            return chain.proceed(request);
        } catch (IOException e) {
            // 捕获异常并记录日志
            Log.e("DomainSwitchingInterceptor", "请求失败, URL: " + request.url(), e);
            // 返回一个包含错误信息的响应
            return new Response.Builder()
                    .request(request)
                    .protocol(chain.connection() != null ? chain.connection().protocol() : Protocol.HTTP_1_1)  // 根据是否存在连接来设置协议
                    .code(500)  // 返回服务器错误状态码
                    .message("请求失败") // 错误信息
                    .body(ResponseBody.create(null, "")) // 响应体为空
                    .build();
        }
    }

}
