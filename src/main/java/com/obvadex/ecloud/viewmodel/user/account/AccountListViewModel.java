/*
 * Backs an account list screen. It owns one lazily created AccountListAdapter and fills it either
 * from UserDataManager's cached list or from a server request. It also exposes switch, delete and
 * edit-mode actions. Each network action returns a fresh MutableLiveData that the caller observes
 * for that single result. The adapter and the isEdit flag are the only shared state, and several
 * methods use the adapter field directly, so getAdapter must run before them.
 */
package com.obvadex.ecloud.viewmodel.user.account;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.user.AccountListResult;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.UserHttpClient;
import com.obvadex.ecloud.view.user.account.AccountListAdapter;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKObserver;

public class AccountListViewModel extends AndroidViewModel {

    /**
     * Created on the first getAdapter call and kept for the ViewModel's lifetime.
     */
    private AccountListAdapter adapter;
    private boolean isEdit;

    public AccountListViewModel(@NonNull Application application) {
        super(application);
    }

    public AccountListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new AccountListAdapter();
        }
        return adapter;
    }

    public void updateAccountList() {
        getAdapter().setData(UserDataManager.getInstance().getAccountList(), true);
    }

    public MutableLiveData<IKBaseEntity> loadAccountList() {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        UserHttpClient.loadAccountList(new IKObserver< AccountListResult >() {
            @Override
            protected void onSuccess(AccountListResult result) {
                // Writes through the adapter field rather than getAdapter, so getAdapter must have
                // been called before this response arrives.
                adapter.setData(result.data, true);
                liveData.setValue(result);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                // Only the error message is kept; the code argument is dropped.
                liveData.setValue(new IKBaseEntity(errorMsg));
            }
        });
        return liveData;
    }


    /**
     * 切换账号
     */
    public MutableLiveData<LoginEntity> changeAccount(String id) {
        MutableLiveData<LoginEntity> liveData = new MutableLiveData<>();
        UserHttpClient.changeAccount(id, new IKObserver<LoginEntity>() {
            @Override
            protected void onSuccess(LoginEntity data) {
                // No value is set here; the new login data and the LiveData are handed to
                // UserDataManager.initUserData, which decides what the caller receives.
                UserDataManager.getInstance().initUserData(data.data,true,liveData);
            }

            @Override
            protected void onFailed(int code, String errorMsg) {
                liveData.setValue(new LoginEntity(errorMsg));
            }
        });
        return liveData;
    }

    /**
     * 删除账号
     */
    public MutableLiveData<IKBaseEntity> deleteAccount(String id) {
        MutableLiveData<IKBaseEntity> liveData = new MutableLiveData<>();
        // There is no onFailed override, so failures are left to IKObserver, which receives the
        // LiveData at construction.
        UserHttpClient.deleteAccount(id, new IKObserver<IKBaseEntity>(liveData) {
            @Override
            protected void onSuccess(IKBaseEntity data) {
                // The adapter is not touched here; call updateAccountList to reload it from
                // UserDataManager.
                UserDataManager.getInstance().loadAccountList();
                liveData.setValue(data);
            }
        });
        return liveData;
    }

    public void editAccount() {
        // isEdit mirrors the adapter's edit state, so the screen can read it through isEdit
        // without querying the adapter.
        isEdit = true;
        adapter.setEdit(true);
    }

    public void cancelEditAccount() {
        isEdit = false;
        adapter.setEdit(false);
    }

    public boolean isEdit() {
        return isEdit;
    }
}
