/*
 * Builds a bottom-anchored comment bar for a forum post: it inflates a data-bound layout, switches
 * between a collapsed bar with like, favorite and comment actions and an expanded editor with a
 * send row, and forwards user actions to an OnCommentListener. Focus on the input drives the mode:
 * gaining focus calls show, while losing it or pressing back calls close. show lazily adds a
 * full-size mask view behind the bar, and taps on that mask also close it. An emoji grid and the
 * soft keyboard take turns below the input, switched by the emoji button and by
 * keyboard-visibility callbacks. The post entity and the keyboard observer come from
 * init(FragmentActivity, ForumDetailsEntity), which must run before a like tap.
 */
package com.obvadex.ecloud.widget.comment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutCommentBinding;
import com.obvadex.ecloud.emoji.EmojiManager;
import com.obvadex.ecloud.entity.forum.ForumDetailsEntity;
import com.obvadex.ecloud.view.information.emoji.EmojiImageSpan;
import com.obvadex.ecloud.utils.KeyboardStateObserver;
import com.obvadex.ecloud.utils.forum.ForumLikeIconUtils;
import com.obvadex.ecloud.view.forum.adapter.EmojiAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;

/**
 * 评论栏组件
 */
public class CommentLayout extends FrameLayout implements View.OnClickListener, KeyboardStateObserver.OnKeyboardVisibilityListener {

    private LayoutCommentBinding mCommentBinding;
    private Context mContext;
    private View mContentMask;
    private EmojiAdapter mEmojiAdapter;

    /**
     * Post being commented on, set by the public init and bound to the layout; the like handler
     * reads it and marks it liked.
     */
    private ForumDetailsEntity mForumInfo;

    private OnCommentListener onCommentListener;

