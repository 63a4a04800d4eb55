/*
 * Backs the screen that binds a switch to a chosen route under a remark. The switch id comes from
 * the intent's data extra, the route from setRouteData and the remark from setRemarks. Both
 * setters recompute isClick, which turns true only when the remark is non-empty and a route is
 * set. setBind checks the remark, then sends the switch id, the route id and the remark to the
 * server, and reports through a new LiveData: an empty string on success, a message otherwise.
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
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.ikui.viewmodel.IKViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SwitchBindViewModel extends IKViewModel {
    public ObservableField<Boolean> isClick = new ObservableField<>(false);
    /**
     * Changed only through setIsItem; nothing else in this class reads it.
     */
    public ObservableField<Boolean> isItem = new ObservableField<>(false);


    public SwitchBindViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sent as swid, not gwid; the route's own gwid comes from mData.
     */
    private String gwid;

    private RouteListData mData;

    private String remarks = "";

    public void setRemarks(String remarks) {
        this.remarks = remarks;
        // Example: a remark typed before any route is picked leaves isClick false, and a later
        // setRouteData call flips it to true.
        isClick.set(!TextUtils.isEmpty(remarks) && mData != null);

    }

    public void setIsItem(boolean b) {
        isItem.set(b);
    }


    public MutableLiveData<String> setBind() {
        MutableLiveData<String> liveData = new MutableLiveData<>();
        // The check runs before mData is read, so a bad remark reports its message even when no
        // route is set.
        if (!isValidString(remarks)) {
            liveData.postValue(IKBaseApplication.context.getString(R.string.string_不支持空格和特殊字符));
            return liveData;
        }

        HashMap<String, Object> params = new HashMap<>();
        params.put("swid", gwid);
        // mData must have been set through setRouteData, because its gwid is read here without a
        // check.
        params.put("gwid", mData.gwid);
        params.put("remark", remarks);
        HttpClient.Builder.getApi().loadUserSwitchBindRoute(IKHttp.covert(params))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<String>>() {
                    @Override
                    protected void onSuccess(ResultData<String> data) {
                        if (data.isSuccess()) {
                            // Unlike RouteBindViewModel, success posts no refresh event; only the
                            // returned LiveData learns of it.
                            liveData.postValue("");
                        } else {
                            liveData.postValue(data.getMessage());
                        }
                    }

                    @Override
                    protected void onFailed(int code, String msg) {
                        liveData.postValue(msg);
                    }
                });
        return liveData;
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
        // Same anchored character class as RouteBindViewModel; for example, a:b@c passes and a#b
        // fails.
        Pattern pattern = Pattern.compile(ALLOWED_CHARACTERS_REGEX);
        Matcher matcher = pattern.matcher(input);
        return matcher.matches();
    }


    public void setIntent(Intent intent) {
        gwid = intent.getStringExtra("data");
    }

    public void setRouteData(RouteListData data) {
        mData = data;
        isClick.set(!TextUtils.isEmpty(remarks) && mData != null);
    }
}
