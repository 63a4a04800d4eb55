/*
 * Shows how one terminal's traffic, identified by gwid and ip, splits across protocols, as an
 * annular chart, a list and a total. The title picks the direction: exactly "累计上行" means upload
 * totals, and any other title means download. init reads the intent extras and attaches the
 * presenter, and setUpData asks it for the protocol list; the answer comes back through
 * onLoadProtocolSuccess or onFailed. onLoadProtocolSuccess drops zero entries, sums the rest,
 * writes each entry's size, percentage and chart color into its bean, and hands the list to
 * TotalFlowDetailAdapter, which reads the same title.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.OnlineTimeBean;
import com.obvadex.ecloud.model.ProtocolControlBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.network.route.terminal.TotalFlowDetailPresenter;
import com.obvadex.ecloud.view.network.route.terminal.TotalFlowDetailView;
import com.obvadex.ecloud.weight.AnnularChartView;

import java.util.List;

public class TotalFlowDetailActivity extends TitleActivity implements TotalFlowDetailView {


    @BindView(R.id.pie_chart)
    AnnularChartView pieChart;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.total_flow)
    TextView totalFlow;

    private TotalFlowDetailAdapter adapter;// 适配器
    private TotalFlowDetailPresenter presenter;// 逻辑处理者
    private String title;// 界面标题
    private String gwid;
    private String ip;

    /**
     * The extra keys here must match the ones init reads back. The title is both the shown heading
     * and the upload/download switch.
     */
    public static Intent getStartIntent(Context context, String title, String gwid, String ip) {
        Intent intent = new Intent(context, TotalFlowDetailActivity.class);
        intent.putExtra("gwid", gwid);
        intent.putExtra("title", title);
        intent.putExtra("ip", ip);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new TotalFlowDetailPresenter();
        presenter.attachView(this);
        title = getIntent().getStringExtra("title");
        gwid = getIntent().getStringExtra("gwid");
        ip = getIntent().getStringExtra("ip");
        adapter = new TotalFlowDetailAdapter(title);
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(title);
    }

    @Override
    protected void setUpData() {
        presenter.loadProtocolList(gwid, ip);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onLoadProtocolSuccess(List<ProtocolControlBean> list) {
        loadingLayout.setVisibility(View.GONE);
        // A null or empty list shows the no-message layout and leaves the content layout hidden.
        if (list==null||list.size()==0){
            layoutNoMessage.setVisibility(View.VISIBLE);
            return;
        }
        layoutContent.setVisibility(View.VISIBLE);
        // 计算总流量
        long total = 0;
        // Entries with zero traffic in the chosen direction are removed in place. The l-- after
        // remove makes the next pass recheck the element that shifted into index l. Example:
        // upload values [0, 5, 0, 3] become [5, 3], with total 8. If every entry is zero, the list
        // ends empty, total stays 0 and the loops below do nothing.
        for (int l = 0; l<list.size(); l++){
            // 判断流量是否为0，如果为0，那么删除并剔除
            if (title.equals("累计上行")){
                if (list.get(l).getTotal_up()==0) {
                    list.remove(l);
                    l--;
                }else {
                    total += list.get(l).getTotal_up();
                }
            }else {
                if (list.get(l).getTotal_down()==0) {
                    list.remove(l);
                    l--;
                }else {
                    total += list.get(l).getTotal_down();
                }
            }
        }
        // 装种有用数据
        float[] values = new float[list.size()];
        // flows keeps the exact long counts for size formatting, while values holds the same
        // numbers as floats for the chart and the percentage.
        long[] flows = new long[list.size()];
        for (int i = 0; i < list.size(); i++) {
            // 直接传入流量
            if (title.equals("累计上行")){
                flows[i] = list.get(i).getTotal_up();
            }else {
                flows[i] = list.get(i).getTotal_down();
            }
            values[i] = flows[i];
            // 流量转化
            String[] size = CommentUtils.getRouteSpeed(flows[i]);
            // getRouteSpeed's result is read as a number in [0] and a unit in [1]. Both branches
            // keep the unit text before its first '/', which must be present; a unit of "MB/s"
            // with number "1.5" is stored as "1.5MB".
            String flag;
            if (size[1].contains("K")||size[1].contains("M")||size[1].contains("G")) {
                flag = size[1].substring(0, size[1].indexOf("/"));
            }else {
                flag = size[1].substring(0, size[1].indexOf("/"));
            }
            list.get(i).setCurrentFlow(size[0]+flag);
            // Percentage of the filtered total: 5 of 8 gives 62.5 before roundStr formats it.
            String roundStr = CommentUtils.roundStr(values[i] / total * 100) + "%";
            list.get(i).setProportion(roundStr);
        }
        pieChart.setData(values);
        // Colors are taken by list index, so each row matches its slice in the chart. This expects
        // getColor to return at least one color per value.
        int[] color = pieChart.getColor();
        for (int i=0; i<list.size(); i++){
            list.get(i).setColor(color[i]);
        }
        adapter.setList(list);
        rlv.setLayoutManager(new LinearLayoutManager(TotalFlowDetailActivity.this));
        rlv.setAdapter(adapter);
        String[] sizes = CommentUtils.getRouteSpeed(total);
        String flag = sizes[1].substring(0, sizes[1].indexOf("/"));
        totalFlow.setText(sizes[0]+flag);
    }

    /**
     * Left empty, because this screen only requests the protocol list.
     */
    @Override
    public void onLoadOnlineTimeSuccess(List<OnlineTimeBean> list, int hours, int type) {

    }

    @Override
    public void onFailed(String message) {
        // Failure ends loading the same way as an empty result, then shows the message as an error
        // alert.
        loadingLayout.setVisibility(View.GONE);
        layoutNoMessage.setVisibility(View.VISIBLE);
        Alerter.createError(this).setText(message).show();
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_total_flow_detail;
    }

    @Override
    protected void noNetWork() {

    }

}
