/*
 * Shows a form for one package of the gateway named by gwid: with no bean it creates a package,
 * with a bean it edits or deletes that package. setUpView uses the picker window and bean set up
 * in init, so init has to run first. Saving runs verifyMessage, builds a JSON body in getParams_2
 * whose packtime is the number plus a unit letter (m, d or h), and passes it with gwid to the
 * presenter. The success callbacks set result 200 and finish, and the list screen checks for that
 * code to reload; onFailed hides the loading dialog and shows the message.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.set_meal_manage;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.SetMealManageBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：套餐详情
 */
public class SetMealDetailsActivity extends TitleActivity implements SetMealManageView {

    @BindView(R.id.packname)
    EditText packname;
    @BindView(R.id.packtime)
    EditText packtime;
    @BindView(R.id.cycle_type)
    TextView cycleType;
    @BindView(R.id.layout_cycle_type)
    LinearLayout layoutCycleType;
    @BindView(R.id.price)
    EditText price;
    @BindView(R.id.up_speed)
    EditText upSpeed;
    @BindView(R.id.down_speed)
    EditText downSpeed;
    @BindView(R.id.comment)
    EditText comment;
    @BindView(R.id.delete)
    TextView delete;

    private SetMealManagePresenter presenter;
    private String gwid;
    private LoadingDialog dialog;
    private SetMealManageBean bean;
    private List<CheckBean> list;
    private CheckWindow window;

