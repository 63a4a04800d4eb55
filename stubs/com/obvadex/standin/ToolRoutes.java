/*
 * Stand-in for the cloud service's network-tool endpoints (speed test server list, also in the old API's
 * form (SpeedTest/getServers, the fields beside code 0), address of a location, O&M items, search of a bound AP),
 * for the speed test servers themselves (/hello, /download, /upload; the old client's /random3000x3000.jpg beside
 * its upload URL), for the download of the app's package (/app/, the link app/version gives) and for the forum's
 * uploaded pictures (/img/, the links uploadImg gives). The app reaches them only by https ("https://" + host of the
 * list entry, or + downloadLink; the forum keeps only https pictures), so they listen on loopback with TLS,
 * with a certificate made for them at the first start; trustContext() gives the SSL context that trusts that one
 * certificate, trustByDefault() makes it the JVM's default trust store (javax.net.ssl.trustStore).
 * Data: data.json "tools", "aps" and the "network_tools" key.
 */
package com.obvadex.standin;

import static com.obvadex.standin.CloudStandIn.NOT_FOUND;
import static com.obvadex.standin.CloudStandIn.db;
import static com.obvadex.standin.CloudStandIn.find;
import static com.obvadex.standin.CloudStandIn.openApi;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvadex.standin.CloudStandIn.Fail;
import com.obvadex.standin.CloudStandIn.Req;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Locale;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public final class ToolRoutes {

    private static final int PAGE = 20;
    private static final int PACKAGE_SIZE = 256 * 1024;
    private static HttpsServer speed;
    private static KeyStore keys;
    private static char[] secret;
    private static File store;

    private ToolRoutes() {
    }

    static void register() {
        openApi("tools/getSpeedTestServer", ToolRoutes::speedServers);
        OldApiRoutes.oldOpen("SpeedTest/getServers", ToolRoutes::speedServers);
        openApi("tools/getAddressByLocation", r -> nearestPlace(Double.parseDouble(r.need("lat")), Double.parseDouble(r.need("lng"))));
        openApi("business/click_business", r -> {
            JsonObject item = find(db.getAsJsonArray("tools"), "type", r.need("type"));
            if (item == null) throw new Fail(NOT_FOUND, "业务不存在");
            item.addProperty("red_dot", false);
            return null;
        });
        openApi("router/search_bind_ap", ToolRoutes::searchBindAp);
        startSpeedServer();
    }

    /** The list entries point at this process's own speed test server; keyword filters name and sponsor. */
    private static Object speedServers(Req r) {
        String keyword = r.str("keyword").trim().toLowerCase(Locale.ROOT);
        int length = r.num("length", PAGE);
        int from = r.num("page", 0) * length;
        String host = InetAddress.getLoopbackAddress().getHostAddress() + ":" + speed.getAddress().getPort();
        JsonArray page = new JsonArray();
        int index = 0;
        for (JsonElement e : networkTools().getAsJsonArray("speed_servers")) {
            JsonObject s = e.getAsJsonObject();
            String text = (s.get("name").getAsString() + " " + s.get("sponsor").getAsString()).toLowerCase(Locale.ROOT);
            if (!keyword.isEmpty() && !text.contains(keyword)) continue;
            if (index++ < from || page.size() >= length) continue;
            JsonObject item = s.deepCopy();
            item.addProperty("host", host);
            item.addProperty("url", "https://" + host + "/upload");
            page.add(item);
        }
        JsonObject place = networkTools().getAsJsonObject(r.remote != null && r.remote.isLoopbackAddress() ? "local_place" : "unknown_place");
        JsonObject result = place.deepCopy();
        result.addProperty("ip", r.remote == null ? "" : r.remote.getHostAddress());
        result.add("data", page);
        return result;
    }

    private static String nearestPlace(double lat, double lng) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (JsonElement e : networkTools().getAsJsonArray("places")) {
            JsonObject p = e.getAsJsonObject();
            double dLat = p.get("lat").getAsDouble() - lat;
            double dLng = (p.get("lng").getAsDouble() - lng) * Math.cos(Math.toRadians(lat));
            double distance = dLat * dLat + dLng * dLng;
            if (distance < bestDistance) {
                bestDistance = distance;
                best = p.get("name").getAsString();
            }
        }
        return best;
    }

    /** The AP with this MAC bound to a router (of the caller's networks when logged in), with the router's gwid. */
    private static Object searchBindAp(Req r) {
        String mac = r.need("mac").replace("-", ":").toLowerCase(Locale.ROOT);
        for (JsonElement e : db.getAsJsonArray("aps")) {
            JsonObject ap = e.getAsJsonObject();
            if (!ap.get("mac").getAsString().toLowerCase(Locale.ROOT).equals(mac)) continue;
            JsonObject network = find(db.getAsJsonArray("networks"), "gwid", ap.get("gwid").getAsString());
            if (network == null || r.user != null && !network.get("user_id").getAsString().equals(r.user.get("id").getAsString())) break;
            JsonObject info = new JsonObject();
            for (String f : new String[]{"id", "mac", "comment", "ap_model", "ip_addr"}) info.add(f, ap.get(f));
            info.addProperty("connected", ap.get("status").getAsInt());
            JsonObject routerInfo = new JsonObject();
            routerInfo.addProperty("gwid", ap.get("gwid").getAsString());
            JsonObject answer = new JsonObject();
            answer.add("info", info);
            answer.add("routerInfo", routerInfo);
            return answer;
        }
        throw new Fail(NOT_FOUND, "未找到绑定的AP");
    }

    private static JsonObject networkTools() {
        return db.getAsJsonObject("network_tools");
    }

    /** An SSL context that trusts the speed test servers' certificate (for the JVM that runs the app). */
    public static synchronized SSLContext trustContext() throws Exception {
        startSpeedServer();
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(keys);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, tmf.getTrustManagers(), null);
        return context;
    }

    /** Sets the JVM's default trust store (javax.net.ssl.trustStore) to the one that trusts this certificate. */
    public static synchronized void trustByDefault() {
        startSpeedServer();
        System.setProperty("javax.net.ssl.trustStore", store.getPath());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(secret));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
    }

    /** Host and port of the loopback TLS server. */
    static String tlsHost() {
        startSpeedServer();
        return InetAddress.getLoopbackAddress().getHostAddress() + ":" + speed.getAddress().getPort();
    }

    private static synchronized void startSpeedServer() {
        if (speed != null) return;
        try {
            InetAddress loopback = InetAddress.getLoopbackAddress();
            makeCertificate(loopback);
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, secret);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            speed = HttpsServer.create(new InetSocketAddress(loopback, 0), 0);
            speed.setHttpsConfigurator(new HttpsConfigurator(context));
            speed.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "speed-test-stand-in");
                t.setDaemon(true);
                return t;
            }));
            speed.createContext("/hello", ex -> answer(ex, "hello".getBytes()));
            speed.createContext("/app/", ex -> answer(ex, Arrays.copyOf(ex.getRequestURI().getPath().getBytes(), PACKAGE_SIZE)));
            speed.createContext("/download", ToolRoutes::download);
            speed.createContext("/random3000x3000.jpg", ex -> answer(ex, new byte[PACKAGE_SIZE]));
            speed.createContext("/img/", ex -> answer(ex, CloudRoutes.image(ex.getRequestURI().getPath().substring(1)).body));
            speed.createContext("/upload", ex -> {
                try {
                    answer(ex, ("{\"received\":" + drain(ex.getRequestBody()) + "}").getBytes());
                } catch (IOException hungUp) {
                    ex.close();
                }
            });
            speed.start();
        } catch (Exception e) {
            throw new IllegalStateException("speed test stand-in did not start", e);
        }
    }

    private static void makeCertificate(InetAddress loopback) throws Exception {
        File file = File.createTempFile("speedtest", ".p12");
        store = file;
        file.delete();
        file.deleteOnExit();
        secret = Long.toHexString(new SecureRandom().nextLong()).toCharArray();
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        Process p = new ProcessBuilder(keytool, "-genkeypair", "-alias", "speedtest", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "2", "-dname", "CN=localhost", "-ext", "san=dns:localhost,ip:" + loopback.getHostAddress(),
                "-storetype", "PKCS12", "-keystore", file.getPath(), "-storepass", new String(secret))
                .redirectErrorStream(true).start();
        drain(p.getInputStream());
        if (p.waitFor() != 0) throw new IOException("keytool failed");
        keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            keys.load(in, secret);
        }
    }

    /** Sends size bytes ("size" query parameter), until the client hangs up. */
    private static void download(HttpExchange ex) throws IOException {
        long size = 0;
        String query = ex.getRequestURI().getRawQuery();
        for (String kv : query == null ? new String[0] : query.split("&")) {
            if (kv.startsWith("size=")) size = Long.parseLong(kv.substring(5));
        }
        byte[] chunk = new byte[65536];
        new SecureRandom().nextBytes(chunk);
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        try {
            ex.sendResponseHeaders(200, size == 0 ? -1 : size);
            try (OutputStream out = ex.getResponseBody()) {
                for (long left = size; left > 0; left -= chunk.length) {
                    out.write(chunk, 0, (int) Math.min(chunk.length, left));
                }
            }
        } catch (IOException hungUp) {
            ex.close();
        }
    }

    private static void answer(HttpExchange ex, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    private static long drain(InputStream in) throws IOException {
        byte[] buf = new byte[65536];
        long total = 0;
        for (int n; (n = in.read(buf)) != -1; ) total += n;
        return total;
    }
}
