/*
 * Edits one entry of a stored MAC address book, where each entry pairs a remark (the key) with a
 * MAC address (the value). The entry is either added or updated and saved through DbManger, or
 * deleted from the title bar in update mode. Both the mode and the existing bean arrive through
 * the intent built by getStartIntent and are read back in init before setUpView uses them. After a
 * save or delete, the screen closes and posts UPDATE_COMMON_ADDRESS on EventBus so that listening
 * screens reload the address list.
 */
package com.obvadex.ecloud.view.network.route.network_wake_up;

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
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.user.setting.CommonAddressDetailsActivity;

import de.greenrobot.event.EventBus;

public class MacCommonAddressDetailsActivity extends TitleActivity {
    @BindView(R.id.remark)
    TextView remark;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.save)
    TextView save;

    /**
     * Decides both the layout shown in setUpView and whether saving inserts or updates; it stays
     * null if the intent carried no "in_type" extra.
     */
    private CommonAddressDetailsActivity.InType inType;
    /**
     * In update mode this holds the entry being edited; in add mode it may be null until a valid
     * save creates it.
     */
    private AddressGridBean bean;
    private DbManger manger;

    @Override
    protected int getResLayoutId() {
        return R.layout.mac_common_address_details;
    }

    /**
     * The "in_type" and "bean" keys must match the ones read in init; both values go in as
     * Serializable extras.
     */
    public static Intent getStartIntent(Context context, CommonAddressDetailsActivity.InType inType, AddressGridBean bean) {
        Intent intent = new Intent(context, MacCommonAddressDetailsActivity.class);
        intent.putExtra("in_type", inType);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        manger = DbManger.getInstance(this);
        inType = (CommonAddressDetailsActivity.InType) getIntent().getSerializableExtra("in_type");
        bean = (AddressGridBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void setUpView() {
        // Only update mode prefills the fields from bean, so bean must be non-null whenever inType
        // is UPDATE.
        if (inType == CommonAddressDetailsActivity.InType.UPDATE) {
            getTitleView().setText(R.string.title_edit_address);
            getRightView().setVisibility(View.VISIBLE);
            getRightView().setText(R.string.delete);
            // The delete button gets a listener only here, so the right_text branch in onClick can
            // run only in update mode, where bean and its id exist.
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
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.save:
                String remarkStr = getText(remark);
                String addressStr = getText(address);

                // A failed check returns before finish(), so the screen stays open for the user to
                // correct the input.
                if (!verifyMessage(remarkStr, addressStr)) {
                    return;
                }

                if (bean == null) {
                    // A new entry stores the MAC in the form returned by CommentUtils.convertMac,
                    // not the raw text the user typed.
                    bean = new AddressGridBean(remarkStr, CommentUtils.convertMac(addressStr));
                } else {
                    bean.setKey(remarkStr);
                    bean.setValue(addressStr);
                }

                // Every mode other than ADD, including a null inType, goes to the update path.
                if (inType == CommonAddressDetailsActivity.InType.ADD) {
                    manger.insertMacCommonAddress(bean);
                } else {
                    manger.updateMacCommonAddress(bean);
                }

                break;
            case R.id.right_text:
                // Deletes by the database id of the entry that was passed in.
                manger.deleteMacCommonAddress(bean.getId());
                break;
        }
        // Any click that reaches this point closes the screen and triggers a refresh, whether it
        // saved or deleted.
        finish();
        //刷新
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_COMMON_ADDRESS));
    }

    /**
     * 确认信息
     *
     * @return 确认是否成功
     */
    private boolean verifyMessage(String remark, String address) {
        // This check fails when hasText reports false, so the empty-remark error shows.
        if (!hasText(remark)) {
            Alerter.createError(this)
                    .setText(R.string.remarks_cannot_be_empty)
                    .show();
            return false;
        } else if (remark.getBytes().length > 24) {
            Alerter.createError(this)
                    .setText(R.string.remarks_must_be_within_4_bytes)
                    .show();
            return false;
        }

        if (!hasText(address)) {
            Alerter.createError(this).setText("MAC地址不能为空").show();
            return false;
        }

        // The MAC format is checked only after the remark passes, so at most one error alert shows
        // per attempt.
        if (!CommentUtils.isMacAddress(address)) {
            Alerter.createError(this).setText("请输入正确Mac地址").show();
            return false;
        }

        return true;
    }
}