    /**
     * A null bean opens the screen in add mode and a non-null bean opens it in edit mode. init
     * reads the bean back with getSerializableExtra.
     */
    public static Intent getStartIntent(Context context, String gwid, SetMealManageBean bean) {
        Intent intent = new Intent(context, SetMealDetailsActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_set_meal_details;
    }

    protected void init() {
        dialog = new LoadingDialog(this);
        dialog.setContent("保存中...");
        presenter = new SetMealManagePresenter();
        presenter.attachView(this);
        gwid = getIntent().getStringExtra("gwid");
        bean = (SetMealManageBean) getIntent().getSerializableExtra("bean");
        // The order of the entries matters: indices 0, 1 and 2 are month, day and hour, matching
        // the setSelect indices used in setUpView.
        list = new ArrayList<>();
        list.add(new CheckBean(getString(R.string.mouth)));
        list.add(new CheckBean(getString(R.string.day)));
        list.add(new CheckBean(getString(R.string.hour)));
        // Picking an item only copies its text into cycleType. getParams_2 maps that text back to
        // a unit letter when saving.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                cycleType.setText(item);
            }
        });
        window.setList(list);
        window.setTitle(getString(R.string.cycle_type));
    }

    protected void setUpView() {
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        if (bean != null) {
            getTitleView().setText(getString(R.string.modify_package));
            packname.setText(bean.getPackname());
            price.setText("" + bean.getPrice());
            upSpeed.setText("" + bean.getUp_speed());
            downSpeed.setText("" + bean.getDown_speed());
            comment.setText(bean.getComment());
            // Expects packtime as digits followed by one unit letter. For example "12m" shows 12
            // in the field, and the unit "m" selects month at index 0.
            String packtimeValue = bean.getPacktime().substring(0, bean.getPacktime().length() - 1);
            packtime.setText(packtimeValue);
            String unit = bean.getPacktime().substring(bean.getPacktime().length() - 1, bean.getPacktime().length());
            // Any other unit letter leaves cycleType and the picker selection unchanged.
            switch (unit) {
                case "m":
                    cycleType.setText(getString(R.string.mouth));
                    window.setSelect(0);
                    break;
                case "d":
                    cycleType.setText(getString(R.string.day));
                    window.setSelect(1);
                    break;
                case "h":
                    cycleType.setText(getString(R.string.hour));
                    window.setSelect(2);
                    break;
            }
            delete.setVisibility(View.VISIBLE);
        } else {
            getTitleView().setText(getString(R.string.add_package));
            // In add mode the picker starts on month.
            window.setSelect(0);
            delete.setVisibility(View.GONE);
        }
        // All three click listeners go to onClick below, which dispatches on the view id.
        delete.setOnClickListener(this);
        getRightView().setOnClickListener(this);
        layoutCycleType.setOnClickListener(this);

        //设置价格大小
        price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clamp runs only when hasText reports true. verifyMessage treats the false
                // result as an empty field.
                if (!hasText(getText(price)))
                    return;
                // Typing 123456 gives 99999 with the cursor moved to the end, and "-5" gives "0".
                // setText fires this watcher again, but the new value is in range, so it stops
                // there.
                int money = Integer.parseInt(getText(price));
                if (money < 0) {
                    price.setText("0");
                } else if (money > 99999) {
                    price.setText("99999");
                    price.setSelection(getText(price).length());
                }
            }
        });
    }

    protected void setUpData() {
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                // verifyMessage has already shown an alert for the first field that failed.
                if (!verifyMessage()) {
                    return;
                }
                // A null bean means add mode. Edit mode sends the same body with the package id
                // added.
                if (bean == null) {
                    String object = getParams_2().toString();
                    if (object == null)
                        return;
                    dialog.setContent("保存中...");
                    dialog.show();
                    LogUtils.i(object);
                    presenter.addSetMeal(gwid, object);//添加套餐
                } else {
                    JSONObject params = getParams_2();
                    if (params == null)
                        return;
                    try {
                        // The id is sent as a string.
                        params.put("id", "" + bean.getId());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.setContent("保存中...");
                    dialog.show();
                    LogUtils.i(params.toString());
                    presenter.editSetMeal(gwid, params.toString());//编辑套餐
                }
                break;
            case R.id.layout_cycle_type:  //套餐周期类型
                window.show();
                break;
            case R.id.delete:
                dialog.setContent("删除中...");
                dialog.show();
                // The delete button is only visible in edit mode, so bean is non-null here.
                presenter.deleteSetMeal(gwid, "" + bean.getId());
                break;
        }
    }

    /**
     * Every field is sent as the raw text typed in. Returns null if JSONObject throws.
     */
    private JSONObject getParams_2() {
        JSONObject object = new JSONObject();
        try {
            object.put("packname", getText(packname));
            object.put("up_speed", getText(upSpeed));
            object.put("down_speed", getText(downSpeed));
            object.put("price", getText(price));
            object.put("comment", getText(comment));
            // Compares against fixed month, day and hour labels, which must equal the
            // R.string.mouth, day and hour texts. If none matches, packtime is left out of the
            // body.
            switch (getText(cycleType)) {   //按小时\天\月
                case "月":
                    object.put("packtime", getText(packtime) + "m");
                    break;
                case "天":
                    object.put("packtime", getText(packtime) + "d");
                    break;
                case "小时":
                    object.put("packtime", getText(packtime) + "h");
                    break;
            }
            return object;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 验证信息是否正确
     */
    private boolean verifyMessage() {
        // The checks run in order and stop at the first failure, showing an alert for it. Package
        // time must be 1 to 999 (so "0" or "1000" is rejected) and each speed 0 to 1000000. Price
        // is only checked for presence here, because the watcher clamps it to 0..99999.
        if (!hasText(getText(packname))) {  //套餐名称
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.package_name_cannot_be_empty)).show();
            return false;
        }
        if(getText(packname).contains(" ")){
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText("套餐名称不能有空格").show();
            return false;
        }
        if (!hasText(getText(packtime))) {  //套餐时长
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.validity_cannot_be_empty)).show();
            return false;
        }
        if (!(Integer.parseInt(getText(packtime)) > 0
                && Integer.parseInt(getText(packtime)) <= 999)) {
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.valid_from_1_999)).show();
            return false;
        }
        if (!hasText(getText(price))) {   //套餐价格
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.package_price_cannot_be_empty)).show();
            return false;
        }
        if (!hasText(getText(upSpeed))) {
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.upstream_bandwidth_cannot_be_empty)).show();
            return false;
        }
        // Speeds are parsed as long, while package time is parsed as int.
        if (!(Long.parseLong(getText(upSpeed)) >= 0 && Long.parseLong(getText(upSpeed)) <= 1000000)) {
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.upstream_bandwidth_ranges_from_0_1000000)).show();
            return false;
        }
        if (!hasText(getText(downSpeed))) {
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.downstream_bandwidth_cannot_be_empty)).show();
            return false;
        }
        if (!(Long.parseLong(getText(downSpeed)) >= 0 && Long.parseLong(getText(downSpeed)) <= 1000000)) {
            Alerter.createError(SetMealDetailsActivity.this)
                    .setText(getString(R.string.downstream_bandwidth_ranges_from_0_1000000)).show();
            return false;
        }
        return true;
    }

    /**
     * Required by SetMealManageView. This screen only asks the presenter to add, edit or delete,
     * so there is nothing to handle.
     */
    public void onShowSuccees(List<SetMealManageBean> setMealManageResult) {

    }

    /**
     * Result code 200 tells SetMealManageActivity.onActivityResult to reload its list.
     */
    public void onEditSuccess() {
        dialog.dismiss();
        setResult(200);
        finish();
    }

    public void onDeleteSuccess() {
        dialog.dismiss();
        setResult(200);
        finish();
    }

    public void onFailed(String msg) {
        // Checked because the dialog may not be showing.
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }


    @Override
    protected void noNetWork() {
    }

    @Override
    protected void onDestroy() {
        // Releases the view attached in init before the activity is torn down.
        presenter.detachView();
        super.onDestroy();
    }

}
