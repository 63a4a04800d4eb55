/*
 * Shows a full-screen popup asking the user to accept the privacy policy and user agreement, and
 * reports the outcome through the nested OnClickListener. The constructor inflates the layout,
 * binds the annotated views and sets up the text. show() then places the popup centred over the
 * activity's decor view. The two buttons drive a two-screen flow held in isAgree. From the first
 * screen, refusing switches to a confirmation screen; from there, refusing again dismisses the
 * popup and calls finish(), while the other button returns to the first screen.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.about.PrivacyPolicyActivity;

public class UserPrivacyWindow extends PopupWindow implements android.view.View.OnClickListener {
    @BindView(R.id.disagree)
    TextView disagree;
    @BindView(R.id.agree)
    TextView agree;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.message)
    TextView message;

    private OnClickListener onClickListener;
    private Activity activity;
    /**
     * True on the first screen and false on the refusal-confirmation screen; onClick reads it to
     * decide what each button does.
     */
    private boolean isAgree;


    public UserPrivacyWindow(Activity activity, OnClickListener onClickListener) {
        super(activity.getLayoutInflater().inflate(R.layout.window_privacy_policy, null), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.activity = activity;
        this.onClickListener = onClickListener;
        // Views must be bound before init(), because init() dereferences every annotated field.
        AnnotateUtils.injectViews(this, getContentView());
        init();
    }

    private void init() {
        isAgree = true;
        SpannableString spannableString = new SpannableString("欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。");
        // Makes the first bracketed title a link. The end index adds 1 because span ends are
        // exclusive, so the closing 》 falls inside the link.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickListener.startPrivacyActivity(PrivacyPolicyActivity.Type.PRIVACY_POLICY);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Keeps the link colour set by the base class but drops the underline.
                ds.setUnderlineText(false);
            }
        }, "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".indexOf("《"), "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".indexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Built the same way as the first link but located with lastIndexOf, so it covers the
        // second bracketed title and opens the user agreement.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClickListener.startPrivacyActivity(PrivacyPolicyActivity.Type.USER_AGREEMENT);
            }


            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }
        }, "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".lastIndexOf("《"), "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".lastIndexOf("》") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".indexOf("《"), "欢迎使用“蓝湾智联”！我们非常重视您的个人信息和隐私保护。在您使用“蓝湾智联”服务前，请仔细阅读《蓝湾智联隐私政策》和《蓝湾智联用户协议》，我们将严格按照经您同意的各项条款使用您的个人信息，以便为您提供更好的服务。".indexOf("》"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans would not receive taps.
        message.setMovementMethod(LinkMovementMethod.getInstance());
        message.setText(spannableString);
        hint.setText("如您同意此政策，请点击同意并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
        disagree.setOnClickListener(this);
        agree.setOnClickListener(this);
    }

    public void show() {
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.disagree:
                // The first press switches to the confirmation texts and hides the message. A
                // second press dismisses the popup and asks the listener to finish.
                if (isAgree) {
                    isAgree = false;
                    disagree.setText("不同意并退出");
                    agree.setText("再想想");
                    title.setText("隐私保护提示");
                    hint.setText("请放心，蓝湾智联坚决保障您的隐私信息安全，您的信息仅用于为您提供服务或改善服务体验。\n如果您确实无法认同此政策，可点击“不同意”并退出应用。");
                    message.setVisibility(View.GONE);
                } else {
                    dismiss();
                    onClickListener.finish();
                }
                break;
            case R.id.agree:
                // On the first screen, agreeing dismisses the popup and hands off to
                // startActivity. On the confirmation screen, this button restores the first
                // screen's texts and shows the message again.
                if (isAgree) {
                    dismiss();
                    onClickListener.startActivity();
                } else {
                    isAgree = true;
                    disagree.setText("不同意");
                    agree.setText("同意");
                    title.setText("蓝湾智联隐私政策");
                    // Uses the same hint text that init() sets, so returning looks exactly like
                    // the first screen.
                    hint.setText("如您同意此政策，请点击同意并开始使用我们的产品和服务，我们尽全力保护您的个人信息安全。");
                    message.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Implemented by the host: startPrivacyActivity for link taps, startActivity after acceptance,
     * and finish after a confirmed refusal.
     */
    public interface OnClickListener {
        void startPrivacyActivity(PrivacyPolicyActivity.Type type);

        void startActivity();

        void finish();
    }

}
