/*
 * Adds an application rule to 财务电脑 that combines a category picked from the grid with an
 * application found by search, and checks how the saved rule reads in the list. It uses the
 * package helpers in TimeControlDetailsActivityTest to open the control screen, wait for rule
 * counts and open a new rule. The search runs in SearchAgreementActivity, whose results appear in
 * a SearchAgreementFragment.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.StandInRule;
import com.obvadex.ecloud.view.SignedIn;
import com.obvadex.ecloud.view.network.route.Screens;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An application rule for a terminal with an application found by search: the router keeps both choices. */
@RunWith(RobolectricTestRunner.class)
public class SearchAgreementActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    @Test
    public void anApplicationFoundBySearchIsBlockedWithACategory() throws Exception {
        InternetControlActivity control = TimeControlDetailsActivityTest.control();
        // Waiting for the one existing rule first lets the later wait for 2 prove that the new
        // rule was added.
        TimeControlDetailsActivityTest.rules(control, 1);
        TimeControlDetailsActivity rule = TimeControlDetailsActivityTest.addRule(control, "应用管控");
        RecyclerView grid = rule.findViewById(R.id.grid_view);
        // Selects the 网络游戏 category; tapping 自定义 then opens the search screen.
        assertTrue(SignedIn.clickText(grid, "网络游戏"));
        assertTrue(SignedIn.clickText(grid, "自定义"));

        SearchAgreementActivity search = Screens.next(rule, SearchAgreementActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王者");
        search.findViewById(R.id.search_text).performClick();
        // The results fragment is attached only after the search is run, so it is awaited rather
        // than looked up once.
        SearchAgreementFragment results = StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), SearchAgreementFragment.class), 10);
        RecyclerView found = results.getView().findViewById(R.id.rlv);
        // The adapter can be null until results arrive, so that is checked before the count, which
        // must be 2 for 王者.
        assertNotNull("nothing found", StandInRule.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2 ? found : null, 15));
        Screens.laidOut(found);
        assertTrue(SignedIn.clickText(found, "王者荣耀"));
        // select_num counts the applications picked on the search screen, so it reads 1 after
        // tapping one result.
        assertEquals("1", ((TextView) search.findViewById(R.id.select_num)).getText().toString());
        // Closing the search screen returns to the rule with the pick kept.
        search.findViewById(R.id.close).performClick();

        rule.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> rule.isFinishing() ? rule : null, 10));
        View added = TimeControlDetailsActivityTest.rules(control, 2).getChildAt(1);
        // The saved rule is the second row, and its text counts both choices: the category and the
        // searched application make 2.
        assertEquals("禁止访问2种应用：网络游戏,王者荣耀", ((TextView) added.findViewById(R.id.text)).getText().toString());
    }
}
