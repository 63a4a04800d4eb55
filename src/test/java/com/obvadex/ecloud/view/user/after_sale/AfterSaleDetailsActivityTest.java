/*
 * Checks the hotline link on AfterSaleDetailsActivity. answered opens the details for an empty
 * AfterSaleBean and taps call_tel, then checks that CALL_PHONE alone was requested. It feeds the
 * given result back through onRequestPermissionsResult and asserts that no ACTION_CALL intent has
 * started yet. A denial must show the please-give-permission alert, and a grant must show a dialog
 * whose confirm starts a call to the hotline number.
 */
package com.obvadex.ecloud.view.user.after_sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AfterSaleBean;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/** A service order's details: its hotline link asks for the call permission, tells a refusal, and calls once it is given. */
@RunWith(RobolectricTestRunner.class)
public class AfterSaleDetailsActivityTest {

    /** A service order's details on which the hotline link was tapped and its permission request answered; no call starts yet. */
    private static AfterSaleDetailsActivity answered(int result) {
        Intent open = new Intent(RuntimeEnvironment.getApplication(), AfterSaleDetailsActivity.class).putExtra("bean", new AfterSaleBean());
        AfterSaleDetailsActivity details = Robolectric.buildActivity(AfterSaleDetailsActivity.class, open).setup().get();
        details.findViewById(R.id.call_tel).performClick();
        ShadowActivity.PermissionsRequest asked = Shadows.shadowOf(details).getLastRequestedPermission();
        assertNotNull("the call permission was not asked for", asked);
        assertEquals(Arrays.asList(Manifest.permission.CALL_PHONE), Arrays.asList(asked.requestedPermissions));
        if (result == PackageManager.PERMISSION_GRANTED) {
            // The application is granted the permission too, so any check the activity makes after
            // the callback agrees with the result fed in.
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        }
        // Android passes one result per requested permission; every entry here gets the same
        // value.
        int[] results = new int[asked.requestedPermissions.length];
        Arrays.fill(results, result);
        details.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        // Every started activity is drained, so the later getNextStartedActivity sees only what
        // the confirmation starts.
        for (Intent started; (started = Shadows.shadowOf(details).getNextStartedActivity()) != null; ) {
            assertNotEquals("called before the confirmation", Intent.ACTION_CALL, started.getAction());
        }
        return details;
    }

    @Test
    public void theHotlineAsksForTheCallPermissionThenCalls() {
        AfterSaleDetailsActivity refused = answered(PackageManager.PERMISSION_DENIED);
        assertEquals(refused.getString(R.string.please_give_permission_first), Screens.alert(refused));

        AfterSaleDetailsActivity details = answered(PackageManager.PERMISSION_GRANTED);
        // twoButtonLayout in the latest dialog is the control whose click must start the call.
        View confirm = ShadowDialog.getLatestDialog().findViewById(R.id.twoButtonLayout);
        assertNotNull("no call confirmation shown", confirm);
        confirm.performClick();
        Intent call = Shadows.shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:400-123-4567", call.getDataString());
    }
}
