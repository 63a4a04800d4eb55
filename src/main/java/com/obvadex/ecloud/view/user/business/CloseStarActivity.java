/*
 * Screen for closing a service on one gateway: the user picks a reason from a popup list or types
 * one when choosing the "other" entry (其他). Submit sends the gateway id and the reason through
 * CloseStarPresenter and shows a progress dialog. On success the activity returns result code 200
 * to its caller and finishes. On failure it dismisses the dialog and shows the server's message.
 */
package com.obvadex.ecloud.view.user.business;

import android.app.Activity;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

public class CloseStarActivity extends TitleActivity implements CloseStarView {
    @BindView(R.id.layout_disk)
    View layoutDisk;
    @BindView(R.id.close_message)
    EditText closeMessage;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.submit)
    TextView submit;

    private CloseStarPresenter presenter;
    private String gwid;
    private List<CheckBean> windowList;
    private CheckWindow window;
    private AlertDialog dialog;

    /**
     * Started for result with request code 100, so the caller can read the 200 that onCloseSuccess
     * sets.
     */
    public static void start(Activity context,String gwid){
        Intent starter = new Intent(context,CloseStarActivity.class);
        starter.putExtra("gwid",gwid);
        context.startActivityForResult(starter,100);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpData() {

    }


    @Override
    protected void setUpView() {
        dialog = CustomProgressDialog.createLoadingDialog(this,R.color.colorPrimaryDark);
        presenter = new CloseStarPresenter();
        presenter.attachView(this);

        getTitleView().setText("关闭繁星");
        gwid = getIntent().getStringExtra("gwid");

        // There are four preset reasons, and the first is marked as selected so the popup opens
        // with a default choice.
        windowList = new ArrayList<>();
        windowList.add(new CheckBean("收益低"));
        windowList.add(new CheckBean("影响网络性能"));
        windowList.add(new CheckBean("关闭后重新配置"));
        windowList.add(new CheckBean("其他"));
        windowList.get(0).setSelect(true);

        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // Picking the reason already shown changes nothing, which also leaves the
                // free-text field as it is.
                if(item.equals(getText(message))){
                    return;
                }
                message.setText(item);
                // Choosing "other" shows the free-text field and any other choice hides it. For
                // example, picking a preset after "other" hides the field again.
                if(item.equals("其他") && closeMessage.getVisibility() != View.VISIBLE){
                    closeMessage.setVisibility(View.VISIBLE);
                }else if(closeMessage.getVisibility() != View.GONE){
                    closeMessage.setVisibility(View.GONE);
                }
            }
        });
        window.setList(windowList);

        submit.setOnClickListener(this);
        layoutDisk.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_disk:
                window.show();
                break;
            case R.id.submit:
                String t = getText(message);
                String c = getText(closeMessage);
                // Typed text is required only for "other"; for a preset reason the label itself is
                // sent.
                if(t.equals("其他") && TextUtils.isEmpty(c)){
                    Alerter.createError(this).setText("请输入原因").show();
                    return;
                }
                dialog.show();
                // For "other" the typed text replaces the label, so the server gets the user's
                // words rather than "其他".
                presenter.close(gwid,t.equals("其他") ? c : t);
                break;
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_close_star;
    }

    @Override
    public void onCloseSuccess() {
        dialog.dismiss();
        // Result code 200 tells the launching screen that the close went through.
        setResult(200);
        finish();
    }

    @Override
    public void onFailed(String s) {
        dialog.dismiss();
        Alerter.createError(this).setText(s).show();
    }
}
