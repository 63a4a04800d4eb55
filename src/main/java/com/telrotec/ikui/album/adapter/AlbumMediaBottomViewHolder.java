/*
 * Footer holder that binds no data and only sets the height of its spacer view. In single-select
 * mode the spacer collapses to zero height. Otherwise its height is the sum of three album
 * navigation dimensions, minus the media spacing converted from dp to px.
 */
package com.telrotec.ikui.album.adapter;

import android.database.Cursor;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.AlbumMediaSafetyBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.dorbetra.album.entity.SelectionSpec;

public class AlbumMediaBottomViewHolder extends IKViewHolder<Cursor,AlbumMediaSafetyBinding> {


    public AlbumMediaBottomViewHolder(ViewGroup parent, int mediaSpacing) {
        super(parent, R.layout.album_media_safety);
        // 高度需要扣除设置的间隙
        int height;
        if (SelectionSpec.getInstance().onlySelectOne()) {
            height = 0;
        } else {
            height = ResHelper.getDimens(parent.getContext(),R.dimen.album_nav_next_height) + ResHelper.getDimens(parent.getContext(),R.dimen.album_nav_rlv_height) + ResHelper.getDimens(parent.getContext(),R.dimen.album_nav_rlv_margin_top) - DisplayHelper.dp2px(parent.getContext(), mediaSpacing);
        }

        // The cast requires the spacer's params to be RecyclerView.LayoutParams, meaning the
        // spacer sits directly in the RecyclerView.
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) bindingView.safetyView.getLayoutParams();
        params.height = height;
    }

    /**
     * Left empty because the footer has nothing to show.
     */
    @Override
    public void onBindViewHolder(Cursor data, int viewPosition) {

    }
}
