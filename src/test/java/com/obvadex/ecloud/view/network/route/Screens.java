package com.obvadex.ecloud.view.network.route;

import static com.obvadex.ecloud.view.network.route.RouteDetailsActivityTest.HQ;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.view.network.route.local_authentication.LocalAuthenticationActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Steps the old router settings' tests share: the screen a tap started, lists and popups laid out, the alert banner. */
public final class Screens {
    private Screens() {
    }

    /** The screen `from` started last, created and resumed. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        return Robolectric.buildActivity(screen, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
    }

    /** The screen a tap on this entry of the head office router's local authentication (opened from an ad or push link) starts. */
    public static <T extends Activity> T localAuth(int entry, Class<T> screen) {
        LocalAuthenticationActivity auth = Robolectric.buildActivity(LocalAuthenticationActivity.class,
                RouteDetailsActivityTest.link("view.network.route.local_authentication.LocalAuthenticationActivity", HQ)).setup().get();
        auth.findViewById(entry).performClick();
        return next(auth, screen);
    }

    /** The list laid out on a phone-sized frame. */
    public static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list;
    }

    /** The popup shown last, laid out afresh (a shared popup changes its list). */
    public static View popup() {
        View content = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 480, content.getMeasuredHeight());
        return content;
    }

    /** The text of the banner (Alerter) the screen shows, once it appears. */
    public static String alert(Activity screen) {
        return StandInRule.await(() -> {
            TextView banner = screen.getWindow().getDecorView().findViewWithTag(Alerter.class);
            return banner == null ? null : banner.getText().toString();
        }, 10);
    }
}
