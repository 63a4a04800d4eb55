package com.telrotec.common.network.interceptor;

import static org.junit.Assert.assertEquals;

import com.obvadex.ecloud.StandInRule;
import com.sun.net.httpserver.HttpServer;
import com.telrotec.common.api.ApiRequestManager;
import com.telrotec.common.utils.EnvironmentUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** A request whose host fails is sent again to a backup domain from the host lists, and the backup that answers becomes the app's domain. */
@RunWith(RobolectricTestRunner.class)
public class DomainSwitchingInterceptorTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The backup domain on 127.0.0.1, listed as the host lists list theirs ("https://mini2.x/"); one for the whole class, as the interceptor reads the list once. */
    private static HttpServer backup;

    private static String backupDomain() throws IOException {
        if (backup == null) {
            backup = serve(InetAddress.getByName("127.0.0.1"), 0, 200, "backup");
            Set<String> listed = new LinkedHashSet<>(ApiRequestManager.telrotec8Data);
            ApiRequestManager.telrotec8Data.clear();
            ApiRequestManager.telrotec8Data.add("http://127.0.0.1:" + backup.getAddress().getPort() + "/");
            new DomainSwitchingInterceptor(); // reads the list now; other screens keep the lists as they were
            ApiRequestManager.telrotec8Data.clear();
            ApiRequestManager.telrotec8Data.addAll(listed);
        }
        return "http://127.0.0.1:" + backup.getAddress().getPort() + "/";
    }

    private static HttpServer serve(InetAddress address, int port, int code, String body) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(address, port), 0);
        http.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
        return http;
    }

    private static String fetch(String url) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DomainSwitchingInterceptor()).build();
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            return response.code() + " " + response.body().string();
        }
    }

    @Test
    public void anUnreachableHostIsRetriedOnTheBackupDomainWhichBecomesTheAppsDomain() throws IOException {
        String domain = backupDomain();
        // 127.0.0.2 is the original host and nothing listens there; the backup keeps the port and path
        assertEquals("200 backup", fetch("http://127.0.0.2:" + backup.getAddress().getPort() + "/api/v3/app/ad"));
        assertEquals(domain, EnvironmentUtils.getBaseUrl());
    }

    @Test
    public void aHostAnsweringAnErrorIsRetriedOnTheBackupDomain() throws IOException {
        String domain = backupDomain();
        HttpServer original = serve(InetAddress.getByName("127.0.0.2"), backup.getAddress().getPort(), 503, "busy");
        try {
            assertEquals("200 backup", fetch("http://127.0.0.2:" + backup.getAddress().getPort() + "/api/v3/app/ad"));
        } finally {
            original.stop(0);
        }
        assertEquals(domain, EnvironmentUtils.getBaseUrl());
    }
}
