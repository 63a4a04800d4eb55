/*
 * Shows one local-authentication account's details and lets the user toggle it, edit it or open
 * payment. The account bean, gateway id and version flag arrive as intent extras from
 * getStartIntent. init reads them, setUpView fills the fixed fields and calls initData, and
 * setUpData asks AccountManagePresenter for the account's summed money. Presenter results come
 * back through the AccountManageView callbacks. An EventBus UPDATE_ACCOUNT_DETAILS event that
 * carries a new bean redraws status, package and expiry, and adds that bean's money to the price
 * already shown. The package name is looked up in the set-meal list shared through
 * AccountManageUtils.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.account_manager;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccountManageBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealCheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountManageDetailsActivity extends TitleActivity implements AccountManageView {

    @BindView(R.id.username)
    TextView username;
    @BindView(R.id.tel)
    TextView tel;
    @BindView(R.id.start_time)
    TextView startTime;
    @BindView(R.id.user_status)
    TextView userStatus;
    @BindView(R.id.current_package)
    TextView currentPackage;
    @BindView(R.id.due_time)
    TextView dueTime;
    @BindView(R.id.end_time)
    TextView endTime;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.enable)
    ShSwitchView enable;
    @BindView(R.id.pay)
    TextView pay;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    private String gwid;
    private AccountManagePresenter presenter;
    private boolean isVersion;
    private AccountManageBean bean;
    private AlertDialog dialog;

    /**
     * Builds the launch intent; the extra keys "bean", "gwid" and "version" must match the ones
     * init reads back.
     */
    public static Intent getStartIntent(Context context, String gwid, AccountManageBean bean, boolean version) {
        Intent intent = new Intent(context, AccountManageDetailsActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("gwid", gwid);
        intent.putExtra("version", version);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_account_manage_details;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy, so onEvent receives
        // UPDATE_ACCOUNT_DETAILS only between those two points.
        EventBus.getDefault().register(this);
        presenter = new AccountManagePresenter();
        presenter.attachView(this);

        // The dialog is shown only while a switch toggle is pending, and onFailed uses that to
        // decide whether to reset the switch.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        isVersion = getIntent().getBooleanExtra("version", false);
        // setUpView and initData dereference bean, so this extra has to be present when the
        // activity starts.
        bean = (AccountManageBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(bean.getUsername());
        username.setText(hasText(bean.getName()) ? bean.getName() : getString(R.string.unfilled));
        tel.setText(hasText(bean.getPhone()) ? bean.getPhone() : getString(R.string.unfilled));
        // start_time is taken as seconds: multiplying by 1000L gives the milliseconds Date expects
        // and keeps the product in long arithmetic, so 1,700,000,000 becomes 1,700,000,000,000.
        startTime.setText(CommentUtils.convertDate(new Date(bean.getStart_time() * 1000L)));

        // isInit true skips adding the bean's money to the price, because setUpData loads the
        // price separately.
        initData(true);

        // Set before the change listener is attached below, so showing the stored state sends no
        // request.
        enable.setOn(bean.getEnabled().equals("yes"));


        pay.setOnClickListener(this);
        layoutEdit.setOnClickListener(this);
        enable.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean isOn) {
                // The dialog stays up until onSaveSuccess or onFailed dismisses it. The account id
                // is sent as a string, with "up" for on and "down" for off.
                dialog.show();
                presenter.batchEnbled(gwid, isOn ? "up" : "down", bean.getId() + "");
            }
        });
    }

    /**
     * Redraws status, package and expiry from the current bean. isInit false is the event path,
     * which also adds the bean's money to the price already shown.
     */
    private void initData(boolean isInit) {
        boolean isExpire = false;
        // An expires value of 0 means no expiry date, so the status then depends only on the
        // enabled flag.
        if (bean.getExpires() != 0L) {
            // Both sides are in seconds: with expires 1,000 and a clock of 1,500 s the account
            // counts as expired, even if enabled is "yes".
            if ((System.currentTimeMillis() / 1000L) > bean.getExpires()) {
                isExpire = true;
                userStatus.setText(CommentUtils.getString(R.string.expired));
                userStatus.setTextColor(Color.parseColor("#f35a5a"));
            } else {
                if (bean.getEnabled().equals("yes")) {
                    userStatus.setText(CommentUtils.getString(R.string.activated));
                    userStatus.setTextColor(Color.parseColor("#3AC199"));
                } else {
                    userStatus.setText(CommentUtils.getString(R.string.terminated));
                    userStatus.setTextColor(Color.parseColor("#8C9BA5"));
                }
            }
        } else {
            isExpire = false;
            if (bean.getEnabled().equals("yes")) {
                userStatus.setText(CommentUtils.getString(R.string.activated));
                userStatus.setTextColor(Color.parseColor("#3AC199"));
            } else {
                userStatus.setText(CommentUtils.getString(R.string.terminated));
                userStatus.setTextColor(Color.parseColor("#8C9BA5"));
            }
        }

        //套餐
        String packageName = "";
        // Package id 0 is the custom package. Any other id is matched against the SetMealCheckBean
        // entries of the shared list; the last match wins, and no match leaves the name empty.
        if (bean.getPackages() == 0) {
            packageName = CommentUtils.getString(R.string.customize);
        } else {
            // Filled by AccountManageUtils.loadSetMeal. Its first entry is a plain CheckBean,
            // which the instanceof check skips.
            List<CheckBean> setMealList = AccountManageUtils.getInstance().getSetMealList();
            for (int i = 0; i < setMealList.size(); i++) {
                if (setMealList.get(i) instanceof SetMealCheckBean) {
                    SetMealCheckBean setMeal = (SetMealCheckBean) setMealList.get(i);
                    if (setMeal.getId() == bean.getPackages()) {
                        packageName = setMeal.getPackname();
                    }
                }
            }
        }
        currentPackage.setText(packageName);

        //到期时间
        String value;
        // With no expiry, the due-time line is hidden and the end time shows the unfilled text.
        if (bean.getExpires() == 0L) {
            value = "";
            dueTime.setVisibility(View.GONE);
            endTime.setText(getString(R.string.unfilled));
        } else {
            value = CommentUtils.convertDate(new Date(bean.getExpires() * 1000L));
            dueTime.setVisibility(View.VISIBLE);
            // The prefix before the date depends on whether the status check above found the
            // account expired.
            dueTime.setText((isExpire ? "已于" : "将于") + value + "到期");
            endTime.setText(value);
        }

        if (!isInit) {
            // Adds the new bean's money to the number already shown, so a shown price of 200 plus
            // money of 50 gives 250. The shown text must be a plain integer, as onLoadMoney writes
            // it.
            price.setText((Integer.parseInt(getText(price)) + bean.getMoney()) + "");
        }
    }

    @Override
    protected void setUpData() {
        // The username JSON is sent as the "detail" request. The total arrives in onLoadMoney, or
        // an error arrives in onFailed.
        JSONObject object = new JSONObject();
        try {
            object.put("username", bean.getUsername());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        presenter.loadMoney(gwid, object.toString());
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first. Only the edit layout and the pay button are
        // handled here.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_edit:
                startActivityForResult(AccountDetailsActivity.getStartIntent(this, gwid, bean, isVersion), 100);
                break;
            case R.id.pay:
                startActivity(AccountPaymentActivity.getStartIntent(this, gwid, bean));
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            //刷新 账号管理列表
            case EventBusConstant.UPDATE_ACCOUNT_DETAILS:
                // Events without a body are ignored, so only an event that carries a new
                // AccountManageBean redraws the screen.
                if (bean.body == null) {
                    break;
                }
                // The parameter shadows the field, hence this.bean. Later toggles and onFailed
                // read this replaced bean.
                this.bean = (AccountManageBean) bean.body;
                initData(false);
                break;
        }
    }

    @Override
    public void onSaveSuccess() {
        // Reached after a successful toggle. The update event is posted before the screen closes.
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ACCOUNT_DETAILS));
        finish();
    }

    @Override
    public void onLoadMoney(int value) {
        // Pairs with isShowLoading returning true, and closes the base class loading view once the
        // total arrives.
        closeLoadingView();
        price.setText("" + value);
    }

    /**
     * This screen only makes the toggle and money calls, so the list and line callbacks stay
     * empty.
     */
    @Override
    public void onLoadAccountManageSuccess(int total, List<AccountManageBean> beans, List<SetMealManageBean> setMeals, boolean isVersion) {

    }

    @Override
    public void onLoadLineSuccess(List<WanListBean> beans) {

    }

    @Override
    public void onFailed(String message) {
        closeLoadingView();
        // A showing dialog means a toggle was pending, so the switch goes back to the bean's
        // stored enabled state. A failed money load leaves the switch alone.
        if (dialog.isShowing()) {
            dialog.dismiss();
            enable.setOn(bean.getEnabled().equals("yes"));
        }
        Alerter.createError(this)
                .setText(message)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Undoes the presenter attachment and the EventBus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }
}
