/*
 * Robolectric test of SelectTimeWindow. The drag helper sends down, move and up touch events to a
 * wheel after the content has been laid out. The listener records each hour and minute callback
 * and the clear tap. The test checks the picked values, the wrap from 00 back to 59, the two time
 * labels, and that clear closes the popup and leaves the activity window's alpha at 1.
 */
package com.obvadex.ecloud.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The old screens' time picker popup (wake-up, Wi-Fi plan, coupons ...): dragging a wheel picks the hour or minute, looping past 00. */
@RunWith(RobolectricTestRunner.class)
public class SelectTimeWindowTest {

    /** Drags the wheel by rows (positive = upwards, to later entries), one fifth of its height a row. */
    private static void drag(View wheel, float rows) {
        // Positive rows move the finger toward the top. For example, with a height of 500 and rows
        // of 2, the finger goes from y 250 to 250 − 2·100 = 50.
        float x = wheel.getWidth() / 2f, y = wheel.getHeight() / 2f, to = y - rows * wheel.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        // All three events share the same down time, so they form one gesture, with the move at
        // +50 ms and the release at +60 ms.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, x, to, 0));
    }

    @Test
    public void draggingTheWheelsPicksTheTime() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> picked = new ArrayList<>();
        SelectTimeWindow window = new SelectTimeWindow(activity, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String time) {
                picked.add("h" + time);
            }

            @Override
            public void onMinuteChanged(String time) {
                picked.add("m" + time);
            }

            @Override
            public void onRightClick() {
                picked.add("clear");
            }
        });
        window.show();
        View content = window.getContentView();
        // Without a layout the wheels have zero width and height, so drag would move by nothing.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());

        // Two rows up from the starting 00 gives hour 02.
        drag(content.findViewById(R.id.start_hour), 2);
        // One row down from minute 00 wraps around to 59.
        drag(content.findViewById(R.id.start_minute), -1);
        // A short drag (under half a row) settles back on the same entry.
        drag(content.findViewById(R.id.start_minute), 0.4f);
        // The third entry repeats m59, so the listener fires even when the drag settles on the
        // entry already chosen.
        assertEquals(List.of("h02", "m59", "m59"), picked);
        // The hour label carries a trailing colon; the minute label does not.
        assertEquals("02:", ((TextView) content.findViewById(R.id.startTime_hour)).getText().toString());
        assertEquals("59", ((TextView) content.findViewById(R.id.startTime_minute)).getText().toString());

        window.showRightText();
        content.findViewById(R.id.clear).performClick();
        // Index 3 follows the three wheel callbacks recorded above.
        assertEquals("clear", picked.get(3));
        assertFalse(window.isShowing());
        // After the popup closes, the activity window's alpha must be back at full 1.
        assertEquals(1f, activity.getWindow().getAttributes().alpha, 0f);
    }
}
