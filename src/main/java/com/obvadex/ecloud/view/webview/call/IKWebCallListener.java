package com.obvadex.ecloud.view.webview.call;

import com.obvadex.ecloud.entity.ShareEntity;
import com.obvadex.ecloud.view.network.wrapper.ListType;
import com.obvadex.ecloud.view.scan.ScanType;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.entity.WebDialogEntity;

import java.util.List;

/**
 * Actions the web page can ask native code to perform. Every listener must implement the abstract
 * methods. Default methods do nothing, so a host overrides only the ones it supports.
 */
public interface IKWebCallListener {
    void backStackTo(String targetName, String params);

    /**
     * The default is a no-op, so a listener that does not override it ignores the timeout.
     */
    default void connectWifiTimeout() {
        //do nothing
    }
    /**
     * This is a no-op by default, so hosts that do not join Wi-Fi need not override it.
     */
    default void connectWifi(String ssid, String password, String encryption) {
        //do nothing
    }

    void backStackToFirst(String targetName);

    void finish(String webCallback);

    void hideInitLoading();

    void showToast(String msg);

    /**
     * 设置标题文本：
     */
    void setTitleText(String titleText);

    /**
     * 展示操作栏：
     */
    void showActionBar();

    /**
     * 隐藏操作栏：
     */
    void hideActionBar();

    /**
     * 拨打电话
     */
    void makePhone(String phone);

    /**
     * 保存指定的图片到相册
     *
     * @param paramsJson
     */
    default void saveImageToAlbum(String paramsJson, String webCallback) {
        //do nothing
    }

    void startApLocation(String sn, String mac);

    void showInitLoading();

    void showBottomFloatView();


    void checkWiFiStatus();

    /**
     * 控制标题右边的操作按钮显示：
     */
    void setActionControl(List<ActionBarControlButton> json);

    /**
     * 展示弹窗：
     */
    void showDialog(WebDialogEntity json);

    void openScan(ScanType scanType, String webCallback);

    void toWeChatApplet(String id, String path);

    /**
     * 跳转新的页面：
     */
    void openPager(IKWebWrapper.Builder builder);

    void openDeviceList(String gwid, ListType listType, String title);

    void saveSharedImage();

    void openLoginPager();

    void finishAll();

    /**
     * wrapperJson is passed on as a raw string. bleDevice is the only boolean among these
     * requests.
     */
    void openVerifyCode(String tips, String gwid, String callback, boolean bleDevice, String wrapperJson);

    void showLoading();

    void hideLoading();

    void openParentalCol(String gwid, String name);

    /**
     * 远程访问
     */
    default void remoteAccess(String json, String callback, String wrapper, String rootTitle, String scheme, String auth, String title) {
        //do nothing
    }

    /**
     * 切换到底部指定Tab
     */
    default void toBottomTabWithIndex(int index, int hideCenter, String webCallback, String message, String title) {
        //do nothing
    }

    /**
     * 以json格式保存图片
     */
    default void saveImage(String json) {
        //do nothing
    }

    /**
     * 申请实名
     */
    default void applyRealname(String callback) {
        //do nothing
    }

    /**
     * 返回首页
     */
    default void returnToHomepage(String json) {
        //do nothing
    }

    /**
     * 中转网络
     */
    default void transferNetwork(String gwid, String proxyAddr, String proxyName, String customName, String callback) {
        //do nothing
    }

    /**
     * 商城购买
     */
    default void goToMall(String sceneTag, String callback, String title) {
        //do nothing
    }

    /**
     * 打开支付页面
     */
    default void openPay(String params, String callback, String wrapper, String title) {
        //do nothing
    }

    /**
     * 刷新智能管控状态
     */
    default void refreshSmartCtrlStat() {
        //do nothing
    }

    /**
     * 生成二维码
     */
    default void generateQRcode(String json) {
        //do nothing
    }

    /**
     * 保存售后单草稿
     */
    default void saveAfterSalesApplicationDraft(String json) {
        //do nothing
    }

    /**
     * 关闭银翼
     */
    default void closedGuard(String gwid) {
        //do nothing
    }

    /**
     * 下载文件
     */
    default void downloadFile(String json) {
        //do nothing
    }

    /**
     * 联系客服
     */
    default void contactService(String title) {
        //do nothing
    }

    /**
     * 复制到剪切板
     */
    default void copyLink(String text) {
        //do nothing
    }

    /**
     * 展示分享
     */
    default void showShare(ShareEntity json) {
        //do nothing
    }

    /**
     * 异常（连接异常/提交失败）
     */
    default void showDialogError(String json) {
        //do nothing
    }

    /**
     * 隐藏弹窗
     */
    default void hideDialog() {
        //do nothing
    }

    /**
     * 展示Mask
     */
    default void showNativeMask() {
        //do nothing
    }

    /**
     * 隐藏Mask
     */
    default void hideNativeMask() {
        //do nothing
    }

    /**
     * 刷新网络列表中的指定网络
     */
    default void refreshNwWithGwid(String gwid) {
        //do nothing
    }

    /**
     * 打开图片预览
     */
    default void openLargeImage(String json) {
        //do nothing
    }

    /**
     * 打开网络升级
     */
    default void openNetworkUpgrade(String gwid) {
        //do nothing
    }

    /**
     * 打开网页
     */
    default void openWebPager(String callback) {
        //do nothing
    }

    /**
     * 打开相册
     */
    default void openAlbum(int limit, String kindOfShare, String webCallback) {
        //do nothing
    }
}
