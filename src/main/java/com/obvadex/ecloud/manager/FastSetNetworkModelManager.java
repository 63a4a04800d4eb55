/*
 * Keeps the table of router product models that quick network setup supports, keyed by
 * Product_Model. init starts a background thread that first loads the copy cached in
 * productMode.json in the config folder. It then requests the list from the server and, on
 * success, replaces the table and rewrites that file. Each load builds a new HashMap and swaps it
 * into the volatile modelMap in one assignment, so getProductModel sees either the old or the new
 * complete table. init must be given a Context before the file paths can be resolved.
 */
package com.obvadex.ecloud.manager;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.entity.router.fast_set_network.FastDeployNetworkProductM;
import com.obvadex.ecloud.entity.router.fast_set_network.FastDeployNetworkProductsR;
import com.obvadex.ecloud.network.HttpClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.cache.CacheType;
import com.telrotec.common.helper.StorageHelper;
import com.telrotec.common.network.IKObserver;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FastSetNetworkModelManager {
    private static final String TAG = "FSNModelManager";
    private Context context;
    private static FastSetNetworkModelManager instance;
    private final String productFileName = "productMode.json";
    private volatile Map<String, FastDeployNetworkProductM> modelMap;

    private FastSetNetworkModelManager() {

    }

    public static FastSetNetworkModelManager getInstance() {
        if (instance == null) {
            synchronized (FastSetNetworkModelManager.class) {
                if (instance == null) {
                    instance = new FastSetNetworkModelManager();
                }
            }
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        new Thread(() -> {
            // Reading the cached file before the request means a stored list is available even
            // when the request does not succeed, in which case the file is left as it was.
            initFile();
            HttpClient.Builder.getApi().loadFastDeployNetworkProducts()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new IKObserver<FastDeployNetworkProductsR>() {
                        @Override
                        protected void onSuccess(FastDeployNetworkProductsR result) {
                            // The map is updated before the file is written, so a write failure
                            // still leaves the new list in memory.
                            initData(result);
                            writeFile(result);
                        }
                    });
        }).start();
    }

    private void initFile() {
        File file = new File(StorageHelper.getAppDir(context, CacheType.CONFIG), productFileName);
        // Without a cached file nothing is loaded here, and modelMap stays null until the server
        // responds.
        if (file.exists()) {
            String s = readFile(file);
            Log.i(TAG, IKBaseApplication.context.getString(R.string.string_本地结果成功));
            initData(s);
        }
    }

    private void writeFile(FastDeployNetworkProductsR r) {
        // A null result or empty JSON leaves the file alone; otherwise the whole file is
        // overwritten. IO errors are printed and not rethrown.
        if (r == null || TextUtils.isEmpty(r.toJson())) return;

        BufferedWriter bf = null;
        try {
            bf = new BufferedWriter(new FileWriter(new File(StorageHelper.getAppDir(context, CacheType.CONFIG), productFileName)));
            bf.write(r.toJson());
            bf.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private String readFile(File file) {
        BufferedReader bf = null;
        StringBuilder sb = new StringBuilder();
        try {
            bf = new BufferedReader(new FileReader(file));
            String res;
            while ((res = bf.readLine()) != null) {
                // Lines are joined without line breaks; valid JSON has no raw line breaks inside
                // strings, so the parsed content is the same.
                sb.append(res);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bf != null) {
                try {
                    bf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Read failures and an empty file both return null.
        if (!TextUtils.isEmpty(sb.toString())) {
            return sb.toString();
        }
        return null;
    }

    private void initData(String jsonString) {
        Gson gson = new Gson();
        List<FastDeployNetworkProductM> productList = gson.fromJson(jsonString, new TypeToken<ArrayList<FastDeployNetworkProductM>>() {
        }.getType());
        // Gson returns null for null or empty input, so an unreadable or empty cache leaves the
        // map unchanged.
        if (productList == null) {
            return;
        }
        for (int i = 0; i < productList.size(); i++) {
            Log.i(TAG, productList.get(i).Product_Model);
        }
        initModelMap(productList);
    }

    private void initData(FastDeployNetworkProductsR r) {
        // getData() is used without a null check, so the server result must carry a list.
        for (int i = 0; i < r.getData().size(); i++) {
            Log.i(TAG, r.getData().get(i).Product_Model);
        }
        initModelMap(r.getData());
    }

    private void initModelMap(List<FastDeployNetworkProductM> data) {
        Map<String, FastDeployNetworkProductM> map = new HashMap<>();
        for (FastDeployNetworkProductM m : data) {
            // When model names repeat, the last entry in the list wins.
            map.put(m.Product_Model, m);
        }
        modelMap = map;
    }


    public FastDeployNetworkProductM getProductModel(String modelName) {
        // modelMap is null until one load has finished; until then no model is found.
        Map<String, FastDeployNetworkProductM> map = modelMap;
        if (map == null) {
            return null;
        }
        return map.get(modelName);
    }
}
