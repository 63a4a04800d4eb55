/*
 * Lists one album's media in a four-column grid inside AlbumActivity. newInstance packs the album,
 * selection limit and button text into arguments, which initBundle reads back. init creates the
 * media loader, initData binds it to the host activity and starts the load, and onAlbumMediaLoad
 * hands the resulting cursor to the view model's cursor adapter before clearing the host's loading
 * indicator.
 */
package com.telrotec.ikui.album;

import static com.telrotec.ikui.album.AlbumConstant.ALBUM_MAX_COUNT_DEFAULT;
import static com.telrotec.ikui.album.AlbumConstant.ENTITY;
import static com.telrotec.ikui.album.AlbumConstant.MAX_COUNT;
import static com.telrotec.ikui.album.AlbumConstant.NEXT_BUTTON_TEXT;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;

import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.FragmentAlbumBinding;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.dorbetra.album.entity.Album;
import com.dorbetra.album.entity.AlbumMedia;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.loader.AlbumMediaCollection;

import java.util.ArrayList;
import java.util.Objects;

public class AlbumFragment extends IKUIFragment<AlbumViewModel, FragmentAlbumBinding>
        implements AlbumMediaCollection.AlbumMediaCallbacks {
    private Album mqAlbum;
    private AlbumMediaCollection mqAlbumMediaCollection;
    private int mqMaxCount;
    private String mqNextButtonText;

    /**
     * Called by AlbumActivity every time a different album is chosen, so each album gets a new
     * fragment that has its own loader.
     */
    public static AlbumFragment newInstance(Album album, int maxCount, String nextButtonText) {
        AlbumFragment fragment = new AlbumFragment();
        Bundle arg = new Bundle();
        arg.putParcelable(ENTITY, album);
        arg.putInt(MAX_COUNT, maxCount);
        arg.putString(NEXT_BUTTON_TEXT, nextButtonText);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_album;
    }

    @Override
    protected boolean showActionBar() {
        return false;
    }

    @Override
    protected boolean isShowInitLoading() {
        return false;
    }

    @Override
    public int getBackgroundColor() {
        return Color.TRANSPARENT;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        Bundle arg = getArguments();
        // Without arguments, mqAlbum stays null, mqMaxCount stays 0 and mqNextButtonText stays
        // null.
        if (arg == null) {
            return;
        }

        mqAlbum = arg.getParcelable(ENTITY);
        mqMaxCount = arg.getInt(MAX_COUNT, ALBUM_MAX_COUNT_DEFAULT);
        mqNextButtonText = arg.getString(NEXT_BUTTON_TEXT);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initMediaRlv();
    }

    private void initMediaRlv() {
        // Rows hold four cells, and the view model's decoration adds the spacing between them.
        bindingView.rlv.setLayoutManager(new GridLayoutManager(getContext(), 4));
        bindingView.rlv.addItemDecoration(viewModel.getGridItemDecoration(mContext));
        bindingView.rlv.setAdapter(viewModel.getAlbumMediaAdapter());
    }

    @Override
    protected void init() {
        // The collection is created here and is only used once initData has bound it to the
        // activity.
        mqAlbumMediaCollection = new AlbumMediaCollection();
    }

    @Override
    protected void initData() {
        // Throws NullPointerException if the fragment is no longer attached. The capture flag from
        // SelectionSpec is passed along with the album to the load.
        mqAlbumMediaCollection.onCreate(Objects.requireNonNull(getActivity()), this);
        mqAlbumMediaCollection.load(mqAlbum, SelectionSpec.getInstance().capture);
    }

    @Override
    public void onAlbumMediaLoad(Cursor cursor, ArrayList<AlbumMedia> reductions) {
        // An empty cursor still replaces the adapter's previous data and hides the activity's loading
        // indicator.
        if (cursor.getCount() == 0) {
            viewModel.getAlbumMediaAdapter().swapCursor(cursor, reductions);
            ((AlbumActivity) Objects.requireNonNull(getActivity())).hideLoading();
            return;
        }
        viewModel.getAlbumMediaAdapter().swapCursor(cursor, reductions);


        ((AlbumActivity) Objects.requireNonNull(getActivity())).hideLoading();
    }

    @Override
    public void onAlbumMediaReset() {
    }
}
