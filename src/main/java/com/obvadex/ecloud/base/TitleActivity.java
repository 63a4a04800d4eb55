/*
 * Builds every screen from code: a RelativeLayout with an optional header (title bar plus a hidden
 * search field) and, below it, a FrameLayout holding the subclass layout and a loading cover.
 * onCreate then binds annotated fields, runs init and setUpView, and chooses setUpData or
 * noNetWork from the active network. System back, the back icon and a left-edge swipe all go
 * through doOnBackPressed, and title bar text and icon taps reach onClick. Keyboard,
 * password-field and runtime-permission helpers are included, with one permission request awaiting
 * its result at a time.
 */
package com.obvadex.ecloud.base;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Bundle;
import android.os.IBinder;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.telrotec.common.utils.LanguageUtils;
import com.telrotec.ikui.manage.AppManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the older screens: a title bar (back, title with an optional date line, left text,
 * right text, right icon, search icon and a search field below it) over the content inflated from
 * getResLayoutId. After binding the @BindView fields it runs init, setUpView and, with a network,
 * setUpData (noNetWork without one). Title bar views report taps to onClick by their ids
 * (left_text, right_text, right_icon).
 */
public abstract class TitleActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Request code checked in onRequestPermissionsResult, so results of other requests are
     * ignored.
     */
    private static final int PERMISSION_REQUEST = 0x101;

    private FrameLayout mContentLayout;
    private ImageView mBackView;
    private TextView mTitleView;
    private TextView mTitleDate;
    private TextView mLeftText;
    private TextView mRightView;
    private ImageView mRightIcon;
    private ImageView mSearchIcon;
    private EditText mEditText;
    private View mLoadingView;
    private boolean mShowSearch;
    /**
     * X of an ACTION_DOWN that began inside the left edge strip, or -1 when no swipe-back is being
     * tracked.
     */
    private float mDragStartX = -1;
    /**
     * Listener of the request awaiting its result; a second request made before the result arrives
     * replaces it.
     */
    private PermissionListener mPermissionListener;

    protected abstract int getResLayoutId();

    protected void init() {
    }

    protected abstract void setUpView();

    protected abstract void setUpData();

    protected abstract void noNetWork();

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup of this activity, including the dp helper, goes through the
        // context returned by LanguageUtils.loadLocale.
        super.attachBaseContext(LanguageUtils.loadLocale(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with onActivityDestroy in onDestroy.
        AppManager.getAppManager().onActivityCreate(this);
        // The content is the first child, so @BindView ids that the content layout shares with the
        // title bar (title, date, back, ...) bind to the content's views.
        RelativeLayout root = new RelativeLayout(this);
        root.setBackgroundColor(Color.WHITE);
        LinearLayout header = new LinearLayout(this);
        // A generated id lets the content be placed BELOW the header.
        header.setId(View.generateViewId());
        header.setOrientation(LinearLayout.VERTICAL);
        // When showTitleBar is false the header stays empty, and the title bar fields, the search
        // field and their getters stay null.
        if (showTitleBar()) {
            header.addView(createTitleBar(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48)));
            header.addView(createSearchField(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(40)));
        }
        mContentLayout = new FrameLayout(this);
        // Inflated with attachToRoot true, so the subclass layout becomes the first child of
        // mContentLayout.
        getLayoutInflater().inflate(getResLayoutId(), mContentLayout, true);
        // Added after the content, so it is drawn above it. Being clickable, it keeps taps from
        // reaching the content until closeLoadingView hides it.
        mLoadingView = createLoadingView();
        mLoadingView.setVisibility(isShowLoading() ? View.VISIBLE : View.GONE);
        mContentLayout.addView(mLoadingView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentParams.addRule(RelativeLayout.BELOW, header.getId());
        root.addView(mContentLayout, contentParams);
        RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        root.addView(header, headerParams);
        setContentView(root);
        // Binding runs on the whole tree after setContentView, so subclasses may use bound fields
        // from init onward.
        AnnotateUtils.injectViews(this, root);
        init();
        setUpView();
        if (isNetWorkConnection()) {
            setUpData();
        } else {
            noNetWork();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        AppManager.getAppManager().onActivityDestroy(this);
    }

    private View createTitleBar() {
        RelativeLayout bar = new RelativeLayout(this);
        bar.setBackgroundColor(Color.WHITE);

        mBackView = new ImageView(this);
        mBackView.setId(R.id.back);
        mBackView.setImageResource(R.drawable.action_bar_back);
        mBackView.setPadding(dp(14), dp(12), dp(14), dp(12));
        // The back icon goes through doOnBackPressed, so an override there also covers icon taps.
        mBackView.setOnClickListener(v -> doOnBackPressed());
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(dp(48), dp(48));
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(mBackView, backParams);

        // Both this text and the back icon are aligned to the start edge, so they overlap when
        // both are visible; the text starts GONE.
        mLeftText = createBarText(R.id.left_text);
        RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        leftParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        bar.addView(mLeftText, leftParams);

        LinearLayout titleBox = new LinearLayout(this);
        titleBox.setOrientation(LinearLayout.VERTICAL);
        titleBox.setGravity(Gravity.CENTER);
        mTitleView = new TextView(this);
        mTitleView.setId(R.id.title);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mTitleView.setSingleLine(true);
        mTitleView.setEllipsize(TextUtils.TruncateAt.END);
        titleBox.addView(mTitleView);
        mTitleDate = new TextView(this);
        mTitleDate.setId(R.id.date);
        mTitleDate.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        mTitleDate.setTextColor(Color.parseColor("#999999"));
        mTitleDate.setVisibility(View.GONE);
        titleBox.addView(mTitleDate);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        // Leaves 80 dp on each side for the start and end groups; a longer title is cut with an
        // ellipsis.
        titleParams.leftMargin = dp(80);
        titleParams.rightMargin = dp(80);
        bar.addView(titleBox, titleParams);

        LinearLayout right = new LinearLayout(this);
        right.setGravity(Gravity.CENTER_VERTICAL);
        mSearchIcon = createBarIcon(R.id.search_icon, R.drawable.ic_search_icon);
        mSearchIcon.setVisibility(isShowSearch() ? View.VISIBLE : View.GONE);
        // Replaces the listener set in createBarIcon, so search icon taps toggle the field and
        // never reach onClick.
        mSearchIcon.setOnClickListener(v -> onSearchIconClick(!mShowSearch));
        right.addView(mSearchIcon, new LinearLayout.LayoutParams(dp(44), dp(48)));
        mRightIcon = createBarIcon(R.id.right_icon, R.drawable.more);
        right.addView(mRightIcon, new LinearLayout.LayoutParams(dp(44), dp(48)));
        mRightView = createBarText(R.id.right_text);
        right.addView(mRightView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48));
        rightParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        bar.addView(right, rightParams);
        return bar;
    }

    /**
     * Bar texts start GONE and send taps to onClick, which does nothing unless a subclass
     * overrides it and checks the view id.
     */
    private TextView createBarText(int id) {
        TextView textView = new TextView(this);
        textView.setId(id);
        textView.setGravity(Gravity.CENTER);
        textView.setPadding(dp(14), 0, dp(14), 0);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        textView.setTextColor(Color.parseColor("#333333"));
        textView.setVisibility(View.GONE);
        textView.setOnClickListener(this);
        return textView;
    }

    /**
     * Same contract as createBarText: GONE until a subclass shows it, with taps sent to onClick.
     */
    private ImageView createBarIcon(int id, int drawable) {
        ImageView imageView = new ImageView(this);
        imageView.setId(id);
        imageView.setImageResource(drawable);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setPadding(dp(10), dp(12), dp(10), dp(12));
        imageView.setVisibility(View.GONE);
        imageView.setOnClickListener(this);
        return imageView;
    }

    private View createSearchField() {
        mEditText = new EditText(this);
        mEditText.setId(R.id.et_search);
        mEditText.setSingleLine(true);
        mEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mEditText.setPadding(dp(14), 0, dp(14), 0);
        mEditText.setVisibility(View.GONE);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, including text set from code, so afterSearchChanged also
                // sees the field being cleared.
                afterSearchChanged(s.toString());
            }
        });
        return mEditText;
    }

    private View createLoadingView() {
        FrameLayout loading = new FrameLayout(this);
        loading.setBackgroundColor(Color.WHITE);
        loading.setClickable(true);
        ProgressBar progressBar = new ProgressBar(this);
        loading.addView(progressBar, new FrameLayout.LayoutParams(dp(40), dp(40), Gravity.CENTER));
        return loading;
    }

    /**
     * Converts dp to pixels and truncates; dp(48) at density 2.75 is 132.
     */
    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    protected boolean showTitleBar() {
        return true;
    }

    /**
     * True to cover the content with a loading view until closeLoadingView.
     */
    protected boolean isShowLoading() {
        return false;
    }

    public void closeLoadingView() {
        // Needs onCreate to have run, since the loading view is created there.
        mLoadingView.setVisibility(View.GONE);
    }

    /**
     * True to show the search icon, which opens the search field under the title bar.
     */
    protected boolean isShowSearch() {
        return false;
    }

    /**
     * Needs the title bar, since mEditText exists only when showTitleBar is true. Showing the
     * field focuses it and opens the keyboard; hiding it closes the keyboard using the field's
     * window token.
     */
    protected void onSearchIconClick(boolean show) {
        mShowSearch = show;
        mEditText.setVisibility(show ? View.VISIBLE : View.GONE);
        if (show) {
            showSoftInputFromWindow(mEditText);
        } else {
            hideSoftInput(mEditText.getWindowToken());
        }
    }

    /**
     * Called with the search field's text after each change.
     */
    protected void afterSearchChanged(String text) {
    }

    public boolean getShowSearch() {
        return mShowSearch;
    }

    /**
     * Empty by default. Taps on left_text, right_text and right_icon arrive here, as do taps on
     * any other view that uses this activity as its listener.
     */
    @Override
    public void onClick(View v) {
    }

    @Override
    public void onBackPressed() {
        doOnBackPressed();
    }

    /**
     * The one hook for leaving the screen: system back, the back icon and a swipe from the left
     * edge all call it. Overrides that still want the normal behaviour call superBackPressed.
     */
    protected void doOnBackPressed() {
        superBackPressed();
    }

    public void superBackPressed() {
        super.onBackPressed();
    }

    /**
     * Whether a swipe from the left edge closes this screen; both this and isSupportSwipeBack must
     * allow it.
     */
    protected boolean canDragBack() {
        return true;
    }

    public boolean isSupportSwipeBack() {
        return true;
    }

    /**
     * True to close the soft keyboard when a touch lands outside the focused field.
     */
    protected boolean isDispatchTouchEvent() {
        return true;
    }

    protected boolean isShouldHideInput(View v, MotionEvent event) {
        if (!(v instanceof EditText)) return false;
        Rect rect = new Rect();
        v.getGlobalVisibleRect(rect);
        // Compares the field's visible rectangle with the raw touch point; true means the touch
        // landed outside the field.
        return !rect.contains((int) event.getRawX(), (int) event.getRawY());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View focus = getCurrentFocus();
            // Hides the keyboard when a touch lands outside the focused text field; the touch
            // itself still goes on to the views.
            if (isDispatchTouchEvent() && focus != null && isShouldHideInput(focus, ev)) {
                hideSoftInput(focus.getWindowToken());
            }
            // Only ACTION_DOWN starts a possible swipe-back, and only when both switches allow it
            // and the touch begins within 20 dp of the left edge.
            mDragStartX = canDragBack() && isSupportSwipeBack() && ev.getX() < dp(20) ? ev.getX() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_UP && mDragStartX >= 0) {
            // Swipe-back needs the finger released more than a third of the window width to the
            // right of where it started. Example: a width of 1080 px gives 360, so a start at 10
            // and a release at 400 moves 390 and goes back.
            boolean dragged = ev.getX() - mDragStartX > getWindow().getDecorView().getWidth() / 3f;
            mDragStartX = -1;
            if (dragged) {
                doOnBackPressed();
                // The ACTION_UP is consumed here, so no view under the finger receives it.
                return true;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getTitleDate() {
        return mTitleDate;
    }

    public ImageView getBackView() {
        return mBackView;
    }

    public TextView getLeftText() {
        return mLeftText;
    }

    public TextView getRightView() {
        return mRightView;
    }

    public ImageView getRightIcon() {
        return mRightIcon;
    }

    public ImageView getSearchIcon() {
        return mSearchIcon;
    }

    public EditText getEditText() {
        return mEditText;
    }

    public FrameLayout getContentLayout() {
        return mContentLayout;
    }

    public String getText(TextView textView) {
        // Returns the text trimmed; a field holding only spaces gives an empty string.
        return textView.getText().toString().trim();
    }

    /**
     * True when the text has content.
     */
    public boolean hasText(String text) {
        return !TextUtils.isEmpty(text);
    }

    public void hideSoftInput(IBinder token) {
        // A null token, as from a view not attached to a window, skips the call.
        if (token == null) return;
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    public void openSoftKeyboard(EditText editText) {
        showSoftInputFromWindow(editText);
    }

    public void showSoftInputFromWindow(EditText editText) {
        // Makes the field focusable first, since requestFocus fails on a view that can't take
        // focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, 0);
    }

    /**
     * Flips a password field between hidden and shown; the eye icon's selected state means shown.
     */
    public void showPwdText(ImageView eye, EditText pwd) {
        // A selected icon means the text is shown, so that case switches to the hidden password
        // type and the other case to the visible one. The selected state then flips to match.
        if (eye.isSelected()) {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        } else {
            pwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        }
        eye.setSelected(!eye.isSelected());
        // Puts the cursor at the end of the text after the type change.
        pwd.setSelection(pwd.getText().length());
    }

    protected boolean isWifi() {
        NetworkCapabilities capabilities = getCapabilities();
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    protected boolean isNetWorkConnection() {
        // Any capabilities on the active network count as connected; the transport isn't checked.
        return getCapabilities() != null;
    }

    private NetworkCapabilities getCapabilities() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        return manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
    }

    /**
     * Asks for the permissions not granted yet; the listener hears granted() when all are held,
     * else denied() with the refused ones.
     */
    public void requestRuntimePermissions(String[] permissions, PermissionListener listener) {
        // Only permissions not yet granted are requested. With none left, or an empty array,
        // granted() runs at once without a dialog.
        List<String> needed = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                needed.add(permission);
            }
        }
        if (needed.isEmpty()) {
            listener.granted();
            return;
        }
        // Kept until onRequestPermissionsResult, which clears it before notifying.
        mPermissionListener = listener;
        ActivityCompat.requestPermissions(this, needed.toArray(new String[0]), PERMISSION_REQUEST);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != PERMISSION_REQUEST || mPermissionListener == null) return;
        PermissionListener listener = mPermissionListener;
        // Cleared before the listener runs, so the listener may start a new request.
        mPermissionListener = null;
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) denied.add(permissions[i]);
        }
        // An empty grantResults, as when the request is interrupted, counts as denied and reports
        // an empty list. The denied list holds only permissions refused in this request; ones
        // already held were never asked for.
        if (denied.isEmpty() && grantResults.length > 0) {
            listener.granted();
        } else {
            listener.denied(denied);
        }
    }

    public interface PermissionListener {
        void granted();

        void denied(List<String> deniedPermission);
    }
}
