/*
 * Robolectric tests of the old main shell and its update download. The shell tests sign in with
 * SignedIn.oldLogin and give the app's package a signature before building MainActivity, then wait
 * for the fragment in mFl_content or for a MineFragment whose view exists. The download tests
 * first store version info through latestVersion, then start DownloadService and wait for either
 * an install intent or a failure notification.
 */
package com.obvadex.ecloud.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvadex.ecloud.DownloadService;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.model.AboutTelrotecBean;
import com.obvadex.ecloud.model.ContractorRecruitmentBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.ContractorRecruitmentManager;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.user.MineFragment;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.standin.CloudStandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * The old shell, opened from an ad link: with an old session it starts on the network tab; "mine" opens the old mine page.
 * An approved contractor sees its card on "mine", not the plain auth row.
 * Its update download: the package is offered for install, a missing one is reported as failed.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void oldSessionStartsOnTheNetworkTabAndMineOpens() {
        StandInRule.online();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));

        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        app.signatures = new Signature[]{new Signature("30820122")}; // an installed app is signed
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AdBean ad = new AdBean();
        ad.link_type = AdNavigator.INTERNAL_APP;
        ad.link = "view.main.MainActivity";
        AdNavigator.INSTANCE.navigate(from, ad);
        // The shell is built from the intent the navigator started, so the link's path must
        // resolve to MainActivity.
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        // The wait gives the first fragment time to commit; the assertion repeats the check
        // because a timed-out await returns null and does not fail.
        StandInRule.await(() -> shell.getSupportFragmentManager().findFragmentById(R.id.mFl_content) instanceof NetworkFragment ? true : null, 5);
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.mFl_content) instanceof NetworkFragment);
        assertTrue(shell.findViewById(R.id.tv_data).isSelected());

        shell.findViewById(R.id.layout_mine).performClick();
        // The mine tab's fragment is found among all the manager's fragments, and only once its
        // view exists, because other tab fragments can sit in the manager at the same time.
        Fragment mine = StandInRule.await(() -> shell.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment && f.getView() != null).findFirst().orElse(null), 5);
        assertNotNull(mine);
        assertTrue(mine.isVisible());
        assertTrue(shell.findViewById(R.id.tv_mine).isSelected());
    }

    @Test
    public void anApprovedContractorSeesOnlyItsCardOnMine() throws IOException {
        StandInRule.online();
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        ContractorRecruitmentBean apply = new ContractorRecruitmentBean();
        apply.name = "示例网络工程";
        apply.invitation_code = "EC10002"; // an inviter's code: the application is approved at once
        // The application is sent directly through the client and the response is closed at once;
        // only the state it leaves behind is used.
        ECloudClient.getInstance().applyInfo(apply).execute().close();
        ContractorRecruitmentManager.getInstance().loadInfo();
        // loadInfo fetches the application, and the wait ends once show() turns true, the approved
        // state the card depends on.
        assertNotNull(StandInRule.await(() -> ContractorRecruitmentManager.getInstance().show() ? true : null, 15));

        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = Shadows.shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName());
        app.signatures = new Signature[]{new Signature("30820122")}; // an installed app is signed
        MainActivity shell = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConnectivityManager cm = (ConnectivityManager) shell.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), null); // the connection is lost
        shell.findViewById(R.id.layout_mine).performClick();
        Fragment mine = StandInRule.await(() -> shell.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment && f.getView() != null).findFirst().orElse(null), 5);
        assertNotNull(mine);
        // With the connection lost, the mine page must still show the contractor card and hide the
        // plain auth row.
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.ll_auth_card).getVisibility());
        assertEquals("the plain auth row shows beside the card", View.GONE, mine.getView().findViewById(R.id.ll_auth).getVisibility());
    }

    /** The server's version info as the old shell keeps it, with the package at this path of its download host. */
    private static void latestVersion(String path) throws IOException {
        // Only the host part of the server's downloadLink is kept: the text before its first
        // slash, with the given path appended. A link of the form host/rest becomes host plus
        // path, and a link without a slash makes indexOf return -1 and substring throw.
        Request request = new Request.Builder().url(CloudStandIn.baseUrl() + "api/v3/app/version?version=1.0.0").build();
        JsonObject data = JsonParser.parseString(new OkHttpClient().newCall(request).execute().body().string()).getAsJsonObject().getAsJsonObject("data");
        String link = data.get("downloadLink").getAsString();
        JsonObject bean = new JsonObject();
        bean.add("lastVersion", data.get("lastVersion"));
        bean.addProperty("downloadLink", link.substring(0, link.indexOf('/')) + path);
        AboutTelrotecUtils.getInstance().setAboutTelrotecBean(new Gson().fromJson(bean, AboutTelrotecBean.class));
    }

    @Test
    public void theNewVersionIsDownloadedAndOfferedForInstall() throws IOException {
        latestVersion("/app/ecloud-5.2.0.apk");
        // startCommand(0, 1) calls onStartCommand with no flags and start id 1, after
        // latestVersion has stored the version info.
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();

        // The install prompt is the activity the service starts, and its type must be the Android
        // package-archive MIME type.
        Intent install = StandInRule.await(() -> Shadows.shadowOf(service).getNextStartedActivity(), 20);
        assertNotNull("the package was not offered for install", install);
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void aMissingPackageIsReportedAsAFailedDownload() throws IOException {
        latestVersion("/none.apk");
        DownloadService service = Robolectric.buildService(DownloadService.class).create().startCommand(0, 1).get();

        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 10000 is polled until its text reads "下载失败" (download failed).
        assertNotNull("no failure shown", StandInRule.await(() -> {
            Notification shown = Shadows.shadowOf(notifications).getNotification(10000);
            return shown != null && "下载失败".equals(String.valueOf(shown.extras.getCharSequence(Notification.EXTRA_TEXT))) ? true : null;
        }, 20));
        // A failed download must start no activity, so nothing is offered for install.
        assertNull("an error page was offered for install", Shadows.shadowOf(service).getNextStartedActivity());
    }
}
