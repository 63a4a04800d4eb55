/*
 * Adds, edits or deletes one IP/subnet-mask pair in the LAN info's ip mask list, taken from the
 * WanListBean held by WanListBeanInstance. getStartIntent packs the mode, the list of subnet-mask
 * choices and the row position. init unpacks them and builds a CheckWindow picker whose chosen
 * text goes into the subnet-mask field. setUpView prefills and shows save and delete for edits, or
 * preselects a default mask and shows add. onClick checks the IP before changing the list
 * directly, then finishes with result 768.
 */
package com.obvadex.ecloud.view.network.route.details.network_line;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.util.WanListBeanInstance;
import com.obvadex.ecloud.weight.CheckWindow;

import java.util.ArrayList;
import java.util.List;

public class ExtendedIpDetailsActivity extends TitleActivity {
    @BindView(R.id.ip_value)
    TextView ipValue;
    @BindView(R.id.subnet_mask)
    TextView subnetMask;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.layout_subnet_mask)
    LinearLayout layoutSubnetMask;

    public static final String TITLE_TYPE = "title_type";
    /**
     * Index of the subnet-mask choice preselected in ADD mode, so the passed list needs at least
     * 24 entries.
     */
    public static final int DEFAULT_POSITION = 23;

    private List<WanListBean.IpMask> ipMasks;
    private String gwid;

    private CheckWindow checkWindow;
    private int position;
    private ArrayList<CheckBean> subnetMaskList;
    private Type type;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_extended_ip_details;
    }

    @Override
    protected void init() {
        ipMasks = WanListBeanInstance.getInstance().getBean().getLan_info().getIpMasks();
        gwid = getIntent().getStringExtra("gwid");
        // Defaults to -1 when absent. Edit and delete use this value as an index into ipMasks, so
        // UPDATE mode needs a valid position.
        position = getIntent().getIntExtra("position", -1);
        type = (Type) getIntent().getSerializableExtra(TITLE_TYPE);
        // Unchecked cast; the extra must be an ArrayList of CheckBean, as getStartIntent puts it.
        subnetMaskList = (ArrayList<CheckBean>) getIntent().getSerializableExtra("list");

        checkWindow = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                subnetMask.setText(content);
            }
        });
        checkWindow.setTitle(getString(R.string.subnet_mask));

    }

    @Override
    protected void setUpView() {
        // Any type other than ADD, including a missing one, takes the edit branch.
        if (type != Type.ADD) {
            getTitleView().setText(ipMasks.get(position).getIp());
            getRightView().setVisibility(View.VISIBLE);
            getRightView().setText(getString(R.string.save));
            getRightView().setOnClickListener(this);
            ipValue.setText(ipMasks.get(position).getIp());

            // The entry's stored mask is compared to each choice's text exactly, and the first
            // match is marked and shown. If none matches, no choice is selected and the field
            // keeps its layout text.
            for (CheckBean checkBean : subnetMaskList) {
                if (checkBean.getText().equals(ipMasks.get(position).getSubnetMask())) {
                    checkBean.setSelect(true);
                    subnetMask.setText(checkBean.getText());
                    break;
                }
            }
            checkWindow.setList(subnetMaskList);
            delete.setVisibility(View.VISIBLE);
            delete.setOnClickListener(this);
        } else {
            getTitleView().setText("添加IP");
            // The default choice is flagged on the passed list before it is handed to the picker,
            // so the picker opens with it selected.
            subnetMaskList.get(DEFAULT_POSITION).setSelect(true);

            checkWindow.setList(subnetMaskList);

            subnetMask.setText(subnetMaskList.get(DEFAULT_POSITION).getText());
            add.setVisibility(View.VISIBLE);
            add.setOnClickListener(this);
        }
        // In both modes, tapping the subnet-mask row opens the picker.
        layoutSubnetMask.setOnClickListener(this);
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
            // A new pair is appended at the end of the list only after the IP passes validation.
            case R.id.add:
                if (verifyContent()) {
                    WanListBean.IpMask ipMask = new WanListBean.IpMask();
                    ipMask.setIp(getText(ipValue));
                    ipMask.setSubnetMask(getText(subnetMask));
                    ipMasks.add(ipMask);
                    setResult(768);
                    finish();
                }
                break;
            case R.id.right_text:
                if (verifyContent()) {
                    // Edits the existing entry in place at position; the mask needs no check
                    // because it comes from the picker.
                    ipMasks.get(position).setIp(getText(ipValue));
                    ipMasks.get(position).setSubnetMask(getText(subnetMask));
                    setResult(768);
                    finish();
                }
                break;
            case R.id.layout_subnet_mask:
                checkWindow.show();
                break;
            case R.id.delete:
                // Delete skips validation and removes by index, which shifts later entries down by
                // one.
                ipMasks.remove(position);
                setResult(768);
                finish();
                break;
        }
    }

    private boolean verifyContent() {
        // A false result from hasText here leads to the empty-address error.
        if (!hasText(getText(ipValue))) {
            Alerter.createError(ExtendedIpDetailsActivity.this)
                    .setText(getString(R.string.ip_address_cannot_be_empty)).show();
            return false;
        }
        // Runs only after the empty check, so blank input gets the empty-address message rather
        // than the format message.
        if (!VerifyUtils.verifyIP(getText(ipValue))) {
            Alerter.createError(ExtendedIpDetailsActivity.this)
                    .setText(getString(R.string.please_enter_the_correct_ip_address)).show();
            return false;
        }
        return true;
    }

    public enum Type {
        UPDATE, ADD
    }

    /**
     * position is only read in UPDATE mode; ADD callers may pass any value.
     */
    public static Intent getStartIntent(Context context, Type type, ArrayList<CheckBean> subnetMaskList, int position) {
        Intent intent = new Intent(context, ExtendedIpDetailsActivity.class);
        intent.putExtra(TITLE_TYPE, type);
        intent.putExtra("list", subnetMaskList);
        intent.putExtra("position", position);
        return intent;
    }
}
