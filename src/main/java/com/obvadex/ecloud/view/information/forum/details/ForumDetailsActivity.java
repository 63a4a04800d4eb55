/*
 * Shows one forum post with its paged replies in a RecyclerView, and lets the user like it,
 * favorite it, and comment or reply with emoji and one picked image. init reads tid, pid and the
 * list position from the intent and attaches a ForumPresenter. setUpData asks the presenter for
 * the details; loadForumDetailsSuccess stores the ForumDetailsBean, builds the adapter and reveals
 * the list, and later presenter results arrive through the other ForumView callbacks. The bottom
 * bar switches between a summary row (like, favorite, comment count) and an input row, driven by
 * the keyboard listener, the mask and the emoji button. Comments are inserted locally before the
 * presenter sends them and are then marked through the shared rpPosition.
 */
package com.obvadex.ecloud.view.information.forum.details;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Build;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.gallery.model.Item;
import com.obvadex.ecloud.gallery.view.GalleryActivity;
import com.obvadex.ecloud.model.Emoji;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.ForumDetailsBean;
import com.obvadex.ecloud.model.ForumDetailsItemBean;
import com.obvadex.ecloud.model.ForumItemBean;
import com.obvadex.ecloud.model.ForumTypeBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.AliPhoneNumberManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.EmojiManager;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.information.PicturesActivity;
import com.obvadex.ecloud.view.information.emoji.EmojiAdapter;
import com.obvadex.ecloud.view.information.emoji.EmojiImageSpan;
import com.obvadex.ecloud.view.information.forum.ForumPresenter;
import com.obvadex.ecloud.view.information.forum.ForumView;
import com.obvadex.ecloud.view.information.forum.RegisterForumActivity;
import com.obvadex.ecloud.view.main.MainActivity;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.ForumAdminDeleteWindow;
import com.obvadex.ecloud.utils.KeyboardStateObserver;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeController;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class ForumDetailsActivity extends TitleActivity implements ForumView {
    /**
     * Intent extra keys read in init; start writes them, plus a literal "position" key for the
     * list index.
     */
    public static final String PID = "pid";
    public static final String TID = "tid";

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;
    @BindView(R.id.layout_error)
    RelativeLayout layoutError;
    @BindView(R.id.titleView)
    TextView titleView;
    @BindView(R.id.backView)
    View backView;
    @BindView(R.id.write_comment)
    EditText writeComment;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.gallery_button)
    ImageView galleryButton;
    @BindView(R.id.emoji_button)
    ImageView emojiButton;
    @BindView(R.id.emoji_rlv)
    RecyclerView emojiRlv;
    @BindView(R.id.layout_emoji)
    View layoutEmoji;
    @BindView(R.id.emoji_delete)
    View emojiDelete;
    @BindView(R.id.tv_write_comment)
    TextView tvWriteComment;
    @BindView(R.id.layout_comment)
    View layoutComment;
    @BindView(R.id.layout_comment_input)
    View layoutCommentInput;
    @BindView(R.id.mask)
    View mask;
    @BindView(R.id.collection)
    ImageView collection;
    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @BindView(R.id.layout_fabulous)
    View layoutFabulous;
    @BindView(R.id.fabulous)
    ImageView fabulous;
    @BindView(R.id.fabulous_number)
    TextView fabulousNumber;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.comment_number)
    TextView commentNumber;
    @BindView(R.id.send_image)
    SimpleDraweeView sendImage;
    @BindView(R.id.send_img_layout)
    View sendImgLayout;
    @BindView(R.id.delete_view)
    View deleteView;
    @BindView(R.id.rootView)
    View rootView;

    /**
     * Progress dialog shown only while an admin delete runs; onAdminSuccess or onFailed dismisses
     * it.
     */
    private LoadingDialog dialog;
    private ForumPresenter presenter;
    /**
     * Post ids from the intent, 0 when an extra is missing; they feed both loadForumDetails and
     * every loadForumReplies call.
     */
    private long tid, pid;
    /**
     * Next reply page to request; onSortLoad resets it to 0, and loadCommentSuccess advances it
     * only after a full page arrives.
     */
    private int page;

    /**
     * The single picked image waiting to be attached; sendComment and the delete button set it
     * back to null.
     */
    private Item sendItem;
    private ForumDetailsAdapter detailsAdapter;
    private EmojiAdapter emojiAdapter;
    private int eventBusConstant;
    /**
     * Null until loadForumDetailsSuccess runs; the like, favorite, send and count handlers read it
     * and depend on the details having loaded first.
     */
    private ForumDetailsBean bean;
    /**
     * The caller's list index, default 0, echoed back in the list-update event after each send.
     */
    private int listPosition;
    private MineDialog messageDialog;

    /**
     * Swaps the bottom bar between its summary row and its input row as the soft keyboard appears
     * and disappears.
     */
    private KeyboardStateObserver.OnKeyboardVisibilityListener onKeyboardVisibilityListener = new KeyboardStateObserver.OnKeyboardVisibilityListener() {
        @Override
        public void onKeyboardShow() {
            emojiButton.setSelected(false);
            layoutEmoji.setVisibility(View.GONE);
            emojiButton.setVisibility(View.VISIBLE);
            // The mask doubles as an "input mode already on" flag, so repeated show callbacks do
            // not redo the swap.
            if (mask.getVisibility() != View.VISIBLE) {
                layoutFabulous.setVisibility(View.GONE);
                collection.setVisibility(View.GONE);
                layoutComment.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
                mask.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onKeyboardHide() {
            // While the emoji panel is open it stands in for the keyboard, so hiding the keyboard
            // must leave the input row in place.
            if (emojiButton.isSelected()) return;
            emojiButton.setVisibility(View.GONE);
            tvWriteComment.setVisibility(View.VISIBLE);
            layoutCommentInput.setVisibility(View.GONE);
            sendImgLayout.setVisibility(View.GONE);
            collection.setVisibility(View.VISIBLE);
            layoutFabulous.setVisibility(View.VISIBLE);
            layoutComment.setVisibility(View.VISIBLE);
            send.setVisibility(View.GONE);
            mask.setVisibility(View.GONE);
        }
    };

    /**
     * Builds the intent that opens this screen for a post; position is the index of the post in
     * the caller's list.
     */
    public static void start(Activity activity, long tid, long pid, int position) {
        Intent intent = new Intent(activity, ForumDetailsActivity.class);

        intent.putExtra(TID, tid);
        intent.putExtra(PID, pid);
        intent.putExtra("position", position);
        activity.startActivity(intent);
    }

    @Override
    protected boolean isDispatchTouchEvent() {
        return false;
    }

    /**
     * Hidden because this layout has its own titleView and backView.
     */
    @Override
    protected boolean showTitleBar() {
        return false;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forum_post_details;
    }

    /**
     * Missing extras fall back to 0; the presenter must be attached here before setUpData calls
     * it.
     */
    @Override
    protected void init() {
        dialog = new LoadingDialog(this);
        // Registered here and unregistered in onDestroy, so onEvent only receives events during
        // that span.
        EventBus.getDefault().register(this);
        tid = getIntent().getLongExtra(TID, 0);
        pid = getIntent().getLongExtra(PID, 0);
        listPosition = getIntent().getIntExtra("position", 0);
        presenter = new ForumPresenter();
        presenter.attachView(this);
    }

    /**
     * Set on an admin long-press and read later by the delete listener and onAdminSuccess to know
     * which comment to act on.
     */
    private int currentPos;
    private ForumDetailsItemBean currentBean;
    private ForumAdminDeleteWindow deleteWindow;
    /**
     * The window is built once and reused. Its listener reads currentBean when delete is
     * confirmed, so the comment acted on is the one most recently long-pressed.
     */
    private void showDeleteWindow() {
        if (deleteWindow == null) {
            deleteWindow = new ForumAdminDeleteWindow(this, new ForumAdminDeleteWindow.OnDeleteListener() {
                @Override
                public void onDelete(String reason) {
                    deleteWindow.cancel();
                    dialog.setContent("删除中...");
                    dialog.show();
                    presenter.adminDeleteForum(currentBean.getPid(), reason);
                }
            });
        }
        deleteWindow.show();
    }

    @Override
    protected void setUpView() {
        titleView.setText("帖子详情");
        initView();
        initRlv();
        initEmojiRlv();
    }

    /**
     * Wires the keyboard observer, the text watcher, the IME action and the click listeners. Every
     * view here routes to onClick except send, which only gets a listener while there is text.
     */
    private void initView() {
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(onKeyboardVisibilityListener);
        writeComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String content = getText(writeComment);
                // When hasText(content) is true, send is marked selected and clickable.
                // Otherwise its listener is removed, so taps on send do nothing.
                if (hasText(content)) {
                    send.setSelected(true);
                    emojiDelete.setVisibility(View.VISIBLE);
                    send.setOnClickListener(ForumDetailsActivity.this);
                } else {
                    send.setSelected(false);
                    emojiDelete.setVisibility(View.GONE);
                    send.setOnClickListener(null);
                }
            }
        });
        // The Done key sends the comment and closes the keyboard; returning true consumes the
        // action, and any other action returns false and falls through.
        writeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                    hideSoftInput(writeComment.getWindowToken());
                    return true;
                }
                return false;
            }
        });

        writeComment.setOnClickListener(this);
        collection.setOnClickListener(this);
        mask.setOnClickListener(this);
        emojiDelete.setOnClickListener(this);
        backView.setOnClickListener(this);
        galleryButton.setOnClickListener(this);
        emojiButton.setOnClickListener(this);
        tvWriteComment.setOnClickListener(this);
        layoutComment.setOnClickListener(this);
        layoutBottom.setOnClickListener(this);
        layoutFabulous.setOnClickListener(this);
        deleteView.setOnClickListener(this);
    }

    /**
     * Back first closes an open emoji panel and restores the summary row through onKeyboardHide;
     * only when the panel is already hidden does normal back handling run.
     */
    @Override
    protected void doOnBackPressed() {
        if (layoutEmoji.getVisibility() == View.VISIBLE) {
            emojiButton.setSelected(false);
            layoutEmoji.setVisibility(View.GONE);
            onKeyboardVisibilityListener.onKeyboardHide();
            return;
        }
        super.doOnBackPressed();
    }

    @Override
    protected void noNetWork() {
    }

    /**
     * On request 100 with RESULT_OK, only the first returned item is kept. Its thumbnail is
     * decoded at 120x120 through Fresco, and the image view's old controller is passed on to the
     * new one. A null intent or an empty list leaves the state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (data == null) return;
            //图片选择器返回的集合
            List<Item> items = data.getParcelableArrayListExtra("list");
            LogUtils.i("照片长度 =  " + items.size());
            if (items.size() == 0) return;
            // After 100 ms, reopens the input row unless the emoji panel is showing. Note that
            // onCommentClick clears any reply target that was chosen earlier.
            sendImgLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (layoutEmoji.getVisibility() == View.GONE) onCommentClick();
                }
            }, 100);
            sendItem = items.get(0);
            sendImgLayout.setVisibility(View.VISIBLE);
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(sendItem.getContentUri()).setResizeOptions(new ResizeOptions(120, 120)).build();
            PipelineDraweeControllerBuilder controllerBuilder = Fresco.newDraweeControllerBuilder().setOldController(sendImage.getController());
            PipelineDraweeController controller = (PipelineDraweeController) controllerBuilder.setImageRequest(imageRequest).build();
            sendImage.setController(controller);
        }
    }

    /**
     * Reply target: rpPosition -1 with rpBean null means a top-level comment. onItemClick sets
     * both; onCommentClick and sendCommentSuccess reset them.
     */
    private ForumDetailsItemBean rpBean;
    private int rpPosition = -1;

    /**
     * Requires a forum account and returns silently without one. It bumps the reply count, builds
     * a local item for the current user, clears the input and the picked image, hands everything
     * to the presenter, and then inserts and scrolls to the new item before the server answers.
     */
    private void sendComment() {
        if (CachePreferences.getForum() == null) return;
        bean.addReplies();
        updateCommentNum();
        // From here on, the name bean refers to the new local item; the details object is reached
        // as this.bean.
        ForumDetailsItemBean bean = new ForumDetailsItemBean();
        ForumBean forum = CachePreferences.getForum();
        bean.setAuthor(forum.getUsername());
        bean.setAvatar(forum.getHead_img());
        // Seconds since the epoch, stored as text.
        bean.setDateline(System.currentTimeMillis() / 1000 + "");
        bean.setReleaseStatus(1);
        if (sendItem != null) {
            List<String> list = new ArrayList<>();
            list.add(sendItem.realPath);
            bean.setImages(list);
        }

        String content = getText(writeComment).trim();
        bean.setMessage(content);
        writeComment.setText("");
        // The picked image is copied into a local before the field is cleared, so the presenter
        // still receives it.
        Item item = sendItem;
        sendItem = null;
        LogUtils.i("评论内容" + content);
        presenter.startComment(bean, this.bean.getFid(), this.bean.getTid(), this.bean.getPid(), content, item, rpBean);
        if (sendImgLayout.getVisibility() == View.VISIBLE) {
            sendImgLayout.setVisibility(View.GONE);
        }

        if (layoutEmoji.getVisibility() == View.VISIBLE) {
            emojiButton.setSelected(false);
            layoutEmoji.setVisibility(View.GONE);
            onKeyboardVisibilityListener.onKeyboardHide();
        } else {
            hideSoftInput(writeComment.getWindowToken());
        }
        writeComment.clearFocus();
        // For a reply to the item at adapter position 4, rpPosition is 5: the new item goes in at
        // 5 and the list scrolls to 4, the replied item. A top-level comment passes 0 and scrolls
        // to the comment title.
        detailsAdapter.addComment(rpPosition != -1 ? rpPosition : 0, bean);
        rlv.smoothScrollToPosition(rpPosition != -1 ? rpPosition - 1 : detailsAdapter.getCommentTitlePosition()
        );
        // Event 132 carries listPosition from the start intent and this post's tid, so the opening
        // list can match this post.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_FORUM_LIST, listPosition, tid));
    }

    /**
     * True while the first visible row sits above the comment title; the comment button uses it to
     * decide between jumping down to the comments and returning to the top.
     */
    public boolean isScrollComment = true;

    private void initRlv() {
        // This layout manager replaces the default scroller on every smooth scroll. Its
        // calculateDtToFit ignores snapPreference and always aligns the target's start with the
        // list's start, shifted by 28dp.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
                // startSmoothScroll below stops the scroller that super has just started, so the
                // custom one takes over.
                super.smoothScrollToPosition(recyclerView, state, position);

                LinearSmoothScroller scroller = new LinearSmoothScroller(ForumDetailsActivity.this) {
                    @Override
                    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                        return (boxStart - viewStart) - CommentUtils.dp2px(ForumDetailsActivity.this, 28);
                    }
                };
                scroller.setTargetPosition(position);
                startSmoothScroll(scroller);
            }
        };
        rlv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int positions = manager.findFirstVisibleItemPosition();
                int commentTitlePosition = detailsAdapter.getCommentTitlePosition();
                isScrollComment = positions < commentTitlePosition;
            }
        });
        rlv.setLayoutManager(layoutManager);
        // Pull-to-refresh is off; only load-more is used, and it requests the current page.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                presenter.loadForumReplies(pid, tid, page);
            }
        });
    }

    /**
     * 将图片缩成目标大小
     *
     * @param bitMap        图片
     * @param targetWidth   目标宽度
     * @param targetHeight 目标高度
     * @return 新的图片
     */
    public static Bitmap imageScale(Bitmap bitMap, int targetWidth, int targetHeight) {
        int width = bitMap.getWidth();
        int height = bitMap.getHeight();
        float scaleWidth = ((float) targetWidth) / width;
        float scaleHeight = ((float) targetHeight) / height;

        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap bitmap = Bitmap.createBitmap(bitMap, 0, 0, width, height, matrix, true);
        return bitmap;
    }

    /**
     * Builds a 7-column emoji grid with 10dp padding on every side.
     */
    private void initEmojiRlv() {
        emojiRlv.setPadding(CommentUtils.dp2px(this, 10), CommentUtils.dp2px(this, 10),
                CommentUtils.dp2px(this, 10), CommentUtils.dp2px(this, 10));
        emojiRlv.setLayoutManager(new GridLayoutManager(this, 7));
        emojiAdapter = new EmojiAdapter();
        emojiAdapter.setOnEmojiClickListener(new EmojiAdapter.OnEmojiClickListener() {
            @Override
            public void onEmojiClick(Emoji emoji, int position) {
                // Decodes the emoji, scales it to a 21dp square and lays it as a span over the
                // emoji's name text. The field then holds the name as text while it shows the
                // picture, and the result is inserted at the cursor.
                Bitmap drawable = BitmapFactory.decodeResource(ForumDetailsActivity.this.getResources(), emoji.getRes());
				drawable = imageScale(drawable, QMUIDisplayHelper.dp2px(ForumDetailsActivity.this, 21), QMUIDisplayHelper.dp2px(ForumDetailsActivity.this, 21));
                EmojiImageSpan imageSpan = new EmojiImageSpan(ForumDetailsActivity.this, drawable);

                SpannableStringBuilder spannableString = new SpannableStringBuilder(emoji.getName());
                spannableString.setSpan(imageSpan, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int index = writeComment.getSelectionStart();
                writeComment.getText().insert(index, spannableString);
            }
        });

        emojiAdapter.setEmojiList(EmojiManager.getInstance().getEmojiList());
        emojiRlv.setAdapter(emojiAdapter);
    }

    /**
     * Dispatches taps from every view registered in initView, and from send while it has a
     * listener.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == tvWriteComment) {
            if (!isLoginForum()) return;
            onCommentClick();
        } else if (view == layoutComment) {
            // Toggles between a smooth scroll to the comment title and a jump back to the top,
            // based on isScrollComment.
            if (isScrollComment) {
                rlv.smoothScrollToPosition(detailsAdapter.getCommentTitlePosition());
            } else {
                rlv.scrollToPosition(0);
            }
        } else if (view == mask) {
            // A mask tap closes whichever input is open. The emoji panel is hidden by hand,
            // because no keyboard callback would fire for it.
            if (emojiButton.isSelected()) {
                emojiButton.setSelected(false);
                layoutEmoji.setVisibility(View.GONE);
                onKeyboardVisibilityListener.onKeyboardHide();
            } else {
                hideSoftInput(writeComment.getWindowToken());
            }
        } else if (view == backView) {
            onBackPressed();
        } else if (view == send) {
            sendComment();
        } else if (view == emojiButton) {
            // A second tap hides the panel and brings the keyboard back. The first tap selects the
            // button before hiding the keyboard, so onKeyboardHide returns early and the input row
            // stays; the panel then appears 100 ms later.
            if (emojiButton.isSelected()) {
                layoutEmoji.setVisibility(View.GONE);
                onCommentClick();
            } else {
                emojiButton.setSelected(true);
                hideSoftInput(writeComment.getWindowToken());
                layoutEmoji.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        layoutEmoji.setVisibility(View.VISIBLE);
                    }
                }, 100);
            }
        } else if (view == galleryButton) {
            // On API 23 and above, storage permission must be granted before the gallery opens for
            // one image; a denial only shows an error.
            if (Build.VERSION.SDK_INT >= 23) {
                requestRuntimePermissions(MainActivity.PERMISSIONS_STORAGE, new PermissionListener() {
                    @Override
                    public void granted() {
                        GalleryActivity.start(ForumDetailsActivity.this, 1);
                    }

                    @Override
                    public void denied(List<String> deniedList) {
                        Alerter.createError(ForumDetailsActivity.this)
                                .setText(getString(R.string.please_give_permission_first))
                                .show();
                    }
                });
            } else GalleryActivity.start(this, 1);
        } else if (view == writeComment) {
            layoutEmoji.setVisibility(View.GONE);
        } else if (view == emojiDelete) {
            // Sends a synthetic DEL down and up pair, so the field deletes at the cursor the same
            // way the keyboard's backspace would.
            KeyEvent down = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
            KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL);
            writeComment.onKeyDown(KeyEvent.KEYCODE_DEL, down);
            writeComment.onKeyUp(KeyEvent.KEYCODE_DEL, up);

        } else if (view == layoutFabulous) {
            // A like is one-way: once bean reports it as liked, taps are ignored. The count and
            // the icon update before the presenter call returns.
            if (!isLoginForum()) return;
            if (bean.isSupport()) return;
            fabulousNumber.setVisibility(View.VISIBLE);
            bean.addSupport();
            fabulousNumber.setText(String.valueOf(bean.getSupport()));
            fabulous.setImageResource(R.drawable.fabulous_smail);
            presenter.thumbsUp(bean.getPid(), bean.getTid());
        } else if (view == deleteView) {
            sendImgLayout.setVisibility(View.GONE);
            sendItem = null;
            sendImage.setImageURI("");
        } else if (view == collection) {
            // Both branches flip the flag at once and send 1 to add or 0 to remove.
            // onFavoriteComplete flips it back if the request fails.
            if (bean.isFavorite()) {
                bean.setFavorite();
                collection.setImageResource(R.drawable.collection);
                presenter.setFavorite(0, bean.getTid());
            } else {
                bean.setFavorite();
                collection.setImageResource(R.drawable.collected);
                presenter.setFavorite(1, bean.getTid());
            }
        }
    }

    /**
     * Starts a top-level comment by clearing any reply target.
     */
    private void onCommentClick() {
        rpPosition = -1;
        rpBean = null;
        showInputWindow("写评论");
    }

    /**
     * 拉起键盘/软键盘
     */
    private void showInputWindow(String hint) {
        writeComment.setHint(hint);
        tvWriteComment.setVisibility(View.GONE);
        layoutCommentInput.setVisibility(View.VISIBLE);
        if (sendItem != null) sendImgLayout.setVisibility(View.VISIBLE);
        showSoftInputFromWindow(writeComment);
    }

    /**
     * Returns true only with a non-empty client id and either a cached forum account or a non-null
     * forum user list. Without a client id it starts one-tap login or the login screen, both with
     * type 5; without a forum account it opens registration.
     */
    private boolean isLoginForum() {
        if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
            // 未登录：可用本机号码时一键登录，否则跳转登录页
            if (AliPhoneNumberManager.getInstance().isLoadPhone()) {
                AliPhoneNumberManager.getInstance().setLoginType(5);
                AliPhoneNumberManager.getInstance().getVerifyToken();
            } else {
                startActivity(LoginActivity.getStartIntent(this, 5));
            }
            return false;
        }

        // 没有论坛账号且没有已绑定的论坛账号列表时需要注册
        if (CachePreferences.getForum() == null && InitNetworkInterface.getInstance().getForumUsers() == null) {
            RegisterForumActivity.start(this);
            return false;
        }
        return true;
    }

    /**
     * Handles only id 133, and opens the bound-account chooser only when no forum account is
     * cached and at least two bound accounts exist.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        int id = msgBean.id;
        if (id == 133) {
            LogUtils.i("～～～～～接收到了没有？？？？ ？ ？ ？ ？ ？ ？ ？  ");

            if (CachePreferences.getForum() != null) return;
            if (InitNetworkInterface.getInstance().getForumUsers() == null) return;

            List<ForumBean> list = InitNetworkInterface.getInstance().getForumUsers();
            if (list == null || list.size() < 2) return;

            new MineDialog.Builder(this)
                    .setTitle("请选择已绑定的论坛账号")
                    .setFoce(false)
                    .createRecyclerView()
                    .show();
        }
    }

    @Override
    protected void setUpData() {
        // Details arrive through loadForumDetailsSuccess; the reply pages come in later through
        // loadCommentSuccess.
        presenter.loadForumDetails(this, tid, pid);
    }

    @Override
    public void loadForumDetailsFailed(String msg) {

    }

    @Override
    public void loadTabSuccess(List<ForumTypeBean> bean) {

    }

    @Override
    public void loadForumListSuccess(List<ForumItemBean> bean) {

    }

    /**
     * Caps the badge at 99: "120" shows 99 and "7" shows 7. An empty reply count leaves the badge
     * as it was.
     */
    private void updateCommentNum() {
        if (!TextUtils.isEmpty(bean.getReplies())) {
            commentNumber.setVisibility(View.VISIBLE);
            if (Integer.parseInt(bean.getReplies()) >= 99) {
                commentNumber.setText("99");
            } else {
                commentNumber.setText(bean.getReplies());
            }
        }
    }

    /**
     * Stores the details, sets the like, favorite and comment state, and wires the adapter
     * callbacks before swapping the loading view for the list.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void loadForumDetailsSuccess(ForumDetailsBean bean) {
        this.bean = bean;

        // 更新评论数量
        updateCommentNum();

        if (bean.getSupport() > 0) {
            fabulousNumber.setVisibility(View.VISIBLE);
            fabulousNumber.setText(String.valueOf(bean.getSupport()));
        } else {
            fabulousNumber.setVisibility(View.GONE);
        }
        fabulous.setImageResource(bean.isSupport() ? R.drawable.fabulous_smail : R.drawable.detail_fabulous);
        collection.setImageResource(bean.isFavorite() ? R.drawable.collected : R.drawable.collection);
        detailsAdapter = new ForumDetailsAdapter();
        detailsAdapter.setShowOnlyAuthor(bean.getReplies_times());
        detailsAdapter.setOnDetailsListener(new ForumDetailsAdapter.OnDetailsListener() {
            @Override
            public void onImageClick(List<String> list, int position) {
                // 打开图片查看页
                startActivity(PicturesActivity.getStartIntent(ForumDetailsActivity.this, (ArrayList<String>) list, position));
            }

            @Override
            public void onItemClick(ForumDetailsItemBean bean, int position) {
                if (!isLoginForum()) return;

                rpBean = bean;
                // The reply is inserted just below the tapped item; see sendComment.
                rpPosition = position + 1;
                showInputWindow("回复给: " + bean.getAuthor());
            }

            @Override
            public void onCommentClick() {
                if (!isLoginForum()) return;
                showInputWindow("写评论");
            }

            @Override
            public void thumbsUp(long pid, long tid, int position) {
                if (!isLoginForum()) return;
                presenter.thumbsUp(pid, tid);
            }

            @Override
            public void onSortLoad(boolean showOnlyAuthor, String type) {
                // Here bean is the details passed to this method, so the author filter uses the
                // post author's id. The page resets to 0 so the new order starts from the first
                // page.
                presenter.setSort(showOnlyAuthor ? bean.getAuthorid() : null, type);
                page = 0;
                presenter.loadForumReplies(pid, tid, page);
            }

            @Override
            public void onCommentLongClick(ForumDetailsItemBean itemBean, int position) {
                // Long-press actions are offered only when the cached forum account is an admin.
                if (CachePreferences.getForum() != null && CachePreferences.getForum().isAdmin()) {
                    currentPos = position;
                    currentBean = itemBean;
                    showDeleteWindow();
                }
            }

            @Override
            public void onUserLongClick(ForumDetailsItemBean itemBean) {
                if (CachePreferences.getForum() != null && CachePreferences.getForum().isAdmin()) {
                    Alerter.createSuccess(ForumDetailsActivity.this)
                            .setText("用户名 = " + itemBean.getAuthor() + "\n用户id = " + itemBean.getUser_id() + "\n已复制到粘贴板")
                            .show();
                    // Copies the user id as plain text to the system clipboard.
                    ClipData clipData = ClipData.newPlainText("ik_user_id", itemBean.getUser_id());
                    ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    clipboardManager.setPrimaryClip(clipData);

                }
            }
        });
        // The adapter starts from the presenter's details list, so both refer to the same reply
        // data.
        detailsAdapter.initDetails(bean, presenter.getDetailsList());
        rlv.setAdapter(detailsAdapter);
        layoutLoading.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadCommentSuccess(List<ForumDetailsItemBean> list) {
        // Page 0 with nothing returned still goes to the adapter, and load-more is switched off.
        // Later, an empty page also stops loading. A page of 15 or more advances page and keeps
        // load-more on, while a shorter one is treated as the last page. Example: 15 items move
        // page from 0 to 1, then 6 items append and stop.
        refreshLayout.closeHeaderOrFooter();

        if (page == 0 && (list == null || list.isEmpty())) {
            detailsAdapter.addComment(list);
            refreshLayout.setEnableLoadMore(false);
            return;
        }
        if (list == null || list.isEmpty()) {
            refreshLayout.setEnableLoadMore(false);
        } else {
            detailsAdapter.addComment(list);
            if (list.size() < 15) {
                refreshLayout.setEnableLoadMore(false);
            } else {
                refreshLayout.setEnableLoadMore(true);
                page++;
            }
        }
    }

    @Override
    public void sendCommentFailed(String msg) {
        // Reverts the optimistic count and marks the inserted item as failed at rpPosition; the
        // reply target is kept here.
        bean.removeReplies();
        updateCommentNum();
        detailsAdapter.updateCommentStatus(true,rpPosition);
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    public void sendCommentSuccess() {
        // Marks the inserted item as sent, then clears the reply target for the next comment.
        detailsAdapter.updateCommentStatus(false,rpPosition);
        rpPosition = -1;
        rpBean = null;
    }

    @Override
    public void onFavoriteComplete(boolean isSuccess) {
        // The flag was already flipped on tap, so the message matches the new state. On failure
        // the flag is flipped back and the icon redrawn.
        if (isSuccess) {
            Alerter.createSuccess(this).setText(bean.isFavorite() ? "收藏成功" : "取消收藏成功").show();
        } else {
            Alerter.createError(this).setText(bean.isFavorite() ? "收藏失败" : "取消收藏失败").show();
            bean.setFavorite();
            collection.setImageResource(bean.isFavorite() ? R.drawable.collected : R.drawable.collection);
        }
    }

    @Override
    public void onAdminSuccess() {
        dialog.dismiss();
        // Removes the comment at the position saved on long-press from the adapter's list, then
        // refreshes the list.
        detailsAdapter.getDetailsList().remove(currentPos);
        detailsAdapter.notifyItemRemoved(currentPos);
        detailsAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters from EventBus, balancing init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onFailed(String msg) {
        // Closes the progress dialog if it is up and shows the error message.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }
}
