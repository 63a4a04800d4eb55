/*
 * Runs the settings screen for the demo user once the app config has loaded from the server. A 64
 * KiB file in the cache directory makes the cache size non-empty, and clearing it must bring back
 * the no_cache text and a success toast. The alarm push row must turn push off, and the change
 * must still hold after the config is reloaded. Finally, the language and environment rows must
 * each start their own screen.
 */
package com.obvadex.ecloud.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.view.user.SignIn;
import com.telrotec.common.utils.SharedPreferencesUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Settings: clear the cache, turn alarm push off on the server, open language and environment from the hidden rows. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void clearCachePushToggleAndHiddenRows() throws IOException {
        SignIn.demoUser();
        // Waits for the app config, which the push steps below read and change.
        assertNotNull(StandInRule.await(() -> UserDataManager.getInstance().getAppConfig(), 20));
        Context context = RuntimeEnvironment.getApplication();
        try (FileOutputStream out = new FileOutputStream(new File(context.getCacheDir(), "pictures.bin"))) {
            // Writes 64 * 1024 = 65536 zero bytes, so the size text has something to report
            // besides no_cache.
            out.write(new byte[64 * 1024]);
        }
        SharedPreferencesUtil.saveBoolean("isHidePush", true);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TextView cache = settings.findViewById(R.id.cache_text);
        String noCache = context.getString(R.string.no_cache);
        // The size is filled in after the screen starts. The wait ends once the text is non-empty
        // and differs from no_cache.
        assertNotNull(StandInRule.await(() -> cache.getText().length() > 0 && !noCache.contentEquals(cache.getText()) ? true : null, 20));

        settings.findViewById(R.id.clear_cache).performClick();
        assertNotNull(StandInRule.await(() -> noCache.contentEquals(cache.getText()) ? true : null, 20));
        assertEquals(context.getString(R.string.string_清除缓存成功), ShadowToast.getTextOfLatestToast());

        settings.findViewById(R.id.layout_alarm_push).performClick();
        // Waits for the local flag to turn off. The result is not asserted here, because the
        // reload below is the real check.
        StandInRule.await(() -> UserDataManager.getInstance().getAppConfig().isOpenAlarmPush() ? null : true, 20);
        // Reloading the config makes the following checks read the value as returned by the
        // server, not only the copy held in memory.
        UserDataManager.getInstance().loadUserConfig();
        assertNotNull(StandInRule.await(() -> UserDataManager.getInstance().getAppConfig().isOpenAlarmPush() ? null : true, 20));
        assertFalse(UserDataManager.getInstance().getAppConfig().isOpenAlarmPush());

        settings.findViewById(R.id.ll_language).performClick();
        // getNextStartedActivity returns the started intents in order, so each check must directly
        // follow its own row tap.
        assertEquals(LanguageActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.findViewById(R.id.ll_environment).performClick();
        assertEquals(EnvironmentActivity.class.getName(), Shadows.shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
