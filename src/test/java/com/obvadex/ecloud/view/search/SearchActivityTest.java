/*
 * Tests the search screen opened from the home tab's and the forum tab's search bars, with the
 * server rule answering. Helpers build the screen from a started intent, run a search by typing
 * into the box and clicking the button, and read the history rows. Other helpers lay out a
 * RecyclerView at 480 by 800 so that its view holders exist for clicking. The tests cover the
 * network, device, schemes and posts tabs opening a result, and the history's order and its
 * separation by entry point. They also cover the fixed section order of the 全部 view model, and two
 * moderator deletes in each post search keeping the list in step with the server's results.
 */
package com.obvadex.ecloud.view.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.entity.forum.ForumItemEntity;
import com.obvadex.ecloud.network.ForumHttpClient;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.view.forum.ForumDetailsActivity;
import com.obvadex.ecloud.view.forum.ForumFragment;
import com.obvadex.ecloud.view.forum.ForumFragmentTest;
import com.obvadex.ecloud.view.network.NetworkDetailsActivity;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.search.fragment.all.model.AllSearchViewModel;
import com.obvadex.ecloud.view.search.fragment.device.DeviceSearchFragment;
import com.obvadex.ecloud.view.search.fragment.device.DeviceSearchItemFragment;
import com.obvadex.ecloud.view.search.fragment.network.NetworkSearchFragment;
import com.obvadex.ecloud.view.search.fragment.post.SearchItemPostFragment;
import com.obvadex.ecloud.view.search.fragment.post.SearchPostFragment;
import com.obvadex.ecloud.view.search.schemes.SchemesSearchFragment;
import com.obvadex.ecloud.view.webview.IKWebActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.schedulers.Schedulers;

