/*
 * Shows a RecyclerView of three text rows, wrapped in LoadMoreWrapper, as an activity's content
 * and reads the footer the wrapper adds as a fourth child. Before each test the footer must show
 * the loading text. The tests then mark the last page complete or disable paging, and wait until
 * the laid-out children reflect it.
 */
package com.obvadex.ecloud.recyclerview;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The paging footer under a shown list of three rows. */
@RunWith(RobolectricTestRunner.class)
public class LoadMoreWrapperTest {
    private Activity screen;
    private RecyclerView list;
    private LoadMoreWrapper wrapper;

    @Before
    public void showList() {
        screen = Robolectric.buildActivity(Activity.class).setup().get();
        list = new RecyclerView(screen);
        list.setLayoutManager(new LinearLayoutManager(screen));
        // The inner adapter always has three rows reading "row" plus the position, so any fourth
        // laid-out child is the wrapper's footer.
        wrapper = new LoadMoreWrapper(screen, new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new TextView(parent.getContext())) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText("row " + position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        list.setAdapter(wrapper);
        screen.setContentView(list);
        // await runs the main looper so the list measures and lays out; footerText stays null
        // until four children exist.
        assertEquals("正在加载中...", StandInRule.await(this::footerText, 5));
    }

    /** The footer's text as shown, or null while no footer row is laid out. */
    private String footerText() {
        // Child index 3 is the fourth laid-out view, the footer, cast to TextView to read its
        // text.
        return list.getChildCount() == 4 ? ((TextView) list.getChildAt(3)).getText().toString() : null;
    }

    @Test
    public void lastPageMarkedCompleteShowsTheNoMoreMessage() {
        wrapper.showLoadComplete();

        String noMore = screen.getString(R.string.no_more_data);
        assertEquals(noMore, StandInRule.await(() -> noMore.equals(footerText()) ? noMore : null, 5));
    }

    @Test
    public void pagingDisabledRemovesTheFooter() {
        wrapper.disableLoadMore();

        // With the footer removed, only the three rows remain laid out; await returns 3 once the
        // child count drops to that.
        assertEquals(Integer.valueOf(3), StandInRule.await(() -> list.getChildCount() == 3 ? 3 : null, 5));
    }
}
