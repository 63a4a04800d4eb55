/*
 * Tests how the main screen handles a share code left in the clipboard. The clipboard is filled
 * before the main screen is created, so the code is already there when the screen checks for it. A
 * valid code shows the offer dialog with the network's name and sharer and clears the clip.
 * Clicking the ik_tv_refuse view then starts the network details for the shared gateway and shows
 * a success toast. An unknown code only toasts the server's answer.
 */
package com.obvadex.ecloud.view.password;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.MainActivity;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.NetworkDetailsActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A share code in the clipboard: the main screen finds it, the hosted-network dialog accepts the network. */
@RunWith(RobolectricTestRunner.class)
public class HostedNetworkDialogTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /**
     * Puts the text on the app's clipboard as plain text and returns the manager, so the test can
     * check afterwards whether the clip was cleared.
     */
    private static ClipboardManager clipboard(String text) {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("share", text));
        return cm;
    }

    @Test
    public void sharedCodeOffersTheNetworkAndAcceptingOpensIt() {
        // The code sits between two @ signs, the same shape the unknown-code test uses.
        ClipboardManager cm = clipboard("复制整段爱口令@AK7Q2M@打开 ECloud 接受网络");
        MainActivity main = SignedIn.main();
        // A dialog counts only when it is showing and contains the ik_tv_refuse view, so another
        // dialog shown earlier is not taken for the offer.
        Dialog offer = StandInRule.await(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.ik_tv_refuse) != null ? d : null;
        }, 20);
        assertNotNull("no share-code dialog", offer);
        assertEquals("合作门店", ((TextView) offer.findViewById(R.id.ik_tv_device_name)).getText().toString());
        assertEquals("ops@example.com", ((TextView) offer.findViewById(R.id.ik_tv_share_content)).getText().toString());
        // Passes when there is no clip or its first item is empty.
        assertFalse(cm.hasPrimaryClip() && cm.getPrimaryClip().getItemAt(0).getText().length() > 0);

        offer.findViewById(R.id.ik_tv_refuse).performClick();

        // getNextStartedActivity returns null until something has started, so await waits for the
        // accept request to finish.
        Intent opened = StandInRule.await(() -> Shadows.shadowOf(main).getNextStartedActivity(), 20);
        assertEquals(NetworkDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("gw0a1b2c3d4e5f21", opened.getStringExtra("gwid"));
        assertEquals(main.getString(R.string.string_接受成功), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownCodeOnlyToastsTheServersAnswer() {
        clipboard("爱口令@ZZZZZZ@");
        SignedIn.main();

        // No dialog is checked here; the only result expected is the server's answer as a toast.
        assertEquals("爱口令无效或已过期", StandInRule.await(ShadowToast::getTextOfLatestToast, 20));
    }
}
