/*
 * Repeats a ping of one host and streams each result to a caller on the main thread. A single
 * shared job holds the running loop, so startPing cancels any earlier loop before starting a new
 * one, and stopPing cancels it. Each round runs the system ping once on the IO dispatcher, passes
 * its text to the callback, then waits a second.
 */
package com.telrotec.tool.utils

import com.telrotec.common.IKBaseApplication
import com.telrotec.tool.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PingUtil {
    private var job: Job? = null

    /**
     * 开启ping并实时输出结果
     * @param ip 要ping的地址
     * @param callback 回调函数，每次ping结果返回时调用
     */
    fun startPing(ip: String, callback: (String) -> Unit) {
        job?.cancel()
        // The loop ends on cancellation: isActive is checked each round, and delay throws when the
        // job is cancelled.
        job = CoroutineScope(Dispatchers.IO).launch {
            while (isActive) {
                val result = ping(ip)
                withContext(Dispatchers.Main) {
                    callback(result)
                }
                delay(1000)
            }
        }
    }

    /**
     * 停止ping
     */
    fun stopPing() {
        job?.cancel()
    }

    /**
     * Ping指定的IP地址，返回ping命令的输出结果
     * @param ip 要ping的地址
     * @return ping命令的输出结果
     */
    private fun ping(ip: String): String {
        return try {

            // 执行ping命令，地址作为单独参数传入
            val process = Runtime.getRuntime().exec(arrayOf("ping", "-c", "1", "-W", "1", ip))
            // Blocks until ping exits; its exit code decides below whether the output or a timeout
            // text is returned.
            val waitFor = process.waitFor()

            // 读取命令输出结果
            val inputStream = process.inputStream
            val reader = BufferedReader(InputStreamReader(inputStream))
            val output = StringBuilder()
            var line: String?
            try {
                while (reader.readLine().also { line = it } != null) {
                    output.append(line).append("\n")
                }
            } finally {
                reader.close()
                process.destroy()
            }

            // 判断ping命令是否成功
            if (waitFor == 0) {
                output.toString()
            } else {
                IKBaseApplication.context.getString(R.string.string_超时)
            }
        } catch (e: IOException) {
            // A failure to start or read the process is returned as text, so the callback still
            // gets a result.
            e.printStackTrace()
            "Ping failed: ${e.message}"
        }
    }

}
