/*
 * Gson-mapped upgrade record for one device in a whole-network upgrade, with nested children in
 * list and a task record reached through getTask. The upgrade status code, read per device type,
 * decides the row's mode. Status -1 shows a select control, AP status 2 or router status 1 counts
 * as isSchedule, and any other status shows a labelled, coloured status button. task_status drives
 * isPending and isComplete.
 */
package com.obvadex.ecloud.view.network.networkupgrade.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.obvadex.ecloud.R;
import com.google.gson.annotations.SerializedName;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKEntity;

import java.util.List;

public class WholeNetworkUpgradeData extends IKEntity {

    public ExtraDTO extra;
    /**
     * Expected to be router, ap or switch; it must be non-null, since the type checks call equals
     * on it.
     */
    public String type;
    public String gwid;
    public String version;
    public String new_version;
    public UpgradeDTO upgrade;
    public String identity;
    public List<DataDTO> fail;
    public List<DataDTO> success;
    public List<DataDTO> doing;

    public boolean isSelect = true;// 是否选中，默认选中

    /**
     * Package-private and exposed through getTask and setTask; Gson can still fill it from the
     * JSON key task.
     */
    WholeNetworkUpgradeData task;

    public List<WholeNetworkUpgradeData> list;
    /**
     * Filled from the JSON key task_status despite the field name; read by isPending and
     * isComplete.
     */
    @SerializedName("task_status")
    public int is_pending;

    public WholeNetworkUpgradeData getTask() {
        return task;
    }

    public void setTask(WholeNetworkUpgradeData task) {
        this.task = task;
    }

    /**
     * True only in the China build, and then only for routers.
     */
    public boolean isShowDetails() {
        if (!IKBaseApplication.appConfigProvider.isChinaVersion())
            return false;
        return type.equals("router");
    }

    public boolean isSchedule() {
        // Parsed as (status 2 and ap) or (status 1 and router), since && binds tighter than ||; a
        // switch is never in this state.
        if (upgrade != null)
            return upgrade.status == 2 && type.equals("ap") || upgrade.status == 1 && type.equals("router");
        return false;
    }

    public boolean isScheduleBt() {
        // Button mode covers every status except -1 and the isSchedule pair, for example a router
        // at status 2 or an AP at status 4.
        if (upgrade != null)
            return upgrade.status != -1 && !isSchedule();
        return false;
    }

    public boolean isShowSelectBt() {
        if (upgrade != null)
            return upgrade.status == -1;
        return false;
    }

    public boolean isAp() {
        return type.equals("ap");
    }
    public boolean isSwitch() {
        return type.equals("switch");
    }

    public boolean isRouter() {
        return type.equals("router");
    }

    /**
     * Gives a fixed resource string for each known status of the device type and falls back to
     * upgrade.message for other codes, for example router status 7. An unknown type, or any status
     * outside button mode, yields an empty string.
     */
    public String getScheduleBtTitle() {
        if (isScheduleBt()) {
            if (type.equals("ap"))
                switch (upgrade.status) {
                    case -1:
                        return "";
                    case 0:
                        return IKBaseApplication.context.getString(R.string.string_完成);
                    case 1:
                        return IKBaseApplication.context.getString(R.string.string_准备中);
                    case 3:
                        return IKBaseApplication.context.getString(R.string.string_重启中);
                    case 4:
                        return IKBaseApplication.context.getString(R.string.string_升级中);
                    default:
                        return upgrade.message;
                }
            else if (type.equals("router"))
                switch (upgrade.status) {
                    case -1:
                        return "";
                    case 0:
                        return IKBaseApplication.context.getString(R.string.string_完成);
                    case 1:
                        return IKBaseApplication.context.getString(R.string.string_下载中);
                    case 2:
                        return IKBaseApplication.context.getString(R.string.string_升级中);
                    default:
                        return upgrade.message;
                }
            else if (type.equals("switch"))
                switch (upgrade.status) {
                    case -1:
                        return "";
                    case 0:
                        return IKBaseApplication.context.getString(R.string.string_完成);
                    case 1:
                        return IKBaseApplication.context.getString(R.string.string_升级中);
                    default:
                        return upgrade.message;
                }
        }
        return "";
    }

    /**
     * Picks one of four fixed colours by type and status, and unknown statuses take the last of
     * them for every type. Outside button mode, or for an unknown type, it returns the same colour
     * as the early statuses.
     */
    public int getScheduleBtBgColor() {
        if (isScheduleBt()) {
            if (type.equals("ap")) {
                switch (upgrade.status) {
                    case -1:
                    case 0:
                    case 1:
                        return Color.parseColor("#55C9A7");
                    case 3:
                        return Color.parseColor("#FF8B4C");
                    case 4:
                        return Color.parseColor("#48A0FD");
                    default:
                        return Color.parseColor("#FF5A63");
                }
            } else if (type.equals("router")) {
                switch (upgrade.status) {
                    case -1:
                    case 0:
                    case 1:
                        return Color.parseColor("#55C9A7");
                    case 2:
                        return Color.parseColor("#48A0FD");
                    default:
                        return Color.parseColor("#FF5A63");
                }
            } else if (type.equals("switch")) {
                switch (upgrade.status) {
                    case -1:
                    case 0:
                        return Color.parseColor("#55C9A7");
                    case 1:
                        return Color.parseColor("#48A0FD");
                    default:
                        return Color.parseColor("#FF5A63");
                }
            }
        }
        return Color.parseColor("#55C9A7");
    }

    /**
     * Prefers a non-empty extra.comment and otherwise falls back to identity, which may itself be
     * null.
     */
    public String getTitle() {
        String title = identity;
        if (extra != null && !TextUtils.isEmpty(extra.comment)) {
            title = extra.comment;
        }
        return title;
    }

    /**
     * A completed task (2) also reports pending, while status 1 or any other value is neither
     * pending nor complete.
     */
    public boolean isPending() {
        return is_pending == 0 || is_pending == 2;
    }
    public boolean isComplete() {
        return is_pending == 2;
    }

    public static class ExtraDTO {
        public String comment;
        public int status;
        public String image;
        public String firmware;
    }

    public static class UpgradeDTO {
        public int recordProgress = 0;

        public int progress;
        public String message;
        public int status;
    }

    /**
     * Entry of the fail, success and doing lists, naming a device by identity and type.
     */
    public static class DataDTO {
        public String identity;
        public String type;
    }
}
