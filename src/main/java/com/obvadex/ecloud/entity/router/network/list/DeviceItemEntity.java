/*
 * Common observable base used as the element type of getItems, so each list wrapper can return its
 * own row type.
 */
package com.obvadex.ecloud.entity.router.network.list;

import androidx.databinding.BaseObservable;

public class DeviceItemEntity extends BaseObservable {
}
