/*
 * Starts MainActivity through Robolectric against the CloudStandIn server, with SignedIn.online
 * called and the agreement flag saved before setup. Tests follow what the activity starts: a
 * notification intent that selects FindFragment and opens the alarm list, a home ad dialog that
 * opens a web page, and an upgrade dialog that starts DownloadService. That service then offers
 * the package for install or posts a failure notification. Dialogs and fragments come after
 * background requests, so each is awaited while the main looper runs.
 */
package com.obvadex.ecloud.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.download.DownloadService;
import com.obvadex.ecloud.download.ScheduleDialog;
import com.obvadex.ecloud.versionupgrade.VersionUpgradeDialog;
import com.obvadex.ecloud.view.find.FindFragment;
import com.obvadex.ecloud.view.user.alarm.AlarmMessageActivity;
import com.obvadex.ecloud.view.webview.IKWebActivity;
import com.obvadex.standin.CloudStandIn;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The shell: routing of a notification and a cold start, the home ad, the version upgrade dialog and its download. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static MainActivity start(Intent intent) {
        return open(intent).get();
    }

    /**
     * These two steps must come before buildActivity(...).setup(), which runs onCreate through
     * onResume at once.
     */
    private static ActivityController<MainActivity> open(Intent intent) {
        SignedIn.online();
        SharedPreferencesUtil.saveBoolean(IKConstant.AGREEMENT, true);
        return Robolectric.buildActivity(MainActivity.class, intent).setup();
    }

    private static DialogFragment upgradeOffered(MainActivity main) {
        // Waits up to 20 seconds for a VersionUpgradeDialog whose view exists, since the button
        // click needs the view; gives null when none appears.
        return StandInRule.await(() -> (DialogFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof VersionUpgradeDialog && f.getView() != null).findFirst().orElse(null), 20);
    }

    @Test
    public void notificationPicksTheTabAndAColdStartOpensAlarms() {
        Context context = RuntimeEnvironment.getApplication();
        // The "index" "2" and "type" 1 extras are expected to show FindFragment and start
        // AlarmMessageActivity.
        MainActivity main = start(new Intent(context, MainActivity.class).putExtra("index", "2").putExtra("type", 1));

        assertNotNull(SignedIn.fragment(main.getSupportFragmentManager(), FindFragment.class));
        assertTrue(!SignedIn.fragment(main.getSupportFragmentManager(), FindFragment.class).isHidden());
        Intent alarms = StandInRule.await(() -> {
            // Started intents queue in order, so the loop drains others until the alarm list's;
            // await repeats it while the looper runs, in case that start comes later.
            Intent next = Shadows.shadowOf(main).getNextStartedActivity();
            while (next != null && !AlarmMessageActivity.class.getName().equals(next.getComponent().getClassName())) {
                next = Shadows.shadowOf(main).getNextStartedActivity();
            }
            return next;
        }, 5);
        assertNotNull("the cold start did not open the alarm list", alarms);
    }

    @Test
    public void homeAdOpensItsPage() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        Dialog ad = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // Only a showing dialog that holds advertising_img counts; any other latest dialog
            // keeps await waiting.
            return d != null && d.isShowing() && d.findViewById(R.id.advertising_img) != null ? d : null;
        }, 20);
        assertNotNull("no home ad", ad);

        ad.findViewById(R.id.advertising_img).performClick();

        Intent page = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(IKWebActivity.class.getName(), page.getComponent().getClassName());
        // The page reaches IKWebActivity inside the "bundle" extra, under "url".
        assertTrue(page.getBundleExtra("bundle").getString("url").endsWith("#/sdwan/index"));
        assertTrue(!ad.isShowing());
    }

    @Test
    public void olderVersionIsOfferedTheUpgradeAndDownloadsThePackage() {
        MainActivity main = start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        DialogFragment upgrade = upgradeOffered(main);
        assertNotNull("no upgrade offered", upgrade);

        upgrade.getView().findViewById(R.id.upgrade_bt).performClick();

        // The click only records the service start on the shadow; the service itself is run by
        // hand below.
        Intent download = Shadows.shadowOf(main).getNextStartedService();
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
        assertTrue(download.getStringExtra("url").endsWith("/app/ecloud-5.2.0.apk"));
        StandInRule.await(() -> main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ScheduleDialog && f.getView() != null) ? true : null, 5);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ScheduleDialog));
        // Runs the recorded intent in a built service, which downloads from the server and starts
        // the installer intent awaited next.
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();
        Intent install = StandInRule.await(() -> Shadows.shadowOf(service).getNextStartedActivity(), 20);
        assertNotNull("the downloaded package was not offered for install", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the install is offered, the ScheduleDialog is expected to leave the fragment
        // manager.
        assertNotNull("the progress stayed", StandInRule.await(() -> main.getSupportFragmentManager().getFragments().stream()
                .noneMatch(f -> f instanceof ScheduleDialog) ? true : null, 5));
    }

    @Test
    public void theUpgradeOfferStillDownloadsAfterTheScreenIsRestored() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> first = open(intent);
        assertNotNull("no upgrade offered", upgradeOffered(first.get()));
        Bundle state = new Bundle();
        // pause, stop, saveInstanceState and destroy, in this order, fill the bundle an activity
        // keeps across recreation; setup(state) then restores from it.
        first.pause().stop().saveInstanceState(state).destroy();

        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup(state).get();
        DialogFragment upgrade = upgradeOffered(main);
        assertNotNull("no upgrade offered after the restore", upgrade);
        upgrade.getView().findViewById(R.id.upgrade_bt).performClick();

        Intent download = Shadows.shadowOf(main).getNextStartedService();
        assertNotNull("the upgrade did not start the download", download);
        assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
    }

    @Test
    public void aMissingPackageIsReportedAsAFailedDownload() {
        Context context = RuntimeEnvironment.getApplication();
        // The test expects the server to have no package at app/none.apk.
        Intent download = new Intent(context, DownloadService.class).putExtra("url", CloudStandIn.baseUrl() + "app/none.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1).get();

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String failed = context.getString(R.string.string_下载失败);
        assertNotNull("no failure shown", StandInRule.await(() -> {
            // Waits until notification id 10000 carries the download-failed string as its text.
            Notification shown = Shadows.shadowOf(notifications).getNotification(10000);
            return shown != null && failed.equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))) ? true : null;
        }, 20));
        // No installer intent may follow a failed download.
        assertNull("an error page was offered for install", Shadows.shadowOf(service).getNextStartedActivity());
    }

    @Test
    public void theDownloadServiceRestartedWithoutItsIntentDoesNotCrash() {
        Context context = RuntimeEnvironment.getApplication();
        DownloadService service = Robolectric.buildService(DownloadService.class).create().get();
        // The system starts a sticky service again with no intent after it killed the process mid-download.
        service.onStartCommand(null, 0, 2);

        NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A null intent carries no url, so nothing may be posted under id 10000.
        assertNull("a download without a link was announced", Shadows.shadowOf(notifications).getNotification(10000));
    }
}
