/*
 * Logs the user into a forum account, or registers one, reusing the email and pwd fields inherited
 * from LoginViewModel and the current user's id from UserDataManager. Each call builds a request
 * from ForumHttpClient and runs both the request and its callbacks on the RxJava io scheduler.
 * When the result's isCode() is true, the account is stored through ForumAccountManager. The
 * result, or a ResultData holding only an error message, then goes to a new LiveData. Because the
 * callbacks stay off the main thread, values are delivered with postValue rather than setValue.
 */
package com.obvadex.ecloud.viewmodel.user;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.user.UserInfoEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.ForumObserver;
import com.telrotec.common.network.bean.ResultData;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.schedulers.Schedulers;

public class LoginBbsViewModel extends LoginViewModel{
    public LoginBbsViewModel(@NonNull Application application) {
        super(application);
    }

    public MutableLiveData<ResultData<ForumAccountEntity>> accountBbsLogin(){
        MutableLiveData<ResultData<ForumAccountEntity>> liveData = new MutableLiveData<>();

        // getUserInfo must return a user here, since its id is read and sent with both requests.
        UserInfoEntity userInfo = UserDataManager.getInstance().getUserInfo();
        // Both subscribeOn and observeOn use io, so onSuccess and onFailed run on a background
        // thread; that is why they use postValue.
        ForumHttpClient.Builder.getApi().loadBbsLogin("user_login",email.get(),pwd.get(),String.valueOf(userInfo.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ForumObserver<ResultData<ForumAccountEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<ForumAccountEntity> data) {
                        // Only a result whose isCode() is true is saved as the forum account. The
                        // result is posted either way, so the screen can show its message.
                        if(data.isCode()){
                            ForumAccountManager.getInstance().saveForumAccount(data.getData());
                        }
                        liveData.postValue(data);
                    }

                    @Override
                    protected void onFailed(String error) {
                        // A failure builds an empty ResultData that carries just the error text
                        // and no account data.
                        ResultData<ForumAccountEntity> resultError = new ResultData<>();
                        resultError.setMessage(error);
                        liveData.postValue(resultError);
                    }
                });

        return liveData;
    }

    public LiveData<ResultData<ForumAccountEntity>> accountBbsRegister() {

        MutableLiveData<ResultData<ForumAccountEntity>> liveData = new MutableLiveData<>();

        UserInfoEntity userInfo = UserDataManager.getInstance().getUserInfo();
        // Registration sends the email and password typed on the screen, plus the stored account's
        // email and id.
        ForumHttpClient.Builder.getApi().loadBbsRegister("reg_user",email.get(),pwd.get(),userInfo.getEmail(),String.valueOf(userInfo.getId()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new ForumObserver<ResultData<ForumAccountEntity>>() {
                    @Override
                    protected void onSuccess(ResultData<ForumAccountEntity> data) {
                        if(data.isCode()){
                            Log.i("GUO","注册论坛成功");
                            Log.i("GUO",data.getData().toString());

                            ForumAccountManager.getInstance().saveForumAccount(data.getData());
                            // Unlike login, a successful registration also reloads the stored
                            // forum account list after saving the new account.
                            ForumAccountManager.getInstance().loadBbsAccountList();
                        }
                        liveData.postValue(data);
                    }

                    @Override
                    protected void onFailed(String error) {
                        // Same failure handling as login: a ResultData holding only the message,
                        // posted from the io thread.
                        ResultData<ForumAccountEntity> resultError = new ResultData<>();
                        resultError.setMessage(error);
                        liveData.postValue(resultError);
                    }
                });

        return liveData;
    }
}
