/*
 * Hosts the media grid for one album. It reads the album and the selection limit from its
 * arguments, builds a four-column grid whose GalleryAdapter uses the host activity's
 * SelectedItemCollection, and then starts an AlbumMediaCollection load whose callbacks swap the
 * adapter's cursor. The host context must implement SelectionProvider; the check-state and
 * picture-click listeners are taken from it only if it implements them. Picture clicks pass
 * through this fragment, which adds its own album before forwarding them.
 */
package com.obvadex.ecloud.gallery.view;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.gallery.Album;
import com.obvadex.ecloud.gallery.AlbumMediaCollection;
import com.obvadex.ecloud.gallery.SelectedItemCollection;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.SelectionSpec;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.telrotec.tool.GridSpacingItemDecoration;

import java.util.Objects;

public class GalleryFragment extends BaseFragment implements AlbumMediaCollection.AlbumMediaCallbacks,
        GalleryAdapter.OnPictureClickListener {
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private Album album;
    private GalleryAdapter galleryAdapter;
    private SelectionProvider mSelectionProvider;
    private GalleryAdapter.CheckStateListener checkStateListener;
    private GalleryAdapter.OnPictureClickListener onPictureClickListener;
    private AlbumMediaCollection mAlbumMediaCollection;
    private SelectedItemCollection selectedCollection;

    /**
     * Stores the album and limit under the keys that onActivityCreated reads back.
     */
    public static GalleryFragment newInstance(Album album, int maxLength) {
        GalleryFragment fragment = new GalleryFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", album);
        bundle.putInt("max_length", maxLength);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_gallery;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Attaching to a host without SelectionProvider fails right away, since the adapter cannot
        // be built without the selection collection.
        if (!(context instanceof SelectionProvider)) {
            throw new IllegalStateException("Context must implement SelectionProvider.");
        } else {
            mSelectionProvider = (SelectionProvider) context;
        }
        // Optional listeners stay null when the host does not implement them, and the adapter and
        // onPictureClick check for null before calling them.
        if (context instanceof GalleryAdapter.CheckStateListener) {
            checkStateListener = (GalleryAdapter.CheckStateListener) context;
        }
        if (context instanceof GalleryAdapter.OnPictureClickListener) {
            onPictureClickListener = (GalleryAdapter.OnPictureClickListener) context;
        }
    }

    @Override
    protected void init() {
        // onActivityCreated and onDestroyView both use this collection, so it has to exist before
        // either of them runs.
        mAlbumMediaCollection = new AlbumMediaCollection();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the grid is given no adapter and no load starts.
        if (bundle == null) {
            return;
        }
        int maxLength = bundle.getInt("max_length");
        album = bundle.getParcelable("bean");
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        // Four columns match the layout manager, with 2dp of spacing converted to pixels.
        rlv.addItemDecoration(new GridSpacingItemDecoration(4, CommentUtils.dp2px(getContext(), 2.0F), false));
        rlv.setHasFixedSize(true);
        // Sharing the host's collection means selections made in this grid are the same ones the
        // host sees.
        galleryAdapter = new GalleryAdapter(mSelectionProvider.provideSelectedItemCollection());
        // The limit is set before setAdapter so that holders created afterwards read the right
        // value.
        galleryAdapter.setMaxLength(maxLength);
        galleryAdapter.setCheckStateListener(checkStateListener);
        // The fragment registers itself rather than the host, so it can attach its album in
        // onPictureClick.
        galleryAdapter.setOnPictureClickListener(this);
        rlv.setAdapter(galleryAdapter);

        SelectionSpec selectionSpec = SelectionSpec.getInstance();
        // requireNonNull throws if the fragment is no longer attached to an activity.
        mAlbumMediaCollection.onCreate(Objects.requireNonNull(getActivity()), this);
        // The capture flag from the shared SelectionSpec is passed through to the load.
        mAlbumMediaCollection.load(album, selectionSpec.capture);
    }

    /**
     * 更新图库
     */
    void refreshMediaGrid() {
        // Rebinds every cell so that masks and numbers reflect selection changes made outside this
        // grid.
        galleryAdapter.notifyDataSetChanged();
    }

    @Override
    public void onPictureClick(int position, Album album, Item item) {
        if (onPictureClickListener != null) {
            // Replaces the null album supplied by the adapter with this fragment's album.
            onPictureClickListener.onPictureClick(position, this.album, item);
        }
    }

    /*
     *******************************************************************************************************************
     * AlbumMedia
     *******************************************************************************************************************
     */
    @Override
    public void onAlbumMediaLoad(Cursor cursor) {
        galleryAdapter.swapCursor(cursor);
    }

    @Override
    public void onAlbumMediaReset() {
        // A reset clears the adapter's cursor, which announces the removal of all rows.
        galleryAdapter.swapCursor(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the media collection when the view goes away, so its callbacks no longer reach
        // this grid.
        mAlbumMediaCollection.onDestroy();
    }

    /**
     * 获取选中的图库
     */
    public interface SelectionProvider {
        SelectedItemCollection provideSelectedItemCollection();
    }
}
