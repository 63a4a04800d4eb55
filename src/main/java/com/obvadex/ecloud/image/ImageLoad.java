/*
 * Loads a bitmap for a URL through three tiers. It checks an in-memory LRU cache first, then a
 * file in a cache folder on external storage, and finally downloads over HTTP on an AsyncTask.
 * Memory and file hits reach the listener at once, on the calling thread. A download writes the
 * file, decodes it, stores it in memory and reports through onPostExecute. Every tier uses one key
 * per URL, made by getFileName as "/" plus the URL's MD5, so later lookups in both caches find a
 * downloaded image.
 */
package com.obvadex.ecloud.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Environment;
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

    private LoadImageListener loadImageListener;
    /**
     * Root folder for downloaded images; each file sits directly inside it, named by its key.
     */
    private final String CACHE_IMAGE_PATH = Environment.getExternalStorageDirectory() + File.separator + "telrotec" + File.separator + "image";
    /**
     * Cache budget in bytes, one eighth of the heap limit: a 256 MB limit gives 33554432 bytes, or
     * 32 MB.
     */
    private final int maxSize = (int)(Runtime.getRuntime().maxMemory() / 8);
    /**
     * Because sizeOf counts each bitmap's bytes, the least recently used bitmaps are evicted once
     * the total bytes pass maxSize, not once a count is reached.
     */
    private LruCache<String, Bitmap> images = new LruCache<String, Bitmap>(maxSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return value.getByteCount();
        }
    };

    public ImageLoad(LoadImageListener loadImageListener) {
        this.loadImageListener = loadImageListener;

        // The result of mkdirs is not checked; without the folder, opening the output file throws
        // an IOException that ends in onError.
        File file = new File(CACHE_IMAGE_PATH);
        if (!file.exists()) file.mkdirs();
    }

    /**
     * Asynchronous only when both caches miss: a hit calls onSuccess before this returns, while a
     * miss starts a new download task and returns at once.
     */
    public void loadImage(String imageUrl) {
        String filename = getFileName(imageUrl);

        // Calling getFileName again on a name that starts with "/" returns it unchanged. So the
        // memory key is the same "/" and MD5 name the download task stores.
        Bitmap bitmap = getMemory(getFileName(filename));

        if (bitmap != null) {
            loadImageListener.onSuccess(bitmap);
            Log.i("xxx", "走内存了");
        } else {

            // A file hit also copies the bitmap into memory (see getSDcard), so the next call for
            // this URL is served from memory.
            bitmap = getSDcard(getFileName(filename));
            if (bitmap != null) {
                loadImageListener.onSuccess(bitmap);
                Log.i("xxx", "走sd了");

            } else {
                // AsyncTask.execute must be called on the main thread; onPostExecute later
                // delivers onSuccess or onError there.
                new ImageUrlLoadTask(imageUrl).execute();

                Log.i("xxx", "走网络了");
            }
        }
    }

    private class ImageUrlLoadTask extends AsyncTask<Void, Integer, Bitmap> {
        /**
         * Total bytes from Content-Length; -1 when the server sends none, which switches progress
         * reporting off.
         */
        private int progressMax;
        private int progress;
        private String imagePath;

        public ImageUrlLoadTask(String imagePath) {
            this.imagePath = imagePath;
        }

        @Override
        protected Bitmap doInBackground(Void... params) {
            Bitmap bitmap = null;
            HttpURLConnection urlConnection = null;
            InputStream inputStream = null;
            BufferedOutputStream bufferedOutputStream = null;
            try {
                URL url = new URL(imagePath);

                urlConnection = (HttpURLConnection) url.openConnection();
                progressMax = urlConnection.getContentLength();
                urlConnection.connect();

                // The same key that loadImage and getSDcard use, so later calls find this download
                // in both caches.
                String filename = getFileName(imagePath);
                File file = new File(CACHE_IMAGE_PATH + File.separator + filename);

                inputStream = urlConnection.getInputStream();
                BufferedInputStream bufferedInputStream = new BufferedInputStream(inputStream);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));

                int length = 0;
                byte[] cache = new byte[1024];

                // Reads up to 1024 bytes per pass and publishes each chunk's size, not the running
                // byte total.
                while ((length = bufferedInputStream.read(cache)) != -1) {
                    bufferedOutputStream.write(cache, 0, length);
                    publishProgress(length);
                }

                // Closed before decoding so every buffered byte reaches the file; the finally
                // block repeats the closes so the error path also releases them.
                inputStream.close();
                bufferedInputStream.close();
                bufferedOutputStream.close();

                // Returns null when the file does not decode as an image, and onPostExecute turns
                // that null into onError.
                bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

                // Stored only after a successful decode, since LruCache rejects null values.
                if (bitmap != null) images.put(filename, bitmap);
            } catch (IOException e) {
                // The error is reported once, by onPostExecute on the main thread.
                e.printStackTrace();
            } finally {
                closeQuietly(inputStream);
                closeQuietly(bufferedOutputStream);
                if (urlConnection != null) urlConnection.disconnect();
            }
            return bitmap;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
            super.onProgressUpdate(values);
            if (progressMax <= 0) return;
            // Each chunk adds its share of 360, truncated per chunk: 3000 bytes read as 1024, 1024
            // and 952 add 122, 122 and 114, so the total ends at 358.
            progress = (int) (((double) values[0]/progressMax)*360)+progress;
            loadImageListener.onProgress(progress);
        }

        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) loadImageListener.onSuccess(bitmap);
            else loadImageListener.onError();
        }
    }

    private String getFileName(String imagePath) {
        // The name is "/" and the MD5 of the whole URL, so URLs that end in the same file name
        // keep apart. A name made here starts with "/" and comes back unchanged.
        return imagePath.startsWith("/") ? imagePath : "/" + MD5Utils.covert(imagePath);
    }

    /**
     * Used in finally so that a failing close is only logged and neither replaces the result nor
     * escapes doInBackground.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable == null) return;
        try {
            closeable.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    private Bitmap getMemory(String key) {
        Bitmap bitmap = images.get(key);
        if (bitmap != null) return bitmap;
        return null;
    }

    /**
     * Expects the "/"-prefixed key, which getFileName leaves as it is; on a miss it returns null
     * and caches nothing.
     */
    private Bitmap getSDcard(String key) {
        String filename = getFileName(key);

        File file = new File(CACHE_IMAGE_PATH, filename);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());

        if (bitmap != null) {
            images.put(key, bitmap);
            return bitmap;
        }

        return null;
    }
}
