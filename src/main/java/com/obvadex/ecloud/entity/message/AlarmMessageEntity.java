/*
 * Observable model for one alarm message in a list. It maps the severity level to an icon and the
 * read flag to an unread state. It also runs a small expand/collapse state machine built on
 * AlarmExpandState. Callers check expandUnInit, call initExpandState once, then toggle with
 * changeExpandState; each of those two methods notifies bound views.
 */
package com.obvadex.ecloud.entity.message;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obvadex.ecloud.R;

public class AlarmMessageEntity extends BaseObservable {

    /*** 提示 */
    public final static String GENERAL = "GENERAL";

    /*** 通知 */
    public final static String MIDDLE = "MIDDLE";

    /*** 告警 */
    public final static String FATAL = "FATAL";

    /**
     * Selection is plain state with no change notification.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /*** 告警id */
    public String id;
    /*** 告警uuid*/
    private String alarm_uuid;
    /*** 等级 */
    private String level;
    /*** 创建时间 */
    private String created_at;
    /*** 标题 */
    private String type;
    /*** 内容 */
    private String content;
    /*** 告警对象  */
    private String alarm_object;
    /*** 已读状态 */
    private String is_read;

    private String action;

    /*** 展开标记 */
    private AlarmExpandState expandState;

    /**
     * A null or empty flag, or anything other than exactly "YES", counts as unread. For example,
     * "yes" or "NO" both give true.
     */
    @Bindable
    public boolean isUnRead() {
        return TextUtils.isEmpty(is_read) || !is_read.equals("YES");
    }

    public void setIs_read(String is_read) {
        this.is_read = is_read;
    }

    /*** 根据等级 返回不同icon */
    @Bindable
    public int getIcon(){
        // A null level is treated as GENERAL.
        switch (level == null ? GENERAL : level){
            case FATAL:
                return R.drawable.alarm_icon_fatal;
            case MIDDLE:
                return R.drawable.alarm_icon_middle;
            // GENERAL falls through the switch, as unknown levels do, and both reach the general
            // icon below.
            case GENERAL:
        }
        return R.drawable.alarm_icon_general;
    }

    public String getAlarm_object() {
        return alarm_object;
    }

    public String getType(){
        return type;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getAction() {
        return action;
    }

    public String getContent() {
        return content;
    }

    @Bindable
    public boolean isShowExpand(){
        // Only HIDE hides the control, so a state never initialised (null) also reports as shown.
        return expandState != AlarmExpandState.HIDE;
    }

    public boolean isExpand(){
        return expandState == AlarmExpandState.EXPAND;
    }


    /**
     * Lets the list initialise each item's state once and keep the user's later toggles.
     */
    public boolean expandUnInit(){
        return expandState == null;
    }

    public void initExpandState(boolean isExpand){
        // Collapsible items start collapsed (SHRINK); the others get HIDE and show no expand
        // control.
        this.expandState = isExpand ? AlarmExpandState.SHRINK : AlarmExpandState.HIDE;
        notifyPropertyChanged(56);
    }

    /**
     * Toggles between SHRINK and EXPAND. From HIDE or null it goes to SHRINK, which makes the
     * expand control visible.
     */
    public void changeExpandState(){
        this.expandState = this.expandState == AlarmExpandState.SHRINK
                ? AlarmExpandState.EXPAND
                : AlarmExpandState.SHRINK;
        notifyPropertyChanged(56);
    }
}
