/*
 * Adapter that shows one row per album, with each cover loaded by Glide at 250x250 and the row
 * matching the shared AlbumCollection's current selection highlighted. Tapping a row that is not
 * already selected stores the new position in that collection. It then adds to the capture count
 * of the "all" album when capture is enabled in SelectionSpec, and redraws the list. The tap then
 * goes to the item listener whether or not the selection changed.
 */
package com.telrotec.ikui.album.adapter;

import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.ItemAlbumBinding;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.dorbetra.album.entity.Album;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.loader.AlbumCollection;

public class AlbumAdapter extends IKAdapter<Album, AlbumAdapter.AlbumViewHolder> {

    private final AlbumCollection mqAlbumCollection;
    public AlbumAdapter(AlbumCollection albumCollection) {
        mqAlbumCollection = albumCollection;
    }

    @Override
    protected AlbumViewHolder onMQCreateViewHolder(ViewGroup viewGroup, int i) {
        return new AlbumViewHolder(viewGroup);
    }

    public class AlbumViewHolder extends IKViewHolder<Album, ItemAlbumBinding> {

        public AlbumViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_album);
        }

        @Override
        public void onBindViewHolder(Album album, int position) {
            bindingView.setAlbum(album);
            Glide.with(bindingView.albumCover).load(album.getUri()).override(250,250).into(bindingView.albumCover);
            // Selection is kept as an adapter position, so the highlight follows the row index,
            // not the album object.
            bindingView.setIsSelect(mqAlbumCollection.getCurrentSelection() == position );
            if (mqItemClickListener != null) {
                itemView.setOnClickListener(v -> {
                    //只有在和之前的选择不一致时才会进行下列操作
                    if (mqAlbumCollection.getCurrentSelection() != position) {
                        mqAlbumCollection.setStateCurrentSelection(position);
                        if(album.isAll() && SelectionSpec.getInstance().capture){
                            album.addCaptureCount();
                        }
                        // A full refresh is needed because both the previously highlighted row and
                        // the new one must rebind their selected state.
                        notifyDataSetChanged();
                    }
                    mqItemClickListener.onItemClick(mqData.get(position), position);
                });
            }
        }
    }
}
