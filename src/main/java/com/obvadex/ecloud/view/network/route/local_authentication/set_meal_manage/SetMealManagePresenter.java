/*
 * Sends the set meal requests for one gateway through ECloudClient: listing a page, deleting by
 * id, and adding or editing from a data string. Each reply becomes a call on the attached
 * SetMealManageView. Each request replaces the inherited call field, so only the most recent
 * request is held there. Replies are parsed with Gson and a code of 0 counts as success. Any other
 * code, and any transport failure, goes to onFailed with its message.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.result.SetMealManageResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class SetMealManagePresenter extends MvpPresenter<SetMealManageView> {
    /**
     * Requests page number page for gateway gwid and passes the parsed data list to onShowSuccees
     * as it is.
     */
    public void onLoadSetMeal(String gwid, int page){
        call = ECloudClient.getInstance().showManagePackage(gwid,page);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                SetMealManageResult result = new Gson().fromJson(response,SetMealManageResult.class);
                if(result.getCode()==0){
                    getView().onShowSuccees(result.getData());
                }else {
                    getView().onFailed(result.getMessage());
                }
            }
        });
    }

    public void deleteSetMeal(String gwid, String id){
        // Delete uses the "del" action with only the id. data is null, and the last argument is
        // -1, as it is for add and edit.
        call = ECloudClient.getInstance().managePackage(gwid,"del",null,id,-1);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                LogUtils.i(response);
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                if(bean.getCode()==0){
                    getView().onDeleteSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    public void addSetMeal(String gwid, String data){
        // Add and edit both report onEditSuccess, so the view cannot tell the two apart from the
        // callback alone.
        call = ECloudClient.getInstance().managePackage(gwid,"add",data,null,-1);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                if(bean.getCode()==0){
                    getView().onEditSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Same request as addSetMeal except for the "edit" action, and it reports the same callbacks.
     */
    public void editSetMeal(String gwid,String data){
        call = ECloudClient.getInstance().managePackage(gwid,"edit",data,null,-1);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMessage) {
                getView().onFailed(errorMessage);
            }

            @Override
            public void onResponseInUi(Call call, String response) {
                BaseBean bean = new Gson().fromJson(response,BaseBean.class);
                if(bean.getCode()==0){
                    getView().onEditSuccess();
                }else {
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }

    /**
     * Supplies the do-nothing SetMealManageView required by the base presenter's getNullObject
     * contract.
     */
    @NonNull
    @Override
    protected SetMealManageView getNullObject() {
        return SetMealManageView.NULL;
    }
}
