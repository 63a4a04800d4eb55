/*
 * Robolectric tests that drive the info hall screens end to end: each test signs in through
 * SignedIn, follows an ad link or a start intent, and then waits with StandInRule.await until the
 * asynchronous replies have filled the views. Robolectric records the activities a screen starts
 * but does not launch them, so each started intent is caught with awaitStarted and built by build
 * from the class named in its component. Lists get a fixed frame from laidOut before any child is
 * read, since a RecyclerView attaches no rows until it is measured. openTheFirstArticleOfTheHall
 * is shared by three article tests and leaves them on the detail screen.
 */
package com.obvadex.ecloud.view.information;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.information.forum.RegisterForumActivity;
import com.obvadex.ecloud.view.network.route.Screens;
import com.obvadex.ecloud.view.tool.AllToolActivityTest;
import com.obvadex.ecloud.weight.MineDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Map;

/**
 * The other version's info hall, joined through an ad's in-app link: its articles and banner load from the
 * stand-in's zx_*.php, and "more" opens the hall with one tab per category. The screens are named by class name only,
 * as the ad link names them. An old-screen user registers a forum name (the session's user) and logs in to a forum
 * account.
 */
@RunWith(RobolectricTestRunner.class)
public class InformationHallTest {
    /**
     * JUnit creates a new test object, and so a new rule, for each test method, so no test sees
     * state left in another test's rule.
     */
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Builds the activity an intent names: the component's class name is loaded with
     * Class.forName, then created, started and resumed by setup(). The unchecked cast holds only
     * when the named class is an Activity, and an intent without a component makes getComponent()
     * null and the call throw.
     */
    @SuppressWarnings("unchecked")
    private static Activity build(Intent intent) throws ClassNotFoundException {
        return Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
    }

    /**
     * A RecyclerView binds no children until it is measured and laid out, so this forces an exact
     * 480 by 2000 pixel frame. The tall frame lets several rows attach, so getChildAt(3) can reach
     * the fourth row. The same list is returned so calls can be chained.
     */
    private static RecyclerView laidOut(RecyclerView rlv) {
        rlv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rlv.layout(0, 0, 480, 2000);
        return rlv;
    }

    /**
     * The ad's internal_app link names the activity by its path below the app package, and
     * AdNavigator starts it from the main screen. The hall list holds four items: child 0 carries
     * the more button and the articles follow it. Tapping more passes the category titles to the
     * tabs screen as the "title" string-array extra.
     */
    @Test
    public void anAdLinkOpensTheInfoHallWithItsArticlesAndCategories() throws Exception {
        MainActivity main = SignedIn.main();
        AdBean ad = new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"view.information.EInformationActivity\"}", AdBean.class);
        AdNavigator.INSTANCE.navigate(main, ad);
        Activity hall = build(StandInRule.awaitStarted(main, 10));

        RecyclerView rlv = hall.findViewById(R.id.rlv);
        // The lambda returns null while the adapter is missing or empty, which keeps the wait
        // going; once rows exist it returns their count, which must be exactly 4.
        assertEquals(4, StandInRule.await(() -> rlv.getAdapter() != null && rlv.getAdapter().getItemCount() > 0 ? rlv.getAdapter().getItemCount() : null, 20).intValue());
        laidOut(rlv);
        // Child 1, not child 0, is the first article, because child 0 is the row holding the more
        // button used below.
        View newest = SignedIn.findText(rlv.getChildAt(1), "Wi-Fi 7 商用部署要点");
        assertNotNull("the newest article is not the first row", newest);
        assertNotNull(SignedIn.findText(rlv.getChildAt(3), "企业网络安全月报"));

