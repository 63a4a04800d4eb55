/*
 * Read-only view of one after-sale service order. It takes an id from the "id" extra and asks
 * AfterSaleDetailPresenter for the order, along with lookup lists for models, question types,
 * detection remarks and couriers. loadDetailSuccess then fills the screen. The order's numeric
 * status decides which sections show: receiving info from 1, detection results from 2, the return
 * shipment from 5, and a pay button only at status 2 when showRepairAdvice approves. After a
 * successful payment the detail is reloaded and UPDATE_AFTER_SALE_LIST is posted on EventBus.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.model.CategoriesBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.List;

public class AfterSaleDetailActivity extends TitleActivity implements AfterSaleDetailView {
    @BindView(R.id.container)
    View container;
    @BindView(R.id.loading_layout)
    View loadingLayout;

    @BindView(R.id.status_text)
    TextView statusText;

    @BindView(R.id.status_time)
    TextView statusTime;

    @BindView(R.id.layout_status)
    View layoutStatus;

    @BindView(R.id.order_model)
    TextView order_model;

    @BindView(R.id.q_type)
    TextView q_type;

    @BindView(R.id.q_msg)
    TextView q_msg;

    @BindView(R.id.after_sale_number)
    TextView after_sale_number;

    @BindView(R.id.copy_order_number)
    TextView copyOrderNumber;

    @BindView(R.id.create_time)
    TextView create_time;

    @BindView(R.id.contacts)
    TextView contacts;

    @BindView(R.id.phone)
    TextView phone;

    @BindView(R.id.address)
    TextView address;

    @BindView(R.id.express_name)
    TextView express_name;

    @BindView(R.id.courier_number)
    TextView courier_number;

    @BindView(R.id.result_express_name)
    TextView result_express_name;

    @BindView(R.id.result_courier_number)
    TextView result_courier_number;

    @BindView(R.id.copy_courier_number)
    TextView copy_courier_number;

    @BindView(R.id.sn)
    TextView sn;

    @BindView(R.id.layout_test_result)
    View layoutTestResult;

    @BindView(R.id.layout_handle_result)
    View layoutHandleResult;

    @BindView(R.id.layout_receiving_information)
    View layout_receiving_information;

    @BindView(R.id.model_type)
    TextView model_type;

    @BindView(R.id.sn_number)
    TextView sn_number;

    @BindView(R.id.layout_mac_address)
    View layout_mac_address;

    @BindView(R.id.layout_other)
    View layout_other;

    @BindView(R.id.mac_address)
    TextView mac_address;

    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.check_status)
    TextView check_status;

    @BindView(R.id.layout_maintenance_details)
    View layout_maintenance_details;

    @BindView(R.id.maintenance_details)
    TextView maintenance_details;

    @BindView(R.id.result_remark)
    TextView result_remark;

    @BindView(R.id.layout_q_handle_result)
    View layoutQHandleResult;

    @BindView(R.id.return_results)
    TextView return_results;
    @BindView(R.id.submit_pay)
    TextView submit_pay;


    private AfterSaleDetailPresenter presenter;
    private LoadingDialog loadingDialog;
    /**
     * Last loaded order, null until loadDetailSuccess; every click action reads it.
     */
    private AfterSaleNewBean bean;

    /**
     * Order id from the "id" extra, 0 when the extra is missing.
     */
    private int id;

    public static void start(Activity activity, int id) {
        Intent intent = new Intent(activity, AfterSaleDetailActivity.class);
        intent.putExtra("id", id);
        activity.startActivity(intent);
    }

    /**
     * Creates the reload dialog, attaches the presenter, and reads the id that setUpData passes to
     * loadDetail.
     */
    @Override
    protected void init() {
        loadingDialog = new LoadingDialog(this);

        presenter = new AfterSaleDetailPresenter();
        presenter.attachView(this);

        id = getIntent().getIntExtra("id", 0);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale_detail;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("服务单详情");

        initListener();
    }

    /**
     * Also called again after a successful payment to refresh the same order.
     */
    @Override
    protected void setUpData() {
        presenter.loadDetail(id);
    }

    private void initListener() {
        submit_pay.setOnClickListener(this);
        copyOrderNumber.setOnClickListener(this);
        copy_courier_number.setOnClickListener(this);
        layoutStatus.setOnClickListener(this);
    }

    /**
     * The pay and status actions hand the current bean to the next screen; the copy actions put
     * the order number or the return courier number on the clipboard.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.submit_pay:
                AfterSalePayActivity.start(this, bean);
                break;
            case R.id.layout_status:
                AfterSaleProgressActivity.start(this, bean);
                break;
            case R.id.copy_order_number:
                copyContent(bean.after_sale_number);
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
            case R.id.copy_courier_number:
                copyContent(bean.afterSalesMaintenanceDeliveryRecord.courier_number);
                Alerter.createSuccess(this).setText("已添加到粘贴板").show();
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a pay reply carrying AfterSalePayActivity.RESULT_CODE triggers a reload. The dialog
        // is shown, the detail is fetched again (loadDetailSuccess or onFailed closes the dialog),
        // and UPDATE_AFTER_SALE_LIST is posted on the default EventBus.
        if (requestCode == AfterSalePayActivity.REQUEST_CODE && resultCode == AfterSalePayActivity.RESULT_CODE) {
            loadingDialog.show();
            setUpData();
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_AFTER_SALE_LIST));
        }
    }

    public void copyContent(String content) {
        // Uses the application context's clipboard; "Label" is the clip's description, and content
        // becomes its plain text.
        ClipboardManager manager = (ClipboardManager) ECloudApplication.context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("Label", content);
        manager.setPrimaryClip(clipData);

    }

    /**
     * Fills every section from bean, using the lookup lists and the bean's helper methods to turn
     * coded fields into labels. Sections build up by status: status 5 with a detection and a
     * delivery record shows the receiving, detection and return sections, while status 0 shows
     * only the request details.
     */
    @Override
    public void loadDetailSuccess(AfterSaleNewBean bean, List<CategoriesBean> models, List<CategoriesBean> types, List<CategoriesBean> remarks, List<CategoriesBean> express) {
        this.bean = bean;

        statusText.setText(bean.getStatusStr());
        statusTime.setText(bean.getStatusTime());

        // The mapped model type and the raw model are joined with no separator.
        order_model.setText(bean.getModelType(models) + bean.model);
        q_type.setText(bean.getQType(types));
        q_msg.setText(bean.remark);
        after_sale_number.setText(bean.after_sale_number);
        create_time.setText(bean.created_at);

        contacts.setText(bean.contacts);
        phone.setText(bean.phone);
        address.setText(bean.address);

        express_name.setText(bean.express_name);
        courier_number.setText(bean.courier_number);
        sn.setText(bean.getMacOrSn());

        if (bean.status >= 1) {
            layout_receiving_information.setVisibility(View.VISIBLE);
            model_type.setText(bean.receivingList.model);
            sn_number.setText(bean.receivingList.sn);
            // The MAC row appears only when mac is not empty.
            if (!TextUtils.isEmpty(bean.receivingList.mac)) {
                layout_mac_address.setVisibility(View.VISIBLE);
                mac_address.setText(bean.receivingList.mac);
            } else {
                layout_mac_address.setVisibility(View.GONE);
            }

            description.setText(bean.receivingList.item_details);
            // Only severe_damage equal to 1 shows layout_other; any other value hides it.
            if (bean.receivingList.severe_damage == 1) {
                layout_other.setVisibility(View.VISIBLE);
            } else {
                layout_other.setVisibility(View.GONE);
            }

        } else {
            layout_receiving_information.setVisibility(View.GONE);
        }

        // Detection results need status 2 or higher and a technicalDetection record; without the
        // record the section stays hidden at any status.
        if (bean.status >= 2 && bean.technicalDetection != null) {
            result_remark.setText(bean.technicalDetection.remark);

            check_status.setText(bean.getDetectionResult(remarks));
            // Suggestions show only when detection_result is neither 1 nor 2 and the list has at
            // least one entry.
            if (bean.technicalDetection.detection_result != 1 && bean.technicalDetection.detection_result != 2
                    && bean.technicalDetection.maintenance_suggestions_massage != null
                    && bean.technicalDetection.maintenance_suggestions_massage.size() > 0) {
                layout_maintenance_details.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                // Entries are joined by newlines with none after the last, so entries a, b and c
                // come out on three lines.
                for (int i = 0; i < bean.technicalDetection.maintenance_suggestions_massage.size(); i++) {
                    builder.append(bean.technicalDetection.maintenance_suggestions_massage.get(i))
                            .append(i < bean.technicalDetection.maintenance_suggestions_massage.size() - 1 ? "\n" : "");
                }
                maintenance_details.setText(builder.toString());
            } else {
                layout_maintenance_details.setVisibility(View.GONE);
            }

            layoutTestResult.setVisibility(View.VISIBLE);
        } else {
            layoutTestResult.setVisibility(View.GONE);
        }
        // The return shipment section needs status 5 or higher and a delivery record.
        if (bean.status >= 5 && bean.afterSalesMaintenanceDeliveryRecord != null) {
            layoutHandleResult.setVisibility(View.VISIBLE);

            // An empty return_results falls back to a fixed shipped label.
            return_results.setText(TextUtils.isEmpty(bean.afterSalesMaintenanceDeliveryRecord.return_results) ? "已发货" : bean.afterSalesMaintenanceDeliveryRecord.return_results);
            result_express_name.setText(bean.getExpressName(express));
            result_courier_number.setText(bean.afterSalesMaintenanceDeliveryRecord.courier_number);
        } else {
            layoutHandleResult.setVisibility(View.GONE);
        }

        //根据维修建议显示支付按钮
        if (bean.status == 2) {
            // The pay button appears only at exactly status 2 and only when showRepairAdvice
            // approves; every other status hides it.
            submit_pay.setVisibility(showRepairAdvice(bean) ? View.VISIBLE : View.GONE);
        } else {
            submit_pay.setVisibility(View.GONE);
        }

        // The dialog is shown only during a reload after payment, so it is dismissed only if it is
        // showing.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        // The loading placeholder is replaced by the content once the data has arrived.
        loadingLayout.setVisibility(View.GONE);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * 是否显示维修建议：状态不小于2，检测结果为0，检测状态为3、6或7，且费用大于0
     */
    public boolean showRepairAdvice(AfterSaleNewBean bean) {
        if (bean.status < 2) return false;
        if (bean.technicalDetection == null) return false;
        if (bean.technicalDetection.detection_result != 0)
            return false;
        if (bean.technicalDetection.status != 3
                && bean.technicalDetection.status != 6
                && bean.technicalDetection.status != 7) return false;
        if (TextUtils.isEmpty(bean.technicalDetection.money)) return false;
        if (!(bean.technicalDetection.money instanceof String)) return false;

        // money must parse as a number. "0" or "0.00" gives false, "12.5" gives true, and a
        // non-numeric string makes parseDouble throw NumberFormatException.
        return Double.parseDouble(bean.technicalDetection.money) > 0;
    }

    @Override
    public void onFailed(String message) {
        // Dismisses the reload dialog and shows the error. loadingLayout is not hidden here, so a
        // failed first load leaves the placeholder in view.
        loadingDialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }
}
