/*
 * Turns a page kind and its identifiers into a configured IKWebWrapper.Builder, then either builds
 * a fragment for the caller to host or starts the page from an Activity. Most factories start from
 * newBuilder, set whether to wait for the page's response, build the URL from an IKInnerWebUrl
 * constant and end with build(). A few also show the action bar or set a title, tag or login flag.
 * Query values are inserted as given, without URL encoding, and nothing here keeps state between
 * calls.
 */
package com.obvadex.ecloud.view.webview.wrapper;

import android.app.Activity;
import android.text.TextUtils;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.view.scan.bean.ScanResultData;
import com.obvadex.ecloud.view.webview.IKWebFragment;
import com.obvadex.ecloud.view.webview.IKWebSheetFragment;
import com.telrotec.common.IKBaseApplication;

public class IKInnerWebWrapper {

    /**
     * Each call returns a new Builder preset with ikUrl true and the action bar hidden, so
     * settings from one factory never carry into another. Callers may override either preset later
     * in the chain.
     */
    private static IKWebWrapper.Builder newBuilder() {
        return new IKWebWrapper.Builder().ikUrl(true)
                .showActionBar(false);
    }

    /**
     * Product catalog page as a hostable fragment that waits for the web response.
     */
    public static IKWebFragment createProduct() {
        return newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.IK_PRODUCT)
                .build()
                .createFragment();
    }

    public static IKWebSheetFragment createMessageDetails(String id) {
        // Builds its Builder directly instead of through newBuilder, so the action bar and wait
        // flag keep the Builder's own defaults. It returns the bottom-sheet fragment rather than a
        // full page.
        return new IKWebWrapper.Builder().ikUrl(true)
                .url(IKInnerWebUrl.MESSAGE_DETAILS + "?id=" + id)
                .build()
                .createDialogFragment();
    }

    /**
     * Same URL and flags as openRouterDetails, but returns the fragment instead of starting it.
     */
    public static IKWebFragment createRouterDetails(String gwid) {
        return newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.ROUTER_DETAILS + "?gwid=" + gwid)
                .build()
                .createFragment();
    }

    public static void openRouterDetails(Activity activity, String gwid) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.ROUTER_DETAILS + "?gwid=" + gwid)
                .build()
                .start(activity);
    }

    /**
     * 打开nvr相机详情
     * @param isOnline 是否在线
     */
    public static void openNvrDetails(Activity activity, String gwid, String cameraId, boolean isOnline, String title) {
        // isOnline picks both the route and whether to wait; e.g. offline, gwid g1, cameraId 7 and
        // title Door give '#/network/nvr/nodata?gwid=g1&flag=2&camera_id=7&title=Door' with no
        // wait.
        newBuilder()
                .waitWebResponse(isOnline)
                .url((isOnline ? IKInnerWebUrl.NVR_CAMERA_DETAILS : IKInnerWebUrl.NVR_CAMERA_OFFLINE_DETAILS) + "?gwid=" + gwid + "&flag=2&camera_id=" + cameraId + "&title=" + title)
                .build()
                .start(activity);
    }

    /**
     * 打开相机详情
     */
    public static void openCameraDetails(Activity activity, String gwid, long devId, boolean isOnline, String title) {
        // Same shape as openNvrDetails, but with flag=1 and the numeric devId written in decimal.
        newBuilder()
                .waitWebResponse(isOnline)
                .url((isOnline ? IKInnerWebUrl.NVR_CAMERA_DETAILS : IKInnerWebUrl.NVR_CAMERA_OFFLINE_DETAILS) + "?gwid=" + gwid + "&flag=1&camera_id=" + devId + "&title=" + title)
                .build()
                .start(activity);
    }

    /**
     * 打开终端详情
     */
    public static void openTerminalDetails(Activity activity, String gwid, String lanIp, String mac) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.NVR_TERMINAL_DETAILS + "?gwid=" + gwid + "&ip=" + lanIp + "&mac=" + mac)
                .build()
                .start(activity);
    }

    /**
     * 打开反馈
     */
    public static void openFeedback(Activity activity) {
        newBuilder()
                .waitWebResponse(false)
                .url(IKInnerWebUrl.FEEDBACK)
                .build()
                .start(activity);
    }

    /** 打开外设远控 */
    public static void openPeripheryDevice(Activity activity, String gwid, String clientId, String params, String title) {
        // params is appended after '&' as a ready-made query fragment such as 'a=1&b=2'. The
        // action bar is turned on and titled from a string resource.
        newBuilder()
                .waitWebResponse(false)
                .showActionBar(true)
                .title(IKBaseApplication.context.getString(R.string.string_远控))
                .url(IKInnerWebUrl.PERIPHERY_DEVICE_REMOTE + "?gwid=" + gwid + "&clientId=" + clientId + "&" + params)
                .build()
                .start(activity);
    }

    /** 路由器登录 */
    public static void openRouterLogin(Activity activity, String gwid, String clientId) {
        // ROUTER_LOGIN already ends in '?', so gwid starts the query without one. ikUrl(false) is
        // set after newBuilder's true, and the one-key login flag is on.
        newBuilder().waitWebResponse(false)
                .showActionBar(true)
                .setOneKeyLogin(true)
                .title(IKBaseApplication.context.getString(R.string.string_一键登录))
                .ikUrl(false)
                .url(IKInnerWebUrl.ROUTER_LOGIN + "gwid=" + gwid + "&clientId=" + clientId)
                .build()
                .start(activity);
    }

    /**
     * ap详情
     */
    public static void openApDetails(Activity activity, String gwid, String mac) {
        // The only factory here that sets a tag, using 'web_tag_pro'.
        newBuilder()
                .tag("web_tag_pro")
                .waitWebResponse(true)
                .url(IKInnerWebUrl.AP_DETAILS + "?gwid=" + gwid + "&mac=" + mac)
                .build()
                .start(activity);
    }

    /**
     * 创建应用控制页面
     * @param instructType 模式
     */
    public static IKWebFragment createAppControl(String gwid, int instructType) {
        // The int mode is written in decimal; e.g. instructType 2 gives '&mode=2'.
        return newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.APP_CONTROL + "?gwid=" + gwid + "&mode=" + instructType)
                .build()
                .createFragment();
    }

    /**
     * 上网管控(银翼)
     */
    public static IKWebFragment createParentalControl(String gwid, String mac) {
        // Unlike most pages here, this one does not wait for a web response.
        return newBuilder()
                .waitWebResponse(false)
                .url(IKInnerWebUrl.PARENTAL_CONTROL + "?gwid=" + gwid + "&mac=" + mac)
                .build()
                .createFragment();
    }

    /**
     * 打开上网管控 克隆
     */
    public static void openParentalControl(Activity activity, String gwid) {
        // new=1 is a fixed flag added on every call.
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.PARENTAL_CONTROL_TERMINAL + "?gwid=" + gwid + "&new=1")
                .build()
                .start(activity);
    }

    /**
     * 用户订单
     */
    public static void openUserOrder(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.USER_ORDER)
                .build()
                .start(activity);
    }

    /**
     * 分销商详情
     */
    public static void openDealerDetails(Activity activity) {
        // Reads the dealer status from the DealerManager singleton at call time, so
        // getDealerInfo() must return a non-null object here.
        newBuilder()
                .waitWebResponse(true)
                .showActionBar(false)
                .title(ECloudApplication.context.getString(R.string.string_申请信息))
                .url(IKInnerWebUrl.DEALER_DETAILS + "?status=" + DealerManager.getInstance().getDealerInfo().getStatus())
                .build()
                .start(activity);
    }

    /**
     * 免费异地组网
     */
    public static void openFreeSdwan(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.FREE_SDWAN)
                .build()
                .start(activity);
    }

    /**
     * 地址管理
     */
    public static void openAddressManager(Activity activity) {
        // disabled=1 is always sent with this page.
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.ADDRESS_MANAGER + "?disabled=1")
                .build()
                .start(activity);
    }

    /**
     * 申请售后
     * @param draftCount 草稿数量
     * @param draftId 草稿ID
     */
    public static void openAfterSalesApply(Activity activity, int draftCount, String draftId) {
        // Query parts are added only when present; e.g. draftCount 2 and draftId d9 give
        // '#/after-sales/apply?draft_count=2&draft_id=d9', while 0 with an empty id leaves the
        // bare route.
        String url = IKInnerWebUrl.AFTER_SALES_APPLY;
        if (draftCount > 0) {
            url = String.format(url + "?draft_count=%s", draftCount);
        }
        if (!TextUtils.isEmpty(draftId)) {
            // The id is joined with '&', following the draft_count query built above.
            url = String.format(url + "&draft_id=%s", draftId);
        }
        newBuilder()
                .waitWebResponse(true)
                .url(url)
                .build()
                .start(activity);
    }

    /**
     * 售后详情
     * */
    public static void openAfterSalesDetails(Activity activity, String id) {
        // The single %s takes the id; a null id becomes the text 'null'.
        newBuilder()
                .waitWebResponse(true)
                .url(String.format(IKInnerWebUrl.AFTER_SALES_DETAILS, id))
                .build()
                .start(activity);
    }

    /**
     * 售后返修
     * */
    public static void openAfterSalesRepair(Activity activity, String id) {
        newBuilder()
                .waitWebResponse(true)
                .url(String.format(IKInnerWebUrl.AFTER_SALES_REPAIR, id))
                .build()
                .start(activity);
    }

    /**
     * 本地交换机详情
     * */
    public static void openLocalDetail(Activity activity, String gwid, String ip, String img) {
        // Fills the three placeholders in order: gwid, ip, img.
        newBuilder()
                .waitWebResponse(true)
                .url(String.format(IKInnerWebUrl.LOCAL_DETAIL, gwid, ip, img))
                .build()
                .start(activity);
    }

    /**
     * MQTT交换机详情
     */
    public static void openMqttDetail(Activity activity, String gwid, String swid, String img) {
        // Fills gwid, swid and img in that order.
        newBuilder()
                .waitWebResponse(true)
                .url(String.format(IKInnerWebUrl.MQTT_DETAIL, gwid, swid, img))
                .build()
                .start(activity);
    }

    /**
     * 子网换算
     * */
    public static void openSubnetConversion(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.SUBNET_CONVERSION)
                .build()
                .start(activity);
    }

    /**
     * POE计算器
     * */
    public static void openPoeCalculator(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.POE_CALCULATOR)
                .build()
                .start(activity);
    }

    /**
     * 星空版安装
     * */
    public static void openStarry(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.STARRY)
                .build()
                .start(activity);
    }

    /**
     * 独立的添加子设备
     * */
    public static void openAddChildDevice(Activity activity, String gwid) {
        // ADD_CHILD_DEVICE ends with 'gwid=', so the id is appended directly. The page does not
        // wait for a response, and the action bar is shown.
        newBuilder()
                .waitWebResponse(false)
                .showActionBar(true)
                .url(IKInnerWebUrl.ADD_CHILD_DEVICE + gwid)
                .build()
                .start(activity);
    }

    /**
     * 产品详情
     * */
    public static void openProduct(Activity activity, String id, String type) {
        // id fills the open 'id=' of PRODUCT_DETAIL, and type follows as a second parameter.
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.PRODUCT_DETAIL + id + "&type=" + type)
                .build()
                .start(activity);
    }

    /**
     * 独立的路由器页面
     * */
    public static void openRouterDetail(Activity activity, String gwid) {
        newBuilder()
                .waitWebResponse(true)
                .showActionBar(true)
                .url(IKInnerWebUrl.ROUTER_DETAIL + gwid)
                .build()
                .start(activity);
    }

    /**
     * 异地组网方案跳转上报
     * */
    public static void openSolution(Activity activity, String id) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.SCHEME + id)
                .build()
                .start(activity);
    }

    /**
     * 添加外设
     * */
    public static void openPeripheryDeviceAdd(Activity activity, String gwid) {
        // Adding a peripheral does not wait for a web response, while editing in
        // openPeripheryDeviceEdit does.
        newBuilder()
                .waitWebResponse(false)
                .showActionBar(true)
                .url(IKInnerWebUrl.PERIPHERY_DEVICE_ADD + gwid)
                .build()
                .start(activity);
    }

    /**
     * 编辑外设
     * */
    public static void openPeripheryDeviceEdit(Activity activity, String gwid, String id) {
        // The edit route already holds pageType and 'gwid=', so gwid is appended directly and the
        // item id follows as '&id='.
        newBuilder()
                .waitWebResponse(true)
                .showActionBar(true)
                .url(IKInnerWebUrl.PERIPHERY_DEVICE_EDIT + gwid + "&id=" + id)
                .build()
                .start(activity);
    }

    /**
     * 网络托管-划转
     */
    public static void openTransfer(Activity activity, String gwid) {
        newBuilder()
                .waitWebResponse(true)
                .showActionBar(false)
                .url(IKInnerWebUrl.TRANSFER + gwid)
                .build()
                .start(activity);
    }

    /**
     * 网络托管-托管
     */
    public static void openHosting(Activity activity, String gwid) {
        // Hosting and transfer differ only in their route; both take gwid as the trailing value.
        newBuilder()
                .waitWebResponse(true)
                .showActionBar(false)
                .url(IKInnerWebUrl.HOSTING + gwid)
                .build()
                .start(activity);
    }

    /**
     * 赚钱卡钱包
     */
    public static void openMoneyCard(Activity activity) {
        // Reads the role field of the dealer info at call time and appends it after 'role='.
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.MONEY_CARD + DealerManager.getInstance().getDealerInfo().role)
                .build()
                .start(activity);
    }

    /**
     * 告警设置
     */
    public static void openAlarmSetting(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.ALARM_SETTING)
                .build()
                .start(activity);
    }

    /**
     * 设置偏好
     */
    public static void openPaymentSetting(Activity activity) {
        newBuilder()
                .waitWebResponse(true)
                .url(IKInnerWebUrl.PAYMENT_SETTING)
                .build()
                .start(activity);
    }

    /**
     * 预配网
     */
    public static void openPreConfig(Activity activity, ScanResultData data) {
        // Fills the six placeholders in order with mac, sn, image, model, category and wireless
        // support, each written through %s as its string form.
        newBuilder()
                .waitWebResponse(true)
                .url(String.format(IKInnerWebUrl.PRE_CONFIGURED_NETWORK,
                        data.getMac(),
                        data.getSn(),
                        data.getImage(),
                        data.getModel(),
                        data.getCategory(),
                        data.getSupport_wireless()))
                .build()
                .start(activity);
    }
}
