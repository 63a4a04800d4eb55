/*
 * Runs the image picker screen that a caller starts for a result with a maximum pick count and a
 * crop type. AlbumCollection loads the albums and hands the cursor to onAlbumLoad. The cursor
 * feeds the folder dropdown, and the chosen album is shown by a GalleryFragment placed in the
 * container. The picked items live in SelectedItemCollection, which the fragment reaches through
 * provideSelectedItemCollection and which preview updates overwrite through EventBus. The result
 * goes back as an Item list under "list"; crop types first go through the system crop intent, with
 * the pending item, path and Uri kept in fields until onActivityResult.
 */
package com.obvadex.ecloud.gallery.view;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.gallery.Album;
import com.obvadex.ecloud.gallery.AlbumCollection;
import com.obvadex.ecloud.gallery.SelectedItemCollection;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.utils.SelectionSpec;
import com.obvadex.ecloud.repository.CacheManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.StatusBarUtil;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;

public class GalleryActivity extends TitleActivity
        implements AlbumCollection.AlbumCallbacks, GalleryFragment.SelectionProvider, GalleryAdapter.CheckStateListener
        , GalleryAdapter.OnPictureClickListener {
    /**
     * Intent extra for the most items that can be picked; init falls back to 1, which turns on
     * single pick mode.
     */
    public static final String MAX_LENGTH = "max_length";
    public static final int REQUEST_CODE = 100;
    public static final int RESULT_CODE = 200;
    public static final String ORIGINAL = "original";
    public static final int CROP_REQUEST = 0x102;
    /**
     * Order of use: onCreate with callbacks, restore state, then loadAlbums; results arrive in
     * onAlbumLoad and onAlbumReset.
     */
    private final AlbumCollection mAlbumCollection = new AlbumCollection();
    private SelectedItemCollection mSelectedCollection = new SelectedItemCollection(this);
    private FolderAdapter folderAdapter;
    private LoadingDialog loading;
    @BindView(R.id.layout_select)
    View layoutSelect;
    @BindView(R.id.finish)
    View finish;
    @BindView(R.id.container)
    View container;
    @BindView(R.id.layout_gallery_title)
    View layoutGalleryTitle;
    @BindView(R.id.gallery_title)
    TextView galleryTitle;
    @BindView(R.id.checkLook)
    TextView checkLook;
    @BindView(R.id.next_button)
    TextView nextButton;
    @BindView(R.id.gallery_image)
    ImageView galleryImage;
    @BindView(R.id.layout_folder)
    View layoutFolder;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.layout_folder_rlv)
    View layoutFolderRlv;
    @BindView(R.id.folder_rlv)
    RecyclerView folderRlv;
    @BindView(R.id.original_view)
    TextView originalView;
    @BindView(R.id.layout_original)
    View layoutOriginal;
    private GalleryFragment galleryFragment;
    /**
     * A value of 1 hides the selection bar and returns the first tapped picture at once.
     */
    private int maxLength;
    /**
     * Arrow angle in degrees; setUpView sets 180, and each show or hide adds 180, giving 360, 540
     * and so on, so the arrow flips on each toggle.
     */
    private int rotation;

    public static final int TYPE_DEFAULT = -1;
    public static final int TYPE_USER_CARD = 0x200;
    public static final int TYPE_SHOP_PHOTO = 0x201;
    public static final int TYPE_BUSINESS_LICENSE = 0x202;
    public static final int TYPE_QR_CODE = 0x203;


    /**
     * Picks the crop mode in onPictureClick and is echoed back under "type" in result intents.
     */
    private int type = TYPE_DEFAULT;

    public static void start(Activity activity, int maxLength) {
        start(activity, maxLength, TYPE_DEFAULT);
    }

    /**
     * The caller gets the result in its onActivityResult under REQUEST_CODE.
     */
    public static void start(Activity activity, int maxLength, int type) {
        Intent intent = new Intent(activity, GalleryActivity.class);
        intent.putExtra(MAX_LENGTH, maxLength);
        intent.putExtra("type", type);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setDarkMode(this);
        EventBus.getDefault().register(this);
        // The saved selection is restored before loadAlbums, so onAlbumLoad opens the restored
        // album instead of the first one.
        mAlbumCollection.onCreate(this, this);
        mAlbumCollection.onRestoreInstanceState(savedInstanceState);
        // Restores the picked items on recreation; onSaveInstanceState writes them back.
        mSelectedCollection.onCreate(savedInstanceState);
        mAlbumCollection.loadAlbums();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mSelectedCollection.onSaveInstanceState(outState);
        mAlbumCollection.onSaveInstanceState(outState);
    }

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_gallery;
    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        type = getIntent().getIntExtra("type",TYPE_DEFAULT);
        maxLength = getIntent().getIntExtra(MAX_LENGTH, 1);
        // SelectionSpec is a singleton, so this limit stays in place for later readers of
        // maxSelectable.
        SelectionSpec.getInstance().maxSelectable = maxLength;
        loading = new LoadingDialog(this);
        initFolder();
        initListener();
    }

    private void initListener() {
        mask.setOnClickListener(this);
        finish.setOnClickListener(this);
        checkLook.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        layoutOriginal.setOnClickListener(this);
        layoutGalleryTitle.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v == layoutGalleryTitle) {
            // The title toggles the dropdown according to whether it is currently visible.
            if (layoutFolder.getVisibility() != View.VISIBLE) {
                showFolderWindow();
            } else {
                hideFolderWindow();
            }
        } else if (v == mask) {
            hideFolderWindow();
        } else if (v == layoutOriginal) {
            // Only flips the selected state; the flag is read when opening the preview and is
            // updated from EventBus.
            originalView.setSelected(!originalView.isSelected());
        } else if (v == finish) {
            doOnBackPressed();
        } else if (v == nextButton) {
            Intent intent = new Intent();
            // Returns the current picks under "list" with RESULT_OK and closes the screen.
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mSelectedCollection.asList());
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else if (v == checkLook) {
            BigGalleryActivity.start(this, mSelectedCollection.getList(), mSelectedCollection.getDataWithBundle(), originalView.isSelected());
        }
    }

    @Override
    protected void doOnBackPressed() {
        // Back closes an open dropdown first and only leaves the screen when the dropdown is
        // hidden.
        if (layoutFolder.getVisibility() == View.VISIBLE) {
            hideFolderWindow();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        // In single pick mode there is no multi-select bar.
        layoutSelect.setVisibility(maxLength == 1 ? View.GONE : View.VISIBLE);
        rotation += 180;
        galleryImage.setRotation(rotation);

        folderRlv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public RecyclerView.LayoutParams generateDefaultLayoutParams() {
                // Folder rows take the full width and their own height.
                return new RecyclerView.LayoutParams(
                        RecyclerView.LayoutParams.MATCH_PARENT,
                        RecyclerView.LayoutParams.WRAP_CONTENT);
            }

            // limit the folder list to 70% of the screen height
            @Override
            public void setMeasuredDimension(Rect childrenBounds, int wSpec, int hSpec) {
                // Caps the list at 70% of the screen height as AT_MOST: on a 2000 px tall screen
                // the list is at most 1400 px and a short list stays smaller.
                int height = (int) (getResources().getDisplayMetrics().heightPixels * 0.7);
                super.setMeasuredDimension(childrenBounds, wSpec, View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST));
            }
        });
        folderRlv.setAdapter(folderAdapter);
    }

    private void initFolder() {
        folderAdapter = new FolderAdapter();
        folderAdapter.setAlbumCollection(mAlbumCollection);
        folderAdapter.setOnItemClickListener(new FolderAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final Album album) {
                // Hides the dropdown, refreshes the check marks, sets the title and shows loading;
                // the fragment is swapped 250 ms later, and onAlbumSelected dismisses the loading
                // dialog.
                hideFolderWindow();
                folderAdapter.notifyDataSetChanged();
                galleryTitle.setText(album.getDisplayName());
                loading.show();
                layoutGalleryTitle.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        onAlbumSelected(album);
                    }
                }, 250);

            }
        });
    }

    private void showFolderWindow() {
        // Show and hide both add 180 to the same field, so the arrow turns half a turn on every
        // toggle.
        galleryImage.animate().rotation(rotation += 180);
        layoutFolder.setVisibility(View.VISIBLE);
        mask.setVisibility(View.VISIBLE);
        mask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_in));
        layoutFolderRlv.setVisibility(View.VISIBLE);
        layoutFolderRlv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_in));
    }

    private void hideFolderWindow() {
        galleryImage.animate().rotation(rotation += 180);
        layoutFolderRlv.setVisibility(View.GONE);
        layoutFolderRlv.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_menu_out));
        mask.setVisibility(View.GONE);
        mask.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
        layoutFolder.setVisibility(View.GONE);
        layoutFolder.setAnimation(AnimationUtils.loadAnimation(this, R.anim.dd_mask_out));
    }

    @Override
    public void onAlbumLoad(final Cursor data) {
        // The cursor is swapped on the calling thread; the UI work is posted to the main thread.
        folderAdapter.swapCursor(data);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Opens the album at the stored selection index, which is 0 or the restored index,
                // by building an Album from that row.
                data.moveToPosition(mAlbumCollection.getCurrentSelection());
                folderAdapter.notifyDataSetChanged();
                Album album = Album.valueOf(data);
                layoutGalleryTitle.setVisibility(View.VISIBLE);
                galleryTitle.setText(album.getDisplayName());
                // Matches the adjustment FolderAdapter makes on click, so the all-media album gets
                // the same count on the first load.
                if (album.isAll() && SelectionSpec.getInstance().capture) {
                    album.addCaptureCount();
                }
                onAlbumSelected(album);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        if (msgBean.id == EventBusConstant.UPDATE_SELECT_PICTURE) {
            Bundle bundle = (Bundle) msgBean.body;
            boolean isOriginal = msgBean.body2;
            originalView.setSelected(isOriginal);
            ArrayList<Item> selectedItems = bundle.getParcelableArrayList("state_selection");
            int collectionType = bundle.getInt("state_collection_type", 0);
            mSelectedCollection.overwrite(selectedItems, collectionType);
            galleryFragment.refreshMediaGrid();
            onUpdate();
        }
    }

    private void onAlbumSelected(Album album) {
        // An empty all-media album hides the container and creates no fragment, so galleryFragment
        // keeps its previous value.
        if (album.isAll() && album.isEmpty()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
            galleryFragment = GalleryFragment.newInstance(album, maxLength);
            // commitAllowingStateLoss does not throw if the delayed call runs after state was
            // saved; the transaction can then be lost on restore.
            getSupportFragmentManager().beginTransaction().replace(R.id.container, galleryFragment,
                    GalleryFragment.class.getSimpleName()).commitAllowingStateLoss();
        }
        if (loading.isShowing()) {
            loading.dismiss();
        }
    }

    /**
     * Pending crop state: the item is set in onPictureClick, the path and Uri in the crop intent
     * builders, and all three are read when CROP_REQUEST returns.
     */
    private Item currenttItem;
    private String currentPath;
    private Uri currentUri;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that comes back with REQUEST_CODE is passed on unchanged to this activity's
        // caller.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        } else if (requestCode == CROP_REQUEST && resultCode == RESULT_OK) {
            // The returned item points at the cropped output file and its Uri instead of the
            // source picture.
            currenttItem.realPath = currentPath;
            currenttItem.uri = currentUri;
            Intent intent = new Intent();
            ArrayList<Item> list = new ArrayList<>();
            list.add(currenttItem);
            intent.putParcelableArrayListExtra("list", list);
            intent.putExtra("type",type);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onAlbumReset() {
        folderAdapter.swapCursor(null);
    }

    @Override
    public SelectedItemCollection provideSelectedItemCollection() {
        return mSelectedCollection;
    }

    @Override
    public void onUpdate() {
        // Zero picks disables both buttons and grays them; otherwise the count is added to the
        // label, so 3 picks give the label followed by "(3)".
        int count = mSelectedCollection.count();
        if (count == 0) {
            nextButton.setEnabled(false);
            nextButton.setBackgroundResource(R.drawable.gray_shape_5);
            nextButton.setText("完成");
            checkLook.setEnabled(false);
            checkLook.setTextColor(Color.parseColor("#999999"));
        } else {
            nextButton.setEnabled(true);
            nextButton.setBackgroundResource(R.drawable.ripple_blue_shape);
            nextButton.setText(MessageFormat.format("完成({0})", count));
            checkLook.setEnabled(true);
            checkLook.setTextColor(Color.parseColor("#333333"));
        }
    }

    @Override
    public void onPictureClick(int position, Album album, Item item) {
        // Three types crop at 3:2, the QR type crops square; any other type either returns the tap
        // at once in single mode or opens the preview.
        if (type == TYPE_USER_CARD || type == TYPE_SHOP_PHOTO || type == TYPE_BUSINESS_LICENSE){
            currenttItem = item;
            startActivityForResult(getCropIntent(item.getContentUri()), CROP_REQUEST);
        } else if(type == TYPE_QR_CODE){
            currenttItem = item;
            startActivityForResult(getCropQRIntent(item.getContentUri()), CROP_REQUEST);
        } else if (maxLength == 1) {
            Intent intent = new Intent();
            ArrayList<Item> list = new ArrayList<>();
            list.add(item);
            intent.putParcelableArrayListExtra("list", list);
            intent.putExtra("type",type);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            BigGalleryActivity.start(this, album, item, mSelectedCollection.getDataWithBundle(), maxLength, originalView.isSelected());
        }
    }

    public Intent getCropIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // Uri grant flags are added only from API 24 up to but not including API 30.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // A 3:2 ratio with a 1500x1000 output, which keeps the same ratio.
        intent.putExtra("aspectX", 3);
        intent.putExtra("aspectY", 2);
        intent.putExtra("outputX", 1500);
        intent.putExtra("outputY", 1000);

        // With return-data false the cropper writes to EXTRA_OUTPUT instead of putting a bitmap in
        // the result.
        intent.putExtra("return-data", false);

        // createImageFile sets currentUri as a side effect, so it must run before EXTRA_OUTPUT
        // reads currentUri below.
        File tempFile = createImageFile();
        currentPath = tempFile.getAbsolutePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        return intent;
    }

    public File createImageFile() {
        try {
            // The file name is the current time in milliseconds, so calls in different
            // milliseconds get different names.
            String fileName = System.currentTimeMillis() + ".jpeg";
            File image;
            // From API 30 a MediaStore row in public Pictures supplies a content Uri; below that a
            // file in the app cache folder is used with a file Uri.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                image = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + fileName);
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                currentUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,values);
            } else {
                image = new File(CacheManager.getInstance().getCacheFolder() + File.separator + fileName);
                currentUri = Uri.fromFile(image);
            }
            return image;
        } catch (Exception ioe) {
            ioe.printStackTrace();
        }
        return null;
    }

    public Intent getCropQRIntent(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra("crop", "true");
        intent.putExtra("scale", true);

        // The manufacturer check chooses the aspect extras; other devices get 1:1.
        if (Build.MANUFACTURER.contains("HUAWEI")) {
            intent.putExtra("aspectX", 9998);
            intent.putExtra("aspectY", 9999);
        } else {
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
        }
        // The square crop is written at 260x260.
        intent.putExtra("outputX", 260);
        intent.putExtra("outputY", 260);
        intent.putExtra("return-data", false);

        File tempFile = createImageFile();
        currentPath = tempFile.getAbsolutePath();

        intent.putExtra(MediaStore.EXTRA_OUTPUT, currentUri);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);

        return intent;
    }

    /**
     * Builds a millisecond-named path in public Pictures without creating the file.
     */
    public String getCropPicturePath() {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File file = new File(dir, System.currentTimeMillis() + ".jpeg");
        return file.getAbsolutePath();
    }

    @Override
    protected void onDestroy() {
        // Balances the register call in onCreate.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
