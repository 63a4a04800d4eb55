/*
 * Holds shared lists for the account screens: the LAN interface choices and the package (set-meal)
 * choices, both as selectable CheckBeans. getInstance lazily creates one instance, and later calls
 * return that same instance. loadInterface and loadSetMeal fetch these lists from the gateway and
 * replace them when a reply arrives, retrying a failed request up to five times. The lists stay
 * null until a load stores them. Readers such as the details screen and initList use whatever was
 * stored last.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.result.SetMealManageResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManageUtils {

    private static AccountManageUtils instance;
    private List<CheckBean> lanList;
    private List<CheckBean> setMealList;
    private int index;
    private int setMealIndex;

    public List<CheckBean> getLanList() {
        return lanList;
    }

    public List<CheckBean> getSetMealList() {
        return setMealList;
    }

    public void setSetMealList(List<CheckBean> setMealList) {
        this.setMealList = setMealList;
    }

    /**
     * Creates the instance on the first call. Later calls return the same object, so loaded lists
     * stay available between screens.
     */
    public static AccountManageUtils getInstance() {
        if (instance == null) {
            instance = new AccountManageUtils();
        }
        return instance;
    }


    /**
     * Clears every selection flag in both lists. Both lists must already be loaded, because
     * looping over a null list throws.
     */
    public void initList() {
        for (CheckBean bean : lanList) {
            bean.setSelect(false);
        }
        for (CheckBean bean : setMealList) {
            bean.setSelect(false);
        }
    }

    public void loadInterface(final String gwid) {
        ECloudClient.getInstance().loadAccountManage(gwid,"interface",null,null,-1,null,null,null)
                .enqueue(new UICallback() {
                    @Override
                    public void onFailureInUi(Call call, String msg) {
                        // index counts consecutive failures. Failures at 0 through 4 each start
                        // another call and the failure at 5 stops, so at most six attempts are
                        // made.
                        if (index >= 5) return;
                        index++;
                        loadInterface(gwid);
                    }

                    @Override
                    public void onResponseInUi(Call call, String msg) {
                        LogUtils.i(msg);
                        // Any reply resets the counter, so a later loadInterface call gets its
                        // full retries.
                        index = 0;
                        try {
                            JSONObject object = new JSONObject(msg);
                            if (object.optInt("code") == 0) {
                                JSONArray array = object.optJSONArray("data");
                                // A fresh list replaces the old one only when the code is 0. Other
                                // codes keep the previous list.
                                lanList = new ArrayList<>();
                                for (int i = 0; i < array.length(); i++) {
                                    // The server value "any" is shown with the
                                    // R.string.arbitrarily text. Other names are kept as sent.
                                    if (array.optString(i).equals("any")) {
                                        lanList.add(new CheckBean(CommentUtils.getString(R.string.arbitrarily)));
                                    } else {
                                        lanList.add(new CheckBean(array.optString(i)));
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    public void loadSetMeal(final String gwid) {
        ECloudClient.getInstance().showManagePackage(gwid).enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Same retry rule as loadInterface, but with its own counter, so the two loads
                // have separate retry budgets.
                if (setMealIndex >= 5) {
                    return;
                }
                setMealIndex++;
                loadSetMeal(gwid);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                setMealIndex = 0;
                LogUtils.i(msg);
                // The list is rebuilt on every reply and always starts with the custom entry, a
                // plain CheckBean. With a non-zero code it holds only that entry.
                setMealList = new ArrayList<>();
                setMealList.add(new CheckBean(CommentUtils.getString(R.string.customize)));
                SetMealManageResult result = new Gson().fromJson(msg, SetMealManageResult.class);
                if (result.getCode() == 0) {
                    for (int i = 0; i < result.getData().size(); i++) {
                        // Each server package is copied into a SetMealCheckBean with its id, which
                        // initData matches against an account's package id.
                        SetMealCheckBean bean = new SetMealCheckBean();
                        bean.setComment(result.getData().get(i).getComment());
                        bean.setUp_speed(result.getData().get(i).getUp_speed());
                        bean.setDown_speed(result.getData().get(i).getDown_speed());
                        bean.setPacktime(result.getData().get(i).getPacktime());
                        bean.setPrice(result.getData().get(i).getPrice());
                        bean.setText(result.getData().get(i).getPackname());
                        bean.setId(result.getData().get(i).getId());
                        setMealList.add(bean);
                    }
                }
            }
        });
    }
}
