/*
 * Tests the load chart opened from the CPU area of the router details. For HQ it reads the hourly
 * data: two line sets of twelve points each, with both values checked at the last point. It then
 * taps the far end of the segment control and waits for a new LineData with thirty points. For a
 * router without monitor data, it checks the alert and that the loading view is hidden.
 */
package com.obvadex.ecloud.view.network.route.chart;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.data.LineData;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivity;
import com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The load trend, opened from the router's CPU figure: CPU and memory of the last hour, then of the month; a router
 * without monitor data says so. */
@RunWith(RobolectricTestRunner.class)
public class ChartActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theLoadOfTheLastHourAndOfTheMonthIsDrawn() throws Exception {
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick(HQ));
        details.findViewById(R.id.layout_cpu).performClick();
        ChartActivity screen = Robolectric.buildActivity(ChartActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        CombinedChart chart = screen.findViewById(R.id.chart);
        // getLineData is read only after getData is non-null, which the test takes as the chart
        // having loaded.
        LineData hour = StandInRule.await(() -> chart.getData() == null ? null : chart.getLineData(), 15);
        assertNotNull("chart never loaded", hour);
        assertEquals(2, hour.getDataSetCount());
        // Each set has twelve entries for the hour. Index 11 is the last point, where both sets'
        // values are checked with a tolerance of 0.01.
        assertEquals(12, hour.getDataSetByIndex(0).getEntryCount());
        assertEquals(10.5f, hour.getDataSetByIndex(0).getEntryForIndex(11).getY(), 0.01f);
        assertEquals(40f, hour.getDataSetByIndex(1).getEntryForIndex(11).getY(), 0.01f);

        View segments = screen.findViewById(R.id.scv);
        // The segment view is measured and laid out at 300 by 60 so that touch coordinates fall
        // inside it. Without layout the view has zero size.
        segments.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        segments.layout(0, 0, 300, 60);
        long now = SystemClock.uptimeMillis();
        // A lone ACTION_UP at x 290, near the right edge of the 300-wide view, picks the last
        // segment, which the test name ties to the month.
        segments.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 290, 30, 0));
        // The check is by identity: a new LineData object means the chart was reloaded, so an
        // update made inside the same object would not count.
        LineData month = StandInRule.await(() -> chart.getLineData() != hour ? chart.getLineData() : null, 10);
        assertNotNull("month never loaded", month);
        // Thirty entries in the first set mark the month view, against twelve for the hour.
        assertEquals(30, month.getDataSetByIndex(0).getEntryCount());
    }

    @Test
    public void aRouterWithoutMonitorDataSaysSoAndTheLoadingViewGoes() throws Exception {
        // This gateway id names the router that the test expects to have no monitor data.
        RouteDetailsActivity details = RouteDetailsActivityTest.open(RouteDetailsActivityTest.signInAndPick("gw0a1b2c3d4e5f02"));
        details.findViewById(R.id.layout_cpu).performClick();
        ChartActivity screen = Robolectric.buildActivity(ChartActivity.class, Shadows.shadowOf(details).getNextStartedActivity()).setup().get();
        assertEquals("暂无监控数据", Screens.alert(screen));
        // TitleActivity's content frame holds the layout, then the loading view.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The lookup relies on fixed positions: child 1 of the first child must be the loading
        // view, and being GONE shows it was dismissed once the alert appeared.
        assertEquals(View.GONE, ((ViewGroup) root.getChildAt(0)).getChildAt(1).getVisibility());
    }
}
