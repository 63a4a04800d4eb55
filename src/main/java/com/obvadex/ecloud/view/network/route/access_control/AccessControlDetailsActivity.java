/*
 * Screen for adding new blacklist or whitelist entries, or for editing one existing entry, with
 * weekday selection and up to three time slots. Whether a bean arrives in the launching intent
 * decides add or edit mode, and that choice drives the title, the layouts and the request sent on
 * save. Time slots live in three parallel lists that stay index-aligned with layoutTime's
 * children. A slot picked in SelectTimeSlotWindow is either appended or copied into the slot at
 * currentTimePosition. In add mode, terminals come back from AddControlActivity into macAdapter.
 * Saving validates the form and calls presenter.edit or presenter.batchAdd; onAddSuccess posts an
 * UPDATE_CONTROL event and closes the screen.
 */
package com.obvadex.ecloud.view.network.route.access_control;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.AccessControlBean;
import com.obvadex.ecloud.model.MacBean;
import com.obvadex.ecloud.model.TimeBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.network.route.terminal.control.SelectWeekAdapter;
import com.obvadex.ecloud.weight.LoadingDialog;
import com.obvadex.ecloud.weight.SelectTimeSlotWindow;

import de.greenrobot.event.EventBus;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class AccessControlDetailsActivity extends TitleActivity implements AccessControlView {

    /**
     * Its value matches the literal key that start uses for the mode extra.
     */
    public static final String MODE = "mode";
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.add_img)
    View add_img;
    @BindView(R.id.add_terminal)
    TextView add_terminal;
    @BindView(R.id.layout_time)
    LinearLayout layoutTime;
    @BindView(R.id.add_time)
    View addTime;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.macRlv)
    RecyclerView macRlv;
    @BindView(R.id.layout_mac_add_view)
    View layout_mac_add_view;
    @BindView(R.id.layout_rlv)
    View layout_rlv;
    @BindView(R.id.layout_only_one)
    View layout_only_one;
    @BindView(R.id.layout_add_mac)
    View layout_add_mac;

    private SelectWeekAdapter adapter;
    /**
     * Created only in add mode (bean is null); onActivityResult and the save path rely on it
     * there.
     */
    private AccessConterolMacAdapter macAdapter;

    private String gwid, mode;
    private AccessControlBean bean;
    /**
     * Index i of timeList, timeTvList and deleteViewList all refer to child i of layoutTime.
     */
    private List<TimeBean> timeList;
    private List<View> deleteViewList;
    private List<TextView> timeTvList;
    private SelectTimeSlotWindow timeWindow;
    private LoadingDialog loadingDialog;
    private AccessControlPresenter presenter;

    /**
     * With no bean the screen opens in add mode.
     */
    public static void start(Activity activity, String gwid, String mode) {
        start(activity,gwid,mode,null);
    }

    public static void start(Activity activity, String gwid, String mode, AccessControlBean bean) {
        Intent intent = new Intent(activity,AccessControlDetailsActivity.class);
        intent.putExtra("gwid",gwid);
        intent.putExtra("mode",mode);
        // init reads this back with getSerializableExtra; a null bean selects add mode.
        intent.putExtra("bean",bean);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // Attached here and detached in onDestroy.
        presenter = new AccessControlPresenter();
        presenter.attachView(this);
        loadingDialog = new LoadingDialog(this);
        gwid = getIntent().getStringExtra("gwid");
        mode = getIntent().getStringExtra("mode");
        bean = (AccessControlBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void setUpView() {
        String title = bean != null ? "编辑" : "添加";
        // Combines the edit or add prefix with the list type; a mode equal to the blacklist_mode
        // string gives the blacklist label, and anything else gives the whitelist label.
        getTitleView().setText(MessageFormat.format("{0}{1}", title, mode.equals(getString(R.string.blacklist_mode)) ? "黑名单" : "白名单"));
        getRightView().setText("保存");
        getRightView().setVisibility(View.VISIBLE);
        initRlv();
        initTerminalView();
        initTimeLayout();
        // All these clicks are routed to onClick below.
        addTime.setOnClickListener(this);
        add_img.setOnClickListener(this);
        add_terminal.setOnClickListener(this);
        layout_add_mac.setOnClickListener(this);
        getRightView().setOnClickListener(this);
    }

    private void initTerminalView() {
        // Add mode shows a growing list of terminals with an add button; edit mode shows only the
        // single MAC and comment of the bean.
        if (bean == null) {
            layout_only_one.setVisibility(View.GONE);
            layout_rlv.setVisibility(View.VISIBLE);
            layout_add_mac.setVisibility(View.VISIBLE);
            macAdapter = new AccessConterolMacAdapter();
            macRlv.setLayoutManager(new LinearLayoutManager(this));
            macRlv.setAdapter(macAdapter);
        } else {
            mac.setText(bean.getMac());
            comment.setText(bean.getComment());
            layout_only_one.setVisibility(View.VISIBLE);
            layout_rlv.setVisibility(View.GONE);
            layout_add_mac.setVisibility(View.GONE);
        }


    }

    private void initRlv() {
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // In edit mode the bean's week value pre-selects the weekdays.
        adapter = new SelectWeekAdapter(bean == null ? null : bean.week);
        rlv.setAdapter(adapter);
    }

    private void initTimeLayout() {
        // A new entry starts with one whole-day slot from 00:00 to 23:59; edit mode uses the
        // bean's own times list, so slot edits change that list directly.
        if (bean == null) {
            timeList = new ArrayList<>();
            timeList.add(new TimeBean("00:00", "23:59"));
        } else {
            timeList = bean.getTimes();
        }
        LogUtils.i("初始化时间布局长度 = " + timeList.size());
        deleteViewList = new ArrayList<>();
        timeTvList = new ArrayList<>();
        for (int i = 0; i < timeList.size(); i++) {
            createTimeLayout(i, timeList.get(i));
        }
    }

    private void createTimeLayout(int position, TimeBean bean) {
        View view = getLayoutInflater().inflate(R.layout.layout_add_time, null);
        // Only position 0 has its remove button hidden, so the first slot cannot be deleted from
        // its row.
        view.findViewById(R.id.remove).setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.time)).setText(bean.getTime());
        // These appends land at the same index as the view added to layoutTime below, which keeps
        // the lists aligned.
        timeTvList.add(((TextView) view.findViewById(R.id.time)));
        deleteViewList.add(view.findViewById(R.id.remove));
        view.findViewById(R.id.remove).setOnClickListener(timeDeleteClick);
        view.setOnClickListener(timeClick);
        layoutTime.addView(view);
    }

    private final View.OnClickListener timeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Finds the tapped row's index and remembers it, so the next selection overwrites that
            // slot instead of adding one.
            for (int i = 0; i < layoutTime.getChildCount(); i++) {
                if (layoutTime.getChildAt(i) == v) {
                    currentTimePosition = i;
                    showTimeWindow(timeList.get(i));
                }
            }
        }
    };

    private final View.OnClickListener timeDeleteClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Removes the same index from the layout and from every list, so they stay aligned.
            // The break is needed because later indices shift after a removal: with three slots,
            // removing index 1 moves the old index 2 to index 1.
            for (int i = 0; i < deleteViewList.size(); i++) {
                if (deleteViewList.get(i) == v) {
                    layoutTime.removeViewAt(i);
                    deleteViewList.remove(i);
                    timeList.remove(i);
                    timeTvList.remove(i);
                    break;
                }
            }
        }
    };

    private void showTimeWindow(TimeBean bean) {
        // The window is built once and reused. Its listener reads currentTimePosition when a time
        // is chosen: -1 appends a new slot, and any other value overwrites that slot and then
        // resets the field to -1.
        if (timeWindow == null) {
            timeWindow = new SelectTimeSlotWindow(this, new SelectTimeSlotWindow.OnSelectTimeListener() {
                @Override
                public void onSelect(TimeBean data) {
                    if (currentTimePosition == -1) {
                        timeList.add(data);
                        createTimeLayout(layoutTime.getChildCount(), data);
                    } else {
                        timeList.get(currentTimePosition).copyTime(data);
                        timeTvList.get(currentTimePosition).setText(data.getTime());
                        currentTimePosition = -1;
                    }
                }
            });
        }
        // Preloads the window with the slot being edited, or with an empty TimeBean when a slot is
        // being added.
        timeWindow.setTime(bean);
        timeWindow.show();
    }

    /**
     * -1 means the next chosen time is appended as a new slot.
     */
    private int currentTimePosition = -1;

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_add_mac:
            case R.id.add_terminal:
            case R.id.add_img:
                // All three add controls open AddControlActivity; the chosen terminal comes back
                // through onActivityResult.
                AddControlActivity.start(this);
                break;
            case R.id.add_time:
                // Counts the rows on screen, so at most three slots can exist.
                if (layoutTime.getChildCount() >= 3) {
                    Alerter.createError(this).setText("最多可设置3个时间段").show();
                    return;
                }
                // Ensures the chosen time is appended rather than overwriting the last slot that
                // was edited.
                currentTimePosition = -1;
                showTimeWindow(new TimeBean());
                break;
            case R.id.right_text:
                String week = adapter.getSelectWeek();
                // Saving is blocked until at least one weekday is selected.
                if (TextUtils.isEmpty(week)) {
                    Alerter.createError(this).setText("请选择星期").show();
                    return;
                }
                String time = getTime();
                // Edit mode checks that the MAC text is present and well formed, normalises it
                // with convertMac, and sends it with the comment, slots and weekdays.
                if (bean != null) {
                    if (getText(mac) == null || getText(mac).isEmpty()) {
                        Alerter.createError(this).setText(getString(R.string.mac_address_cannot_be_empty)).show();
                        return;
                    } else {//验证MAC地址格式是否正确
                        if (!CommentUtils.isMacAddress(getText(mac))) {
                            Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_mac_address)).show();
                            return;
                        }
                    }
                    String mac = CommentUtils.convertMac(getText(this.mac));
                    String comment = getText(this.comment);
                    loadingDialog.show();
                    presenter.edit(gwid, bean.getId(), mac, comment, time, week);
                } else {
                    // Add mode sends every collected terminal in one batch; an empty parameter
                    // string means none were added yet.
                    String clients = macAdapter.getMacParams();
                    LogUtils.i("macParams = " + clients);
                    if (TextUtils.isEmpty(clients)) {
                        Alerter.createError(this).setText("请添加终端").show();
                        return;
                    }
                    loadingDialog.show();
                    presenter.batchAdd(gwid, time, week, clients);
                }
                break;
        }
    }

    /**
     * Joins the slot strings with commas in slot order: slots "T1" and "T2" give "T1,T2", and an
     * empty list gives "".
     */
    public String getTime() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < timeList.size(); i++) {
            if (i == 0) {
                builder.append(timeList.get(i).getTime());
            } else {
                builder.append(",");
                builder.append(timeList.get(i).getTime());
            }
        }
        return builder.toString();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts only a result that matches both codes and carries data. It appends the terminal
        // to the list, hides the empty placeholder and shows the list.
        if (requestCode == AddControlActivity.REQUEST_CODE && resultCode == AddControlActivity.RESULT_CODE && data != null) {
            String mac = data.getStringExtra("MAC");
            String comment = data.getStringExtra("COMMENT");
            MacBean bean = new MacBean();
            bean.mac = mac;
            bean.comment = comment;
            macAdapter.addMac(bean);
            layout_mac_add_view.setVisibility(View.GONE);
            macRlv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    public void onLoadListSuccess(List<AccessControlBean> data) {

    }

    @Override
    public void onControlMode(String mode, boolean time) {

    }

    @Override
    public void onEnableSuccess() {

    }

    @Override
    public void onDiscontinueUseSuccess() {

    }

    @Override
    public void onDeleteSuccess() {

    }

    /**
     * Serves both add and edit success. The event lets other screens refresh, and the screen then
     * closes.
     */
    @Override
    public void onAddSuccess() {
        loadingDialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_CONTROL));
        finish();
    }

    @Override
    public void onFailed(String msg) {
        loadingDialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Pairs with attachView in init.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_access_control_new;
    }

}