    public CommentLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public CommentLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        initCommentLayout();
        initListener();
    }

    private void initCommentLayout() {
        // Inflated without a parent so this view can add the root itself with its own layout
        // params.
        mCommentBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.layout_comment, null, false);
        mCommentBinding.commentRoot.setShowAlpha(false);

        // Full width and content height (-1 is MATCH_PARENT, -2 is WRAP_CONTENT), pinned to the
        // bottom of the frame.
        LayoutParams layoutParams = new LayoutParams(-1, -2);
        layoutParams.gravity = Gravity.BOTTOM;
        addView(mCommentBinding.getRoot(), layoutParams);
    }

    private void initListener() {
        // Back on the input closes the whole panel instead of only hiding the keyboard; focus gain
        // and loss expand and collapse it.
        mCommentBinding.commentInput.setOnBackKeyClickListener(this::close);
        mCommentBinding.commentInput.setOnFocusChangeListener(this::onCommentFocusChanged);
        mCommentBinding.commentInput.setTextChangedListener(this::onCommentTextChanged);
        mCommentBinding.commentRoot.setOnClickListener(this);
        mCommentBinding.commentLayout.setOnClickListener(this);
        mCommentBinding.likeLayout.setOnClickListener(this);
        mCommentBinding.favoriteLayout.setOnClickListener(this);
        mCommentBinding.changeEmojiLayout.setOnClickListener(this);
        mCommentBinding.emojiDelete.setOnClickListener(this);
        mCommentBinding.send.setOnClickListener(this);
        mCommentBinding.commentSendFlImgae.setOnClickListener(this);
    }

    /**
     * 必须调用
     */
    public void init(FragmentActivity fragmentActivity, ForumDetailsEntity entity) {
        this.mForumInfo = entity;
        this.mActivity = fragmentActivity;

        // Registers for keyboard show and hide events from the activity's observer; only
        // onKeyboardShow acts on them.
        KeyboardStateObserver keyboardStateObserver = KeyboardStateObserver.getKeyboardStateObserver(fragmentActivity);
        keyboardStateObserver.setKeyboardVisibilityListener(this);

        if (mCommentBinding == null) return;

        mCommentBinding.setForumInfo(this.mForumInfo);
    }

    public void show() {
        //绘制评论背景遮罩
        if (mContentMask == null) {
            mContentMask = new View(mContext);
            mContentMask.setOnClickListener(view -> close());
            addView(mContentMask, 0, new LayoutParams(-1, -1));
        }
        //展示评论
        mContentMask.setVisibility(View.VISIBLE);
        // Expanded look: options row hidden, 10dp corners, 60dp minimum input height and the send
        // row shown; close restores the 20dp corners and the comment min-height value.
        mCommentBinding.commentOptions.setVisibility(View.GONE);
        mCommentBinding.commentInputLayout.setRadius(ResHelper.getDimens(mContext, R.dimen.dp_10));
        mCommentBinding.commentInput.setMinHeight(ResHelper.getDimens(mContext, R.dimen.dp_60));
        mCommentBinding.commentSendLayout.setVisibility(View.VISIBLE);
    }

    public void close() {
        //评论为被初始化时，没有展示过，不用处理
        if (mContentMask == null) return;

        if (mCommentBinding.iconEmoji.isSelected()) {
            mCommentBinding.iconEmoji.setSelected(false);
            mCommentBinding.emojiLayout.setVisibility(View.GONE);
        }

        KeyboardUtils.closeSoftKeyboard(mCommentBinding.commentInput);
        // The text is cleared and the collapsed look restored 28 ms later, posted on the mask,
        // after the keyboard close request has been made.
        mContentMask.postDelayed(() -> {
            mCommentBinding.commentInput.setText("");
            mContentMask.setVisibility(View.GONE);
            mCommentBinding.commentInputLayout.setRadius(ResHelper.getDimens(mContext, R.dimen.dp_20));
            mCommentBinding.commentInput.setMinHeight(ResHelper.getDimens(mContext, R.dimen.ik_comment_edit_min_height));

            mCommentBinding.commentSendLayout.setVisibility(GONE);
            mCommentBinding.commentOptions.setVisibility(View.VISIBLE);
        }, 28);
    }

    /**
     * 输入框焦点改变时调用此方法
     */
    public void onCommentFocusChanged(View v, boolean hasFocus) {
        if (hasFocus) {
            show();
        } else {
            close();
        }
    }

    /**
     * 输入框内容改变时调用此方法
     */
    public void onCommentTextChanged(Editable s) {
        // Send is enabled for any non-empty text, including text of only spaces; the send click
        // trims such input and rejects it with a toast.
        mCommentBinding.send.setEnabled(s != null && !TextUtils.isEmpty(s.toString()));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.like_layout :
                if (onCommentListener == null) return;
                // Liking is one-way: an already-liked post, or a bar with no listener, ignores the
                // tap. Otherwise the icon animates, the entity is marked liked and the listener is
                // told.
                if (mForumInfo.isLike()) return;
                ForumLikeIconUtils.startScaleAnim(mCommentBinding.likeIcon);
                mForumInfo.setLike();
                onCommentListener.onLikeClick();
                break;

            case R.id.favorite_layout :
                if (onCommentListener != null) onCommentListener.onFavoriteClick();
                break;

            case R.id.comment_layout :
                if (onCommentListener != null) onCommentListener.onCommentClick();
                break;

            case R.id.change_emoji_layout :
                // The selected state of the emoji icon records which input is shown: selected
                // means the emoji grid, unselected means the keyboard.
                mCommentBinding.iconEmoji.setSelected(!mCommentBinding.iconEmoji.isSelected());
                if (mCommentBinding.iconEmoji.isSelected()) {
                    showEmoji();
                } else {
                    showKeyboard();
                }
                break;
            case R.id.comment_send_fl_imgae:
                if (onCommentListener != null) onCommentListener.onOpenAlbum();
                break;
            case R.id.emoji_delete :
                // A synthetic DEL press and release is fed to the editor's own key handlers, so
                // deleting from the emoji panel behaves like the keyboard's backspace at the
                // cursor.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                KeyEvent event1 = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);

                mCommentBinding.commentInput.onKeyDown(KeyEvent.KEYCODE_DEL, event);
                mCommentBinding.commentInput.onKeyUp(KeyEvent.KEYCODE_DEL, event1);
            break;

            case R.id.send:
                if(onCommentListener != null) {
                    // The listener gets the trimmed text; the input is not cleared here, only when
                    // close resets it, and with no listener the tap does nothing.
                    String s = mCommentBinding.commentInput.getText().toString().trim();
                    if(TextUtils.isEmpty(s)) {
                        // 请输入要评论的内容
                        IKToast.create(getContext()).show(IKBaseApplication.context.getString(R.string.string_请输入要评论的内容));
                        return;
                    }

                    onCommentListener.onPostComments(s);
                }
                break;
        }
    }

    /**
     * 展示表情视图
     */
    private void showEmoji() {
        // The adapter and the 7-column grid are built on the first emoji-panel open and reused
        // afterwards.
        if (mEmojiAdapter == null) {
            mEmojiAdapter = new EmojiAdapter();
            mEmojiAdapter.setData(EmojiManager.getInstance().getEmojiList());
            mCommentBinding.emojiRlv.setLayoutManager(new GridLayoutManager(mContext, 7));
            mCommentBinding.emojiRlv.setAdapter(mEmojiAdapter);
            mEmojiAdapter.setOnItemClickListener((emoji, position) -> {
                // Each tapped emoji is decoded from its drawable resource, scaled to a 20dp square
                // and attached as an EmojiImageSpan over its whole name text, so getText() still
                // yields the name.
                Bitmap d = BitmapFactory.decodeResource(mContext.getResources(), emoji.getRes());
                d = imageScale(d, ResHelper.getDimens(mContext, R.dimen.dp_20), ResHelper.getDimens(mContext, R.dimen.dp_20));
                EmojiImageSpan imageSpan = new EmojiImageSpan(mContext, d);
                SpannableStringBuilder spannableString = new SpannableStringBuilder(emoji.getName());
                spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // insert adds the emoji at the selection start without removing any selected text.
                int index = mCommentBinding.commentInput.getSelectionStart();
                Editable editable = mCommentBinding.commentInput.getText();
                //在光标所在为 添加或替换一段文本
                editable.insert(index, spannableString);
            });
        }
        // The keyboard is closed first and the grid is shown 28 ms later, posted on the mask view,
        // which exists once show has run.
        KeyboardUtils.closeSoftKeyboard(mCommentBinding.commentInput, false);
        mContentMask.postDelayed(() -> mCommentBinding.emojiLayout.setVisibility(VISIBLE), 28);

    }

    /**
     * 展示键盘
     */
    private void showKeyboard(){
        mCommentBinding.emojiLayout.setVisibility(GONE);
        KeyboardUtils.openSoftKeyboard(mCommentBinding.commentInput);
    }

    @Override
    public void onKeyboardShow() {
        // Whenever the keyboard appears, however it was opened, the emoji button is deselected and
        // the grid hidden, which keeps the toggle state in step.
        mCommentBinding.iconEmoji.setSelected(false);
        mCommentBinding.emojiLayout.setVisibility(GONE);
    }

    @Override
    public void onKeyboardHide() {

    }

    /**
     * Each axis is scaled on its own, so the aspect ratio is kept only when both ratios match. A
     * 60x60 source to 20x20 gives 1/3 on both axes, while 80x40 to 20x20 gives 0.25 and 0.5. The
     * filter flag smooths the scaled pixels.
     */
    public static Bitmap imageScale(Bitmap bitmap, int dst_w, int dst_h) {
        int src_w = bitmap.getWidth();
        int src_h = bitmap.getHeight();
        float scale_w = ((float) dst_w) / src_w;
        float scale_h = ((float) dst_h) / src_h;
        Matrix matrix = new Matrix();
        matrix.postScale(scale_w, scale_h);
        return Bitmap.createBitmap(bitmap, 0, 0, src_w, src_h, matrix, true);
    }

    private FragmentActivity mActivity;
    private long lastClickTime = 0;

    public void setOnCommentListener(OnCommentListener onCommentListener) {
        this.onCommentListener = onCommentListener;
    }

    /**
     * Callbacks for bar actions; each is called only when a listener is set, and onPostComments
     * receives trimmed, non-empty text.
     */
    public interface OnCommentListener {

        void onPostComments(String comment);

        void onLikeClick();

        void onFavoriteClick();

        void onCommentClick();

        void onOpenAlbum();

    }
}
