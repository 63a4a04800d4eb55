package com.telrotec.tool.utils;

import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.data.TracerouteContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

/**
 * Traceroute built from single pings with a growing TTL, one AsyncTask per hop. Hop state lives in
 * these fields and is shared by every task of a run.
 */
public class TracertUtil {

    private final static String PING = "PING";
    private final static String FROM_PING = "From";
    private final static String SMALL_FROM_PING = "from";
    private final static String TIME_PING = "time=";
    private final static String UNREACHABLE_PING = "100%";
    private final static String EXCEED_PING = "exceed";
    private final static String PARENTHESE_OPEN_PING = "(";
    private final static String PARENTHESE_CLOSE_PING = ")";

    private ExecuteTracerouteAsyncTask asyncTask;

    /**
     * Also serves as the hop index: after each ping, traces holds one entry per TTL, so
     * traces.get(ttl - 1) is the latest hop.
     */
    private int ttl = 1;
    private String ipToPing;
    private long startTime;
    private long endTime;
    /**
     * Set by stop() and checked only before the next hop is launched.
     */
    private boolean stopped;

    /**
     * memorizes every ping
     */
    private List<String> list = new ArrayList<>();

    /**
     * memorizes every hop's IP
     */
    private List<TracerouteContainer> traces = new ArrayList<>();
    private float elapsedTime;
    private int index;
    private TracertListener listener;