        rlv.getChildAt(0).findViewById(R.id.more).performClick();
        Intent categories = StandInRule.awaitStarted(hall, 10);
        // The categories reach the tabs screen only through this extra, one title per tab in
        // order.
        assertArrayEquals(new String[]{"全部资讯", "行业动态", "产品资讯"}, categories.getStringArrayExtra("title"));
        Activity tabs = build(categories);
        // The list is looked up again on every poll, since the first tab's fragment view may not
        // exist yet when build returns. The wait ends only once the list holds more than three
        // items.
        RecyclerView all = StandInRule.await(() -> {
            RecyclerView list = tabs.findViewById(R.id.rlv);
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() > 3 ? list : null;
        }, 20);
        assertNotNull("the hall's first tab stayed empty", all);
        assertNotNull(SignedIn.findText(laidOut(all), "Q3000 固件更新说明"));
    }

    /** Opens the hall from the main screen, as its ad link does, and then its first article. */
    private static Activity openTheFirstArticleOfTheHall() throws Exception {
        MainActivity main = SignedIn.main();
        AdNavigator.INSTANCE.navigate(main, new Gson().fromJson("{\"link_type\":\"internal_app\",\"link\":\"view.information.EInformationActivity\"}", AdBean.class));
        Activity hall = build(StandInRule.awaitStarted(main, 10));
        RecyclerView rlv = hall.findViewById(R.id.rlv);
        // Only a second item is needed, the first article after the more row, since that is the
        // one tapped; true is returned because a null result means not ready.
        StandInRule.await(() -> rlv.getAdapter() != null && rlv.getAdapter().getItemCount() > 1 ? true : null, 20);
        laidOut(rlv).getChildAt(1).performClick();
        // Tapping the row starts the detail screen by intent; it is built here and handed back
        // before its page or comments have arrived.
        return build(StandInRule.awaitStarted(hall, 10));
    }

    /** An article opened from the hall whose one picture fails to load is still shown with its comment bar, not swapped for the error layout. */
    @Test
    public void anArticleWhosePictureFailsToLoadIsStillShown() throws Exception {
        Activity article = openTheFirstArticleOfTheHall();

        WebView page = article.findViewById(R.id.webview);
        // The activity's own WebViewClient is taken from the shadow so its callbacks can be called
        // directly. Robolectric's WebView loads nothing, so errors and page finishes happen only
        // when the test calls them.
        WebViewClient client = Shadows.shadowOf(page).getWebViewClient();
        // The failing request is a sub-resource (isForMainFrame is false), like a picture inside
        // the page. The assertions below expect the scroll view and the comment bar to stay
        // visible after it.
        client.onReceivedError(page, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("https://bbs.forum.example/data/attachment/portal/cover.jpg"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Map.of(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        // The page still finishes after the picture error, so the visibility is checked after both
        // callbacks have run.
        client.onPageFinished(page, page.getUrl());
        assertEquals(View.VISIBLE, article.findViewById(R.id.scroll).getVisibility());
        assertEquals(View.VISIBLE, article.findViewById(R.id.layout_bottom).getVisibility());
    }

    /** An article without comments whose page finishes before the comment reply comes drops its loading view. */
    @Test
    public void anArticleWithoutCommentsDropsItsLoadingViewWhenTheCommentsComeLast() throws Exception {
        InformationDetailsActivity article = (InformationDetailsActivity) openTheFirstArticleOfTheHall();
        // Neither the page nor the comments have arrived yet, so the loading view is still up.
        assertEquals(View.VISIBLE, article.findViewById(R.id.layout_loading).getVisibility());

        WebView page = article.findViewById(R.id.webview);
        // Order matters here: the page finishes first and an empty comment list comes last, so the
        // comment callback alone must drop the loading view even though it carries no rows.
        Shadows.shadowOf(page).getWebViewClient().onPageFinished(page, page.getUrl());
        article.loadCommentSuccess(new ArrayList<>());
        assertEquals(View.GONE, article.findViewById(R.id.layout_loading).getVisibility());
    }

    /** A signed-in user who dismissed the forum-account chooser and sends a comment is asked for an account again; the comment is kept. */
    @Test
    public void aCommentSentWithNoForumAccountChosenAsksForOne() throws Exception {
        InformationDetailsActivity article = (InformationDetailsActivity) openTheFirstArticleOfTheHall();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024", true));
        // Clearing the stored forum data after login leaves a signed-in user with no forum
        // account, the state reached by dismissing the chooser.
        CachePreferences.clearForumData();

        article.findViewById(R.id.tv_write_comment).performClick();
        ((EditText) article.findViewById(R.id.write_comment)).setText("写得很清楚");
        article.findViewById(R.id.send).performClick();

        // The chooser is found as the most recently shown dialog. It must be the app's MineDialog,
        // open, and asking for a bound forum account, while the typed comment text stays in the
        // box.
        Dialog chooser = ShadowDialog.getLatestDialog();
        assertTrue(chooser instanceof MineDialog && chooser.isShowing());
        assertNotNull(SignedIn.findText(chooser.getWindow().getDecorView(), "请选择已绑定的论坛账号"));
        assertEquals("写得很清楚", ((EditText) article.findViewById(R.id.write_comment)).getText().toString());
    }

    /**
     * One screen class serves both forum actions. Submitting a name registers it and stores it as
     * the forum username, then go_login opens another RegisterForumActivity for login, and a
     * successful login stores the account's uid.
     */
    @Test
    public void anOldScreenUserRegistersAForumNameAndLogsInToAnAccount() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        // The screen is built from the link intent AllToolActivityTest.link makes for this path.
        RegisterForumActivity register = Robolectric.buildActivity(RegisterForumActivity.class,
                AllToolActivityTest.link("view.information.forum.RegisterForumActivity")).setup().get();
        ((EditText) register.findViewById(R.id.account)).setText("示例新用户");
        register.findViewById(R.id.submit).performClick();
        assertEquals("注册成功", Screens.alert(register));
        assertEquals("示例新用户", CachePreferences.getForum().getUsername());

        register.findViewById(R.id.go_login).performClick();
        // Screens.next builds the login screen that go_login started from the register screen.
        RegisterForumActivity login = Screens.next(register, RegisterForumActivity.class);
        ((EditText) login.findViewById(R.id.account)).setText("网络达人");
        ((EditText) login.findViewById(R.id.password)).setText("Moderator2024");
        login.findViewById(R.id.submit).performClick();
        assertEquals("登录成功", Screens.alert(login));
        assertEquals("9002", CachePreferences.getForum().getUid());
    }
}
