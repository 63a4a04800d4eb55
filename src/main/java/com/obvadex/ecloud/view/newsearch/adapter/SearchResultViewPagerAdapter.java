/*
 * Supplies the single page of the search result pager, a router result fragment built for the
 * query text given to the constructor.
 */
package com.obvadex.ecloud.view.newsearch.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvadex.ecloud.view.newsearch.wrapper.SearchRouterWrapper;

public class SearchResultViewPagerAdapter extends FragmentStateAdapter {

    private String content;

    public SearchResultViewPagerAdapter(@NonNull FragmentActivity fragmentActivity, String content) {
        super(fragmentActivity);
        this.content = content;
    }

    /**
     * With this constructor content stays null, so the page is built with a null query.
     */
    public SearchResultViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is ignored; each call builds a new fragment for the same content.
        return SearchRouterWrapper.Companion.newInstance(content).getFragment();
    }

    @Override
    public int getItemCount() {
        // One page, matching the one tab on the result screen.
        return 1;
    }
}
