/*
 * Supplies ViewPager2 pages for search results, one page per CategoryBean in the list.
 * createFragment passes the category's type and the current search text to SearchFragmentFactory,
 * then caches the result by position so the same instance is reused for that position. setSearch
 * and setList must both run before pages are created. The search text is read only when a page is
 * first built, so cached pages keep the text they were built with, and callers reach them through
 * getFragmentMap.
 */
package com.obvadex.ecloud.view.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.search.bean.SearchResultListBean;
import com.obvadex.ecloud.view.search.fragment.SearchFragmentFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchViewTypePagerAdapter extends FragmentStateAdapter {

    /**
     * Position-keyed cache of built pages; entries are never cleared here, so a new list or search
     * does not replace fragments already created.
     */
    private Map<Integer, IKSearchFragment> fragmentMap = new HashMap<>();
    private List<SearchResultListBean.CategoryBean> list;
    /**
     * Read at fragment creation time only; changing it later does not reach pages already in
     * fragmentMap.
     */
    private String search;


    public SearchViewTypePagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public SearchViewTypePagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public SearchViewTypePagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setList(List<SearchResultListBean.CategoryBean> list) {
        this.list = list;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        IKSearchFragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            fragment = SearchFragmentFactory.createFragment(list.get(position).type, search);
            fragmentMap.put(position, fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // Zero pages until setList supplies a non-null list.
        return list != null ? list.size() : 0;
    }

    public Map<Integer, IKSearchFragment> getFragmentMap() {
        return fragmentMap;
    }
}
