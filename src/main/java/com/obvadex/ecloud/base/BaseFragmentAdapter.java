/*
 * Pager adapter that serves fragments from a list and titles from a parallel array, both indexed
 * by page position. The list can be replaced whole or grown one fragment at a time.
 */
package com.obvadex.ecloud.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {
    protected List<BaseFragment> mFragmentList;
    protected String[] mTitles;

    public BaseFragmentAdapter(FragmentManager fm) {
        this(fm, null, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<BaseFragment> titles, String[] mTitles) {
        super(fm);
        // A null list becomes an empty one, so getCount starts at 0; mTitles is kept as given.
        mFragmentList = titles == null ? new ArrayList<>() : titles;
        this.mTitles = mTitles;
    }

    /**
     * Replaces the list reference; passing null makes isEmpty true and getCount 0.
     */
    public void setBaseFragmentAdapter(List<BaseFragment> fragmentList) {
        this.mFragmentList = fragmentList;
    }

    /**
     * A null list is replaced with a new one first, so add still works after
     * setBaseFragmentAdapter(null).
     */
    public void add(BaseFragment baseFragment) {
        if (isEmpty())
            mFragmentList = new ArrayList<BaseFragment>();
        mFragmentList.add(baseFragment);
    }

    @Override
    public Fragment getItem(int position) {
        return isEmpty() ? null : mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return isEmpty() ? 0 : mFragmentList.size();
    }

    /**
     * True only when the list is null, not when it has zero items.
     */
    public boolean isEmpty() {
        return mFragmentList == null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Needs a title array with an entry for each fragment position.
        return mTitles[position];
    }

    /**
     * Empty body without a super call, so a page leaving the kept range keeps its fragment instead
     * of having it detached.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }

}
