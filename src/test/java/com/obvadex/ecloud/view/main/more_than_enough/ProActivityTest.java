/*
 * A single Robolectric test signs in, builds ProActivity from its own start intent for the TWINKLE
 * product, and walks the hotline flow. It goes through the permission request, a granted result
 * fed back by hand, the confirmation dialog and the call intent that follows.
 */
package com.obvadex.ecloud.view.main.more_than_enough;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** The device list of the bandwidth business (old version): its hotline link asks for the call permission before it calls. */
@RunWith(RobolectricTestRunner.class)
public class ProActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void theHotlineAsksForTheCallPermissionThenCalls() {
        assertEquals("success", SignedIn.oldLogin("13800138000", "Ecloud2024"));
        ProActivity list = Robolectric.buildActivity(ProActivity.class,
                ProActivity.getStartIntent(RuntimeEnvironment.getApplication(), ProViewHolder.Pro.TWINKLE)).setup().get();

        list.findViewById(R.id.call_tel).performClick();
        // Robolectric records the permission request instead of showing a prompt, so the test
        // reads it back and answers it itself.
        ShadowActivity.PermissionsRequest asked = StandInRule.await(() -> Shadows.shadowOf(list).getLastRequestedPermission(), 5);
        assertNotNull("the call permission was not asked for", asked);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        // The permission is granted to the application before the result is delivered, so a
        // permission check made while handling the result also passes. The grant array has one
        // PERMISSION_GRANTED entry per requested permission.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        int[] granted = new int[asked.requestedPermissions.length];
        Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        list.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // The confirmation is the two-button layout of the latest dialog, and clicking it must
        // start the call.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout);
        assertNotNull("no call confirmation shown", confirm);
        confirm.performClick();
        Intent call = StandInRule.awaitStarted(list, 5);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The call intent must carry ACTION_CALL and the hotline number as a tel URI.
        assertEquals("tel:400-555-0100", call.getDataString());
    }
}
