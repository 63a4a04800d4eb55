/*
 * Loads a bitmap for a path or URL and hands it to a LoadImageListener, trying an in-memory
 * LruCache, then a file in an "image" folder of the app cache directory, then an HTTP download in
 * an AsyncTask. Memory and disk share one key, "/" plus the MD5 of the path, so a downloaded file
 * is found on disk later and any disk or network hit is also put in memory. Cache hits call
 * onSuccess at once on the calling thread; downloads report progress and the result later on the
 * main thread.
 */
package com.pritario.scaleimageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;
import android.util.LruCache;

import com.telrotec.common.utils.MD5Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoad {
    //内存缓存图片
    private LruCache<String, Bitmap> images;
    //缓存图片的密闭路径
    private final String CACHE_IMAGE_PATH;
    //图片加载回调监听
    private LoadImageListener loadImageListener;
    //缓存的最大量
    private final int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);

    public ImageLoad(Context context, LoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;
        images = new LruCache<String, Bitmap>(maxSize) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
        CACHE_IMAGE_PATH = context.getCacheDir().getAbsolutePath() + File.separator + "image";
        File file = new File(CACHE_IMAGE_PATH);
        if (!file.exists()) {
            // mkdir makes only this one folder, directly under the directory returned by
            // getCacheDir.
            file.mkdir();
        }
    }

    public void loadImage(String imagePath) {
        String fileName = getFileName(imagePath);
        // Lookup order is memory, then the disk cache, then the network; getFileName on its own
        // result returns it unchanged because it starts with a slash.
        Bitmap bitmap = getMemory(getFileName(fileName));
        if (bitmap != null) {
            loadImageListener.onSuccess(bitmap);
            Log.i("xxx", "走内存了");
        } else {
            bitmap = getSDcard(getFileName(fileName));
            if (bitmap != null) {
                loadImageListener.onSuccess(bitmap);
                Log.i("xxx", "走sd了");
            } else {
                // An "https" URL already starts with "http"; any other path that misses both
                // caches starts no task and gets no listener callback.
                if (imagePath.startsWith("http") || imagePath.startsWith("https")) {
                    new ImageUrlLoadTask(imagePath).execute();
                    Log.i("xxx", "走网络了");
                }
            }
        }
    }

    private String getFileName(String imagePath) {
        // "/" and the MD5 of the whole URL, so URLs that end in the same file name keep apart.
        return imagePath.startsWith("/") ? imagePath : "/" + MD5Utils.covert(imagePath);
    }

    /**
     * Logs instead of throwing, so the finally block can close streams that were never opened or
     * are already closed.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private Bitmap getMemory(String fileKey) {
        Bitmap bitmap = images.get(fileKey);
        if (bitmap != null)
            return bitmap;
        return null;
    }

    private Bitmap getSDcard(String fileKey) {
        String fileName = getFileName(fileKey);
        File file = new File(CACHE_IMAGE_PATH, fileName);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap != null) {
            // Promoted to memory under the same key, so the next call for this path is a memory
            // hit.
            images.put(fileKey, bitmap);
            return bitmap;
        }
        return null;
    }

    private class ImageUrlLoadTask extends AsyncTask<Void, Integer, Bitmap> {
        private String imagePath;
        private int progressMax;
        private int progress;

        public ImageUrlLoadTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            HttpURLConnection connection = null;
            InputStream is = null;
            BufferedOutputStream bos = null;
            try {
                Log.i("GUO", "图片地址：" + imagePath);
                URL url = new URL(imagePath);
                connection = (HttpURLConnection) url.openConnection();
                // The length is -1 when the server does not send it; onProgressUpdate then reports
                // nothing.
                progressMax = connection.getContentLength();
                connection.connect();
                String fileName = getFileName(imagePath);
                // Written under the same key that getSDcard reads, so later calls find it on disk.
                File file = new File(CACHE_IMAGE_PATH + File.separator + fileName);
                is = connection.getInputStream();
                BufferedInputStream bis = new BufferedInputStream(is);
                bos = new BufferedOutputStream(new FileOutputStream(file));
                //读取并写入文件
                int len;
                byte[] bytes = new byte[1024];
                while ((len = bis.read(bytes)) != -1) {
                    bos.write(bytes, 0, len);
                    // Each chunk's byte count, at most 1024, goes to onProgressUpdate.
                    publishProgress(len);
                }
                //关闭流
                is.close();
                bis.close();
                bos.close();
                //解码图片
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                if (bitmap == null) {
                    return null;
                }
                images.put(fileName, bitmap);
                return bitmap;
            } catch (IOException e) {
                // The error is reported once, by onPostExecute on the main thread.
                e.printStackTrace();
            } finally {
                closeQuietly(is);
                closeQuietly(bos);
                if (connection != null) connection.disconnect();
            }
            // Still null here when an IOException was caught.
            return bitmap;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressMax <= 0) return;
            // Progress is scaled to 360 for a whole download: with a length of 10240, each full
            // 1024-byte chunk adds 36. Each step truncates to int, so the total can end slightly
            // below 360.
            progress += (int) (((double) values[0] / progressMax) * 360);
            loadImageListener.onProgress(progress);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed download, a failed decode or a caught exception all arrive here as null and
            // lead to onError.
            if (bitmap != null) {
                loadImageListener.onSuccess(bitmap);
            } else {
                loadImageListener.onError();
            }
        }
    }
}
