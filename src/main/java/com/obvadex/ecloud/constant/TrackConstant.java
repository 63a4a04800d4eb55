/*
 * Holds event-name strings for the home page, terminal, personal-centre and navigation
 * interactions, as public static final fields that callers read through the interface name. Values
 * follow a prefix scheme: click_ for taps and show_ for displays, and close actions reuse click_
 * with a Close suffix.
 */
package com.obvadex.ecloud.constant;

public interface TrackConstant {

    /**
     * The three homepage EPC cards each have a click, a show and a close event, so a change to one
     * card's name usually touches all three of its constants.
     */
    String CLICK_HOMEPAGE_EPCSUCCESS    = "click_homePageEPCsuccess";   /*4G/5G宝首页卡片控制*/
    String CLICK_HOMEPAGE_EPCPROMT      = "click_homePageEPCpromt";     /*4G/5G宝首页提示转移*/
    String CLICK_HOMEPAGE_EPCAD         = "click_homePageEPCAD";        /*4G/5G宝首页广告转移*/
    String CLICK_PERSONALCONTACTSALES   = "click_personalContactSales"; /*我的联系销售*/
    String CLICK_PERSONALCERTIFICATE    = "click_personalCertificate";  /*我的企业认证*/
    /**
     * A constant name does not always match its string (STAR here maps to starry, TERMINAL_DETAIL
     * to click_terminals), so match events by the string value, not the field name.
     */
    String CLICK_STAR_EARNINGS          = "click_starryEarnings";       /*点击星群收益*/
    String CLICK_PERSONALINDENT         = "click_personalIndent";       /*个人中心订单*/
    String CLICK_TERMINAL_DETAIL        = "click_terminals";            /*终端卡片点击*/
    String CLICK_TERMINAL_LIST          = "click_listTerminals";        /*列表视图点击*/
    /**
     * Show events share their suffix with the click events above; only the prefix tells a display
     * from a tap.
     */
    String SHOW_HOMEPAGE_EPCSUCCESS     = "show_homePageEPCsuccess";    /*4G/5G宝首页卡片控制*/
    String SHOW_HOMEPAGE_EPCPROMT       = "show_homePageEPCpromt";      /*4G/5G宝首页提示转移*/
    String SHOW_HOMEPAGE_EPCAD          = "show_homePageEPCAD";         /*4G/5G宝首页广告转移*/
    /**
     * Close events keep the click_ prefix and append Close to the card's name instead of using a
     * separate close_ prefix.
     */
    String CLOSE_HOMEPAGE_EPCSUCCESS    = "click_homePageEPCsuccessClose";  /*4G/5G宝首页投屏卡片关闭*/
    String CLOSE_HOMEPAGE_EPCPROMT      = "click_homePageEPCpromtClose";    /*4G/5G宝首页提示转移关闭*/
    String CLOSE_HOMEPAGE_EPCAD         = "click_homePageEPCADClose";       /*4G/5G宝首页广告转移关闭*/
    String CLICK_PERSONALBANNER         = "click_personalBanner";       /*我的banner*/
    String CLICK_APPLY                  = "click_apply";                /*申请验证*/
    String CLICK_SORT                   = "click_sequencing";           /*终端排序*/
    /**
     * Same field name as TrackCommunityConstant.CLICK_SEARCH but with a different string, so a
     * class implementing both interfaces cannot use the bare name.
     */
    String CLICK_SEARCH                 = "click_searchName";           /*终端设备搜索*/
    String CLICK_RENAME                 = "click_Rename";               /*编辑终端名称*/
    String CLICK_SUBMIT_RENAME          = "click_equipmentRename";      /*保存编辑终端名称*/
    String CLICK_QUICK_NETWORK          = "click_configureNetwork";     /*快速组网*/
    String CLICK_TRANSFER               = "click_transfer";             /*控制面板跳转至认证*/
    String CLICK_LIST_CARD              = "click_toggleDisplay";        /*列表/卡片展示*/
    String CLICK_COMMUNITY              = "click_community";            /*社区*/
    String CLICK_MESSAGE_NOTIFICATION   = "click_msg";                  /*消息通知*/
    /**
     * Paired with CLICK_MESSAGE_NOTIFICATION; both carry the same description and differ only in
     * prefix.
     */
    String SHOW_MESSAGE_NOTIFICATION    = "show_msg";                   /*消息通知*/
    String CLICK_ONLINE                 = "click_homePageOn";           /*主页在线*/
    String CLICK_OFFLINE                = "click_homePageOff";          /*主页离线*/
    String CLICK_FIND                   = "click_navigationProduct";    /*发现*/
    /**
     * Slot events are numbered 1 to 4 both in the field names and in the values, so adding a fifth
     * position means a new constant in the same pattern.
     */
    String CLICK_LOCATION1              = "click_slot1";                /*位置1*/
    String CLICK_LOCATION2              = "click_slot2";                /*位置2*/
    String CLICK_LOCATION3              = "click_slot3";                /*位置3*/
    String CLICK_LOCATION4              = "click_slot4";                /*位置4*/
    String CLICK_ADD_SUBDEVICE          = "click_addSubDevice";         /*添加子设备*/
    String CLICK_HOME                   = "click_home";                 /*底部首页*/
    String CLICK_HOMEPAGEACCOUNT        = "click_homePageaccount";      /*主页账号*/
    String CLICK_HOME_SCAN              = "click_homeScan";             /*扫描*/
    String CLICK_ALARM                  = "click_alarmInformation";     /*告警信息*/
    String CLICK_UPGRADE                = "click_networkUp";            /*点击升级*/
    String CLICK_MANAGE                 = "click_manage";               /*管理*/

}
