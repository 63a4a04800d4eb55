/*
 * Grid cell for one media item. Each bind hides the mask layer in single-select mode, loads the
 * thumbnail with Glide, and passes the item and position to the listener setup. It can bind from
 * an AlbumMedia or from a cursor already positioned on the row, which it first converts to an
 * AlbumMedia. The shared SelectedItemCollection determines the selected-mask state.
 */
package com.telrotec.ikui.album.adapter;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.ItemAlbumMediaBinding;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.dorbetra.album.entity.AlbumMedia;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.model.SelectedItemCollection;

public class AlbumMediaViewHolder extends IKViewHolder<AlbumMedia, ItemAlbumMediaBinding> {
    private final SelectedItemCollection mqSelectedCollection;

    public AlbumMediaViewHolder(ViewGroup parent, SelectedItemCollection mqSelectedCollection) {
        super(parent, R.layout.item_album_media);
        this.mqSelectedCollection = mqSelectedCollection;
    }

    @Override
    public void onBindViewHolder(AlbumMedia data, int position) {
        bindingView.layoutMask.setVisibility(SelectionSpec.getInstance().onlySelectOne() ? View.GONE: View.VISIBLE);
        initImage(data);
        initListener(data, position);

    }

    /**
     * The cursor must already be on the row for position, as AlbumMediaCursorAdapter ensures
     * before calling this.
     */
    public void onBindViewHolder(Cursor data, int position) {

        final AlbumMedia media = AlbumMedia.valueOf(data);
        bindingView.layoutMask.setVisibility(SelectionSpec.getInstance().onlySelectOne() ? View.GONE: View.VISIBLE);
        initImage(media);
        initListener(media, position);


    }
    private void initImage(AlbumMedia data){
        // Glide decodes at a fixed 250x250 pixels instead of waiting for the view's measured size.
        Glide.with(bindingView.img).load(data.getUri()).override(250,250).into(bindingView.img);
    }

    /**
     * The selected mask shows for a selected item, and also for every unselected item once the
     * selection limit is reached. At the limit, every cell shows it.
     */
    private void setCheckStatus(AlbumMedia item) {
        if (mqSelectedCollection.isSelected(item)) {
            String checkId = String.valueOf(mqSelectedCollection.checkPositionOf(item));
            bindingView.selectedMask.setVisibility(View.VISIBLE);
        } else if (mqSelectedCollection.maxSelectableReached()) {
            bindingView.selectedMask.setVisibility(View.VISIBLE);
        } else {
            bindingView.selectedMask.setVisibility(View.GONE);
        }

    }

    private void initListener(AlbumMedia data, int position) {

    }


}
