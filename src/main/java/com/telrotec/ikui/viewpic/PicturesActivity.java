/*
 * Full-screen pager that shows a list of image URLs and opens at a chosen index. start builds the
 * launch intent under the PicturesWrapper key constants, and initView reads both extras back under
 * the same keys. initView then fills a ViewPager with one ScaleImageView per URL and keeps a
 * "current/total" counter in step with page changes. It also fades or hides that counter while the
 * FingerPanGroup is dragged. The activity holds the URL list and start index in fields that the
 * pager adapter and listeners read later.
 */
package com.telrotec.ikui.viewpic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.telrotec.ikui.R;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.databinding.ActivityPicturesBinding;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.viewmodel.IKViewModel;
import com.telrotec.ikui.widget.pictures.FingerPanGroup;
import com.pritario.scaleimageview.ScaleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class PicturesActivity extends IKUIActivity<IKViewModel, ActivityPicturesBinding> {

    private ArrayList<String> imageList;

    private int position;

    /**
     * Returns the intent without launching it, so the caller must pass it to startActivity; the
     * extras written here are the only source initView reads.
     */
    public static Intent start(Context context, ArrayList<String> urls, int position) {
        Intent intent = new Intent(context, PicturesActivity.class);
        intent.putExtra(PicturesWrapper.LIST, urls);
        intent.putExtra(PicturesWrapper.POSITION, position);
        return intent;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_pictures;
    }

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .fullScreen()
                .build();
    }

    @Override
    protected void initView() {
        super.initView();
        position = getIntent().getIntExtra(PicturesWrapper.POSITION, 0);
        // The list extra must be present, because its size is used straight away for the counter
        // and the page count.
        imageList = getIntent().getStringArrayListExtra(PicturesWrapper.LIST);
        // The counter is one-based: opening at index 2 of five images shows "3/5".
        bindingView.page.setText(MessageFormat.format("{0}/{1}", (position + 1), imageList.size()));
        bindingView.viewpager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                ScaleImageView imageView = new ScaleImageView(PicturesActivity.this);
                imageView.setImageUrl(imageList.get(position));
                // The page index is stored on the view so the long-press listener can find its URL
                // without capturing the loop variable.
                imageView.setTag(position);
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        showPopWindow(v, imageList.get((int) v.getTag()));
                        return false;
                    }
                });
                container.addView(imageView);
                // The view itself is the page key, which is why isViewFromObject compares by
                // identity and destroyItem can cast it back to View.
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }
        });
        // Passing false jumps straight to the start page without animating through earlier pages.
        bindingView.viewpager.setCurrentItem(position, false);
        bindingView.fingerGroup.setOnAlphaChangeListener(new FingerPanGroup.onAlphaChangedListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                bindingView.page.setAlpha(alpha);
            }

            @Override
            public void onTranslationYChanged(float y) {
                // Beyond 100 pixels of vertical drag in either direction the counter is hidden; a
                // drag of -150 hides it and -40 shows it again.
                if (Math.abs(y) > 100) {
                    bindingView.page.setVisibility(View.INVISIBLE);
                } else {
                    bindingView.page.setVisibility(View.VISIBLE);
                }
            }
        });

        bindingView.viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Recomputes the same one-based label as the initial text whenever the user swipes
                // to another page.
                bindingView.page.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        bindingView.fingerGroup.setTag(position);
    }


    private void showPopWindow(View v, String s) {

    }
}
