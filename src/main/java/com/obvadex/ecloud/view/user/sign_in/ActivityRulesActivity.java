package com.obvadex.ecloud.view.user.sign_in;

import android.content.Context;
import android.content.Intent;

import com.obvadex.ecloud.view.web.WebPageActivity;

/**
 * The sign-in activity rules, a page of the same sign-in site as the lottery and the exchange list.
 */
public class ActivityRulesActivity extends WebPageActivity {

    private static final String RULES_URL = "https://mini.vendor.example/sign/rules";

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ActivityRulesActivity.class);
        intent.putExtra(TITLE_NAME, "活动规则");
        intent.putExtra(WEB_URL, RULES_URL);
        return intent;
    }
}
