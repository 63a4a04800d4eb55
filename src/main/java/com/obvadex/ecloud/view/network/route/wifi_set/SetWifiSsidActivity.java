/*
 * Lets the user edit one WiFi radio's settings on a gateway: whether its SSID is enabled, its
 * name, encryption type, password, bound interface, hidden SSID and guest isolation. All values
 * are read from and written to the shared WiFi bean held by SetWifiManager by reflection, with
 * getter and setter names built from a field name plus the title suffix passed in the start
 * intent. setUpView relies on init having already set methodTitle, typeList and bindWanList.
 * Saving builds a JSON body with getParam and passes it with gwid to SetWiFiPresenter, which
 * answers through onSaveSuccess or onFailed; both close the loading dialog.
 */
package com.obvadex.ecloud.view.network.route.wifi_set;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.result.SetWiFiResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.ExpandLayout;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.google.gson.JsonObject;

import de.greenrobot.event.EventBus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the SetWiFiView for its presenter and as the click listener for the title's right
 * button, the password toggle and the two picker rows.
 */
public class SetWifiSsidActivity extends TitleActivity implements SetWiFiView{
    /**
     * The index of each label is the encryption code used across this class. 0 maps to "off", 1 to
     * "wpa", 2 to "wpa2" and 3 to "wpa+wpa2", both in getParam and saveEnc and in getEncPosition's
     * reverse mapping.
     */
    public static  final String[] ENCS = {"无密码", "WPA-PSK", "WAP2-PSK","WPA-PSK+WPA2-PSK"};
    @BindView(R.id.layout_open)
    LinearLayout layoutOpen;
    @BindView(R.id.line_ssid)
    View lineSsid;
    @BindView(R.id.ssid)
    EditText ssid;
    @BindView(R.id.layout_type)
    LinearLayout layout_type;
    @BindView(R.id.layout_bind_wan_name)
    LinearLayout layout_bind_wan_name;
    @BindView(R.id.safety_type)
    TextView safety_type;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.bind_wan_name)
    TextView bind_wan_name;
    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;
    @BindView(R.id.expandLayout_pwd)
    ExpandLayout expandLayout_pwd;
    @BindView(R.id.guest_mode)
    LinearLayout guest_mode;
    @BindView(R.id.show_pwd)
    ImageView show_pwd;
    @BindView(R.id.box_switch)
    ShSwitchView box_switch;
    @BindView(R.id.box_hide_ssid)
    ShSwitchView box_hide_ssid;
    @BindView(R.id.box_guest_mode)
    ShSwitchView box_guest_mode;
    private CheckWindow window;
    // 0: encryption type list, 1: bound interface list
    private int windowType = -1;
    /**
     * Picker entries for encryption, in ENCS order, so a list index equals the encryption code.
     */
    private List<CheckBean> typeList;
    /**
     * Picker entries built from the interface names SetWifiManager returns when the window is
     * created.
     */
    private List<CheckBean> bindWanList;
    private SetWiFiPresenter presenter;
    private LoadingDialog dialog;
    // Suffix appended to the WiFi bean's property and method names
    private String methodTitle;
    private String gwid;
    /**
     * The title extra becomes methodTitle, so it must match the suffix of the bean's accessors.
     * For example, title "2" makes setUpView call getSsid2 and getEnc2.
     */
    public static Intent getStartIntent(Context context,String gwid,String title){
        Intent intent = new Intent(context,SetWifiSsidActivity.class);
        intent.putExtra("title",title);
        intent.putExtra("gwid",gwid);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new SetWiFiPresenter();
        presenter.attachView(this);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        // This must be set before any reflective call, because every accessor name is built from
        // it.
        methodTitle = getIntent().getStringExtra("title");
        gwid = getIntent().getStringExtra("gwid");
        // Both lists and the one shared picker window are built here, so setUpView can mark their
        // current selections.
        initWindow();
    }

    private void initWindow() {
        typeList = new ArrayList<>();
        for (String type : ENCS){
            typeList.add(new CheckBean(type));
        }
        bindWanList = new ArrayList<>();
        List<String> array = SetWifiManager.getInstance().getInterfaces();
        for (String type : array){
            bindWanList.add(new CheckBean(type));
        }
        // One CheckWindow serves both pickers, and windowType decides which field a clicked value
        // goes to.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                if (windowType == 0){
                    // The text is set before saveEnc is called because saveEnc reads the code back
                    // from safety_type.
                    safety_type.setText(value);
                    saveEnc();
                    // Any type other than the first, no-password entry needs a password, so the
                    // password row is expanded. Choosing the first entry collapses it.
                    if (!value.equals(ENCS[0])){
                        if (!expandLayout_pwd.isExpand()){
                            expandLayout_pwd.expand();
                        }
                    }else {
                        if (expandLayout_pwd.isExpand()){
                            expandLayout_pwd.collapse();
                        }
                    }
                }else {
                    bind_wan_name.setText(value);
                    // Unlike the SSID and password, the chosen interface is written to the bean
                    // right away, before Save is pressed.
                    setData("setBrname"+methodTitle,value,String.class);
                }
            }
        });
    }

    // Invokes a setter on the shared WiFi bean by reflection
    private void setData(String methodName,String data,Class type){
        Class model = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = model.getDeclaredMethod(methodName,type);
            method.invoke(SetWifiManager.getInstance().getWiFiBean(),data);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The setter must take the class passed as type.
     */
    private void setIntData(String methodName,int data,Class type){
        Class model = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = model.getDeclaredMethod(methodName,type);
            method.invoke(SetWifiManager.getInstance().getWiFiBean(),data);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    // Invokes a getter on the shared WiFi bean by reflection
    private String getData(String methodName){
        Class model = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = model.getDeclaredMethod(methodName);
            Object obj = method.invoke(SetWifiManager.getInstance().getWiFiBean());
            return (String)obj;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns 0 when reflection fails, which setUpView reads as the switch being off.
     */
    private int getIntData(String methodName){
        Class model = SetWifiManager.getInstance().getWiFiBean().getClass();
        try {
            Method method = model.getDeclaredMethod(methodName);
            Object obj = method.invoke(SetWifiManager.getInstance().getWiFiBean());
            return (int)obj;
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
        return 0;
    }
    @Override
    protected void setUpView() {
        getTitleView().setText("SSID"+methodTitle);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(R.string.save);
        getRightView().setOnClickListener(this);
        // A non-empty stored SSID marks this radio as enabled. That sets the main switch and
        // whether the SSID field starts expanded.
        String ssidName = getData("getSsid"+methodTitle);
        boolean isShowSsid = hasText(ssidName);
        expandLayout.initExpand(isShowSsid);
        box_switch.setOn(isShowSsid);
        if (isShowSsid){
            ssid.setText(ssidName);
            layoutOpen.setBackgroundResource(R.drawable.ripple_top_dp10);
            lineSsid.setVisibility(View.VISIBLE);
        }else {
            ssid.setHint("未启用");
            layoutOpen.setBackgroundResource(R.drawable.aaaaaaaaa);
            lineSsid.setVisibility(View.GONE);
        }
        box_switch.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                if (isOn){
                    layoutOpen.setBackgroundResource(R.drawable.ripple_top_dp10);
                    lineSsid.setVisibility(View.VISIBLE);
                    expandLayout.expand();
                }else {
                    layoutOpen.setBackgroundResource(R.drawable.aaaaaaaaa);
                    lineSsid.setVisibility(View.GONE);
                    expandLayout.collapse();
                }
            }
        });
        // Unknown or null encryption values fall back to position 0, so typeList.get never goes
        // out of range.
        int position = getEncPosition(getData("getEnc"+methodTitle));
        typeList.get(position).setSelect(true);
        safety_type.setText(ENCS[position]);
        expandLayout_pwd.initExpand(position != 0);
        pwd.setText(getData("getKey"+methodTitle));
        String wan = getData("getBrname"+methodTitle);
        // Marks the stored interface as selected in the picker. If no entry matches, none is
        // marked, but the label still shows the stored value.
        for (CheckBean item : bindWanList){
            if (item.getText().equals(wan)){
                item.setSelect(true);
                break;
            }
        }
        bind_wan_name.setText(wan);
        // The bean stores both flags as ints, and only 1 counts as on.
        box_hide_ssid.setOn(getIntData("getHide_ssid"+methodTitle) == 1);
        box_guest_mode.setOn(getIntData("getIsolate"+methodTitle) == 1);

        show_pwd.setOnClickListener(this);
        layout_type.setOnClickListener(this);
        layout_bind_wan_name.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.layout_type:
                // The title and list are swapped only when the other picker was shown last.
                // Reopening the same picker keeps its current state.
                if (windowType != 0){
                    windowType = 0;
                    window.setTitle("选择密码类型");
                    window.setList(typeList);
                }
                window.show();
                break;
            case R.id.layout_bind_wan_name:
                if (windowType != 1){
                    windowType = 1;
                    window.setTitle("选择网卡");
                    window.setList(bindWanList);
                }
                window.show();
                break;
            case R.id.show_pwd:
                showPwdText(show_pwd,pwd);
                break;
            case R.id.right_text:
                // Input is checked only while the SSID is enabled. With the switch off, the
                // request is sent with no checks.
                if (box_switch.isOn()){
                    if (TextUtils.isEmpty(getText(ssid))){
                        Alerter.createError(this).setText("SSID 名称不能为空").show();
                        return;
                    }
                    if (getEnc() != 0){
                        String pwdStr = getText(pwd);
                        int pwdLn = pwdStr.length();
                        // The length check runs first so that its message takes priority. The
                        // pattern below then limits the password to letters, digits and the listed
                        // symbols.
                        if (pwdLn < 8 || pwdLn > 64) {
                            Alerter.createTip(this).setText(R.string.password_must_be_between_8_and_64_digits_in_length).show();
                            return;
                        }
                        if(!pwdStr.matches("^[0-9A-Za-z_\\!\\@\\#\\$\\%\\^\\&\\*\\(\\)\\_\\+\\=\\,\\/\\?\\'\\:\\;\\{\\}\\.]{8,64}$")){
                            Alerter.createTip(this).setText(R.string.password_does_not_support_chinese_and_special_characters).show();
                            return;
                        }
                    }
                    dialog.show();
                    // The dialog stays open until the presenter calls onSaveSuccess or onFailed.
                    presenter.editWiFiSet(gwid,getParam());
                }else {
                    dialog.show();
                    presenter.editWiFiSet(gwid,getParam());
                }
                break;
        }
    }

    // Builds the request body and mirrors the values into the WiFi bean
    private String getParam(){
        // The server keys reuse the same suffix as the bean accessors. With suffix "2", the keys
        // are ssid2, enc2, key2, brname2, hide_ssid2 and isolate2.
        JsonObject param = new JsonObject();
        param.addProperty("id",SetWifiManager.getInstance().getWiFiBean().getId()+"");
        // A disabled SSID sends only id plus an empty SSID and clears the bean's SSID to null.
        // None of the other fields are sent or updated.
        if (!box_switch.isOn()){
            param.addProperty("ssid"+methodTitle,"");
            setData("setSsid"+methodTitle,null,String.class);
            return param.toString();
        }else {
            param.addProperty("ssid"+methodTitle,getText(ssid));
            setData("setSsid"+methodTitle,getText(ssid),String.class);
        }
        switch (getEnc()){
            case 0:
                param.addProperty("enc"+methodTitle,"off");
                setData("setEnc"+methodTitle,"off",String.class);
                break;
            case 1:
                param.addProperty("enc"+methodTitle,"wpa");
                setData("setEnc"+methodTitle,"wpa",String.class);
                break;
            case 2:
                param.addProperty("enc"+methodTitle,"wpa2");
                setData("setEnc"+methodTitle,"wpa2",String.class);
                break;
            case 3:
                param.addProperty("enc"+methodTitle,"wpa+wpa2");
                setData("setEnc"+methodTitle,"wpa+wpa2",String.class);
                break;
        }
        // A key is sent only for encrypted types, so a stored password is kept unchanged in the
        // bean when encryption is off.
        if (getEnc() != 0){
            param.addProperty("key"+methodTitle,getText(pwd));
            setData("setKey"+methodTitle,getText(pwd),String.class);
        }
        param.addProperty("brname"+methodTitle,getText(bind_wan_name));
        setData("setBrname"+methodTitle,getText(bind_wan_name),String.class);
        param.addProperty("hide_ssid"+methodTitle,box_hide_ssid.isOn()?1:0);
        setIntData("setHide_ssid"+methodTitle,box_hide_ssid.isOn()?1:0,int.class);
        param.addProperty("isolate"+methodTitle,box_guest_mode.isOn()?1:0);
        setIntData("setIsolate"+methodTitle,box_guest_mode.isOn()?1:0,int.class);
        return param.toString();
    }

    /**
     * Keeps the bean's encryption in step with the picker as soon as a type is chosen, using the
     * same code-to-string mapping as getParam.
     */
    private void saveEnc(){
        String enc = "off";
        switch (getEnc()){
            case 0:
                enc = "off";
                break;
            case 1:
                enc = "wpa";
                break;
            case 2:
                enc = "wpa2";
                break;
            case 3:
                enc = "wpa+wpa2";
                break;
        }
        setData("setEnc"+methodTitle,enc,String.class);
    }

    /**
     * Finds the encryption code by matching the label's text against ENCS. A label that matches
     * nothing counts as 0, that is, no encryption.
     */
    public int getEnc(){
        for(int i = 0;i<ENCS.length;i++){
            if (ENCS[i].equals(getText(safety_type))){
                return i;
            }
        }
        return 0;
    }

    /**
     * This is the reverse of the mapping in getParam. For example, "wpa2" gives 2, which selects
     * ENCS[2] in the picker.
     */
    public int getEncPosition(String data){
        if (data == null){
            return 0;
        }
        switch (data){
            case "off":
                return 0;
            case "wpa":
                return 1;
            case "wpa2":
                return 2;
            case "wpa+wpa2":
                return 3;
        }
        return 0;
    }

    @Override
    public void onSaveSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("保存成功").show();
        // Posts an event telling other screens that this radio's settings changed, so they can
        // refresh.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SET_WIFI_SSID));
    }

    @Override
    public void onFailed(String msg) {
        dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // The view is detached before the activity is torn down, so no later presenter callback
        // reaches this screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_wifi_ssid;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadSuccess(SetWiFiResult result) {

    }

}
