/*
 * Full-screen gallery that pages through a list of image URLs, starting at a chosen index and
 * showing an "n/total" counter. getStartIntent packs the URL list and start index into the Intent,
 * and init reads them back. setUpView builds a ViewPager whose pages are ScaleImageViews created
 * on demand. A FingerPanGroup reports drag alpha and vertical offset, which fade or hide the
 * counter.
 */
package com.obvadex.ecloud.view.information;

import android.content.Context;
import android.content.Intent;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.telrotec.ikui.widget.pictures.FingerPanGroup;
import com.pritario.scaleimageview.ScaleImageView;

import java.text.MessageFormat;
import java.util.ArrayList;

public class PicturesActivity extends TitleActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;

    @BindView(R.id.page)
    TextView page;

    @BindView(R.id.fingerGroup)
    FingerPanGroup fingerPanGroup;

    private ArrayList<String> imageList;

    private int position;

    /**
     * The list goes in as a Serializable extra, matching the getSerializableExtra cast in init.
     */
    public static Intent getStartIntent(Context context, ArrayList<String> list, int position) {
        Intent intent = new Intent(context, PicturesActivity.class);
        intent.putExtra("list", list);
        intent.putExtra("position", position);
        return intent;
    }

    @Override
    protected void init() {
        imageList = (ArrayList<String>) getIntent().getSerializableExtra("list");
        // position defaults to 0 when the caller passed none.
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }


    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pictures;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void setUpView() {

        // The label is 1-based: start index 2 of 5 images shows "3/5". MessageFormat groups
        // thousands, so a count of 1000 would read "1,000", unlike the plain concatenation in
        // onPageSelected.
        page.setText(MessageFormat.format("{0}/{1}", position + 1, imageList.size()));
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageList.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // This position is the page index and shadows the field. Each page is a new
                // ScaleImageView tagged with that index and added to the container.
                LogUtils.i("instantiateItem-------" + position);
                ScaleImageView scaleImageView = new ScaleImageView(PicturesActivity.this);
                scaleImageView.setImageUrl(imageList.get(position));
                scaleImageView.setTag(position);
                container.addView(scaleImageView);
                return scaleImageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // The identity check works because instantiateItem returns the very view it added
                // to the container.
                return view == object;
            }
        });
        // Jumps to the start image without the smooth-scroll animation.
        viewPager.setCurrentItem(position, false);

        fingerPanGroup.setOnAlphaChangeListener(new FingerPanGroup.onAlphaChangedListener() {
            @Override
            public void onAlphaChanged(float alpha) {
                page.setAlpha(alpha);
            }

            @Override
            public void onTranslationYChanged(float y) {
                // A vertical drag beyond 100 in either direction hides the counter: y = -150 hides
                // it, and y = 40 shows it again.
                if (Math.abs(y) > 100) {
                    page.setVisibility(View.INVISIBLE);
                } else {
                    page.setVisibility(View.VISIBLE);
                }
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                page.setText((position + 1) + "/" + imageList.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // The start index is stored as the pan group's tag; the cast boxes it as an Integer
        // object.
        fingerPanGroup.setTag((Integer) position);
    }

    @Override
    protected void setUpData() {

    }


    @Override
    protected void noNetWork() {

    }


}
