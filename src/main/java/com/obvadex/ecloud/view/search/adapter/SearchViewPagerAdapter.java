/*
 * Supplies ViewPager2 pages for a list of tab strings. setList gives the strings and getItemCount
 * reports how many there are. createFragment asks SearchFragmentFactory for the page built from
 * the string at a position. Each page built is stored in a position-keyed map, so a later call for
 * the same position returns the same instance, and getFragmentMap exposes that map. setList must
 * run before paging starts, because createFragment reads the list directly.
 */
package com.obvadex.ecloud.view.search.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.search.fragment.SearchFragmentFactory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SearchViewPagerAdapter extends FragmentStateAdapter {
    private List<String>list;
    /**
     * Keyed by adapter position; nothing here removes entries, so positions built before a later
     * setList keep their earlier fragment.
     */
    private Map<Integer, IKSearchFragment> fragmentMap = new HashMap<>();


    public SearchViewPagerAdapter(@NonNull Fragment fragment) {
        super(fragment);
    }

    public SearchViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
        super(fragmentActivity);
    }

    public SearchViewPagerAdapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    /**
     * Only stores the reference; no change notification is sent from this method.
     */
    public void setList(List<String>list){
        this.list = list;
    }


    @NonNull
    @Override
    public Fragment createFragment(int position) {
        IKSearchFragment fragment = fragmentMap.get(position);
        if (fragment == null) {
            fragment = SearchFragmentFactory.createFragment(list.get(position));
            fragmentMap.put(position,fragment);
        }
        return fragment;
    }

    @Override
    public int getItemCount() {
        // A list that was never set counts as zero pages.
        return list!=null?list.size():0;
    }

    public Map<Integer, IKSearchFragment> getFragmentMap() {
        return fragmentMap;
    }
}
