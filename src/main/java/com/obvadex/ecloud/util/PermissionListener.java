/*
 * Callback for a permission request: all granted, or the denied permissions.
 */
package com.obvadex.ecloud.util;

import java.util.List;

public interface PermissionListener {

	void granted();
	//返回拒绝的权限
	void denied(List<String> deniedPermission);

}
