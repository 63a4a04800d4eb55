/*
 * Base RxJava observer for responses that carry a body code: onNext routes by that code and
 * onError by exception type. When a LiveData is given, failures are posted to it as an
 * IKBaseEntity holding only the message, and onFailed is never called; without one, failures reach
 * onFailed. Successes always go to onSuccess, and login-status errors only post an EventBus event.
 */
package com.telrotec.common.network;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.R;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

/**
 * 观察者 结果处理
 *
 */
public abstract class IKObserver<T extends IKBaseEntity> implements Observer<T> {
    /**
     * Set only by the LiveData constructor, and its presence moves failure delivery away from
     * onFailed. setValue must run on the main thread, so events must arrive there when a LiveData
     * is used.
     */
    private MutableLiveData<IKBaseEntity> mLiveData;

    public IKObserver() {
    }

    public IKObserver(MutableLiveData<T> liveData) {
        // Unchecked cast so one field can hold any subtype's LiveData; failures set a plain
        // IKBaseEntity into it, not a T.
        mLiveData = (MutableLiveData<IKBaseEntity>) liveData;

    }

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onNext(T t) {
        // Code 200 and CODE_SUCCESS both count as success; as distinct case labels they must be
        // different constants.
        switch (t.getCode()) {
            case 200://网络请求成功
            case IKBaseEntity.CODE_SUCCESS: {
                t.setSuccess(true);
                onSuccess(t);
                break;
            }
            case IKBaseEntity.CODE_LOGIN_STATUS_ERROR: {
                // Posts event code -10001 and delivers nothing to onFailed or the LiveData, so the
                // caller's failure path does not run.
                EventBus.getDefault().post(new EventBusEntity(-10001));
                Log.i("MainActivitysss","接口");
                break;
            }
            default: {
                // Any other code is a business failure: the message goes to the LiveData if there
                // is one, otherwise onFailed gets the body code and message.
                if (mLiveData != null) {
                    mLiveData.setValue(new IKBaseEntity(t.getMessage()));

                } else {
                    onFailed(t.getCode(), t.getMessage());
                }
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Non-HTTP errors report code -1, while HTTP errors report their status even when the
        // message stays at the default.
        int code = -1;
        String message = IKBaseApplication.context.getString(R.string.string_网络连接异常);   // 默认错误消息

        Log.i("GUO","什么错误_"+e.getMessage());

        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            code = httpException.code();  // 获取 HTTP 错误码
            switch (code) {
                case 404:     // 资源未找到
                case 500: {  // 服务器内部错误
                    message = IKBaseApplication.context.getString(R.string.string_服务器异常_请稍后重试);
                    break;
                }
                case 422: {  // 4xx 客户端错误，尝试解析错误消息
                    try {
                        ResponseBody errorBody = httpException.response().errorBody();  // 获取错误响应体
                        if (errorBody != null) {
                            // 如果响应体不为空，将其转换为字符串并解析为 IKBaseEntity 对象
                            String errorStr = errorBody.string();
                            // string() consumes the error body, so it can be read only once. A
                            // malformed or unreadable body keeps the default message.
                            IKBaseEntity entity = new Gson().fromJson(errorStr, IKBaseEntity.class);
                            if (entity != null) {
                                message = entity.getMessage();  // 从错误响应中获取消息
                            }
                        }
                    } catch (IOException | JsonParseException ioException) {
                        ioException.printStackTrace();
                    }
                    break;
                }
                case 429: {
                    message = IKBaseApplication.context.getString(R.string.string_操作频繁_请稍后重试);
                    break;
                }
                // Other HTTP statuses, such as 401 or 503, keep the default message but still pass
                // their code.
                default: {
                    break;

                }
            }
        }
        else if (e instanceof SocketTimeoutException) {
            // Timeouts get the same text as the default; any other exception type also ends with
            // the default message and code -1.
            message = IKBaseApplication.context.getString(R.string.string_网络连接异常);
        }

        // 处理错误信息，优先使用 LiveData，否则触发 onFailed 回调
        if (mLiveData != null) {
            mLiveData.setValue(new IKBaseEntity(message));
        } else {
            onFailed(code, message);
        }
    }


    @Override
    public void onComplete() {
    }

    /**
     * Called only for code 200 or CODE_SUCCESS, after success has been set on the entity.
     */
    protected abstract void onSuccess(T t);

    /**
     * No-op by default, so a subclass that does not override it and has no LiveData silently drops
     * failures.
     */
    protected void onFailed(int code, String message) {
    }
}
