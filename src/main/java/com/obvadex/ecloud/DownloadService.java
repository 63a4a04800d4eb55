/*
 * Downloads the update APK to app-internal storage, shows progress in a notification, then opens
 * the system installer. onCreate works out the target file from the latest version number.
 * onStartCommand creates the main-thread handler, posts the first notification and then starts the
 * request, in that order, because the network callback uses both. The callback streams the body to
 * the file on an OkHttp worker thread and posts each notification change and the install step back
 * through the handler. Success opens the installer and removes the notification; any error leaves
 * a failure message showing.
 */
package com.obvadex.ecloud;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.LogUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class DownloadService extends Service {

    /**
     * Channel id and name for Android O and later; the same id is passed to setChannelId so the
     * builder posts into this channel.
     */
    private static final String NOTIFICATION_ID = "CHANNEL_ID";
    private static final String NOTIFICATION_NAME = "CHANNEL_NAME";

    /**
     * A no-argument Handler binds to the calling thread's looper; onStartCommand runs on the main
     * thread, so the posted notification updates and startActivity run there.
     */
    private Handler handler;
    private String fileName, filePath;
    private File file;
    private NotificationManager notificationManager;
    private Notification.Builder builder;
    /**
     * Last percentage passed to updateNotification, used to skip values that did not rise.
     */
    private int preProgress = 0;
    /**
     * Every notify and cancel call uses this id, so each update replaces the one notification
     * instead of adding another.
     */
    private int NOTIFY_ID = 10000;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The APK name carries the latest version, so if getLastVersion returned 3.2.0 the file
        // would be ECloud3.2.0.apk.
        fileName = "ECloud" + AboutTelrotecUtils.getInstance().getAboutTelrotecBean().getLastVersion() + ".apk";
        filePath = getFilesDir() + File.separator + "apk";
        file = new File(filePath);
        if (!file.exists()) {
            file.mkdirs();
        }
        // From here on file is the APK itself rather than the apk folder; both the download and
        // installApk use it.
        file = new File(file, fileName);

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        handler = new Handler();
        initNotification();
        loadApk("https://" + AboutTelrotecUtils.getInstance().getAboutTelrotecBean().getDownloadLink());

        // Not restarted after the process is killed: the version answer it downloads from is gone then.
        return START_NOT_STICKY;
    }

    /**
     * Posts the initial notification and keeps builder for later updates. On O and later the
     * channel is created before anything is posted to it; low importance keeps it silent.
     */
    public void initNotification() {

        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            //设置一些属性
            NotificationChannel channel = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME, NotificationManager.IMPORTANCE_LOW);
            //创建渠道
            notificationManager.createNotificationChannel(channel);
            //绑定渠道
            builder = new Notification.Builder(DownloadService.this).setChannelId(NOTIFICATION_ID)
                    .setContentText("准备更新中")
                    .setContentTitle("爱快e云新版本更新")
                    .setSmallIcon(R.mipmap.ic_launcher);

        } else {
            builder = new Notification.Builder(DownloadService.this)
                    .setContentText("准备更新中")
                    .setContentText("爱快e云新版本更新")
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setOngoing(true);
        }
        notificationManager.notify(NOTIFY_ID, builder.build());

    }

    /**
     * Reuses the builder so the failure text replaces the progress text in the same notification,
     * which stays shown.
     */
    public void updateFailed() {
        builder.setContentText("下载失败");
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /**
     * progress is a percentage. The notification is posted again only when it rises, so chunks
     * yielding 10, 10, 11 post at 10 and 11 only; otherwise every 1024-byte chunk would post.
     */
    public void updateNotification(int progress) {

        if (preProgress < progress) {
            builder.setContentText("正在下载 : " + progress + "%");
            builder.setProgress(100, progress, false);
            notificationManager.notify(NOTIFY_ID, builder.build());
        }
        preProgress = progress;
    }

    public void cancelNotification() {
        notificationManager.cancel(NOTIFY_ID);
    }

    /**
     * Hands the file to the package installer through ACTION_VIEW with the APK MIME type;
     * FLAG_ACTIVITY_NEW_TASK is needed because a Service has no task to start an activity in.
     */
    public void installApk() {

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //如果android 版本是7.0及以上
            Uri apkUri = FileProvider.getUriForFile(DownloadService.this,
                    "com.obvadex.ecloud.fileprovider",
                    file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            //如果版本低于7.0
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(
                    Uri.fromFile(file)
                    , "application/vnd.android.package-archive");
        }
        startActivity(intent);

    }

    /**
     * The callback runs on an OkHttp worker thread, so every UI change is posted to handler.
     */
    public void loadApk(String link) {

        ECloudClient.getInstance().loadApk(link).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        updateFailed();
                    }
                });

            }

            @Override
            public void onResponse(Call call, Response response) {

                long total;

                //文件读写流
                InputStream is = null;
                FileOutputStream fos = null;

                //读取缓存
                byte[] buf = new byte[1024];
                int len;

                try {
                    is = response.body().byteStream();
                    // The stream is taken before this check so the finally block closes it; a
                    // non-2xx status lands in the catch and shows the failure text.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    // contentLength is -1 when no length is sent; each percentage is then negative
                    // and updateNotification never posts.
                    total = response.body().contentLength();
                    LogUtils.i("大小" + total);
                    if (is != null) {

                        //根据本地地址，创建文件输出流。
                        fos = new FileOutputStream(file);

                        int process = 0;

                        //循环读取
                        while ((len = is.read(buf)) != -1) {
                            //写入本地文件
                            fos.write(buf, 0, len);
                            //总进度进行累加
                            process += len;
                            //需要一个final 类型的进度值，给Handler使用

                            final int finalProcess = process;
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    // For example 524288 of 1048576 bytes gives 0.5, so 50 is
                                    // shown.
                                    double per = (double) finalProcess / total;
                                    updateNotification((int) (per * 100));
                                }
                            });
                        }
                    }

                    //确保流写入本地
                    fos.flush();

                    // Closed before the install step so the file is complete when the installer
                    // reads it; the second close in finally does nothing.
                    if (fos != null) {
                        fos.close();
                    }
                    //安装并取消通知

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Posted after every progress update, so on the main thread it runs
                            // after them and no late update brings the notification back.
                            installApk();
                            cancelNotification();
                        }
                    });

                } catch (Exception e) {
                    // Any failure, including an HTTP error or a write error, ends here; a partly
                    // written file stays in place.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            updateFailed();
                        }
                    });
                } finally {
                    if (is != null) {
                        try {
                            is.close();
                        } catch (IOException e) {

                        }
                    }
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {

                        }
                    }

                }

            }
        });
    }

}
