/*
 * Keeps the table of supported product models, keyed by Product_Model, that the setup code checks
 * firmware versions against. init first loads the copy cached in the app cache directory, then
 * requests the current table from the server. A reply that parses with code 200 replaces the map
 * and is written back to the cache for the next start. Lookups made before either source has
 * loaded return null.
 */
package com.obvadex.ecloud.repository;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.model.FastBindModel;
import com.obvadex.ecloud.model.result.ProductConfigResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class ProductModelManager {

    private static ProductModelManager instance;

    /**
     * Replaced as a whole by initModelMap, and null until the first successful load.
     */
    private Map<String, FastBindModel> modelMap;

    /**
     * 产品模式对照表
     */
    private String productFileName = "productMode.json";

    public String TAG = "aaaaaa";

    private Context context;

    private ProductModelManager() {

    }

    public static ProductModelManager getInstance() {
        if (instance == null) {
            instance = new ProductModelManager();
        }
        return instance;
    }

    /**
     * 初始化文件
     */
    private void initFile() {
        // Without a cached copy, the map stays null until the network reply arrives.
        File file = new File(context.getCacheDir().getAbsolutePath(), productFileName);
        if(!file.exists()){
            return;
        }
        String str = readFile(file);
        Log.i(TAG, "本地结果成功");
        initData(str);
    }

    /**
     * 读取数据
     */
    private String readFile(File file) {
        // Joins the lines without separators and yields null for an empty file; initData then
        // treats null as no data, because Gson parses a null string to null.
        BufferedReader inputStream = null;
        StringBuilder stringBuilder = new StringBuilder();
        try {
            inputStream = new BufferedReader(new FileReader(file));
            String line;
            while ((line = inputStream.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // returning here also swallows any other error and keeps what was read so far
            return TextUtils.isEmpty(stringBuilder.toString())?null:stringBuilder.toString();
        }
    }

    private void writeFile(String content) {
        BufferedWriter bufferedWriter = null;
        try {
            // Opens without append, so each write replaces the whole cached table.
            bufferedWriter = new BufferedWriter(new FileWriter(new File(context.getCacheDir().getAbsolutePath(), productFileName)));
            bufferedWriter.write(content);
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

    /**
     * 初始化接口数据源
     */
    public void init(Context context) {
        this.context = context;
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The cache is read before the request is sent, so a server reply that arrives
                // later always overrides the cached table, never the other way round.
                initFile();
                ECloudClient.getInstance().loadProductConfig().enqueue(new UICallback() {
                    @Override
                    public void onResponseInUi(Call call, String str) {
                        // initData assigns a new map only for a parsed reply with code 200. A
                        // changed reference therefore means the reply was accepted and is worth
                        // caching, and error replies never overwrite the cache.
                        Map<String, FastBindModel> previousMap = modelMap;
                        initData(str);
                        if (modelMap != previousMap) {
                            writeFile(str);
                        }
                    }

                    // A failed request keeps whatever table the cache supplied.
                    @Override
                    public void onFailureInUi(Call call, String str) {
                    }

                });
            }
        }).start();
    }

    /**
     * Accepts raw JSON from either the cache or the server. Null input, a null parse or any code
     * other than 200 leaves the current map unchanged.
     */
    private void initData(String str){
        ProductConfigResult configResult = new Gson().fromJson(str, ProductConfigResult.class);
        if (configResult == null || configResult.getCode() != 200) {
            return;
        }

        for (int i = 0; i < configResult.data.size(); i++) {
            Log.i(TAG, configResult.data.get(i).Product_Model);
        }
        initModelMap(configResult.data);
    }

    /**
     * Builds a fresh map; when two entries share a Product_Model, the later one wins.
     */
    private void initModelMap(List<FastBindModel> list) {
        modelMap = new HashMap<>();
        for (FastBindModel fastBindModel : list) {
            modelMap.put(fastBindModel.Product_Model, fastBindModel);
        }
    }

    public FastBindModel getProductModel(String modelName) {
        // the map stays empty until a cached or downloaded config has been loaded
        return modelMap == null ? null : modelMap.get(modelName);
    }


}
