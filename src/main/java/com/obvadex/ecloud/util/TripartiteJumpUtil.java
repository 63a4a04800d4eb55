/*
 * Checks whether three particular apps are installed and opens product pages in them through
 * custom-scheme view intents built from a web product URL. Each jump starts its intent in a new
 * task; startActivity throws ActivityNotFoundException when no app handles the scheme, which the
 * install checks let callers avoid.
 */
package com.obvadex.ecloud.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.obvadex.ecloud.view.WelcomeActivity;

/**
 * 第三方跳转工具
 */
public class TripartiteJumpUtil {

    // 检查是否安装天猫
    public static boolean isInstalledTM(Activity activity) {
        // The package lookup itself is done by WelcomeActivity.isPkgInstalled.
        return WelcomeActivity.isPkgInstalled(activity,"com.tmall.wireless");
    }
    // 检查是否安装京东
    public static boolean isInstalledJD(Activity activity) {
        return WelcomeActivity.isPkgInstalled(activity,"com.jingdong.app.mall");
    }
    // 检查是否安装拼多多
    public static boolean isInstalledPDD(Activity activity) {
        return WelcomeActivity.isPkgInstalled(activity,"com.xunmeng.pinduoduo");
    }

    // 跳转到天猫
    public static void toTianMao(Activity activity,String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // The item id comes from the "id" query parameter, e.g. ...item.htm?id=123 gives
        // item:id=123 inside the JSON action.
        String id = getUrlParam(url,"id");
        String uri = "tmall://tmallclient/?{\"action\":\"item:id="+ id +"\"}";
        intent.setData(Uri.parse(uri));
        // FLAG_ACTIVITY_NEW_TASK opens the target app in its own task instead of on top of this
        // activity's stack.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }
    // 跳转到京东
    public static void toJingDong(Activity activity,String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        // A URL without ".html" is used whole.
        int htmlIndex = url.indexOf(".html");
        String url1 = htmlIndex < 0 ? url : url.substring(0,htmlIndex);
        // 提取字符串中最后一个/之后的内容
        String lastSegment = url1.substring(url1.lastIndexOf("/") + 1);

        String skuId = lastSegment;
        // The sku id is placed in a percent-encoded JSON params value, e.g. a URL ending in
        // /100012.html gives skuId 100012.
        String uri = "openapp.jdmobile://virtual?params=%7B%22sourceValue%22:%220_productDetail_97%22,%22des%22:%22productDetail%22,%22skuId%22:%22"+skuId+"%22,%22category%22:%22jump%22,%22sourceType%22:%22PCUBE_CHANNEL%22%7D";
        intent.setData(Uri.parse(uri));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        activity.startActivity(intent);
    }
    // 跳转到拼多多
    public static void toPDD(Activity activity,String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");

        String uri = "pinduoduo://com.xunmeng.pinduoduo/" +
                "goods2.html?refer_share_id=YOUR_REFER_SHARE_ID&refer_share_channel=copy_link&_oak_share_detail_id=4141742980&_wvx=10&pxq_secret_key=YOUR_PXQ_SECRET_KEY&_oak_share_time=1708425903&_wv=41729&share_uin=YOUR_SHARE_UIN&page_from=51&refer_share_uin=YOUR_SHARE_UIN&goods_id=500341972265&_oak_share_snapshot_num=527800";

        intent.setData(Uri.parse(uri));

        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }



    /*
     *
     * 查找url参数的值
     */
    public static String getUrlParam(String url, String name) {
        // getQueryParameter returns the decoded value of the first matching parameter, or null
        // when it is absent.
        Uri uri = Uri.parse(url);
        String value = uri.getQueryParameter(name);
        return value;
    }
}
