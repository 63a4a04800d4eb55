/*
 * Wizard page that sets the router's Wi-Fi name, encryption and password. init builds a loading
 * dialog, attaches a presenter and prepares a two-option encryption picker; picking "无密码" hides
 * the password row. next() validates the input, encodes spaces, rejects emoji and names over 31
 * UTF-8 bytes, then sends one JSON body that gives the 2.4G and 5G radios the same settings.
 * onLoadRegisterSuccess closes the dialog, stores the gwid in the activity, advances the pager and
 * hides the activity's next button. loadData asks the presenter for the current Wi-Fi once the
 * page is prepared and visible.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

public class FourthFragment extends FastConfigureBaseFragment implements View.OnClickListener, FastConfigureView {
    @BindView(R.id.wifi_name)
    EditText wifiName;
    @BindView(R.id.wifi_password)
    EditText wifiPassword;
    @BindView(R.id.password_type)
    TextView passwordType;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.layout_wifi_password)
    LinearLayout layoutWifiPassword;
    @BindView(R.id.layout_password_type)
    LinearLayout layoutPasswordType;
    @BindView(R.id.line_wifi_password)
    View lineWifiPassword;
    private CheckWindow window;
    private List<CheckBean> list;
    private boolean mIsFirst = true;
    private boolean mIsPrepared;
    private FastConfigurePresenter presenter;
    private AlertDialog dialog;

    @Override
    protected void init() {
        // Shown just before setWiFi in next() and dismissed in onLoadRegisterSuccess.
        dialog = CustomProgressDialog.createLoadingDialog(getContext());
        presenter = new FastConfigurePresenter();
        presenter.attachView(this);

        list = new ArrayList<>();
        // The option labels are compared as text in the picker callback and in next(), so changing
        // a label here also changes that logic.
        list.add(new CheckBean("WPA-PSK+WPA2-PSK 加密(推荐)"));
        list.add(new CheckBean("无密码"));
        list.get(0).setSelect(true);
        window = new CheckWindow(getActivity(), new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                passwordType.setText(text);
                // The password row is hidden only for the exact "无密码" label; every other choice
                // shows it again.
                if (text.equals("无密码")) {
                    layoutWifiPassword.setVisibility(View.GONE);
                    lineWifiPassword.setVisibility(View.GONE);
                } else {
                    layoutWifiPassword.setVisibility(View.VISIBLE);
                    lineWifiPassword.setVisibility(View.VISIBLE);
                }
            }
        });
        window.setTitle("加密方式");
        window.setList(list);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // Starts the label on the preselected first option so that it matches the picker.
        passwordType.setText(list.get(0).getText());
        showPwd.setOnClickListener(this);
        layoutPasswordType.setOnClickListener(this);
        wifiName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String editable2 = wifiName.getText().toString().trim();
                for (int index = 0; index < editable2.length(); index++) {
                    char tempchar = editable2.charAt(index);
                    if (isEmojiCharacter(tempchar)) {
                        try {
                            int emoji_num = String.valueOf(tempchar).getBytes("utf-8").length;
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_fourth;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void success() {

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mIsPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // Runs only after onActivityCreated and while the page is visible.
        if (!mIsPrepared || !mIsVisible || !mIsFirst)
            return;

        presenter.loadWifi();
    }

    @Override
    public void onLoadLanSuccess(WanListBean.LanInfo bean) {

    }

    @Override
    public void onLoadRegisterSuccess(String data) {
        // The registration result is the gwid that FiveFragment later checks to choose between
        // finishing and binding.
        dialog.dismiss();
        ((FastConfigureActivity) getActivity()).setGwid(data);
        ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        ((FastConfigureActivity) getActivity()).hideNext();
    }

    @Override
    public void onLoadWanSuccess(WanInfo info) {
	
    }

    @Override
    public void onLoadWiFiSuccess(ApTwoBean bean) {

    }

    @Override
    public void onSetSuccess() {

    }


    @Override
    public void onFailed(String msg) {

    }

    @Override
    public void next() {
        // Checks run in order: empty name, then an empty password while the row is visible, then a
        // short password for any type other than "无密码".
        String wname = wifiName.getText().toString().trim();
        if (TextUtils.isEmpty(wname)) {
            Alerter.createTip(getActivity()).setText("Wi-Fi名称不能为空").show();
            return;
        }

        String pwd = wifiPassword.getText().toString().trim();
        if (layoutWifiPassword.getVisibility() == View.VISIBLE && TextUtils.isEmpty(pwd)) {
            Alerter.createTip(getActivity()).setText("Wi-Fi密码不能为空").show();
            return;
        }

        // Length is counted in chars after trimming: "abc1234" (7) is rejected and "abc12345" (8)
        // passes. An empty password in WPA mode is already caught by the check above.
        if (!passwordType.getText().toString().trim().equals("无密码") && pwd.length() < 8) {
            Alerter.createTip(getActivity()).setText("密码长度必须大于等于8").show();
            return;
        }

        // Maps the picker label to the router's encryption value; "无密码" sends "off".
        String type;
        if (passwordType.getText().toString().trim().equals("无密码")) {
            type = "off";
        } else {
            type = "wpa+wpa2";
        }

        // Each space becomes "%20": "my wifi" becomes "my%20wifi". The inserted characters contain
        // no space, so the loop moves past them and ends.
        StringBuffer ssid = new StringBuffer(wname);
        for(int i=0;i < ssid.length();++i){
            char ch = ssid.charAt(i);
            if(ch==' '){
                ssid = ssid.replace(i, i+1, "%20");
            }
        }
        try {
            // Encodes with the platform default charset and decodes as UTF-8; on Android the
            // default is UTF-8, so the text is unchanged.
            wname = new String(ssid.toString().getBytes(), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtils.i("0----" + wname);

        // Runs after space encoding, so the name checked here is the one that will be sent.
        boolean res = containsEmoji(wname);
        if(res){
            Alerter.createTip(getActivity()).setText("名称不可以有表情").show();
            return;
        }
        try {
            // The limit counts UTF-8 bytes of the encoded name, so each space costs 3 bytes. For
            // example, 10 Chinese characters make 30 bytes and pass, while 11 make 33 and are
            // rejected.
            if (wname.getBytes("utf-8").length > 31) {
                Alerter.createTip(getActivity()).setText("名称不能超过31字节").show();
                return;
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Name, key and encryption are repeated for the 5G fields. The key is always included, as
        // an empty string when encryption is off. escapeJson keeps a quote in the name or key from
        // ending the JSON string.
        String params = "{\"ssid1\":\"" + escapeJson(wname) + "\", \"ssid1_5g\":\"" + escapeJson(wname) + "\", " +
                "\"key1\":\"" + escapeJson(pwd) + "\", \"key1_5g\":\"" + escapeJson(pwd) + "\", " +
                "\"enc1\":\"" + type + "\", \"enc1_5g\":\"" + type + "\"" +
                "}";

        dialog.show();

        presenter.setWiFi(params);
    }

    /**
     * 转义JSON字符串中的反斜杠和双引号
     */
    private static String escapeJson(String value) {
        // Backslashes are doubled first, so the backslashes added before quotes are not doubled
        // again: a"b becomes a\"b, not a\\"b.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_pwd:
                ((TitleActivity) getActivity()).showPwdText(showPwd, wifiPassword);
                break;
            case R.id.layout_password_type:
                // Opens the encryption picker; the selection is applied in the callback set up in
                // init.
                window.show();
                break;
        }
    }

    @Override
    public void versionSuccess(boolean go, String model) {

    }

    @Override
    public void onLoginFailed(String msg) {

    }

    /**
     * 检测是否有emoji表情
     */
    public static boolean containsEmoji(String source) {
        // Returns true as soon as any char fails isEmojiCharacter. UTF-16 surrogates
        // (0xD800–0xDFFF) fall outside every accepted range, so a supplementary character such as
        // most emoji is reported.
        int len = source.length();
        for (int i = 0; i < len; i++) {
            char codePoint = source.charAt(i);
            if (!isEmojiCharacter(codePoint)) { //如果不能匹配,则该字符是Emoji表情
                return true;
            }
        }
        return false;
    }

    /**
     * 判断是否是非Emoji的普通字符
     *
     * @param codePoint 比较的单个字符
     */
    private static boolean isEmojiCharacter(char codePoint) {
        // True for ordinary characters: NUL, tab, LF, CR, 0x20–0xD7FF and 0xE000–0xFFFD. A Java
        // char never exceeds 0xFFFF, so the last range never matches.
        return (codePoint == 0x0) || (codePoint == 0x9) || (codePoint == 0xA) ||
                (codePoint == 0xD) || ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) || ((codePoint >= 0x10000)
                && (codePoint <= 0x10FFFF));
    }

    @Override
    public void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
