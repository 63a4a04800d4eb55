/*
 * Screen for composing and publishing a forum post made of text and image items held by
 * ReleaseAdapter. Focus on a text item (type 4098) makes it the target for emoji and unmasks the
 * emoji and gallery buttons; any other focus, or hideBottomTab, masks them again. Images picked in
 * the gallery come back through onActivityResult and are inserted as type-4097 items at the
 * focused position. The gallery is told how many images are still allowed. Tapping 发布 hands the
 * item list to ReleasePresenter and shows a loading dialog, which the success or failure callbacks
 * dismiss; success also closes the screen.
 */
package com.obvadex.ecloud.view.information.release;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.Nullable;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.view.GalleryActivity;
import com.obvadex.ecloud.model.Emoji;
import com.obvadex.ecloud.model.ReleasedForumBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.emoji.EmojiAdapter;
import com.obvadex.ecloud.view.information.emoji.EmojiImageSpan;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.utils.KeyboardStateObserver;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.List;

public class ReleaseActivity extends TitleActivity implements ReleaseView, KeyboardStateObserver.OnKeyboardVisibilityListener {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.emoji_button)
    View emojiButton;
    private ReleaseAdapter adapter;
    /**
     * Most images a post can hold; getImageCount subtracts the existing image items from it.
     */
    public static final int MAX_LENGTH = 9;

    @BindView(R.id.emoji_rlv)
    RecyclerView emojiRlv;
    @BindView(R.id.gallery_button)
    View galleryButton;
    @BindView(R.id.layout_emoji)
    View layoutEmoji;
    private EmojiAdapter emojiAdapter;
    /**
     * Field that emoji are inserted into; it is set only while a text item (type 4098) holds
     * focus, and is null otherwise.
     */
    private EditText currentEditText;
    private ReleasePresenter presenter;
    private int screenWidth;
    private int emojiWidth;
    private LoadingDialog loading;
    /**
     * Masks over the emoji and gallery buttons; while a mask is visible, onClick ignores taps on
     * its button.
     */
    @BindView(R.id.emoji_mask)
    View emojiMask;
    @BindView(R.id.gallery_mask)
    View galleryMask;

    /**
     * Opens the screen with fid as an int extra; init reads it back with a default of 0 and passes
     * it to the presenter.
     */
    public static void start(Activity activity, int fid) {
        Intent intent = new Intent(activity, ReleaseActivity.class);
        intent.putExtra("fid", fid);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isDispatchTouchEvent() {
        return false;
    }

    @Override
    protected int getResLayoutId() {
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        return R.layout.activity_release;
    }

    @Override
    protected void init() {
        loading = new LoadingDialog(this);
        loading.setContent("发布中...");
        presenter = new ReleasePresenter();
        presenter.attachView(this);
        int fid = getIntent().getIntExtra("fid", 0);
        presenter.setFid(fid);
        screenWidth = getResources().getDisplayMetrics().widthPixels;
        // Width of one of seven emoji columns, taken after removing the panel's 10 dp left and
        // right padding: if 20 dp is 60 px on a 1080 px screen, (1080 - 60) / 7 gives 145 px with
        // integer division.
        emojiWidth = (screenWidth - CommentUtils.dp2px(this, 20)) / 7;
    }


    private void initRlv() {
        adapter = new ReleaseAdapter();
        rlv.setItemAnimator(new DefaultItemAnimator());
        rlv.setLayoutManager(new LinearLayoutManager(this) {
            @Override
            public boolean canScrollVertically() {
                return true;
            }
        });
        adapter.setOnFocusChangeListener(new ReleaseAdapter.OnFocusChangeListener() {
            @Override
            public void onFocusChange(EditText editText, boolean hasFocus, int type) {
                LogUtils.i("---- 触发了 = " + type);
                //关闭表情面板
                emojiButton.setSelected(false);
                emojiRlv.setVisibility(View.GONE);
                if (hasFocus) {
                    //类型等于4098的时候是文字编辑模式
                    if (type == 4098) {
                        currentEditText = editText;
                        //此时可以打开相册和表情包了
                        galleryMask.setVisibility(View.GONE);
                        emojiMask.setVisibility(View.GONE);
                    } else {
                        currentEditText = null;
                        //此时不可以打开相册和表情包了
                        galleryMask.setVisibility(View.VISIBLE);
                        emojiMask.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void hideBottomTab() {
                if (currentEditText != null) {
                    hideSoftInput(currentEditText.getWindowToken());
                }
                rlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ReleaseActivity.this.hideBottomTab();
                    }
                }, 200);
            }
        });
        rlv.setAdapter(adapter);
    }

    /**
     * Showing both masks disables the emoji and gallery buttons until a text item gains focus
     * again.
     */
    private void hideBottomTab() {
        galleryMask.setVisibility(View.VISIBLE);
        emojiMask.setVisibility(View.VISIBLE);
        LogUtils.i("隐藏了嘛妈妈妈妈妈妈");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("发表帖子");

        //上传
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText("发布");
        emojiRlv.setPadding(CommentUtils.dp2px(this, 10), CommentUtils.dp2px(this, 10),
                CommentUtils.dp2px(this, 10), CommentUtils.dp2px(this, 10));
        //每一行七个表情
        emojiRlv.setLayoutManager(new GridLayoutManager(this, 7));
        emojiAdapter = new EmojiAdapter();
        emojiAdapter.setOnEmojiClickListener(new EmojiAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji data, int postion) {
                // With no text item focused there is nowhere to insert, so the click is ignored.
                if (currentEditText == null) {
                    return;
                }
                EmojiImageSpan span = new EmojiImageSpan(ReleaseActivity.this, data.getRes());
                // The emoji's name becomes the inserted text and the image span covers all of it,
                // so the field displays the image while its text keeps the name.
                SpannableStringBuilder builder = new SpannableStringBuilder(data.getName());
                builder.setSpan(span, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Inserts at the selection start, so any selected text stays in place.
                int currentCursor = currentEditText.getSelectionStart();
                currentEditText.getText().insert(currentCursor, builder);
            }
        });
        emojiAdapter.setEmojiList(EmojiManager.getInstance().getEmojiList());
        emojiRlv.setAdapter(emojiAdapter);
        initRlv();
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(this);
        getRightView().setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        layoutEmoji.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    /**
     * Inserts the picked images as type-4097 items one after another, starting at the adapter's
     * focus position: with focus 2 and three images, they land at 2, 3 and 4 and push later items
     * down.
     */
    public void addImageData(List<Item> list) {
        int postion = adapter.getCurrentFocusPosition();
        LogUtils.i("插入postion = " + postion);
        for (Item item : list) {
            // 把选中的照片添加到列表
            ReleasedForumBean bean = new ReleasedForumBean(4097);
            bean.setImagePath(item.getPicturePath());
            bean.setItem(item);
            adapter.getData().add(postion, bean);
            postion++;
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == layoutEmoji || view == emojiButton) {
            LogUtils.i("点击了没有  " + emojiAdapter.getItemCount());
            // A visible mask means no text item has focus, so the toggle does nothing.
            if (emojiMask.getVisibility() == View.VISIBLE) {
                return;
            }
            if (emojiButton.isSelected()) {
                //关闭表情
                emojiButton.setSelected(false);
                emojiRlv.setVisibility(View.GONE);
                if (currentEditText != null) {
                    // Closing the panel brings the keyboard back to the field that had focus.
                    showSoftInputFromWindow(currentEditText);
                }
            } else {
                //打开表情
                emojiButton.setSelected(true);
                if (currentEditText != null) {
                    hideSoftInput(currentEditText.getWindowToken());
                }
                // Opening the panel hides the keyboard first and shows the panel 100 ms later.
                emojiRlv.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        emojiRlv.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        } else if (view == getRightView()) {
            // The presenter gets the adapter's list before the upload starts; the loading dialog
            // stays up until onReleaseSuccess, onReleaseFailed or onFailed dismisses it.
            presenter.setReleaseData(adapter.getData());
            //提交
            loading.show();
            presenter.startUpload();
        } else if (view == galleryButton) {
            //录入图片
            if (galleryMask.getVisibility() == View.VISIBLE) {
                return;
            }
            emojiRlv.setVisibility(View.GONE);
            // From Android 6.0 on, storage permissions are requested at runtime; the gallery opens
            // only once they are granted, and a denial shows an error alert instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String[] PERMISSIONS = MainActivity.PERMISSIONS_STORAGE;
                requestRuntimePermissions(PERMISSIONS, new PermissionListener() {
                    @Override
                    public void granted() {
                        GalleryActivity.start(ReleaseActivity.this, getImageCount());
                    }

                    @Override
                    public void denied(List<String> denialPermission) {
                        Alerter.createError(ReleaseActivity.this).setText(getString(R.string.please_give_permission_first)).show();
                    }
                });
            } else {
                GalleryActivity.start(this, getImageCount());
            }
        }
    }

    /**
     * Remaining image allowance, MAX_LENGTH minus the type-4097 items: with 4 images already
     * added, 5 are left.
     */
    public int getImageCount() {
        int count = 0;
        for (ReleasedForumBean bean : adapter.getData()) {
            if (bean.getType() == 4097) {
                count++;
            }
        }
        return ReleaseActivity.MAX_LENGTH - count;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 100 with RESULT_OK is handled; the picked items arrive in the "list"
        // parcelable extra.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            List<Item> list = data.getParcelableArrayListExtra("list");
            LogUtils.i("照片长度 =  " + list.size());
            addImageData(list);
            // After the images are inserted, the emoji and gallery buttons are masked again 200 ms
            // later.
            rlv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ReleaseActivity.this.hideBottomTab();
                }
            }, 200);
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onReleaseSuccess() {
        loading.dismiss();
        Alerter.createSuccess(ReleaseActivity.this).setText("发布成功").show();
        // The screen finishes 800 ms after the success alert is shown.
        rlv.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 800);
    }

    @Override
    public void onReleaseFailed(String failedMessage) {
        loading.dismiss();
        Alerter.createError(ReleaseActivity.this).setText(failedMessage).show();
    }

    @Override
    public void onFailed(String failedMessage) {
        loading.dismiss();
        Alerter.createError(ReleaseActivity.this).setText(failedMessage).show();
    }

    @Override
    public void onKeyboardShow() {
        LogUtils.i("展示软键盘");
    }

    @Override
    public void onKeyboardHide() {
        LogUtils.i("关闭软键盘");
    }
}
