/*
 * Collects a contact's name, phone, region and detailed address, either as a new entry or to edit
 * an existing one, and sends it to a ContactsPresenter. The caller starts it with start(), which
 * opens it for a result with request code 100; a passed bean prefills the form and the region
 * fields. The region is picked from three nested lists held by the CityManager singleton, which
 * setUpData loads. Save validates the form, shows the loading dialog and calls add or edit based
 * on position. The presenter's success callback returns the saved bean and position to the caller
 * and closes the screen; its failure callback hides the dialog and shows the error.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ContactsBean;
import com.obvadex.ecloud.repository.CityManager;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.pickerview.builder.OptionsPickerBuilder;
import com.obvadex.pickerview.listener.OnOptionsSelectListener;
import com.obvadex.pickerview.view.OptionsPickerView;

import java.text.MessageFormat;
import java.util.List;

/**
 * Implements ContactsView so the presenter can report results back to this screen.
 */
public class AddContactsActivity extends TitleActivity implements ContactsView {
    @BindView(R.id.username)
    EditText username;
    @BindView(R.id.phone)
    EditText phone;
    @BindView(R.id.layout_city)
    View layoutCity;
    @BindView(R.id.location)
    TextView location;
    @BindView(R.id.address)
    EditText address;
    @BindView(R.id.save)
    TextView save;

    /**
     * Attached in init and detached in onDestroy.
     */
    private ContactsPresenter presenter;
    /**
     * A value of -1 means add mode; any other value selects edit mode and is passed back unchanged
     * so the caller can tell which entry changed.
     */
    private int position = -1;
    /**
     * Stays -1 until an edited bean supplies it, then is copied onto the rebuilt bean before
     * editContacts.
     */
    private int id = -1;
    /**
     * Holds the bean passed in at first; after a valid save it holds the new bean that is returned
     * to the caller.
     */
    private ContactsBean bean;
    private LoadingDialog loadingDialog;

    public static void start(Activity activity) {
        start(activity, -1, null);
    }

