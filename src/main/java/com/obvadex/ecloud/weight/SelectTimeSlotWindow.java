/*
 * Bottom popup for picking a start and an end time of day with four wheel pickers and returning
 * them as a TimeBean. init sets up the window behaviour, fills the pickers and wires cancel and
 * submit. Submit reads the four current texts, joins them into two "HH:mm" strings and passes them
 * to OnSelectTimeListener before closing. show() dims the activity, and both close paths restore
 * full alpha through the dismiss listener. setTime can preselect an existing range after
 * construction.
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
import com.obvadex.ecloud.model.TimeBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Package: com.obvadex.ecloud.weight
 * @ClassName: SelectTimeSlotWindow
 * @Description: 选择时间段窗口
 */

public class SelectTimeSlotWindow extends PopupWindow {

    @BindView(R.id.start_hour)
    DatePickerView start_hour;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.submit)
    TextView submit;
    @BindView(R.id.start_minute)
    DatePickerView start_minute;
    @BindView(R.id.end_hour)
    DatePickerView end_hour;
    @BindView(R.id.end_minute)
    DatePickerView end_minute;
    private Activity activity;

    private OnSelectTimeListener onSelectTimeListener;

    /**
     * Views are injected before init() because init uses every picker and both buttons.
     */
    public SelectTimeSlotWindow(final Activity activity, final OnSelectTimeListener onSelectTimeListener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_select_time_slot, null), LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        this.activity = activity;
        this.onSelectTimeListener = onSelectTimeListener;
        AnnotateUtils.injectViews(this, getContentView());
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

        initDate();

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, start wheels at 08 and 30 give "08:30".
                String startTime = start_hour.getSelectText() + ":" + start_minute.getSelectText();
                String endTime = end_hour.getSelectText() + ":" + end_minute.getSelectText();
                // The TimeBean is built from the two joined strings, and the listener is called
                // before dismiss.
                onSelectTimeListener.onSelect(new TimeBean(startTime, endTime));
                dismiss();
            }
        });
    }

    /**
     * Each wheel gets zero-padded two-digit labels, hours 00 to 23 and minutes 00 to 59. Looping
     * is turned off so each wheel stops at its ends.
     */
    private void initDate() {
        List<String> startHourData = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            String s = hour + "";
            // Pads single digits: hour 7 gives "7", of length 1, so it becomes "07", while 12
            // stays "12".
            if (s.length() == 1) {
                s = "0" + s;
            }
            startHourData.add(s);
        }
        start_hour.setData(startHourData);
        start_hour.setIsLoop(false);

        List<String> endHourData = new ArrayList<>();
        for (int hour = 0; hour < 24; hour++) {
            String s = hour + "";
            if (s.length() == 1) {
                s = "0" + s;
            }
            endHourData.add(s);
        }
        end_hour.setData(endHourData);
        end_hour.setIsLoop(false);

        List<String> startMinutesData = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            String s = minute + "";
            if (s.length() == 1) {
                s = "0" + s;
            }
            startMinutesData.add(s);
        }
        start_minute.setData(startMinutesData);
        start_minute.setIsLoop(false);

        List<String> endMinuteData = new ArrayList<>();
        for (int minute = 0; minute < 60; minute++) {
            String s = minute + "";
            if (s.length() == 1) {
                s = "0" + s;
            }
            endMinuteData.add(s);
        }
        end_minute.setData(endMinuteData);
        end_minute.setIsLoop(false);

        // The defaults cover the whole day, 00:00 to 23:59. Selected values must match the padded
        // labels exactly, for example "07" and not "7".
        start_hour.setSelected("00");
        start_minute.setSelected("00");
        end_hour.setSelected("23");
        end_minute.setSelected("59");

        start_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        start_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        end_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        end_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
    }

    /**
     * Takes the four parts from the bean's fields. Each must be a padded label that exists in its
     * wheel.
     */
    public void setTime(TimeBean timeBean) {
        start_hour.setSelected(timeBean.startHour);
        start_minute.setSelected(timeBean.startMinute);
        end_hour.setSelected(timeBean.endHour);
        end_minute.setSelected(timeBean.endMinute);
    }

    /**
     * Halves the activity's alpha and opens at the bottom of the decor view; the dismiss listener
     * undoes the dimming.
     */
    public void show() {
        CommentUtils.setBackgroundAlpha(activity, 0.5f);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface OnSelectTimeListener {
        void onSelect(TimeBean time);
    }
}
