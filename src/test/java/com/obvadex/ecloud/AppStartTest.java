/*
 * Robolectric tests that start the app from its launcher intent and drive the splash, the
 * agreement dialog, the bottom tabs, a sign-out event and a declined agreement. startFromLauncher
 * is the shared path: it builds SplashActivity, waits for the intent it starts, then builds
 * MainActivity from it, recording each controller in started for teardown. ScreenWalkTest reuses
 * shownTab.
 */
package com.obvadex.ecloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.SplashActivity;
import com.obvadex.ecloud.view.find.FindFragment;
import com.obvadex.ecloud.view.forum.ForumFragment;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.network.RouterListFragment;
import com.obvadex.ecloud.view.network.RoutersFragment;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;
import com.telrotec.tool.ToolFragment;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.greenrobot.eventbus.EventBus;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/** The start: launcher, splash, agreement, the main screen's tabs. Also the README's start command. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    /**
     * The rule wraps each test here, and its static await helpers are used for every wait below.
     */
    @Rule
    public final StandInRule server = new StandInRule();

    private final List<ActivityController<?>> started = new ArrayList<>();

    /** Destroyed activities leave the app's static event bus, as they do on a device. */
    @After
    public void destroyActivities() {
        // Controllers are torn down in lifecycle order, pause before stop before destroy, so each
        // activity's callbacks run as they would on a device.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    private MainActivity startFromLauncher() {
        Context context = RuntimeEnvironment.getApplication();
        // Resolving the manifest's launcher entry proves that SplashActivity is the real entry
        // point.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        // setup() runs create, start, resume and visible, so the splash behaves as if it were
        // shown.
        ActivityController<SplashActivity> splashController = Robolectric.buildActivity(SplashActivity.class, launch).setup();
        started.add(splashController);
        SplashActivity splash = splashController.get();
        // Waits, with a limit of 30, for the splash to start another activity; a null result means
        // it never did.
        Intent main = StandInRule.awaitStarted(splash, 30);
        assertNotNull("the splash never opened the main screen", main);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // Robolectric does not launch started intents itself, so the main screen is built from the
        // captured one.
        ActivityController<MainActivity> mainController = Robolectric.buildActivity(MainActivity.class, main).setup();
        started.add(mainController);
        return mainController.get();
    }

    static Fragment shownTab(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // A tab counts as shown when it is added, not hidden and placed in R.id.container;
            // null comes back if none matches.
            if (f.isAdded() && !f.isHidden() && f.getId() == R.id.container) return f;
        }
        return null;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherReachesMainWithAgreementAndFourTabs() throws Exception {
        MainActivity main = startFromLauncher();

        Dialog agreement = ShadowDialog.getLatestDialog();
        assertTrue(agreement.isShowing());
        agreement.findViewById(R.id.confirm).performClick();
        // Waits until the dialog is dismissed; the lambda yields null while the dialog is still
        // showing.
        StandInRule.await(() -> agreement.isShowing() ? null : true, 3);
        assertTrue(SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT));
        assertFalse(main.isFinishing());

        assertTrue(shownTab(main) instanceof NetworkFragment);
        // Each tap on a tab is followed by a wait for the matching fragment, then an assertion,
        // since the result of await is not checked here.
        main.findViewById(R.id.nav_app).performClick();
        StandInRule.await(() -> shownTab(main) instanceof ToolFragment ? true : null, 5);
        assertTrue(shownTab(main) instanceof ToolFragment);
        main.findViewById(R.id.nav_find).performClick();
        StandInRule.await(() -> shownTab(main) instanceof FindFragment ? true : null, 5);
        assertTrue(shownTab(main) instanceof FindFragment);
        main.findViewById(R.id.nav_community).performClick();
        StandInRule.await(() -> shownTab(main) instanceof ForumFragment ? true : null, 5);
        assertTrue(shownTab(main) instanceof ForumFragment);
        main.findViewById(R.id.nav_home).performClick();
        StandInRule.await(() -> shownTab(main) instanceof NetworkFragment ? true : null, 5);
        assertTrue(shownTab(main) instanceof NetworkFragment);
        // Back on the home tab, the guest must see the routers pager with exactly two
        // RouterListFragment pages, each with its refresh layout shown.
        RoutersFragment routers = SignedIn.fragment(main.getSupportFragmentManager(), RoutersFragment.class);
        assertTrue("the guest's network list stays under the loading cover", routers.getView().findViewById(R.id.view_pager).isShown());
        List<Fragment> pages = new ArrayList<>(routers.getChildFragmentManager().getFragments());
        pages.removeIf(f -> !(f instanceof RouterListFragment));
        assertEquals("both the 在线 and the 离线 page", 2, pages.size());
        for (Fragment page : pages) {
            assertNotNull("a guest's 在线 / 离线 page stays under the loading cover",
                    StandInRule.await(() -> page.getView().findViewById(R.id.refresh_layout).isShown() ? true : null, 5));
        }

        View root = main.getWindow().getDecorView();
        // An exact 480x800 measure and layout gives the window a definite size before it draws
        // into a bitmap of the same size.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bmp = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        // The path is relative to the working directory, and mkdirs creates target/screenshots
        // when it is absent.
        File out = new File("target/screenshots/main.png");
        out.getParentFile().mkdirs();
        try (FileOutputStream os = new FileOutputStream(out)) {
            // compress returns false when encoding fails, so a broken PNG fails the test.
            assertTrue(bmp.compress(Bitmap.CompressFormat.PNG, 100, os));
        }
    }

    @Test
    public void loginExpiredEventSignsOutAndRestartsTheMainScreen() {
        MainActivity main = startFromLauncher();
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        SignedIn.login();
        // Sign-in is confirmed through the isLogin preference before the event is posted.
        StandInRule.await(() -> SharedPreferencesUtil.getBoolean("isLogin") ? true : null, 5);
        assertTrue(SharedPreferencesUtil.getBoolean("isLogin"));
        // Clearing the queue makes the next started activity the one the event causes, not one
        // left over from start-up.
        Shadows.shadowOf(main).clearNextStartedActivities();

        // Posting on the default bus reaches MainActivity, which the assertions below expect to
        // sign out, finish and start itself again.
        EventBus.getDefault().post(new EventBusEntity(-10001));
        // Waits until some activity has been started; peek leaves it queued for the final
        // assertion.
        StandInRule.await(() -> Shadows.shadowOf(main).peekNextStartedActivity(), 5);

        assertTrue(UserDataManager.getInstance().isNotLogin());
        assertFalse(SharedPreferencesUtil.getBoolean("isLogin"));
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void decliningTheAgreementLeavesTheApp() {
        MainActivity main = startFromLauncher();

        // Cancel, not confirm: the activity must finish and the agreement flag must stay false.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();

        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesUtil.getBoolean(IKConstant.AGREEMENT));
    }
}
