/*
 * Turns forum API responses and RxJava errors into callbacks for subclasses. onNext reads the
 * entity's code and marks success on it. A code of 200 or 201 calls onSuccess(T), and 204 calls
 * onSuccess(T, int). Any other code, like any error that onError turns into a localized message,
 * goes to the LiveData given to the constructor if present, or to onFailed otherwise.
 */
package com.obvadex.ecloud.network;

import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.google.gson.Gson;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import retrofit2.HttpException;

/**
 * describe ：社区回调处理
 */

public abstract class ForumObserver<T extends IKBaseEntity> implements Observer<T> {
    public static final int BBS_SUCCESS_CODE = 200;

    /**
     * Typed as IKBaseEntity so that failure entities built from a message can be posted even when
     * T is a subclass.
     */
    private MutableLiveData<IKBaseEntity> mLiveData;

    public ForumObserver(MutableLiveData<T> liveData) {
        // The raw-type cast lets a MutableLiveData<T> be stored as MutableLiveData<IKBaseEntity>,
        // unchecked.
        this.mLiveData = (MutableLiveData) liveData;
    }

    /**
     * With this constructor mLiveData stays null, so every failure reaches onFailed.
     */
    public ForumObserver() {
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(T entity) {
        if (entity.getCode() == BBS_SUCCESS_CODE) {
            entity.setSuccess(true);
            onSuccess(entity);
        } else if (entity.getCode() == 204) {
            entity.setSuccess(false);
            onSuccess(entity, 204);
        } else if (entity.getCode() == 201) {
            entity.setSuccess(false);
            onSuccess(entity);
        } else {
            // When LiveData is set, onFailed is skipped. setValue must run on the main thread.
            if (mLiveData != null) {
                mLiveData.setValue(new IKBaseEntity(entity.getMessage()));
            } else {
                onFailed(entity.getMessage());
            }
        }
    }

    /**
     * API请求异常处理
     *
     **/
    @Override
    public void onError(Throwable e) {
        // The default message stays for anything not matched below, for example a plain
        // IOException or an unlisted HTTP status.
        String error = IKBaseApplication.context.getString(R.string.string_网络连接异常啦_);
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            switch (httpException.code()) {
                case 404:
                    error = IKBaseApplication.context.getString(R.string.string_服务器走丢了_);
                    break;

                case 429:
                    error = IKBaseApplication.context.getString(R.string.string_操作太频繁啦_);
                    break;

                case 500:
                    error = IKBaseApplication.context.getString(R.string.string_服务器走丢了_);
                    break;
                case 422:
                    // The 422 body is parsed as IKBaseEntity JSON and its message is shown. If
                    // reading the body throws, the default message is kept.
                    try {
                        ResponseBody errorBody = httpException.response().errorBody();
                        if (errorBody != null) {
                            error = new Gson().fromJson(errorBody.string(), IKBaseEntity.class).getMessage();
                        }
                    } catch (IOException ex) {
                        ex.printStackTrace();
                    }
                    break;
                case 204:
                    error = IKBaseApplication.context.getString(R.string.string_帖子已被删除);

            }
        } else if (e instanceof SocketTimeoutException) {
            error = IKBaseApplication.context.getString(R.string.string_网络连接超时_);
        }
        if (mLiveData != null) {
            mLiveData.setValue(new IKBaseEntity(error));
        } else {
            onFailed(error);
        }
    }

    protected void onFailed(String error) {

    }

    @Override
    public void onComplete() {

    }

    protected abstract void onSuccess(T data);
    protected void onSuccess(T data, int code) {

    }

}
