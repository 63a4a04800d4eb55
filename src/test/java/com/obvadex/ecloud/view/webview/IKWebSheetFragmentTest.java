/*
 * Robolectric tests of the message-details web sheet built by
 * IKInnerWebWrapper.createMessageDetails and shown on a bare AppCompatActivity after signing in.
 * Setup waits for the sheet's WebView. Each test then fetches the page's "android" JavaScript
 * interface and calls startDownload with a JSON string holding downUrl, as page script would. The
 * tests pass when the latest toast shows the download-failed string. They cover a file under
 * CloudStandIn.baseUrl() that fails, a failure that lands after the sheet is dismissed, and a
 * download cut off by dismissing the sheet while a held local server has not yet answered.
 */
package com.obvadex.ecloud.view.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.webview.call.IKWebInterface;
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper;
import com.obvadex.standin.CloudStandIn;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.CountDownLatch;

/** A message page shown in the web sheet over the app. */
@RunWith(RobolectricTestRunner.class)
public class IKWebSheetFragmentTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private AppCompatActivity messages;
    private IKWebSheetFragment sheet;
    private WebView page;

    @Before
    public void openSheet() {
        // Signing in comes first, so the sheet is built and shown with a signed-in session.
        SignedIn.login();
        messages = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        sheet = IKInnerWebWrapper.createMessageDetails("1");
        sheet.show(messages.getSupportFragmentManager(), "msg_details");
        // getView() stays null until the fragment has created its view, so the lambda yields null
        // until then and getWebView() is only read after that.
        page = StandInRule.await(() -> sheet.getView() == null ? null : sheet.getWebView(), 10);
        assertNotNull("the sheet has no page", page);
    }

    @Test
    public void aFileTheServerDoesNotHaveIsReportedAndNotShared() {
        // Returns the object the sheet registered under the JavaScript name "android"; the cast
        // requires it to be an IKWebInterface.
        IKWebInterface android = (IKWebInterface) Shadows.shadowOf(page).getJavascriptInterface("android");
        android.startDownload("{\"downUrl\":\"" + CloudStandIn.baseUrl() + "files/plan.pdf\"}");

        String failed = messages.getString(R.string.string_下载失败);
        assertEquals(failed, StandInRule.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null, 10));
        // A null next started activity means nothing was launched with the failed response, so no
        // share or open screen got it as the file.
        assertNull("the error page was shared as the file", Shadows.shadowOf(messages).getNextStartedActivity());
    }

    @Test
    public void aDownloadThatFailsAfterTheSheetIsClosedIsStillReported() {
        IKWebInterface android = (IKWebInterface) Shadows.shadowOf(page).getJavascriptInterface("android");
        android.startDownload("{\"downUrl\":\"" + CloudStandIn.baseUrl() + "files/plan.pdf\"}");
        // Runs the main-looper work queued by startDownload, so the download is underway before
        // the sheet goes away.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // dismissNow removes the fragment at once rather than on a later looper pass, so the
        // failure can only arrive after the sheet is gone.
        sheet.dismissNow();

        String failed = messages.getString(R.string.string_下载失败);
        assertEquals(failed, StandInRule.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null, 10));
    }

    @Test
    public void closingTheSheetStopsItsDownload() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch closed = new CountDownLatch(1);
        // From how the latches are used, the server counts down asked when the request arrives and
        // holds the 64 KiB body until closed is counted down.
        HttpServer files = IKWebActivityTest.held(new byte[64 * 1024], asked, closed);
        try {
            IKWebInterface android = (IKWebInterface) Shadows.shadowOf(page).getJavascriptInterface("android");
            android.startDownload("{\"downUrl\":\"http://127.0.0.1:" + files.getAddress().getPort() + "/files/stopped.pdf\"}");
            // Waits until the request has reached the server, so the dismiss below interrupts a
            // download that is in flight.
            assertNotNull("the file was not asked for", StandInRule.await(() -> asked.getCount() == 0 ? true : null, 10));
            sheet.dismissNow();
            // Releasing the server only after the dismiss means the download cannot finish before
            // the sheet is closed.
            closed.countDown();

            String failed = messages.getString(R.string.string_下载失败);
            assertEquals("the download went on after the sheet was closed", failed,
                    StandInRule.await(() -> failed.equals(ShadowToast.getTextOfLatestToast()) ? failed : null, 10));
        } finally {
            // A second countDown on a latch already at zero does nothing, and it unblocks the
            // server if an assertion failed before the first one.
            closed.countDown();
            files.stop(0);
        }
    }
}
