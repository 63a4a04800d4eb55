package com.obvadex.ecloud.util;

import com.obvadex.ecloud.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

public class PingUtil {

    /**
     * Sends one ping (1 s timeout) to the address's host (a "host:port" address loses its port) and returns the
     * command's whole output, whose reply line holds "(ip)" and "time=… ms"; the R.string.time_out text when no
     * reply came.
     */
    public static String Ping(String address) {
        if (address.matches("[^:]+:\\d+")) address = address.substring(0, address.indexOf(':'));
        try {
            Process process = Runtime.getRuntime().exec(new String[]{"ping", "-c", "1", "-W", "1", address});
            StringBuilder output = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append("\n");
                }
            }
            if (process.waitFor() == 0) {
                return output.toString();
            }
        } catch (IOException e) {
            LogUtils.e(String.valueOf(e.getMessage()));
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return CommentUtils.getString(R.string.time_out);
    }
}
