/*
 * Downloads an APK over HTTP into the app's private files, shows progress in a notification, and
 * then opens the package installer. onCreate fixes the target file at apk/ecloud.apk.
 * onStartCommand reads the force flag and the "url" extra, builds the notification, and calls
 * loadApk. OkHttp writes the file on its own worker thread and hands every notification, event or
 * install step to the handler, so those run on the service's thread in the order they were posted.
 * A network failure, an HTTP error or a write error switches the notification to the failure text;
 * success launches the installer and removes the notification.
 */
package com.obvadex.ecloud.download

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.os.IBinder
import androidx.core.content.FileProvider
import com.obvadex.ecloud.R
import com.telrotec.common.IKBaseApplication
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import org.greenrobot.eventbus.EventBus

class DownloadService : Service() {

    companion object {
        private const val NOTIFICATION_ID = "CHANNEL_ID"
        private const val NOTIFICATION_NAME = "CHANNEL_NAME"
        const val EXTRA_FORCE_UPDATE = "force_update"
    }

    /**
     * Bound to the looper of the thread that creates the service, so work posted from OkHttp's
     * callback thread runs there.
     */
    private val handler = Handler()
    private val NOTIFY_ID = 10000
    private var fileName: String = ""
    private var filePath: String = ""
    private lateinit var file: File

    private lateinit var notificationManager: NotificationManager
    private lateinit var builder: Notification.Builder

    /**
     * Holds the last progress reported, so refreshes that do not advance the bar are skipped.
     */
    private var preProgress: Int = 0
    private var isForceUpdate: Boolean = false
    private val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .writeTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10 * 1000, TimeUnit.SECONDS)
            .build()


    override fun onCreate() {
        super.onCreate()
        fileName = "ecloud.apk"
        // For example, this resolves to <filesDir>/apk; the directory is created if it is absent,
        // and the APK is overwritten on each download.
        filePath = filesDir.toString() + File.separator + "apk"
        val dir = File(filePath)
        if (!dir.exists()) {
            dir.mkdirs()
        }
        file = File(dir, fileName)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A sticky restart after the process was killed brings no intent, so there is no link to load.
        if (intent == null) return START_NOT_STICKY
        // The flag is passed along in every DownloadProgressEvent this service posts.
        isForceUpdate = intent.getBooleanExtra(EXTRA_FORCE_UPDATE, false)
        initNotification()
        val url = intent.getStringExtra("url")
        // The "url" extra is required; if it is absent, !! throws.
        loadApk(url!!)
        // The default result requests a sticky restart, which the null-intent check above handles.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    private fun initNotification() {
        notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // From Android O a channel must exist before notifying on it; only the older branch marks
        // the notification as ongoing.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val channel = NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW)
            notificationManager.createNotificationChannel(channel)
            builder = Notification.Builder(this)
                .setChannelId(NOTIFICATION_ID)
                .setContentText(IKBaseApplication.context.getString(R.string.string_准备更新中))
                .setContentTitle(IKBaseApplication.context.getString(R.string.string_爱快新版本更新))
                .setSmallIcon(R.mipmap.ik_app_logo)
        } else {
            builder = Notification.Builder(this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_准备更新中))
                .setContentTitle(IKBaseApplication.context.getString(R.string.string_爱快新版本更新))
                .setSmallIcon(R.mipmap.ik_app_logo)
                .setOngoing(true)
        }
        // Every later update reuses NOTIFY_ID, so it replaces this notification instead of adding
        // a new one.
        notificationManager.notify(NOTIFY_ID, builder.build())
    }

    fun updateFailed() {
        builder.setContentText(IKBaseApplication.context.getString(R.string.string_下载失败))
        notificationManager.notify(NOTIFY_ID, builder.build())
    }

    /**
     * The notification is redrawn only when progress increases, but an event is posted on every
     * call. For example, with preProgress at 40, a second 40 posts an event without a redraw.
     */
    fun updateNotification(progress: Int) {
        if (preProgress < progress) {
            builder.setContentText(String.format(IKBaseApplication.context.getString(R.string.string_正在下载_progress_), progress.toString()))
            builder.setProgress(100, progress, false)
            notificationManager.notify(NOTIFY_ID, builder.build())
        }
        preProgress = progress
        EventBus.getDefault().post(DownloadProgressEvent(progress, isForceUpdate))
    }

    fun cancelNotification() {
        notificationManager.cancel(NOTIFY_ID)
    }


    /**
     * FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a service context. The read grant
     * lets the installer open the content URI that FileProvider builds for the private file.
     */
    fun installApk() {
        val intent = Intent()
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val uri = FileProvider.getUriForFile(this, "com.obvadex.ecloud.fileprovider", file)
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        intent.setDataAndType(uri, "application/vnd.android.package-archive")
        startActivity(intent)
    }

    fun loadApk(link: String) {
        val request = Request.Builder().url(link).build()
        val call = okHttpClient.newCall(request)
        call.enqueue(object : Callback {
            override fun onFailure(call: okhttp3.Call, e: IOException) {
                handler.post {
                    updateFailed()
                }
            }

            // If the response has no body stream, nothing is written and the notification stays as
            // it is.
            override fun onResponse(call: okhttp3.Call, response: Response) {
                val body = response.body()
                val byteStream = body?.byteStream()
                if (byteStream != null) {
                    var fileOutputStream: FileOutputStream? = null
                    try {
                        // A non-2xx status is thrown here so that it reaches the same failure path
                        // as I/O errors.
                        if (!response.isSuccessful) throw IOException("HTTP " + response.code())
                        val contentLength = body.contentLength()
                        fileOutputStream = FileOutputStream(file)
                        val buffer = ByteArray(1024)
                        var len: Int
                        var sum = 0
                        while (byteStream.read(buffer).also { len = it } != -1) {
                            fileOutputStream.write(buffer, 0, len)
                            sum += len
                            // sum and contentLength are in bytes, so 524288 of 2097152 gives 0.25,
                            // which becomes 25.
                            val progress = ((sum.toDouble() / contentLength) * 100).toInt()
                            // One post is made per 1024-byte chunk; updateNotification filters out
                            // repeats.
                            handler.post {
                                updateNotification(progress)
                            }
                        }
                        fileOutputStream.flush()
                        // Because the handler queue runs in order, the install step runs after
                        // every progress update posted above.
                        handler.post {
                            installApk()
                            cancelNotification()
                        }
                    } catch (e: Exception) {
                        handler.post {
                            updateFailed()
                        }
                    } finally {
                        // Both streams are closed whether the copy succeeded or failed.
                        byteStream.close()
                        fileOutputStream?.close()
                    }
                }
            }
        })
    }
}
