/*
 * Runs the network requests behind the scan screen: identifying a scanned id as a router or
 * switch, confirming a QR login, and logging in to a cloud display board. Each request is stored
 * in the inherited call field and enqueued with UICallback. Each reply is mapped to one ScanView
 * callback: onIdentify32MD5, onLoginCloudSuccess or onFailed. Each endpoint has its own success
 * code (0 for identification, 1 for QR login, 2000 for the display board), and a transport failure
 * on any of them reports the same fixed network message.
 */
package com.obvadex.ecloud.view.scan;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanPresenter extends MvpPresenter<ScanView> {

    public void checkTelroTecModel(String gwid){
        // Passes "default" as the prompt.
        checkTelroTecModel(gwid,"default");
    }

    /**
     * 校验扫描二维码得到的内容是路由还是交换机
     * @param gwid
     */
    public void checkTelroTecModel(String gwid,String prompt){
        call= ECloudClient.getInstance().checkTelroTecModel(gwid,prompt);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i("result = " + response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // optInt returns 0 when code is absent, so a reply without a code field takes
                    // the success branch.
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    if (code == 0) {
                        JSONObject data = jsonObject.optJSONObject("data");
                        // Only the exact strings router and switch are recognised; any other type,
                        // including the empty string optString gives for a missing field, fails
                        // identification.
                        String type = data.optString("type");
                        if (type.equals("router")){
                            getView().onIdentify32MD5(ScanActivity.ScanType.ROUTER);
                        }else if (type.equals("switch")){
                            getView().onIdentify32MD5(ScanActivity.ScanType.SWITCH);
                        }else {
                            getView().onFailed("识别失败");
                        }
                    } else {
                        getView().onFailed(message);
                    }
                } catch (JSONException e) {
                    // A body that is not JSON prints the stack trace and is reported as a
                    // recognition failure.
                    e.printStackTrace();
                    getView().onFailed("识别失败");
                }
            }
        });
    }

    public void qrLoginCloud(String key){
        call = ECloudClient.getInstance().qrLogin(key);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    int code = jsonObject.optInt("code");
                    String message = jsonObject.optString("message");
                    // Unlike checkTelroTecModel, success here is code 1; any other code, including
                    // 0 from a missing field, shows the server's message.
                    if (code == 1) {
                        getView().onLoginCloudSuccess();
                    } else {
                        getView().onFailed(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    getView().onFailed("登录失败,请重试!");
                }
            }
        });
    }

    public void loginCloudDisplayBoard(String mPid){
        call= ECloudClient.getInstance().loginCloudDisplayBoard(mPid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                // A Gson parse error is caught and treated like a null result, which Gson also
                // returns for an empty body, so both cases end in the generic login failure.
                BaseBean baseBean;
                try {
                    baseBean=new Gson().fromJson(response,BaseBean.class);
                } catch (JsonSyntaxException e) {
                    baseBean=null;
                }
                if (baseBean==null){
                    getView().onFailed("登录失败,请重试!");
                    return;
                }
                if (baseBean.getCode()==2000){
                    getView().onLoginCloudSuccess();
                }else {
                    // Any code other than 2000 shows the server's message.
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    @NonNull
    @Override
    protected ScanView getNullObject() {
        // Supplies ScanView.NULL, whose methods do nothing, to the MvpPresenter base class.
        return ScanView.NULL;
    }
}