/** Search: the home tab's search, its network, device and schemes tabs opening a result, the search history, and the forum tab's post search. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theNetworkTabFindsANetworkThatOpensItsDetails() {
        MainActivity main = ForumFragmentTest.signedIn();
        // Polls the fragment manager until the home fragment is attached, then clicks its search
        // bar.
        NetworkFragment home = StandInRule.await(() -> SignedIn.fragment(main.getSupportFragmentManager(), NetworkFragment.class), 20);
        home.getView().findViewById(R.id.search_layout).performClick();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, StandInRule.awaitStarted(main, 10)).setup().get();
        TabLayout tabs = search.findViewById(R.id.search_tab);
        // The tab layout fills after setup, so the count is taken once it is above zero; nine tabs
        // are expected.
        assertEquals(9, StandInRule.await(() -> tabs.getTabCount() > 0 ? tabs.getTabCount() : null, 20).intValue());

        // Tab index 1 is the network tab, as the NetworkSearchFragment awaited next confirms.
        tabs.getTabAt(1).select();
        assertNotNull(StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), NetworkSearchFragment.class), 10));
        ((TextView) search.findViewById(R.id.search_et)).setText("总部");
        search.findViewById(R.id.search_button).performClick();
        RecyclerView rv = StandInRule.await(() -> {
            NetworkSearchFragment f = SignedIn.fragment(search.getSupportFragmentManager(), NetworkSearchFragment.class);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.search_all_rv);
            // The list is accepted only once its adapter holds rows, so a first empty state is
            // skipped.
            return list != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty() ? list : null;
        }, 30);
        assertNotNull("the network tab found nothing", rv);
        @SuppressWarnings("unchecked")
        List<SearchResultListBean.ResultList> found = (List<SearchResultListBean.ResultList>) ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        assertEquals(1, found.size());
        assertEquals("gw0a1b2c3d4e5f01", found.get(0).gwid);

        // Measuring and laying out at 480 by 800 attaches rows, so that
        // findViewHolderForAdapterPosition(0) returns a holder to click.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_network_ll).performClick();
        Intent details = StandInRule.awaitStarted(search, 10);
        assertEquals(NetworkDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("gw0a1b2c3d4e5f01", details.getStringExtra("gwid"));
    }

    private static SearchActivity openedBy(Activity from) {
        // Builds the search screen from the intent that the given activity has just started.
        return Robolectric.buildActivity(SearchActivity.class, StandInRule.awaitStarted(from, 10)).setup().get();
    }

    private static SearchActivity fromHome(MainActivity main) {
        NetworkFragment home = StandInRule.await(() -> SignedIn.fragment(main.getSupportFragmentManager(), NetworkFragment.class), 20);
        home.getView().findViewById(R.id.search_layout).performClick();
        return openedBy(main);
    }

    private static SearchActivity fromForum(MainActivity main) {
        // Switches the bottom bar to the community tab and waits for the forum fragment to be
        // shown before clicking its search bar.
        main.findViewById(R.id.nav_community).performClick();
        ForumFragment forum = SignedIn.shownFragment(main.getSupportFragmentManager(), ForumFragment.class, 30);
        forum.getView().findViewById(R.id.search_layout).performClick();
        return openedBy(main);
    }

    private static void search(SearchActivity search, String key) {
        ((TextView) search.findViewById(R.id.search_et)).setText(key);
        search.findViewById(R.id.search_button).performClick();
        // The supplier always returns null, so await runs for its whole bound and gives the search
        // time to finish.
        StandInRule.await(() -> null, 1);
    }

    /** The history entries as shown, in order. */
    private static List<String> history(SearchActivity search) {
        // The history rows sit in the first child of history_layout, and each row's item_text
        // holds the entry.
        ViewGroup entries = (ViewGroup) ((ViewGroup) search.findViewById(R.id.history_layout)).getChildAt(0);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < entries.getChildCount(); i++) shown.add(((TextView) entries.getChildAt(i).findViewById(R.id.item_text)).getText().toString());
        return shown;
    }

    @Test
    public void searchesAreRememberedNewestFirstOnceEachAndATapSearchesAgain() {
        MainActivity main = ForumFragmentTest.signedIn();
        SearchActivity search = fromHome(main);
        search.findViewById(R.id.clear_history).performClick();
        // The history is captured after clearing, so the blank-search check compares against
        // whatever is left.
        List<String> before = history(search);
        // A blank key only shows the prompt toast and adds no entry.
        search(search, "  ");
        assertEquals(search.getString(R.string.string_请输入要搜索的内容), ShadowToast.getTextOfLatestToast());
        assertEquals(before, history(search));
        search(search, "AP");
        search(search, "漫游");
        // Searching AP again moves it to the front instead of adding a second entry: AP, 漫游, AP
        // leaves [AP, 漫游].
        search(search, "AP");
        assertEquals(List.of("AP", "漫游"), history(search));

        search.finish();
        search = fromHome(main);
        // A new screen shows the same history, so the entries are stored beyond the activity's
        // lifetime.
        assertEquals(List.of("AP", "漫游"), history(search));
        // Tapping an entry puts it in the box and searches again, which moves it to the front:
        // [漫游, AP].
        assertTrue(SignedIn.clickText(search.findViewById(R.id.history_layout), "漫游"));
        TextView box = search.findViewById(R.id.search_et);
        StandInRule.await(() -> "漫游".contentEquals(box.getText()) ? true : null, 5);
        assertEquals("漫游", ((TextView) search.findViewById(R.id.search_et)).getText().toString());
        assertEquals(List.of("漫游", "AP"), history(search));
    }

    @Test
    public void theForumTabsSearchOpensAPostAndKeepsItsOwnHistory() {
        MainActivity main = ForumFragmentTest.signedIn();
        // Searching from the home entry adds AP to the home history, which the forum entry must
        // not show.
        search(fromHome(main), "AP");
        SearchActivity search = fromForum(main);
        assertFalse(history(search).contains("AP"));
        SearchPostFragment posts = StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), SearchPostFragment.class), 10);

        search(search, "漫游");
        assertEquals("漫游", history(search).get(0));
        assertFalse(history(search).contains("AP"));
        List<ForumItemEntity> found = StandInRule.await(() -> {
            List<ForumItemEntity> rows = new ArrayList<>();
            // Only ForumItemEntity rows count, and other row types in the list are skipped.
            for (Object row : ForumFragmentTest.rows(posts.getView(), R.id.search_post_rv)) if (row instanceof ForumItemEntity) rows.add((ForumItemEntity) row);
            return rows.isEmpty() ? null : rows;
        }, 30);
        assertEquals(List.of("AP 漫游设置建议"), ForumFragmentTest.subjects(found));

        RecyclerView rv = posts.getView().findViewById(R.id.search_post_rv);
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        // The holder's position is the post's index among all adapter rows, including rows of
        // other types.
        rv.findViewHolderForAdapterPosition(ForumFragmentTest.rows(posts.getView(), R.id.search_post_rv).indexOf(found.get(0))).itemView.performClick();
        Intent details = StandInRule.awaitStarted(search, 10);
        assertEquals(ForumDetailsActivity.class.getName(), details.getComponent().getClassName());
        // tid is read as a long extra, with 0 returned if it is missing.
        assertEquals(1002L, details.getLongExtra("tid", 0));
    }

    /** The filled result list of the first page of this type. */
    private static RecyclerView results(SearchActivity search, Class<? extends IKSearchFragment> page) {
        return StandInRule.await(() -> {
            IKSearchFragment f = SignedIn.fragment(search.getSupportFragmentManager(), page);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.search_all_rv);
            if (list == null || ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()) return null;
            // Layout is done inside the poll once data is present, so the first row's view holder
            // exists when the list is returned.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            return list;
        }, 30);
    }

    private static String openedPage(Activity from) {
        Intent page = StandInRule.awaitStarted(from, 10);
        assertEquals(IKWebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL is inside the bundle extra, not a top-level extra.
        return page.getBundleExtra("bundle").getString("url");
    }

    @Test
    public void theDeviceTabListsFoundDevicesByKindAndOpensOne() {
        SearchActivity search = fromHome(ForumFragmentTest.signedIn());
        TabLayout tabs = search.findViewById(R.id.search_tab);
        StandInRule.await(() -> tabs.getTabCount() > 0 ? true : null, 20);
        // Tab index 2 is the device tab.
        tabs.getTabAt(2).select();
        search(search, "大厅");
        RecyclerView rv = results(search, DeviceSearchItemFragment.class);
        assertNotNull("the device tab found nothing", rv);
        TabLayout kinds = SignedIn.fragment(search.getSupportFragmentManager(), DeviceSearchFragment.class).getView().findViewById(R.id.search_device_tab);
        // A single kind tab means that every found device is of one kind.
        assertEquals(1, kinds.getTabCount());
        assertEquals("无线AP", ((TextView) kinds.getTabAt(0).getCustomView().findViewById(R.id.tv_device)).getText().toString());
        assertEquals("备注:大厅AP", ((TextView) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_device_ip)).getText().toString());

        rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.item_search_device_root).performClick();
        // The opened page's URL ends with the found device's gateway and MAC query.
        assertTrue(openedPage(search).endsWith("?gwid=gw0a1b2c3d4e5f01&mac=02:00:5e:20:00:01"));
    }

    @Test
    public void theSchemesTabShowsAPlanWithItsContactAndOpensIt() {
        SearchActivity search = fromHome(ForumFragmentTest.signedIn());
        TabLayout tabs = search.findViewById(R.id.search_tab);
        StandInRule.await(() -> tabs.getTabCount() > 0 ? true : null, 20);
        // Tab index 5 is the schemes tab.
        tabs.getTabAt(5).select();
        search(search, "门店");
        RecyclerView rv = results(search, SchemesSearchFragment.class);
        assertNotNull("the schemes tab found nothing", rv);
        View row = rv.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("王工 13800000001", ((TextView) row.findViewById(R.id.item_search_solution_ip)).getText().toString());

        row.findViewById(R.id.item_search_solution_root).performClick();
        // The opened page's URL ends with the plan's report route and its id.
        assertTrue(openedPage(search).endsWith("#/product/report?id=s1"));
    }

    /** The 全部 tab's sections keep their fixed order (networks, alarms, after-sales) whatever order the replies come in. */
    @Test
    public void theAllTabKeepsItsSectionsInOrderWhateverOrderTheRepliesComeIn() {
        SignedIn.login();
        // The view model is used without a screen, built on the application object.
        AllSearchViewModel all = new AllSearchViewModel(RuntimeEnvironment.getApplication());
        // Replies are requested in the order alarm, network, aftersale. Each loop step waits until
        // one more section is shown, so the sections arrive one at a time in that order.
        List<String> replies = List.of("alarm", "network", "aftersale");
        for (int i = 0; i < replies.size(); i++) {
            int sections = i + 1;
            all.search(replies.get(i));
            assertNotNull(StandInRule.await(() -> all.getAdapter().getData().size() == sections ? true : null, 20));
        }
        List<String> shown = new ArrayList<>();
        for (SearchResultListBean section : all.getAdapter().getData()) shown.add(section.type);
        // Despite that arrival order, the sections are listed as network, alarm, aftersale.
        assertEquals(List.of("network", "alarm", "aftersale"), shown);
    }

    /** The subjects of a post list's rows on screen at 480x800, in order. */
    private static List<String> shown(RecyclerView rv) {
        // The list is laid out again on each call so the rows reflect the latest data; children
        // without a subject view are not counted.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        List<String> s = new ArrayList<>();
        for (int i = 0; i < rv.getLayoutManager().getChildCount(); i++) {
            TextView subject = rv.getLayoutManager().getChildAt(i).findViewById(R.id.subject);
            if (subject != null) s.add(subject.getText().toString());
        }
        return s;
    }

    /** The subjects on screen once the list shows this many rows. */
    private static List<String> shownOnceCounted(RecyclerView rv, int count) {
        return StandInRule.await(() -> {
            List<String> s = shown(rv);
            // Returns null until the shown count matches, so await returns the subjects only once
            // the list has that many rows.
            return s.size() == count ? s : null;
        }, 10);
    }

    /** A moderator's delete (long press, 删除, a reason, confirm) of the row showing this subject. */
    private static void delete(SearchActivity search, RecyclerView rv, String subject) {
        // Long-presses the on-screen child at the subject's position among the shown subjects,
        // then runs the menu steps of the delete.
        rv.getLayoutManager().getChildAt(shown(rv).indexOf(subject)).performLongClick();
        ForumFragmentTest.deleteFromMenu(search);
    }

    /** The home search's 帖子 tab: a moderator deletes the 1st, then the 3rd of four found posts; the rows left are the posts the stand-in still holds. */
    @Test
    public void thePostsTabKeepsOnScreenThePostsLeftAfterTwoDeletes() {
        MainActivity main = ForumFragmentTest.signedIn();
        // The moderator role is chosen so that a long press offers the delete menu.
        ForumFragmentTest.chooseModerator();
        // Four posts with numbered subjects are released first, so the search finds exactly these
        // four.
        for (int i = 1; i <= 4; i++) ForumFragmentTest.release(2, null, "删帖试验" + i);
        SearchActivity search = fromHome(main);
        TabLayout tabs = search.findViewById(R.id.search_tab);
        StandInRule.await(() -> tabs.getTabCount() > 0 ? true : null, 20);
        // Tab index 6 is the posts tab.
        tabs.getTabAt(6).select();
        search(search, "删帖试验");
        RecyclerView rv = StandInRule.await(() -> {
            SearchItemPostFragment f = SignedIn.fragment(search.getSupportFragmentManager(), SearchItemPostFragment.class);
            RecyclerView list = f == null || f.getView() == null ? null : f.getView().findViewById(R.id.search_post_rv);
            // The list is accepted only once all four rows show, in order.
            return list != null && shown(list).equals(List.of("删帖试验1", "删帖试验2", "删帖试验3", "删帖试验4")) ? list : null;
        }, 30);
        assertNotNull("the 帖子 tab did not show the four posts", rv);

        delete(search, rv, "删帖试验1");
        // The third post is found by its subject rather than its position, since the first delete
        // shifted the rows.
        delete(search, rv, "删帖试验3");
        // Fetches the server's search results on the io scheduler and blocks for them, giving the
        // posts that are still held.
        List<ForumItemEntity> held = new ArrayList<>(HttpClient.Builder.getApi().loadSearchResult("bbs", "删帖试验", 0, 20).subscribeOn(Schedulers.io()).blockingFirst().getData().data);
        assertEquals(List.of("删帖试验2", "删帖试验4"), ForumFragmentTest.subjects(held));
        // The screen must show exactly those subjects in the same order, once the row count
        // matches.
        assertEquals(ForumFragmentTest.subjects(held), shownOnceCounted(rv, held.size()));
    }

    /** A moderator deletes the 1st, then the 3rd of four found posts: the rows left are the posts the forum still holds. */
    @Test
    public void aModeratorsTwoDeletesInTheForumTabsSearchLeaveTheRowsOfThePostsLeft() {
        MainActivity main = ForumFragmentTest.signedIn();
        ForumFragmentTest.chooseModerator();
        for (int i = 1; i <= 4; i++) ForumFragmentTest.release(2, null, "待删帖 " + i);
        SearchActivity search = fromForum(main);
        SearchPostFragment posts = StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), SearchPostFragment.class), 10);
        search(search, "待删帖");
        RecyclerView rv = posts.getView().findViewById(R.id.search_post_rv);
        // The forum entry's search fills its own post fragment, and the test waits for four rows
        // there.
        assertNotNull(StandInRule.await(() -> shown(rv).size() == 4 ? true : null, 30));

        delete(search, rv, "待删帖 1");
        delete(search, rv, "待删帖 3");
        // Asks the forum API's user search directly, blocking on the io scheduler, for the
        // subjects that remain.
        List<String> held = ForumFragmentTest.subjects(ForumHttpClient.Builder.getApi().loadUserSearchForumList("search_theard", "9002", "待删帖", "replies_desc", 0, 15).subscribeOn(Schedulers.io()).blockingFirst().getData());
        assertEquals(List.of("待删帖 2", "待删帖 4"), held);
        // The rows on screen must match that list in order, once the count has settled.
        assertEquals(held, shownOnceCounted(rv, held.size()));
    }
}
