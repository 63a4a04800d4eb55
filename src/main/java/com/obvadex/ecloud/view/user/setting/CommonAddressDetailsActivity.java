/*
 * Edits one common address in add or update mode and writes the result through DbManger.
 * getStartIntent packs the mode and an optional bean into the intent, init reads them back, and
 * setUpView fills the form and buttons for that mode. On save the input is checked by
 * verifyMessage and then inserted or updated. In update mode the title bar's delete text removes
 * the bean instead. After a delete or a successful save the screen finishes and posts an event
 * that makes the list screen reload.
 */
package com.obvadex.ecloud.view.user.setting;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.db.DbManger;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AddressGridBean;
import com.obvadex.ecloud.util.BindView;

import de.greenrobot.event.EventBus;

/**
 *    常用地址
 */

public class CommonAddressDetailsActivity extends TitleActivity {

    public static final String IN_TYPE = "in_type";

    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.save)
    TextView save;

    private AddressGridBean bean;

    private DbManger manger;

    public enum InType{
        UPDATE,
        ADD
    }

    private InType inType;

    /**
     * Both extras are read back with getSerializableExtra in init; bean is null when adding, and
     * the enum goes into the intent as a Serializable.
     */
    public static Intent getStartIntent(Context context, InType type, AddressGridBean bean) {
        Intent intent = new Intent(context, CommonAddressDetailsActivity.class);
        intent.putExtra(IN_TYPE, type);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_common_address;
    }

    @Override
    protected void init() {
        manger = DbManger.getInstance(this);
        inType = (InType) getIntent().getSerializableExtra(IN_TYPE);
        bean = (AddressGridBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    protected void setUpView() {
        // Update mode expects a bean to have been passed and shows its key as the remark and its
        // value as the address; add mode leaves both fields empty.
        if (inType == InType.UPDATE) {
            getTitleView().setText(R.string.title_edit_address);
            getRightView().setVisibility(View.VISIBLE);
            getRightView().setText(R.string.delete);
            getRightView().setOnClickListener(this);
            remark.setText(bean.getKey());
            address.setText(bean.getValue());
            save.setText(R.string.modify);
        } else {
            getTitleView().setText(R.string.title_add_address);
            save.setText(R.string.add);
        }
        save.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_text:
                // The delete text is only wired in update mode, so bean is the one passed in and
                // its id names the row to remove.
                manger.deleteCommonAddress(bean.getId());
                break;
            case R.id.save:
                String remarkText = getText(remark);
                String addressText = getText(address);
                if (!verifyMessage(remarkText, addressText))
                    return;

                // A new bean is built from the two texts when none was passed; otherwise the
                // existing bean is changed in place, so its id is kept for the update.
                if (bean == null) {
                    bean = new AddressGridBean(remarkText, addressText);
                } else {
                    bean.setKey(remarkText);
                    bean.setValue(addressText);
                }

                if (inType == InType.ADD) {
                    manger.insertCommonAddress(bean);
                } else {
                    manger.updateCommonAddress(bean);
                }
                break;
        }

        // Reached after a delete or a successful save, so the list screen reloads in both cases; a
        // failed validation has already returned and skips both finish and the event.
        finish();
        // 71: common address list changed
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COMMON_ADDRESS));
    }

    /**
     * The checks run in this order, and the first one that fails shows its error and returns
     * false: empty remark, remark longer than 24 bytes, empty address.
     */
    private boolean verifyMessage(String remarkText, String addressText) {
        if (!hasText(remarkText)) {
            Alerter.createError(this).setText(R.string.remarks_cannot_be_empty).show();
            return false;
        } else if (remarkText.getBytes().length > 24) {
            Alerter.createError(this).setText(R.string.remarks_must_be_within_4_bytes).show();
            return false;
        } else if (!hasText(addressText)) {
            Alerter.createError(this).setText(R.string.address_cannot_be_empty).show();
            return false;
        }
        return true;
    }
}
