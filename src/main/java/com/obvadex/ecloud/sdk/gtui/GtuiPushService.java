/*
 * Extends the igexin SDK's PushService unchanged, adding no fields or overridden methods.
 */
package com.obvadex.ecloud.sdk.gtui;

import com.igexin.sdk.PushService;

public class GtuiPushService extends PushService {
}
