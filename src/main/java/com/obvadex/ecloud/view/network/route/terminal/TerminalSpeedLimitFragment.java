/*
 * Shows a single speed-limit rule for one terminal, identified by the gwid, type and ip arguments,
 * and lets the user add, edit or delete it. init reads the arguments and attaches the presenter,
 * and setUpData asks it to load. onLoadSuccess then fills the views, or shows the empty state with
 * only the add button when no rule comes back. An UPDATE_SPEED_LIMIT event triggers the same load
 * again. Delete shows a loading dialog that onDeleteSuccess or onFailed dismisses, and a type of
 * "IP" selects IP handling while any other value is treated as MAC.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class TerminalSpeedLimitFragment extends BaseFragment implements TerminalSpeedLimitView,
        View.OnClickListener {

    /**
     * Packs the three values under the keys init reads back; callers use the result as this
     * fragment's arguments.
     */
    public static Bundle getStartBundle(String gwid, String type, String ip) {
        Bundle bundle = new Bundle();
        bundle.putString("gwid", gwid);
        bundle.putString("type", type);
        bundle.putString("ip", ip);
        return bundle;
    }

    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.agreement)
    TextView agreement;
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.line)
    TextView line;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.edit)
    TextView edit;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.layout_no_message)
    RelativeLayout layoutNoMessage;
    @BindView(R.id.layout_content)
    LinearLayout layoutContent;
    @BindView(R.id.src_port)
    TextView srcPort;
    @BindView(R.id.dst_port)
    TextView dstPort;
    @BindView(R.id.src_port_key)
    TextView srcPortKey;
    @BindView(R.id.dst_port_key)
    TextView dstPortKey;
    @BindView(R.id.layout_edit)
    LinearLayout layoutEdit;
    @BindView(R.id.mode)
    TextView mode;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    /**
     * Shown only for deletes, hence the fixed deleting text; onDeleteSuccess and onFailed both
     * dismiss it.
     */
    private LoadingDialog dialog;
    private TerminalSpeedLimitPresenter presenter;
    private String gwid;
    private String ip;
    private String type;
    /**
     * The last loaded rule; it stays null until a load returns a rule, and the edit and delete
     * actions read it.
     */
    private SpeedLimitBean bean;

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_terminal_speed_limit;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(getContext());
        dialog.setContent("删除中...");
        // Requires arguments to have been set, for example from getStartBundle.
        Bundle bundle = getArguments();
        gwid = bundle.getString("gwid");
        type = bundle.getString("type");
        ip = bundle.getString("ip");
        presenter = new TerminalSpeedLimitPresenter();
        presenter.attachView(this);
    }

    @Override
    protected void setUpView() {
        add.setOnClickListener(this);
        edit.setOnClickListener(this);
        delete.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        // The first load; later loads come only from onEvent.
        presenter.loadTerminalSpeedLimit(gwid, type, ip);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {
        // Reloads the same terminal's rule whenever any UPDATE_SPEED_LIMIT message arrives.
        if (event.id == EventBusConstant.UPDATE_SPEED_LIMIT)
            presenter.loadTerminalSpeedLimit(gwid, type, ip);
    }

    @Override
    public void onLoadSuccess(SpeedLimitBean bean, long[] num) {
        // The loading indicator is hidden on both outcomes; a null bean means no rule, so only the
        // add button is shown.
        loadingLayout.setVisibility(View.GONE);
        if (bean == null) {
            layoutNoMessage.setVisibility(View.VISIBLE);
            layoutContent.setVisibility(View.GONE);
            layoutEdit.setVisibility(View.GONE);
            add.setVisibility(View.VISIBLE);
            return;
        }

        layoutNoMessage.setVisibility(View.GONE);
        layoutContent.setVisibility(View.VISIBLE);
        layoutEdit.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        // Kept so the edit and delete actions work on the rule currently on screen.
        this.bean = bean;

        // Only the exact value "yes" counts as enabled, and a protocol of "any" is shown as the
        // any label.
        status.setText(bean.getEnabled().equals("yes") ? "已启用" : "未启用");
        agreement.setText(bean.getProtocol().equals("any") ? "任意" : bean.getProtocol());
        cycle.setText(bean.getWeek());
        time.setText(bean.getTime());
        line.setText(TextUtils.isEmpty(bean.getInterfaces())?"任意" : bean.getInterfaces());
        mode.setText(bean.getType() == 0?"独立限速":"共享限速");
        // 0 means unlimited. Otherwise CommentUtils.getSpeed returns a two-part array whose first
        // and second entries are joined with no separator.
        if (bean.getUpload() == 0) {
            upload.setText("不限速");
        } else {
            String[] limit = CommentUtils.getSpeed(bean.getUpload());
            upload.setText(limit[0] + limit[1]);
        }
        if (bean.getDownload() == 0) {
            download.setText("不限速");
        } else {
            String[] limit = CommentUtils.getSpeed(bean.getDownload());
            download.setText(limit[0] + limit[1]);
        }
        comment.setText(TextUtils.isEmpty(bean.getComment()) ? "未填写备注" : bean.getComment());

        // Maps the digits '1' to '7' to Monday through Sunday and joins them with commas, ignoring
        // any other character. For example, "135" becomes "周一,周三,周五". cycle is rewritten on each
        // character, so it ends with the full list. An empty week string leaves the raw value set
        // above.
        char[] week = bean.getWeek().toCharArray();
        StringBuilder day = new StringBuilder();
        for (char aWeek : week) {
            switch (aWeek) {
                case '1':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周一");
                    break;
                case '2':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周二");
                    break;
                case '3':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周三");
                    break;
                case '4':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周四");
                    break;
                case '5':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周五");
                    break;
                case '6':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周六");
                    break;
                case '7':
                    if (day.length() > 0)
                        day.append(",");
                    day.append("周日");
                    break;
            }
            cycle.setText(day.toString());
        }
        // A port row's label and value are hidden or shown together, depending on whether the port
        // text is empty.
        if (TextUtils.isEmpty(bean.getSrc_port())) {
            srcPort.setVisibility(View.GONE);
            srcPortKey.setVisibility(View.GONE);
        } else {
            srcPortKey.setVisibility(View.VISIBLE);
            srcPort.setVisibility(View.VISIBLE);
            srcPort.setText(bean.getSrc_port());
        }
        if (TextUtils.isEmpty(bean.getDst_port())) {
            dstPort.setVisibility(View.GONE);
            dstPortKey.setVisibility(View.GONE);
        } else {
            dstPortKey.setVisibility(View.VISIBLE);
            dstPort.setVisibility(View.VISIBLE);
            dstPort.setText(bean.getDst_port());
        }
    }

    /**
     * No-op in this fragment.
     */
    @Override
    public void onSetSuccess(int type) {

    }

    /**
     * Switches to the empty state without reloading; the bean field still holds the deleted rule.
     */
    @Override
    public void onDeleteSuccess() {
        dialog.dismiss();
        layoutNoMessage.setVisibility(View.VISIBLE);
        layoutContent.setVisibility(View.GONE);
        layoutEdit.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
    }

    @Override
    public void onFailed(String error) {
        // Dismissed on any failure, whether the dialog came from a delete or not.
        dialog.dismiss();
        Alerter.createError(getActivity()).setText(error).show();
    }

    @Override
    public void onDestroy() {
        // Unregisters from EventBus and detaches the presenter before the superclass teardown.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        // A type of "IP" maps to 0 and anything else to 1. Add passes 2 with a null rule, and edit
        // passes 3 with the current bean.
        switch (v.getId()) {
            case R.id.add:
                startActivity(SpeedLimitDetailsActivity.getStartIntent(getActivity(),
                        !type.equals("IP") ? 1 : 0,
                        2,
                        null,
                        gwid,
                        ip));
                break;
            case R.id.edit:
                startActivity(SpeedLimitDetailsActivity.getStartIntent(getActivity(),
                        !type.equals("IP") ? 1 : 0,
                        3,
                        bean,
                        gwid,
                        ip));
                break;
            case R.id.delete:
                // Shows the dialog before the request, then sends the rule id as a string with IP
                // or MAC and DEL.
                dialog.show();
                presenter.speedLimit(gwid, bean.getId() + "",
                        type.equals("IP") ? SpeedLimitType.IP : SpeedLimitType.MAC,
                        SpeedLimitType.DEL);
                break;
        }
    }
}
