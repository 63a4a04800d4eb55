/*
 * Builds the about screen from a shared AboutTelrotecBean. init turns the bean's phone number and
 * site address into clickable spans and prepares the update window; setUpView then fills the views
 * from what init stored and from the cached client ID, so it needs init to have run first. A tap
 * on the number asks for call permission and confirms in a dialog before dialing, and a tap on the
 * address opens a page in PrivacyPolicyActivity. The other rows open the feedback, complaint,
 * policy and release-note screens, and the version-check row either opens the update window or
 * reports that the app is current.
 */
package com.obvadex.ecloud.view.user.about;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.DownloadService;
import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AboutTelrotecBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.AboutTelrotecUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.UpdateVersionWindow;

import java.util.List;

/**
 * 关于界面
 */

public class AboutTelrotecActivity extends TitleActivity implements View.OnClickListener {

    //需要申请的权限
    private static String[] PERMISSIONS_CALL = {
            Manifest.permission.CALL_PHONE,
    };
    /**
     * Like the call-phone set above, this list is requested only on API 23 and above; it gates
     * starting DownloadService from the update window.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    @BindView(R.id.user_client_id)
    TextView userClientId;
    @BindView(R.id.layout_user_agreement)
    LinearLayout layoutUserAgreement;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.email)
    TextView email;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.now_version)
    TextView now_version;
    @BindView(R.id.new_version)
    TextView new_version;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.icp)
    TextView icp;
    @BindView(R.id.ll_feedback)
    LinearLayout ll_feedback;
    @BindView(R.id.ll_complaints)
    LinearLayout llComplaints;
    @BindView(R.id.layout_privacy_policy)
    LinearLayout layoutPrivacyPolicy;
    @BindView(R.id.app_logo)
    ImageView appLogo;
    @BindView(R.id.ll_check_version)
    LinearLayout ll_check_version;
    @BindView(R.id.layout_version)
    LinearLayout layout_version;
    /**
     * Shared about-page data from AboutTelrotecUtils. When it is null, init returns early and ss,
     * web and updateVersionWindow all stay null.
     */
    private AboutTelrotecBean bean;

