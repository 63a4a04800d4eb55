/*
 * Robolectric test of SingleListWindow with three band rows. It lays out the content so the
 * RecyclerView creates its rows, then taps them. Selection lives in each SingleListBean's select
 * flag, and at most one is set at a time. The click listener receives the tapped position on every
 * tap, including a tap that deselects. The cancel button closes the popup.
 */
package com.obvadex.ecloud.weight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.SingleListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The old screens' single-choice popup (AP information): one row selected at a time, tapping it again clears it. */
@RunWith(RobolectricTestRunner.class)
public class SingleListWindowTest {

    @Test
    public void selectsOneRowAtATimeAndCancelCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SingleListWindow window = new SingleListWindow(activity);
        List<SingleListBean> list = new ArrayList<>();
        for (String text : new String[]{"2.4G", "5G", "5.8G"}) {
            SingleListBean bean = new SingleListBean();
            bean.setText(text);
            list.add(bean);
        }
        List<Integer> taps = new ArrayList<>();
        // The listener gets each tapped position; taps records them in order.
        window.setOnItemClickListener(taps::add);
        window.setTitle("频段");
        window.setList(list);
        window.show();
        assertTrue(window.isShowing());

        View content = window.getContentView();
        RecyclerView rows = content.findViewById(R.id.rlv);
        // Laying out the content makes the RecyclerView create its three rows, which are not there
        // before layout.
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        assertEquals(3, rows.getChildCount());

        rows.getChildAt(0).performClick();
        rows.getChildAt(1).performClick();
        // Selecting row 1 clears row 0, so only one bean is selected at a time.
        assertFalse(list.get(0).isSelect());
        assertTrue(list.get(1).isSelect());
        // Tapping the selected row again clears it, leaving no row selected.
        rows.getChildAt(1).performClick();
        assertFalse(list.get(1).isSelect());
        // The third position is reported even though that tap cleared the selection.
        assertEquals(List.of(0, 1, 1), taps);

        content.findViewById(R.id.cancel).performClick();
        assertFalse(window.isShowing());
    }
}
