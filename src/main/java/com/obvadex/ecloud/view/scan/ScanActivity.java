/*
 * Runs a camera scan and decides what a decoded text leads to, based on the ScanType in the
 * intent. Decoding pauses on each hit. A type other than ALL returns the text at once. ALL passes
 * the text either to ScanPresenter, which checks it and later calls onIdentify32MD5, or to
 * ScanManager, which answers through the listener methods. code carries the scanned device text
 * from the scan to that later callback. A failure shows a toast and resumes decoding after a
 * second.
 */
package com.obvadex.ecloud.view.scan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.SelectRouterActivity;
import com.google.zxing.Result;
import com.king.camera.scan.AnalyzeResult;
import com.king.camera.scan.analyze.Analyzer;
import com.king.zxing.BarcodeCameraScanActivity;
import com.king.zxing.DecodeConfig;
import com.king.zxing.DecodeFormatManager;
import com.king.zxing.analyze.MultiFormatAnalyzer;
import com.telrotec.ikui.helper.StatusBarHelper;
import com.telrotec.ikui.widget.IKToast;

/**
 * Scanner of the older screens, started for result with request code 1011. ALL reads device and
 * login codes itself: a device id is checked with the server and opens the router bind page
 * (EditModelRemarkActivity) or the router choice for a switch (SelectRouterActivity); a cloud login
 * code logs in and hands back "msg". Every other type hands the scanned text back as "value". The
 * result code is RESULT_CANCELED in both cases, which is what the callers check.
 */
public class ScanActivity extends BarcodeCameraScanActivity implements ScanView, ScanManager.OnScanListener {

    public static final int REQUEST_CODE = 1011;

    public enum ScanType {
        ALL,
        TRACK_NO,
        MAC_OR_SN,
        AP,
        SWITCH,
        ROUTER
    }

    private ScanType scanType;
    private String code;
    private ScanPresenter presenter;
    private ScanManager scanManager;

    public static void start(Activity activity, ScanType scanType) {
        Intent intent = new Intent(activity, ScanActivity.class);
        intent.putExtra("type", scanType);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    public void initUI() {
        super.initUI();
        // A missing extra falls back to ALL, so a start without a type acts as the full scanner.
        scanType = (ScanType) getIntent().getSerializableExtra("type");
        if (scanType == null) {
            scanType = ScanType.ALL;
        }
        presenter = new ScanPresenter();
        presenter.attachView(this);
        scanManager = new ScanManager(this);

        ImageView flashlightIcon = findViewById(R.id.ivFlashlights);
        TextView flashText = findViewById(R.id.tvFlash);
        findViewById(R.id.llFlashlights).setOnClickListener(v -> {
            // Flips the torch from its current state, then sets the label and icon to match the
            // new state.
            boolean torch = !getCameraScan().isTorchEnabled();
            getCameraScan().enableTorch(torch);
            flashText.setText(torch ? R.string.string_轻触关灯 : R.string.string_轻触照亮);
            flashlightIcon.setImageResource(torch ? R.drawable.camera_scan_flashlight_on : R.drawable.camera_scan_flashlight_off);
        });
        LinearLayout titleLayout = findViewById(R.id.llTitle);
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) titleLayout.getLayoutParams();
        // Moves the title bar down by the status bar height so it sits below the status bar.
        layoutParams.setMargins(0, StatusBarHelper.getStatusBarHeight(this), 0, 0);
        titleLayout.setLayoutParams(layoutParams);
        findViewById(R.id.ivBack).setOnClickListener(v -> finish());
        findViewById(R.id.tvTitle).setOnClickListener(v -> finish());
        findViewById(R.id.ivAlbum).setVisibility(View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    public Analyzer<Result> createAnalyzer() {
        // Uses the default formats over the whole frame. It also reads codes turned on their side
        // and inverted codes (light on dark).
        DecodeConfig config = new DecodeConfig();
        config.setHints(DecodeFormatManager.DEFAULT_HINTS);
        config.setFullAreaScan(true)
                .setSupportVerticalCode(true)
                .setSupportLuminanceInvert(true);
        return new MultiFormatAnalyzer(config);
    }

    @Override
    public void onScanResultCallback(@NonNull AnalyzeResult<Result> result) {
        // Stops decoding so one code gives one result. Within this class, only onFailed turns
        // decoding back on.
        getCameraScan().setAnalyzeImage(false);
        String text = result.getResult().getText();
        if (scanType != ScanType.ALL) {
            Intent intent = new Intent();
            intent.putExtra("value", text);
            setResult(RESULT_CANCELED, intent);
            finish();
        } else if (CommentUtils.isValidMessageAudio(text)) {
            code = text;
            presenter.checkTelroTecModel(text);
        } else {
            // Any other text is left to ScanManager, which answers through this class's listener
            // methods.
            scanManager.scanResponse(text);
        }
    }

    @Override
    public void onIdentify32MD5(ScanType type) {
        // ROUTER opens the router bind page. Any other type is handled as a switch. Both use the
        // text kept in code.
        if (type == ScanType.ROUTER) {
            onBindRouter(code);
        } else {
            onBindSwitch(code);
        }
    }

    @Override
    public void onBindRouter(String string) {
        // Finishing right after starting the next page keeps the scanner out of the back stack.
        EditModelRemarkActivity.start(this, string);
        finish();
    }

    @Override
    public void onBindSwitch(String string) {
        SelectRouterActivity.start(this, string);
        finish();
    }

    @Override
    public void onQrLogin(String string) {
        presenter.qrLoginCloud(string);
    }

    @Override
    public void onLoginCloudDisplayBoard(String string) {
        presenter.loginCloudDisplayBoard(string);
    }

    @Override
    public void onLoginCloudSuccess() {
        Intent intent = new Intent();
        intent.putExtra("msg", "登录成功");
        setResult(RESULT_CANCELED, intent);
        finish();
    }

    @Override
    public void onScanFailed(String string) {
        onFailed(string);
    }

    @Override
    public void onFailed(String message) {
        // Decoding stays off for 1000 ms after the toast, then resumes on the main thread through
        // a post on the window's view.
        IKToast.create(this).show(message);
        getWindow().getDecorView().postDelayed(() -> getCameraScan().setAnalyzeImage(true), 1000);
    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter from this view before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }
}
