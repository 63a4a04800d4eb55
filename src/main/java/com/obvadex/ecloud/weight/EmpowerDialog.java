/*
 * Builds a non-cancelable consent dialog that shows a fixed intro paragraph and a fixed permission
 * explanation, sizes its window to a share of the screen, and sends every user choice to an
 * OnEmpowerListener. The Builder constructor inflates the layout and creates the dialog at once;
 * create() then fills in the text, turns two phrases of the intro into clickable links, and wires
 * the two buttons. The links read the listener when they are tapped, but the buttons capture it
 * only when create() runs, so setOnEmpowerListener must be called before create(). None of the
 * handlers dismiss the dialog; that is left to the listener.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import androidx.appcompat.app.AppCompatDialog;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.user.about.PrivacyPolicyActivity;

public class EmpowerDialog extends AppCompatDialog {

    private Builder mBuilder;

    private EmpowerDialog(Context context, Builder mBuilder) {
        super(context, R.style.IKDialog);
        this.mBuilder = mBuilder;
    }

    public static class Builder {

        private final Context mContext;
        private final EmpowerDialog mDialog;
        private View contentView;
        private final Activity activity;
        private String titleText = "欢迎使用 蓝鲸网管！\n为了给你提供更好的网络运维服务，蓝鲸网管将会使用您的部分信息，请在使用前查看并同意隐私政策和服务条款。若选择不同意，将无法使用我们的产品和服务。";
        private String text = "我们将通过隐私政策向您说明以下权限使用场景：\n" +
                "1. 在登录账号使用本机手机号码一键登录时，我们会申请使用读取本机手机号码权限；\n" +
                "2.在登录账号使用手机验证码登录或者修改路由远程通道密码需手机号验证时，我们会申请读取短信/彩信权限；\n" +
                "3. 当切换到工具菜单或者使用网络检测工具时，我们会申请使用位置权限和网络信息；\n" +
                "4. 当使用扫码绑定设备或者扫码登录时，我们会申请使用相机权限；\n" +
                "5. 当在论坛发布图片帖子或评论时，以及申请工程商认证上传图片时，我们会申请读取存储卡内容权限；\n" +
                "6. 当您分享检测结果或者工程商点击联系销售时，我们会申请读取已安装应用软件列表权限以跳转对应的社交软件；\n" +
                "7. 当点击客服电话时，我们会申请拨打电话权限方便直接拨打客服电话联系我们；\n" +
                "8. 当点击保存工程商海报或者保留/清除缓存时，我们会申请修改或删除存储卡内容权限。\n" +
                "您可以在相关页面访问、修改、删除您的个人信息或管理您的授权。";

        /**
         * Each Builder owns exactly one dialog, made here; calling create() again returns that
         * same instance after setting its text and listeners again.
         */
        public Builder(Activity activity) {
            this.activity = activity;
            this.mContext = activity;
            mDialog = new EmpowerDialog(activity, this);

            contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_empower, null, false);
            mDialog.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

            // The window attributes are set before the dialog is shown. The window is 85% of the
            // screen width and 60% of its height as reported by CommentUtils, so a reported 1080 x
            // 2340 gives 918 x 1404 after truncation to int.
            Window mWindow = mDialog.getWindow();
            WindowManager.LayoutParams lp = mWindow.getAttributes();
            lp.width = (int) (CommentUtils.getScreenWidth(mContext) * 0.85f);
            lp.height = (int) (CommentUtils.getScreenHeight(mContext) * 0.6f);
            mWindow.setAttributes(lp);
        }

        public Builder setOnEmpowerListener(OnEmpowerListener mEmpowerListener) {
            this.mEmpowerListener = mEmpowerListener;
            return this;
        }

        private OnEmpowerListener mEmpowerListener;

        public EmpowerDialog create() {
            SpannableStringBuilder spannableString = new SpannableStringBuilder();
            spannableString.append(titleText);

            // indexOf gives the first occurrence of each phrase. Both phrases must be present in
            // titleText, because an index of -1 would make the setSpan calls below fail. The span
            // length of 4 matches the four characters of each phrase.
            int openWebplaceholder = titleText.indexOf("隐私政策");
            int openWebplaceholder2 = titleText.indexOf("服务条款");
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    // The listener field is read when the link is tapped, so a listener set after
                    // create() still receives link taps.
                    if (mEmpowerListener != null) {
                        mEmpowerListener.onOpenWeb(PrivacyPolicyActivity.Type.PRIVACY_POLICY);
                    }
                }
            };
            spannableString.setSpan(clickableSpan, openWebplaceholder, openWebplaceholder + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            clickableSpan = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(@NonNull View widget) {
                    if (mEmpowerListener != null) {
                        mEmpowerListener.onOpenWeb(PrivacyPolicyActivity.Type.USER_AGREEMENT);
                    }
                }
            };
            spannableString.setSpan(clickableSpan, openWebplaceholder2, openWebplaceholder2 + 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            // The color spans cover the same ranges as the clickable spans. Their different span
            // flags matter only if text is inserted at a range edge, which this code never does.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), openWebplaceholder, openWebplaceholder + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), openWebplaceholder2, openWebplaceholder2 + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            ((TextView) contentView.findViewById(R.id.title_text)).setMovementMethod(LinkMovementMethod.getInstance());
            ((TextView) contentView.findViewById(R.id.title_text)).setText(spannableString);
            ((TextView) contentView.findViewById(R.id.text)).setText(text);

            // Back presses and touches outside cannot close the dialog, so it can only be left
            // through the buttons and links handled by the listener.
            mDialog.setCancelable(false);
            initListener();
            return mDialog;
        }

        /**
         * With no listener, the cancel and confirm buttons get no click handlers and do nothing; a
         * listener set after create() is never attached to them.
         */
        private void initListener() {
            if (mEmpowerListener == null)
                return;

            contentView.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEmpowerListener.onCancel();
                }
            });

            contentView.findViewById(R.id.confirm).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mEmpowerListener.onAgreeClick();
                }
            });
        }

    }

    /**
     * onOpenWeb receives PRIVACY_POLICY or USER_AGREEMENT, depending on which phrase in the intro
     * was tapped.
     */
    public interface OnEmpowerListener {

        void onCancel();

        void onAgreeClick();

        void onOpenWeb(PrivacyPolicyActivity.Type type);

    }

}
