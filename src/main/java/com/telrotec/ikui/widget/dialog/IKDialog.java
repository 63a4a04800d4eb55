/*
 * Builds a styled modal dialog through its nested Builder. The Builder constructor creates the
 * dialog at once, inflates and attaches the layout, and sizes the window. Most setters only record
 * values, and create() applies them to the views in a fixed order: prompt bar, then either the
 * input area or the content text, then title, cancel and confirm. Button clicks update one shared
 * DialogButtonOptions, call the matching listener, and may dismiss the dialog. Showing a
 * SINGLE_INPUT dialog also schedules the soft keyboard to open.
 */
package com.telrotec.ikui.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingUtil;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.R;
import com.telrotec.ikui.databinding.DialogIkBinding;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.utils.KeyboardUtils;
import com.telrotec.ikui.widget.IKToast;

import java.util.Objects;

public class IKDialog extends AppCompatDialog {
    private Builder mBuilder;

    /**
     * The builder must not be null, because show() reads its dialog type and binding.
     */
    public IKDialog(Context context, Builder build) {
        super(context, R.style.IKDialog);
        this.mBuilder = build;
    }

    public Builder getBuilder() {
        return mBuilder;
    }

    @Override
    public void show() {
        super.show();
        // Only SINGLE_INPUT dialogs go on to open the keyboard. PROMPT dialogs return right after
        // the window is shown.
        if (mBuilder.mDialogType != IKDialogType.SINGLE_INPUT) {
            return;
        }
        // 延时弹出软键盘
        mBuilder.bindingView.input.postDelayed(() -> KeyboardUtils.openSoftKeyboard(mBuilder.bindingView.input), 80);
    }

    /**
     * The Builder owns exactly one dialog and one binding, both created in its constructor.
     * Calling create() more than once reapplies the settings to that same dialog and returns it.
     */
    public static class Builder {
        private final Context mContext;
        private final IKDialog mDialog;
        private final DialogIkBinding bindingView;

        /**
         * Applied in create() to both back-key cancelling and cancelling on a touch outside the
         * window.
         */
        private boolean mCancelable = true;

        private OnIKDialogClickListener mOnConfirmListener;
        private OnIKDialogClickListener mOnCancelListener;

        /**
         * 可点击的 dialog 按钮操作层
         */
        private DialogButtonOptions mBtnOptions;

        /**
         * PROMPT shows the content text area. Only SINGLE_INPUT switches create() to the input
         * area instead.
         */
        private IKDialogType mDialogType = IKDialogType.PROMPT;

        private boolean mShowPrompt = true;
        private String mPromptText = IKBaseApplication.context.getResources().getString(R.string.hint);
        private int mPromptTextGravity = Gravity.START;

        /**
         * Stays null until a setContentText overload is called, in which case the content text
         * view is left empty.
         */
        private SpannableString mContentText;
        private int mContentTextGravity = Gravity.CENTER;

        /**
         * 专用输入框 输入提示文本
         */
        private String mInputHint = "";

        /**
         * 专用输入框 输入框初始内容
         */
        private String mInputTitle = "";

        /**
         * When false, a confirm press with blank or whitespace-only input shows a toast and keeps
         * the dialog open.
         */
        private boolean mInputCanEmpty = true;

        private String mTitle = "";
        private String mCancelText = IKBaseApplication.context.getString(R.string.cancel);
        private boolean mShowCancel = true;
        private boolean mCancelAutoClose = true;

        private String mConfirmText = IKBaseApplication.context.getString(R.string.confirm);
        private boolean mShowConfirm = true;
        private boolean mConfirmAutoClose = true;


        /**
         * 交换确认与取消按钮的背景样式
         */
        private boolean isButtonBackgroundSwapped = false;


