/*
 * Robolectric tests of CheckWindow, the bottom choice popup on SubnetConvertActivity. The pick
 * helper clicks a field, checks that the newest popup is a showing CheckWindow with the expected
 * title, lays out its content, and taps a row of its RecyclerView. calculate fills in the address
 * and prefix, presses calculate, and reads the error banner found by the Alerter.class tag. The
 * tests check that a picked row fills the field and closes the popup, that a chosen mask still
 * drives the result after the format popup is used again, and that an oversized prefix gets the
 * range message.
 */
package com.obvadex.ecloud.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.view.tool.subnet.SubnetConvertActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The old screens' bottom choice popup, on the old subnet calculator: a tapped row becomes the field's value and closes it. */
@RunWith(RobolectricTestRunner.class)
public class CheckWindowTest {

    /** Opens the popup from the field, taps its row and returns the popup. */
    private static PopupWindow pick(SubnetConvertActivity screen, int field, String title, int row) {
        // Clicking the field is what opens the popup; Robolectric then records it as the
        // application's latest popup window.
        screen.findViewById(field).performClick();
        PopupWindow window = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window instanceof CheckWindow && window.isShowing());
        View content = window.getContentView();
        assertEquals(title, ((TextView) content.findViewById(R.id.title)).getText().toString());
        // Popups are not laid out under Robolectric, and the RecyclerView has no child rows until
        // it is measured and laid out. Without this, getChildAt(row) would return null. Width is
        // fixed at 480 and height is capped at 800.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        ((RecyclerView) content.findViewById(R.id.rlv)).getChildAt(row).performClick();
        // The popup is returned so callers can check that the tap closed it.
        return window;
    }

    @Test
    public void aTappedChoiceFillsTheFieldAndClosesThePopup() {
        SubnetConvertActivity screen = Robolectric.buildActivity(SubnetConvertActivity.class).setup().get();

        // Row 1 of the format list sets the format text to the ip_address string and reveals the
        // subnet-mask field used next.
        PopupWindow window = pick(screen, R.id.ll_ip_format, screen.getString(R.string.ip_format), 1);
        assertFalse(window.isShowing());
        assertEquals(screen.getString(R.string.ip_address), ((TextView) screen.findViewById(R.id.ip_format)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_subnet_mask).getVisibility());

        pick(screen, R.id.layout_subnet_mask, screen.getString(R.string.subnet_mask), 2);
        // Row 2 of the mask list is a /3 mask: 224 is binary 11100000, three leading ones.
        assertEquals("224.0.0.0(3)", ((TextView) screen.findViewById(R.id.subnet_mask)).getText().toString());
    }

    @Test
    public void aChosenMaskIsUsedAfterTheFormatPopupIsOpenedAgain() {
        SubnetConvertActivity screen = Robolectric.buildActivity(SubnetConvertActivity.class).setup().get();
        pick(screen, R.id.ll_ip_format, screen.getString(R.string.ip_format), 1);
        pick(screen, R.id.layout_subnet_mask, screen.getString(R.string.subnet_mask), 2);
        pick(screen, R.id.ll_ip_format, screen.getString(R.string.ip_format), 1);
        // An empty prefix with no banner shows the calculation took the mask picked earlier, even
        // though the format popup was reopened in between.
        assertEquals("", calculate(screen, "192.168.1.1", ""));
        TextView range = screen.findViewById(R.id.result_usable_range);
        assertEquals("192.0.0.1 - 223.255.255.254", StandInRule.await(() -> range.length() > 0 ? range.getText().toString() : null, 5));
    }

    @Test
    public void aTenDigitPrefixGetsTheRangeError() {
        SubnetConvertActivity screen = Robolectric.buildActivity(SubnetConvertActivity.class).setup().get();
        // 9999999999 is beyond the int range of 2147483647, and the test expects the 1–30
        // network-bits message for it, not a crash.
        assertEquals("网络位必须在1-30之间", calculate(screen, "192.168.1.1", "9999999999"));
    }

    /** Fills the address and prefix, presses calculate and returns the error banner's text, "" if none. */
    private static String calculate(SubnetConvertActivity screen, String ip, String prefix) {
        ((TextView) screen.findViewById(R.id.ip_segment_value)).setText(ip);
        ((TextView) screen.findViewById(R.id.grid_bit_value)).setText(prefix);
        screen.findViewById(R.id.calculation).performClick();
        // The banner is found by its Alerter.class tag on the window's decor view; none found
        // means no error was shown.
        TextView banner = screen.getWindow().getDecorView().findViewWithTag(Alerter.class);
        return banner == null ? "" : banner.getText().toString();
    }
}
