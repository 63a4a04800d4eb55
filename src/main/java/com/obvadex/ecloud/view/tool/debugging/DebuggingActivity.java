/*
 * Lets the user import a photo from the gallery or the camera, compress it to a JPEG named
 * cache.jpg, give it a scene name and then open TestDebuggingActivity with a TestingBean holding
 * that name and the save time. import_image opens a PicWindow whose listener checks runtime
 * permissions on API 23 and above before starting GalleryActivity or the camera intent.
 * onActivityResult reads the chosen image, runs compressImage, decodes the written file into the
 * static bitmap and opens the naming dialog, whose save button fills testingBean and starts the
 * next screen. The history icon opens DebuggingHistoryActivity.
 */
package com.obvadex.ecloud.view.tool.debugging;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import androidx.core.content.FileProvider;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.view.GalleryActivity;
import com.obvadex.ecloud.model.TestingBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.StorageUtil;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.PicWindow;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 工具 -> 设备安装调试
 */
@SuppressWarnings("all")
public class DebuggingActivity extends TitleActivity implements View.OnClickListener {

    /**
     * Request code for the camera capture, 0x100 (256); any other successful result is handled as
     * a gallery pick.
     */
    public static final int POPUP_CAMERA = 0X100;
    public static final int POPUP_GALLERY = 0X200;

    @BindView(R.id.background)
    ImageView background;

    @BindView(R.id.import_image)
    TextView import_image;

    private PicWindow picWindow;
    private File photoFile;

    /**
     * Holds the last decoded image; as a static field it belongs to the class rather than to one
     * activity instance, and it is set to null when compressing fails.
     */
    public static Bitmap bitmap;
    private Uri photoUri;

    private TestingBean testingBean;

    /**
     * Must match the authority of the FileProvider declared in the manifest, or getUriForFile
     * throws IllegalArgumentException.
     */
    public static final String AUTHORITY = "com.obvadex.ecloud.fileprovider";
    public static final String CACHE_NAME = "cache.jpg";
    public static final int SDK_MAX_INT = 24;

    @Override
    protected void init() {
        testingBean = new TestingBean();
        picWindow = new PicWindow(this, picListener);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_debugging;
    }

