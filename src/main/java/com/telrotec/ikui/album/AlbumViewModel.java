/*
 * Holds the album screen's adapters and builds its layout helpers. The album-list adapter and the
 * media cursor adapter are each created once and then cached, so later calls return the same
 * instance. The other helpers, namely the grid decoration, the height-capped list layout manager
 * and the backdrop fade LiveData, are built new on every call.
 */
package com.telrotec.ikui.album;

import android.animation.ValueAnimator;
import android.app.Application;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.album.adapter.AlbumAdapter;
import com.telrotec.ikui.album.adapter.AlbumMediaCursorAdapter;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.widget.recyclerview.decoration.builder.XGridBuilder;
import com.dorbetra.album.loader.AlbumCollection;
import com.dorbetra.album.model.SelectedItemCollection;

public class AlbumViewModel extends AndroidViewModel {
    private SelectedItemCollection mqSelectedCollection;
    private AlbumAdapter albumAdapter;
    private AlbumMediaCursorAdapter albumMediaAdapter;

    public AlbumViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Returns null until getAlbumAdapter(AlbumCollection) has run once.
     */
    public AlbumAdapter getAlbumAdapter() {
        return albumAdapter;
    }

    public AlbumAdapter getAlbumAdapter(AlbumCollection albumCollection) {
        // Only the first call's collection is used; later calls ignore their argument and return
        // the cached adapter.
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(albumCollection);
        }
        return albumAdapter;
    }

    public void setSelectedCollection(SelectedItemCollection selectedCollection) {
        this.mqSelectedCollection = selectedCollection;
    }

    public AlbumMediaCursorAdapter getAlbumMediaAdapter() {
        if (albumMediaAdapter == null) {
            // Built with whatever collection setSelectedCollection last stored; a later
            // setSelectedCollection call does not reach an adapter that already exists.
            albumMediaAdapter = new AlbumMediaCursorAdapter(2,mqSelectedCollection);
        }
        return albumMediaAdapter;
    }

    private final float mediaSpacing = 2.0f;

    public RecyclerView.ItemDecoration getGridItemDecoration(Context mContext) {
        // Each call builds a fresh decoration with spacing on the outer edges as well, so calling
        // it again for the same RecyclerView stacks spacing.
        return new XGridBuilder(mContext)
                .setSpacing(mediaSpacing)
                .setIncludeEdge(true)
                .build();
    }

    public LinearLayoutManager getAlbumRlvManager(Context context) {
        return new LinearLayoutManager(context) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Children default to the full width of the list and their own height.
                return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                // Caps the list at 70% of the screen with AT_MOST, so a short list wraps its
                // content. On a 2000 px screen the cap is 1400 px.
                int screenHeight = (int) (DisplayHelper.getScreenHeight(context) * 0.7);
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(screenHeight, View.MeasureSpec.AT_MOST));
            }
        };
    }


    /**
     * 启动改变背景透明值
     */
    public MutableLiveData<Integer> startChangeBgAlpha() {
        // Each call starts a new 100 ms animator toward 255 with deceleration and posts every
        // frame's value truncated to int. setValue is used, so the animator must run on the main
        // thread.
        MutableLiveData<Integer> liveData = new MutableLiveData<>();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(255).setDuration(100L);
        valueAnimator.setInterpolator(new DecelerateInterpolator());
        valueAnimator.addUpdateListener(valueAnimator1 -> liveData.setValue((int) ((float) valueAnimator1.getAnimatedValue())));
        valueAnimator.start();
        return liveData;
    }

}