    /**
     * Customer-service text whose part after the first ':' is a clickable number; it is shown in
     * phone.
     */
    private SpannableString ss;
    /**
     * Site-address text whose part after the colon opens the TELROTEC page; it is shown in email.
     */
    private SpannableString web;
    private String strPhone;
    private String strEmail;
    /**
     * Kept in a field so the dialog's own button listeners can dismiss it.
     */
    private MineDialog dialog;
    private UpdateVersionWindow updateVersionWindow;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_about_telrotec;
    }

    @Override
    protected void noNetWork() {

    }


    @Override
    protected void init() {
        strPhone = getString(R.string.customer_service);
        bean = AboutTelrotecUtils.getInstance().getAboutTelrotecBean();
        // With no bean there is nothing to build. setUpView then calls setText with null spans,
        // which TextView shows as empty, and the version-check branch in onClick never reaches the
        // null window.
        if (bean == null) return;

        strPhone += bean.getTEL();
        // strEmail holds the site address, not an email. Its label '网址:' is three characters long,
        // so the span below starts at index 3.
        strEmail = "网址:" + bean.getWebUrl();
        ss = new SpannableString(strPhone);
        // The span starts one past the first ':' and runs to the end, so only the number is
        // clickable. If the customer_service label has no ASCII ':', indexOf gives -1 and the
        // whole text becomes the link.
        ss.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the underline that ClickableSpan draws by default; the colour comes from
                // the ForegroundColorSpan over the same range.
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                // Runtime permission requests exist only from API 23. Below that, CALL_PHONE is
                // granted at install, so the confirm dialog is shown directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestRuntimePermissions(PERMISSIONS_CALL, new PermissionListener() {
                        @Override
                        public void granted() {
                            showPhone();
                        }

                        @Override
                        public void denied(List<String> deniedPermission) {
                            // On denial only an error alert appears and no call is made.
                            Alerter.createError(AboutTelrotecActivity.this)
                                    .setText(getString(R.string.please_give_permission_first))
                                    .show();
                        }
                    });
                else
                    showPhone();
            }
        }, strPhone.indexOf(":") + 1, strPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                strPhone.indexOf(":") + 1, strPhone.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        web = new SpannableString(strEmail);
        web.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the fixed TELROTEC page, not bean.getWebUrl(); the span text only displays
                // the address.
                startActivity(PrivacyPolicyActivity.getStartIntent(AboutTelrotecActivity.this, PrivacyPolicyActivity.Type.TELROTEC));
            }
        }, strEmail.indexOf(":") + 1, strEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        web.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.colorPrimary)),
                strEmail.indexOf(":") + 1, strEmail.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Callback the update window runs to begin a download. DownloadService starts only after
        // storage permission is granted on API 23 and above.
        updateVersionWindow = new UpdateVersionWindow(AboutTelrotecActivity.this, new UpdateVersionWindow.StartDownload() {
            @Override
            public void startDownload() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    requestRuntimePermissions(PERMISSIONS_STORAGE, new PermissionListener() {
                        @Override
                        public void granted() {
                            startService(new Intent(AboutTelrotecActivity.this, DownloadService.class));
                        }

                        @Override
                        public void denied(List<String> deniedPermission) {
                            Alerter.createError(AboutTelrotecActivity.this)
                                    .setText(getString(R.string.please_give_permission_first))
                                    .show();
                        }
                    });
                else
                    startService(new Intent(AboutTelrotecActivity.this, DownloadService.class));

            }
        });

    }


    /**
     * Asks for confirmation before dialing. bean is non-null here because the only path into this
     * method is the phone span, which init builds only after the null check.
     */
    private void showPhone() {
        dialog = new MineDialog.Builder(this)
                .setMessage(getString(R.string.are_you_sure_to_call))
                .setEmail(bean.getTEL())
                .setFoce(true)
                .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dials first, then dismisses. callPhone uses ACTION_CALL, which places
                        // the call directly instead of opening the dialer.
                        callPhone(bean.getTEL());
                        dialog.dismiss();
                    }
                })
                .createTwoButtonDialog();
        dialog.show();
    }


    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {

        CommentUtils.setShadowDrawable(appLogo, (int) getResources().getDimension(R.dimen.dp_20), Color.parseColor("#66000000"),
                (int) getResources().getDimension(R.dimen.dp_20), 0, 0);

        // The red dot and the latest version name appear only when the bean reports an update.
        // Otherwise new_version keeps its layout visibility until the version-check row is tapped.
        if (bean != null && bean.isCanUpdate()) {
            redPoint.setVisibility(View.VISIBLE);
            new_version.setVisibility(View.VISIBLE);
            new_version.setText(bean.getLastVersion());
        }
        phone.setText(ss);
        now_version.setText(getString(R.string.version) + " " + com.obvadex.ecloud.util.CommentUtils.getVersionName(ECloudApplication.context));
        // ClickableSpan clicks reach their onClick only with LinkMovementMethod set; without it
        // the spans are display-only.
        phone.setMovementMethod(LinkMovementMethod.getInstance());
        email.setText(web);
        email.setMovementMethod(LinkMovementMethod.getInstance());
        if (bean != null) content.setText(bean.getCompanyName());

        // Masks the client ID to its first and last four characters, e.g. "abcdefghij" is shown as
        // "用户ID：abcd****ghij".
        if (!TextUtils.isEmpty(CachePreferences.getClientId())) {
            String id1 = "用户ID：" + CachePreferences.getClientId().substring(0, 4);
            String id2 = id1 + "****";
            String id3 = id2 + CachePreferences.getClientId().substring(CachePreferences.getClientId().length() - 4);
            LogUtils.i("clientId = " + CachePreferences.getClientId());
            userClientId.setText(id3);
        }
        getTitleView().setText(R.string.about);

        ll_feedback.setOnClickListener(this);
        icp.setOnClickListener(this);
        llComplaints.setOnClickListener(this);
        layout_version.setOnClickListener(this);
        ll_check_version.setOnClickListener(this);
        layoutPrivacyPolicy.setOnClickListener(this);
        layoutUserAgreement.setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_feedback://意见反馈
                startActivity(new Intent(AboutTelrotecActivity.this, FeedBackActivity.class));
                break;
            case R.id.icp://备案信息
                startActivity(PrivacyPolicyActivity.getStartIntent(AboutTelrotecActivity.this, PrivacyPolicyActivity.Type.ICP));
                break;
            case R.id.ll_complaints://投诉
                startActivity(new Intent(AboutTelrotecActivity.this, FeedBackWebActivity.class));
                break;
            case R.id.layout_privacy_policy://隐私政策
                startActivity(PrivacyPolicyActivity.getStartIntent(AboutTelrotecActivity.this, PrivacyPolicyActivity.Type.PRIVACY_POLICY));
                break;
            case R.id.layout_user_agreement: //用户协议
                startActivity(PrivacyPolicyActivity.getStartIntent(AboutTelrotecActivity.this, PrivacyPolicyActivity.Type.USER_AGREEMENT));
                break;
            case R.id.layout_version://版本说明
                startActivity(new Intent(AboutTelrotecActivity.this, ReleaseNotesActivity.class));
                break;
            case R.id.ll_check_version://检测新版本
                // Without a bean, or when no update exists, the row reveals new_version with the
                // already-latest text instead of opening the window.
                if (bean != null && bean.isCanUpdate()) updateVersionWindow.show();
                else {
                    new_version.setVisibility(View.VISIBLE);
                    new_version.setText(getString(R.string.already_the_latest_version));
                }

                break;
        }
    }


    /**
     * The permission lint is suppressed because the only caller, showPhone's confirm button, is
     * reached after a CALL_PHONE grant or on devices below API 23.
     */
    @SuppressLint("MissingPermission")
    private void callPhone(String tel) {
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + tel);
        intent.setData(data);
        startActivity(intent);
    }
}
