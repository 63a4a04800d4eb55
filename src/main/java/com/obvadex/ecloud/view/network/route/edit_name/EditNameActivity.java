/*
 * Screen that edits one text value, such as a group name or a router, terminal, switch, NVR or
 * camera remark, with the title string passed in the intent choosing which one. The static
 * getStartIntent overloads pack the title, label, initial value and ids into extras. init reads
 * them back and creates the presenter and loading dialog, and setUpView fills the fields.
 * Submitting validates the input, shows the dialog and calls the presenter method that matches the
 * title. The presenter answers through onSuccess or onFailed, which both dismiss the dialog, and
 * success broadcasts the new value over EventBus before the screen closes.
 */
package com.obvadex.ecloud.view.network.route.edit_name;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.camera.CameraFragment;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

/**
 * 修改分组名称及各类备注
 */
public class EditNameActivity extends TitleActivity implements EditNameView {
    /**
     * Extra keys for the title, label and initial value; id, gwid, swid and mac are written with
     * bare string literals that init must read with the same spelling.
     */
    public static final String TITLE = "title";
    public static final String KEY = "key";
    public static final String VALUE_HINT = "value_hint";

    private String id;
    private String mac;
    private String key;
    private String gwid;
    private String valueHint;
    private String title;
    private String swid;
    @BindView(R.id.key)
    TextView tvKey;
    @BindView(R.id.value)
    TextView tvValue;
    @BindView(R.id.submit)
    TextView tvSubmit;

    /**
     * Created and attached in init, detached in onDestroy; its callbacks drive onSuccess and
     * onFailed.
     */
    private EditNamePresenter presenter;
    /**
     * Shown on submit and dismissed by either presenter callback.
     */
    private LoadingDialog dialog;

    /**
     * @param key 前面显示的标题
     * @param hint 输入框显示的值
     */
    public static Intent getStartIntent(Context context, String title, String key, String hint, String gwid) {
        // Passes null for id, which in turn leaves mac and swid null; suits titles whose request
        // needs only the gateway id.
        return getStartIntent(context, title, key, hint, null, gwid);
    }

    public static Intent getStartIntent(Context context, String title, String key, String hint, String id, String gwid) {
        // Leaves mac and swid null, so a switch edit opened this way goes to the older
        // gateway-and-mac endpoint.
        return getStartIntent(context, title, key, hint, id, gwid, null, null);
    }

    /**
     * @param mac 更改备注的终端mac
     * @param swid 新型交换机sw id
     */
    public static Intent getStartIntent(Context context, String title, String key, String hint, String id, String gwid, String mac, String swid) {
        // Every extra is written even when null; a null swid later makes editSwitchRemark pick the
        // older switch endpoint.
        Intent intent = new Intent(context, EditNameActivity.class);
        intent.putExtra(TITLE, title);
        intent.putExtra(KEY, key);
        intent.putExtra(VALUE_HINT, hint);
        intent.putExtra("id", id);
        intent.putExtra("gwid", gwid);
        intent.putExtra("swid", swid);
        intent.putExtra("mac", mac);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_edit_name;
    }

    @Override
    protected void init() {
        presenter = new EditNamePresenter();
        presenter.attachView(this);

        // Keys must match those written in getStartIntent; a missing extra reads as null.
        id = getIntent().getStringExtra("id");
        key = getIntent().getStringExtra(KEY);
        mac = getIntent().getStringExtra("mac");
        gwid = getIntent().getStringExtra("gwid");
        title = getIntent().getStringExtra(TITLE);
        swid = getIntent().getStringExtra("swid");
        valueHint = getIntent().getStringExtra(VALUE_HINT);
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(title);
        tvKey.setText(key);
        // The placeholder text is shown as a hint so the field starts empty; any other value is
        // prefilled as editable text.
        if (valueHint.equals("请填写备注")) {
            tvValue.setHint("请填写备注");
        } else {
            tvValue.setText(valueHint);
        }
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.submit) {
            // Only these four titles reject empty input; NVR and camera remarks may be cleared.
            if (title.equals("修改分组名称") || title.equals("修改路由备注") || title.equals("修改终端备注") || title.equals("修改交换机备注")) {
                if (getText(tvValue).isEmpty()) {
                    // An empty field that equals the initial value means nothing changed, so the
                    // screen closes with no request and no error.
                    if (getText(tvValue).equals(valueHint)) {
                        finish();
                        return;
                    }
                    Alerter.createError(this).setText(key + "不能为空").show();
                    return;
                }
            }
            // Shown before the request goes out and dismissed in onSuccess or onFailed.
            dialog.show();
            // The title picks the request; switch edits pass both swid and mac so the presenter
            // can choose the endpoint.
            switch (title) {
                case "修改分组名称":
                    presenter.editApGroupName(gwid, id, getText(tvValue));
                    break;
                case "修改路由备注":
                    presenter.editRemark(gwid, getText(tvValue));
                    break;
                case "修改终端备注":
                    presenter.editTerminalRemark(gwid, mac, getText(tvValue));
                    break;
                case "修改交换机备注":
                    presenter.editSwitchRemark(swid, gwid, mac, getText(tvValue));
                    break;
                case "修改NVR备注":
                case "修改摄像头备注":
                    presenter.editCameraRemark(gwid, id, getText(tvValue));
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onSuccess() {
        dialog.dismiss();
        // Each title posts its own event code carrying the submitted text, so screens listening
        // for that code can refresh.
        switch (title) {
            case "修改分组名称":
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_NAME, getText(tvValue)));
                break;
            case "修改路由备注":
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ROUTE_NAME, getText(tvValue)));
                break;
            case "修改终端备注":
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_TERMINAL_NAME, getText(tvValue)));
                break;
            case "修改交换机备注":
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_SWITCH_LIST, getText(tvValue)));
                break;
            case "修改NVR备注":
            case "修改摄像头备注":
                CameraFragment.UpdateCommentBean bean = new CameraFragment.UpdateCommentBean();
                // For NVR and camera titles id must be a decimal integer string, since parseInt
                // throws on anything else, including null.
                bean.cameraId = Integer.parseInt(id);
                bean.comment = getText(tvValue);
                EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.ON_COMMENT_CAMERA_UPDATE, bean));
                // The caller also receives the new remark in the comment extra, with RESULT_OK.
                Intent intent = new Intent();
                intent.putExtra("comment", getText(tvValue));
                setResult(RESULT_OK, intent);
                break;
        }
        finish();
    }

    @Override
    public void onFailed(String errorString) {
        // Shows the presenter's message, which is a network notice, the server's own message or a
        // generic edit-failed string.
        dialog.dismiss();
        Alerter.createError(this).setText(errorString).show();
    }
}
