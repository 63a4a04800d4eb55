/*
 * Pager adapter that holds a fixed set of page views and titles added by the caller. Pages are
 * never inflated or rebuilt here. The same stored view is attached when a page is needed and
 * detached when the pager drops it.
 */
package com.obvadex.ecloud.keyboard.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class CustomKeyboardAdapter extends PagerAdapter {

    /**
     * views and titles are parallel lists that addView keeps at the same length, so index i in one
     * always matches index i in the other.
     */
    private final List<View> views = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key object, so an identity check is
        // enough.
        return view == object;
    }

    /**
     * Adding a page does not notify the pager. Pages added after the adapter is attached need
     * notifyDataSetChanged before they appear.
     */
    public void addView(View view, String title) {
        views.add(view);
        titles.add(title);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = views.get(position);
        // The stored view must not already have a parent; destroyItem detaches it, so it can be
        // attached again later.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
