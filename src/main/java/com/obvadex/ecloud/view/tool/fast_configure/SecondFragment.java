/*
 * Runs the WAN step of a quick setup flow. It loads the current WAN settings through
 * FastConfigurePresenter and lets the user pick an access type or a subnet mask from one shared
 * CheckWindow picker. It then checks the matching inputs, builds a JSON string and sends it with
 * presenter.setWan. Once onLoadWanSuccess has stored a WanInfo, the picker's callback fills the
 * DHCP fields or preselects the current mask. next() chooses its branch from the access label's
 * text, so that label, the picker entries and both switch statements must use identical strings.
 * On success the host's ViewPager moves forward one page; on failure the error is shown.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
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
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SecondFragment extends FastConfigureBaseFragment implements View.OnClickListener,FastConfigureView{
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.password)
    EditText password;
    @BindView(R.id.show_pwd)
    ImageView showPwd;
    @BindView(R.id.internet_access)
    TextView internetAccess;
    @BindView(R.id.layout_dhcp)
    LinearLayout layoutDhcp;
    @BindView(R.id.layout_adsl)
    LinearLayout layoutAdsl;
    @BindView(R.id.ip_address)
    TextView ipAddress;
    @BindView(R.id.gateway)
    TextView gateway;
    @BindView(R.id.subnet_mask)
    TextView subnetMask;
    @BindView(R.id.input_ip_address)
    EditText inputIpAddress;
    @BindView(R.id.input_gateway)
    EditText inputGateway;
    @BindView(R.id.layout_ip)
    LinearLayout layoutIp;
    @BindView(R.id.layout_subnet_mask)
    LinearLayout layoutSubnetMask;
    @BindView(R.id.layout_internet_access)
    LinearLayout layoutInternetAccess;
    /**
     * Third gate checked by loadData; it starts true and the shown code never changes it.
     */
    private boolean mIsFirst = true;
    /**
     * Set in onActivityCreated; loadData does nothing until then, together with the base class's
     * mIsVisible flag.
     */
    private boolean mIsPrepared;
    private FastConfigurePresenter presenter;
    private CheckWindow window;
    private List<CheckBean> list;
    private List<CheckBean> subnetMaskList;
    /**
     * Tells the shared picker callback which list was opened: true after the mask row is tapped,
     * false after the access-type row. This lets one CheckWindow serve both lists.
     */
    private boolean isMask;
    private AlertDialog dialog;
    /**
     * Holds the settings from the last onLoadWanSuccess and is null until then. While it is null,
     * the picker skips prefilling and next() sends param without updating it.
     */
    private WanInfo wanInfo;
    /**
     * Built by next() and returned by getParams. It is reset to "{" on each call, so after a
     * failed check it holds only the part built so far.
     */
    private String param;

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(getContext());
        presenter = new FastConfigurePresenter();
        presenter.attachView(this);
        // onClick swaps the list and title before each show. The callback below then routes the
        // chosen text by isMask.
        window = new CheckWindow(getActivity(), new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (isMask) {
                    subnetMask.setText(text);
                } else {
                    internetAccess.setText(text);
                    // The cases must match the labels added to list below. Any other text changes
                    // the label but leaves the layouts as they were.
                    switch (text) {
                        case "ADSL/PPPoE拨号":
                            layoutAdsl.setVisibility(View.VISIBLE);
                            layoutDhcp.setVisibility(View.GONE);
                            layoutIp.setVisibility(View.GONE);
                            break;
                        case "DHCP（动态获取）":
                            layoutAdsl.setVisibility(View.GONE);
                            layoutDhcp.setVisibility(View.VISIBLE);
                            layoutIp.setVisibility(View.GONE);
                            // Without loaded settings only the visibility changes, and the DHCP
                            // address fields keep whatever they showed before.
                            if (wanInfo == null) {
                                return;
                            }
                            ipAddress.setText(wanInfo.getDhcp_ip_addr());
                            gateway.setText(wanInfo.getDhcp_gateway());
                            break;
                        case "静态IP（固定IP）":
                            layoutAdsl.setVisibility(View.GONE);
                            layoutDhcp.setVisibility(View.GONE);
                            layoutIp.setVisibility(View.VISIBLE);
                            if (wanInfo == null) {
                                return;
                            }

                            // preselect the mask entry matching the part after "/" of the current ip_mask
                            String options = wanInfo.getIp_mask().substring(wanInfo.getIp_mask().indexOf("/")+1,wanInfo.getIp_mask().length());

                            Iterator<CheckBean> well = subnetMaskList.iterator();
                            while (well.hasNext()) {
                                CheckBean next = well.next();
                                String figures = next.getText().substring(0,next.getText().indexOf("("));
                                if (figures.equals(options)){
                                    subnetMask.setText(next.getText());
                                    next.setSelect(true);
                                    break;
                                }
                            }

                            break;
                    }
                }
            }
        });
        // The picker starts on the access-type list, whose first entry is marked selected and also
        // shown by setUpView.
        window.setTitle("上网方式");
        list = new ArrayList<>();
        list.add(new CheckBean("ADSL/PPPoE拨号"));
        list.add(new CheckBean("DHCP（动态获取）"));
        list.add(new CheckBean("静态IP（固定IP）"));
        list.get(0).setSelect(true);
        subnetMaskList = new ArrayList<>();
        subnetMaskList.add(new CheckBean("128.0.0.0(1)"));
        subnetMaskList.add(new CheckBean("192.0.0.0(2)"));
        subnetMaskList.add(new CheckBean("224.0.0.0(3)"));
        subnetMaskList.add(new CheckBean("240.0.0.0(4)"));
        subnetMaskList.add(new CheckBean("248.0.0.0(5)"));
        subnetMaskList.add(new CheckBean("252.0.0.0(6)"));
        subnetMaskList.add(new CheckBean("254.0.0.0(7)"));
        subnetMaskList.add(new CheckBean("255.0.0.0(8)"));
        subnetMaskList.add(new CheckBean("255.128.0.0(9)"));
        subnetMaskList.add(new CheckBean("255.192.0.0(10)"));
        subnetMaskList.add(new CheckBean("255.224.0.0(11)"));
        subnetMaskList.add(new CheckBean("255.240.0.0(12)"));
        subnetMaskList.add(new CheckBean("255.248.0.0(13)"));
        subnetMaskList.add(new CheckBean("255.252.0.0(14)"));
        subnetMaskList.add(new CheckBean("255.254.0.0(15)"));
        subnetMaskList.add(new CheckBean("255.255.0.0(16)"));
        subnetMaskList.add(new CheckBean("255.255.128.0(17)"));
        subnetMaskList.add(new CheckBean("255.255.192.0(18)"));
        subnetMaskList.add(new CheckBean("255.255.224.0(19)"));
        subnetMaskList.add(new CheckBean("255.255.240.0(20)"));
        subnetMaskList.add(new CheckBean("255.255.248.0(21)"));
        subnetMaskList.add(new CheckBean("255.255.252.0(22)"));
        subnetMaskList.add(new CheckBean("255.255.254.0(23)"));
        subnetMaskList.add(new CheckBean("255.255.255.0(24)"));
        subnetMaskList.add(new CheckBean("255.255.255.128(25)"));
        subnetMaskList.add(new CheckBean("255.255.255.192(26)"));
        subnetMaskList.add(new CheckBean("255.255.255.224(27)"));
        subnetMaskList.add(new CheckBean("255.255.255.240(28)"));
        subnetMaskList.add(new CheckBean("255.255.255.248(29)"));
        subnetMaskList.add(new CheckBean("255.255.255.252(30)"));
        subnetMaskList.add(new CheckBean("255.255.255.254(31)"));
        subnetMaskList.add(new CheckBean("255.255.255.255(32)"));

        window.setList(list);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This marks the view ready and retries loadData, in case the fragment was already visible
        // when its activity was created.
        mIsPrepared = true;
        loadData();
    }

    @Override
    protected void loadData() {
        // loadWan runs only when the view is prepared, the fragment is visible and mIsFirst is
        // still set.
        if (!mIsPrepared || !mIsVisible || !mIsFirst) {
            return;
        }
        // The result is kept by onLoadWanSuccess in wanInfo; errors go to onFailed.
        presenter.loadWan();
    }


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_second;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // The label starts with the ADSL/PPPoE text, matching the entry preselected in init.
        internetAccess.setText(list.get(0).getText());
        showPwd.setOnClickListener(this);
        layoutSubnetMask.setOnClickListener(this);
        layoutInternetAccess.setOnClickListener(this);
    }

    @Override
    public void next() {
        // Each branch appends its fields with a trailing comma, and the internet type closes the
        // object. For example, DHCP yields {"internet":"1"}.
        param = "{";
        // The type codes are 2 for ADSL/PPPoE and 1 for DHCP. Static IP and any label that matches
        // no case send 0.
        int type = 0;
        switch (internetAccess.getText().toString().trim()) {
            case "ADSL/PPPoE拨号":
                String username = this.username.getText().toString().trim();
                // A failed check shows a tip and returns before the loading dialog is shown or any
                // request is sent.
                if (TextUtils.isEmpty(username)){
                    Alerter.createTip(getActivity()).setText("账号不能为空").show();
                    return;
                }
                String password = this.password.getText().toString().trim();
                if (TextUtils.isEmpty(password)){
                    Alerter.createTip(getActivity()).setText("密码不能为空").show();
                    return;
                }
                // Once loaded by onLoadWanSuccess, the settings are updated in place as well as
                // sent.
                if (wanInfo != null) {
                    wanInfo.setUsername(username);
                    wanInfo.setPasswd(password);
                }
                type = 2;
                // quoted so that user-typed text always forms valid JSON strings
                param += "\"username\":"+JSONObject.quote(username)+",";
                param += "\"passwd\":"+JSONObject.quote(password)+",";
                break;
            case "DHCP（动态获取）":
                type = 1;
                break;
            case "静态IP（固定IP）":
                String ipAddress = inputIpAddress.getText().toString().trim();
                if(TextUtils.isEmpty(ipAddress)){
                    Alerter.createTip(getActivity()).setText("IP地址不能为空").show();
                    return;
                }
                if(!(VerifyUtils.verifyIP(ipAddress))){
                    Alerter.createTip(getActivity()).setText("请输入正确的IP地址").show();
                    return;
                }
                String maskText = subnetMask.getText().toString().trim();
                String mask = maskText.substring(maskText.indexOf("(")+1,maskText.indexOf(")"));
                if (!CommentUtils.verifyIp(ipAddress,ipAddress+"/"+mask)){
                    Alerter.createTip(getActivity()).setText("请输入当前网段的IP地址").show();
                    return;
                }


                String inputGateway = this.inputGateway.getText().toString().trim();
                if(TextUtils.isEmpty(inputGateway)){
                    Alerter.createTip(getActivity()).setText("网关不能为空").show();
                    return;
                }
                if(!(VerifyUtils.verifyIP(inputGateway))){
                    Alerter.createTip(getActivity()).setText("请输入正确的网关").show();
                    return;
                }
                // The addresses are compared as numbers from CommentUtils.ip2Long rather than as
                // text.
                long ipAddress1 = CommentUtils.ip2Long(ipAddress);
                long gateway1 = CommentUtils.ip2Long(inputGateway);
                if (ipAddress1 == gateway1){
                    Alerter.createTip(getActivity()).setText("网关地址不可以和IP地址相同").show();
                    return;
                }
                // The gateway is checked against the same ip/prefix pair built from the entered IP
                // address.
                if (!CommentUtils.verifyIp(inputGateway,ipAddress+"/"+mask)){
                    Alerter.createTip(getActivity()).setText("请输入当前网段的地址").show();
                    return;
                }


                String mask1 = maskText.substring(0, maskText.indexOf("("));


                if (wanInfo != null) {
                    wanInfo.setIp_mask(ipAddress+"/"+mask1);
                    wanInfo.setGateway(inputGateway);
                }
                // These values go in without JSONObject.quote. The IP and gateway have passed
                // VerifyUtils.verifyIP, and the mask comes from the fixed list.
                param += "\"ip_mask\":"+"\""+ipAddress+"/"+mask1+"\",";
                param += "\"gateway\":"+"\""+inputGateway+"\",";
                break;
        }
        // The dialog is shown only after every check has passed; onSetSuccess and onFailed both
        // dismiss it.
        dialog.show();
        param += "\"internet\":"+"\""+type+"\"}";
        presenter.setWan(param);


    }
    /**
     * Returns the text last built by next(), or null if next() has not run yet.
     */
    public String getParams(){
        return param;
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.show_pwd:
                ((TitleActivity)getActivity()).showPwdText(showPwd,password);
                break;
            case R.id.layout_subnet_mask:
                // The flag is set before show so that the callback writes the choice to the mask
                // label.
                isMask = true;
                window.setList(subnetMaskList);
                window.setTitle("子网掩码");
                window.show();
                break;
            case R.id.layout_internet_access:
                isMask = false;
                window.setList(list);
                window.setTitle("上网方式");
                window.show();
                break;
        }
    }

    @Override
    public void onLoadWiFiSuccess(ApTwoBean apTwoBean) {

    }

    @Override
    public void onLoadWanSuccess(WanInfo wanInfo) {
        // This only stores the settings. The fields are filled later, when the user picks DHCP or
        // static IP in the picker.
        this.wanInfo = wanInfo;
    }

    @Override
    public void success() {

    }

    @Override
    public void onLoadLanSuccess(WanListBean.LanInfo lanInfo) {

    }

    @Override
    public void onSetSuccess() {
        dialog.dismiss();
        // The cast requires the host to be a FastConfigureActivity. Moving to the next page
        // advances the flow.
        ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onLoadRegisterSuccess(String token) {

    }

    @Override
    public void onLoginFailed(String error) {

    }

    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        // The presenter's error text is shown as is, after the dialog has been dismissed.
        Alerter.createError(getActivity()).setText(error).show();
    }

    @Override
    public void versionSuccess(boolean hasUpdate, final String version) {

    }

    @Override
    protected void noNetWork() {

    }
    @Override
    public void onDestroy() {
        // This detaches the view attached in init, before the fragment's own teardown.
        presenter.detachView();
        super.onDestroy();
    }
}