        /**
         * The layout is inflated without a parent and then added with MATCH_PARENT (-1) in both
         * directions. The window width is set to 85% of the screen: for example, a 1080 px wide
         * screen gives (int)(1080 * 0.85) = 918 px.
         */
        public Builder(Activity context) {
            mContext = context;
            mDialog = new IKDialog(mContext, this);
            bindingView = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_ik, null, false);
            mDialog.addContentView(bindingView.getRoot(), new ViewGroup.LayoutParams(-1, -1));
            Window dialogWindow = mDialog.getWindow();
            WindowManager.LayoutParams params = dialogWindow.getAttributes();
            params.width = (int) (DisplayHelper.getScreenWidth(context) * 0.85);
            dialogWindow.setAttributes(params);
        }

        /**
         * 是否可以点击弹窗外的任意区域关闭
         */
        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        /**
         * 提示语的文本
         */
        public Builder setPromptText(String text) {
            // Both null and "" fall back to the default hint string resource, so the prompt bar
            // never shows empty text.
            mPromptText = TextUtils.isEmpty(text) ? IKBaseApplication.context.getResources().getString(R.string.hint) : text;
            return this;
        }

        /**
         * 左上角提示语的对齐方式
         */
        public Builder setPromptTextGravity(int gravity) {
            // setPrompt ORs this value with CENTER_VERTICAL, so only a horizontal gravity is
            // needed here.
            mPromptTextGravity = gravity;
            return this;
        }

        public Builder setContentText(String text) {
            mContentText = new SpannableString(text);
            return this;
        }

        public Builder setContentText(SpannableString text) {
            mContentText = text;
            return this;
        }

        /**
         * Also ORed with CENTER_VERTICAL in setContent, so pass a horizontal gravity.
         */
        public Builder setContentTextGravity(int gravity) {
            mContentTextGravity = gravity;
            return this;
        }

        public Builder setDialogType(IKDialogType dialogType) {
            mDialogType = dialogType;
            return this;
        }

        /**
         * When true, cancel gets white text on a gradient background and confirm gets a border,
         * gray text and a white background.
         */
        public Builder setButtonBackgroundSwapped(boolean navBarModeSwitch) {
            isButtonBackgroundSwapped = navBarModeSwitch;
            return this;
        }
        /**
         * 专用输入模式 有效。输入框提示文本
         */
        public Builder setInputHint(String text) {
            mInputHint = text;
            return this;
        }

        /**
         * 专用输入模式 有效。输入框初始内容
         */
        public Builder setInputTitle(String text) {
            // This value must not be null for a SINGLE_INPUT dialog, because setInput reads its
            // length. Non-empty text makes the clear button visible right away, before create()
            // runs.
            mInputTitle = text;
            if (!TextUtils.isEmpty(text)) {
                bindingView.clear.setVisibility(View.VISIBLE);
            }
            return this;
        }

        /**
         * 专用输入模式 有效。输入框能够为空
         */
        public Builder setInputCanEmpty(boolean inputCanEmpty) {
            mInputCanEmpty = inputCanEmpty;
            return this;
        }

        /**
         * 是否显示提示栏
         */
        public Builder setShowPrompt(boolean showTitle) {
            mShowPrompt = showTitle;
            return this;
        }

        /**
         * 标题
         */
        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        /**
         * 是否显示取消按钮
         */
        public Builder setShowCancel(boolean showCancel) {
            mShowCancel = showCancel;
            return this;
        }

        /**
         * 取消按钮文本
         */
        public Builder setCancelText(String cancelText) {
            mCancelText = cancelText;
            return this;
        }

        public Builder setCancelAutoClose(boolean cancelAutoClose) {
            mCancelAutoClose = cancelAutoClose;
            return this;
        }

        /**
         * 确认按钮文本
         */
        public Builder setConfirmText(String confirmText) {
            mConfirmText = confirmText;
            return this;
        }

        public Builder setConfirmAutoClose(boolean confirmAutoClose) {
            mConfirmAutoClose = confirmAutoClose;
            return this;
        }

        /**
         * 确认按钮点击事件
         */
        public Builder setOnConfirmListener(OnIKDialogClickListener onConfirmListener) {
            // Passes null, so the options carry no confirm callback name.
            return setOnConfirmListener(onConfirmListener, null);
        }

