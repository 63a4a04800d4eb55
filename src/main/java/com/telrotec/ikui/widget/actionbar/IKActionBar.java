/*
 * Builds an action bar as a FrameLayout holding a fixed-height inner bar, pushed down by the
 * status bar height when the status bar option is on. The bar holds either a layout inflated from
 * a custom id, or a back button, an optional more icon, a title and a right-side row of text
 * buttons, drawn in that order. The constructor always runs initAttrs before initView, because the
 * view builders read the fields the attributes fill. The public setters then work on the children
 * already built, so each needs its child to exist: the title setters need titleTv, which exists
 * only when neither a custom bar id nor a custom title view is given.
 */
package com.telrotec.ikui.widget.actionbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.R;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKRelativeLayout;
import com.telrotec.ikui.widget.IKStatusBarView;
import com.telrotec.ikui.widget.imageview.IKImageView;
import com.telrotec.ikui.widget.textview.IKTextView;

import java.util.ArrayList;
import java.util.List;

public class IKActionBar extends FrameLayout {

    private static final String TAG = "ikActionBar";
    private final View customTitleView;
    private IKStatusBarView ikStatusBar;
    private int screenWidth;
    private FrameLayout actionBar;
    /**
     * Fixed id given to the back image inside its RelativeLayout container.
     */
    private static final int ID_BACK = 1;
    // 自定义bar id
    private int customTitleBarId;
    // 是否显示状态栏
    private boolean showStatusBar;
    // 状态栏高度
    private int statusBarHeight;

    // 标题容器
    private FrameLayout titleLayout;
    // 标题
    private AppCompatTextView titleTv;
    // 标题文本
    private CharSequence titleText;
    // 标题左右padding
    private int titlePadding;


    // 右侧文本按钮容器
    private LinearLayout rightTextLayout;

    /**
     * Gathers every text button made by createRightButton, in creation order; getRightTextView
     * returns this same list.
     */
    private List<IKTextView> rightTextView = new ArrayList<>();
    // 返回容器
    private IKRelativeLayout backRelativeLayout;
    // 是否显示返回按钮
    private boolean showBackIcon;
    // 返回图片按钮
    private IKImageView backImage;
    // 返回按钮内边距
    private int backPadding;
    // 返回图片
    private Drawable backIconSrc;

    // 更多按钮
    private LinearLayout moreFrameLayout;
    // 是否显示更多按钮
    private boolean showMoreIcon;
    // 更多图标
    private IKImageView moreImage;
    // 更多图标内边距
    private int morePadding;
    // 更多图标资源
    private Drawable moreIconSrc;

    public IKActionBar(Context context) {
        this(context, null, 0, null);
    }

    /**
     * The given view takes the place of the text title inside the title container, so titleTv
     * stays null.
     */
    public IKActionBar(Context context, View customTitleView) {
        this(context, null, 0, customTitleView);
    }

