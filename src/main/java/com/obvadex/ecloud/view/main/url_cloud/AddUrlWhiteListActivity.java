/*
 * Lets the user add one entry to the URL whitelist by entering a name and a web address. Both
 * fields are checked locally before UrlWhiteListPresenter sends them. On success the entry is
 * rebuilt as a CountNetwork with the id returned by the presenter and handed back to the starting
 * screen with result code 200 before closing. Saving can start from the title bar's right text or
 * from the keyboard's Done action on the address field. A loading dialog covers the request and is
 * dismissed on both success and failure.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

public class AddUrlWhiteListActivity extends TitleActivity implements View.OnClickListener, UrlWhiteListView {

    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.address)
    EditText address;

    private LoadingDialog dialog;
    private UrlWhiteListPresenter presenter;
    private UrlCloudBean.CountNetwork bean;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_url_white_list;
    }

    @Override
    protected void init() {
        // Created once in init so that save, onAddSuccess and onFailed all share the same dialog
        // instance.
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        presenter = new UrlWhiteListPresenter();
        // Attaching makes this activity the receiver of the presenter's onAddSuccess and onFailed
        // callbacks.
        presenter.attachView(this);
        // Created empty here and filled only in onAddSuccess, once the server id is known.
        bean = new UrlCloudBean.CountNetwork();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_add_url_white_list);

        getRightView().setText(getString(R.string.save));
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setOnClickListener(this);

        address.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the Done action saves. Returning false for other actions leaves them to the
                // default editor handling.
                if(actionId == EditorInfo.IME_ACTION_DONE){
                    hideSoftInput(address.getWindowToken());
                    save();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.right_text:
                save();
                break;
        }
    }

    /**
     * 保存
     */
    private void save(){
        // Checks run in order: name, then address presence, then address suffix. The first failure
        // shows one error and stops, so only one message appears per attempt.
        if (getText(name) == null || getText(name).isEmpty()){
            Alerter.createError(this)
                    .setText(R.string.name_is_required)
                    .show();
            return;
        }

        if (getText(address) == null || getText(address).isEmpty()){
            Alerter.createError(this)
                    .setText(R.string.url_cannot_be_empty)
                    .show();
            return;
        }

        if (!getText(address).endsWith(".com") && !getText(address).endsWith(".cn")
                && !getText(address).endsWith(".me") && !getText(address).endsWith(".net")
                && !getText(address).endsWith(".edu")){
            Alerter.createError(this)
                    .setText(R.string.url_format_input_error)
                    .show();
            return;
        }

        // Shown before the request starts, so both result callbacks can dismiss it.
        dialog.show();
        presenter.addUrlWhiteList(getText(name), getText(address));

    }

    @Override
    public void onAddSuccess(int id) {
        dialog.dismiss();

        // The fields are read again at success time, so the returned entry holds whatever text the
        // inputs contain now.
        bean.setName(getText(name));
        bean.setNetwork_addr(getText(address));
        bean.setId(id);

        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        // A caller that started this screen for a result gets code 200 and the new entry under the
        // "bean" extra.
        setResult(200, intent);
        finish();
    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // The dialog is dismissed only if it is showing, because an error can arrive after it has
        // already been dismissed.
        if (dialog.isShowing()){
            dialog.dismiss();
        }

        Alerter.createError(this)
                .setText(msg)
                .show();
    }
}
