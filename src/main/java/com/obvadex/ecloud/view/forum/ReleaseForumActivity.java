/*
 * Screen for writing and publishing a forum post. The view model's list adapter holds the post as
 * rows: row 0 carries the title, row 1 is checked for content, and a later row may carry an image.
 * Whichever row EditText has focus is tracked, so the emoji panel, the delete key and the soft
 * keyboard act on that field. Photos come from the album or camera after a permission request and
 * go to the view model, up to nine in total. Publishing validates the rows and then waits on the
 * view model's success LiveData, while leaving with content offers to keep the draft and topic id
 * for the next visit.
 */
package com.obvadex.ecloud.view.forum;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityReleaseForumBinding;
import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.entity.forum.ReleaseForumEntity;
import com.obvadex.ecloud.entity.keybooard.EmojiClassBean;
import com.obvadex.ecloud.keyboard.EmojiManager;
import com.obvadex.ecloud.keyboard.widget.BasicEmojiView;
import com.obvadex.ecloud.keyboard.widget.EmojiClickListener;
import com.obvadex.ecloud.manager.ForumAccountManager;
import com.obvadex.ecloud.repository.EventConstant;
import com.obvadex.ecloud.viewmodel.forum.ReleaseForumViewModel;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.utils.PermissionUtils;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.album.IKAlbumManager;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;
import com.telrotec.ikui.widget.refresh.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ReleaseForumActivity extends IKUIActivity<ReleaseForumViewModel, ActivityReleaseForumBinding> implements EmojiClickListener {

    /**
     * The row EditText that currently has focus. It is set and cleared only by the adapter's focus
     * listener, and it is the target of emoji input, delete keys and keyboard show/hide.
     */
    private EditText itemEtContent;
    /**
     * Forum id from the launching intent, passed to the view model both when the topic is set and
     * on release.
     */
    private String fid;
    private String topicId;
    /**
     * Whether the soft keyboard should be shown for the focused field. It is true while typing and
     * false while the emoji panel replaces the keyboard, and onResume reads it to decide whether
     * to reopen the keyboard.
     */
    private boolean isShowKeyboard = true;

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .fullScreen()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_发布帖子))
                .build();
    }

    /**
     * The theme is full screen, so the top line is pushed below the status bar by hand: for
     * example, a 63 px status bar plus 10 dp (30 px at density 3) gives a 93 px top margin.
     */
    private void initStatus() {
        LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) bindingView.releaseForumLine.getLayoutParams();
        params.setMargins(0, StatusBarHelper.getStatusBarHeight(this) + DensityUtil.dp2px(10), 0, 0);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_release_forum;
    }

    @Override
    protected void initView() {
        initStatus();
        getIKActionBar().setActionControl(new ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_发布), this::onReleaseClick));

        bindingView.rlv.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        bindingView.releaseImage.setOnClickListener(this);
        bindingView.releasePhotos.setOnClickListener(this);
        bindingView.emojiDelete.setOnClickListener(this);
        bindingView.emojiButton.setOnClickListener(this);
        // The emoji button starts unclickable because no row field has focus yet, and the focus
        // listener below enables it.
        bindingView.emojiButton.setClickable(false);
        // The adapter reports focus changes of its row EditTexts. Gaining focus records the field
        // and returns to keyboard mode by hiding the emoji panel and unselecting the button.
        // Losing focus drops the field and disables the emoji controls, so they never act on a
        // field that has lost focus.
        viewModel.getAdapter().setOnFocusChangeListener((focus, editText) -> {
            if (focus) {
                itemEtContent = editText;
                bindingView.emojiButton.setClickable(true);
                isShowKeyboard = true;
                if (bindingView.emojiLayout.getVisibility() == View.VISIBLE) {
                    bindingView.emojiLayout.setVisibility(View.GONE);
                }
                if (bindingView.emojiButton.isSelected()) {
                    bindingView.emojiButton.setSelected(false);
                }
            } else {
                itemEtContent = null;
                bindingView.emojiButton.setClickable(false);
                bindingView.emojiButton.setSelected(false);
                bindingView.emojiLayout.setVisibility(View.GONE);
            }
        });

        List<EmojiClassBean> emojiList = EmojiManager.Companion.getInstance().getBasicEmojis();
        // The panel is built only from the first basic emoji group, and only when at least one
        // group exists.
        if (emojiList.size() > 0) {
            BasicEmojiView basicEmojiView = new BasicEmojiView(this, emojiList.get(0), this);
            int keyboardHeight = KeyboardUtils.getKeyboardHeight(this);
            // The panel takes the measured keyboard height so that switching between keyboard and
            // emojis keeps the layout height. If no height is known (0 or less), it falls back to
            // 250 dp.
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyboardHeight <= 0 ? DensityUtil.dp2px(250) : keyboardHeight);
            basicEmojiView.setLayoutParams(params);
            bindingView.emojiLayout.addView(basicEmojiView);
        }

        // When a topic is picked, the adapter's selection is stored. If a selection exists (not
        // -1) and the title row is still empty, the topic text becomes the title, and row 0 is
        // then redrawn to show it. A title the user has already typed is left as is.
        bindingView.selectTopicHsv.setAdapter(viewModel.getTopicAdapter((data, selectPosition) -> {

            //设置选中的按钮点击
            viewModel.getTopicAdapter(null).setSelectPosition(selectPosition);

            if (viewModel.getTopicAdapter(null).getSelectPosition() != -1) {
                ReleaseForumEntity titleReleaseForumEntity = viewModel.getAdapter().getData().get(0);
                if (TextUtils.isEmpty(titleReleaseForumEntity.getSubject())) {
                    titleReleaseForumEntity.setSubject(data.getTopic());

                }
            }

            //刷新适配器
            viewModel.getAdapter().notifyItemChanged(0);
        }));

    }

    /**
     * Both the album and the camera use the same permission request. The flag only chooses which
     * callback receives the granted or denied result.
     */
    private void requestPermission(boolean isPhotos) {
        PermissionUtils
                .requestCamera(this, IKBaseApplication.context.getString(R.string.string_相机_相册_存储权限使用说明_), IKBaseApplication.context.getString(R.string.string_用于发帖添加图片操作), IKBaseApplication.context.getString(R.string.string_添加图片操作))
                .observe(this, isPhotos ? this::selectPhotos : this::openCamera);
    }


    /**
     * Called with the permission result. The camera opens only when permission is granted and
     * fewer than nine images are already attached. For example, with 9 attached it shows a toast
     * and returns.
     */
    private void openCamera(Boolean aBoolean) {
        if (!aBoolean) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
        } else {
            int itemCount = viewModel.getAdapter().getImagerCount();
            if (itemCount >= 9) {
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_最多只能选择9张照片));
            } else {
                IKAlbumManager.openCamera(true, true, this, new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        // Clearing focus first runs the focus listener's loss branch, which hides
                        // the emoji panel and nulls the tracked field before the new images are
                        // added.
                        if (itemEtContent != null) {
                            itemEtContent.clearFocus();
                        }
                        viewModel.setImage(photos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // After returning from the camera, the album or the background, the keyboard is reopened
        // for the focused field unless the emoji panel was in use. The 100 ms delay lets the
        // window regain focus before the request.
        if (itemEtContent != null && isShowKeyboard) {
            itemEtContent.postDelayed(() -> KeyboardUtils.openSoftKeyboard(itemEtContent), 100);
        }
    }

    private void selectPhotos(Boolean isPhotos) {
        if (!isPhotos) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请先授予权限以用于打开相册));
        } else {
            int itemCount = viewModel.getAdapter().getImagerCount();
            if (itemCount >= 9) {
                IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_最多只能选择9张照片));
            } else {
                // Limits the album pick to the remaining slots: with 4 images already attached, at
                // most 9 - 4 = 5 more can be chosen.
                IKAlbumManager.selectPhotosGif(true, true, this, 9 - itemCount, new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                        if (itemEtContent != null) {
                            itemEtContent.clearFocus();
                        }
                        viewModel.setImage(photos);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            }
        }
    }

    @Override
    protected void initData() {
        super.initData();
        // The topic id comes from the intent's "type_id" extra. If that is empty, it falls back to
        // the id saved with an earlier draft. A non-empty id shows the topic bar, and the resolved
        // id (possibly null) is passed to the view model together with the forum id.
        if (getIntent() != null) {
            fid = getIntent().getStringExtra("fid");
            topicId = getIntent().getStringExtra("type_id");
            Log.d("ReleaseForumActivity", "fid: " + fid);
            Log.d("ReleaseForumActivity", "topicId: " + topicId);
            if (!TextUtils.isEmpty(topicId)) {
                bindingView.selectTopicCl.setVisibility(View.VISIBLE);
            } else {
                String type_id = viewModel.restoreTypeId();
                if (!TextUtils.isEmpty(type_id)) {
                    topicId = type_id;
                    bindingView.selectTopicCl.setVisibility(View.VISIBLE);
                }
            }
            viewModel.setTypeId(topicId, fid);
        }

        // Once the forum's classes load, their topic flag decides the topic bar's visibility and
        // overrides the visibility set above.
        viewModel.loadForumClass().observe(this, result -> bindingView.selectTopicCl.setVisibility(result.hasTopic ? View.VISIBLE : View.GONE));
        viewModel.releaseSuccess.observe(this, this::releaseSuccess);

        // Restores any saved draft after the observers and the topic id are in place.
        viewModel.restoreData();
    }

    /**
     * Runs when the view model reports a release result, and always closes the loading shown by
     * onReleaseClick. On success it broadcasts a forum-release event, discards the saved draft and
     * topic id, and closes the screen. On failure it shows the view model's error text, or a
     * default message when that text is empty.
     */
    private void releaseSuccess(boolean isSuccess) {
        dismissLoading();
        if (isSuccess) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_发布成功_));
            EventBus.getDefault().post(new EventBusEntity(EventConstant.FORUM_RELEASE_SUCCESS));
            viewModel.clearData();
            viewModel.clearTypeId();
            finish();
        } else {
            String errorMsg = viewModel.releaseError;
            errorMsg = TextUtils.isEmpty(errorMsg) ? IKBaseApplication.context.getString(R.string.string_发布失败_) : errorMsg;
            IKToast.create(this).show(errorMsg);
        }
    }

    @Override
    public void onIKClick(View view) {
        // releaseImage leads to the album picker and releasePhotos to the camera, because the flag
        // passed to requestPermission selects which callback runs.
        if (view == bindingView.releaseImage) {
            requestPermission(true);
        } else if (view == bindingView.emojiButton) {
            // Toggles between emoji mode (button selected) and keyboard mode.
            bindingView.emojiButton.setSelected(!bindingView.emojiButton.isSelected());
            if (bindingView.emojiButton.isSelected()) {
                showEmoji();
            } else {
                showKeyboard();
            }
        } else if (view == bindingView.emojiDelete) {
            // A DEL key press is sent as a down and an up event, so the field deletes as a
            // hardware backspace would, removing the character before the cursor or the selection.
            KeyEvent del1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent del2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            itemEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, del1);
            itemEtContent.onKeyUp(KeyEvent.KEYCODE_DEL, del2);
        }
        if (view == bindingView.releasePhotos) {
            requestPermission(false);
        }
    }

    /**
     * Validation runs in order. A forum login is required first. The title (row 0) may be empty
     * only if a topic is selected. Row 1 fails when it has type 101, no content and no row 2 of
     * type 102. For example, rows [title, empty 101] fail, while rows [title, empty 101, 102]
     * pass. Only then is the loading shown and the release started.
     */
    public void onReleaseClick(View view) {
        ForumAccountEntity entity = ForumAccountManager.getInstance().getForumInfo();
        List<ReleaseForumEntity> list = viewModel.getAdapter().getData();
        if (entity == null) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请登录论坛_));
        } else if (TextUtils.isEmpty(list.get(0).getSubject()) && viewModel.getTopicAdapter(null).getSelectPosition() == -1) {
            //标题为空  需要检测是否选择话题标签
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入标题_));
        } else if (list.get(1).getType() == 101 && TextUtils.isEmpty(list.get(1).getContent())
                && (list.size() < 3 || list.get(2).getType() != 102)) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请输入内容_));
        } else {
            showLoading();
            viewModel.release(fid);
        }
    }

    /**
     * Hides the emoji panel and reopens the keyboard for the focused field, resetting the flag
     * that onResume reads.
     */
    private void showKeyboard() {
        isShowKeyboard = true;
        bindingView.emojiLayout.setVisibility(View.GONE);
        KeyboardUtils.openSoftKeyboard(itemEtContent);
    }

    private void showEmoji() {
        // The keyboard closes at once and the panel appears 100 ms later, so the panel shows after
        // the keyboard has started to close rather than at the same moment.
        bindingView.emojiLayout.postDelayed(() -> bindingView.emojiLayout.setVisibility(View.VISIBLE), 100);
        KeyboardUtils.closeSoftKeyboard(itemEtContent, false);
        isShowKeyboard = false;
    }

    @Override
    protected boolean dispatchTouchCloseSoft() {
        return false;
    }

    /**
     * Scales the bitmap to exactly desWidth by desHeight using independent x and y factors, so the
     * aspect ratio is not kept. For example, 200x100 to 100x100 uses factors 0.5 and 1.0.
     * Filtering is enabled for the resampling.
     */
    public static Bitmap imageScale(Bitmap bitmap, int desWidth, int desHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = (float) desWidth / width;
        float scaleHeight = (float) desHeight / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // 得到新的图片
        Bitmap newBmp = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        return newBmp;
    }

    @Override
    public void onBackPressed() {
        // Leaves at once when the title, the row 1 content and any row 2 image file are all empty.
        // Otherwise a dialog asks the user: keeping saves the draft and topic id for the next
        // visit, and discarding clears both. Either choice then closes the screen.
        List<ReleaseForumEntity> list = viewModel.getAdapter().getData();
        if (TextUtils.isEmpty(list.get(0).getSubject()) &&
                TextUtils.isEmpty(list.get(1).getContent()) && (list.size() < 3 || TextUtils.isEmpty(list.get(2).getImagerFile()))) {
            finish();
        } else {
            IKDialog.Builder builder = new IKDialog.Builder(this);
            builder.setPromptText(getResources().getString(R.string.string_是否取消发布帖子))
                    .setShowPrompt(false)
                    .setContentText(getResources().getString(R.string.string_保留此次编辑))
                    .setCancelText(getResources().getString(R.string.string_不保留))
                    .setConfirmText(getResources().getString(R.string.string_保留))
                    .setOnConfirmListener((dialog, options) -> {
                        viewModel.saveData();
                        viewModel.saveTypeId(topicId);
                        finish();
                    })
                    .setOnCancelListener((dialog, options) -> {
                        viewModel.clearData();
                        viewModel.clearTypeId();
                        finish();
                    })
                    .show();
        }
    }

    @Override
    public void onNormalEmojiClick(EmojiClassBean.EmojiBean data) {
        // append adds the emoji code at the end of the text, not at the cursor position.
        itemEtContent.append(data.code);
    }

    @Override
    public void onCustomLargeEmojiClick(EmojiClassBean.EmojiBean data) {

    }

    @Override
    public void onSystemLargeEmojiClick(EmojiClassBean.EmojiBean data) {

    }

    @Override
    public void onDeleteClick() {
        // Same simulated DEL press as the delete button in onIKClick, here for the delete key
        // inside the emoji panel.
        KeyEvent del1 = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
        KeyEvent del2 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
        itemEtContent.onKeyDown(KeyEvent.KEYCODE_DEL, del1);
        itemEtContent.onKeyUp(KeyEvent.KEYCODE_DEL, del2);
    }

    private void selectPhotos2(Boolean aBoolean) {

    }
}
