/*
 * Adds and deletes URL white-list entries through ECloudClient's operaNetwork overloads and
 * reports results to the attached UrlWhiteListView. Both requests are stored in the inherited call
 * field and enqueued. Responses count as successful only when their code reads as 0; otherwise the
 * server message, a parse error, or a transport message goes to onFailed.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class UrlWhiteListPresenter extends MvpPresenter<UrlWhiteListView> {

    public void addUrlWhiteList(String name, String address){
        // The three-argument overload with "add" creates an entry; deleteUrlWhiteList uses the
        // single-argument overload.
        call = ECloudClient.getInstance().operaNetwork("add",name,address);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String failMsg) {
                getView().onFailed(failMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    // optInt returns 0 when a key is missing, so a body without "code" counts as
                    // success, and a missing "id" is passed on as 0.
                    if (json.optInt("code") == 0) {
                        getView().onAddSuccess(json.optInt("id"));
                    } else {
                        getView().onFailed(json.optString("message"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed(e.getMessage());
                }

            }
        });
    }

    public void deleteUrlWhiteList(String ids){

        // ids is the comma-joined string built by the activity, for example "3,7".
        call = ECloudClient.getInstance().operaNetwork(ids);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String failMsg) {
                getView().onFailed(failMsg);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);

                BaseBean base;
                try {
                    // JsonParseException also covers malformed JSON.
                    base = new Gson().fromJson(response, BaseBean.class);
                } catch (JsonParseException e) {
                    getView().onFailed(e.getMessage());
                    return;
                }
                // Gson returns null for an empty body, so that case gets its own failure message.
                if (base == null) {
                    getView().onFailed("Empty response");
                    return;
                }

                if (base.getCode() == 0){
                    getView().onDeleteSuccess();
                } else {
                    getView().onFailed(base.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected UrlWhiteListView getNullObject() {
        return UrlWhiteListView.NUll;
    }
}
