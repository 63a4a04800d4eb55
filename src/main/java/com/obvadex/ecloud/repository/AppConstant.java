/*
 * Gathers the string keys and literal values the app shares, plus one date-time pattern, as
 * compile-time constants. As interface fields they are implicitly public static final, so callers
 * use AppConstant.NAME or implement the interface to refer to them unqualified. Values mix
 * snake_case such as "per_page" with camelCase such as "showAllTime" or "orderBy". Each must
 * therefore keep the exact spelling of whatever reads or writes it; renaming a constant leaves its
 * value alone, while changing a value changes every use.
 */
package com.obvadex.ecloud.repository;

public interface AppConstant {

    String LOGIN_SMS_CODE = "login_sms_code";
    String TOPIC = "topic";
    String PASSWORD = "password";
    String FOCUS = "focus";
    String CONTENT = "content";
    String AMOUNT = "amount";
    String TYPE = "type";
    String ORDERS = "orders";
    String TOPICS = "topics";
    String NAME = "name";


    /**
     * Two paging styles sit side by side: page and per_page select by page number and size, while
     * skip and take select by item offset and count.
     */
    String PAGE = "page";
    String PER_PAGE = "per_page";
    String SKIP = "skip";
    String TAKE = "take";
    String DATE = "date";
    String SHOW_ALL_TIME = "showAllTime";
    String DESC = "desc";
    String KEYWORD = "keyword";
    String SEARCH = "search";

    String USER_ID = "user_id";
    String PRICE = "price";
    String IMAGES = "images";
    String VIDEO_IMG_LOGO = "video_img_logo";
    String REAL_SHOT_GOOD_ID = "real_shot_good_id";
    String GOOD_ID = "good_id";
    String POST_ID = "post_id";
    String SORT_UID = "sort_uid";
    String SORT_COMMENT_ID = "sort_comment_id";
    String SORT_REPLY_ID = "sort_reply_id";
    String SHOW = "show";
    String SORT = "sort";

    String TOKEN = "token";
    String OPEN_ID = "open_id";
    String AUTH_TYPE = "auth_type";
    String AC = "ac";
    String MAC = "mac";
    String DEVICE = "device";
    /**
     * PASSWD and PASSWORD are distinct keys, as are PHONE and MOBILE, and TOKEN and ACCESS_TOKEN;
     * use the one the receiving side expects.
     */
    String PASSWD = "passwd";
    String PHONE = "phone";
    String ACCESS_TOKEN = "accessToken";
    String TOKEN_CODE = "token_code";
    String AUTHOR_ID = "authorid";
    String PRI_HFL_VISIBLE = "pri_hfl_visible";
    String PRI_HL_VISIBLE = "pri_hl_visible";
    String PRI_PL_VISIBLE = "pri_pl_visible";
    String PRI_PM_RANGE = "pri_pm_range";
    String TAG_NAME = "tagname";
    String TERM_NAME = "termname";
    String REG_ADDRESS = "reg_address";
    String BACKGROUND_IMG = "background_img";
    String CLOUD_ACCOUNT_ID = "cloud_account_id";
    String CHANGE_PHONE = "change_phone";
    String ACCOUNT_CODE = "account_code";
    String EMAIL_CODE = "email_code";
    String NEW_PASSWORD = "new_password";
    String SMS_CODE = "sms_code";
    String WECHAT = "wechat";
    String QQ = "qq";
    String WEIBO = "weibo";
    String STATUS = "status";
    String CLIENT_ID = "client_id";
    String ID = "id";
    String ORDER_BY = "orderBy";
    String CODE = "code";
    String MOBILE = "mobile";
    String USERNAME = "username";
    String EMAIL = "email";
    String FOCUS_PICTURE = "focus_picture";
    String FOCUS_QUERY_PARAMS = "focus_query_params";
    String ADVANCE_SHOW = "advance_show";
    String ADVERT_ID = "advert_id";
    String POPUP = "popup";
    String ADVERT_TAG = "advert_tag";
    String VERSION_CODE = "version_code";
    String COMMEND = "commend";

    String CONFIG = "config";
    String MEDIA_ID = "media_id";
    String REPLY_ID = "reply_id";
    String COMMENT_ID = "comment_id";
    String REPLY_TYPE = "reply_type";
    String BRAND_ID = "brand_id";
    String LEVEL = "level";
    String FIRMWARE = "firmware";
    String ANDROID = "android";
    String COVER_IMAGE = "cover_image";
    String LINK = "link";
    String ADDRESS = "address";
    String LATITUDE = "latitude";
    String LONGITUDE = "longitude";
    String START_DATE = "start_date";
    String START_HOUR = "start_hour";
    String END_DATE = "end_date";
    String END_HOUR = "end_hour";
    String CITY = "city";


    String USER_ENTITY = "user_entity";
    String IS_FOLLOWED_USER = "is_followed_user";

