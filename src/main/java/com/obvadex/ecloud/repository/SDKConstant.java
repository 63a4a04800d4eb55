/*
 * Holds the SDK app IDs, agent ID and schema, plus the "web_page" share type, as string constants.
 */
package com.obvadex.ecloud.repository;

public interface SDKConstant {
    String WX_APP_ID = "YOUR_WX_APP_ID";
    String WX_TYPE_WEB_PAGE = "web_page";
    String QQ_APP_ID = "YOUR_QQ_APP_ID";
    String DD_APP_ID = "YOUR_DD_APP_ID";
    String WW_APP_ID = "YOUR_WW_APP_ID";
    String WW_AGENT_ID = "YOUR_WW_AGENT_ID";
    String WW_SCHEMA = "YOUR_WW_SCHEMA";
}
