/*
 * Pager adapter that serves IKFragment pages from a list, with optional per-page titles from a
 * parallel array. The list field is the single source for getItem and getCount: add appends to it,
 * and setBaseFragmentAdapter swaps it for another list.
 */
package com.obvadex.ecloud.view;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.telrotec.ikui.fragment.IKFragment;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter<F extends IKFragment> extends FragmentPagerAdapter {

    protected List<F> mFragmentList;

    protected String[] mTitles;

    public BaseFragmentAdapter(FragmentManager fm) {
        // Delegates with a null list and null titles, so the list becomes a new empty ArrayList
        // and mTitles stays null.
        this(fm, null, null);
    }

    public BaseFragmentAdapter(FragmentManager fm, List<F> fragmentList) {
        super(fm);
        mFragmentList = fragmentList == null ? new ArrayList<>() : fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<F> fragmentList, String[] titles) {
        super(fm);
        mFragmentList = fragmentList == null ? new ArrayList<>() : fragmentList;
        mTitles = titles;
    }

    public void setBaseFragmentAdapter(List<F> fragmentList) {
        mFragmentList = fragmentList;
    }

    public void add(F f) {
        if (isEmpty()) {
            mFragmentList = new ArrayList<>();
        }
        mFragmentList.add(f);
    }

    public Fragment getItem(int position) {
        return isEmpty() ? null : mFragmentList.get(position);
    }

    public int getCount() {
        return isEmpty() ? 0 : mFragmentList.size();
    }

    /**
     * True only when the list reference is null; an empty list gives false, so getCount returns 0
     * from size() in that case.
     */
    public boolean isEmpty() {
        return null == mFragmentList;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are indexed by the same position as the fragments, so the array must be at least
        // as long as the page count; with no array every title is an empty string.
        return mTitles == null ? "" : mTitles[position];
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    }

}
