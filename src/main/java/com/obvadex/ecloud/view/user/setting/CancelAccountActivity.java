/*
 * First step of account cancellation: the user must tick a checkbox to enable the cancel button.
 * That button asks the server, through CancelAccountPresenter, whether the account can be revoked.
 * The presenter answers through revokeApply, and this screen then blocks on bound devices, asks
 * the user to confirm a remaining balance, or goes straight to CancelAccountSecondActivity with
 * the result data. Two notice paragraphs are styled with spans, and one of them links to the
 * privacy policy. The loading dialog is shown before the request and dismissed in both revokeApply
 * and onFailed.
 */
package com.obvadex.ecloud.view.user.setting;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.result.RevokeApplyResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.user.about.PrivacyPolicyActivity;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.MineDialog;

public class CancelAccountActivity extends TitleActivity implements CancelAccountView {

    private CancelAccountPresenter presenter;

    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.cancel)
    TextView cancel;
    @BindView(R.id.tv_2)
    TextView tv2;
    @BindView(R.id.tv_3)
    TextView tv3;
    private LoadingDialog loading;
    private MineDialog messageDialog;

    /**
     * setUpView finds the link range with indexOf on the first 《 and 》 in this text, so editing
     * the wording must keep that pair.
     */
    private String tv_2 = "        2. 建议您注销前自行备份注销账号的相关信息，并请确认与该注销账号相关的所有服务均已进行妥善处理。" +
            "注销成功后，我们将按照《隐私政策》相关条款删除您的个人信息或者对其进行匿名化处理。";
    private String tv_3 = "        3. 本帐号注销前，请您务必确保云平台业务已关闭且无绑定设备，确认已清空或领取本帐号及通过本帐号注册、登录的第三方帐号内全部资产及权益等，且不存在任何争议；本帐号一经注销，即视为您放弃对本帐号及通过本帐号注册、登录的第三方帐号内的全部资产及权益的所有权，且无法恢复或找回。";

    public static void start(Activity activity) {
        Intent intent = new Intent(activity, CancelAccountActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cancel_account;
    }

    @Override
    protected void setUpView() {
        loading = new LoadingDialog(this);
        presenter = new CancelAccountPresenter();
        // Paired with detachView in onDestroy.
        presenter.attachView(this);
        getTitleView().setText("注销账号");
        //隐私政策
        SpannableString span = new SpannableString(tv_2);
        // The clickable range runs from 《 through 》 inclusive (end index +1, because setSpan's end
        // is exclusive); underline is switched off so only the color marks the link.
        span.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View view) {
                startActivity(PrivacyPolicyActivity.getStartIntent(CancelAccountActivity.this, PrivacyPolicyActivity.Type.PRIVACY_POLICY));
            }
        }, tv_2.indexOf("《"), tv_2.indexOf("》") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // This color span ends at the index of 》 without +1, so the closing bracket stays
        // uncolored while still being clickable.
        span.setSpan(new ForegroundColorSpan(Color.parseColor("#00A7FF")), tv_2.indexOf("《"), tv_2.indexOf("》"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod makes the ClickableSpan respond to taps; without it the text would
        // only look like a link.
        tv2.setMovementMethod(LinkMovementMethod.getInstance());
        tv2.setText(span);

        //  告知您注销之前需要确认的事项
        SpannableString span1 = new SpannableString(tv_3);
        // Red runs from the first 确 to the first 备 inclusive, which in this text covers the phrase
        // from 确保 through 设备.
        span1.setSpan(new ForegroundColorSpan(Color.parseColor("#F44336")), tv_3.indexOf("确"), tv_3.indexOf("备") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv3.setText(span1);

        // In this code the checkbox is the only gate on the cancel button: checked enables it with
        // the active background, and unchecked disables it with the inactive one.
        checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (b) {
                    cancel.setEnabled(true);
                    cancel.setBackgroundResource(R.drawable.shape_bg);
                } else {
                    cancel.setEnabled(false);
                    cancel.setBackgroundResource(R.drawable.next_nol_bg);
                }
            }
        });
        //   注销帐号前需要确认的事项
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed again in revokeApply or onFailed, depending on which one the presenter
                // calls.
                loading.show();
                presenter.revokeApply();
            }
        });
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }


    @Override
    public void revokeApply(final RevokeApplyResult result) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        // Bound devices are checked first: with router_count 1 and money 50, only the device
        // dialog appears, and the flow ends without reaching the second screen.
        if (result.getData().getRouter_count() > 0) {
            messageDialog = new MineDialog.Builder(this)
                    .setMessage("您有尚未解绑的设备，请先解绑后再注销!")
                    .setFoce(true)
                    .setSingleButton("确认", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            messageDialog.dismiss();
                            // Finishing waits 500 ms after the dismiss, posted through tv2's
                            // handler.
                            tv2.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    finish();
                                }
                            }, 500);
                        }
                    }).createSingleButtonDialog(false);
            messageDialog.show();
            //账户余额大于0
        } else if (result.getData().getMoney() > 0) {
            messageDialog = new MineDialog.Builder(this)
                    .setMessage("您的账户余额为 " + result.getData().getMoney() + " 元，注销后将无法恢复，是否继续？")
                    .setFoce(true)
                    .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //返回
                            messageDialog.dismiss();
                        }
                    })
                    .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //跳转到二次确认页面
                            messageDialog.dismiss();
                            CancelAccountSecondActivity.start(CancelAccountActivity.this, result.getData());
                            finish();
                        }
                    })
                    .createTwoButtonDialog();
            messageDialog.show();
        } else {
            // With no devices and a zero or negative balance, the dialog is skipped and the user
            // goes straight to the code confirmation screen.
            CancelAccountSecondActivity.start(CancelAccountActivity.this, result.getData());
            finish();
        }
    }


    @Override
    public void onFailed(String message) {
        if (loading.isShowing()) {
            loading.dismiss();
        }
        // The message is either the presenter's fixed connection text or the server's message for
        // a nonzero code.
        Alerter.createError(this)
                .setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Left empty: this screen only starts revokeApply, and the code and submit steps run in
     * CancelAccountSecondActivity.
     */
    @Override
    public void loadCode(BaseBean bean) {

    }

    @Override
    public void submitRevoke(BaseBean bean) {

    }
}
