/*
 * Keeps a local log of setup records and uploads it to the statistics service. writeFile appends
 * each record as one JSON line to a file in the app cache. init later reads all lines on a
 * background thread, notes the file length, and sends the records as a Base64-encoded JSON array.
 * On a 200 reply, clearData cuts the sent bytes from the front of the file and keeps any records
 * appended since the read. Each file access locks the instance, and init must run first because
 * every path uses its context.
 */
package com.obvadex.ecloud.repository;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.model.FastSetWifiRecordBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class FastSetWifiRecordManager {

    private static FastSetWifiRecordManager instance;

    public String TAG = FastSetWifiRecordManager.class.getName();

    private Context context;

    /**
     * File name inside the app cache directory; this one file is read, appended to and trimmed.
     */
    private String userRecord = "productUseRecord.json";

    /**
     * Byte length of the file right after readFile, taken under the same lock so no append can
     * fall between the read and the measurement. clearData treats exactly this many leading bytes
     * as sent.
     */
    private long sentLength;

    private FastSetWifiRecordManager() {
    }

    public static FastSetWifiRecordManager getInstance() {
        if (instance == null) {
            instance = new FastSetWifiRecordManager();
        }
        return instance;
    }

    /**
     * Stores the context and starts an upload on a new thread; each call starts another upload.
     */
    public void init(Context context) {
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                initFile();
            }
        }).start();
    }

    private void initFile() {
        File file = new File(context.getCacheDir().getAbsolutePath(), userRecord);
        // No file means nothing has been recorded since the last successful upload.
        if (!file.exists()) {
            return;
        }
        List<FastSetWifiRecordBean> list;
        synchronized (this) {
            list = readFile(file);
            sentLength = file.length();
        }
        if (list == null) {
            return;
        }
        Log.i(TAG, "本地记录信息 = " + list.size());
        uploadData(list);
    }

    /**
     * 上报本地记录信息
     */
    private void uploadData(List<FastSetWifiRecordBean> list) {
        String json = new Gson().toJson(list);
        // Base64.DEFAULT inserts line breaks into the encoded output.
        String base64 = Base64.encodeToString(json.getBytes(), Base64.DEFAULT);
        ECloudClient.getInstance().uploadStatistics(base64).enqueue(new UICallback() {
            @Override
            public void onResponseInUi(Call call, String str) {
                LogUtils.i("统计数据接口响应 = " + str);
                BaseBean baseBean = new Gson().fromJson(str, BaseBean.class);
                // The sent records are removed from the file only on code 200. On any other code or
                // a failed request they are kept, so they are sent again later.
                if (baseBean.getCode() == 200) {
                    clearData();
                }
            }

            @Override
            public void onFailureInUi(Call call, String str) {
                Log.i(TAG, "统计数据接口报错 = " + str);
            }
        });
    }

    private void clearData() {
        synchronized (this) {
            File file = new File(context.getCacheDir().getAbsolutePath(), userRecord);
            // If nothing was appended after the read, the whole file was sent and is deleted.
            // Otherwise only the unsent tail is kept: with sentLength 300 and a file now 420 bytes
            // long, the last 120 bytes are copied to the start and the file is rewritten to 120
            // bytes.
            if (file.length() <= sentLength) {
                if (file.exists()) file.delete();
                return;
            }
            try {
                RandomAccessFile raf = new RandomAccessFile(file, "r");
                byte[] rest = new byte[(int) (file.length() - sentLength)];
                raf.seek(sentLength);
                raf.readFully(rest);
                raf.close();
                FileOutputStream out = new FileOutputStream(file);
                out.write(rest);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Parses one record per line and skips any line that fails to parse as JSON. Returns null when
     * the file has no lines at all.
     */
    private List<FastSetWifiRecordBean> readFile(File file) {
        List<FastSetWifiRecordBean> list = null;
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new FileReader(file));
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                if (list == null) {
                    list = new ArrayList<>();
                }
                try {
                    FastSetWifiRecordBean recordBean = new Gson().fromJson(line.trim(), FastSetWifiRecordBean.class);
                    list.add(recordBean);
                } catch (JsonParseException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // returning here also swallows any other error and keeps what was read so far
            return list;
        }
    }

    /**
     * 保存本地操作记录
     */
    public void writeFile(final FastSetWifiRecordBean bean) {
        // Serialises the record on a new thread for each call, so records land in the file in the
        // order the threads get the lock, not the order of the calls.
        new Thread(new Runnable() {
            @Override
            public void run() {
                String str = new Gson().toJson(bean, FastSetWifiRecordBean.class);
                Log.i(TAG, str);
                BufferedWriter bufferedWriter = null;
                // Locks the same monitor as initFile and clearData, so an append never lands
                // between reading the file and measuring sentLength, or during a trim.
                synchronized (FastSetWifiRecordManager.this) {
                try {
                    // The true argument opens the file for appending. The newLine call below ends
                    // each record, so readFile can split the records by line.
                    bufferedWriter = new BufferedWriter(new FileWriter(new File(context.getCacheDir().getAbsolutePath(), userRecord), true));
                    bufferedWriter.write(str);
                    bufferedWriter.newLine();
                    bufferedWriter.flush();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (bufferedWriter != null) {
                        try {
                            bufferedWriter.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
                }
            }
        }).start();
    }

}
