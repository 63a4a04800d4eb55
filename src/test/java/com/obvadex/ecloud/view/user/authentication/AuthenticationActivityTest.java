package com.obvadex.ecloud.view.user.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.user.SignIn;
import com.obvadex.ecloud.view.user.authentication.wrapper.AuthenticationWrapper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Real-name verification of a person: the pickers' choices reach the form (issue 4). */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    private static void collect(View v, List<View> out) {
        if (v instanceof NumberPicker || v instanceof TextView) out.add(v);
        if (v instanceof ViewGroup && !(v instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** The picker dialog's wheels and its bar texts (cancel, title, submit). */
    private static List<View> pickerViews() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> views = new ArrayList<>();
        collect(dialog.getWindow().getDecorView(), views);
        return views;
    }

    private static void submit(List<View> views) {
        for (View v : views) if (v instanceof TextView && "确定".contentEquals(((TextView) v).getText())) v.performClick();
    }

    @Test
    public void chosenIdTypeAndExpiryDateReachThePersonForm() {
        SignIn.demoUser();
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        new AuthenticationWrapper().setAuthType("person").start(from);
        Intent intent = Shadows.shadowOf(from).getNextStartedActivity();
        AuthenticationActivity activity = Robolectric.buildActivity(AuthenticationActivity.class, intent).setup().get();
        StandInRule.await(() -> null, 2);

        TextView idType = activity.findViewById(R.id.enterprise_tv_selected);
        idType.performClick();
        List<View> views = pickerViews();
        NumberPicker wheel = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        assertEquals("护照", wheel.getDisplayedValues()[1]);
        wheel.setValue(1);
        submit(views);
        assertEquals("护照", idType.getText().toString());

        TextView expiry = activity.findViewById(R.id.enterprise_tv_yxq);
        expiry.performClick();
        views = pickerViews();
        NumberPicker year = (NumberPicker) views.stream().filter(v -> v instanceof NumberPicker).findFirst().get();
        int next = Calendar.getInstance().get(Calendar.YEAR) + 3;
        year.setValue(next);
        Shadows.shadowOf(year).getOnValueChangeListener().onValueChange(year, next - 3, next);
        submit(views);
        assertNotNull(expiry.getText());
        assertEquals(String.valueOf(next), expiry.getText().toString().substring(0, 4));
    }
}
