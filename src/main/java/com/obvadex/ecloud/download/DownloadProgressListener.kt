/*
 * Turns the download manager's completion broadcasts into a percentage that observers read from
 * progressLiveData. The constructor registers the receiver on the given context, and each
 * broadcast looks up that download's byte counts by its ID. downloadFileInBackground does not go
 * through the download manager; it starts DownloadService with "fileUrl" and "fileName" extras.
 * The receiver stays registered until unregisterReceiver is called.
 */
package com.obvadex.ecloud.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.database.Cursor
import android.os.Build
import androidx.lifecycle.MutableLiveData

class DownloadProgressListener(private val context: Context) {
    private val downloadManager: DownloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

    val progressLiveData = MutableLiveData<Int>()

    private val downloadCompleteListener = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing ID extra yields -1, which matches no row, so the published progress is 0.
            val downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)
            val progress = getDownloadProgress(downloadId)
            progressLiveData.value = progress
        }
    }

    init {
        val downloadCompleteIntent = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
        // From API 33 the registration passes an explicit export flag; older versions use the
        // two-argument overload.
        if (Build.VERSION.SDK_INT >= 33) {
            context.registerReceiver(downloadCompleteListener, downloadCompleteIntent, Context.RECEIVER_NOT_EXPORTED)
        } else {
            context.registerReceiver(downloadCompleteListener, downloadCompleteIntent)
        }
    }

    fun downloadFileInBackground(fileUrl: String, fileName: String) {
        val intent = Intent(context, DownloadService::class.java)
        intent.putExtra("fileUrl", fileUrl)
        intent.putExtra("fileName", fileName)
        context.startService(intent)
    }

    private fun getDownloadProgress(downloadId: Long): Int {
        val query = DownloadManager.Query().setFilterById(downloadId)
        val cursor: Cursor = downloadManager.query(query)
        // The cursor is closed on both branches before any value is returned.
        if (cursor.moveToFirst()) {
            val bytesDownloaded = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
            val bytesTotal = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
            cursor.close()

            // 检查是否能够计算总大小
            if (bytesTotal != -1) {
                // Multiplying by 100L makes the product a Long, so large byte counts do not
                // overflow Int before the division; for example, 512 of 2048 bytes gives 25.
                return (bytesDownloaded * 100L / bytesTotal).toInt()
            }
        } else {
            cursor.close()
        }
        return 0
    }

    /**
     * Pairs with the registration in init, so it should be called once for each instance.
     */
    fun unregisterReceiver() {
        context.unregisterReceiver(downloadCompleteListener)
    }
}
