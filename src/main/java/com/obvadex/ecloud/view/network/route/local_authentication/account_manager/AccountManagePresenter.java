/*
 * Sends the account-management requests for one gateway through ECloudClient and turns each reply
 * into an AccountManageView callback. Each method stores its request in the inherited call field
 * and enqueues it with a UICallback. A reply with code 0 maps to the matching success callback.
 * Any other code, and any transport failure, goes to onFailed. The status, expires and ppptype
 * filters set by setParams go out with every request built on the client's loadAccountManage.
 * getNullObject supplies a view whose methods do nothing.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.AccountManageResult;
import com.obvadex.ecloud.model.result.WanListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManagePresenter extends MvpPresenter<AccountManageView> {


    /**
     * These filters stay null until setParams runs. The list, edit, toggle and money requests pass
     * them to the client.
     */
    public String status, expires, ppptype;

    public void setParams(String status, String expires, String ppptype) {
        this.status = status;
        this.expires = expires;
        this.ppptype = ppptype;
    }

    /**
     * A non-null keyword is wrapped as a JSON object, and JSONObject.quote adds the quotes and
     * escapes, so ab"c becomes {"keyword":"ab\"c"}. A null keyword sends a null key.
     */
    public void loadAccountManage(String gwid, int page, String keyword) {
        String key = null;
        if (keyword != null) key = "{\"keyword\":"+JSONObject.quote(keyword)+"}";
        LogUtils.i("1111====="+key);
        call = ECloudClient.getInstance().loadAccountManage(gwid,page,key,status,expires,ppptype);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                LogUtils.i("======= 获取账号管理列表"+msg);
                AccountManageResult manageResult = new Gson().fromJson(msg, AccountManageResult.class);
                // Code 0 passes the total, the rows, the packages and the version flag together.
                // Otherwise the server message goes to onFailed.
                if (manageResult.getCode() == 0) {
                    getView().onLoadAccountManageSuccess(manageResult.getTotal(), manageResult.getData(), manageResult.getPackages(), manageResult.isVersion());
                } else {
                    getView().onFailed(manageResult.getMessage());
                }
            }
        });
    }

    /**
     * Deletion uses its own client call and does not send the filter fields.
     */
    public void deleteAccount(String gwid, String id) {
        call = ECloudClient.getInstance().deleteAccount(gwid,id);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                BaseBean baseBean = new Gson().fromJson(msg, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    public void editAccount(String gwid, String action, String data) {
        // action names the operation and data carries its JSON. ids is null here, unlike in
        // batchEnbled.
        call = ECloudClient.getInstance().loadAccountManage(gwid,action,data,null,-1,status,expires,ppptype);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                BaseBean baseBean = new Gson().fromJson(msg, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }
    /**
     * Same request as editAccount, but with ids filled in and data null. The details screen passes
     * one id with "up" or "down".
     */
    public void batchEnbled(String gwid,String action,String ids){
        call = ECloudClient.getInstance().loadAccountManage(gwid,action,null,ids,-1,status,expires,ppptype);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                BaseBean baseBean = new Gson().fromJson(msg, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }
    public void loadMoney(String gwid, String data) {
        // Uses the "detail" action with the username JSON built by the details screen.
        call = ECloudClient.getInstance().loadAccountManage(gwid,"detail",data,null,-1,status,expires,ppptype);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                try {
                    JSONObject object = new JSONObject(msg);
                    // Parsed with org.json rather than Gson. optInt returns 0 for a missing key,
                    // so a reply without "code" counts as success, and one without "sum_money"
                    // reports 0.
                    if (object.optInt("code") == 0) {
                        getView().onLoadMoney(object.optInt("sum_money"));
                    } else {
                        getView().onFailed(object.optString("message"));
                    }
                } catch (JSONException e) {
                    // A reply that is not a JSON object reports a fixed message instead of the
                    // server's.
                    getView().onFailed("加载失败");
                }
            }
        });
    }

    public void payment(String gwid, String data) {
        // Renewal uses a separate client call and reports success through onSaveSuccess, like the
        // edit calls.
        call = ECloudClient.getInstance().renewalFeeForUser(gwid,data);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                BaseBean baseBean = new Gson().fromJson(msg, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    getView().onSaveSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }
    public void loadWanList(String gwid) {
        call = ECloudClient.getInstance().loadWanList(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Both failure paths report the same fixed message, so server error text is never
                // shown for this request.
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String msg) {
                LogUtils.i(msg);
                WanListResult wanListResult = new Gson().fromJson(msg, WanListResult.class);
                if (wanListResult.getCode() == 0) {
                    getView().onLoadLineSuccess(wanListResult.getData());
                } else {
                    getView().onFailed("请检查网络连接是否断开!");
                }
            }
        });
    }

    @Override
    protected @NonNull
    AccountManageView getNullObject() {
        // Supplies AccountManageView.NULL, whose methods all do nothing, as this presenter's null
        // view.
        return AccountManageView.NULL;
    }
}
