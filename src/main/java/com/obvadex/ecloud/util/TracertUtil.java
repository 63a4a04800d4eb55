/*
 * Traces the route to a host by running the system ping once per hop with a growing TTL, one
 * AsyncTask per hop. Each task pings in the background and records the hop in traces; back on the
 * main thread the hop is reported and, after at least 1500 ms per hop, the next task starts. The
 * ttl, traces, target and timing fields are shared across tasks and never reset. A hop matching
 * the target found on the first hop triggers one final probe at maxTtl, then onFinish.
 */
package com.obvadex.ecloud.util;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.telrotec.tool.data.TracerouteContainer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class TracertUtil {
	
	/**
	 * The next ping uses this value, and traces holds one entry per hop, so traces.get(ttl - 1) is
	 * the hop just probed.
	 */
	private int ttl = 1;
	/**
	 * Set only when a reply line is read, so a silent hop keeps the previous hop's value.
	 */
	private float elapsedTime;
	private List<String> list = new ArrayList<>();
	private int index;
	private long startTime, endTime;
	private List<TracerouteContainer> traces;
	private String ipToPing;
	private boolean stopped;
	private TracertListener listener;
	private ExecuteTracerouteAsyncTask asyncTask;
	
	private static final String PING = "PING";
	private static final String FROM_PING = "From";
	private static final String SMALL_FROM_PING = "from";
	private static final String TIME_PING = "time=";
	private static final String PARENTHESE_OPEN_PING = "(";
	private static final String PARENTHESE_CLOSE_PING = ")";
	private static final String UNREACHABLE_PING = "100%";
	private static final String EXCEED_PING = "exceed";
	
	public TracertUtil() {
		traces = new ArrayList<>();
	}
	
	// 开始跟踪路由
	public void start(int maxTtl, String ip, TracertListener listener) {
		// Must be called on the main thread, as AsyncTask requires; the listener must be non-null
		// because every result goes to it.
		this.listener = listener;
		asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, ip);
		asyncTask.execute();
	}
	
	// 结束跟踪路由
	public void stop() {
		// Checked only before the next hop is scheduled, so a ping already running still completes
		// but nothing more is reported.
		stopped = true;
	}
	
	// 从ping命令中截取出ip地址
	private String parseIpFromPing(String ip) {
		if (ip.contains(FROM_PING)) {
			ip = ip.substring(ip.indexOf(FROM_PING) + 5);
			if (ip.contains(PARENTHESE_OPEN_PING)) {
				ip = ip.substring(ip.indexOf(PARENTHESE_OPEN_PING) + 1, ip.indexOf(PARENTHESE_CLOSE_PING));
			} else {
				ip = ip.substring(0, ip.indexOf("\n"));
				ip = ip.substring(0, ip.contains(":") ? ip.indexOf(":") : ip.indexOf(" "));
			}
		} else {
			ip = ip.substring(ip.indexOf(PARENTHESE_OPEN_PING) + 1, ip.indexOf(PARENTHESE_CLOSE_PING));
		}
		return ip;
	}
	
	// 从ping命令中截取出ip地址
	private String parseIpToPingFromPing(String ip) {
		if (ip.contains(PING)) {
			ip = ip.substring(ip.indexOf(PARENTHESE_OPEN_PING) + 1, ip.indexOf(PARENTHESE_CLOSE_PING));
		} else {
			ip = "";
		}
		return ip;
	}
	
	
	private String parseTimeFromPing(String time) {
		if (time.contains(TIME_PING)) {
			// Skips "time=" and stops at the next space, e.g. "time=12.3 ms" gives "12.3".
			time = time.substring(time.indexOf(TIME_PING) + 5);
			return time.substring(0, time.indexOf(" "));
		} else {
			time = "";
		}
		return time;
	}
	
	@SuppressLint("StaticFieldLeak")
	private class ExecuteTracerouteAsyncTask extends AsyncTask {
		
		private int maxTtl;
		private String url;
		
		public ExecuteTracerouteAsyncTask(int maxTtl, String url) {
			this.maxTtl = maxTtl;
			this.url = url;
		}
		
		private String launchPing(String ip) throws IOException {
			String target = ip == null ? "" : ip.trim();
			// Empty targets and ones starting with "-" are refused so the host cannot be read as a
			// ping option; the null result leads to onError.
			if (target.isEmpty() || target.startsWith("-")) {
				return null;
			}
			// One packet, a 4-second deadline and the current TTL as hop limit.
			String[] command = {"ping", "-c", "1", "-w", "4", "-t", String.valueOf(ttl), target};
			String s, nextLine;
			Process process;
			long start = System.nanoTime();
			process = Runtime.getRuntime().exec(command);
			BufferedReader stdInput = new BufferedReader(new InputStreamReader(process.getInputStream()));
			s = "";
			while ((nextLine = stdInput.readLine()) != null) {
				s += nextLine + "\n";
				if (nextLine.contains(FROM_PING) || nextLine.contains(SMALL_FROM_PING)) {
					elapsedTime = (System.nanoTime() - start) / 1000000f;
				}
			}
			list.add(s);
			process.destroy();
			if (s.equals("")) {
				return null;
			} else {
				if (ttl == 1) {
					// The target address is taken only from the first hop's output and then
					// compared with every later hop.
					ipToPing = parseIpToPingFromPing(s);
				}
				return s;
			}
		}
		
		@Override
		protected void onPostExecute(Object result) {
			if (result == null) {
				listener.onError("追踪地址无效");
				return;
			} else if (!(result instanceof String)) {
				return;
			}
			String line = (String) result;
			if (TextUtils.isEmpty(line)) {
				return;
			}
			
			if (ttl == 1) {
				String fullIp = parseIpFromPing(line);
				listener.onFirst(fullIp, ipToPing);
			}
			Log.i("GUO", line);
			endTime = System.currentTimeMillis();
			// Pads each hop to 1500 ms from the start of its background work, e.g. a 400 ms hop
			// waits 1100 ms, a 2000 ms hop none.
			long delay = 1500 > (endTime - startTime) ? (1500 - (endTime - startTime)) : 0;
			Handler handler = new Handler();
			Runnable runnable = new Runnable() {
				@Override
				public void run() {
					// Reaching the target early reports that hop, drops its entry and probes once
					// more at maxTtl, whose time then comes from the "time=" field.
					if (traces.get(traces.size() -1).getIp().equals(ipToPing)) {
						if (ttl < maxTtl) {
							if (stopped) {
								return;
							}
							listener.onUpdate(traces.get(ttl - 1).getIp());
							ttl = maxTtl;
							traces.remove(traces.size() - 1);
							asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, url);
							asyncTask.execute();
						} else {
							listener.onFinish();
						}
					} else {
						// Otherwise the next TTL is probed, and at maxTtl the trace finishes even
						// if the target was never seen.
						if (ttl < maxTtl) {
							if (stopped) {
								return;
							}
							listener.onUpdate(traces.get(ttl - 1).getIp());
							ttl++;
							asyncTask = new ExecuteTracerouteAsyncTask(maxTtl, url);
							asyncTask.execute();
						} else {
							listener.onFinish();
						}
					}
				}
			};
			handler.postDelayed(runnable, delay);
			super.onPostExecute(line);
		}
		
		@Override
		protected Object doInBackground(Object[] params) {
			startTime = System.currentTimeMillis();
			String s = "";
			try {
				s = launchPing(url);
			} catch (IOException e) {
				e.printStackTrace();
			}
			if (s == null) {
				return null;
			}
			TracerouteContainer container;
			// 100% loss without an "exceeded" reply means no hop answered, so the measured elapsed
			// time is kept. With no "From" line either, the hop stayed silent and is recorded as "*",
			// not as the target address of the PING header.
			if (s.contains(UNREACHABLE_PING) && !s.contains(EXCEED_PING)) {
				container = new TracerouteContainer("", s.contains(FROM_PING) ? parseIpFromPing(s) : "*", elapsedTime);
			} else {
				// At maxTtl, the reported "time=" is used. If that field is absent, the measured
				// elapsed time is kept.
				String time = parseTimeFromPing(s);
				container = new TracerouteContainer("", parseIpFromPing(s),
						ttl == maxTtl && !time.isEmpty() ? Float.parseFloat(time) : elapsedTime);

			}
			try {
				container.setHostname(InetAddress.getByName(container.getIp()).getHostName());
			} catch (UnknownHostException e) {
				e.printStackTrace();
			}
			traces.add(container);
			return s;
		}
		
	}
	
	/**
	 * Called on the main thread: onFirst once with the first hop and target, onUpdate per hop,
	 * then onFinish, or onError when ping gives nothing.
	 */
	public interface TracertListener {
		
		void onFirst(String fullIp, String ipPing);
		
		void onUpdate(String ip);
		
		void onFinish();
		
		void onError(String error);
		
	}
	
}
