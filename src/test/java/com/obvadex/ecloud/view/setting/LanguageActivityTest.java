/*
 * Unlocks the hidden rows through About, opens the language screen from Settings, picks English
 * and confirms. The confirm must restart the app at SplashActivity with FLAG_ACTIVITY_CLEAR_TASK
 * set. A Settings screen built afterwards must run in the en locale and show English as the
 * current language.
 */
package com.obvadex.ecloud.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.SplashActivity;
import com.obvadex.ecloud.view.user.SignIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** Five quick taps on the version in About open the hidden settings rows; a language chosen there restarts the app in it. */
@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void englishFromTheHiddenRowRestartsTheAppInEnglish() {
        SignIn.demoUser();
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // Five taps in one loop with no pause between them. The toast that follows confirms the
        // hidden mode was switched on.
        for (int i = 0; i < 5; i++) about.findViewById(R.id.now_version).performClick();
        assertEquals(about.getString(R.string.string_已开启隐藏模式), ShadowToast.getTextOfLatestToast());

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.ll_language).performClick();
        LanguageActivity language = Robolectric.buildActivity(LanguageActivity.class, Shadows.shadowOf(settings).getNextStartedActivity()).setup().get();
        assertTrue(SignedIn.clickText(language.findViewById(R.id.language_rv), "English"));
        // Flushes the main looper so the selection handler has run before the confirm reads the
        // choice.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        language.getIKActionBar().getRightTextView().get(0).performClick();

        Intent restart = StandInRule.awaitStarted(language, 5);
        assertEquals(SplashActivity.class.getName(), restart.getComponent().getClassName());
        // Tests only the clear-task bit; other flags may be set alongside it.
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        // A fresh screen is built so that it reads the stored language as it starts, rather than
        // reusing the earlier screen's configuration.
        SettingActivity after = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals("en", after.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("English", ((TextView) after.findViewById(R.id.tv_language)).getText().toString());
    }
}
