/*
 * Downloads a newline-separated host list from two servers and turns each non-blank line into a
 * base URL in one shared static set. Each fetch runs on an I/O thread and delivers its result on
 * the main thread. The two fetches are independent, so either may finish first, and a failed fetch
 * only logs and leaves the set as it was.
 */
package com.telrotec.common.api;

import android.util.Log;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedHashSet;
import java.util.Set;

public class ApiRequestManager {

    /**
     * %s takes a trimmed host, so each entry is the scheme, the mini2. prefix, that host and a
     * trailing slash.
     */
    private static final String BASE_URL = "https://mini2.%s/";
    private static final String TAG = "ApiRequestManager";
    /**
     * Insertion order follows arrival order, and a URL that comes from both servers is kept once.
     */
    public static Set<String> telrotec8Data = new LinkedHashSet<>();

    public void fetchFromFirstServer() {
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        Single<String> hostsFile = apiService.getHostsFile();
        hostsFile.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d(TAG, "First Server Response: " + response);
                            String[] hosts = response.split("\\n");
                            for (String host : hosts) {
                                // Trimming drops the carriage return left on lines that end in
                                // \r\n, and blank lines are skipped.
                                host = host.trim();
                                if (!host.isEmpty()) {
                                    String url = String.format(BASE_URL, host);
                                    telrotec8Data.add(url);
                                }
                            }
                            Log.d(TAG, "telrotec8Data: " + telrotec8Data);
                        },
                        throwable -> {
                            Log.e(TAG, "Error fetching from first server: ", throwable);
                        }
                );
    }

    public void fetchFromSecondServer() {
        ApiService apiService = ApiClient.getClient2().create(ApiService.class);
        Single<String> hostsFileFromOtherServer = apiService.getHostsFileFromOtherServer();
        hostsFileFromOtherServer.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        response -> {
                            Log.d(TAG, "Second Server Response: " + response);
                            String[] hosts = response.split("\\n");
                            for (String host : hosts) {
                                host = host.trim();
                                if (!host.isEmpty()) {
                                    String url = String.format(BASE_URL, host);
                                    telrotec8Data.add(url);
                                }
                            }
                        },
                        throwable -> {
                            Log.e(TAG, "Error fetching from second server: ", throwable);
                        }
                );
    }

    /**
     * Returns the live set itself, so later fetches show up in it and callers can change it.
     */
    public static Set<String> getTelrotec8Data() {
        return telrotec8Data;
    }

    /**
     * Returns a snapshot taken at call time; an empty set gives an empty array, and URLs added
     * later are not in it.
     */
    public static String[] getTelrotec8DataArray() {
        return telrotec8Data.toArray(new String[0]);
    }
}
