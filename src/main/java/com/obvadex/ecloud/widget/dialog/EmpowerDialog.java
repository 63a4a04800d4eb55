/*
 * Shows a privacy consent dialog whose title holds two tappable keywords that open the privacy
 * policy and the user agreement in a web page. The Builder sets the window to 85% of screen width
 * and 60% of screen height and joins the body text from string resources. create() builds the
 * styled title, fills both text views, makes the dialog non-cancelable and wires the buttons
 * through OnEmpowerListener. The listener has to be set before create(), since the buttons are
 * wired only there.
 */
package com.obvadex.ecloud.widget.dialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;
import androidx.databinding.DataBindingUtil;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.DialogEmpowerBinding;
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.repository.IKConstant;
import com.telrotec.ikui.helper.DisplayHelper;

/**
 * 权限对话框
 *
 */
public class EmpowerDialog extends AppCompatDialog {

    private Builder mBuilder;

    private EmpowerDialog(Context context, Builder builder) {
        super(context, R.style.IKDialog);
        this.mBuilder = builder;
    }

    public static class Builder {

        private final Context mContext;
        private final EmpowerDialog mDialog;
        private final DialogEmpowerBinding dialogBinding;
        private OnEmpowerListener mEmpowerListener;
        /**
         * The title must contain both keyword strings looked up in create(), since their positions
         * come from indexOf on this text.
         */
        private String titleText = IKBaseApplication.context.getString(R.string.string_为了给你提供更好的网络运维服务_爱快将会使用您的部分信息_请在使用前查看并同意隐私政策和服务条款_若选择不同意_将无法使用我们的产品和服务_);
        /**
         * Body text joined from string resources in a fixed order, with one extra blank line
         * before the third-party SDK section.
         */
        private String text = IKBaseApplication.context.getString(R.string.string_我们将通过隐私政策向您说明以下权限使用场景_n)
                + IKBaseApplication.context.getString(R.string.string_1_在登录账号使用本机手机号码一键登录时_我们会申请使用读取本机手机号码权限_n)
                + IKBaseApplication.context.getString(R.string.string_2_在登录账号使用手机验证码登录或者修改路由远程通道密码需手机号验证时_我们会申请读取短信_彩信权限_n)
                + IKBaseApplication.context.getString(R.string.string_3_当切换到工具菜单或者使用网络检测工具时_我们会申请使用位置权限_MAC地址_WIFI信息_网络信息_n)
                + IKBaseApplication.context.getString(R.string.string_4_当使用扫码绑定设备或者扫码登录时_我们会申请使用相机权限_n)
                + IKBaseApplication.context.getString(R.string.string_5_当在论坛发布图片帖子或评论时_以及申请工程商认证上传图片时_我们会申请读取存储卡内容权限_相机权限_相册权限_n)
                + IKBaseApplication.context.getString(R.string.string_6_当您分享检测结果或者工程商点击联系销售时_我们会申请读取已安装应用软件列表权限以跳转对应的社交软件_n)
                + IKBaseApplication.context.getString(R.string.string_7_当点击客服电话时_我们会申请拨打电话权限方便直接拨打客服电话联系我们_n)
                + IKBaseApplication.context.getString(R.string.string_8_当点击保存工程商海报或者保留_清除缓存时_我们会申请修改或删除存储卡内容权限_n)
                + IKBaseApplication.context.getString(R.string.string_您可以在相关页面访问_修改_删除您的个人信息或管理您的授权_n)
                + "\n" + IKBaseApplication.context.getString(R.string.string_第三方SDK接入信息_n)
                + IKBaseApplication.context.getString(R.string.string_1_极光SDK_n)
                + IKBaseApplication.context.getString(R.string.string__使用方式_为APP提供分享_转发功能_n)
                + IKBaseApplication.context.getString(R.string.string__涉及到的个人信息_IMEI_IMSI_设备MAC地址_软件安装列表_位置_联系人_通话记录_日历_短信_本机电话号码_图片_音视频_);
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
            this.mContext = activity;
            this.mDialog = new EmpowerDialog(activity, this);
            this.dialogBinding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_empower, null, false);

            mDialog.addContentView(dialogBinding.getRoot(), new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            Window window = mDialog.getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = (int) (DisplayHelper.getScreenWidth(activity) * 0.85f);
            // For example, a 1080 by 2340 px screen gives a 918 by 1404 px dialog.
            layoutParams.height = (int) (DisplayHelper.getScreenHeight(activity) * 0.6f);
            window.setAttributes(layoutParams);
        }

        public Builder setOnEmpowerListener(OnEmpowerListener listener) {
            this.mEmpowerListener = listener;
            return this;
        }

        public EmpowerDialog create() {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(titleText);

            // Each position is the first match in the title; every span then covers four
            // characters from that position, so both keywords are taken to be four characters
            // long.
            int privacyStartIndex = titleText.indexOf(IKBaseApplication.context.getString(R.string.string_隐私政策));
            int termsOfServiceIndex = titleText.indexOf(IKBaseApplication.context.getString(R.string.string_服务条款));
            ClickableSpan clickPrivacyPolicy = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // Keeps the base link styling from the superclass but turns the underline off.
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Opens the privacy policy page in the in-app web wrapper, started from the
                    // activity.
                    new IKWebWrapper.Builder()
                            .ikUrl(true)
                            .url(IKConstant.IK_USER_PRIVACY)
                            .build().start(activity);
                }
            };
            builder.setSpan(clickPrivacyPolicy, privacyStartIndex, privacyStartIndex + 4, 33);

            ClickableSpan clickTermsOfService = new ClickableSpan() {
                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // Same as the privacy span but opens the user agreement page.
                    new IKWebWrapper.Builder()
                            .ikUrl(true)
                            .url(IKConstant.IK_USER_AGREEMENT)
                            .build().start(activity);
                }
            };
            builder.setSpan(clickTermsOfService, termsOfServiceIndex, termsOfServiceIndex + 4, 33);

            // Color spans cover the same ranges as the clickable spans, so both keywords are drawn
            // in the given color.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), privacyStartIndex, privacyStartIndex + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), termsOfServiceIndex, termsOfServiceIndex + 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

            // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
            dialogBinding.titleText.setMovementMethod(LinkMovementMethod.getInstance());
            dialogBinding.titleText.setText(builder);
            dialogBinding.text.setText(text);
            // Not cancelable, so the back key and outside taps do not close it.
            mDialog.setCancelable(false);

            initListener();
            return mDialog;
        }

        /**
         * With no listener the buttons get no click handlers.
         */
        private void initListener() {
            if (mEmpowerListener == null) return;
            // Cancel only notifies the listener and leaves the dialog showing; agree notifies
            // first and then dismisses.
            dialogBinding.cancel.setOnClickListener(v -> mEmpowerListener.onCancel());
            dialogBinding.confirm.setOnClickListener(v -> {
                mEmpowerListener.onAgreeClick();
                mDialog.dismiss();
            });
        }
    }

    /**
     * Callbacks for the two buttons; onAgreeClick runs before the dialog is dismissed.
     */
    public interface OnEmpowerListener {
        void onCancel();

        void onAgreeClick();
    }
}
