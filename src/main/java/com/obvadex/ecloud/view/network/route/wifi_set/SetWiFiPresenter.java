/*
 * Loads and saves a gateway's Wi-Fi settings through ECloudClient and reports to SetWiFiView; it
 * also offers reflective get and set helpers that reach the bean held by SetWifiManager by method
 * name. showWiFiSet parses the reply as SetWiFiResult and calls onLoadSuccess or onFailed, while
 * editWiFiSet parses a BaseBean and calls onSaveSuccess or onFailed. The reflective helpers need a
 * bean already stored in SetWifiManager, since a null bean fails at getClass.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.SetWiFiResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import okhttp3.Call;

public class SetWiFiPresenter extends MvpPresenter<SetWiFiView> {

    /**
     * Calls the no-argument method with exactly this name on the shared bean, e.g. "getSsid1"
     * returns what getSsid1() returns. getDeclaredMethod sees only methods declared in the bean's
     * own class, not inherited ones; a reflection failure is printed and yields null.
     */
    public String getStringData(String name) {
        Class<?> clazz = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = clazz.getDeclaredMethod(name);
            return (String) method.invoke(SetWifiManager.getInstance().getWiFiBean());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same lookup for an int getter; the boxed result is unboxed, and a reflection failure returns
     * 0, which callers cannot tell apart from a real 0.
     */
    public int getIntData(String name) {
        Class<?> clazz = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = clazz.getDeclaredMethod(name);
            return (int) method.invoke(SetWifiManager.getInstance().getWiFiBean());
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Finds a one-argument setter taking String by exact name and calls it on the shared bean;
     * failures are printed and otherwise ignored.
     */
    public void setStringData(String name, String content) {
        Class<?> clazz = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = clazz.getDeclaredMethod(name, String.class);
            method.invoke(SetWifiManager.getInstance().getWiFiBean(), content);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void setIntData(String name, int content) {
        Class<?> clazz = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            // The parameter type must be primitive int; a setter declared with Integer is not
            // found.
            Method method = clazz.getDeclaredMethod(name, int.class);
            method.invoke(SetWifiManager.getInstance().getWiFiBean(), content);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    public void showWiFiSet(String gwid) {
        // Kept in the inherited call field, so a later request replaces the reference.
        call = ECloudClient.getInstance().showWiFiSet(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String content) {
                getView().onFailed(content);
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i("WiFi 配置 -" + content);
                SetWiFiResult result = new Gson().fromJson(content, SetWiFiResult.class);
                // When the reply is not successful, the server's own message goes to onFailed.
                if (result.isSuccess()) {
                    getView().onLoadSuccess(result);
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }
    public void editWiFiSet(String gwid, String params) {
        call = ECloudClient.getInstance().saveWiFiSet(gwid, params);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String content) {
                getView().onFailed(content);
            }

            @Override
            public void onResponseInUi(Call call, String content) {
                LogUtils.i("设置 wifi" + content);
                // Only the success flag and message are read, through BaseBean.
                BaseBean result = new Gson().fromJson(content, BaseBean.class);
                if (result.isSuccess()) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    /**
     * Supplies SetWiFiView.NULL, whose callbacks do nothing, as this presenter's null view.
     */
    @NonNull
    @Override
    protected SetWiFiView getNullObject() {
        return SetWiFiView.NULL;
    }
}
