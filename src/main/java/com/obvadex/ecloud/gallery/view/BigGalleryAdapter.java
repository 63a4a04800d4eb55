/*
 * A ViewPager adapter that shows each Item as a full-page ImageView loaded from its content URI
 * and forwards a tap on any image to one listener. The caller supplies the data with setData and
 * must call notifyDataSetChanged after it.
 */
package com.obvadex.ecloud.gallery.view;

import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.gallery.model.Item;

import java.util.List;

/**
 * 大图查看
 */
public class BigGalleryAdapter extends PagerAdapter {

    private List<Item> data;
    private OnImageClickListener listener;

    private int screenWidth = ECloudApplication.context.getResources().getDisplayMetrics().widthPixels;
    private int screenHeight = ECloudApplication.context.getResources().getDisplayMetrics().heightPixels;

    public void setListener(OnImageClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Zero until setData is called, so the pager shows no pages before data arrives.
        return data == null ? 0 : data.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public Item getMediaItem(int position) {
        return data.get(position);
    }

    public int checkedNumOf(Item item) {
        // The item's page index by equals, or -1 when it is not in the data.
        return data.indexOf(item);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page is a new ImageView. isViewFromObject matches by identity because the view
        // itself is the key that destroyItem removes.
        ImageView imageView = new ImageView(container.getContext());
        imageView.setImageURI(data.get(position).getContentUri());
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onImage();
                }
            }
        });
        container.addView(imageView);
        return imageView;
    }

    public void setData(List<Item> data) {
        this.data = data;
    }

    public interface OnImageClickListener {
        void onImage();
    }
}
