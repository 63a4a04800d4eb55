/*
 * Account deletion screen. The user must tick agreement; confirm then asks the view model for a
 * revoke-status check. Depending on the response code, the check leads to SMS verification with
 * "revoke", a dialog, or a toast. The hint text makes its bracketed privacy-policy part a tappable
 * link that opens the privacy page in a web view.
 */
package com.obvadex.ecloud.view.user.account;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.ActivityRevokeAccountBinding;
import com.obvadex.ecloud.view.user.wrapper.SmsVerifyCodeWrapper;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.obvadex.ecloud.viewmodel.user.account.RevokeAccountViewModel;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.helper.ResHelper;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

public class RevokeAccountActivity extends IKUIActivity<RevokeAccountViewModel, ActivityRevokeAccountBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(getResources().getString(R.string.delete_account))
                .lightStatusBar(false)
                .setBackIcon(R.drawable.action_bar_back_white)
                .immersiveActionBar()
                .build();
    }

    @Override
    protected void initView() {
        // The immersive action bar overlays the content, so the container is pushed down by the
        // status-bar height plus the action-bar height.
        getIKActionBar().setTitleColor(R.color.white);
        ((RelativeLayout.LayoutParams) (bindingView.container.getLayoutParams()))
                .setMargins(0, StatusBarHelper.getStatusBarHeight(this) + ResHelper.getDimens(this, R.dimen.action_bar_height), 0, 0);
        bindingView.setModel(viewModel);
        initHintText();
    }

    private void initHintText() {
        String hintText = IKBaseApplication.context.getString(R.string.string__t_t_t_t2_建议您注销前自行备份注销账号的相关信息_并请确认与该注销账号相关的所有服务均已进行妥善处理_注销成功后_我们将按照_隐私政策_相关条款删除您的个人信息或者对其进行匿名化处理_);
        SpannableStringBuilder spannableString = new SpannableStringBuilder();
        spannableString.append(hintText);
        int start, end;
        // The overseas version marks the link with 「」, the other version with 《》. The spans run
        // from the opening bracket through the closing one, hence end + 1. For example, brackets
        // at 10 and 15 give the range 10 to 16.
        if (IKBaseApplication.appConfigProvider.isOverseasVersion()) {
            start =  hintText.indexOf("「");
            end = hintText.indexOf("」");
        } else {
            start =  hintText.indexOf("《");
            end = hintText.indexOf("》");
        }
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link's text without the default underline.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                new IKWebWrapper.Builder().ikUrl(true).url(IKConstant.IK_USER_PRIVACY).build()
                        .start(RevokeAccountActivity.this);
            }
        };
        spannableString.setSpan(clickableSpan, start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#00A7FF"));
        spannableString.setSpan(colorSpan, start, end + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, the ClickableSpan would not receive taps.
        bindingView.hint.setMovementMethod(LinkMovementMethod.getInstance());
        bindingView.hint.setText(spannableString);
    }

    @Override
    public void onIKClick(View view) {
        int id = view.getId();
        if (id == R.id.check_btn) {
            viewModel.changeAgree();

        } else if (id == R.id.confirm) {
            // Stops here unless the view model reports agreement; it is given the activity.
            if (! viewModel.isAgree(this)) return;
            showLoading();
            viewModel.checkRevokeStatus().observe(this, this::onCheckRevokeStatusResponse);
        }
    }

    /**
     * The overlay is hidden before branching. Success goes straight to SMS verification. Code 3002
     * shows a dialog with only a confirm button, which goes back. Code 3001 lets the user confirm
     * to continue to SMS or cancel to go back. Any other code shows the message as a toast.
     */
    private void onCheckRevokeStatusResponse(IKBaseEntity response) {
        dismissLoading();
        if (response.isSuccess()) {
            new SmsVerifyCodeWrapper("revoke").start(this);
            return;
        }

        int responseCode = response.getCode();
        if (3002 == responseCode) {
            new IKDialog.Builder(this)
                    .setContentText(response.getMessage())
                    .setShowCancel(false)
                    .setOnConfirmListener((v, options) -> onBackPressed())
                    .create()
                    .show();
            return;
        }

        if (3001 == responseCode) {
            new IKDialog.Builder(this)
                    .setContentText(response.getMessage())
                    .setOnCancelListener((v, options) -> onBackPressed())
                    .setOnConfirmListener((v, options) -> new SmsVerifyCodeWrapper("revoke").start(this))
                    .create()
                    .show();
            return;
        }
        IKToast.create(this).show(response.getMessage());
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_revoke_account;
    }
}
