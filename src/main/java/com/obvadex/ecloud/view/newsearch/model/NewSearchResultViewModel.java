/*
 * Reads the search text and tab position from the launching Intent's "search_config" bundle and
 * builds the ViewPager2 adapter that receives that text.
 */
package com.obvadex.ecloud.view.newsearch.model;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvadex.ecloud.view.newsearch.adapter.SearchResultViewPagerAdapter;
import com.telrotec.ikui.viewmodel.IKViewModel;

public class NewSearchResultViewModel extends IKViewModel {

    private FragmentStateAdapter mAdapter;
    public String mContent = "";
    public int mPosition = 0;

    public NewSearchResultViewModel(Application application) {
        super(application);
    }

    public FragmentStateAdapter getAdapter(FragmentActivity fragmentActivity) {
        // Each call builds a new adapter and replaces the stored one. It passes the current
        // mContent, so setIntent must run first for the search text to reach the pages.
        mAdapter = new SearchResultViewPagerAdapter(fragmentActivity,mContent);
        return mAdapter;
    }

    public FragmentStateAdapter getAdapter() {
        // Returns null until getAdapter(FragmentActivity) has run once.
        return mAdapter;
    }

    public void setIntent(Intent intent){
        Bundle bundle = intent.getBundleExtra("search_config");
        // With no bundle, both fields keep their defaults: empty text and position 0.
        if (bundle!=null){
            mPosition = bundle.getInt("position",0);
            mContent = bundle.getString("search_content");
        }
    }
}
