/*
 * Opens the search screen, passing the held SearchConfig as a bundle under the "search_config"
 * extra.
 */
package com.obvadex.ecloud.view.search.wrapper;

import android.app.Activity;
import android.content.Intent;

import com.obvadex.ecloud.view.search.SearchActivity;
import com.obvadex.ecloud.view.search.SearchConfig;

public class SearchWrapper {

    private SearchConfig mSearchConfig;


    private SearchWrapper() {

    }

    /**
     * Does the same as newInstance; the config is only read when start is called.
     */
    public SearchWrapper(SearchConfig searchConfig) {
        this.mSearchConfig = searchConfig;
    }

    public static SearchWrapper newInstance(SearchConfig searchConfig) {
        return new SearchWrapper(searchConfig);
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, SearchActivity.class);
        // SearchActivity is expected to read the config back under this same key.
        intent.putExtra("search_config", mSearchConfig.getBundle());
        activity.startActivity(intent);
    }

}
