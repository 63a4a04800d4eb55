/*
 * Settings screen that shows the chosen speed unit, the matching instrument range and the cache
 * size, and sends each row tap to a dialog, a pop-up picker or another screen. init must run
 * before setUpView, because the click handlers use the shared SpeedSetWindow, the loading dialog
 * and the event subscription that init creates. Picking a different speed unit in the window
 * resets the stored instrument index to 0 and rebuilds the range label through initInstrument. The
 * screen registers with EventBus in init, closes itself on an event with id 9, and unregisters in
 * onDestroy.
 */
package com.obvadex.ecloud.view.user.setting;

import android.content.Intent;
import android.content.pm.PackageManager;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.repository.CacheManager;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.repository.Setting;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.MineDialog;
import com.obvadex.ecloud.weight.SpeedSetWindow;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SettingActivity extends TitleActivity implements View.OnClickListener {

    @BindView(R.id.ll_speed_unit)
    LinearLayout ll_speed_unit;
    @BindView(R.id.ll_remote_conn)
    LinearLayout llRemoteConn;
    @BindView(R.id.ll_instrument)
    LinearLayout ll_instrument;
    @BindView(R.id.ll_common_address)
    LinearLayout llCommonAddress;
    @BindView(R.id.ll_clear_cache)
    LinearLayout ll_clear_cache;
    @BindView(R.id.ll_set_setting)
    LinearLayout ll_set_setting;
    @BindView(R.id.ll_cancel_account)
    LinearLayout llCancelAccount;
    @BindView(R.id.unit)
    TextView unit;
    @BindView(R.id.instrument)
    TextView instrument;
    @BindView(R.id.hint)
    TextView hint;
    @BindView(R.id.cache_size)
    TextView cacheSize;

    /**
     * Loading dialog shown around the cache clear, which runs synchronously inside the confirm
     * button handler.
     */
    private AlertDialog progress;
    /**
     * One picker window is shared by the unit row and the instrument row; the window type, set
     * just before show, decides which label a pick updates.
     */
    private SpeedSetWindow window;
    private MineDialog dialog;
    /**
     * Unit label text captured when the unit row is tapped, so the pick callback can tell whether
     * the unit really changed.
     */
    private String speedUnit;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        progress = CustomProgressDialog.createLoadingDialog(this);
        window = new SpeedSetWindow(this, new SpeedSetWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String value) {
                // A unit pick that differs from speedUnit resets the stored instrument index to 0,
                // because each unit has its own three ranges; picking the same unit keeps the
                // current index. An instrument pick only changes the label here.
                if (window.getWindowType() == SpeedSetWindow.WindowType.SPEED_UNIT) {
                    unit.setText(value);
                    if (!value.equals(speedUnit)) {
                        Setting.getInstance().setInstrument(0);
                        initInstrument();
                    }
                } else {
                    instrument.setText(value);
                }

            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.setting);
        unit.setText(Setting.getInstance().getSpeedUnit());
        initInstrument();
        //检查磁盘权限
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // With permission granted, the size text is shown unless it is "0.0B"; in that case
            // the label keeps its layout text.
            if (!CacheManager.getInstance().getCacheSize().equals("0.0B")) {
                cacheSize.setText(CacheManager.getInstance().getCacheSize());
            }
        } else {
            // Without storage permission the cache is never read and a fixed no-cache text is
            // shown.
            cacheSize.setText("暂无缓存");
        }
        ll_speed_unit.setOnClickListener(this);
        llRemoteConn.setOnClickListener(this);
        ll_instrument.setOnClickListener(this);
        llCommonAddress.setOnClickListener(this);
        ll_clear_cache.setOnClickListener(this);
        ll_set_setting.setOnClickListener(this);
        // The account cancellation row and its hint appear only when the client id is non-null,
        // and the click listener is attached only in that case.
        if (CachePreferences.getClientId() == null) {
            llCancelAccount.setVisibility(View.GONE);
            hint.setVisibility(View.GONE);
        } else {
            hint.setVisibility(View.VISIBLE);
            llCancelAccount.setVisibility(View.VISIBLE);
            llCancelAccount.setOnClickListener(this);
        }
    }

    @Override
    protected void setUpData() {

    }

    /**
     * Turns the stored unit and instrument index into the range label. Example: unit "MB/s" with
     * index 1 gives "200", while "Mbps" with index 1 gives "500". Any other unit uses 5000, 10000
     * and 15000, and an index outside 0 to 2 leaves the label empty.
     */
    private void initInstrument() {
        String str = "";
        if (Setting.getInstance().getSpeedUnit().equals("Mbps")) {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    str = "100";
                    break;
                case 1:
                    str = "500";
                    break;
                case 2:
                    str = "1000";
                    break;
            }
        } else if (Setting.getInstance().getSpeedUnit().equals("MB/s")) {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    str = "100";
                    break;
                case 1:
                    str = "200";
                    break;
                case 2:
                    str = "500";
                    break;
            }
        } else {
            switch (Setting.getInstance().getInstrument()) {
                case 0:
                    str = "5000";
                    break;
                case 1:
                    str = "10000";
                    break;
                case 2:
                    str = "15000";
                    break;
            }
        }
        instrument.setText(str);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_clear_cache:
                // An empty cache skips the confirmation dialog and only shows the no-cache text.
                if (CacheManager.getInstance().getCacheSize().equals("0.0B")) {
                    cacheSize.setText(getString(R.string.no_cache_yet));
                    return;
                }
                // The dialog field is assigned before show, so the button listeners below can
                // dismiss it when they are clicked.
                dialog = new MineDialog.Builder(this)
                        .setMessage(getString(R.string.confirm_empty_cache))
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                progress.show();
                                dialog.dismiss();
                                // The clear runs on the UI thread between show and dismiss of the
                                // progress dialog. The size is read again afterwards, so the label
                                // reflects whatever remains.
                                CacheManager.getInstance().clearCache();
                                if (!CacheManager.getInstance().getCacheSize().equals("0.0B")) {
                                    cacheSize.setText(CacheManager.getInstance().getCacheSize());
                                } else {
                                    cacheSize.setText(getString(R.string.no_cache_yet));
                                }
                                progress.dismiss();
                            }
                        }).createTwoButtonDialog();
                dialog.show();
                break;
            case R.id.ll_remote_conn:
                startActivity(new Intent(this, RemoteConnSettingActivity.class));
                break;
            case R.id.ll_common_address:
                startActivity(new Intent(this, CommonAddressActivity.class));
                break;
            case R.id.ll_set_setting:
                LoadCodeActivity.start(this);
                break;
            case R.id.ll_speed_unit:
                // Record the unit shown before the picker opens; the window callback compares
                // against it.
                speedUnit = getText(unit);
                window.setWindowType(SpeedSetWindow.WindowType.SPEED_UNIT);
                window.show();
                break;
            case R.id.ll_instrument:
                window.setWindowType(SpeedSetWindow.WindowType.INSTRUMENT);
                window.show();
                break;
            case R.id.ll_cancel_account:
                CancelAccountActivity.start(this);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean messageModel) {
        // Event id 9 closes this screen; every other id is ignored.
        if (messageModel.id == 9) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregister to match the register call in init, so the bus drops this activity when it is
        // destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
