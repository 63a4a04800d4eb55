package com.obvadex.ecloud.entity.message;

/**
 * A null state means not yet initialized. See AlarmMessageEntity.expandUnInit.
 */
public enum AlarmExpandState {
    /*** 隐藏 */
    HIDE,

    /*** 展开 */
    EXPAND,

    /*** 收缩 */
    SHRINK
}
