/*
 * Shows one article in a WebView with its comment list below it, and lets the user like, collect,
 * share and comment on it. init reads the article bean and list position from the launching Intent
 * and builds the presenter, share window, keyboard listener and comment adapter. setUpView wires
 * the views, and setUpData loads the page and the first comment page. The page load and the
 * comment load each raise the finish counter, and the loading view closes once both have arrived.
 * New comments appear at the top at once and are patched when the presenter confirms them, while
 * like, collection and reply-count changes are posted on EventBus for the screen that opened this
 * one.
 */
package com.obvadex.ecloud.view.information;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ArticleCommentBean;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.model.SecondCommentBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.shared.OnItemClickListener;
import com.obvadex.ecloud.shared.SharedBean;
import com.obvadex.ecloud.shared.SharedWindow;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.SharedUtils;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.utils.KeyboardStateObserver;
import com.obvadex.ecloud.weight.LoadMoreScrollView;
import com.obvadex.ecloud.weight.MineDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章详情
 */
public class InformationDetailsActivity extends TitleActivity implements InformationView {

    public static final String PID = "pid";

    /**
     * Possible values of commentType. sendComment checks for COMMENT to send plain text, and any
     * other value sends a JSON reply.
     */
    public static final String COMMENT = "comment";

    public static final String REPLY = "reply";

    private int commentPosition;//尚未确认的本地评论数

