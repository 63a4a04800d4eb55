/*
 * Runs one step of a fast-configure pager that sets the router's LAN address. The user edits an IP
 * prefilled with the gateway address and picks a subnet mask from a popup; next() validates both
 * and sends them through the presenter, and onSetSuccess moves the host ViewPager one page
 * forward. init builds the presenter, the loading dialog, the picker and the 32-entry mask list,
 * and setUpView reads that list, so init must run before it. loadData asks the presenter for LAN
 * data only once the view is both prepared and visible.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.NetworkUtil;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class ThirdFragment extends FastConfigureBaseFragment implements FastConfigureView, View.OnClickListener {
    @BindView(R.id.ip_address)
    EditText ipAddress;
    @BindView(R.id.internet_access)
    TextView internetAccess;
    @BindView(R.id.layout_internet_access)
    LinearLayout layoutInternetAccess;
    /**
     * Mask picker popup; choosing an entry writes its text into internetAccess, which next() later
     * parses.
     */
    private CheckWindow window;
    private FastConfigurePresenter presenter;
    private List<CheckBean> subnetMaskList;
    private AlertDialog dialog;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.activity_third;
    }

    @Override
    protected void setUpView() {
        String ip = new NetworkUtil(ECloudApplication.context).getWayIpS();
        ipAddress.setText(ip);
        // Starts at the /24 entry, matching the item that init marks as selected in the picker.
        internetAccess.setText(subnetMaskList.get(23).getText());

        layoutInternetAccess.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(getContext());
        presenter = new FastConfigurePresenter();
        presenter.attachView(this);
        window = new CheckWindow(getActivity(), new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                internetAccess.setText(text);
            }
        });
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
        subnetMaskList.get(23).setSelect(true);
        window.setList(subnetMaskList);
    }

    @Override
    public void next() {
        String ip = ipAddress.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            Alerter.createTip(getActivity()).setText("IP地址不能为空").show();
            return;
        }
        if (!VerifyUtils.verifyIP(ip)) {
            Alerter.createTip(getActivity()).setText("请输入正确的IP地址").show();
            return;
        }
        String mask = internetAccess.getText().toString().trim();
        String maskStr = mask.substring(0, mask.indexOf("("));
        if (!CommentUtils.verifyIp(ip, ip + "/" + mask.substring(mask.indexOf("(") + 1, mask.indexOf(")")))) {
            Alerter.createTip(getActivity()).setText("请输入当前网段的IP地址").show();
            return;
        }
        String params = "{\"ip_mask\":\"" + ip + "/" + maskStr + "\"}";
        // The loading dialog stays up until onSetSuccess dismisses it.
        dialog.show();
        presenter.setLan(params);
    }

    @Override
    public void onSetSuccess() {
        dialog.dismiss();
        // Requires the host activity to be FastConfigureActivity; the cast throws otherwise.
        ViewPager viewPager = ((FastConfigureActivity) getActivity()).viewPager;
        viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
    }

    @Override
    public void onDestroy() {
        // Detaches before super.onDestroy, pairing the attachView call made in init.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The loaded LAN data is not applied, so the fields keep the gateway IP and the /24 default
     * from setUpView.
     */
    @Override
    public void onLoadLanSuccess(WanListBean.LanInfo info) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_internet_access:
                // Opens the mask picker; layoutInternetAccess is the only view wired to this
                // listener.
                window.show();
                break;
        }
    }

    @Override
    public void success() {

    }

    @Override
    public void onFailed(String message) {

    }

    @Override
    protected void loadData() {
        // Both flags must be set; mIsPrepared turns true only in onActivityCreated, so calls made
        // before then do nothing.
        if (mIsPrepared && mIsVisible) {
            presenter.loadLan();
        }
    }

    private boolean mIsPrepared;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set before loadData so that this call can pass the prepared check if the fragment is
        // already visible.
        mIsPrepared = true;

        loadData();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onLoadWanSuccess(WanInfo info) {

    }

    @Override
    public void onLoadWiFiSuccess(ApTwoBean info) {

    }

    @Override
    public void onLoginFailed(String flag) {

    }

    @Override
    public void versionSuccess(boolean isUpdate, String version) {

    }

    @Override
    public void onLoadRegisterSuccess(String instSn) {

    }
}
