/*
 * Starts the new search screens, passing the search config's Bundle as the "search_config" extra
 * when a config was given; the extra is left out when the config is null. start opens the search
 * screen normally, while startSearchResult opens the result screen for a result with no transition
 * animation.
 */
package com.obvadex.ecloud.view.newsearch.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.newsearch.NewSearchActivity;
import com.obvadex.ecloud.view.newsearch.NewSearchResultActivity;
import com.obvadex.ecloud.view.search.SearchConfig;

public class NewSearchWrapper {

    private SearchConfig mSearchConfig;

    private NewSearchWrapper() {

    }

    public NewSearchWrapper(SearchConfig searchConfig) {
        mSearchConfig = searchConfig;
    }

    public static NewSearchWrapper newInstance(SearchConfig searchConfig) {
        return new NewSearchWrapper(searchConfig);
    }

    public void start(Activity activity) {
        Intent newSearchIntent = new Intent(activity, NewSearchActivity.class);
        // A null config sends the intent with no extra, so the target screen gets no search
        // settings.
        if (mSearchConfig != null) {
            newSearchIntent.putExtra("search_config", mSearchConfig.getBundle());
        }
        activity.startActivity(newSearchIntent);

    }

    public void startSearchResult(Activity activity) {
        Intent newSearchIntent = new Intent(activity, NewSearchResultActivity.class);
        if (mSearchConfig != null) {
            newSearchIntent.putExtra("search_config", mSearchConfig.getBundle());
        }
        // Request code 1000 comes back to the calling activity's onActivityResult when the result
        // screen finishes.
        activity.startActivityForResult(newSearchIntent, 1000);
        // Both animations set to 0 make the result screen appear without a transition.
        activity.overridePendingTransition(0, 0);
    }
}
