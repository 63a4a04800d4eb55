/*
 * Declares the app's REST API as a Retrofit-style service interface, and its nested Builder hands
 * out proxies of that interface. Each abstract method maps one HTTP GET or POST on a relative path
 * to an RxJava Observable of a response entity. Every proxy is created through HttpBuildFactory
 * with one shared header interceptor, which adds the stored client id to requests once
 * UserDataManager holds one. The builders differ only in the RequestType constant they pass.
 * Callers pick a builder, call an endpoint method and subscribe to the returned Observable. Some
 * paths carry a fixed query string that @Query values extend, and some paths are declared twice
 * with different result types, such as login and loginV4, or loadAd and loadAds.
 */
package com.obvadex.ecloud.network;

import com.obvadex.ecloud.download.AboutTelrotecBean;
import com.obvadex.ecloud.entity.AuthenticationBean;
import com.obvadex.ecloud.entity.BenefitCardBean;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.entity.config.AppConfigBean;
import com.obvadex.ecloud.entity.dealer.DealerInfoResult;
import com.obvadex.ecloud.entity.message.AlarmMessageListResult;
import com.obvadex.ecloud.entity.message.MessageListResult;
import com.obvadex.ecloud.entity.router.RouterImageResult;
import com.obvadex.ecloud.entity.router.app_control.AppControlResult;
import com.obvadex.ecloud.entity.router.fast_set_network.FastDeployNetworkProductsR;
import com.obvadex.ecloud.entity.router.network.CardInfoBean;
import com.obvadex.ecloud.entity.router.network.CustomServiceBean;
import com.obvadex.ecloud.entity.router.network.NetworkEntity;
import com.obvadex.ecloud.entity.router.network.NetworkListResult;
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity;
import com.obvadex.ecloud.entity.router.network.NetworkMenuR;
import com.obvadex.ecloud.entity.router.network.list.APListR;
import com.obvadex.ecloud.entity.router.network.list.NvrCameraListR;
import com.obvadex.ecloud.entity.router.network.list.PeripheryDeviceR;
import com.obvadex.ecloud.entity.router.network.list.SwitchListR;
import com.obvadex.ecloud.entity.router.network.list.TerminalListR;
import com.obvadex.ecloud.entity.user.AccountListResult;
import com.obvadex.ecloud.entity.user.LoginEntity;
import com.obvadex.ecloud.entity.user.LoginV4Entity;
import com.obvadex.ecloud.entity.user.UnreadMessageResult;
import com.obvadex.ecloud.entity.user.UserConfigResult;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.network.TransferNetworkBean;
import com.obvadex.ecloud.view.network.bind.bean.RouteListData;
import com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData;
import com.obvadex.ecloud.view.scan.bean.TelrotecPasswordData;
import com.obvadex.ecloud.view.scan.bean.ScanResultData;
import com.obvadex.ecloud.view.search.bean.SearchConfigBean;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.secretfree.bean.SecretFreeConfigBean;
import com.obvadex.ecloud.view.secretfree.bean.SecretFreeListBean;
import com.obvadex.ecloud.view.user.authentication.bean.CertifyIdBean;
import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.RequestType;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.network.factory.HttpBuildFactory;
import com.telrotec.common.network.interceptor.HttpRequestHeaderInterceptor;
import com.telrotec.pay.WeChatPayParams;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface HttpClient {

    /**
     * Holds only static members. Each getter asks HttpBuildFactory.getInstance() for a proxy, so
     * whether repeated calls share one instance is decided by the factory, not here. Every getter
     * returns the whole interface whatever RequestType it uses, so the compiler cannot stop an
     * endpoint from being called through a getter whose configuration does not serve it.
     */
    class Builder {
        /**
         * Shared by all six getters. The lambda reads UserDataManager each time it is invoked
         * instead of capturing a value when the class loads. A client id stored later therefore
         * reaches later invocations without a new proxy being built.
         */
        static HttpRequestHeaderInterceptor mHeaderInterceptor = () -> {
            // Returns null rather than an empty map while no client id exists. existClientId is
            // checked first, so getClientId is only read when an id is present.
            if (!UserDataManager.getInstance().existClientId())
                return null;
            // A new map on every invocation, so a map handed out earlier is never changed by a
            // later call.
            Map<String, String> header = new HashMap<>();
            // The header name is fixed and the value is read at this moment; if the stored id
            // changes between two requests, the second one carries the new value.
            header.put("telrotec-client-id", UserDataManager.getInstance().getClientId());
            return header;
        };

        /**
         * Passes RequestType.DEBUG together with the shared interceptor, so requests through this
         * proxy get the same client-id header as those through the other getters.
         */
        public static HttpClient getApi() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUG, mHeaderInterceptor);
        }

        /**
         * Same as getApi except for RequestType.DEBUG2; the interceptor, and so the header
         * behaviour, is identical.
         */
        public static HttpClient getApiConfig() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUG2, mHeaderInterceptor);
        }

        /**
         * Uses RequestType.DEBUG3; apart from that constant, the call matches the other getters
         * argument for argument.
         */
        public static HttpClient getApis() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUG3, mHeaderInterceptor);
        }

        /**
         * Uses RequestType.DEBUG4 with the same interceptor; callers choose this getter by name,
         * as nothing in the interface ties an endpoint to it.
         */
        public static HttpClient getApis60() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUG4, mHeaderInterceptor);
        }

        /**
         * Uses RequestType.DEBUGV4 with the shared interceptor; the returned proxy exposes every
         * endpoint, login and loginV4 alike.
         */
        public static HttpClient getApisV4() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUGV4, mHeaderInterceptor);
        }

        /**
         * Uses RequestType.DEBUGV4_CONFIG, the last of the six constants passed to the factory;
         * otherwise identical to getApisV4.
         */
        public static HttpClient getApisV4Config() {
            return HttpBuildFactory.getInstance().create(HttpClient.class, RequestType.DEBUGV4_CONFIG, mHeaderInterceptor);
        }
    }

    /*
     * 获取邮箱验证码
     */
    @GET("auth/register/email/code")
    Observable<IKBaseEntity> loadEmailCode(@Query("email") String email);

    /*
     * 获取电话验证码
     */
    @POST("mailcode/code")
    Observable<IKBaseEntity> loadJaSmsCode(@Body RequestBody raw);

    /*
     * 登录
     */

    @POST("login")
    Observable<LoginEntity> login(@Body RequestBody raw);

    /*
     * 登录（V4）
     */
    @POST("login")
    Observable<LoginV4Entity> loginV4(@Body RequestBody raw);

    /*
     * 登出
     */
    @POST("logout")
    Observable<IKBaseEntity> logout();


    /*
     * 邮箱注册
     */

    @POST("auth/register/email")
    Observable<LoginEntity> registerEmail(@Body RequestBody raw);

    /*
     * 重置密码
     */
    @POST("auth/email/forget")
    Observable<IKBaseEntity> findPwd(@Body RequestBody raw);

    /*
     * 验证短信验证码
     */
    @POST("sms/verify")
    Observable<IKBaseEntity> verifySmsCode(@Body RequestBody raw);

    /*
     * 重置密码
     */
    @POST("auth/reset_password")
    Observable<IKBaseEntity> resetCloudPassword(@Body RequestBody raw);

    /*
     * 重置密码验证码
     */
    @POST("sms/code")
    Observable<IKBaseEntity> loadSmsCode(@Body RequestBody raw);

    /*
     * 切换账号
     */
    @POST("account/change")
    Observable<LoginEntity> changeAccount(@Body RequestBody raw);

    /*
     * 获取用户信息
     */
    @GET("user/me")
    Observable<LoginEntity> loadUserData();

    /*
     * 获取用户设置
     */
    @GET("user/config")
    Observable<UserConfigResult> loadUserConfig();

    /*
     *修改用户设置
     */
    @POST("user/app/config")
    Observable<IKBaseEntity> updateUserConfig(@Body RequestBody raw);

    /*
     *获取未读消息
     */
    @GET("user/message/stats")
    Observable<UnreadMessageResult> loadUnreadMessage();

    /*
     *广告
     */
    @GET("app/ad?platform=android")
    Observable<ResultData<AdBean>> loadAd(@Query("type") String type);

    /*
     *广告
     */
    @GET("app/ad?platform=android")
    Observable<ResultData<Object>> loadAds(@Query("type") String type);

    /*
     *关闭广告
     */
    @POST("app/close_ad?platform=android")
    Observable<ResultData<AdBean>> closeAd(@Body RequestBody raw);

    /*
     * 账号列表
     */
    @GET("account/index")
    Observable<AccountListResult> loadAccountList();

    /*
     * 删除账号
     */
    @POST("account/delete")
    Observable<IKBaseEntity> deleteAccount(@Body RequestBody raw);

    /*
     * 消息列表
     */
    @GET("message/index?per_page=15&is_read=ALL")
    Observable<MessageListResult> loadMessageList(@Query("page") int page);

    /*
     * 一键已读
     */
    @POST("message/read_all")
    Observable<IKBaseEntity> readAllMessage();

    /**
     * Takes no parameters. The response comes wrapped in ResultData, so callers read the
     * AppConfigBean out of the wrapper rather than receiving it directly.
     */
    @GET("app/config")
    Observable<ResultData<AppConfigBean>> loadConfig();

    /*
     * 检查应用版本
     */
    @POST("app/version")
    Observable<ResultData<AboutTelrotecBean>> loadUpgrade(@Body RequestBody raw);

    /*
     * 获取网络列表
     */
    @GET("network/index?per_page=15")
    Observable<NetworkListResult> loadNetworkList(@Query("page") int page, @Query("status") String online_status, @Query("check_upgrade") String check_upgrade, @Query("keyword") String keyword, @Query("sort_order") String sort_order);

    /*
     * 获取网络卡片信息
     */
    @GET("network/card_info")
    Observable<ResultData<CardInfoBean>> cardInfo(@Query("gwid") String gwid);

    /*
     * 重启路由器
     */
    @POST("router/reboot")
    Observable<IKBaseEntity> rebootRouter(@Body RequestBody raw);

    /*
     * 修改路由器名称
     */
    @POST("network/rename")
    Observable<IKBaseEntity> modifyRouterName(@Body RequestBody raw);



    /*
     * 获取终端列表
     */
    @GET("terminal/list")
    Observable<TerminalListR> loadTerminalList(@Query("gwid") String gwid, @Query("page") int page, @Query("orderBy") String orderBy, @Query("keyword") String keyword, @Query("per_page") int per_page, @QueryMap Map<String, String> mode);

    /*
     * 添加家长控制网络
     */
    @GET("terminal/list?page=1&per_page=10000&status=-1&parentalControl=1")
    Observable<TerminalListR> loadTerminalList(@Query("gwid") String gwid);

    /*
     * 获取终端列表
     */
    @GET("terminal/list?page=1&per_page=5&orderBy=tunnelType&status=-1")
    Observable<TerminalListR> loadTerminalLists(@Query("gwid") String gwid);

    /*
     * 终端重命名
     */
    @POST("terminal/rename")
    Observable<IKBaseEntity> loadRename(@Body RequestBody raw);

    /*
     * 终端断网
     * 开启断网
     * 关闭断网
     */
    @POST("terminal/break_authentication")
    Observable<IKBaseEntity> loadBreakAuthentication(@Body RequestBody raw);

    /**
     * 获取网络实名认证状态
     */
    @GET("real_name/app_notify")
    Observable<ResultData<AuthenticationBean>> loadAuthenticationHome();

    /**
     * 获取实名认证状态
     */
    @GET("real_name/notify")
    Observable<ResultData<AuthenticationBean>> loadAuthentication();

    /**
     * 关闭实名认证提醒
     */
    @POST("real_name/close_notify")
    Observable<ResultData<IKBaseEntity>> closeAuthentication(@Query("key") String key);

    /**
     * 关闭中奖提醒
     */
    @POST("real_name/close_notify")
    Observable<ResultData<IKBaseEntity>> closeAuthentication(@Query("key") String key, @Query("stage") int stage);

    /**
     * 获取alipay的id
     */
    @POST("real_name/get_certifyId")
    Observable<ResultData<CertifyIdBean>> getCertifyId(@Body RequestBody raw);

    /**
     * 获取实名认证详情
     */
    @GET("real_name/detail")
    Observable<ResultData<AuthenticationBean>> loadAuthenticationDetail();

    /**
     * 生成扫码二维码
     */
    @POST("real_name/create_qrcode")
    Observable<ResultData<CertifyIdBean>> loadCreateQrcode();

    /**
     * 取消扫码二维码
     */
    @POST("real_name/delete_qrcode")
    Observable<ResultData> loadDeleteQrcode(@Body RequestBody raw);

    /**
     * 获取客服信息
     */
    @POST("customer_service")
    Observable<ResultData<CustomServiceBean>> loadCustomerService(@Body RequestBody raw);

    /**
     * 上传认证支付宝系统错误的结果
     */
    @POST("real_name/fail_commit")
    Observable<ResultData<Object>> loadFailCommit(@Body RequestBody raw);

    /**
     * uc网络升级列表
     */
    @GET("network/upgrade")
    Observable<ResultData<WholeNetworkUpgradeData>> loadRouteUpgradeList(@Query("gwid") String gwid);


    /**
     * uc获取路由器升级日志
     */
    @GET("router/upgrade/log")
    Observable<ResultData<String>> loadRouteUpgradeLog(@Query("gwid") String gwid);

    /**
     * uc網絡/路由器升级
     */
    @POST("network/upgrade")
    Observable<ResultData<Object>> loadRouteUpgrade(@Body RequestBody raw);

    //激活码验证接口
    @POST("user/scan")
    Observable<ResultData<ScanResultData>> loadUserScan(@Body RequestBody raw);

    /**
     * The Java parameter is named password but is sent as the query key code, so
     * checkPassword("abc") requests shareCode/info?code=abc.
     */
    @GET("shareCode/info")
    Observable<ResultData<TelrotecPasswordData>> checkPassword(@Query("code") String password);

    //获取路由器列表
    @POST("router/list")
    Observable<ResultData<List<RouteListData>>> loadRouteList(@Body RequestBody raw);

    /**
     * Posts a body the caller has built and decodes the result as a plain String inside
     * ResultData. The method sends whatever RequestBody it is given, so the fields the server
     * needs must be set by the caller.
     */
    @POST("router/bind")
    Observable<ResultData<String>> loadUserBindRoute(@Body RequestBody raw);

    /**
     * Same request and result shape as loadUserBindRoute but posted to the switch_v2 path.
     * Choosing this method changes only the route, not the body format.
     */
    @POST("switch_v2/bind")
    Observable<ResultData<String>> loadUserSwitchBindRoute(@Body RequestBody raw);

    //远程登录路由器控制界面
    @GET("router/remoteLogin")
    Observable<Response<Object>> remoteLogin(@Query("gwid") String gwid, @Query("clientId") String clientId);

    @GET("periphery/device?per_page=15")
    Observable<PeripheryDeviceR> loadPeripheryDeviceList(@Query("gwid") String gwid, @Query("page") int page, @Query("status") String status, @Query("keyword") String keyword);

    //删除周边设备
    @POST("periphery/delete")
    Observable<IKBaseEntity> deletePeripheryDevice(@Body RequestBody body);

    //访问周边设备
    @GET("periphery/remote")
    Observable<Response<Object>> remote(@Query("gwid") String gwid, @Query("clientId") String clientId, @Query("ip_addr") String ip_addr, @Query("method") String method, @Query("port") String port, @Query("username") String username, @Query("shell_port") String shell_port);

    //获取一键管理配置
    @GET("network/menu")
    Observable<NetworkMenuR> loadNetworkMenuList(@Query("gwid") String gwid);

    //获取网络各个菜单的详情
    @POST("network/menu/detail")
    Observable<ResultData<List<NetworkMenuEntity>>> loadNetworkMenu(@Body RequestBody raw);

    //注销账号
    @POST("auth/revoke")
    Observable<IKBaseEntity> revoke(@Body RequestBody raw);

    //保存推送注册ID
    @POST("jpush/save_registration_id")
    Observable<ResultData<Object>> setRegistrationID(@Body RequestBody raw);

    //查看用户是否注销
    @GET("auth/revoke/check")
    Observable<IKBaseEntity> checkRevoke();

    //提交实名认证
    @POST("real_name/certified_ent")
    Observable<ResultData<Object>> loadCertifiedEnt(@Body RequestBody raw);

    //企业申请信息初始化
    @POST("real_name/create")
    Observable<ResultData<Object>> loadCreate(@Body RequestBody raw);

    //获取经销商信息
    @GET("dealer/info")
    Observable<DealerInfoResult> loadDealerInfo();

    //生成业务流水单接口
    @POST("business/business_pay")
    Observable<ResultData<WeChatPayParams>> payBusiness(@Body RequestBody raw);

    //检查实名认证是否过期
    @POST("real_name/expire_verify")
    Observable<ResultData<Object>> loadExpireVerify(@Body RequestBody raw);

    //获取权益卡信息
    @GET("dealer/info")
    Observable<ResultData<BenefitCardBean>> loadCardEntry();

    //获取快速部署网络的产品
    @GET("fast-deploy-network/products")
    Observable<FastDeployNetworkProductsR> loadFastDeployNetworkProducts();

    //搜索接口
    @GET("search/index")
    Observable<ResultData<SearchResultListBean>> loadSearchResult(@Query("type") String keyword, @Query("keyword") String type, @Query("page") int page, @Query("per_page") int per_page);

    //搜索配置接口
    @GET("search/config")
    Observable<ResultData<SearchConfigBean>> loadSearchConfig();

    //获取网络交接订阅信息
    @GET("handover/subscription")
    Observable<ResultData<TransferNetworkBean>> loadSubscription(@Query("gwid") String gwid);

    //云托管置顶取消
    @POST("network/unpin")
    Observable<ResultData<IKBaseEntity>> cancelTopTransfer(@Body RequestBody raw);

    //云托管置顶
    @POST("network/pin")
    Observable<ResultData<IKBaseEntity>> topTransfer(@Body RequestBody raw);

    //机型图片接口
    @GET("product/image?type=router")
    Observable<RouterImageResult> loadRouterImage(@Query("firmware") String firmware);

    //获取路由器交接列表
    @GET("handover/list")
    Observable<ResultData<List<TransferNetworkBean>>> loadTransferList();

    //提交交接信息
    @POST("handover/submit")
    Observable<ResultData<NetworkEntity.HasHandoverDTO>> transferEntrust(@Body RequestBody raw);

    //交接单个取消
    @POST("handover/cancel")
    Observable<ResultData<IKBaseEntity>> cancelTransfer(@Body RequestBody raw);

    //接收路由器信息
    @POST("network/EntrustPerm/receive")
    Observable<ResultData<TelrotecPasswordData>> receiveEntrust(@Body RequestBody raw);

    //接收交接
    @POST("handover/receive")
    Observable<ResultData<IKBaseEntity>> receiveTransfer(@Body RequestBody raw);


    //获取交换机列表
    @GET("switch/index?per_page=15")
    Observable<SwitchListR> loadSwitchList(@Query("gwid") String gwid, @Query("page") int page, @Query("status") String status, @Query("keyword") String keyword);

    //获取nvr摄像头列表
    @GET("camera/list?per_page=15&flag=2")
    Observable<NvrCameraListR> loadNvrList(@Query("gwid") String gwid, @Query("page") int page, @Query("status") String status, @Query("keyword") String keyword);

    //获取摄像头列表
    @GET("camera/list?per_page=15&flag=1")
    Observable<NvrCameraListR> loadCameraList(@Query("gwid") String gwid, @Query("page") int page, @Query("status") String status, @Query("keyword") String keyword);

    //重试待部署的网络
    @POST("pre_bind/retry")
    Observable<ResultData<NetworkEntity>> retryPendingDeployNetwork(@Body RequestBody body);

    //获取待部署的网络列表
    @GET("pre_bind/index?per_page=15")
    Observable<NetworkListResult> loadPendingDeployNetworkList(@Query("page") int page, @Query("sort_order") String sort);

    //待部署的网络重命名
    @POST("pre_bind/rename")
    Observable<IKBaseEntity> renamePendingDeployNetwork(@Body RequestBody body);

    //删除待部署的网络
    @POST("pre_bind/delete")
    Observable<IKBaseEntity> deletePendingDeployNetwork(@Body RequestBody body);

    //使用新密码验证待部署的网络
    @POST("pre_bind/verify_password")
    Observable<ResultData<NetworkEntity>> verifyPendingDeployNetworkPassword(@Body RequestBody body);

    //仅验证密码
    @POST("pre_bind/verify_password_only")
    Observable<ResultData<NetworkEntity>> verifyPendingDeployNetworkPasswordOnly(@Body RequestBody body);

    //删除交换机
    @POST("switch/uninstall")
    Observable<IKBaseEntity> deleteSwitch(@Body RequestBody body);

    //编辑交换机的备注
    @POST("switch/rename")
    Observable<IKBaseEntity> editSwitchComment(@Body RequestBody body);

    //端上控制AP闪灯
    @POST("ap/flicker")
    Observable<IKBaseEntity> apLocation(@Body RequestBody body);

    //获取ap列表
    @GET("ap/index?per_page=15")
    Observable<APListR> loadApList(@Query("gwid") String gwid, @Query("page") int page, @Query("status") String status, @Query("keyword") String keyword);

    //修改应用控制模式
    @POST("router/acl/app/mode")
    Observable<AppControlResult> changeAppControlMode(@Body RequestBody body);

    //端上控制获取应用控制模式
    @GET("router/acl/app/info")
    Observable<AppControlResult> loadAppControlMode(@Query("gwid") String gwid);

    //删除开关
    @POST("switch_v2/uninstall")
    Observable<IKBaseEntity> deleteLightSwitch(@Body RequestBody body);

    //编辑开关的备注
    @POST("switch_v2/edit")
    Observable<IKBaseEntity> editLightSwitchComment(@Body RequestBody body);

    //删除AP
    @POST("ap/delete")
    Observable<IKBaseEntity> deleteAp(@Body RequestBody body);

    //编辑备注
    @POST("ap/comment/update")
    Observable<IKBaseEntity> editApComment(@Body RequestBody body);


    //删除nvr和摄像头
    @POST("camera/delete")
    Observable<IKBaseEntity> deleteNvrOrCamera(@Body RequestBody body);

    //编辑nvr和摄像头名称
    @POST("camera/rename")
    Observable<IKBaseEntity> editNvrOrCameraName(@Body RequestBody body);


    //获取通知列表
    @GET("alarm/index?length=15&is_read=ALL")
    Observable<AlarmMessageListResult> loadAlarmMessageList(@Query("page") int page, @Query("keyword") String keyword, @Query("level") String level);

    //获取通知列表
    @GET("alarm/index?length=500&is_read=ALL")
    Observable<AlarmMessageListResult> loadAlarmMessageBatchList(@Query("page") int page, @Query("keyword") String keyword, @Query("level") String level);

    //报警消息全部已读
    @POST("alarm/readAll?")
    Observable<IKBaseEntity> readAll();

    //删除报警消息
    @POST("alarm/delete")
    Observable<IKBaseEntity> deleteAlarmMessage(@Body RequestBody body);

    //删除已经读取的报警消息
    @POST("alarm/delete_read")
    Observable<IKBaseEntity> deleteAlarmMessage();

    //同步配置数据给后端
    @POST("router/system/backup/create")
    Observable<ResultData<Object>> createRouterBackup(@Body RequestBody body);


    //获取售后列表
    @POST("afterSales/index")
    Observable<ResultData<AfterSalesData>> getAfterSalesList(@Body RequestBody body);

    //删除售后记录
    @POST("afterSales/delete")
    Observable<ResultData<Object>> getAfterSalesDelete(@Body RequestBody body);

    //售后支付
    @POST("afterSales/pay")
    Observable<ResultData<WeChatPayParams>> payAfterSales(@Body RequestBody body);

    //免密登陆设备列表
    @GET("router/oneKeyLogin/deviceList")
    Observable<ResultData<List<SecretFreeListBean>>> oneKeyLoginList(@Query("gwid") String gwid);

    //免密登陆删除
    @POST("router/oneKeyLogin/delete")
    Observable<ResultData<Object>> oneKeyLoginDelete(@Body RequestBody body);

    //免密登陆获取配置
    @GET("router/oneKeyLogin/config")
    Observable<ResultData<SecretFreeConfigBean>> oneKeyLoginConfig(@Query("gwid") String gwid);

    //免密登陆授权
    @POST("router/oneKeyLogin/auth")
    Observable<ResultData<Object>> oneKeyLogin(@Body RequestBody body);
}
