/*
 * Probes an iPerf server with a plain TCP connect and runs one iPerf test at a time on the IO
 * dispatcher, forwarding each JSON output line to a SpeedListener according to its "event" field.
 * A shared running flag gates new tests, keeps the watchdog loop alive and is cleared by every
 * ending path: end, error, exception, timeout, watchdog or stopTest. Two coroutines run per test.
 * One runs the wrapper inside a hard timeout, and the other is a watchdog that stops the test when
 * parsed output stops arriving.
 */
package com.telrotec.tool.tachometer.iperf

import android.util.Log
import com.telrotec.iperf.IperfWrapper
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import org.json.JSONException
import org.json.JSONObject

/**
 * IperfManager
 *
 * 功能说明：
 * - 提供简单的 iPerf 测速管理功能：检测服务器可达性、启动/停止测试并解析 JSON 输出事件。
 * - 使用协程在 IO 线程运行测试并通过回调返回解析后的 JSON 结果，含看门狗超时监控。
 *
 * 设计备注：内部使用 `AtomicBoolean running` 保证同一时间只进行一次测试。
 */
object IperfManager {

    /**
     * Receives each parsed line as the whole JSON object, chosen by its "event" value; lines with
     * any other event value are dropped.
     */
    interface SpeedListener {
        /** 收到起始信息 */
        @Throws(JSONException::class)
        fun onStart(info: JSONObject)
        /** 收到区间上报 */
        fun onInterval(intervalData: JSONObject)
        /** 收到结束汇总 */
        @Throws(JSONException::class)
        fun onFinish(result: JSONObject)
        /** 出错（包括超时/运行异常） */
        fun onError(error: String)
    }

    /**
     * Shared by startTest, the watchdog, the output callback and stopTest; a new test is accepted
     * only while it is false.
     */
    private val running = AtomicBoolean(false)

    /**
     * 检测 iPerf 后台服务器是否可达。
     * 通过尝试建立 TCP 连接来确认服务器是否在指定端口监听。
     * @param host 服务器地址。
     * @param port 探测用的端口。
     * @param timeoutMs 连接超时时间（毫秒），默认 3000 毫秒。
     * @return true 表示能建立 TCP 连接（后台可达），false 表示不可达或出错。
     */
    suspend fun isServerReachable(
        host: String,
        port: Int,
        timeoutMs: Int = 3000
    ): Boolean = withContext(Dispatchers.IO) {
        // Any IOException, including a connect timeout or an unresolved host, yields false. A port
        // outside 0..65535 makes InetSocketAddress throw IllegalArgumentException, which is not
        // caught here.
        return@withContext try {
            // use closes the socket whether or not connect succeeds, so the probe never leaves a
            // connection open.
            Socket().use { sock ->
                sock.connect(InetSocketAddress(host, port), timeoutMs)
                true
            }
        } catch (e: IOException) {
            false
        }
    }

