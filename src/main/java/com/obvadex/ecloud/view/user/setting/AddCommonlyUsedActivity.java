/*
 * Creates or edits a saved phrase, a title plus content stored through the GreenDao session's
 * CommonlyUsedBean DAO. The caller passes an existing bean in the "bean" extra to edit it, or none
 * to add one. init reads that extra, and setUpView uses it to choose the title text, button label
 * and prefilled fields. A click on the add button validates the input, then inserts or updates the
 * record and leaves the screen. The bean field is shared state: after an insert it holds the new
 * record.
 */
package com.obvadex.ecloud.view.user.setting;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.dao.GreenDaoManager;
import com.obvadex.ecloud.model.CommonlyUsedBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;

public class AddCommonlyUsedActivity extends TitleActivity {

    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.add)
    TextView add;


    private AlertDialog dialog;
    private CommonlyUsedBean bean;

    /**
     * A null bean opens the screen in add mode and any other bean in edit mode; the bean must be
     * Serializable because init reads it back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, CommonlyUsedBean bean){
        Intent intent=new Intent(context,AddCommonlyUsedActivity.class);
        intent.putExtra("bean",bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_commonly_used;
    }

    @Override
    protected void init() {
        // Created here so that onDestroy can call isShowing on it in every case.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        bean=(CommonlyUsedBean)getIntent().getSerializableExtra("bean");

    }

    @Override
    protected void setUpView() {
        content.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning true consumes the unspecified IME action, so it does nothing on the
                // content field; any other action falls through to the default handling.
                if (actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                    return true;
                }
                return false;
            }
        });
        if(bean==null){
            getTitleView().setText("添加常用语句");
            add.setText("添加");
        }else{
            getTitleView().setText("编辑常用语句");
            title.setText(bean.getTitle());
            content.setText(bean.getContent());
            add.setText("保存");
        }
        add.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                if (!verifyContent()) {
                    return;
                }
                dialog.show();
                // A null bean means add mode, so a fresh record is inserted; otherwise the object
                // read from the intent is changed in place and updated, which depends on it
                // carrying its stored key.
                if(bean==null){
                    bean=new CommonlyUsedBean();
                    bean.setTitle(getText(title));
                    bean.setContent(getText(content));
                    GreenDaoManager.getInstance().getDaoSession().getCommonlyUsedBeanDao().insert(bean);
                }else{
                    bean.setTitle(getText(title));
                    bean.setContent(getText(content));
                    GreenDaoManager.getInstance().getDaoSession().getCommonlyUsedBeanDao().update(bean);
                }
                // The DAO write above runs synchronously, so the screen can close at once;
                // onDestroy dismisses the dialog that was just shown.
                onBackPressed();
                break;
        }
    }

    /**
     * The checks run in order and stop at the first failure, showing one error banner: empty
     * title, title longer than 4 chars (so a 5-char title fails), then empty content.
     */
    private boolean verifyContent() {
        if (TextUtils.isEmpty(getText(title))) {
            Alerter.createError(this)
                    .setText("标题不能为空").show();
            return false;
        }
        if(getText(title).length()>4){
            Alerter.createError(this)
                    .setText("标题必须在4个字符以内").show();
            return false;
        }
        if (TextUtils.isEmpty(getText(content))) {
            Alerter.createError(this)
                    .setText("内容不能为空").show();
            return false;
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

}
