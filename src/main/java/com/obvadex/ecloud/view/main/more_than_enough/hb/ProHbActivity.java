/*
 * Lets the user configure red-envelope settings for one gateway: an amount and online hours picked
 * from lists, upload and download speed limits from seekbars, and an on/off switch. The
 * ProWechatBean arrives through the start intent. If the gateway has already joined, setUpData
 * asks ProHbPresenter for the stored settings, and onLoadHbConfSuccess fills the labels, list
 * selections and seekbar positions; otherwise the seekbars are wired at once. Tapping the right
 * title button checks both picks, then getConf either joins or saves. Each success callback
 * dismisses the loading dialog, posts EventBus code 40 and leaves the screen, while failures only
 * dismiss it and show an error.
 */
package com.obvadex.ecloud.view.main.more_than_enough.hb;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.HbBean;
import com.obvadex.ecloud.model.ProWechatBean;
import com.obvadex.ecloud.model.result.ProHbResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.telrotec.seekbar.IndicatorSeekBar;
import com.telrotec.seekbar.OnSeekChangeListener;
import com.telrotec.seekbar.SeekParams;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 红包
 */
public class ProHbActivity extends TitleActivity implements View.OnClickListener, ProHbView {
    @BindView(R.id.layout_money)
    LinearLayout layout_money;
    @BindView(R.id.layout_time)
    LinearLayout layout_time;
    @BindView(R.id.layout_hb)
    LinearLayout layout_hb;
    @BindView(R.id.line_hb)
    View line_hb;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.upload)
    TextView upload;
    @BindView(R.id.download)
    TextView download;
    @BindView(R.id.box)
    ShSwitchView box;
    @BindView(R.id.upload_seekbar)
    IndicatorSeekBar upload_seekbar;
    @BindView(R.id.download_seekbar)
    IndicatorSeekBar download_seekbar;
    @BindView(R.id.upload_unit)
    TextView upload_unit;
    @BindView(R.id.download_unit)
    TextView download_unit;
    private ProHbPresenter presenter;
    private ProWechatBean bean;
    private HbBean hbBean;
    private AlertDialog dialog;
    private CheckWindow window;
    /**
     * These are the two choice lists shown by the single CheckWindow. onLoadHbConfSuccess marks
     * the stored entries as selected in them.
     */
    private List<CheckBean> moneyList, hourList;

    /**
     * Tracks which list the shared CheckWindow currently holds. The item listener uses it to know
     * which label to fill, and onClick uses it to rebuild the window only when switching lists.
     */
    private enum WindowType {
        MONEY, LENGTH
    }

    private WindowType windowType;

    /**
     * These are the display labels for seekbar positions 0 to 14. speed, SPEED and speedUnit are
     * read at the same index, so all three must keep the same length and order.
     */
    private final String[] speed = {"10", "20", "50", "100",
            "1", "2", "5", "10", "20", "30", "50", "70", "90", "100", "不限速"};

    /**
     * Each position maps to a limit in KB/s that is sent to the server. For example, position 5
     * shows 2 with MB/s and sends 2048. The last entry is 0, which onLoadHbConfSuccess shows as
     * the unlimited-speed label.
     */
    private final long[] SPEED = {10, 20, 50, 100,//KB/s
            1024, 2048, 5120, 10240, 20480, 30720, 51200, 71680, 92160, 102400, 0//KB/s
    };
    private final String[] speedUnit = {
            "KB/s", "KB/s", "KB/s", "KB/s",
            "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", "MB/s", ""};

    /**
     * Stores the bean under the same extra key that init() reads back, so the two key literals
     * must stay identical.
     */
    public static Intent getStartIntent(Context context, ProWechatBean bean) {
        Intent intent = new Intent(context, ProHbActivity.class);
        intent.putExtra("https://mini.telrotec8.com/api/Business/proWechat?clientId=", bean);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_pro_hb;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        // bean, presenter, window and the lists are created here, and setUpView, setUpData and
        // onClick dereference them. The window starts on the amount list, matching MONEY.
        windowType = WindowType.MONEY;
        moneyList = new ArrayList<>();
        moneyList.add(new CheckBean("0.60"));
        moneyList.add(new CheckBean("1.00"));
        moneyList.add(new CheckBean("1.60"));
        moneyList.add(new CheckBean("2.00"));
        hourList = new ArrayList<>();
        // Hours 1 to 24 are stored as plain numbers; the hour label is added only when a value is
        // shown.
        for (int i = 1; i <= 24; i++) {
            hourList.add(new CheckBean(i + ""));
        }
        dialog = CustomProgressDialog.createLoadingDialog(this, R.color.colorPrimaryDark);
        presenter = new ProHbPresenter();
        presenter.attachView(this);

        bean = (ProWechatBean) getIntent()
                .getSerializableExtra("https://mini.telrotec8.com/api/Business/proWechat?clientId=");
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                // Appends a suffix to the picked value. getConf strips that suffix off again
                // before sending.
                if (windowType == WindowType.MONEY)
                    money.setText(text + "元");
                else
                    type.setText(text + ProHbActivity.this.getString(R.string.hour));
            }
        });
        window.setList(moneyList);
        window.setTitle(getString(R.string.red_envelope_amount));


    }

    @Override
    protected void setUpView() {
        if (bean.getRemark() != null && !bean.getRemark().isEmpty())
            getTitleView().setText(bean.getRemark());
        else
            getTitleView().setText(getString(R.string.unfilled_name));
        // A joined gateway gets a save button and the switch row; otherwise the button reads join
        // and the switch row is hidden.
        if (bean.isIs_add()) {
            getRightView().setText(getString(R.string.save));
            layout_hb.setVisibility(View.VISIBLE);
            line_hb.setVisibility(View.VISIBLE);
            layout_money.setBackgroundResource(R.drawable.ripple_bg);
        } else {
            getRightView().setText(getString(R.string.join));
            layout_hb.setVisibility(View.GONE);
            line_hb.setVisibility(View.GONE);
            layout_money.setBackgroundResource(R.drawable.ripple_white);
        }
        upload_seekbar.setMax(15);
        // onSeeking uses thumbPosition as the index into the three speed arrays.
        download_seekbar.setMax(15);
        getRightView().setOnClickListener(this);
        layout_money.setOnClickListener(this);
        layout_time.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {
        getRightView().setVisibility(View.VISIBLE);
        // The switch mirrors the stored status, with 0 off and any other value on. getConf later
        // compares the switch against this same status to detect a change.
        if (bean.isIs_add()) {
            if (bean.getStatus() == 0)
                box.setOn(false);
            else
                box.setOn(true);
            presenter.loadHbConf(bean.getGwid());
        } else {
            // A gateway that has not joined has nothing to load, so the seekbars are wired and the
            // loading view is closed here instead of in onLoadHbConfSuccess.
            initSeekBar();
            closeLoadingView();
        }
    }

    /**
     * Index 14 selects SPEED 0, the unlimited setting, until a thumb moves or stored settings
     * load.
     */
    private int uploadPosition = 14;
    private int downLoadPosition = 14;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backView:
                onBackPressed();
                break;
            case R.id.layout_money:
                // The title and list are replaced only when the list type changes, so repeated
                // taps on the same row reopen it unchanged.
                if (windowType != WindowType.MONEY) {
                    windowType = WindowType.MONEY;
                    window.setTitle(getString(R.string.red_envelope_amount));
                    window.setList(moneyList);
                }
                window.show();
                break;
            case R.id.layout_time:
                if (windowType != WindowType.LENGTH) {
                    windowType = WindowType.LENGTH;
                    window.setTitle(getString(R.string.internet_time));
                    window.setList(hourList);
                }
                window.show();
                break;
            case R.id.right_text:
                // Both picks are required before any request. Each missing pick shows an error and
                // sends nothing.
                if (TextUtils.isEmpty(getText(money))) {
                    Alerter.createError(this).setText("请选择红包金额").show();
                    return;
                }
                if (TextUtils.isEmpty(getText(type))) {
                    Alerter.createError(this).setText("请选择上网时长").show();
                    return;
                }
                getConf();
                break;
        }
    }

    private void getConf() {
        dialog.show();
        // hbBean is created once with the gateway id, and later taps only overwrite its other
        // fields.
        if (hbBean == null) {
            hbBean = new HbBean();
            hbBean.setGwid(bean.getGwid());
        }
        // Strips the suffix added when the value was picked or loaded; for example, 1.60元 gives
        // 1.60. type is cut at its first 小, so this relies on the appended hour label containing
        // that character.
        hbBean.setMoney(getText(money).substring(0, getText(money).indexOf("元")));
        hbBean.setType(getText(type).substring(0, getText(type).indexOf("小")));
        // The positions come from onSeeking or onLoadHbConfSuccess. The default of 14 sends 0.
        hbBean.setUp_speed(SPEED[uploadPosition]);
        hbBean.setDown_speed(SPEED[downLoadPosition]);
        String state;
        if (box.isOn()) {
            state = "open";
        } else {
            state = "close";
        }
        if (bean.isIs_add()) {
            // Status 1 with the switch on, or status 0 with it off, means the switch is unchanged,
            // so only the settings are saved. Any change also makes the presenter run
            // operaBusiness with state after the save.
            if ((bean.getStatus() == 1 && box.isOn()) || (bean.getStatus() == 0 && !box.isOn()))
                presenter.saveHbConf(hbBean, true, false, state);
            else
                presenter.saveHbConf(hbBean, true, true, state);
        } else {
            // For a gateway that has not joined, the presenter first joins and then saves hbBean.
            presenter.joinProject(hbBean);
        }
    }

    /**
     * Keeps uploadPosition, downLoadPosition and their labels in step with each thumb.
     * onLoadHbConfSuccess calls this only after setting progress, so that programmatic change
     * reaches none of these listeners.
     */
    private void initSeekBar() {
        upload_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                uploadPosition = seekParams.thumbPosition;
                upload.setText("" + speed[seekParams.thumbPosition]);
                upload_unit.setText(speedUnit[seekParams.thumbPosition]);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
        download_seekbar.setOnSeekChangeListener(new OnSeekChangeListener() {
            @Override
            public void onSeeking(SeekParams seekParams) {
                downLoadPosition = seekParams.thumbPosition;
                download.setText(speed[seekParams.thumbPosition]);
                download_unit.setText(speedUnit[seekParams.thumbPosition]);
            }

            @Override
            public void onStartTrackingTouch(IndicatorSeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(IndicatorSeekBar seekBar) {

            }
        });
    }

    @Override
    public void onJoinProjectSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.join_the_business_successfully).show();
        // Code 40 is posted on every success path so that EventBus subscribers can react to the
        // change.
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

    /**
     * Marks the CheckWindow entries that match the stored amount and hours. A stored value that is
     * not in a list leaves nothing selected in it.
     */
    @Override
    public void onLoadHbConfSuccess(ProHbResult result) {
        closeLoadingView();
        money.setText(result.getData().getMoney() + "元");
        for (int i = 0; i < moneyList.size(); i++) {
            if (result.getData().getMoney().equals(moneyList.get(i).getText())) {
                moneyList.get(i).setSelect(true);
                break;
            }
        }
        type.setText(result.getData().getType() + getString(R.string.hour));
        for (int i = 0; i < hourList.size(); i++) {
            if (result.getData().getType().equals(hourList.get(i).getText())) {
                hourList.get(i).setSelect(true);
                break;
            }
        }
        String[] s = CommentUtils.getSpeed(result.getData().getUp_speed());
        // s[0] and s[1] fill the number and unit labels. A first element of 0 shows the unlimited
        // label with an empty unit.
        if (s[0].equals("0")) {
            upload.setText(this.getString(R.string.unlimited_speed));
            upload_unit.setText("");
        } else {
            upload.setText(s[0]);
            upload_unit.setText(s[1]);
        }
        s = CommentUtils.getSpeed(result.getData().getDown_speed());
        if (s[0].equals("0")) {
            download.setText(this.getString(R.string.unlimited_speed));
            download_unit.setText("");
        } else {
            download.setText(s[0]);
            download_unit.setText(s[1]);
        }
        // Maps the stored speeds back to array indexes, so saving without touching a thumb sends
        // the SPEED entry that getProgress picked.
        uploadPosition = getProgress(result.getData().getUp_speed());
        upload_seekbar.setProgress(uploadPosition + 1);
        downLoadPosition = getProgress(result.getData().getDown_speed());
        download_seekbar.setProgress(downLoadPosition + 1);
        initSeekBar();
    }

    @Override
    public void onSaveHbConfSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(this).setText(R.string.successfully_saved).show();
        EventBus.getDefault().post(new EventBusMsgBean(40));
        onBackPressed();
    }

    @Override
    public void onFailed(String s) {
        dialog.dismiss();
        Alerter.createError(this).setText(s).show();
    }

    /**
     * Returns the first index whose SPEED is at least the value. For example, 50 gives 2, and 3000
     * gives 6 (5120). A value of 0 maps to index 14, and a value above 102400 matches nothing and
     * returns 0.
     */
    private int getProgress(long text) {
        if (text == 0) {
            return SPEED.length - 1;
        }
        for (int i = 0; i < SPEED.length; i++) {
            if (text <= SPEED[i]) {
                return i;
            }
        }
        return 0;
    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }


}