    /**
     * Intent extra key for the EventBus constant. Besides tagging posted events, its value decides
     * whether the screen scrolls to a reply and whether collection changes notify the collection
     * list.
     */
    public static final String CONSTANT = "constant";

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.rlv)
    RecyclerView rlv;

    @BindView(R.id.progressBar)
    ProgressBar progressBar;

    @BindView(R.id.check_comment)
    TextView checkComment;

    @BindView(R.id.fabulous)
    ImageView fabulous;

    @BindView(R.id.collection)
    ImageView collection;

    @BindView(R.id.comment)
    TextView comment;

    @BindView(R.id.layout_comment)
    RelativeLayout layoutComment;

    @BindView(R.id.comment_number)
    TextView commentNumber;

    @BindView(R.id.scroll)
    LoadMoreScrollView scroll;

    @BindView(R.id.layout_loading)
    LinearLayout layoutLoading;

    @BindView(R.id.layout_error)
    RelativeLayout layoutError;

    @BindView(R.id.layout_no_comment)
    LinearLayout layoutNoComment;

    @BindView(R.id.refresh)
    TextView refresh;

    @BindView(R.id.layout_bottom)
    LinearLayout layoutBottom;

    @BindView(R.id.tv_write_comment)
    TextView tvWriteComment;

    @BindView(R.id.write_comment)
    EditText writeComment;

    @BindView(R.id.send)
    TextView send;

    /**
     * Share popup built in init and shown by the right title icon.
     */
    private SharedWindow window;

    private InformationBean bean;

    private InformationPresenter presenter;

    private int isRecommend;

    private int isCollection;

    /**
     * Tag for every EventBusMsgBean posted here. UPDATE_MESSAGE also turns on scrolling to a
     * located comment, and UPDATE_INFORMATION_COLLECTION adds a collection-list event.
     */
    private int eventBusConstant;

    private int viewPagerPosition;

    private int updatePosition;

    private boolean isLoadMore;

    /**
     * Start time taken in init. onDestroy uses it to report how long the screen was open.
     */
    private long runTime;

    /**
     * Counts finished loads toward closeLoadView's threshold of 2. A failed page or no network
     * resets it to 0.
     */
    private int finish;

    /**
     * Set to COMMENT or REPLY just before the input field opens, and read by sendComment.
     */
    private String commentType;

    private CommentAdapter adapter;

    /**
     * Comment page passed to loadComment. Page 0 with no data means the article has no comments.
     */
    private int page;

    /**
     * Overload without a position. init then reads the missing "position" extra as 0.
     */
    public static Intent getStartIntent(Context context, InformationBean bean,
                                        int constant) {
        Intent intent = new Intent(context, InformationDetailsActivity.class);
        intent.putExtra(CONSTANT, constant);
        intent.putExtra("bean", bean);
        return intent;
    }

    public static Intent getStartIntent(Context context, InformationBean bean,
                                        int position, int constant) {
        Intent intent = new Intent(context, InformationDetailsActivity.class);
        intent.putExtra("position", position);
        intent.putExtra(CONSTANT, constant);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        SharedUtils.getInstance().initDd(this);
        runTime = System.currentTimeMillis();
        presenter = new InformationPresenter();
        presenter.attachView(this);
        // Both positions come from the same extra. viewPagerPosition goes into every
        // EventBusMsgBean, while updatePosition is only sent in the collection-list event.
        viewPagerPosition = getIntent().getIntExtra("position", 0);
        updatePosition = getIntent().getIntExtra("position", 0);
        eventBusConstant = getIntent().getIntExtra(CONSTANT, EventBusConstant.UPDATE_E_INFORMATION);
        // A missing "bean" extra gives null, and the next line then throws NullPointerException,
        // so every caller must supply it.
        bean = (InformationBean) getIntent().getSerializableExtra("bean");
        isRecommend = bean.getIs_recommend();
        isCollection = bean.getIs_collection();
        window = new SharedWindow(this, false, new OnItemClickListener() {
            @Override
            public void onItemClick(SharedBean share) {
                String title = bean.getTitle();
                // The share link is rebuilt from the bean on each choice and reused by the share
                // targets and copy. The browser case opens the article URL without the share
                // parameter.
                String linkUrl = "https://bbs.forum.example/zx_article.php?tid=" + bean.getTid() + "&type=share";

                switch (share) {
                    case WECHAT_FRIEND://微信好友
                        SharedUtils.getInstance().shareLinkToWechat(linkUrl, "https://bbs.forum.example/" + bean.getImages(), title, bean.getContent());
                        break;
                    case WECHAT_FRIENDSHIP_CIRCLE://朋友圈
                        SharedUtils.getInstance().shareLinkToWechatFriendCircle(linkUrl, "https://bbs.forum.example/" + bean.getImages(), title, bean.getContent());
                        break;
                    case QQ_FRIEND://QQ
                        SharedUtils.getInstance().shareLinkToQQ(InformationDetailsActivity.this, linkUrl, title, "https://bbs.forum.example/" + bean.getImages());
                        break;
                    case QQ_ZONE://QQ空间
                        SharedUtils.getInstance().shareLinkToQQZone(
                                InformationDetailsActivity.this,
                                linkUrl,
                                title,
                                bean.getContent(),
                                "https://bbs.forum.example/" + bean.getImages());
                        break;
                    case DD://钉钉
                        SharedUtils.getInstance().shareLinkToDD(linkUrl, title, "https://bbs.forum.example/" + bean.getImages());
                        break;
                    case BROWSER://浏览器打开
                        Uri uri = Uri.parse("https://bbs.forum.example/zx_article.php?tid=" + bean.getTid());
                        Intent its = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(its);
                        break;
                    case REFRESH://刷新
                        setUpData();
                        break;
                    case COPY_LINK://复制链接
                        ClipboardManager clipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData mClipData = ClipData.newPlainText("Label", linkUrl);
                        clipboardManager.setPrimaryClip(mClipData);
                        Alerter.createSuccess(InformationDetailsActivity.this).setText("已添加到粘贴板").show();
                        break;
                }
                // The popup closes after every choice, including refresh.
                window.dismiss();
            }
        });

        // Swaps the bottom bar with the soft keyboard. While it is shown, the like, collect and
        // comment-count views hide and send appears. When it hides, the placeholder text replaces
        // the input field again.
        KeyboardStateObserver.getKeyboardStateObserver(this).setKeyboardVisibilityListener(new KeyboardStateObserver.OnKeyboardVisibilityListener() {
            @Override
            public void onKeyboardShow() {
                fabulous.setVisibility(View.GONE);
                collection.setVisibility(View.GONE);
                layoutComment.setVisibility(View.GONE);
                send.setVisibility(View.VISIBLE);
            }

            @Override
            public void onKeyboardHide() {
                tvWriteComment.setVisibility(View.VISIBLE);
                writeComment.setVisibility(View.GONE);
                fabulous.setVisibility(View.VISIBLE);
                collection.setVisibility(View.VISIBLE);
                layoutComment.setVisibility(View.VISIBLE);
                send.setVisibility(View.GONE);
            }
        });

        adapter = new CommentAdapter();
        adapter.setOnItemThumbsUp(new CommentAdapter.OnItemThumbsUp() {
            @Override
            public void itemThumbsUp(ArticleCommentBean bean) {
                // Likes on a single comment go straight to the presenter with the tapped row's
                // bean.
                presenter.thumbsUpComment(bean);
            }
        });

        adapter.setOnItemClickListener(new CommentAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ArticleCommentBean bean) {
                // Stores the tapped comment in the field as the reply target, so sendComment can
                // quote it when commentType is REPLY.
                articleCommentBean = bean;
                commentType = REPLY;
                showInputWindow("回复 " + bean.getAuthor());
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_information_details;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getTitle());
        getTitleView().setOnClickListener(this);
        getRightIcon().setVisibility(View.VISIBLE);
        getRightIcon().setImageResource(R.drawable.image_shared);

        // replies holds the count as a string. Only "0" keeps the badge hidden, and a non-numeric
        // value makes parseInt throw. The badge caps at 99: "150" shows "99", "42" shows "42".
        if (!bean.getReplies().equals("0")) {
            commentNumber.setVisibility(View.VISIBLE);
            if (Integer.parseInt(bean.getReplies()) >= 99)
                commentNumber.setText("99");
            else {
                commentNumber.setText(bean.getReplies());
            }

        }

        initWebView();
        // Each icon follows its bean flag, where 1 means set.
        collection.setImageResource(bean.getIs_collection() == 1 ? R.drawable.collected : R.drawable.collection);
        fabulous.setImageResource(bean.getIs_recommend() == 1 ? R.drawable.support : R.drawable.detail_fabulous);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setSmoothScrollbarEnabled(true);
        linearLayoutManager.setAutoMeasureEnabled(true);
        // With nested scrolling off, the list is moved by the outer LoadMoreScrollView together
        // with the WebView instead of scrolling on its own.
        rlv.setNestedScrollingEnabled(false);
        rlv.setHasFixedSize(true);
        rlv.setLayoutManager(linearLayoutManager);
        rlv.setAdapter(adapter);

        getRightIcon().setOnClickListener(this);

        layoutComment.setOnClickListener(this);
        refresh.setOnClickListener(this);

        scroll.setOnLoadMoreListener(onLoadMoreListener);

        // These five views go through onUserClickListener, which checks login before acting. The
        // title, right icon, comment badge and refresh go through onClick instead.
        tvWriteComment.setOnClickListener(onUserClickListener);

        checkComment.setOnClickListener(onUserClickListener);

        fabulous.setOnClickListener(onUserClickListener);

        collection.setOnClickListener(onUserClickListener);

        send.setOnClickListener(onUserClickListener);

        writeComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The send color only signals whether the field has text. It does not stop
                // sendComment from running.
                String text = getText(writeComment);
                if (hasText(text)) {
                    send.setTextColor(getResources().getColor(R.color.colorPrimary));
                } else {
                    send.setTextColor(getResources().getColor(R.color.line_color));
                }
            }
        });

        writeComment.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int i, KeyEvent keyEvent) {
                // The keyboard's done action sends the comment just like the send button, and then
                // hides the keyboard.
                if (i == EditorInfo.IME_ACTION_DONE) {
                    sendComment();
                    hideSoftInput(writeComment.getWindowToken());
                    return true;
                }
                return false;
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webview.getSettings();
        // JavaScript must be on for the image-click script injected in onPageFinished and for the
        // javascript: calls made from Java.
        webSettings.setJavaScriptEnabled(true);
        //设置此属性，可任意比例缩放。
        webSettings.setUseWideViewPort(true);
        //设置加载进来的页面自适应手机屏幕
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //给webview设置一个javascript监听程序
        webview.addJavascriptInterface(new MJavascriptInterface(), "listener");
        //设定web客户端
        webview.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

                // WebViewClient's default for this overload forwards to the String overload below,
                // so both API levels share the same routing.
                return super.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // HTTPS links on the forum host stay in this WebView. Any other link goes to an
                // external app. If none can open it, the link is logged and still consumed by
                // returning true, so the WebView does not load it.
                if (url == null) return false;
                Uri uri = Uri.parse(url);
                if (isForumUri(uri)) {
                    webview.loadUrl(url);
                    return true;
                }
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    LogUtils.i("no activity for " + url);
                }
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                LogUtils.i("error ========== ");
                // Only a failure of the page itself clears isSuccess. A failed sub-resource, such
                // as one image, leaves it true.
                if (request.isForMainFrame()) isSuccess = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // isSuccess is cleared only by onReceivedError for the page itself, not for one of
                // its resources, and set again only by the refresh button. After one error, every
                // later finished load shows the error layout until refresh is tapped.
                if (isSuccess) {
                    // The injected script gathers the src of every img inside the article_lay
                    // element and gives each one an onclick that calls openImage with the clicked
                    // src and the full array. If the element is missing, the script stops without
                    // wiring any clicks.
                    webview.loadUrl("javascript:(function(){var div = document.getElementById(\"article_lay\");var objs = div.getElementsByTagName(\"img\");  var array=new Array();  for(var j=0;j<objs.length;j++){ array[j]=objs[j].src; }for(var i=0;i<objs.length;i++)  {    objs[i].onclick=function()      {          window.listener.openImage(this.src,array);      }  }})()");

                    LogUtils.i("finished ------------------ ");
                    finish++;
                    closeLoadView();
                } else {
                    // Resetting to 0 means a refresh must again see both a finished page and a
                    // comment load before the loading view closes.
                    finish = 0;
                    layoutError.setVisibility(View.VISIBLE);
                    layoutBottom.setVisibility(View.GONE);
                    scroll.setVisibility(View.GONE);
                    layoutLoading.setVisibility(View.GONE);
                }
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webview, int newProgress) {
                super.onProgressChanged(webview, newProgress);
                // The bar follows WebView load progress, which runs from 0 to 100.
                progressBar.setProgress(newProgress);
            }
        });
    }

    /**
     * Starts true so the first finished load shows the content.
     */
    private boolean isSuccess = true;

    /**
     * Both the scheme and the host compare case-insensitively. An http link or a subdomain of the
     * forum host counts as external.
     */
    private static boolean isForumUri(Uri uri) {
        return "https".equalsIgnoreCase(uri.getScheme())
                && "bbs.forum.example".equalsIgnoreCase(uri.getHost());
    }

    private void closeLoadView() {
        // The loading view hides only after two events. onPageFinished adds one per successful
        // page load, and loadCommentSuccess adds one, stopping at 2. An empty first comment page
        // still counts.
        if (finish >= 2) {
            layoutLoading.setVisibility(View.GONE);
            progressBar.setVisibility(View.GONE);

            // Running the scroll as a short delayed post lets the newly bound comment rows be laid
            // out before their offsets are read.
            scroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //在跳转到回复的时候
                    if (eventBusConstant == EventBusConstant.UPDATE_MESSAGE) {
                        //定位到回复的页面
                        int commentTop = comment.getBottom();
                        if (adapter.getLocation() != -1) {
                            View viewByPosition =
                                    rlv.getChildAt(adapter.getLocation());
                            commentTop += viewByPosition.getTop();
                        }
                        scroll.smoothScrollTo(0, commentTop);
                    }
                }
            }, 10);
        }
    }

    public class MJavascriptInterface {

        /**
         * The list is shared across calls and cleared at the start of each one.
         */
        private List<String> list_imgs = new ArrayList<>();
        private int index = 0;

        //做一个js调Android的监听器
        @JavascriptInterface
        public void openImage(String img, String[] imgUrl) {
            // JavaScript interface methods run off the UI thread. This one only starts an
            // activity, while attrImg switches to the UI thread because it changes views.
            list_imgs.clear();
            for (int i = 0; i < imgUrl.length; i++) {
                // When the same URL appears more than once, the last match wins. If nothing
                // matches, index keeps its value from an earlier call, which starts at 0.
                if (imgUrl[i].equals(img)) {
                    index = i;
                }
                list_imgs.add(imgUrl[i]);
            }
            startActivity(PicturesActivity.getStartIntent(InformationDetailsActivity.this, (ArrayList<String>) list_imgs, index));
        }

        @JavascriptInterface
        public void attrImg(int is_recommend) {
            // fabulous inverts its argument, so passing the inverse makes the bean match the page.
            // If the page reports 1, fabulous(0) sets is_recommend to 1, adds one to the count and
            // sends thumbsUp.
            runOnUiThread(() -> fabulous(is_recommend == 0 ? 1 : 0));
        }

        @JavascriptInterface
        public void alertLogin() {
            // The page asks for login here. It uses the same client-id branching as
            // onUserClickListener but skips the forum-user check.
            if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                startActivity(LoginActivity.getStartIntent(
                        InformationDetailsActivity.this,
                        5));
            } else {
                startActivity(LoginActivity.getStartIntent(
                        InformationDetailsActivity.this,
                        3));
            }
        }
    }


    @Override
    protected void setUpData() {
        // With a selected forum account, the URL carries the uid and the like flag so the page can
        // render the user's state. Otherwise only the tid is sent.
        if (CachePreferences.getForum() != null)
            webview.loadUrl("https://bbs.forum.example/zx_article.php?tid=" + bean.getTid() + "&uid=" + CachePreferences.getForum().getUid() + "&is_recommend=" + bean.getIs_recommend());
        else {
            webview.loadUrl("https://bbs.forum.example/zx_article.php?tid=" + bean.getTid());
        }

        // The comment request runs alongside the page load. They may finish in either order, and
        // closeLoadView waits for both.
        presenter.loadComment(bean.getTid(), page);
    }

    @Override
    protected void noNetWork() {
        // With no network, the counter resets and the error layout replaces the content, the same
        // as a failed page.
        finish = 0;
        layoutError.setVisibility(View.VISIBLE);
        layoutBottom.setVisibility(View.GONE);
        scroll.setVisibility(View.GONE);
        layoutLoading.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_icon:
                window.show();
                break;
            case R.id.refresh:
                // isSuccess must be reset before reloading, or the next onPageFinished would show
                // the error layout again.
                isSuccess = true;
                setUpData();
                layoutError.setVisibility(View.GONE);
                layoutBottom.setVisibility(View.VISIBLE);
                scroll.setVisibility(View.VISIBLE);
                layoutLoading.setVisibility(View.VISIBLE);
                break;
            case R.id.titleView:
                scroll.smoothScrollTo(0, 0);
                break;

            case R.id.layout_comment:
                // Tapping the comment badge scrolls to the top of the comment header.
                int commentTop = comment.getTop();
                scroll.smoothScrollTo(0, commentTop);
                break;

            default:
                break;
        }
    }

    @Override
    public void loadListSuccess(List<InformationBean> data) {
    }

    @Override
    public void onLoadCommendSuccess(List<InformationBean> data) {
        //加载到推荐
    }

    @Override
    public void loadEInformationDataSuccess(List<String> titles, List<InformationBean> list, List<InformationBean> banners) {

    }

    private LoadMoreScrollView.OnLoadMoreListener onLoadMoreListener = new LoadMoreScrollView.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {

        }
    };

    @Override
    public void loadCommentSuccess(List<ArticleCommentBean> data) {
        // The count stops at 2, so later comment loads cannot push it further.
        if (finish < 2)
            finish++;
        // An empty first page leaves the no-comment layout as it is but still counts toward
        // closing the loading view.
        if (page == 0 && (data == null || data.isEmpty())) {
            closeLoadView();
            return;
        }
        if (layoutNoComment.getVisibility() == View.VISIBLE)
            layoutNoComment.setVisibility(View.GONE);
        rlv.setVisibility(View.VISIBLE);
        adapter.setList(data);
        if (eventBusConstant == EventBusConstant.UPDATE_MESSAGE) {
            // When opened from a message, the adapter locates the row matching the bean's pid,
            // which closeLoadView then scrolls to.
            adapter.setLocation(bean.getPid());
        }
        adapter.notifyDataSetChanged();
        closeLoadView();
    }

    @Override
    protected boolean isShouldHideInput(View v, MotionEvent event) {
        // The keyboard hides only when the touch lands outside the field and the field is empty,
        // so a drafted comment keeps it open. The strict comparisons treat a touch exactly on an
        // edge as outside.
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            //获取输入框当前的location位置
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            boolean isInEt = event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom;
            return !(isInEt) && getText(writeComment).isEmpty();
        }
        return false;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each time the screen starts with forum users listed but no forum account selected, the
        // account chooser opens.
        ForumBean forum = CachePreferences.getForum();
        List<ForumBean> forumUsers = InitNetworkInterface.getInstance().getForumUsers();
        if (null == forum && forumUsers != null) {
            new MineDialog.Builder(this)
                    .setTitle("请选择已绑定的论坛账号")
                    .setFoce(false)
                    .createRecyclerView()
                    .show();
        }
    }

    @Override
    public void articleCommentScuuess(ArticleCommentBean articleCommentBean) {
        // This relies on confirmations arriving in send order. If comments A then B are sent, B
        // sits at index 0, A at index 1, and commentPosition is 2. The first confirmation lowers
        // it to 1 and patches index 1, which is A.
        commentPosition--;
        adapter.getList().get(commentPosition).setTid(articleCommentBean.getTid());
        adapter.getList().get(commentPosition).setDate(articleCommentBean.getDate());
        adapter.getList().get(commentPosition).setPid(articleCommentBean.getPid());
        // Statue 0 marks the row as confirmed. sendComment creates rows with 1.
        adapter.getList().get(commentPosition).setStatue(0);
        adapter.notifyItemChanged(commentPosition);
        adapter.notifyDataSetChanged();
        // The reply count is kept as a string, raised by one and shown with the same 99 cap as in
        // setUpView.
        bean.setReplies((Integer.parseInt(bean.getReplies()) + 1) + "");

        if (commentNumber.getVisibility() == View.GONE) {
            commentNumber.setVisibility(View.VISIBLE);
        }
        if (Integer.parseInt(bean.getReplies()) >= 99)
            commentNumber.setText("99");
        else {
            commentNumber.setText(bean.getReplies());
        }

        //前端评论数量更新
        webview.loadUrl("javascript:update_comment_number(" + bean.getReplies() + ")");

        // Sends the updated bean with the list position so the opening screen can refresh that
        // row.
        EventBus.getDefault().post(new EventBusMsgBean(eventBusConstant, viewPagerPosition, bean));
    }

    @Override
    public void onFabulousOrCollectionSuccess() {
        // The same event follows a like or collection change that the presenter reports as
        // successful.
        EventBus.getDefault().post(new EventBusMsgBean(eventBusConstant, viewPagerPosition, bean));
    }

    @Override
    public void onFailed(String message) {
        Alerter.createError(InformationDetailsActivity.this)
                .setText("已添加到粘贴板")
                .show();
    }

    private View.OnClickListener onUserClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Login is checked before anything else. A missing client id goes to login first, then
            // a missing forum-user list does, and the action runs only when both are present.
            if (CachePreferences.getClientId() == null || CachePreferences.getClientId().isEmpty()) {
                startActivity(LoginActivity.getStartIntent(
                        InformationDetailsActivity.this,
                        5));
                return;
            }
            if (InitNetworkInterface.getInstance().getForumUsers() == null) {
                startActivity(LoginActivity.getStartIntent(
                        InformationDetailsActivity.this,
                        3));
                return;
            }
            switch (view.getId()) {

                case R.id.tv_write_comment:
                case R.id.check_comment:
                    commentType = COMMENT;//评论的选项 评论文章
                    showInputWindow("写评论");
                    break;
                case R.id.fabulous:
                    // fabulous toggles the bean first, so the page's attr_img receives the new
                    // flag and count and its icon matches.
                    fabulous(bean.getIs_recommend());
                    webview.loadUrl("javascript:attr_img(" + bean.getIs_recommend() + ","
                            + bean.getRecommend_add() + ")");
                    break;
                case R.id.collection:
                    // Collection is toggled and drawn locally before the request is sent.
                    bean.setIs_collection(bean.getIs_collection() == 1 ? 0 : 1);
                    collection.setImageResource(bean.getIs_collection() == 1 ? R.drawable.collected : R.drawable.collection);
                    presenter.collection(bean.getTid(), bean.getTitle(), bean.getIs_collection());
                    // When opened from the collection list, that list is told which row, at
                    // updatePosition, changed.
                    if (eventBusConstant == EventBusConstant.UPDATE_INFORMATION_COLLECTION) {
                        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COLLECTION_LIST, viewPagerPosition, Integer.valueOf(updatePosition)));
                    }
                    break;
                case R.id.send:
                    sendComment();
                    break;
            }
        }
    };

    private void fabulous(int is_recommend) {
        //切换点赞状态并更新点赞数
        bean.setIs_recommend(is_recommend == 1 ? 0 : 1);
        fabulous.setImageResource(bean.getIs_recommend() == 1 ? R.drawable.support : R.drawable.detail_fabulous);
        int add = Integer.parseInt(bean.getRecommend_add());
        bean.setRecommend_add(((bean.getIs_recommend() == 1) ? add + 1 : add - 1) + "");
        presenter.thumbsUp(bean.getTid(), bean.getIs_recommend());
    }

    private void showInputWindow(String hint) {
        // If the placeholder is showing, this opens the field with the hint and raises the
        // keyboard. Otherwise the field is already open, so it only hides the keyboard, and
        // onKeyboardHide then restores the placeholder.
        if (tvWriteComment.getVisibility() == View.VISIBLE) {
            writeComment.setHint(hint);
            tvWriteComment.setVisibility(View.GONE);
            writeComment.setVisibility(View.VISIBLE);
            showSoftInputFromWindow(writeComment);
        } else {
            hideSoftInput(tvWriteComment.getWindowToken());
        }
    }

    private void sendComment() {
        // Without a selected forum account the chooser is shown again and nothing is sent.
        if (CachePreferences.getForum() == null) {
            new MineDialog.Builder(this)
                    .setTitle("请选择已绑定的论坛账号")
                    .setFoce(false)
                    .createRecyclerView()
                    .show();
            return;
        }
        // The counter rises only after the account check, so it stays equal to the number of
        // unconfirmed rows inserted at index 0.
        commentPosition++;
        ArticleCommentBean articleCommentBean = new ArticleCommentBean();
        ForumBean forum = CachePreferences.getForum();
        articleCommentBean.setAuthor(forum.getUsername());
        articleCommentBean.setHead_img(forum.getHead_img());
        // Statue 1 marks the row as unconfirmed until articleCommentScuuess sets it to 0.
        articleCommentBean.setStatue(1);
        String text;

        // A plain comment sends the raw text. A reply sends JSON of a SecondCommentBean holding
        // the quoted comment's author and content, the reply text and the current time in
        // milliseconds, and the local row displays that bean.
        if (commentType.equals(COMMENT)) {
            text = getText(writeComment);//获取评论的文字
            articleCommentBean.setContent(text);
        } else {
            String replyText = getText(writeComment);

            SecondCommentBean secondCommentBean = new SecondCommentBean();
            // this.articleCommentBean is the reply target from a list click. The local variable of
            // the same name is the new row.
            secondCommentBean.setCommentContent(this.articleCommentBean.getContent());
            secondCommentBean.setCommentName(this.articleCommentBean.getAuthor());
            secondCommentBean.setReplyContent(replyText);
            secondCommentBean.setReplyContentTime(System.currentTimeMillis());

            Gson gson = new Gson();
            text = gson.toJson(secondCommentBean, SecondCommentBean.class);

            articleCommentBean.setNewContent(secondCommentBean);
        }
        // The field is cleared only after its text has been read into text.
        writeComment.setText("");
        LogUtils.i("评论内容" + text);
        presenter.comment(bean.getTid(), text);//提交评论

        if (layoutNoComment.getVisibility() == View.VISIBLE) {
            layoutNoComment.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
        }
        // Inserting at the top is what the index arithmetic in articleCommentScuuess depends on.
        adapter.getList().add(0, articleCommentBean);
        adapter.notifyItemInserted(0);
        hideSoftInput(writeComment.getWindowToken());
        writeComment.clearFocus();
    }


    /**
     * Reply target set by a comment click. It is read only in sendComment's reply branch.
     */
    private ArticleCommentBean articleCommentBean;

    @Override
    protected void onDestroy() {
        // Elapsed milliseconds since init, sent as a string together with the article title.
        String times = (System.currentTimeMillis() - runTime) + "";
        ECloudClient.getInstance().recordTime(bean.getTitle(), times);
        presenter.detachView();
        super.onDestroy();
    }
}
