/*
 * Runs the contact screen's network requests and reports each outcome to the attached
 * ContactsView. Each method builds an OkHttp call through ECloudClient, stores it in call, and
 * enqueues it with a UICallback. Replies are parsed with Gson: a success flag routes to the view's
 * success method, while the server message otherwise goes to onFailed, as does any transport
 * failure. Add, delete and edit all report success through onAddContactSuccess, so the view has to
 * tell them apart itself.
 */
package com.obvadex.ecloud.view.user.after_sale;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.model.result.ContactsListResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import okhttp3.Call;

public class ContactsPresenter extends MvpPresenter<ContactsView>{

    @Override
    protected
    @NonNull
    ContactsView getNullObject() {
        // The no-op view from ContactsView, which meets the @NonNull contract of this hook.
        return ContactsView.NULL;
    }

    //加载联系人
    public void loadContacts(){

        // Each request overwrites call, so it holds only the most recent request.
        call = ECloudClient.getInstance().loadContacts();
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String responseStr) {
                LogUtils.i("联系人列表 : " + responseStr);
                ContactsListResult result = new Gson().fromJson(responseStr,ContactsListResult.class);
                // result.data goes straight to the view even when it is null or empty; the view
                // handles both cases.
                if(result.isSuccess()){
                    getView().onLoadContactsSuccess(result.data);
                }else{
                    getView().onFailed(result.getMessage());
                }
            }
        });

    }

    //添加联系人
    public void addContacts(ContactsBean bean){

        call = ECloudClient.getInstance().addContacts(bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String responseStr) {
                LogUtils.i("添加联系人 : " + responseStr);
                BaseBean bean = new Gson().fromJson(responseStr,BaseBean.class);
                if(bean.isSuccess()){
                    getView().onAddContactSuccess();
                }else{
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }
    //删除联系人
    public void deleteContacts(int contactId){

        // Only the id is sent, so the view must remember which row the id belongs to.
        call = ECloudClient.getInstance().deleteContacts(contactId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String responseStr) {
                LogUtils.i("删除联系人 : " + responseStr);
                BaseBean bean = new Gson().fromJson(responseStr,BaseBean.class);
                if(bean.isSuccess()){
                    // Shares the add callback; the view recognises a delete by its own pending
                    // index.
                    getView().onAddContactSuccess();
                }else{
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }



    //修改联系人
    public void editContacts(ContactsBean bean){

        call = ECloudClient.getInstance().editContacts(bean);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                getView().onFailed(msg);
            }

            @Override
            public void onResponseInUi(Call call, String responseStr) {
                LogUtils.i("添加联系人 : " + responseStr);
                BaseBean bean = new Gson().fromJson(responseStr,BaseBean.class);
                if(bean.isSuccess()){
                    // Edit success is also reported as onAddContactSuccess.
                    getView().onAddContactSuccess();
                }else{
                    getView().onFailed(bean.getMessage());
                }
            }
        });
    }
}
