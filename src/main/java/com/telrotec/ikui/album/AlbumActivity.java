/*
 * Presents a full-screen bottom-sheet photo picker: it loads the device's albums, shows the
 * current album's name in a title bar, and hosts an AlbumFragment that lists the selected album's
 * media. Tapping the title toggles a drop-down album list with a dimming mask; picking a different
 * album swaps in a new AlbumFragment and shows a loading indicator, which the fragment clears once
 * its media arrive. The sheet's slide offset and a short animation from the view model drive the
 * alpha of the dark backdrop. Back presses first slide the sheet away, and the HIDDEN state
 * callback then calls back into onBackPressed to finish the activity.
 */
package com.telrotec.ikui.album;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.telrotec.ikui.R;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.databinding.ActivityAlbumBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKFrameLayout;
import com.dorbetra.album.entity.Album;
import com.dorbetra.album.entity.SelectionSpec;
import com.dorbetra.album.loader.AlbumCollection;
import com.dorbetra.album.model.SelectedItemCollection;

import java.util.List;

public class AlbumActivity extends IKUIActivity<AlbumViewModel, ActivityAlbumBinding>
        implements AlbumCollection.AlbumCallbacks {
    private final SelectedItemCollection selectedCollection = new SelectedItemCollection(this);
    private final AlbumCollection albumCollection = new AlbumCollection();
    private String nextButtonText;               // 下一步按钮文字
    private int maxCount;                        // 最大可选留图片数
    private int rotation;                        // 切换相册时,预览图的旋转角度

    /**
     * Holds the album now on screen; the item click handler compares it by reference so that
     * re-picking the same album does not reload it.
     */
    private Album currentAlbum;

    /**
     * Null until the first fragment is created; onAlbumSelected uses that to skip the swap delay
     * for the first fragment only.
     */
    private AlbumFragment albumFragment;

    private BottomSheetBehavior<IKFrameLayout> behavior;                // Dialog样式持有
    /**
     * Set to true while the sheet is being dismissed, so onSlide fades the backdrop in step with
     * the raw offset instead of the inverted one.
     */
    private boolean exit;                                               // dialog退出

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setWindowBg(R.color.transparent)
                .lightStatusBar(false)
                .showActionBar(false)
                .lightNavigationBar(false)
                .build();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_album;
    }

    @Override
    protected void initBundle(Bundle savedInstanceState) {
        maxCount = getIntent().getIntExtra(AlbumConstant.MAX_COUNT, AlbumConstant.ALBUM_MAX_COUNT_DEFAULT);
        nextButtonText = getIntent().getStringExtra(AlbumConstant.NEXT_BUTTON_TEXT);
    }

    @Override
    protected void initView() {
        initBehavior();

        initAlbumRlv();

        rotation += 180;
        bindingView.albumImage.setRotation(rotation);
    }

    /**
     * 初始化Dialog行为监听
     */
    private void initBehavior() {
        // The peek height is the full screen height, so the sheet opens fully expanded; the top
        // padding keeps its content below the status bar.
        behavior = BottomSheetBehavior.from(bindingView.container);
        behavior.setHideable(true);
        int height = DisplayHelper.getScreenHeight(this);
        bindingView.container.setPadding(0, StatusBarHelper.getStatusBarHeight(this),
                0, 0);
        behavior.setPeekHeight(height);
        behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    onBackPressed();
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                // Rounds to three decimals before mapping to alpha. For example, with exit false
                // and an offset of -0.25 the alpha is (1 - 0.25) * 255 = 191, while with exit true
                // the same offset gives 0.25 * 255 = 63.
                slideOffset = Math.round(slideOffset * 1000) / 1000f;
                float alpha = Math.abs(exit || slideOffset > 0 ? slideOffset : 1 - Math.abs(slideOffset));
                alpha *= 255;
                int intAlpha = (int) alpha;
                bindingView.wrap.setBackgroundColor(Color.argb(intAlpha, 20, 19, 24));
            }
        });

        // Starts the opening fade of the backdrop; each animated value from the view model is
        // applied by onChangeBgAlpha.
        viewModel.startChangeBgAlpha().observe(this, this::onChangeBgAlpha);
    }

    /**
     * Dialog背景变化
     */
    private void onChangeBgAlpha(int alpha) {
        bindingView.wrap.setBackgroundColor(Color.argb(alpha, 20, 19, 24));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // onAlbumLoad uses bindingView and the adapter that initAlbumRlv creates, so album loading
        // is started only after super.onCreate. Restoring the collection's state before loadAlbums
        // lets getCurrentSelection return the album chosen before a recreation.
        super.onCreate(savedInstanceState);
        albumCollection.onCreate(this, this);
        albumCollection.onRestoreInstanceState(savedInstanceState);
        selectedCollection.onCreate(savedInstanceState);
        albumCollection.loadAlbums();
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        selectedCollection.onSaveInstanceState(outState);
        albumCollection.onSaveInstanceState(outState);
    }