        /**
         * 确认按钮点击事件
         */
        public Builder setOnConfirmListener(OnIKDialogClickListener onConfirmListener, String title) {
            // One DialogButtonOptions is created lazily and shared by both listener setters.
            // Because each button click rewrites isConfirm on that same object, a listener that is
            // kept should read the flag during the call.
            if (mBtnOptions == null) {
                mBtnOptions = new DialogButtonOptions();
            }
            mBtnOptions.setWebConfirmCallback(title);
            mOnConfirmListener = onConfirmListener;
            return this;
        }

        /**
         * 取消按钮点击事件
         */
        public Builder setOnCancelListener(OnIKDialogClickListener onCancelListener) {
            return setOnCancelListener(onCancelListener, null);
        }

        /**
         * 取消按钮点击事件
         */
        public Builder setOnCancelListener(OnIKDialogClickListener onCancelListener, String title) {
            if (mBtnOptions == null) {
                mBtnOptions = new DialogButtonOptions();
            }
            mBtnOptions.setWebCancelCallback(title);
            mOnCancelListener = onCancelListener;
            return this;
        }


        /**
         * Whichever mode is chosen, the other area keeps its layout visibility. setConfirm runs
         * after setCancel and reads mShowCancel to decide its margin.
         */
        public IKDialog create() {
            mDialog.setCancelable(mCancelable);
            mDialog.setCanceledOnTouchOutside(mCancelable);

            //创建对话框
            setPrompt();
            if (mDialogType == IKDialogType.SINGLE_INPUT) {
                setInput();
            } else {
                setContent();
            }
            setTitles();
            setCancel();
            setConfirm();
            return mDialog;
        }

        /**
         * A null or empty title hides the whole title layout rather than showing an empty text
         * view.
         */
        private void setTitles() {//设置对话框标题
            if (!TextUtils.isEmpty(mTitle)) {
                bindingView.titleTextView.setText(mTitle);
                bindingView.titleLayout.setVisibility(View.VISIBLE);
            } else {
                bindingView.titleLayout.setVisibility(View.GONE);
            }
        }

