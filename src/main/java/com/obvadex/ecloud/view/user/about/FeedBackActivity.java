/*
 * Collects a feedback message and a contact phone number, validates them, and hands them to
 * FeedBackPresenter together with an optional question ID from the launching intent. A text
 * watcher keeps the current values in fields, and a loading dialog covers the request. The
 * presenter reports back through onFeedBackSuccess, which closes the screen a second later, or
 * through onFailed.
 */
package com.obvadex.ecloud.view.user.about;

import android.annotation.SuppressLint;
import androidx.appcompat.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

public class FeedBackActivity extends TitleActivity implements View.OnClickListener, TextWatcher, FeedBackView {

    @BindView(R.id.message)
    EditText message;
    @BindView(R.id.number)
    TextView number;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.send)
    TextView send;
    private AlertDialog dialog;
    private FeedBackPresenter presenter;
    /**
     * Question ID from the Q_ID extra. It is null when the screen is launched without one and is
     * passed on unchanged.
     */
    private String qId;
    /**
     * content and phoneNumber stay null until the first edit in either field, hence the null
     * checks in onClick.
     */
    private String content;
    private String phoneNumber;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_feedback);
        qId = getIntent().getStringExtra("Q_ID");
        send.setOnClickListener(this);
        message.addTextChangedListener(this);
        phone.addTextChangedListener(this);
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new FeedBackPresenter();
        presenter.attachView(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send:
                // Checks run in order: empty message, empty contact, then phone format. The first
                // failure shows an alert and nothing is sent.
                if (content == null || content.isEmpty()) {
                    Alerter.createTip(FeedBackActivity.this).setText(R.string.feedback_cannot_be_empty).show();
                    return;
                }
                if (phoneNumber == null || phoneNumber.isEmpty()) {
                    Alerter.createTip(FeedBackActivity.this).setText(R.string.contact_cannot_be_empty).show();
                    return;
                }
                if (!VerifyUtils.verifyPhone(phoneNumber)) {
                    Alerter.createError(FeedBackActivity.this).setText(R.string.input_correct_phone).show();
                    return;
                }
                // The loading dialog stays up until onFeedBackSuccess or onFailed closes it.
                dialog.show();
                presenter.feedBack(content, phoneNumber, qId, null);
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void afterTextChanged(Editable s) {
        // This one watcher is registered on both fields, so both values are reread on every
        // change.
        content = getText(message);
        phoneNumber = getText(phone);
        // The counter shows the message length against 200, e.g. 37 characters reads "37/200"; the
        // text is not cut here.
        number.setText(content.length() + "/200");
    }

    @Override
    public void onFeedBackSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText("反馈成功").show();
        // The delay lets the success alert be seen before the screen closes.
        message.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }

    @Override
    public void onFailed(String message) {
        if (dialog.isShowing()) dialog.cancel();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        // Cancels any loading dialog still showing and detaches the view from the presenter as the
        // activity goes away.
        if (dialog != null) dialog.cancel();
        presenter.detachView();
        super.onDestroy();
    }
}
