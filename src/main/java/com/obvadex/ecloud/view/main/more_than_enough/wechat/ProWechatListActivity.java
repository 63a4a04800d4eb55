/*
 * Declares an empty class with no fields or methods.
 */
package com.obvadex.ecloud.view.main.more_than_enough.wechat;

public class ProWechatListActivity {
}
