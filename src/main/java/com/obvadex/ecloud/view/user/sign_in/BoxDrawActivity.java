/*
 * Builds the intent for the lottery web page: the URL is Constant.BOX_DRAW with the stored client
 * id appended, so each user gets their own page.
 */
package com.obvadex.ecloud.view.user.sign_in;

import android.content.Context;
import android.content.Intent;

import com.obvadex.ecloud.net.Constant;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.view.web.WebPageActivity;

/**
 * The points lottery: the sign-in site's lottery page for the signed-in user.
 */
public class BoxDrawActivity extends WebPageActivity {

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, BoxDrawActivity.class);
        intent.putExtra(TITLE_NAME, "积分抽奖");
        intent.putExtra(WEB_URL, Constant.BOX_DRAW + CachePreferences.getClientId());
        return intent;
    }
}
