/*
 * Holds fixed strings and the server domains. The domain fields are computed once when the class
 * loads, and that needs IKBaseApplication.appConfigProvider to be set already. The derived API and
 * agreement addresses are concatenated at that moment, so changing IK_MINI_DOMAIN later leaves
 * them as they were unless they are reassigned too.
 */
package com.telrotec.common.repository;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.config.AppConfigProvider;
import com.telrotec.common.utils.EnvironmentUtils;
import com.telrotec.common.utils.SharedPreferencesUtil;

/**
 * The domains start from the stored domain (EnvironmentUtils.setBaseUrl) and are re-pointed by it
 * at run time; the test environment uses the provider's test domain.
 */
public class IKConstant {

    /**
     * Key under which the chosen domain is stored in shared preferences.
     */
    public static final String DOMAIN = "domain";
    public static final String AGREEMENT = "agreement";
    public static final String ANDROID = "android";
    public static final String HEADER_DIRECTORY = "vendor";

    /**
     * Declared before the fields built from it, since static fields initialize in text order.
     */
    public static String IK_MINI_DOMAIN = storedDomain();
    public static String IK_WEB_DOMAIN = EnvironmentUtils.INSTANCE.isTestEnvironment()
            ? IKBaseApplication.appConfigProvider.getWebTestDomain() : IK_MINI_DOMAIN;
    /**
     * This is plain concatenation, so the domain must end in '/' to give a path of api/v3/.
     * IK_TRACK_DOMAIN starts equal to this value.
     */
    public static String IK_MINI_HTTP = IK_MINI_DOMAIN + "api/v3/";
    public static String IK_MINI_HTTP_V4 = IK_MINI_DOMAIN + "api/v4/";
    public static String IK_TRACK_DOMAIN = IK_MINI_DOMAIN + "api/v3/";
    public static String IK_BBS_DOMAIN = EnvironmentUtils.getBbsDomain();
    public static String IK_CLOUD_DOMAIN = "https://cloud.example/";
    public static String IK_LOCAL_ROUTER_REMOTE = "http://local.router.example/";

    /**
     * Final, so it stays fixed to the web domain as it was at class load.
     */
    public static final String IK_USER_AGREEMENT = IK_WEB_DOMAIN + "user_agreement.html";
    public static final String IK_USER_PRIVACY = IK_WEB_DOMAIN + "privacy_policy.html";
    public static final String IK_USER_REAL_NAME_AUTHENTICATION = IK_WEB_DOMAIN + "real_name_authentication.html";

    public static final String OFFICIAL_WEBSITE = "https://www.telrotec8.com";
    public static final String OFFICIAL_WEBSITE_JA = "https://www.telrotec8.com/ja/";
    public static final String ICP_SEARCH = "https://beian.miit.gov.cn/";
    public static final String IK_SERVICE_TEL = "400-000-0000";

    public static final String WE_CHAT_IK = "YOUR_WECHAT_MINI_PROGRAM_ID";
    public static final String ALI_AUTH_SECRET = "YOUR_ALI_AUTH_SECRET";

    private static String storedDomain() {
        AppConfigProvider provider = IKBaseApplication.appConfigProvider;
        if (EnvironmentUtils.INSTANCE.isTestEnvironment()) {
            return provider.getMiniTestDomain();
        }
        // Outside the test environment, a stored value wins; the provider's domain is used only
        // when nothing is stored.
        return SharedPreferencesUtil.getString(DOMAIN, provider.getMiniDomain());
    }
}