    @Override
    protected void noNetWork() {
        setUpData();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.history);
        getTitleView().setText(getString(R.string.title_debugging));
        import_image.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        CommentUtils.matchAll(this, background);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.import_image:
                picWindow.show();
                break;
            case R.id.right_icon:
                startActivity(new Intent(this, DebuggingHistoryActivity.class));
                break;
        }
    }

    private PicWindow.Listener picListener = new PicWindow.Listener() {

        @Override
        public void toGallery() {
            // 检查权限是否开启
            if (Build.VERSION.SDK_INT >= 23) {
                // Gallery access uses MainActivity's permission list, while the camera path below
                // uses the array declared in this class.
                requestRuntimePermissions(MainActivity.PERMISSIONS_STORAGE, new
                        PermissionListener() {
                            @Override
                            public void granted() {
                                GalleryActivity.start(DebuggingActivity.this, 1);
                            }

                            @Override
                            public void denied(List<String> permissions) {
                                Alerter.createError(DebuggingActivity.this)
                                        .setText(getString(R.string.please_give_permission_first))
                                        .show();

                            }
                        });
            } else {
                GalleryActivity.start(DebuggingActivity.this, 1);
            }
        }

        @Override
        public void toCamera() {
            if (Build.VERSION.SDK_INT >= 23) {
                // This PERMISSIONS_STORAGE is the array declared in this class, which holds only
                // the camera permission.
                requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
                    @Override
                    public void granted() {
                        // The qualified call reaches the activity's private toCamera; an
                        // unqualified call would resolve to this listener's own toCamera and call
                        // itself.
                        DebuggingActivity.this.toCamera();
                    }

                    @Override
                    public void denied(List<String> permissions) {
                        Alerter.createError(DebuggingActivity.this).setText(R.string.please_give_permission_first).show();
                    }
                });
            } else
                DebuggingActivity.this.toCamera();
        }
    };

    /**
     * 权限 -- 相机
     */
    public static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.CAMERA
    };

    /**
     * Starts the camera with EXTRA_OUTPUT so the photo is written to cache.jpg in the image
     * directory, and onActivityResult later reads it through photoUri.
     */
    private void toCamera() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // This is the same path compressImage writes to later, so the compressed JPEG replaces the
        // raw photo once the photo has been decoded.
        photoFile = new File(StorageUtil.getImageDir(this), CACHE_NAME);
        if (Build.VERSION.SDK_INT >= SDK_MAX_INT) {
            photoUri = FileProvider.getUriForFile(this,
                    AUTHORITY, photoFile);
        } else {
            photoUri = Uri.fromFile(photoFile);
        }

        i.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(i, POPUP_CAMERA);
    }

    /**
     * Writes a JPEG of at most about 300 KB to cache.jpg and recycles the given bitmap, which must
     * not be used afterwards. Quality tries 100, then 60, 50, 40 and so on down to 0. Because of
     * integer division, the loop stops once the size is at most 308,223 bytes (301 × 1024 − 1),
     * or after quality 0 has been tried. Returns null if the file could not be written.
     */
    public File compressImage(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();//创建ByteArrayOutputStream对象
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);//将压缩的图片放进ByteArrayOutputStream对象中
        int i = 60;
        while (baos.toByteArray().length / 1024 > 300 && i >= 0) {//如果data byte数组的大小大于300K大小，进行循环压缩
            baos.reset();//清空ByteArrayOutputStream对象
            bitmap.compress(Bitmap.CompressFormat.JPEG, i, baos);//把压缩后的数据存放到baos中
            i -= 10;//每次减10，再将新的bitmap图片压缩存储到baos中，循环
        }

        File cacheImagePath = new File(StorageUtil.getImageDir(this), CACHE_NAME);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(cacheImagePath);
            try {
                fos.write(baos.toByteArray());//将新的baos中的数据压缩存放到fos中
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
                cacheImagePath = null;
                try {
                    // Closes the stream after a failed write; the method still returns null.
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            cacheImagePath = null;
        }
        recycleBitmap(bitmap);
        return cacheImagePath;

    }

    /**
     * Accepts any number of bitmaps; null entries and already recycled ones are skipped, so
     * repeated calls on the same bitmap do nothing.
     */
    public void recycleBitmap(Bitmap... bitmaps) {
        if (bitmaps == null) return;

        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks and captures stop here and leave bitmap unchanged.
        if (resultCode != RESULT_OK) return;

        Uri uri;
        if (requestCode == POPUP_CAMERA) {
            // The image is read from the Uri saved in toCamera, because with EXTRA_OUTPUT the
            // result intent may carry no data.
            uri = photoUri;
        } else {
            if (data == null) return;
            // The gallery returns a list of Item under "list"; only the first item's content Uri
            // is used.
            List<Item> items = data.getParcelableArrayListExtra("list");
            if (items.size() == 0) return;
            uri = items.get(0).getContentUri();
        }
        try {
            InputStream is = getContentResolver().openInputStream(uri);
            try {
                // Decoding finishes and the stream closes before compressImage overwrites
                // cache.jpg, which for a camera shot is the file just read.
                bitmap = BitmapFactory.decodeStream(is);
            } finally {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }

            File file = compressImage(bitmap);
            if (file == null) {
                bitmap = null;
                return;
            }
            // compressImage has recycled the decoded bitmap, so the compressed file is decoded
            // again to give bitmap a usable image.
            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
            setProjectName();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
    }

    private MineDialog messageDialog;

    /**
     * Asks for a scene name in a two-button dialog with an input field. Pressing save with a null
     * or empty name shows an error and leaves the dialog open. Otherwise testingBean gets the name
     * and the current time in the default time zone as "yyyy/MM/dd HH:mm:ss", the dialog closes
     * and the next screen starts.
     */
    private void setProjectName() {
        MineDialog.Builder builder = new MineDialog.Builder(this)
                .setMessage(getString(R.string.please_enter_a_scene_name))
                .setFoce(false)
                .isShowEdit();
        // messageDialog is assigned before show, so the button listeners that dismiss it see the
        // built dialog.
        messageDialog = builder
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        messageDialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.save), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String name = builder.getText();
                        if (name == null || name.isEmpty()) {
                            Alerter.createError(DebuggingActivity.this).setText(R.string.scene_name_cannot_be_empty).show();
                            return;
                        }
                        testingBean.setName(name);
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
                        testingBean.setTime(sdf.format(new Date()));
                        messageDialog.dismiss();
                        startActivity();
                    }
                })
                .createTwoButtonDialog();
        messageDialog.show();
    }

    /**
     * Overloads Activity.startActivity with no arguments; it closes the picker window and passes
     * the same testingBean instance, reused across saves, to TestDebuggingActivity.
     */
    private void startActivity() {
        picWindow.dismiss();
        startActivity(TestDebuggingActivity.getStartIntent(this, testingBean));
    }
}
