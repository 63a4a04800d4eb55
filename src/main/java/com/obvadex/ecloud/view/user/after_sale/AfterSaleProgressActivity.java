/*
 * Shows the progress history of one after-sale order as a vertical list of steps. start passes the
 * order in the Intent. init reads it back and turns each reached status that has a record into a
 * StepBean. setUpView attaches a linear RecyclerView whose adapter reads stepList directly. Rows
 * appear newest first, and only the last row hides its line view.
 */
package com.obvadex.ecloud.view.user.after_sale;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.AfterSaleNewBean;
import com.obvadex.ecloud.util.BindView;

import java.util.ArrayList;
import java.util.List;

public class AfterSaleProgressActivity extends TitleActivity {
    @BindView(R.id.rlv)
    RecyclerView rlv;

    private AfterSaleNewBean bean;

    private List<StepBean> stepList;

    /**
     * init reads the order back with getSerializableExtra under the same "bean" key.
     */
    public static void start(Activity activity, AfterSaleNewBean bean) {
        Intent intent = new Intent(activity, AfterSaleProgressActivity.class);
        intent.putExtra("bean", bean);
        activity.startActivity(intent);
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_after_sale_progress;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {

        bean = (AfterSaleNewBean) getIntent().getSerializableExtra("bean");
        stepList = new ArrayList<>();

        //从当前状态倒序列出已完成的各个步骤
        for (int i = bean.status; i >= 0; i--) {
            switch (i) {
                case 0:
                    StepBean stepBean = new StepBean();
                    stepBean.text = "客户下单";
                    stepBean.time = bean.created_at;
                    stepList.add(stepBean);
                    break;
                case 1:
                    // continue leaves the switch and moves to the next lower status, so a missing
                    // record only drops that step. Case 0 has no null check and reads created_at
                    // from the order itself.
                    if (bean.receivingList==null)continue;
                    stepBean = new StepBean();
                    stepBean.text = "收货确认";
                    stepBean.time = bean.receivingList.created_at;
                    stepList.add(stepBean);
                    break;
                case 2:
                    if (bean.technicalDetection==null)continue;
                    stepBean = new StepBean();
                    stepBean.text = "技术检测";
                    stepBean.time = bean.technicalDetection.created_at;
                    stepList.add(stepBean);

                    break;
                case 3:
                    if (bean.maintenanceConfirmation==null)continue;
                    stepBean = new StepBean();
                    stepBean.text = "维修确认";
                    stepBean.time = bean.maintenanceConfirmation.created_at;
                    stepList.add(stepBean);
                    break;
                case 4:
                    if (bean.returnList==null)continue;
                    stepBean = new StepBean();
                    stepBean.text = "维修中";
                    stepBean.time = bean.returnList.created_at;
                    stepList.add(stepBean);
                    break;

                case 5:
                    if (bean.afterSalesMaintenanceDeliveryRecord==null)continue;
                    stepBean = new StepBean();
                    stepBean.text = "已结单";
                    stepBean.time = bean.afterSalesMaintenanceDeliveryRecord.created_at;
                    stepList.add(stepBean);
                    break;
            }
        }

    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("服务单进度");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(new Adapter());
    }

    /**
     * One row: the step label and the created_at time of the record behind it.
     */
    public class StepBean {
        public String text;
        public String time;
    }

    public class ViewHolder extends BaseViewHolder {
        @BindView(R.id.text)
        TextView text;
        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.line)
        View line;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(StepBean bean, int position) {
            text.setText(bean.text);
            time.setText(bean.time);
            // Only the row at the last index of the current stepList hides its line.
            line.setVisibility(position == stepList.size() - 1 ? View.GONE : View.VISIBLE);

        }
    }

    private class Adapter extends RecyclerView.Adapter<ViewHolder> {

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_after_sale_progress, null));
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.bindView(stepList.get(position), position);

        }

        @Override
        public int getItemCount() {
            // Returns 0 if stepList is still null, as it is before init runs.
            return stepList == null ? 0 : stepList.size();
        }
    }


}
