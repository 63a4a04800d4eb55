/*
 * Shows a filter popup anchored to the bottom of the screen. It has three groups of toggle views:
 * status (three, multi-select), time span (five, at most one selected) and authentication type
 * (seven, multi-select). Each group keeps a view list plus two boolean lists in the same order: a
 * pending list changed by clicks and clear, and a confirmed list changed only by confirm. Confirm
 * copies pending into confirmed, reports the confirmed choice as strings to the registered
 * listener and dismisses. Every dismiss redraws the views from the confirmed lists, and show()
 * dims the activity until then.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

public class ScreenWindow extends PopupWindow {
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.overdue)
    TextView overdue;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.week)
    TextView week;
    @BindView(R.id.month)
    TextView month;
    @BindView(R.id.half_year)
    TextView halfYear;
    @BindView(R.id.one_years)
    TextView oneYears;
    @BindView(R.id.web)
    TextView web;
    @BindView(R.id.pppoe)
    TextView pppoe;
    @BindView(R.id.pppoe_through)
    TextView pppoeThrough;
    @BindView(R.id.pptp)
    TextView pptp;
    @BindView(R.id.ltp)
    TextView ltp;
    @BindView(R.id.open_vpn)
    TextView openVpn;
    @BindView(R.id.any)
    TextView any;

    /**
     * Index i of each view list matches index i of its two boolean lists. init() fills them to
     * sizes 3, 5 and 7, and every loop and getter relies on those sizes staying equal.
     */
    private List<TextView> stateList, timeList, authenList;
    private List<Boolean> statusBList, timeBList, authenBList;//boolean列表，用以标志被点击了
    private List<Boolean> statusBSelList, timeBSelList, authenBSelList;//boolean列表，用以标志被选中了
    private Activity activity;
    private OnConfirmClickListener onConfirmClickListener;

    public ScreenWindow(Activity context) {
        // Inflating with a null parent means the layout root's own layout params are not applied;
        // the popup is sized full width and as tall as its content.
        super(context.getLayoutInflater().inflate(R.layout.window_screen, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = context;
        // Bound views must be injected before init(), which reads every one of them to build the
        // lists and attach listeners.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    @SuppressWarnings("deprecation")
    private void init() {
        // A background drawable together with focusability lets an outside touch or the back key
        // dismiss the popup; the drawable has no bitmap, so nothing is drawn.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        // On every dismiss, each view is reset to the last confirmed selection (the *BSelList
        // lists), so unconfirmed clicks no longer show. The pending *BList lists are reset to
        // match. The dim set by show() is also undone.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                for (int i = 0; i < stateList.size(); i++) {
                    statusBList.set(i, statusBSelList.get(i));
                    stateList.get(i).setSelected(statusBSelList.get(i));
                }
                for (int i = 0; i < timeList.size(); i++) {
                    timeBList.set(i, timeBSelList.get(i));
                    timeList.get(i).setSelected(timeBSelList.get(i));
                }
                for (int i = 0; i < authenList.size(); i++) {
                    authenBList.set(i, authenBSelList.get(i));
                    authenList.get(i).setSelected(authenBSelList.get(i));
                }
                CommentUtils.setBackgroundAlpha(activity, 1f);//background alpha
            }
        });
        // All flags start false, so before the first confirm every getter returns null.
        stateList = new ArrayList<>();
        stateList.add(enable);
        stateList.add(disable);
        stateList.add(overdue);
        statusBList = new ArrayList<>();
        statusBList.add(false);
        statusBList.add(false);
        statusBList.add(false);
        statusBSelList = new ArrayList<>();
        statusBSelList.add(false);
        statusBSelList.add(false);
        statusBSelList.add(false);
        timeList = new ArrayList<>();
        timeList.add(day);
        timeList.add(week);
        timeList.add(month);
        timeList.add(halfYear);
        timeList.add(oneYears);
        timeBList = new ArrayList<>();
        timeBSelList = new ArrayList<>();
        timeBList.add(false);
        timeBList.add(false);
        timeBList.add(false);
        timeBList.add(false);
        timeBList.add(false);
        timeBSelList.add(false);
        timeBSelList.add(false);
        timeBSelList.add(false);
        timeBSelList.add(false);
        timeBSelList.add(false);
        authenList = new ArrayList<>();
        authenList.add(web);
        authenList.add(pppoe);
        authenList.add(pppoeThrough);
        authenList.add(pptp);
        authenList.add(ltp);
        authenList.add(openVpn);
        authenList.add(any);
        authenBList = new ArrayList<>();
        authenBSelList = new ArrayList<>();
        authenBList.add(false);
        authenBList.add(false);
        authenBList.add(false);
        authenBList.add(false);
        authenBList.add(false);
        authenBList.add(false);
        authenBList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);
        authenBSelList.add(false);

        // The three shared click listeners are field initializers, which Java runs before the
        // constructor body, so they are already set when init() attaches them here.
        for (TextView tv : stateList) {
            tv.setOnClickListener(stateClick);
        }
        for (TextView tv : timeList) {
            tv.setOnClickListener(timeClick);
        }
        for (TextView tv : authenList) {
            tv.setOnClickListener(authenClick);
        }
        // Clear only resets the pending lists and the views. The confirmed lists keep their
        // values, so dismissing without confirm brings the previous selection back through the
        // dismiss listener.
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < statusBList.size(); i++) {
                    statusBList.set(i, false);
                }
                for (int i = 0; i < timeBList.size(); i++) {
                    timeBList.set(i, false);
                }
                for (int i = 0; i < authenBList.size(); i++) {
                    authenBList.set(i, false);
                }

                for (TextView tv : stateList) {
                    tv.setSelected(false);
                }
                for (TextView tv : timeList) {
                    tv.setSelected(false);
                }
                for (TextView tv : authenList) {
                    tv.setSelected(false);
                }
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The copy must come before the listener call because getStatus(), getExpires()
                // and getPpptype() read only the confirmed lists.
                for (int i = 0; i < statusBList.size(); i++) {
                    statusBSelList.set(i, statusBList.get(i));
                }
                for (int i = 0; i < timeBList.size(); i++) {
                    timeBSelList.set(i, timeBList.get(i));
                }
                for (int i = 0; i < authenBList.size(); i++) {
                    authenBSelList.set(i, authenBList.get(i));
                }
                if (onConfirmClickListener != null) {
                    onConfirmClickListener.onConfirm(getStatus(), getExpires(), getPpptype());
                }

                // Dismissing runs the dismiss listener, which writes the just-confirmed values
                // back into the pending lists (no visible change) and restores the background
                // alpha.
                dismiss();
            }
        });
    }

    /**
     * Dims the activity to half opacity before showing; the dismiss listener sets it back to 1.
     * The popup is anchored to the bottom of the decor view.
     */
    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);//background alpha
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Status toggles are independent: each click flips one pending flag and marks its view to
     * match. For example, enable then overdue leaves the flags as [true, false, true].
     */
    private View.OnClickListener stateClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.enable:
                    statusBList.set(0, !statusBList.get(0));
                    enable.setSelected(statusBList.get(0));
                    break;
                case R.id.disable:
                    statusBList.set(1, !statusBList.get(1));
                    disable.setSelected(statusBList.get(1));
                    break;
                case R.id.overdue:
                    statusBList.set(2, !statusBList.get(2));
                    overdue.setSelected(statusBList.get(2));
                    break;
            }
        }
    };
    /**
     * Time options act as a single choice that can be cleared. selTime clears every other flag and
     * sets the clicked one to the inverse of its view's current state.
     */
    private View.OnClickListener timeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.day:
                    selTime(0, !day.isSelected());
                    day.setSelected(true);
                    break;
                case R.id.week:
                    selTime(1, !week.isSelected());
                    week.setSelected(true);
                    break;
                case R.id.month:
                    selTime(2, !month.isSelected());
                    month.setSelected(true);
                    break;
                case R.id.half_year:
                    selTime(3, !halfYear.isSelected());
                    halfYear.setSelected(true);
                    break;
                case R.id.one_years:
                    selTime(4, !oneYears.isSelected());
                    oneYears.setSelected(true);
                    break;
            }
            // This loop decides what is shown: it redraws all five views from timeBList, replacing
            // the setSelected(true) above. Clicking an already selected week sets every flag
            // false, so none is shown selected.
            for (int i = 0; i < timeList.size(); i++) {
                timeList.get(i).setSelected(timeBList.get(i));
            }
        }
    };
    /**
     * Each authentication view toggles independently, like the status group. The index order
     * matches the names produced by getPpptype().
     */
    private View.OnClickListener authenClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.web:
                    authenBList.set(0, !authenBList.get(0));
                    web.setSelected(authenBList.get(0));
                    break;
                case R.id.pppoe:
                    authenBList.set(1, !authenBList.get(1));
                    pppoe.setSelected(authenBList.get(1));
                    break;
                case R.id.pppoe_through:
                    authenBList.set(2, !authenBList.get(2));
                    pppoeThrough.setSelected(authenBList.get(2));
                    break;
                case R.id.pptp:
                    authenBList.set(3, !authenBList.get(3));
                    pptp.setSelected(authenBList.get(3));
                    break;
                case R.id.ltp:
                    authenBList.set(4, !authenBList.get(4));
                    ltp.setSelected(authenBList.get(4));
                    break;
                case R.id.open_vpn:
                    authenBList.set(5, !authenBList.get(5));
                    openVpn.setSelected(authenBList.get(5));
                    break;
                case R.id.any:
                    authenBList.set(6, !authenBList.get(6));
                    any.setSelected(authenBList.get(6));
                    break;
            }
        }
    };

    /**
     * Builds a comma-separated string of the confirmed statuses in list order, or returns null
     * when none is confirmed. Index 0 can only be the first match, so the later-match branch has
     * no case for it. For example, enable and overdue confirmed gives "yes,over".
     */
    public String getStatus() {
        String s = null;
        for (int i = 0; i < statusBSelList.size(); i++) {
            if (statusBSelList.get(i)) {
                if (s == null) {
                    s = "";
                    switch (i) {
                        case 0:
                            s += "yes";
                            break;
                        case 1:
                            s += "no";
                            break;
                        case 2:
                            s += "over";
                            break;
                    }
                } else {
                    switch (i) {
                        case 1:
                            s += ",no";
                            break;
                        case 2:
                            s += ",over";
                            break;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Returns the 1-based position of the first confirmed time option as text, or null if none.
     * With month confirmed, the loop stops at i = 3 and returns "3". The confirmed list is copied
     * from timeBList, where selTime keeps at most one flag set.
     */
    public String getExpires() {
        for (int i = 1; i <= timeBSelList.size(); i++) {
            if (timeBSelList.get(i - 1)) {
                return i + "";
            }
        }
        return null;
    }

    /**
     * Uses the same pattern as getStatus() over the seven authentication flags. For example, pppoe
     * and l2tp confirmed gives "pppoe,l2tp"; none confirmed gives null.
     */
    public String getPpptype() {
        String s = null;
        for (int i = 0; i < authenBSelList.size(); i++) {
            if (authenBSelList.get(i)) {
                if (s == null) {
                    s = "";
                    switch (i) {
                        case 0:
                            s += "web";
                            break;
                        case 1:
                            s += "pppoe";
                            break;
                        case 2:
                            s += "ppp_relay";
                            break;
                        case 3:
                            s += "pptp";
                            break;
                        case 4:
                            s += "l2tp";
                            break;
                        case 5:
                            s += "ovpn";
                            break;
                        case 6:
                            s += "any";
                            break;
                    }
                } else {
                    switch (i) {
                        case 0:
                            s += ",web";
                            break;
                        case 1:
                            s += ",pppoe";
                            break;
                        case 2:
                            s += ",ppp_relay";
                            break;
                        case 3:
                            s += ",pptp";
                            break;
                        case 4:
                            s += ",l2tp";
                            break;
                        case 5:
                            s += ",ovpn";
                            break;
                        case 6:
                            s += ",any";
                            break;
                    }
                }
            }
        }
        return s;
    }

    /**
     * Writes bol at index time and false at every other index of the pending time list; a time
     * outside 0..4 clears them all. It changes no views, so callers must redraw them.
     */
    public void selTime(int time, boolean bol) {
        for (int i = 0; i < timeBList.size(); i++) {
            if (time == i) {
                timeBList.set(i, bol);
            } else {
                timeBList.set(i, false);
            }
        }
    }

    /**
     * Only one listener is held, and a later call replaces the earlier one. With none set, confirm
     * still copies the flags and dismisses.
     */
    public void setOnConfirmClickListener(OnConfirmClickListener onConfirmClickListener) {
        this.onConfirmClickListener = onConfirmClickListener;
    }

    /**
     * Receives the three confirmed filter strings; each is null when nothing in its group is
     * confirmed.
     */
    public interface OnConfirmClickListener {
        void onConfirm(String status, String expires, String pppType);
    }
}
