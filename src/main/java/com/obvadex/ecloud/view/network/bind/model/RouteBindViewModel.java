/*
 * Backs the screen that binds one route under a remark the user enters. setIntent reads the route
 * id from the intent's data extra, and setRemarks stores the remark and enables isClick when it is
 * non-empty. setBind checks the remark against an allowed character set before sending both values
 * to the server. Each setBind call returns a new LiveData that carries an empty string on success
 * and a message otherwise.
 */
package com.obvadex.ecloud.view.network.bind.model;

import android.app.Application;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.repository.EventConstant;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class RouteBindViewModel extends IKViewModel {
    public ObservableField<Boolean> isClick = new ObservableField<>(false);

    public RouteBindViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Route id sent as gwid; it stays null until setIntent runs.
     */
    private String data;

    private String remarks = "";

    public void setRemarks(String remarks) {
        this.remarks = remarks;
        isClick.set(!TextUtils.isEmpty(remarks));
    }

    // 定义允许的字符集合的正则表达式
    public static final String ALLOWED_CHARACTERS_REGEX =
            "^[a-zA-Z0-9" +         // 英文字，0-9
                    "\\u4E00-\\u9FA5" +      // 中文
                    "\\u3040-\\u309F" +      // 日语平假名
                    "\\u30A0-\\u30FF" +      // 日语片假名
                    "\\u3000-\\u303F" +      // 全角符号和标点
                    "\\uFF00-\\uFFEF" +      // 全角字母和数字
                    ":@\\-\\_\\+\\." +       // 其他符号
                    "]*$";

    // 校验字符串是否只包含允许的字符
    public static boolean isValidString(String input) {
        // The class is anchored and repeated with *, so every character must fall in the listed
        // ranges or symbols; for example, box-1 passes while box 1 fails, since the ASCII space is
        // not listed.
        Pattern pattern = Pattern.compile(ALLOWED_CHARACTERS_REGEX);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }

    public MutableLiveData<String> setBind() {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        if (!isValidString(remarks)) {
            // A rejected remark never reaches the server; the message is posted straight away.
            liveData.postValue(IKBaseApplication.context.getString(R.string.string_不支持空格和特殊字符));
            return liveData;
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("gwid", data);
        params.put("remark", remarks);
        HttpClient.Builder.getApi().loadUserBindRoute(IKHttp.covert(params)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<String>>() {
                    @Override
                    protected void onSuccess(ResultData<String> data) {
                        if (data.isSuccess()) {
                            // An empty string marks success, so observers must test for emptiness
                            // rather than for null.
                            liveData.postValue("");
                            // Tells other subscribers to reload their route list once the bind is
                            // accepted.
                            EventBus.getDefault().post(new EventBusEntity(EventConstant.REFRESH_ROUTER_LIST));
                        } else {
                            liveData.postValue(data.getMessage());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        // The message from onFailed is passed on unchanged as the error text.
                        liveData.postValue(msg);
                    }
                });
        return liveData;
    }

    public void setIntent(Intent intent) {
        data = intent.getStringExtra("data");
    }
}
