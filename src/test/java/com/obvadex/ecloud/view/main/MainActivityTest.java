package com.obvadex.ecloud.view.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import androidx.fragment.app.Fragment;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.utils.AdNavigator;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.obvadex.ecloud.view.user.MineFragment;
import com.obvadex.ecloud.view.SignedIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The old shell, opened from an ad link: with an old session it starts on the network tab; "mine" opens the old mine page. */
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
        MainActivity shell = Robolectric.buildActivity(MainActivity.class, Shadows.shadowOf(from).getNextStartedActivity()).setup().get();
        StandInRule.await(() -> shell.getSupportFragmentManager().findFragmentById(R.id.mFl_content) instanceof NetworkFragment ? true : null, 5);
        assertTrue(shell.getSupportFragmentManager().findFragmentById(R.id.mFl_content) instanceof NetworkFragment);
        assertTrue(shell.findViewById(R.id.tv_data).isSelected());

        shell.findViewById(R.id.layout_mine).performClick();
        Fragment mine = StandInRule.await(() -> shell.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MineFragment && f.getView() != null).findFirst().orElse(null), 5);
        assertNotNull(mine);
        assertTrue(mine.isVisible());
        assertTrue(shell.findViewById(R.id.tv_mine).isSelected());
    }
}
