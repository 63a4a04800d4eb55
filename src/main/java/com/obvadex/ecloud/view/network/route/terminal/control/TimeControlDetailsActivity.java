/*
 * Lets the user create or edit one internet-control rule for a device on a router, as either a
 * time-window rule or an app-category rule on the same screen. Static launchers pack the router,
 * the device ip and mac, the rule type and, for edits, the existing rule into the intent; init
 * reads them back, and a null rule means add mode. setUpView then builds the allow/deny selector,
 * the weekday list, the category grid and four hour/minute wheels, filling them from the existing
 * rule when there is one. Save validates the form, turns it into a JSON object and sends it
 * through the presenter, whose success or failure callback closes the dialog and then either
 * leaves the screen or shows the error.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.InternetControlBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.DatePickerView;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TimeControlDetailsActivity extends TitleActivity implements InternetControlView {
    /**
     * Intent key for the rule being edited; only the edit launchers set it, so when it is missing
     * the screen runs in add mode.
     */
    public static final String CONTROL_BEAN = "control_bean";
    @BindView(R.id.layout_only_app)
    View layoutOnlyApp;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.start_hour)
    DatePickerView start_hour;
    @BindView(R.id.end_hour)
    DatePickerView end_hour;
    @BindView(R.id.start_minute)
    DatePickerView start_minute;
    @BindView(R.id.end_minute)
    DatePickerView end_minute;
    @BindView(R.id.grid_view)
    RecyclerView gridView;
    @BindView(R.id.switch_view)
    ShSwitchView switchView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.container)
    LinearLayout container;
    /**
     * Picks the app-category or time-window variant; the title, the labels, the selector position
     * and the save path all branch on it.
     */
    private InternetControlType type;
    private RouteBean routeBean;

    /**
     * The add and edit launchers differ only in the CONTROL_BEAN extra; the keys "bean", "ip",
     * "mac" and "type" must match the ones read in init.
     */
    public static void addTimeCol(Activity activity, String ip, String mac, RouteBean routeBean) {
        Intent intent = new Intent(activity, TimeControlDetailsActivity.class);
        intent.putExtra("bean", routeBean);
        intent.putExtra("ip", ip);
        intent.putExtra("mac", mac);
        intent.putExtra("type", InternetControlType.TIME);
        activity.startActivity(intent);
    }

    public static void editTimeCol(Activity activity, String ip, String mac, RouteBean routeBean, InternetControlBean controlBean) {
        Intent intent = new Intent(activity, TimeControlDetailsActivity.class);
        intent.putExtra("bean", routeBean);
        intent.putExtra("ip", ip);
        intent.putExtra("mac", mac);
        intent.putExtra(CONTROL_BEAN, controlBean);
        intent.putExtra("type", InternetControlType.TIME);
        activity.startActivity(intent);
    }

    public static void addAppCol(Activity activity, String ip, String mac, RouteBean routeBean) {
        Intent intent = new Intent(activity, TimeControlDetailsActivity.class);
        intent.putExtra("bean", routeBean);
        intent.putExtra("ip", ip);
        intent.putExtra("mac", mac);
        intent.putExtra("type", InternetControlType.APP);
        activity.startActivity(intent);
    }

    public static void editAppCol(Activity activity, String ip, String mac, RouteBean routeBean, InternetControlBean controlBean) {
        Intent intent = new Intent(activity, TimeControlDetailsActivity.class);
        intent.putExtra("bean", routeBean);
        intent.putExtra("ip", ip);
        intent.putExtra("mac", mac);
        intent.putExtra(CONTROL_BEAN, controlBean);
        intent.putExtra("type", InternetControlType.APP);
        activity.startActivity(intent);
    }

    /**
     * The EventBus registration and presenter attachment made here are undone in onDestroy.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        dialog = new LoadingDialog(this);
        presenter = new InternetControlPresenter();
        presenter.attachView(this);
        // A null result here means add mode: titles read 新增, the wheels default to the whole day
        // and saves ask the presenter to create rather than update.
        bean = (InternetControlBean) getIntent().getSerializableExtra(CONTROL_BEAN);
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        type = (InternetControlType) getIntent().getSerializableExtra("type");
        ip = getIntent().getStringExtra("ip");
        mac = getIntent().getStringExtra("mac");
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_control_details;
    }

    @Override
    protected void setUpView() {
        // layout_control holds the shared allow/deny selector; app mode inserts it at child index
        // 3 of container, after the first three children, while time mode puts it at the top.
        View view = LayoutInflater.from(this).inflate(R.layout.layout_control, null);
        String title;
        if (type == InternetControlType.APP) {
            title = (bean == null ? "新增" : "编辑") + "应用管控";
            container.addView(view, 3);
            layoutOnlyApp.setVisibility(View.VISIBLE);
        } else {
            title = (bean == null ? "新增" : "编辑") + "时间管控";
            container.addView(view, 0);
            layoutOnlyApp.setVisibility(View.GONE);
        }
        initControlView(view);
        getTitleView().setText(title);
        initRlv();
        initView();
        initAgreement();
        // initEnable must run after initControlView and initAgreement, because changeEnable uses
        // the selector views and agreementAdapter that those two set up.
        initEnable();
        initDate();
    }

    private View layout_no_sel;
    private View layout_yes_sel;
    private View layoutNo;
    private View layout_allow;
    private TextView no_title;
    private TextView no_hint;
    private TextView allow_title;
    private TextView allow_hint;

    private void initControlView(View view) {
        layoutNo = view.findViewById(R.id.layout_no);
        no_title = view.findViewById(R.id.no_title);
        no_hint = view.findViewById(R.id.no_hint);
        layout_no_sel = view.findViewById(R.id.layout_no_sel);
        layout_allow = view.findViewById(R.id.layout_allow);
        allow_title = view.findViewById(R.id.allow_title);
        allow_hint = view.findViewById(R.id.allow_hint);
        layout_yes_sel = view.findViewById(R.id.layout_yes_sel);
        // Only the wording differs between modes: app mode refers to the selected apps, time mode
        // to the selected periods.
        if (type == InternetControlType.APP) {
            no_title.setText("禁止访问");
            no_hint.setText("禁止访问所选应用");
            allow_title.setText("允许访问");
            allow_hint.setText("仅允许访问所选应用");
        } else {
            no_title.setText("禁止上网");
            no_hint.setText("禁止在所选时段上网");
            allow_title.setText("允许上网");
            allow_hint.setText("仅允许在所选时段上网");
        }
    }

    private void initView() {
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText("保存");
        getRightView().setOnClickListener(this);
        // With the switch on, every category is chosen, so the divider and the category grid are
        // hidden; turning it off shows them for picking categories one by one.
        switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View switchView, boolean on) {
                int visibility = on ? View.GONE : View.VISIBLE;
                line.setVisibility(visibility);
                gridView.setVisibility(visibility);
            }
        });
    }

    private SelectWeekAdapter adapter;

    private void initRlv() {
        rlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The weekday selection starts from the stored rule's week string, or from null for a new
        // rule.
        adapter = new SelectWeekAdapter(bean == null ? null : bean.week);
        rlv.setAdapter(adapter);
    }

    /**
     * Parallel arrays: changeEnable marks the first three entries of each as selected and treats
     * the fourth as a marker shown only on the active side, so both arrays must keep this order
     * and length.
     */
    private View[] enableYesViews;
    private View[] enableNoViews;
    /**
     * True means the rule action is accept, false means drop; it sets the saved action and the
     * adapter's allow state.
     */
    private boolean allow = true;

    private void initEnable() {
        enableYesViews = new View[]{layout_allow, allow_title, allow_hint, layout_yes_sel};
        enableNoViews = new View[]{layoutNo, no_title, no_hint, layout_no_sel};
        // changeEnable() toggles the flag, so it starts as the inverse of the wanted state
        allow = bean == null || !bean.action.equals("accept");
        // Example: a new rule starts with allow true, so the flip leaves drop selected; an
        // existing accept rule starts false and ends true.
        changeEnable();
        layout_allow.setOnClickListener(this);
        layoutNo.setOnClickListener(this);
    }

    @SuppressLint("SetTextI18n")
    private void initDate() {
        // Each wheel gets its own list of zero-padded strings, 00 to 23 for hours and 00 to 59 for
        // minutes (7 becomes "07"), so the selected text matches the HH:MM form kept in the rule's
        // time.
        List<String> h = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + str;
            }
            h.add(str);
        }
        start_hour.setData(h);
        start_hour.setIsLoop(false);


        List<String> eh = new ArrayList<>();
        for (int i = 0; i < 24; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + str;
            }
            eh.add(str);
        }
        end_hour.setData(eh);
        end_hour.setIsLoop(false);

        List<String> m = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + str;
            }
            m.add(str);
        }
        start_minute.setData(m);
        start_minute.setIsLoop(false);

        List<String> em = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            String str = i + "";
            if (str.length() == 1) {
                str = "0" + str;
            }
            em.add(str);
        }
        end_minute.setData(em);
        end_minute.setIsLoop(false);

        // New rules default to 00:00 through 23:59, which covers the whole day.
        if (bean == null) {
            start_hour.setSelected("00");
            start_minute.setSelected("00");
            end_hour.setSelected("23");
            end_minute.setSelected("59");
        } else {
            // Expects "HH:MM-HH:MM": for example "08:30-17:45" selects 08 and 30 as the start and
            // 17 and 45 as the end, the same shape the save methods write.
            String time = bean.time;
            String[] split = time.split("-");
            String[] h_m = split[0].split(":");
            start_hour.setSelected(h_m[0]);
            start_minute.setSelected(h_m[1]);

            String[] split2 = split[1].split(":");
            end_hour.setSelected(split2[0]);
            end_minute.setSelected(split2[1]);
        }
        start_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        start_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        end_hour.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
        end_minute.setOnSelectListener(new DatePickerView.onSelectListener() {
            @Override
            public void onSelect(String text) {

            }
        });
    }

    /**
     * Flips allow, passes the new state to the agreement adapter and redraws all of it, then
     * repaints both sides of the selector. The loop stops before index 3, so only the three label
     * views are toggled as selected; the marker at index 3 is shown or hidden instead.
     */
    private void changeEnable() {
        allow = !allow;
        agreementAdapter.setAllow(allow);
        agreementAdapter.notifyDataSetChanged();
        for (int i = 0; i < enableYesViews.length - 1; i++) {
            enableYesViews[i].setSelected(allow);
            enableNoViews[i].setSelected(!allow);
        }
        enableYesViews[3].setVisibility(allow ? View.VISIBLE : View.GONE);
        enableNoViews[3].setVisibility(allow ? View.GONE : View.VISIBLE);
    }

    /**
     * Runs on the main thread. Any add or delete agreement event refreshes only the last grid
     * item, which in the list built by initAgreement is the 自定义 custom entry.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean) {
        switch (msgBean.id) {
            case EventBusConstant.ADD_ARGREEMENT_NUM:
            case EventBusConstant.DELETE_ARGREEMENT_NUM:
            case EventBusConstant.DELETE_ARGREEMENT_NUM_BEAN:
            case EventBusConstant.DELETE_ARGREEMENT_ALL:
                agreementAdapter.notifyItemChanged(agreementAdapter.getItemCount() - 1);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.right_text:
                // An empty weekday selection blocks the save before any time is checked.
                String week = adapter.getSelectWeek();
                if (TextUtils.isEmpty(week)) {
                    Alerter.createError(this).setText("请选择星期").show();
                    return;
                }
                String start = start_hour.getSelectText() + ":" + start_minute.getSelectText();
                String end = end_hour.getSelectText() + ":" + end_minute.getSelectText();
                // Only identical times are refused, such as 08:00-08:00; a start later than the
                // end, such as 22:00-06:00, passes through unchanged.
                if (start.equals(end)) {
                    Alerter.createError(this).setText("开始时间和结束时间不能相同").show();
                    return;
                }
                if (type == InternetControlType.APP) {
                    saveAppData(week, start, end);
                } else {
                    saveTimeData(week, start, end);
                }
                break;
            case R.id.layout_allow:
                // A click on the side that is already active returns early, so the toggle in
                // changeEnable always lands on the side the user clicked.
                if (allow) {
                    return;
                }
                changeEnable();
                break;
            case R.id.layout_no:
                if (!allow) {
                    return;
                }
                changeEnable();
                break;
        }
    }

    private void saveAppData(String week, String start, String end) {
        String agreement;
        // With the switch on, every category is sent. Otherwise the checked labels are sent,
        // followed by the custom text from AgreementManager, comma-separated. An empty result is
        // refused.
        if (switchView.isOn()) {
            agreement = agreementAdapter.getAllSelAgreementText();
        } else {
            agreement = agreementAdapter.getAgreementText();
            String customText = AgreementManager.getInstance().getAgreementText();
            agreement += (TextUtils.isEmpty(customText) ? "" : ((TextUtils.isEmpty(agreement) ? "" : ",") + customText));
        }
        if (TextUtils.isEmpty(agreement)) {
            Alerter.createError(this).setText("请选择协议").show();
            return;
        }
        Map<String, Object> objectMap = new HashMap<>();
        // add stays true for new rules and tells the presenter to create; edits set it to false so
        // the stored id is updated.
        boolean add = true;
        if (bean == null) {
            objectMap.put("comment", "");
            objectMap.put("dst_addr", "");
            // New rules get priority 31 for accept and 32 for drop and carry the device mac; edits
            // keep the stored id, comment, dst_addr, priority and enabled flag and send no mac.
            objectMap.put("prio", allow ? 31 : 32);
            objectMap.put("enabled", "yes");
            objectMap.put("mac", mac);
        } else {
            add = false;
            objectMap.put("id", bean.id);
            objectMap.put("comment", bean.comment);
            objectMap.put("dst_addr", bean.dst_addr);
            objectMap.put("prio", bean.prio);
            objectMap.put("enabled", bean.enabled);
        }
        objectMap.put("action", allow ? "accept" : "drop");
        objectMap.put("app_proto", agreement);
        objectMap.put("week", week);
        // The time is sent as "start-end", e.g. "08:00-17:30", the same form initDate splits apart
        // when editing.
        objectMap.put("time", start+"-"+end);
        objectMap.put("src_addr", ip);
        // The dialog stays up until onControlSuccess or onFailed dismisses it.
        dialog.setContent("保存中...");
        dialog.show();
        presenter.operaApp(add, routeBean.getGwid(), new JSONObject(objectMap).toString());
    }

    /**
     * Uses the same add-or-update split as saveAppData but builds an ACL entry. New rules match
     * any interface and protocol in the forward direction, while edits copy those fields and the
     * id from the stored rule.
     */
    private void saveTimeData(String week, String start, String end) {
        Map<String, Object> objectMap = new HashMap<>();
        boolean add = true;
        if (bean == null) {
            objectMap.put("iinterface", "any");
            objectMap.put("ointerface", "any");
            objectMap.put("enabled", "yes");
            objectMap.put("protocol", "any");
            objectMap.put("dir", "forward");
            objectMap.put("mac", mac);
        } else {
            add = false;
            objectMap.put("id", bean.id);
            objectMap.put("iinterface", bean.iinterface);
            objectMap.put("ointerface", bean.ointerface);
            objectMap.put("enabled", bean.enabled);
            objectMap.put("protocol", bean.protocol);
            objectMap.put("dir", bean.dir);
        }
        objectMap.put("action", allow ? "accept" : "drop");
        objectMap.put("week", week);
        objectMap.put("time", start+"-"+end);
        objectMap.put("src_addr", ip);
        dialog.setContent("保存中...");
        dialog.show();
        // Time rules go through operaAcl; app rules go through operaApp.
        presenter.operaAcl(add, routeBean.getGwid(), new JSONObject(objectMap).toString());
    }

    private AgreementAdapter agreementAdapter;
    private List<CheckBean> agreementList;

    private void initAgreement() {
        agreementList = new ArrayList<>();
        // Twelve fixed categories; the last one, 自定义, is the custom entry and is left out of the
        // all-selected check below.
        agreementList.add(new CheckBean("网络通讯"));
        agreementList.add(new CheckBean("网络视频"));
        agreementList.add(new CheckBean("网络游戏"));
        agreementList.add(new CheckBean("其他应用"));
        agreementList.add(new CheckBean("HTTP协议"));
        agreementList.add(new CheckBean("网络下载"));
        agreementList.add(new CheckBean("文件传输"));
        agreementList.add(new CheckBean("常用协议"));
        agreementList.add(new CheckBean("测速软件"));
        agreementList.add(new CheckBean("未知应用"));
        agreementList.add(new CheckBean("小包数据"));
        agreementList.add(new CheckBean("自定义"));
        List<String> temp = null;
        // Each stored label that equals a category marks that category selected and is removed
        // from temp, so temp ends up holding only labels outside the fixed list. Example:
        // "网络视频,foo" checks 网络视频 and leaves ["foo"]. Each category removes at most one copy, so a
        // repeated label stays in temp.
        if (bean != null && !TextUtils.isEmpty(bean.app_proto)) {
            String[] app_protos = bean.app_proto.split(",");
            if (app_protos != null) {
                temp = new ArrayList<>(Arrays.asList(app_protos));
                for (int i = 0; i < agreementList.size(); i++) {
                    CheckBean checkBean = agreementList.get(i);
                    for (int k = 0; k < temp.size(); k++) {
                        if (checkBean.getText().equals(temp.get(k))) {
                            temp.remove(k);
                            checkBean.setSelect(true);
                            break;
                        }
                    }
                }
            }
        }
        // AgreementManager gets the leftover custom labels, or null when there is no stored rule
        // or its app_proto is empty; saveAppData later reads its text back.
        AgreementManager.getInstance().init(temp);
        boolean all = true;
        // The loop stops before the last entry, so the switch turns on when all eleven fixed
        // categories are selected, whatever the custom entry holds.
        for (int i = 0; i < agreementList.size() - 1; i++) {
            CheckBean checkBean = agreementList.get(i);
            if (!checkBean.isSelect()) {
                all = false;
                break;
            }
        }
        switchView.setOn(all, false);
        agreementAdapter = new AgreementAdapter();
        agreementAdapter.setList(agreementList);
        agreementAdapter.setOnCustomListener(new AgreementAdapter.OnCustomListener() {
            @Override
            public void onCustomClick() {
                // Tapping the custom entry opens SearchAgreementActivity for this router; its
                // changes come back through the EventBus events handled in onEvent.
                SearchAgreementActivity.start(TimeControlDetailsActivity.this, routeBean);
            }
        });
        // Three columns, with vertical scrolling turned off on the grid itself.
        gridView.setLayoutManager(new GridLayoutManager(this, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        gridView.setAdapter(agreementAdapter);
    }

    private InternetControlPresenter presenter;
    private LoadingDialog dialog;

    /**
     * ip is sent as src_addr on every save; mac is sent only when a rule is created.
     */
    private String ip;
    private String mac;
    /**
     * The rule being edited, or null in add mode; the title, defaults, selector state and save
     * payload all branch on it.
     */
    private InternetControlBean bean;

    @Override
    protected void setUpData() {

    }

    @Override
    protected void onDestroy() {
        // Releases the presenter and the EventBus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onControlSuccess() {
        // After a successful save, closes the saving dialog and leaves the screen.
        if (dialog.isShowing()) dialog.dismiss();
        onBackPressed();
    }

    @Override
    public void onLoadDataSuccess(List<InternetControlBean> beans) {

    }

    @Override
    public void onDeleteSuccess() {

    }

    @Override
    public void onFailed(String msg) {
        // On failure the screen stays open with the form as it was, and the presenter's message is
        // shown.
        if (dialog.isShowing()) dialog.dismiss();
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void noNetWork() {

    }
}
