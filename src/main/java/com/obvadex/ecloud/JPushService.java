/*
 * Subclasses the push SDK's JCommonService without adding any behavior.
 */
package com.obvadex.ecloud;

import cn.jpush.android.service.JCommonService;

public class JPushService extends JCommonService {
}