    /**
     * 启动 iPerf 测试并在回调中返回 JSON 格式的事件数据。
     * - 该方法会启动协程在 IO 线程执行随后的网络测试与解析。
     * - 支持超时看门狗：若在一定时间内未收到测速数据则停止并通过 onError 返回。
     * @param ip iPerf 后台服务器地址。
     * @param port iPerf 后台服务器端口，默认 5201。
     * @param duration 测试时长（秒），默认 10 秒。
     * @param numStreams 并发数据流数，默认 8。
     * @param reportInterval 报告间隔（秒），默认 0.5 秒。
     * @param isReverse 是否启用反向模式（服务器发送数据到设备），默认 false。
     * @param listener 回调接口，用于接收 onStart/onInterval/onFinish/onError。
     */
    fun startTest(
        ip: String,
        port: Int = 5201,
        duration: Int = 10,
        numStreams: Int = 8,
        reportInterval: Double = 0.5,
        isReverse: Boolean = false,
        listener: SpeedListener
    ) {
        // A second call made while a test is active gets onError and returns without launching
        // anything.
        if (running.get()) {
            listener.onError("测试正在进行中")
            return
        }

        running.set(true)
        // A new scope is created for every call, and both jobs below run concurrently on the IO
        // dispatcher.
        val scope = CoroutineScope(Dispatchers.IO)

        // Seeded with the start time, so the watchdog also fires if no line is parsed at all.
        val lastReceiveTime = AtomicLong(System.currentTimeMillis())

        // 看门狗协程，如果超时则主动停止
        val watchdogJob = scope.launch {
            // The loop ends as soon as any path clears running.
            while (running.get()) {
                delay(1000) // 每秒检查一次
                val delta = System.currentTimeMillis() - lastReceiveTime.get()
                // 反向模式使用较短的超时阈值
                val timeoutMs = if (isReverse) 5000L else 20000L
                if (delta > timeoutMs) {
                    stopTest()
                    withContext(Dispatchers.Main) {
                        listener.onError("超过15秒未收到测速数据，测试终止")
                    }
                    break
                }
            }
        }

        scope.launch {
            try {
                // With the default 10 s duration, the limit is 5000 + 10*1000 = 15000 ms.
                withTimeout(5_000L + duration * 1000L) { // 在测试时长基础上额外留出5秒
                    IperfWrapper().runSimpleTest(
                        object : IperfWrapper.IperfCallback {
                            override fun onIperfOutput(line: String?) {
                                // Blank lines are skipped and do not refresh the watchdog
                                // timestamp.
                                if (line.isNullOrEmpty()) return
                                Log.d("IperfManager", "Received line: $line")
                                // Exceptions thrown by the listener callbacks, such as
                                // JSONException from onStart or onFinish, are caught here too and
                                // reported through onError.
                                try {
                                    val root = try {
                                        JSONObject(line)
                                    } catch (e: JSONException) {
                                        // This return leaves onIperfOutput, so a non-JSON line
                                        // also leaves the timestamp unchanged.
                                        return /* 忽略解析错误 */
                                    }
                                    lastReceiveTime.set(System.currentTimeMillis()) // 更新时间戳

                                    // optString returns "" when "event" is missing. Such objects
                                    // match no branch but have still refreshed the timestamp.
                                    when (root.optString("event")) {
                                        "start" -> {
                                            listener.onStart(root)
                                        }
                                        "interval" -> {
                                            listener.onInterval(root)
                                        }
                                        "end" -> {
                                            // running is cleared before onFinish, so the watchdog
                                            // loop exits and a startTest issued from onFinish is
                                            // not rejected.
                                            running.set(false)
                                            watchdogJob.cancel()
                                            listener.onFinish(root)
                                        }
                                        "error" -> {
                                            running.set(false)
                                            watchdogJob.cancel()
                                            stopTest()
                                            // Falls back to "unknown error" when the object has no
                                            // "data" key.
                                            val msg = root.optString("data", "unknown error")
                                            listener.onError(msg)
                                        }
                                    }
                                } catch (e: Exception) {
                                    // getAndSet makes sure the stop and cancel happen only when
                                    // this path is the one that clears the flag. onError is
                                    // reported either way.
                                    if (running.getAndSet(false)) {
                                        watchdogJob.cancel()
                                        stopTest()
                                    }
                                    listener.onError(e.message ?: "测速失败")
                                }
                            }
                        },
                        ip,
                        port,
                        duration,
                        numStreams,
                        reportInterval,
                        isReverse
                    )
                }
            } catch (e: TimeoutCancellationException) {
                // This catch must come before the generic Exception catch, which would otherwise
                // handle the timeout as an ordinary failure.
                running.set(false)
                watchdogJob.cancel()
                stopTest()
                withContext(Dispatchers.Main) {
                    listener.onError("测速超时")
                }
            } catch (e: Exception) {
                running.set(false)
                watchdogJob.cancel()
                stopTest()
                withContext(Dispatchers.Main) {
                    listener.onError(e.message ?: "测速失败")
                }
            }
        }
    }


    /**
     * 停止当前 iPerf 测试（调用 IperfWrapper.stopIperfTest 并重置运行标记）。
     */
    fun stopTest() {
        // running is cleared after the stop request, so later startTest calls are accepted.
        IperfWrapper().stopIperfTest()
        running.set(false)
    }
}