    /**
     * No field is reset here. ttl, traces, stopped and ipToPing carry over from an earlier run on the
     * same instance.
     */
    public void start(int maxTtl, String url, TracertListener listener) {
        this.listener = listener;
        asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, url);
        asyncTask.execute();
    }

    /**
     * allows outside to stop launching further hops
     */
    public void stop() {
        // The ping in flight and its pending callback still run. Only the launch of further hops
        // is suppressed.
        stopped = true;
    }


    private class ExecuteTracerouteAsyncTask extends AsyncTask {
        private int maxTtl;
        private String url;

        public ExecuteTracerouteAsyncTask(int maxTtl, String url) {
            this.maxTtl = maxTtl;
            this.url = url;
        }

        /**
         * once the launchPing is finished, the hop is processed
         *
         * @param o the ping result
         */
        @Override
        protected void onPostExecute(Object o) {
            // null means launchPing rejected the target or ping printed nothing.
            if(o==null){
                listener.onError(IKBaseApplication.context.getString(R.string.string_追踪地址无效));
                return;
            }
            if (!(o instanceof String)) return;
            String result = (String) o;
            // An empty result comes from an IOException. The chain stops here without any listener
            // call.
            if (TextUtils.isEmpty(result)) return;
            //reports the first hop together with the destination IP
            if (ttl == 1) {
                String ip = parseIpFromPing(result);
                listener.onFirst(ip,ipToPing);
            }
            Log.i("GUO", result);
            endTime = System.currentTimeMillis();
            long delay = 0;
            // Paces hops at least 1500 ms apart from the start of doInBackground. A ping that took
            // 400 ms waits another 1100 ms.
            if ((endTime - startTime) < 1500) {
                delay = 1500 - (endTime - startTime);
            }
            // onPostExecute runs on the main thread, so this Handler and its Runnable use the main
            // looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    //checks whether the last hop is the IP we are pinging
                    if (traces.get(traces.size() - 1).getIp().equals(ipToPing)) {
                        //if saved IP is the same as the one we are pinging, we know we have reached the final destination,
                        // so we check if we have reached the maximum number of hops we wanted to have
                        if (ttl < maxTtl) {
                            if (stopped) return;
                            listener.onUpdate(traces.get(ttl - 1).getIp());
                            // The destination was answered before maxTtl. Its entry is dropped and
                            // one more ping is sent at maxTtl, whose time is parsed from the
                            // "time=" field. The next pass then reaches onFinish.
                            ttl = maxTtl;
                            //deletes the last element from the array
                            traces.remove(traces.size() - 1);
                            asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, url);
                            asyncTask.execute();
                        } else {
                            listener.onFinish();
                        }
                    } else {
                        //if we have not yet reached the final destination, we check if we have reached the maximum number of hops selected by user
                        if (ttl < maxTtl) {
                            if (stopped) return;
                            listener.onUpdate(traces.get(ttl - 1).getIp());
                            //increments ttl
                            ttl++;
                            asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, url);
                            asyncTask.execute();
                        } else {
                            listener.onFinish();
                        }
                    }
                }
            }, delay);
            super.onPostExecute(result);
        }

        /**
         * launches the ping and memorizes it
         *
         * @param domain
         * @return the ping result
         * @throws IOException
         */
        private String launchPing(String domain) throws IOException {
            String target = domain == null ? "" : domain.trim();
            // Blank targets are refused, and so are targets starting with "-", so ping cannot read
            // the target as an option.
            if (target.isEmpty() || target.startsWith("-")) return null;
            // One packet (-c 1), a 4-second deadline (-w 4), and a TTL equal to the hop number.
            // The router at that hop then answers with a "From" line.
            String[] command = {"ping", "-c", "1", "-w", "4", "-t", String.valueOf(ttl), target};
            Runtime runtime = Runtime.getRuntime();
            long start = System.nanoTime();
            // The array form passes each argument unchanged, with no shell parsing.
            Process process = runtime.exec(command);
            BufferedReader bufferedReader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()));
            String pingMessage = "";

            String s;
            while ((s = bufferedReader.readLine()) != null) {
                pingMessage += s + "\n";
                if (s.contains(FROM_PING) || s.contains(SMALL_FROM_PING)) {
                    // Milliseconds since launch. "from" also matches reply lines such as "64 bytes
                    // from". The last matching line sets the value.
                    elapsedTime = ((System.nanoTime() - start) / 1000000f);
                }
            }
            list.add(pingMessage);
            process.destroy();
            // Even empty output is stored in list before being reported as null.
            if (pingMessage.equals("")) return null;
            //on the first hop the PING line gives the destination IP
            if (ttl == 1) {
                // Only the first ping sets the destination IP, taken from the "PING host (ip)"
                // header.
                ipToPing = parseIpToPingFromPing(pingMessage);
            }
            return pingMessage;
        }

        /**
         * executes the ping and updates the TracerouteContainer at the end (ip,ms).
         *
         * @param objects
         * @return the ping result, null if the ping printed nothing
         */
        @Override
        protected Object doInBackground(Object[] objects) {
            startTime = System.currentTimeMillis();
            String ping;
            try {
                ping = launchPing(url);
            } catch (IOException e) {
                e.printStackTrace();
                // Turns the failure into "", which onPostExecute ignores.
                ping = "";
            }
            if (ping == null) return null;
            if (ping.isEmpty()) return ping;
            //instantiates the TraceRouteContainer in which we store de information of the ping
            TracerouteContainer container;
            //a 100% loss without "exceed" means the hop gave no answer, so the measured time is used;
            //without a "From" line the hop stayed silent and is recorded as "*", not as the destination
            if (ping.contains(UNREACHABLE_PING) && !(ping.contains(EXCEED_PING)))
                container = new TracerouteContainer("", ping.contains(FROM_PING) ? parseIpFromPing(ping) : "*", elapsedTime);
            else {
                //if TTL is the same as the max ttl that is introduced by user, we will use the time parsed from the String
                String pingTime = parseTimeFromPing(ping);
                float time = (ttl == maxTtl && !pingTime.isEmpty()) ? Float.parseFloat(pingTime) : elapsedTime;
                container = new TracerouteContainer("", parseIpFromPing(ping), time);
            }
            //resolves the hostname of the hop
            try {
                // Reverse lookup of the hop IP. On UnknownHostException the container keeps its
                // empty hostname.
                InetAddress address = InetAddress.getByName(container.getIp());
                container.setHostname(address.getHostName());
            } catch (UnknownHostException e) {
                e.printStackTrace();
            }
            container.setNetworkDescription(ping);
            // Only non-empty pings reach here, which keeps traces aligned with ttl.
            traces.add(container);
            return ping;
        }
    }

    /**
     * the string is parsed to get the IP of the current hop
     *
     * @param ping
     * @return the hop's IP
     */
    private String parseIpFromPing(String ping) {
        String ip = "";
        if (ping.contains(FROM_PING)) {
            //keeps the text after "From "
            ping = ping.substring(ping.indexOf(FROM_PING) + 5);
            if (ping.contains(PARENTHESE_OPEN_PING)) {
                ip = ping.substring(ping.indexOf(PARENTHESE_OPEN_PING) + 1, ping.indexOf(PARENTHESE_CLOSE_PING));
            } else {
                ip = ping.substring(0, ping.indexOf("\n"));
                ip = ip.substring(0, ip.contains(":") ? ip.indexOf(":") : ip.indexOf(" "));
            }

        } else {
            // With no "From" line, the first parentheses are those of the PING header, so the
            // destination IP is returned.
            ip = ping.substring(ping.indexOf(PARENTHESE_OPEN_PING) + 1, ping.indexOf(PARENTHESE_CLOSE_PING));
        }

        return ip;
    }

    /**
     * @param ping result
     * @return the ip of the pings destination
     */
    private String parseIpToPingFromPing(String ping) {
        String ip = (ping.contains(PING)) ? ping.substring(ping.indexOf(PARENTHESE_OPEN_PING) + 1, ping.indexOf(PARENTHESE_CLOSE_PING)) : "";
        return ip;
    }

    /**
     * @param ping result
     * @return the elapsed time to reach a certain hop
     */
    private String parseTimeFromPing(String ping) {
        String time = "";
        if (ping.contains(TIME_PING)) {
            // +5 skips "time=", so "time=12.3 ms" gives "12.3".
            ping = ping.substring(ping.indexOf(TIME_PING) + 5);
            time = ping.substring(0, ping.indexOf(" "));
        } else {
            time = "";
        }
        return time;
    }

    public interface TracertListener {
        void onFirst(String ip,String ipToPing);

        void onError(String message);

        void onUpdate(String ip);

        void onFinish();
    }

}