        /**
         * The listener runs before any auto-dismiss, so it can still read the dialog's views. With
         * auto-close off, the caller must dismiss the dialog itself.
         */
        public void setCancel() {
            if (mShowCancel) {
                bindingView.cancel.setText(mCancelText);
                if (isButtonBackgroundSwapped) {
                    bindingView.cancel.setTextColor(Color.WHITE);
                    bindingView.cancel.setBackground(mContext.getDrawable(R.drawable.button_gradient_bg));
                }
                bindingView.cancel.setVisibility(View.VISIBLE);
                bindingView.cancel.setOnClickListener(new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(@NonNull View view) {
                        if (mBtnOptions != null) {
                            mBtnOptions.setConfirm(false);
                        }
                        if (mOnCancelListener != null) {
                            mOnCancelListener.onDialogBtnClick(view, mBtnOptions);
                        }
                        if (mCancelAutoClose) {
                            mDialog.dismiss();
                        }
                    }
                });
            } else {
                bindingView.cancel.setVisibility(View.GONE);
            }
        }

        public void setConfirm() {
            if (mShowConfirm) {
                LinearLayoutCompat.LayoutParams params = (LinearLayoutCompat.LayoutParams) bindingView.confirm.getLayoutParams();
                // The 25dp start margin separates confirm from a visible cancel button. A lone
                // confirm button gets a margin of 0, so it is not pushed aside.
                params.setMarginStart(mShowCancel ? ResHelper.getDimens(mContext, R.dimen.dp_25) : 0);
                bindingView.confirm.setText(mConfirmText);
                bindingView.confirm.setVisibility(View.VISIBLE);
                if (isButtonBackgroundSwapped) {
                    bindingView.confirm.setBorderColor(mContext.getColor(R.color.action_bar_divider_color));
                    bindingView.confirm.setTextColor(Color.parseColor("#999999"));
                    bindingView.confirm.setBackgroundColor(Color.parseColor("#ffffff"));
                }
                bindingView.confirm.setOnClickListener(new IKOnClickListener() {
                    @Override
                    protected void onPerfectClick(@NonNull View view) {
                        if (mBtnOptions != null) {
                            mBtnOptions.setConfirm(true);
                        }

                        // Input is read and checked only when a confirm listener exists. Without
                        // one, confirm just closes the dialog if auto-close is on. Example: with
                        // empty input not allowed, typing "   " trims to "", so the toast shows
                        // and the return skips both the listener and the dismiss.
                        if (mOnConfirmListener != null) {
                            if (mDialogType == IKDialogType.SINGLE_INPUT) {
                                // requireNonNull throws if the EditText returns no Editable
                                // instead of passing null on to trim.
                                String inputContent = Objects.requireNonNull(bindingView.input.getText()).toString().trim();
                                if (!mInputCanEmpty && TextUtils.isEmpty(inputContent)) {
                                    IKToast.create(mContext).show(IKBaseApplication.context.getString(R.string.string_内容不能为空_));
                                    return;
                                }
                                Log.i("GUO", "输入文本 = " + inputContent);
                                if (mBtnOptions != null) {
                                    mBtnOptions.setInputContent(TextUtils.isEmpty(inputContent) ? "" : inputContent);
                                }
                            }
                            mOnConfirmListener.onDialogBtnClick(view, mBtnOptions);
                        }
                        // Skipped on a failed empty-input check, because that path returned
                        // earlier.
                        if (mConfirmAutoClose) {
                            mDialog.dismiss();
                        }
                    }
                });
            } else {
                bindingView.confirm.setVisibility(View.GONE);
            }
        }

        /**
         * Hiding the prompt hides the whole action bar, not only the prompt text.
         */
        private void setPrompt() {
            if (mShowPrompt) {
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) bindingView.promptTextView.getLayoutParams();
                params.gravity = mPromptTextGravity | Gravity.CENTER_VERTICAL;
                bindingView.promptTextView.setText(mPromptText);
            } else {
                bindingView.actionBar.setVisibility(View.GONE);
            }
        }

        private void setContent() {
            bindingView.contentLayout.setVisibility(View.VISIBLE);
            bindingView.contentTextView.setGravity(mContentTextGravity | Gravity.CENTER_VERTICAL);
            // Lets clickable spans in the SpannableString content respond to taps.
            bindingView.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());
            bindingView.contentTextView.setText(mContentText);
        }

        private void setInput() {
            bindingView.inputLayout.setVisibility(View.VISIBLE);

            bindingView.input.setHint(mInputHint);
            bindingView.input.setText(mInputTitle);
            // Puts the cursor after the initial text. For example, "abc" gives selection 3.
            bindingView.input.setSelection(mInputTitle.length());
            bindingView.input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Keeps the clear button visible exactly while the field holds any text,
                    // spaces included.
                    if (!TextUtils.isEmpty(s.toString())) {
                        bindingView.clear.setVisibility(View.VISIBLE);
                    } else {
                        bindingView.clear.setVisibility(View.GONE);
                    }
                }
            });
            bindingView.clear.setOnClickListener(new IKOnClickListener() {
                @Override
                protected void onPerfectClick(@NonNull View view) {
                    // Clearing the field fires afterTextChanged, which then hides the clear
                    // button.
                    bindingView.input.setText("");
                }
            });

            // 延时弹出软键盘
            bindingView.input.postDelayed(() -> KeyboardUtils.openSoftKeyboard(bindingView.input), 100);
        }

        /**
         * Writes straight to the error view, which exists from construction, so this works before
         * or after create(). It does not change the view's visibility.
         */
        public void setInputError(String error) {
            bindingView.errorText.setText(error);
        }

        /**
         * Builds the dialog and shows it in one step. IKDialog.show() then adds the keyboard post
         * for input dialogs.
         */
        public void show() {
            IKDialog dialog = create();
            dialog.show();
        }
    }
}