//---------------------------------------- 数据设置 -------------------------------------------------

    /**
     * 初始化相册列表
     */
    private void initAlbumRlv() {
        // The one-argument getAlbumAdapter call creates the adapter, and the no-argument getter
        // used here and in onAlbumLoad depends on that having happened first.
        bindingView.albumRlv.setLayoutManager(viewModel.getAlbumRlvManager(this));
        bindingView.albumRlv.setAdapter(viewModel.getAlbumAdapter(albumCollection));
        viewModel.getAlbumAdapter().setOnItemClickListener(((album, position) -> {
            // Closes the drop-down before the same-album check, so tapping the current album still
            // closes the list.
            hideFolderWindow(bindingView.albumMask);

            if (currentAlbum == album) {
                return;
            }
            currentAlbum = album;

            bindingView.albumTitle.setText(album.getDisplayName());
            // Cleared through hideLoading when the new AlbumFragment finishes loading its media.
            showLoading();

            onAlbumSelected(album);
        }));
    }

    public void hideLoading() {
        dismissLoading();
    }

//-------------------------------------------- 相册窗口 ---------------------------------------------

    /**
     * 展示相册选择窗口
     */
    private void showFolderWindow() {
        // rotation only ever grows by 180, so the arrow keeps turning the same way. Starting from
        // 180 after initView, one open turns it to 360 and the next close to 540.
        rotation += 180;
        bindingView.albumImage.animate().rotation(rotation);

        bindingView.albumContainer.setVisibility(View.VISIBLE);
        bindingView.albumMask.setVisibility(View.VISIBLE);
        Animation alphaIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        bindingView.albumMask.setAnimation(alphaIn);

        bindingView.albumRlvLayout.setVisibility(View.VISIBLE);
        Animation translateIn = AnimationUtils.loadAnimation(this, R.anim.menu_in);
        bindingView.albumRlvLayout.setAnimation(translateIn);
    }

    /**
     * 隐藏相册选择窗口
     */
    public void hideFolderWindow(View view) {
        // Also called from the album item click and the mask tap, so each of those flips the arrow
        // as well.
        rotation += 180;
        bindingView.albumImage.animate().rotation(rotation);

        bindingView.albumRlvLayout.setVisibility(View.GONE);
        Animation translateOut = AnimationUtils.loadAnimation(this, R.anim.menu_out);
        bindingView.albumRlvLayout.setAnimation(translateOut);

        bindingView.albumMask.setVisibility(View.GONE);
        Animation alphaOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        bindingView.albumMask.setAnimation(alphaOut);
        bindingView.albumContainer.setVisibility(View.GONE);
        Animation fade = AnimationUtils.loadAnimation(this, R.anim.fade_out);
        bindingView.albumContainer.setAnimation(fade);
    }

    public boolean isShowFolder() {
        return bindingView.albumContainer.getVisibility() == View.VISIBLE;
    }

//-------------------------------------------- 列表UI更新回调 -------------------------------------

    private void changeAlbumFragment(Album album) {
        albumFragment = AlbumFragment.newInstance(album, maxCount, nextButtonText);
        // commitAllowingStateLoss lets the delayed replace still commit if the activity's state
        // has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_album, albumFragment, "AlbumFragment")
                .commitAllowingStateLoss();
    }

//-------------------------------------------- 相册展示 ---------------------------------------------

    @Override
    public void onIKClick(View view) {
        // Only two view ids are handled: the title bar toggles the album list, and a tap on the
        // mask closes it.
        if (view.getId() == R.id.layout_album_title) {
            if (isShowFolder()) {
                hideFolderWindow(view);
            } else {
                showFolderWindow();
            }
        } else if (view.getId() == R.id.album_mask) {
            hideFolderWindow(view);
        }
    }

    @Override
    public void onBackPressed() {
        // The second pass through this method, reached from the HIDDEN state callback, performs
        // the real back action and finishes the activity.
        if (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
            exit = false;
            super.onBackPressed();
            return;
        }
        dismissLoading();
        exit = true;
        // Dropping the peek height to 0 with animation lets the sheet slide fully off screen
        // before it reaches STATE_HIDDEN.
        behavior.setPeekHeight(0, true);
        behavior.setState(BottomSheetBehavior.STATE_HIDDEN);
    }

    @Override
    public void finish() {
        super.finish();
        // Disables the window transition so the slide-out of the sheet is the only exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 相册选中,开始显示
     */
    private void onAlbumSelected(Album album) {
        // Skips the display only when the album is the "all" album and is also empty; every other
        // album is shown.
        if (!album.isAll() || !album.isEmpty()) {
            bindingView.container.setVisibility(View.VISIBLE);

            // Replacing an existing fragment waits 200 ms, which gives the drop-down close
            // animation time to run first. The first fragment is posted with no delay.
            bindingView.container.postDelayed(() -> changeAlbumFragment(album),
                    albumFragment == null ? 0 : 200);
        }
    }

    //-------------------------------------- 相册展示回调 ------------------------------------------

    @Override
    public void onAlbumLoad(final List<Album> albums) {
        // getCurrentSelection may have been restored from saved state; an empty album list would
        // throw here.
        currentAlbum = albums.get(albumCollection.getCurrentSelection());

        bindingView.layoutAlbumTitle.setVisibility(View.VISIBLE);
        bindingView.albumTitle.setText(currentAlbum.getDisplayName());

        // With capture enabled, the "all" album is given one extra count, presumably for a camera
        // entry.
        if (currentAlbum.isAll() && SelectionSpec.getInstance().capture) {
            currentAlbum.addCaptureCount();
        }
        onAlbumSelected(currentAlbum);

        // The adapter receives the list after the initial album has been shown.
        viewModel.getAlbumAdapter().setData(albums, true);
    }

    @Override
    public void onAlbumReset() {
    }
}
