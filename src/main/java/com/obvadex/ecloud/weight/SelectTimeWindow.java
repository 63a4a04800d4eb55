/*
 * Bottom popup with one hour wheel and one minute wheel for picking a single time of day. Every
 * wheel change is forwarded at once to OnTextChangedListener and mirrored in two text labels, the
 * hour shown as "HH:" and the minute as "mm". There is no confirm button. A clear button, made
 * visible by showRightText, calls onRightClick and closes the popup.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.obvadex.ecloud.weight
 * @ClassName: SelectTimeWindow
 * @Description: 选择时间弹框
 */

public class SelectTimeWindow extends PopupWindow {
    private Activity activity;

    @BindView(R.id.start_hour)
    DatePickerView startHour;
    @BindView(R.id.start_minute)
    DatePickerView startMinute;

    /**
     * Default wheel data, zero-padded "00" to "23" and "00" to "59". Callers can replace it
     * through setStartHour and setStartMinutes.
     */
    private List<String> hours;
    private List<String> minutes;
    @BindView(R.id.startTime_hour)
    TextView startTimeHour;
    @BindView(R.id.startTime_minute)
    TextView startTimeMinute;
    @BindView(R.id.clear)
    TextView clear;
    @BindView(R.id.title)
    TextView title;
    private OnTextChangedListener listener;

    public SelectTimeWindow(final Activity activity, OnTextChangedListener listener) {
        super(activity.getLayoutInflater().inflate(R.layout.layout_select_time, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.listener = listener;
        AnnotateUtils.injectViews(SelectTimeWindow.this, getContentView());
        init();
    }

    private void init() {
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.mypopwindow_anim_style);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                CommentUtils.setBackgroundAlpha(activity, 1.0f);
            }
        });

        hours = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            // Single digits get a leading zero, so 5 becomes "05".
            String s = hour + "";
            if (s.length() == 1) {
                s = "0" + s;
            }
            hours.add(s);
        }
        startHour.setData(hours);
        minutes = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            String s = minute + "";
            if (s.length() == 1) {
                s = "0" + s;
            }
            minutes.add(s);
        }
        startMinute.setData(minutes);
        // The wheels start at 00:00. The labels are not set here, so they show the layout's text
        // until a wheel moves or setSelect runs.
        startHour.setSelected("00");
        startMinute.setSelected("00");
        startHour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                // The listener gets the raw value, for example "09", while the label shows "09:".
                listener.onHourChanged(text);
                startTimeHour.setText(text + ":");
            }
        });
        startMinute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {
                listener.onMinuteChanged(text);
                startTimeMinute.setText(text);
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Notifies the listener before closing. Dismissing also restores full alpha
                // through the dismiss listener.
                listener.onRightClick();
                dismiss();
            }
        });
    }


    /**
     * Replaces the hour wheel's data without changing the labels or reselecting. A later setSelect
     * should use a value from the new data.
     */
    public void setStartHour(List<String> hours) {
        startHour.setData(hours);
    }

    public void setStartMinutes(List<String> minutes) {
        startMinute.setData(minutes);
    }

    public void showRightText() {
        clear.setVisibility(View.VISIBLE);
    }

    /**
     * Moves both wheels and writes both labels directly, so the labels match the given values:
     * "14" and "05" give "14:" and "05".
     */
    public void setSelect(String startHour, String startMinute) {
        this.startHour.setSelected(startHour);
        this.startMinute.setSelected(startMinute);
        this.startTimeHour.setText(startHour + ":");
        this.startTimeMinute.setText(startMinute);
    }

    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnTextChangedListener {
        void onHourChanged(String time);

        void onMinuteChanged(String time);

        void onRightClick();
    }
}
