/*
 * A form for entering one MAC address, opened either to add a new one or to edit or delete an
 * existing one. The caller passes a MacDetailsType and, for editing, the current MAC. Saving
 * requires non-empty text that passes CommentUtils.isMacAddress, then finishes with the text in
 * the "mac" extra and a result code of UPDATE or ADD. Delete finishes with DELETE and no data, so
 * the caller must know which item was opened.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

public class MacDetailsActivity extends TitleActivity {
    @BindView(R.id.mac)
    EditText etMac;
    @BindView(R.id.delete)
    TextView delete;
    private MacDetailsType type;
    private String mac;
    public static final String TYPE = "type";
    public static final String MAC = "mac";
    /**
     * Result codes read by the caller's onActivityResult. They differ from each other and from the
     * platform's RESULT_OK (-1) and RESULT_CANCELED (0), so backing out is never mistaken for a
     * save.
     */
    public static final int ADD = 512;
    public static final int DELETE = 256;
    public static final int UPDATE = 768;

    /**
     * Pass null as mac when adding. The save step uses a non-null mac to return UPDATE.
     */
    public static Intent getStartIntent(Context context, MacDetailsType type, String mac) {
        Intent intent = new Intent(context, MacDetailsActivity.class);
        intent.putExtra(TYPE, type);
        intent.putExtra(MAC, mac);
        return intent;
    }

    @Override
    protected void init() {
        type = (MacDetailsType) getIntent().getSerializableExtra(TYPE);
        mac = getIntent().getStringExtra(MAC);
    }

    @Override
    public void showSoftInputFromWindow(EditText editText) {
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText,0);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_mac_details;
    }

    @Override
    protected void setUpView() {
        // Only UPDATE pre-fills the field and shows delete. Any other type, including a missing
        // one, is treated as add.
        if (type == MacDetailsType.UPDATE) {
            getTitleView().setText("修改MAC");
            etMac.setText(mac);
            delete.setVisibility(View.VISIBLE);
        } else {
            getTitleView().setText("添加MAC");
            delete.setVisibility(View.GONE);
        }
        showSoftInputFromWindow(etMac);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        delete.setOnClickListener(this);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // Empty input shows an error and keeps the screen open.
                if (getText(etMac) == null || getText(etMac).isEmpty()) {
                    Alerter.createError(this).setText(getString(R.string.mac_address_cannot_be_empty)).show();
                } else {
                    if (CommentUtils.isMacAddress(getText(etMac))){
                        Intent intent = new Intent();
                        intent.putExtra(MAC, getText(etMac));
                        // The result code depends on whether a MAC was passed in, not on the type.
                        // For example, opening with type UPDATE and mac "aa:bb:cc:dd:ee:ff" and
                        // saving returns UPDATE.
                        if (mac != null){
                            setResult(UPDATE, intent);
                        }else {
                            setResult(ADD, intent);
                        }
                        finish();
                    }else {
                        Alerter.createError(this).setText("mac地址输入错误").show();
                    }
                }

                break;
            case R.id.delete:
                // No intent is attached. The caller removes the row at the position it stored when
                // opening this screen.
                setResult(DELETE);
                finish();
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    public enum MacDetailsType {
        UPDATE, ADD
    }
}