    /**
     * Passing a null bean with position -1 opens the form empty in add mode.
     */
    public static void start(Activity activity, int position, ContactsBean bean) {
        Intent intent = new Intent(activity, AddContactsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        activity.startActivityForResult(intent, 100);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_contacts;
    }

    @Override
    protected void init() {
        presenter = new ContactsPresenter();
        presenter.attachView(this);
        position = getIntent().getIntExtra("position", -1);
        bean = (ContactsBean) getIntent().getSerializableExtra("bean");
        loadingDialog = new LoadingDialog(this);
    }

    @Override
    protected void setUpView() {
        if (bean == null) {
            getTitleView().setText("新增收货地址");
        } else {
            getTitleView().setText("编辑收货地址");
            username.setText(bean.name);
            phone.setText(bean.phone);
            address.setText(bean.address);
            // Uses the same " - " separator as the picker, so both ways of filling the label look
            // the same.
            location.setText(MessageFormat.format("{0} - {1} - {2}", bean.province,
                    bean.city, bean.county));
            id = bean.id;
            // Copying the region here lets an edit be saved without reopening the picker.
            province = bean.province;
            city = bean.city;
            county = bean.county;
        }
        save.setOnClickListener(this);
        layoutCity.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        CityManager.getInstance().loadCityData();
    }

    private void showPickerView() {
        // Each index selects from the list chosen by the level above: options1 picks the province
        // and also which city list to use, then option2 picks which area list to use.
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                province = CityManager.getInstance().getProvinces().get(options1);
                city = CityManager.getInstance().getCitys().get(options1).get(option2);
                county = CityManager.getInstance().getAreas().get(options1).get(option2).get(options3);
                String tx = province + " - " + city + " - " + county;
                location.setText(tx);
            }
        }).setTitleText("联系区域")
                .setDividerColor(Color.parseColor("#CCAEAEAE"))
                .setTextColorCenter(getResources().getColor(R.color.colorPrimary)) //设置选中项文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setTitleColor(Color.parseColor("#666666"))
                .setContentTextSize(20)
                .build();
        pvOptions.setPicker(CityManager.getInstance().getProvinces(), CityManager.getInstance().getCitys(), CityManager.getInstance().getAreas());
        // Searches each level within the list chosen by the previous level. A name that is not
        // found leaves that index at 0. For example, an unknown city selects the first city of the
        // matched province, and the county is then searched in that city's areas.
        if (bean != null) {
            int selectedProvince = 0, selectedCity = 0, selectedCounty = 0;
            for (int i = 0; i < CityManager.getInstance().getProvinces().size(); i++) {
                if (bean.province.equals(CityManager.getInstance().getProvinces().get(i))) {
                    selectedProvince = i;
                    break;
                }
            }
            for (int i = 0; i < CityManager.getInstance().getCitys().get(selectedProvince).size(); i++) {
                if (bean.city.equals(CityManager.getInstance().getCitys().get(selectedProvince).get(i))) {
                    selectedCity = i;
                    break;
                }
            }
            for (int i = 0; i < CityManager.getInstance().getAreas().get(selectedProvince).get(selectedCity).size(); i++) {
                if (bean.county.equals(CityManager.getInstance().getAreas().get(selectedProvince).get(selectedCity).get(i))) {
                    selectedCounty = i;
                    break;
                }
            }
            pvOptions.setSelectOptions(selectedProvince, selectedCity, selectedCounty);
        }
        pvOptions.show();
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_city:
                showPickerView();
                break;
            case R.id.save:
                ContactsBean checked = checkData();
                if (checked == null) {
                    return;
                }
                // Replaces the bean so the success callback returns the data that was actually
                // saved.
                bean = checked;
                loadingDialog.show();
                // The mode is chosen by position, not by whether a bean was passed in.
                if (position == -1) {
                    presenter.addContacts(bean);
                } else {
                    bean.id = id;
                    presenter.editContacts(bean);
                }
                break;
        }
    }

    /**
     * Checks the fields in this order and returns null after showing the message for the first one
     * that fails.
     */
    private ContactsBean checkData() {
        if (TextUtils.isEmpty(getText(username))) {
            Alerter.createError(this).setText("请填写联系人").show();
            return null;
        }
        if (TextUtils.isEmpty(getText(phone))) {
            Alerter.createError(this).setText("请填写手机号").show();
            return null;
        }
        // Only a lower bound is checked: a 10-character phone is rejected, while 11 or 12
        // characters pass.
        if (getText(phone).length() < 11) {
            Alerter.createError(this).setText(R.string.input_correct_phone).show();
            return null;
        }
        // The region is rejected when its label is empty or equals the fixed string it is compared
        // with, so a value must come from the picker or from the edited bean.
        if (TextUtils.isEmpty(getText(location)) || getText(location).equals("请选择")) {
            Alerter.createError(this).setText("请选择区域").show();
            return null;
        }
        if (TextUtils.isEmpty(getText(address))) {
            Alerter.createError(this).setText("请填写详细地址").show();
            return null;
        }
        // The new bean has no id here; the edit path in onClick sets it.
        ContactsBean bean = new ContactsBean();
        bean.province = province;
        bean.city = city;
        bean.county = county;
        bean.name = getText(username);
        bean.phone = getText(phone);
        bean.address = getText(address);
        return bean;
    }

    /**
     * Set by setUpView or by the picker; in add mode they stay null until a region is picked.
     */
    private String province;
    private String city;
    private String county;

    /**
     * Returns RESULT_OK with the saved bean and the original position, then closes through
     * onBackPressed.
     */
    @Override
    public void onAddContactSuccess() {
        loadingDialog.dismiss();
        Intent intent = new Intent();
        intent.putExtra("bean", bean);
        intent.putExtra("position", position);
        setResult(RESULT_OK, intent);
        onBackPressed();
    }

    @Override
    public void onLoadContactsSuccess(List<ContactsBean> list) {

    }

    @Override
    public void onFailed(String errorMessage) {
        // The dialog is dismissed only if it is showing, because a failure can arrive when no save
        // is in progress.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        Alerter.createError(this).setText(errorMessage).show();
    }

    @Override
    protected void onDestroy() {
        // Detaches before the activity is torn down so the presenter no longer calls back into it.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }
}