    /**
     * Constructor used for XML inflation; it passes a default style attribute of 0 and no custom
     * title view.
     */
    public IKActionBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0, null);
    }

    public IKActionBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr, View customTitleView) {
        super(context, attrs, defStyleAttr);
        // Must be assigned before initView, because createTitleLayout reads it to choose between
        // the custom view and titleTv.
        this.customTitleView = customTitleView;
        initAttrs(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Defaults when an attribute is absent: status bar shown, custom id -1 (meaning none), title
     * padding equal to the action bar height dimension, back and more padding 14dp, back shown
     * with a fallback drawable, more hidden with no icon.
     */
    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.IKActionBar, defStyleAttr, 0);
        this.showStatusBar = ta.getBoolean(R.styleable.IKActionBar_ikActionBarShowStatusBar, true);
        this.customTitleBarId = ta.getResourceId(R.styleable.IKActionBar_ikActionBarCustomId, -1);
        this.titleText = ta.getString(R.styleable.IKActionBar_ikActionBarText);
        this.titlePadding = ta.getDimensionPixelOffset(R.styleable.IKActionBar_ikActionBarMargin, ResHelper.getDimens(context, R.dimen.action_bar_height));
        this.showBackIcon = ta.getBoolean(R.styleable.IKActionBar_ikActionBarShowBack, true);
        this.backPadding = ta.getDimensionPixelOffset(R.styleable.IKActionBar_ikActionBarBackPadding, DisplayHelper.dp2px(context, 14F));
        this.backIconSrc = ta.getDrawable(R.styleable.IKActionBar_ikActionBarBackSrc);
        if (backIconSrc == null) {
            this.backIconSrc = ResHelper.getDrawable(context, R.drawable.action_bar_back);
        }
        this.showMoreIcon = ta.getBoolean(R.styleable.IKActionBar_ikActionBarShowMore, false);
        this.morePadding = ta.getDimensionPixelOffset(R.styleable.IKActionBar_ikActionBarMorePadding, DisplayHelper.dp2px(context, 14F));
        // There is no fallback drawable here, so showMore set without a MoreSrc still builds no
        // more button (see initActionViews).
        this.moreIconSrc = ta.getDrawable(R.styleable.IKActionBar_ikActionBarMoreSrc);
        // The TypedArray must be recycled after the last read; reading it afterwards is not
        // allowed.
        ta.recycle();
    }

    private void initView(Context context) {
        if (showStatusBar) {
            initStatusBar(context);
        }
        initActionBar(context);
        initActionViews(context);

    }

    private void initStatusBar(Context context) {
        // statusBarHeight stays 0 when the status bar is off, which makes the bar's top margin 0
        // in initActionBar.
        statusBarHeight = StatusBarHelper.getStatusBarHeight(context);
        ikStatusBar = new IKStatusBarView(context);
        LayoutParams statusLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, statusBarHeight);
        ikStatusBar.setLayoutParams(statusLp);
    }

    private void initActionBar(Context context) {
        actionBar = new FrameLayout(context);
        LayoutParams actionBarLp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResHelper.getDimens(context, R.dimen.action_bar_height));
        // The inner bar starts below the status bar area, e.g. a status bar height of 72px gives a
        // 72px top margin.
        actionBarLp.setMargins(0, statusBarHeight, 0, 0);
        addView(actionBar, actionBarLp);


    }

    private void initActionViews(Context context) {
        // A custom bar id replaces all standard children, so getTitleView, getBackView and
        // getRightmoreImage return null in that case.
        if (customTitleBarId != -1) {
            View view = LayoutInflater.from(context).inflate(customTitleBarId, null);
            actionBar.addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } else {
            if (showBackIcon) {
                createBackButton(context);
            }
            if (showMoreIcon && moreIconSrc != null) {
                createMoreButton(context);
            }

            // The title and right text row are added after the back and more buttons, so within
            // the FrameLayout they are drawn on top of them.
            createTitleLayout(context);
            createRightTextLayout(context);
        }
    }

    /**
     * Resolves the title color resource again through the current context and applies it; it does
     * nothing when no titleTv was built.
     */
    public void changeUiMode(){

        if (titleTv != null) {
            titleTv.setTextColor(ResHelper.getColor(getContext(), R.color.title_tv));
        }

    }


    /**
     * Pads the custom title view by titlePadding on both sides and fills the whole inner bar with
     * it.
     */
    private void addCustomTitleLayout() {
        // 将自定义的view设置给actionbar
        customTitleView.setPadding(titlePadding, 0, titlePadding, 0);
        actionBar.addView(
                customTitleView,
                new LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void createTitleLayout(Context context) {
        titleLayout = new FrameLayout(context);
        LayoutParams titleLayoutLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 36dp left margin matches the back container's minimum width, so the title starts
        // beside the back area.
        titleLayoutLp.setMargins(DisplayHelper.dp2px(context, 36F), 0, 0, 0);
        actionBar.addView(titleLayout, titleLayoutLp);

        // 判断是否有自定义view
        if (customTitleView != null) {
            LayoutParams layoutParams =
                    new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.gravity = Gravity.CENTER;
            titleLayout.addView(customTitleView, layoutParams);
        } else {
            // 创建标题
            titleTv = new AppCompatTextView(context);
            titleTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16F);
            titleTv.setSingleLine();
            titleTv.setEllipsize(TextUtils.TruncateAt.END);
            titleTv.setGravity(Gravity.CENTER_VERTICAL);
            titleTv.setTextColor(ResHelper.getColor(getContext(), R.color.title_tv));
            if (!TextUtils.isEmpty(titleText)) {
                // Runs before titleTv is added to its parent, which is fine because only the field
                // needs to be set.
                setTitleText(titleText);
            }
            LayoutParams milestoneTitleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            milestoneTitleLp.gravity = Gravity.CENTER;
            titleLayout.addView(titleTv, milestoneTitleLp);
        }
    }


    private void createBackButton(Context context) {
        backRelativeLayout = new IKRelativeLayout(context);
        // Only the left side is padded, so backPadding sets the icon's inset from the start edge.
        backRelativeLayout.setPadding(backPadding, 0, 0, 0);
        int actionHeight = ResHelper.getDimens(context, R.dimen.action_bar_height);

        // With a 36dp minimum width, the back touch area stays at least as wide as the title's
        // left margin.
        backRelativeLayout.setMinimumWidth(DisplayHelper.dp2px(context, 36F));

        LayoutParams paramsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, actionHeight);
        paramsLeft.gravity = Gravity.START;
        actionBar.addView(backRelativeLayout, paramsLeft);


        backImage = new IKImageView(context);
        backImage.setId(ID_BACK);
        backImage.setImageDrawable(backIconSrc);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT
        );
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        backRelativeLayout.addView(backImage, params);
    }

    private void createMoreButton(Context context) {
        moreFrameLayout = new LinearLayout(context);
        moreFrameLayout.setOrientation(LinearLayout.HORIZONTAL);
        moreFrameLayout.setGravity(Gravity.CENTER_VERTICAL);
        // Only the right side is padded, so morePadding sets the icon's inset from the end edge.
        moreFrameLayout.setPadding(0, 0, morePadding, 0);
        int actionHeight = ResHelper.getDimens(context, R.dimen.action_bar_height);
        LayoutParams paramsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, actionHeight);
        paramsLeft.gravity = Gravity.END;
        actionBar.addView(moreFrameLayout, paramsLeft);

        moreImage = new IKImageView(context);
        moreImage.setImageDrawable(moreIconSrc);
        // A resource id, unlike the numeric ID_BACK, so callers can find the more image by id.
        moreImage.setId(R.id.mq_action_bar_more);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        moreFrameLayout.addView(moreImage, layoutParams);
    }

    /**
     * Icons are appended to the more-button row, so the more button must have been built first,
     * through the showMore attribute with an icon, or through setMoreIcon; null arrays and null
     * entries are skipped.
     */
    public void addRightTextView(IKImageView... views) {
        if (views == null) {
            return;
        }
        for (IKImageView view : views) {
            if (view == null) {
                continue;
            }
            // Each icon is an 18dp square with a 12dp left margin, so two icons add 2 × (12 + 18)
            // = 60dp to the row's width.
            LayoutParams layoutParams =
                    new LayoutParams(
                            DisplayHelper.dp2px(getContext(), 18F),
                            DisplayHelper.dp2px(getContext(), 18F));
            layoutParams.setMargins(DisplayHelper.dp2px(getContext(), 12F), 0, 0, 0);
            moreFrameLayout.addView(view, layoutParams);
        }
    }

    private void createRightTextLayout(Context context) {
        rightTextLayout = new LinearLayout(context);
        rightTextLayout.setOrientation(LinearLayout.HORIZONTAL);
        rightTextLayout.setGravity(Gravity.CENTER_VERTICAL);
        // The 8dp right padding keeps the last text button off the bar's end edge.
        rightTextLayout.setPadding(0, 0, DisplayHelper.dp2px(context, 8F), 0);
        LayoutParams paramsLeft = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        paramsLeft.gravity = Gravity.END;
        actionBar.addView(rightTextLayout, paramsLeft);
    }

    /**
     * 设置导航栏按钮
     *
     * @param button -
     */
    public void setActionControl(ActionBarControlButton button) {
        // A null button is ignored; otherwise it goes through the same path as a one-item list.
        if (button == null) {
            return;
        }
        List<ActionBarControlButton> buttonEntities = new ArrayList<>();
        buttonEntities.add(button);
        createRightButton(buttonEntities);
    }

    /**
     * Buttons are appended to those already shown; nothing is replaced, so calling this twice
     * shows both sets.
     */
    public void setActionControl(List<ActionBarControlButton> buttonEntities) {
        if (buttonEntities == null || buttonEntities.isEmpty()) {
            return;
        }
        createRightButton(buttonEntities);
    }

    private void createRightButton(List<ActionBarControlButton> buttonEntities) {
        for (final ActionBarControlButton buttonEntity : buttonEntities) {
            IKTextView textView = new IKTextView(getContext());
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14F);
            int ikuiPadding = DisplayHelper.dp2px(getContext(), 6F);
            textView.setPadding(ikuiPadding, ikuiPadding, ikuiPadding, ikuiPadding);
            textView.setText(buttonEntity.getText());
            // The entity's color is used as a color value directly, not resolved as a resource as
            // setTitleColor does.
            textView.setTextColor(buttonEntity.getColor());
            rightTextView.add(textView);
            LayoutParams params = new LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            params.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
            rightTextLayout.addView(textView, params);

            // 设置tag
            if (!TextUtils.isEmpty(buttonEntity.getCallBack())) {
                textView.setTag(buttonEntity.getCallBack());
            }

            if (buttonEntity.getOnClick() != null) {
                textView.setOnClickListener(new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(View view) {
                        // The entity's listener is fetched again at click time, so a listener
                        // changed on the entity later is the one that runs.
                        buttonEntity.getOnClick().onClick(view);
                    }
                });
            }
        }

    }

    public void setTitleText(CharSequence text) {
        this.titleTv.setText(text);
    }

    /**
     * The int is a string resource id, passed to TextView.setText(int).
     */
    public void setTitleText(int text) {
        this.titleTv.setText(text);
    }

    public AppCompatTextView getTitleView() {
        return this.titleTv;
    }

    /**
     * Takes a color resource id, not a color value, and resolves it through ResHelper.
     */
    public void setTitleColor(int colorResource) {
        titleTv.setTextColor(ResHelper.getColor(getContext(), colorResource));
    }

    public void setBackIcon(int imageRes) {
        setBackIcon(ResHelper.getDrawable(getContext(), imageRes));
    }

    /**
     * Only swaps the drawable on the back image built at construction; it does not create the back
     * button when showBack was false.
     */
    public void setBackIcon(Drawable backIconSrc) {
        this.showBackIcon = true;
        this.backIconSrc = backIconSrc;
        // 设置返回按钮图片
        backImage.setImageDrawable(backIconSrc);
    }

    /**
     * Each call builds a new more container with its own image and adds it to the bar; moreImage
     * and moreFrameLayout then point to the newest one.
     */
    public void setMoreIcon(int imageRes) {
        this.showMoreIcon = true;
        this.moreIconSrc = ResHelper.getDrawable(getContext(), imageRes);
        // 实例化moreImage
        createMoreButton(getContext());
    }

    public void setMoreIcon(int imageRes, boolean show) {
        this.showMoreIcon = true;
        this.moreIconSrc = ResHelper.getDrawable(getContext(), imageRes);
        // 实例化moreImage
        createMoreButton(getContext());
        // GONE leaves the container out of the layout; a later setRightIcon makes it visible
        // again.
        moreFrameLayout.setVisibility(show ? VISIBLE : GONE);
    }

    public void setBgColor(int colorResource) {
        // Applied to this whole view, so the status bar area below the inner bar's top margin gets
        // the same color.
        this.setBackgroundColor(ResHelper.getColor(getContext(), colorResource));
    }

    public void hideControlButtons() {
        // GONE removes the text row from layout, while its buttons stay in place for
        // showControlButtons.
        this.rightTextLayout.setVisibility(GONE);
    }

    public void showControlButtons() {
        this.rightTextLayout.setVisibility(VISIBLE);
    }

    public void clearRightTextLayout() {
        // Removes the text button views from the row; the buttons can be added again with
        // setActionControl.
        this.rightTextLayout.removeAllViews();
    }

    public View getBackView() {
        // Returns the container, not the image, so a click listener set here covers the whole
        // padded back area.
        return backRelativeLayout;
    }

    public void setRightIcon(int imgRes) {
        // A null moreImage means no more button was ever built, so the call does nothing.
        if (moreImage == null) {
            return;
        }
        if (moreFrameLayout.getVisibility() == GONE) {
            moreFrameLayout.setVisibility(VISIBLE);
        }
        moreImage.setImageDrawable(ResHelper.getDrawable(getContext(), imgRes));
    }

    public View getRightmoreImage() {
        return this.moreImage;
    }

    public View getMoreIconView() {
        return this.moreFrameLayout;
    }

    public List<IKTextView> getRightTextView() {
        return rightTextView;
    }

    public void setOnMoreClickListener(View.OnClickListener onClickListener) {
        // The listener goes on the container, whose padding makes the touch area larger than the
        // icon; with no more button this does nothing.
        if (moreFrameLayout != null) {
            moreFrameLayout.setOnClickListener(onClickListener);
        }
    }

    public void setOnRightImageClickListener(View.OnClickListener onClickListener) {
        // Unlike setOnMoreClickListener, only the icon itself reacts; with no more button this
        // does nothing.
        if (moreImage != null) {
            moreImage.setOnClickListener(onClickListener);
        }
    }
}
