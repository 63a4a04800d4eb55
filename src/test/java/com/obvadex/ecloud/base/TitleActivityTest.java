/*
 * Builds ReleaseNotesActivity as a sample TitleActivity screen and checks its title bar: the title
 * text is the release notes string, the right view and the search icon stay gone, and a tap on the
 * back view finishes the screen.
 */
package com.obvadex.ecloud.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.user.about.ReleaseNotesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The old screens' title bar (an old screen on TitleActivity): its title, hidden extras, and back. */
@RunWith(RobolectricTestRunner.class)
public class TitleActivityTest {

    @Test
    public void titleBarShowsTheScreensTitleAndBackClosesIt() {
        // setup() runs create, start, resume and visible at once, so the title bar is inflated and
        // filled before the checks read it.
        ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();

        assertEquals(notes.getString(R.string.release_notes), notes.getTitleView().getText().toString());
        assertEquals(View.GONE, notes.getRightView().getVisibility());
        assertEquals(View.GONE, notes.getSearchIcon().getVisibility());
        assertFalse(notes.isFinishing());

        notes.getBackView().performClick();
        assertTrue(notes.isFinishing());
    }
}
