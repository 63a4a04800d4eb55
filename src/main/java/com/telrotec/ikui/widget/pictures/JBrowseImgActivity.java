/*
 * start packs the picture URLs, start index, the pictures' screen rectangles and a cache flag into
 * intent extras; initView reads them back, clamps the index and gives the pager an adapter that
 * creates one zoomable ScaleImageView per page, loaded with Glide. A "n/total" counter follows the
 * selected page, and the first page plays a grow-and-fade-in from its source rectangle. Default
 * window transitions are replaced: none on opening, a fade-out on closing.
 */
package com.telrotec.ikui.widget.pictures;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pritario.scaleimageview.ScaleImageView;
import com.telrotec.ikui.R;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.databinding.FragmentShowImgBinding;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.viewmodel.IKViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen picture browser: swipe between the pictures, pinch or double tap to zoom. The first
 * picture grows out of the rectangle it had on the calling screen.
 */
public class JBrowseImgActivity extends IKUIActivity<IKViewModel, FragmentShowImgBinding> {
    /**
     * Keys shared by start, which writes the extras, and initView, which reads them.
     */
    private static final String EXTRA_URLS = "urls";
    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_RECTS = "rects";
    private static final String EXTRA_SKIP_CACHE = "skip_cache";

    private ArrayList<String> mUrls;
    private boolean mSkipCache;

    /**
     * @param rects screen rectangle of each picture on the calling screen, in list order
     */
    public static void start(Activity activity, ArrayList<String> urls, int position, List<Rect> rects, boolean skipCache) {
        Intent intent = new Intent(activity, JBrowseImgActivity.class);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(EXTRA_RECTS, new ArrayList<>(rects));
        intent.putExtra(EXTRA_SKIP_CACHE, skipCache);
        activity.startActivity(intent);
        // Switching off the window animation leaves enterFrom's animation as the only opening
        // effect.
        activity.overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_show_img;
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
        mUrls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        mSkipCache = getIntent().getBooleanExtra(EXTRA_SKIP_CACHE, false);
        // Clamped into the list: position 5 with 3 URLs gives 2, a negative one gives 0, and an
        // empty list also gives 0.
        int position = Math.max(0, Math.min(getIntent().getIntExtra(EXTRA_POSITION, 0), mUrls.size() - 1));
        // May be null or shorter than the URL list; checked before use below.
        ArrayList<Rect> rects = getIntent().getParcelableArrayListExtra(EXTRA_RECTS);

        bindingView.llBack.setOnClickListener(v -> finish());
        // The page listener is added only after setCurrentItem, so the first counter is set here.
        showPage(position);
        bindingView.vpPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int index) {
                // A new view for each page the pager asks for; destroyItem removes it again.
                ScaleImageView imageView = new ScaleImageView(JBrowseImgActivity.this);
                imageView.setOnClickListener(v -> finish());
                // With the flag set, Glide uses neither its memory nor its disk cache, so each
                // load fetches the picture again.
                if (mSkipCache) {
                    Glide.with(imageView).load(mUrls.get(index))
                            .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(imageView);
                } else {
                    Glide.with(imageView).load(mUrls.get(index)).into(imageView);
                }
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int index, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the view itself.
                return view == object;
            }
        });
        // false jumps to the page without a scroll animation.
        bindingView.vpPager.setCurrentItem(position, false);
        bindingView.vpPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int index) {
                showPage(index);
            }
        });
        // Only the start picture is animated, and only when a rectangle exists for it.
        if (rects != null && position < rects.size()) {
            enterFrom(rects.get(position));
        }
    }

    private void showPage(int index) {
        // Example: index 0 of 3 shows "1/3"; the counter is hidden for a single picture.
        bindingView.page.setText((index + 1) + "/" + mUrls.size());
        bindingView.page.setVisibility(mUrls.size() > 1 ? View.VISIBLE : View.GONE);
    }

    private void enterFrom(Rect from) {
        View pager = bindingView.vpPager;
        // Posted so the pager has a size; if it is still 0 the animation is skipped.
        pager.post(() -> {
            if (pager.getWidth() == 0 || pager.getHeight() == 0) {
                return;
            }
            int[] location = new int[2];
            pager.getLocationOnScreen(location);
            // The pivot is the centre of the source rectangle in the pager's own coordinates, so
            // the pager grows out of that spot.
            pager.setPivotX(from.exactCenterX() - location[0]);
            pager.setPivotY(from.exactCenterY() - location[1]);
            // Ratio of source to pager width, at least 0.1: a 200 px picture in a 1080 px pager
            // starts at 0.185, a 50 px one at 0.1.
            float scale = Math.max(0.1f, (float) Math.max(from.width(), 1) / pager.getWidth());
            pager.setScaleX(scale);
            pager.setScaleY(scale);
            pager.setAlpha(0f);
            pager.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(250).start();
        });
    }

    @Override
    public void finish() {
        super.finish();
        // Closing fades the browser out instead of the default exit animation.
        overridePendingTransition(0, android.R.anim.fade_out);
    }
}