    /**
     * The three AD_TYPE_ constants are values rather than keys: "startup", "footer" and "home".
     */
    String AD_TYPE_STARTUP = "startup";

    String AD_TYPE_FOOTER = "footer";

    String AD_TYPE_HOME = "home";

    String IS_FAVORITE = "is_favorite";


    String PID = "pid";
    String TID = "tid";
    String FID = "fid";

    String ROUTER_CARD = "router_card";
    String GROUP_ID = "group_id";
    String IMAGE_TYPE = "image_type";
    String MEDIA_IDS = "media_ids";
    String SWITCH_ID = "switch_id";
    String CAMERA_ID = "camera_id";
    String IS_GROUP_USER = "is_group_user";


    String DEVICE_TYPE = "device_type";
    String HEIGHT = "height";
    String WIDTH = "width";
    String MODE = "mode";
    String RPID = "rpid";


    String IS_WATERMARK = "is_watermark";
    String PRODUCT_TYPE = "product_type";

    String PROVINCE = "province";
    String COUNTY = "county";
    String GWID = "gwid";
    String SWID = "swid";
    String URL = "url";
    String COMFORT = "comfort"; //舒适度
    String POWER = "power";
    String PAY_METHOD = "pay_method";    //支付方式

    String POST = "post";

    String SWITCH = "switch";

    String ONE_CLICK = "oneClick";


    /**
     * Same string that AppPaymentManager writes literally as "order_no" in its payBusiness
     * parameters.
     */
    String ORDER_NO = "order_no";

    String PRODUCT_IDS = "product_ids";
    String PRODUCT_ID = "product_id";

    String IP_ADDR = "ip_addr";

    String REMARK = "remark";
    String LOGOUT = "logout";

    //登录方式
    String LOGIN_METHOD_CODE = "code";
    /**
     * Holds the same value as PASSWORD, just as LOGIN_METHOD_CODE equals CODE, so a string
     * comparison cannot tell the login method from the field key.
     */
    String LOGIN_METHOD_PWD = "password";

    String HEAD_IMG = "head_img";
    String GROUP_ICON = "group_icon";
    String GROUP_TITLE = "group_title";

    String TITLE = "title";
    String INTRODUCTION = "introduction";

    String FOLLOW = "follow";
    String PERSON_RECOMMEND = "person_recommend";


    String IS_ACCOUNT_ADD = "is_account_add";

    String IS_CURRENT_ACCOUNT = "is_current_account";

    String IS_TO_COMMENT = "is_to_comment";


    /**
     * Date-time pattern with zero-padded fields and 24-hour HH, so a formatted value is 19
     * characters long for four-digit years.
     */
    String TIME_FORMAT_ACCURACY = "yyyy-MM-dd HH:mm:ss";


    /**
     * 参数timestamp
     */
    String TIMESTAMP = "timestamp";
    /**
     * 参数method
     */
    String METHOD = "method";
    /**
     * 参数操作
     */
    String OPERATE = "operate";

    String CAR_IDS = "car_ids";
    String CAR_TYPES = "car_types";
    String IS_READ = "is_read";

    String SIGN = "sign";


    String TRIGGER = "trigger";
    String NEWS_TYPE = "news_type";
    String EXTRA = "extra";
    String TO_COMMENT = "to_comment";
    String Q_MESSAGE = "q_message";
    String Q_TYPE = "q_type";
    String REPLY = "reply";
    String COMMENT = "comment";

    String FOCUS_ID = "focus_id";
    String TERMINAL_ORDER = "terminal_order";
    String TERMINAL_ORDER_BY = "terminal_order_by";
    String FAVORITEABLE_ID = "favoriteable_id";
    String FAVORITEABLE_TYPE = "favoriteable_type";
    String SEX = "sex";
    String BIRTH_DATE = "birth_date";
    String DISABLED = "disabled";
    String LIKE = "like";
    String NOTIFY_LIKE = "notify_like";
    String NOTIFY_COMMENT = "notify_comment";
    String NOTIFY_PAY_FOCUS = "notify_pay_focus";
    String NOTIFY_FOLLOW = "notify_follow";
    String COLLECT = "collect";
    String REPORTABLE_TYPE = "reportable_type";
    String REPORTABLE_ID = "reportable_id";
    String BIRTH_DATE_SHOW = "birth_date_show";
    /**
     * Pairs with DESC above as the two lowercase sort-direction values.
     */
    String ASC = "asc";
    String CAR_ID = "car_id";
    String LENGTH = "length";
    String UID = "uid";
    String DRIVING_LICENSE_FRONT = "driving_license_front";
    String DRIVING_LICENSE_back = "driving_license_back";
    String OS_VERSION = "os_version";
    /**
     * Same "data" key that AppPaymentManager reads with optString from orderData in the make_money
     * Alipay flow.
     */
    String DATA = "data";
    String EMISSIONS = "emissions";
    String HIGHTAY = "highway";
    String HIGHWAY_NAME = "highway_name";
    String TYPE_ID = "type_id";

}
