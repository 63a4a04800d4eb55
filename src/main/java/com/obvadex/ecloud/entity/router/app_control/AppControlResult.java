package com.obvadex.ecloud.entity.router.app_control;

import com.telrotec.common.entity.IKBaseEntity;

/**
 * Response wrapper that reports the parental (app control) mode for a child device.
 */
public class AppControlResult extends IKBaseEntity {

    private Data data;

    /***
     * 控制按钮是否显示
     */
    public boolean showChangeModeBtn() {
        // A missing data object or mode -1 both hide the mode-switch button.
        return data != null && data.parental_mode != -1;
    }

    /***
     * 获取子设备应用控制的孩子模式状态
     */
    public int getAppControlMode() {
        // Missing data reports -1, the same value that hides the button, so the two methods stay
        // consistent.
        return data == null ? -1 : data.parental_mode;
    }

    public Data getData() {
        return data;
    }

    public class Data {
        /**
         * parental_mode，孩子模式
         * 0：全部关闭；
         * 1：控制国内应用，国内应用生效，境外应用禁止；
         * -1：断网就是应用控制版本˝;
         */
        private int parental_mode;

        public int getParental_mode() {
            return parental_mode;
        }
    }
}
