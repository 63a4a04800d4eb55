/*
 * Adds time and application rules to 财务电脑's internet control and checks what the rule list shows
 * afterwards, or that nothing is sent when a rule is incomplete. The package-private helpers
 * rules(), addRule() and control() are also used by SearchAgreementActivityTest. control() opens
 * the screen from the terminal's details, addRule() opens a new rule of the given kind from the
 * add popup, and rules() waits for an exact rule count before laying out the list.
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
import com.obvadex.ecloud.view.network.route.terminal.TerminalNewDetailsActivity;
import com.obvadex.ecloud.view.network.route.terminal.TerminalNewDetailsActivityTest;
import com.obvadex.ecloud.weight.DatePickerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A time rule added to a terminal's internet control: the router keeps it and the list shows it; a rule without days or time span is not sent. */
@RunWith(RobolectricTestRunner.class)
public class TimeControlDetailsActivityTest {
    @Rule
    public final StandInRule server = new StandInRule();

    /** The terminal's rule list once it holds this many rules, laid out. */
    static RecyclerView rules(InternetControlActivity control, int count) {
        RecyclerView rules = control.findViewById(R.id.rlv);
        // Waits for exactly count rules, so a save that failed or was sent twice keeps the wait
        // going until it fails.
        assertNotNull(StandInRule.await(() -> rules.getAdapter().getItemCount() == count ? rules : null, 15));
        Screens.laidOut(rules);
        return rules;
    }

    /** A new rule of this kind ("时间管控" or "应用管控") from the add menu. */
    static TimeControlDetailsActivity addRule(InternetControlActivity control, String kind) {
        control.findViewById(R.id.add).performClick();
        // The kind must match a popup item's text; both kinds open the same
        // TimeControlDetailsActivity.
        assertTrue(SignedIn.clickText(Screens.popup(), kind));
        return Screens.next(control, TimeControlDetailsActivity.class);
    }

    /** The internet control of the terminal 财务电脑, opened from its details. */
    static InternetControlActivity control() throws Exception {
        TerminalNewDetailsActivity terminal = TerminalNewDetailsActivityTest.terminal("财务电脑");
        terminal.findViewById(R.id.protocol_control).performClick();
        return Screens.next(terminal, InternetControlActivity.class);
    }

    @Test
    public void aWeekendNightBlockIsAddedToTheTerminal() throws Exception {
        InternetControlActivity control = control();
        rules(control, 1);
        TimeControlDetailsActivity rule = addRule(control, "时间管控");
        RecyclerView days = rule.findViewById(R.id.rlv);
        // Taps 一 to 五 on the day list; the saved title reads 周67, so these taps clear days that a
        // new rule starts with selected.
        for (String day : new String[]{"一", "二", "三", "四", "五"}) assertTrue(SignedIn.clickText(days, day));
        ((DatePickerView) rule.findViewById(R.id.start_hour)).setSelected("22");
        rule.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> rule.isFinishing() ? rule : null, 10));

        View added = rules(control, 2).getChildAt(1);
        // The new rule is the second row, and a time rule of this kind blocks access.
        assertEquals("周67，22:00-23:59", ((TextView) added.findViewById(R.id.title)).getText().toString());
        assertEquals("禁止上网", ((TextView) added.findViewById(R.id.text)).getText().toString());
    }

    @Test
    public void aRuleWithoutDaysOrTimeSpanIsNotSent() throws Exception {
        InternetControlActivity control = control();
        rules(control, 1);
        TimeControlDetailsActivity rule = addRule(control, "时间管控");
        ((DatePickerView) rule.findViewById(R.id.end_hour)).setSelected("00");
        ((DatePickerView) rule.findViewById(R.id.end_minute)).setSelected("00");
        rule.getRightView().performClick();
        assertEquals("开始时间和结束时间不能相同", Screens.alert(rule));

        RecyclerView days = rule.findViewById(R.id.rlv);
        // Taps all seven days, which clears each one, so saving now shows the day alert.
        for (String day : new String[]{"一", "二", "三", "四", "五", "六", "日"}) assertTrue(SignedIn.clickText(days, day));
        rule.getRightView().performClick();
        // The alert is polled because the earlier alert may still be the one read.
        assertEquals("请选择星期", StandInRule.await(() -> "请选择星期".equals(Screens.alert(rule)) ? "请选择星期" : null, 10));
        // The list still holds one rule, so neither refused save reached the server.
        assertEquals(1, rules(control, 1).getAdapter().getItemCount());
    }

    @Test
    public void aRuleOfOnlyASearchedApplicationNamesJustIt() throws Exception {
        InternetControlActivity control = control();
        rules(control, 1);
        TimeControlDetailsActivity rule = addRule(control, "应用管控");
        // Only 自定义 is tapped, so no grid category is selected and the rule names the searched
        // application alone.
        assertTrue(SignedIn.clickText(rule.findViewById(R.id.grid_view), "自定义"));
        SearchAgreementActivity search = Screens.next(rule, SearchAgreementActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("王者");
        search.findViewById(R.id.search_text).performClick();
        SearchAgreementFragment results = StandInRule.await(() -> SignedIn.fragment(search.getSupportFragmentManager(), SearchAgreementFragment.class), 10);
        RecyclerView found = results.getView().findViewById(R.id.rlv);
        assertNotNull(StandInRule.await(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2 ? found : null, 15));
        assertTrue(SignedIn.clickText(Screens.laidOut(found), "王者荣耀"));
        search.findViewById(R.id.close).performClick();
        rule.getRightView().performClick();
        assertNotNull(StandInRule.await(() -> rule.isFinishing() ? rule : null, 10));
        // With a single pick, the saved rule's text reads 1种应用 and names only 王者荣耀.
        assertEquals("禁止访问1种应用：王者荣耀", ((TextView) rules(control, 2).getChildAt(1).findViewById(R.id.text)).getText().toString());
    }
}
