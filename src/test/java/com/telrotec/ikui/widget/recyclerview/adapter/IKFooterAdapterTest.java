/*
 * Turns on the footer of a two-row language list that is attached to a RecyclerView, after that
 * list has had its first layout. An observer registered only after that layout records every
 * insert and change notice. The test then requires exactly one insert at position 2 and no change,
 * and requires three laid-out children.
 */
package com.telrotec.ikui.widget.recyclerview.adapter;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.view.setting.adapter.LanguageAdapter;
import com.obvadex.ecloud.view.setting.data.LanguageBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** A list whose footer is turned on tells its view that one row was added after the data rows. */
@RunWith(RobolectricTestRunner.class)
public class IKFooterAdapterTest {

    @Test
    public void showingTheFooterInsertsItsRowAfterTheData() {
        AppCompatActivity screen = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        RecyclerView list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        LanguageAdapter adapter = new LanguageAdapter();
        // Two data rows fill positions 0 and 1, so the footer's row belongs at position 2.
        adapter.setData(new ArrayList<>(Arrays.asList(new LanguageBean("English", "en", true),
                new LanguageBean("简体中文", "zh", false))));
        list.setAdapter(adapter);
        screen.setContentView(list);
        // Running the main looper lets the first layout finish before the observer is registered,
        // so the notices from the initial binding are not recorded.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        List<int[]> inserted = new ArrayList<>();
        List<int[]> changed = new ArrayList<>();
        // RecyclerView routes every change notice, with or without a payload, through the
        // three-argument callback, so overriding only that callback catches both kinds.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(new int[]{positionStart, itemCount});
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                changed.add(new int[]{positionStart, itemCount});
            }
        });
        adapter.showFooter();
        // The main looper is idled again so that any posted notices and the relayout run before
        // the assertions.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("no row was reported past the end", 0, changed.size());
        assertEquals(1, inserted.size());
        assertEquals(2, inserted.get(0)[0]);
        assertEquals(1, inserted.get(0)[1]);
        // Three children show that the footer row was actually bound and laid out, not only
        // announced: 2 data rows plus 1 footer.
        assertEquals(3, list.getChildCount());
    }
}
