/*
 * Loads and edits a router's automatic cloud backup schedule: an on/off switch, a weekly or
 * monthly cycle, a day within that cycle, and a time of day. init builds the day lists and the two
 * popups. setUpData asks the presenter for the current settings using the gateway id of the
 * RouteBean passed in the intent, and onLoadAutoSuccess copies the result into the text views and
 * selection flags. The text views then serve as the state that gets saved: the Save click reads
 * them into a CloudBackupSettingBean for presenter.setAutoMode, and the outcome comes back through
 * onSetAutoSuccess or onFailed.
 */
package com.obvadex.ecloud.view.network.route.cloud_backup;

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
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.CloudBackupSettingBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.RouterBusinessBean;
import com.obvadex.ecloud.model.result.CloudBackupResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.route.backup.CloudBackupFragment;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.SelectTimeWindow;

import java.util.ArrayList;
import java.util.List;

public class CloudBackupSettingActivity extends TitleActivity implements View.OnClickListener,CloudBackupView {
    @BindView(R.id.cycle)
    TextView cycle;
    @BindView(R.id.day)
    TextView day;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.layout_cycle)
    LinearLayout layoutCycle;
    @BindView(R.id.layout_date)
    LinearLayout layoutDate;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.box)
    ShSwitchView box;

    /**
     * weekList holds seven entries labelled "1" to "7" and mouthList holds 31 entries labelled "1"
     * to "31"; each label is the day number that gets saved.
     */
    private List<CheckBean> weekList;
    private List<CheckBean> mouthList;
    /**
     * One CheckWindow is shared by the cycle picker and the day picker, and its list is swapped
     * between them.
     */
    private CheckWindow window;

    private SelectTimeWindow selectTimeWindow;

    private List<CheckBean> list;
    /**
     * True when the monthly cycle is chosen; it decides whether the day picker shows mouthList or
     * weekList.
     */
    private boolean isMouth;
    /**
     * Records which list the shared window currently holds, so setList is called only when the
     * picker being opened differs from the last one.
     */
    private WindowType type;
    @BindView(R.id.set_content)
    View set_content;

    private CloudBackupPresenter presenter;

    private RouteBean bean;

    /**
     * Read from the intent; when it is 0, Save shows an error and sends nothing.
     */
    private int open;
    private AlertDialog dialog;
    public static final String OPEN = "open";

    public enum WindowType {
        CYCLE, DAY
    }

    @Override
    public void onFailed(String error) {
        closeLoadingView();
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        Alerter.createError(this)
                .setText(error)
                .show();
    }

    @Override
    public void onSetAutoSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this)
                .setText(getString(R.string.successful_setup))
                .show();
        // The screen closes once the schedule is stored.
        finish();
    }

    @Override
    public void onLoadAutoSuccess(CloudBackupSettingBean result) {
        closeLoadingView();
        // A null result leaves the defaults set up in init.
        if (result == null){
            return;
        }
        // An auto_status of 1 means on and any other value means off.
        box.setOn(result.getAuto_status() == 1);
        if (box.isOn()){
            set_content.setVisibility(View.VISIBLE);
        }else {
            set_content.setVisibility(View.GONE);
        }
        // An auto_type of 1 is weekly and any other value is treated as monthly, matching the 1 or
        // 2 written on save.
        if (result.getAuto_type() == 1){
            isMouth = false;
            cycle.setText(getString(R.string.weekly));
            list.get(0).setSelect(true);
            list.get(1).setSelect(false);

            for (int i = 0; i < weekList.size(); i++) {
                weekList.get(i).setSelect(false);
            }
            // type_info is a 1-based day number, so "3" selects index 2; it must lie from 1 to 7
            // here or get throws.
            weekList.get(Integer.parseInt(result.getType_info()) - 1).setSelect(true);
        }else {
            isMouth = true;
            cycle.setText(getString(R.string.per_month));
            list.get(1).setSelect(true);
            list.get(0).setSelect(false);
            for (int i = 0; i < mouthList.size(); i++) {
                mouthList.get(i).setSelect(false);
            }
            // Here type_info must lie from 1 to 31.
            mouthList.get(Integer.parseInt(result.getType_info()) - 1).setSelect(true);
        }
        day.setText(result.getType_info());
        time.setText(result.getBack_time());
        // back_time is split at its first colon, so "03:30" gives hour "03" and minute "30" to
        // preset the time popup; without a colon, substring throws.
        String hour = result.getBack_time().substring(0,result.getBack_time().indexOf(":"));
        String minute = result.getBack_time().substring(result.getBack_time().indexOf(":") + 1,result.getBack_time().length());
        selectTimeWindow.setSelect(hour,minute);
    }

    /**
     * init reads the extras back under these same keys, "bean" and OPEN.
     */
    public static Intent getStartIntent(Context context, RouteBean bean, int open){
        Intent intent = new Intent(context, CloudBackupSettingActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra(OPEN, open);
        return intent;
    }

    @Override
    protected void init() {
        presenter = new CloudBackupPresenter();
        presenter.attachView(this);
        dialog = CustomProgressDialog.createLoadingDialog(this);

        // The gateway id of this bean addresses both the load and the save request.
        bean = (RouteBean) getIntent().getSerializableExtra("bean");
        open = getIntent().getIntExtra(OPEN,0);

        // Starts as CYCLE because the window is first given the cycle list below.
        type = CloudBackupSettingActivity.WindowType.CYCLE;
        mouthList = new ArrayList<>();
        weekList = new ArrayList<>();
        for (int i = 1; i <= 31; i++) {
            mouthList.add(new CheckBean(i + ""));
        }
        for (int i = 1; i <= 7; i++) {
            weekList.add(new CheckBean(i + ""));
        }

        // Weekly day 1 is the default until loaded settings replace it.
        weekList.get(0).setSelect(true);
        list = new ArrayList<>();
        list.add(new CheckBean(getString(R.string.weekly)));
        list.add(new CheckBean(getString(R.string.per_month)));

        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String str) {
                if (type == WindowType.CYCLE) {
                    // Picking the cycle that is already shown returns early, so the chosen day is
                    // kept.
                    if (str.equals(getText(cycle))) {
                        return;
                    }
                    cycle.setText(str);
                    if (str.equals(getString(R.string.weekly))) {
                        isMouth = false;
                        cycle.setText(getString(R.string.weekly));
                        // Changing the cycle resets the day to "1" and selects the first entry,
                        // because the old day may not exist in the new range, for example monthly
                        // 31 has no weekly counterpart.
                        day.setText("1");
                        for (int i = 0; i < weekList.size(); i++) {
                            weekList.get(i).setSelect(i == 0);
                        }
                    } else {
                        isMouth = true;
                        cycle.setText(getString(R.string.per_month));
                        day.setText("1");
                        for (int i = 0; i < mouthList.size(); i++) {
                            mouthList.get(i).setSelect(i == 0);
                        }
                    }
                } else {
                    // In DAY mode the picked label is the day number and is written as-is.
                    day.setText(str);
                }
            }
        });
        list.get(0).setSelect(true);
        window.setTitle(getString(R.string.cycle));
        window.setList(list);


        selectTimeWindow = new SelectTimeWindow(CloudBackupSettingActivity.this, new SelectTimeWindow.OnTextChangedListener() {
            @Override
            public void onHourChanged(String hour) {
                // Assumes time reads "HH:MM" with a two-digit hour; substring from 3 keeps the
                // minutes, so "03:30" with hour "05" becomes "05:30".
                time.setText(hour + ":" + getText(time).substring(3, getText(time).length()));
            }

            @Override
            public void onMinuteChanged(String minute) {
                // substring(0, 3) keeps "HH:", so "03:30" with minute "45" becomes "03:45".
                time.setText(getText(time).substring(0, 3) + minute);
            }

            @Override
            public void onRightClick() {
            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.title_auto_backup_setting);
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        layoutTime.setOnClickListener(this);
        layoutCycle.setOnClickListener(this);

        // The switch only shows or hides the schedule fields; Save reads box.isOn() directly.
        box.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean on) {
                if (on){
                    set_content.setVisibility(View.VISIBLE);
                }else {
                    set_content.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
        presenter.loadAutoMode(bean.getGwid());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.right_text:
                // When open is 0, the message from CloudBackupFragment is shown and no request is
                // made.
                if (open == 0){
                    Alerter.createError(this)
                            .setText(CloudBackupFragment.message)
                            .show();
                    return;
                }
                // The dialog stays up until onSetAutoSuccess or onFailed dismisses it.
                dialog.show();
                CloudBackupSettingBean bean = new CloudBackupSettingBean();
                bean.setAuto_status(box.isOn() ? 1 : 0);
                // Writes 2 for monthly and 1 otherwise, the codes onLoadAutoSuccess reads.
                bean.setAuto_type(getText(cycle).equals(getString(R.string.per_month)) ? 2 : 1);
                bean.setBack_time(getText(time));
                bean.setType_info(getText(day));
                presenter.setAutoMode(this.bean.getGwid(), bean);
                break;
            case R.id.layout_cycle:
                if (type != WindowType.CYCLE) {
                    type = WindowType.CYCLE;
                    window.setTitle(getString(R.string.cycle));
                    window.setList(list);
                }
                window.show();
                break;
            case R.id.layout_date:
                if (type != WindowType.DAY) {
                    type = WindowType.DAY;
                    window.setTitle(getString(R.string.date));
                    // The day list follows the current cycle, so a cycle change made while type is
                    // CYCLE takes effect the next time the day picker is opened.
                    if (isMouth) {
                        window.setList(mouthList);
                    } else {
                        window.setList(weekList);
                    }
                }
                window.show();
                break;
            case R.id.layout_time:
                selectTimeWindow.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_cloud_backup_setting;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in init and runs before the base class teardown.
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * The file-list and backup callbacks of CloudBackupView have no use on this screen and are
     * left empty.
     */
    @Override
    public void onLoadFileSuccess(CloudBackupResult result, String message) {

    }

    @Override
    public void onLoadRouterBusinessSuccess(List<RouterBusinessBean> result) {

    }

    @Override
    public void onCloudBackupSuccess() {

    }

    @Override
    public void onDownloadSuccess() {

    }

    @Override
    public void onDeleteFileSuccess() {

    }
}
