/*
 * Edits the star settings of one gateway, or joins it to the service, using a ProWechatBean passed
 * in the intent. Status 1 or 2 means the gateway has already joined, with the switch on or off,
 * and its saved configuration is loaded through ProStarPresenter. Any other status hides the
 * settings and turns the right title button into a join button. The loaded configuration fills the
 * line picker, the speed mode and the disk size. The right button checks the chosen lines and
 * calls saveStarConf, and a successful join or edit posts EventBusMsgBean(40) and leaves the
 * screen.
 */
package com.obvadex.ecloud.view.main.more_than_enough.star;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.ProStarBean;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.user.business.CloseStarActivity;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SelectLineWindow;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ProStarListActivity extends TitleActivity implements View.OnClickListener, ProStarView {

    /**
     * The bean travels as a serializable extra under a fixed string key. init reads it back with
     * the same literal, so the two must stay identical.
     */
    public static Intent getStartIntent(Context context, ProWechatBean bean) {
        Intent intent = new Intent(context, ProStarListActivity.class);
        intent.putExtra("https://mini.telrotec8.com/api/Business/proWechat?clientId=", bean);
        return intent;
    }

    @BindView(R.id.box)
    ShSwitchView box;
    @BindView(R.id.speed_type)
    TextView speed_type;
    @BindView(R.id.lines)
    TextView lines;
    @BindView(R.id.disk_size)
    TextView disk_size;
    @BindView(R.id.close)
    TextView close;
    @BindView(R.id.layout_content)
    LinearLayout layout_content;
    @BindView(R.id.layout_speed)
    LinearLayout layout_speed;
    @BindView(R.id.layout_line)
    LinearLayout layout_line;
    @BindView(R.id.layout_star)
    LinearLayout layout_star;
    private AlertDialog dialog;
    private ProWechatBean bean;
    /**
     * Server values for the three speed modes. Index i must match settingList item i, because
     * labels and values are mapped both ways by index.
     */
    private final String[] SPEED_SETTING = new String[]{"low", "middle", "high"};
    private List<CheckBean> settingList;
    private CheckWindow window;
    private SelectLineWindow selectLineWindow;
    private ProStarPresenter presenter;
    /**
     * Stays null until onLoadStarConfSuccess runs, which only happens for status 1 or 2. The
     * line-limit check on save is skipped while it is null.
     */
    private ProStarBean proStarBean;
    private List<Ifaces> list;
    @BindView(R.id.close_status)
    TextView closeStatus;

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        presenter = new ProStarPresenter();
        presenter.attachView(this);

        bean = (ProWechatBean) getIntent().getSerializableExtra("https://mini.telrotec8.com/api/Business/proWechat?clientId=");

        //选择线路弹窗
        selectLineWindow = new SelectLineWindow(this, getString(R.string.select_line), new SelectLineWindow.OnSelectListener() {
            @Override
            public void onSelect(List<Ifaces> list) {
                // The lines label is built from the selected entries: List.toString gives "[a,
                // b]", and cutting off the first and last characters leaves "a, b".
                ProStarListActivity.this.list = list;
                List<String> interfaces = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).isSelect()) {
                        interfaces.add(list.get(i).getInterfaces());
                    }
                }
                // With nothing selected the label shows the placeholder, which the save handler
                // treats as no lines.
                if (interfaces.isEmpty()) {
                    lines.setText(getString(R.string.please_select_line));
                } else {
                    String result = interfaces.toString();
                    result = result.substring(1, result.length() - 1);
                    lines.setText(result);
                }
            }
        });

        //限速设置弹窗模式
        settingList = new ArrayList<>();
        // This order must match SPEED_SETTING: low, middle, high.
        settingList.add(new CheckBean(getString(R.string.conservative_mode)));
        settingList.add(new CheckBean(getString(R.string.equilibrium_mode)));
        settingList.add(new CheckBean(getString(R.string.high_speed_mode)));

        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                speed_type.setText(content);
            }
        });
        window.setList(settingList);
        window.setTitle(getString(R.string.speed_limit_setting));
    }

    @Override
    protected void setUpView() {
        if (bean.getRemark() == null || bean.getRemark().isEmpty()) {
            getTitleView().setText(getString(R.string.unfilled_name));
        } else {
            getTitleView().setText(bean.getRemark());
        }

        layout_line.setOnClickListener(this);
        layout_speed.setOnClickListener(this);
        close.setOnClickListener(this);
        getRightView().setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        getRightView().setVisibility(View.VISIBLE);
        // Status 1 and 2 both load the stored configuration and differ only in the switch's
        // starting position.
        if (bean.getStatus() == 1) {
            box.setOn(true);
            getRightView().setText(getString(R.string.save));
            presenter.loadStarConf(bean.getGwid());
        } else if (bean.getStatus() == 2) {
            box.setOn(false);
            getRightView().setText(getString(R.string.save));
            presenter.loadStarConf(bean.getGwid());
        } else {
            // Any other status counts as not joined: no configuration is loaded and the settings
            // block is hidden.
            getRightView().setText(getString(R.string.join));
            layout_content.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 100 with result 200 shows the closed-status label in place of the close button,
        // the same state a nonzero close_status gives.
        if (requestCode == 100 && resultCode == 200) {

            closeStatus.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
        }

    }

    @Override
    protected void noNetWork() {
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro_star_list;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_line:
                if (selectLineWindow.isShowing()) {
                    selectLineWindow.dismiss();
                } else {
                    selectLineWindow.show();
                }
                break;
            case R.id.layout_speed:
                window.show();
                break;
            case R.id.close:
                // Starts the close flow for this gateway; onActivityResult handles the result.
                CloseStarActivity.start(ProStarListActivity.this, bean.getGwid());
                break;
            case R.id.right_text:
                // tag stays empty when the speed text matches none of the labels, for example when
                // no mode was loaded or picked.
                String tag = "";
                for (int i = 0; i < settingList.size(); i++) {
                    if (settingList.get(i).getText().equals(getText(speed_type))) {
                        tag = SPEED_SETTING[i];
                        break;
                    }
                }
                // Counts lines by commas in the label, so "a, b" splits into 2 entries. The
                // placeholder is checked first, so its single entry is never counted.
                String[] str = getText(lines).split(",");
                if (getText(lines).equals(getString(R.string.please_select_line))) {
                    Alerter.createError(this).setText(R.string.please_select_at_least_one_line).show();
                } else if (proStarBean != null && str.length > proStarBean.getData().getIfname_use_total().getIfname_num()) {//判断选择线路的数量是否超出限制
                    Alerter.createError(this).setText(getString(R.string.can_only_be_added) + proStarBean.getData().getIfname_use_total().getIfname_num() + getString(R.string.can_only_be_added_line)).show();
                } else {
                    String status = "";
                    if (box.isOn()) {
                        status = "open";
                    } else {
                        status = "close";
                    }
                    dialog.show();
                    // Sends false when the switch still matches the stored status, which is an
                    // edit. Sends true when it differs, and always for a status other than 1 or 2.
                    // For example, status 1 with the switch turned off sends true with "close".
                    if ((bean.getStatus() == 1 && box.isOn()) || (bean.getStatus() == 2 && !box.isOn())) {//修改
                        presenter.saveStarConf(bean.getGwid(), tag, getText(lines), false, status);
                    } else {
                        presenter.saveStarConf(bean.getGwid(), tag, getText(lines), true, status);
                    }
                }
                break;
        }
    }

    @Override
    public void onJoinProjectSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.join_the_business_successfully).show();
        // Posts message 40 on EventBus before going back, as the edit path also does.
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    public void onEditReportSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.successful_operation).show();
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    public void onLoadStarConfSuccess(ProStarBean proStarBean) {
        this.proStarBean = proStarBean;
        closeLoadingView();
        // close_status 0 means the close action is still offered; any other value shows the closed
        // label instead.
        if (this.proStarBean.getData().getClose_status() == 0) {
            close.setVisibility(View.VISIBLE);
            closeStatus.setVisibility(View.GONE);
        } else {
            closeStatus.setVisibility(View.VISIBLE);
            close.setVisibility(View.GONE);
        }
        //拼装线路
        list = new ArrayList<>();
        // Each available line whose name exactly matches one of the gateway's used lines gets
        // qos_switch 1; the rest get 0.
        boolean flag;
        for (int i = 0; i < proStarBean.getData().getIfname_list().size(); i++) {
            flag = false;
            Ifaces ifaces = new Ifaces();
            ifaces.setInterfaces(proStarBean.getData().getIfname_list().get(i).getIfname());
            for (int j = 0; j < proStarBean.getData().getGwid_ifname().size(); j++) {
                if (proStarBean.getData().getIfname_list().get(i).getIfname().equals(proStarBean.getData().getGwid_ifname().get(j).getIfname())) {
                    flag = true;
                    break;
                }
            }
            if (flag) {
                ifaces.setQos_switch(1);
            } else {
                ifaces.setQos_switch(0);
            }
            list.add(ifaces);
        }
        // The label lists the used lines in server order, formatted as in the picker callback.
        List<String> iflist = new ArrayList<>();
        for (int i = 0; i < proStarBean.getData().getGwid_ifname().size(); i++) {
            iflist.add(proStarBean.getData().getGwid_ifname().get(i).getIfname());
        }
        if (iflist.isEmpty()) {
            lines.setText(getString(R.string.please_select_line));
        } else {
            String result = iflist.toString();
            result = result.substring(1, result.length() - 1);
            lines.setText(result);
        }
        selectLineWindow.setList(list);
        // Maps model_type back to a label by index: "middle" picks index 1, the equilibrium label,
        // and marks it selected. An unknown value leaves the speed text unchanged.
        for (int i = 0; i < SPEED_SETTING.length; i++) {
            if (SPEED_SETTING[i].equals(proStarBean.getData().getIfname_use_total().getModel_type())) {
                speed_type.setText(settingList.get(i).getText());
                settingList.get(i).setSelect(true);
                break;
            }
        }
        // Shows disk usage by joining the two strings getSizeForMb returns for the megabyte count.
        String[] size = CommentUtils.getSizeForMb(proStarBean.getData().getUse_disk_info().getSize_mb());
        disk_size.setText(size[0] + size[1]);
    }

    @Override
    public void onFailed(String message) {
        // Also reached on load failures; it dismisses the save dialog and shows the message.
        dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    public void onSaveStarConfSuccess() {
    }

    @Override
    protected void onDestroy() {

        presenter.detachView();
        super.onDestroy();

    }
}
