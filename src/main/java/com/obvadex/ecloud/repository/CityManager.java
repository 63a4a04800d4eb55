/*
 * Downloads a province, city and area tree on each loadCityData call and keeps it as three
 * index-aligned lists for cascading pickers. citys.get(p) lists the cities of province p, and
 * areas.get(p).get(c) lists the areas of city c in that province. Every getter returns null until
 * a response has been parsed, and each returns the stored list itself. Parsing runs on the OkHttp
 * background callback thread, so the fields are volatile and each is replaced as a whole rather
 * than edited in place.
 */
package com.obvadex.ecloud.repository;

import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.util.LogUtils;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityManager {
    private static CityManager instance;
    private volatile ArrayList<String> provinces;
    private volatile ArrayList<ArrayList<String>> citys;
    private volatile ArrayList<ArrayList<ArrayList<String>>> areas;


    private CityManager() {
    }

    public static CityManager getInstance() {
        if (instance == null) {
            instance = new CityManager();
        }
        return instance;
    }

    public void loadCityData() {
        // Failures are ignored and any previously loaded lists stay in place.
        ECloudClient.getInstance().loadCity().enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {

            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful accepts 200 to 299. Any non-2xx code closes the response and throws
                // from the callback. A 2xx code other than 200, such as 204, closes the response
                // and returns, so nothing is parsed.
                int code = response.code();
                if (!response.isSuccessful()) {
                    response.close();
                    throw new IOException("error code: " + response.code());
                }
                if (code != 200) {
                    response.close();
                    return;
                }
                String result = response.body().string();
                LogUtils.i(" 获取城市信息结果  : " + result);
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt reads a missing code field as 0, so such a body is accepted. Any
                    // non-zero code keeps the earlier lists.
                    if (object.optInt("code") != 0) return;
                    JSONArray jsonArray = object.optJSONArray("data");
                    // The lists are built locally and published only after parsing completes. A
                    // JSONException part way through keeps the earlier data.
                    ArrayList<String> provinces = new ArrayList<>();
                    ArrayList<ArrayList<String>> citys = new ArrayList<>();
                    ArrayList<ArrayList<ArrayList<String>>> areas = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject provinceObject = jsonArray.optJSONObject(i);
                        String province = provinceObject.optString("name");
                        provinces.add(province);
                        JSONArray jsonArray1 = provinceObject.optJSONArray("children");
                        // A province without children gets its own name as its only city, which
                        // then gets its name as its only area, so the indices stay aligned.
                        if (jsonArray1 == null) jsonArray1 = new JSONArray().put(new JSONObject().put("name", province));
                        ArrayList<String> cList = new ArrayList<>();
                        ArrayList<ArrayList<String>> aList = new ArrayList<>();
                        for (int j = 0; j < jsonArray1.length(); j++) {
                            JSONObject cityObject = jsonArray1.optJSONObject(j);
                            String ci = cityObject.optString("name");
                            cList.add(ci);
                            ArrayList<String> ai = new ArrayList<>();
                            JSONArray jsonArray2 = cityObject.optJSONArray("children");
                            // A city without children gets itself as its only area, so for city X
                            // the areas list is [X] and a picker always has an entry at every
                            // level.
                            if (jsonArray2 != null) {
                                for (int k = 0; k < jsonArray2.length(); k++) {
                                    JSONObject areaObject = jsonArray2.optJSONObject(k);
                                    String a = areaObject.optString("name");
                                    ai.add(a);
                                }
                            } else {
                                ai.add(ci);
                            }
                            aList.add(ai);
                        }
                        areas.add(aList);
                        citys.add(cList);
                    }
                    CityManager.this.provinces = provinces;
                    CityManager.this.citys = citys;
                    CityManager.this.areas = areas;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Null until the first response that parses completely.
     */
    public ArrayList<String> getProvinces() {
        return provinces;
    }

    public ArrayList<ArrayList<String>> getCitys() {
        return citys;
    }

    public ArrayList<ArrayList<ArrayList<String>>> getAreas() {
        return areas;
    }
}
