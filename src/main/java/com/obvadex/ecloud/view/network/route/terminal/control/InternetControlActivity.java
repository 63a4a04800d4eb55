/*
 * Shows the internet-control rules of one router terminal in three tabs (ALL, TIME, APP) and lets
 * the user add, open, toggle and bulk-delete rules. The ip, mac and RouteBean arrive through the
 * Intent built by start. Every presenter request sends the router's gwid, and results come back
 * through the InternetControlView callbacks. One shared LoadingDialog is shown before a request
 * and dismissed in each callback. Edit mode is tracked only in UI state: the right title button's
 * label and the back view's visibility. Row selections live in the adapter's beans.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.app.Activity;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.InternetControlBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.InternetControlWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class InternetControlActivity extends TitleActivity implements InternetControlView {
    @BindView(R.id.tab)
    View tab;
    @BindView(R.id.loading_layout)
    View loadingLayout;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.title2)
    TextView title2;
    @BindView(R.id.title3)
    TextView title3;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.line3)
    View line3;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add)
    TextView add;
    @BindView(R.id.layout_no_message)
    View layoutNoMessage;
    @BindView(R.id.delete)
    TextView delete;


    private InternetControlAdapter adapter;
    private String ip;
    private String mac;
    private RouteBean routeBean;
    private InternetControlType type;
    private InternetControlPresenter presenter;
    /**
     * -1 means no tab is chosen yet, so the first changePos(0) never hits the early return and
     * always triggers a load.
     */
    private int currentPosition = -1;
    /**
     * tvs and lines are parallel arrays: index i holds tab i's title and underline, and changePos
     * uses the same index to pick the InternetControlType.
     */
    private final TextView[] tvs = new TextView[3];
    private final View[] lines = new View[3];
    /**
     * True when every row is selected; the right button reads it to decide whether its next press
     * selects all or clears all.
     */
    private boolean isAllSelect;
    private LoadingDialog dialog;

    /**
     * init reads the extras back under these same keys, so the keys in both places must match.
     */
    public static void start(Activity activity,String ip,String mac,RouteBean bean){
        Intent intent = new Intent(activity,InternetControlActivity.class);
        intent.putExtra("bean",bean);
        intent.putExtra("ip",ip);
        intent.putExtra("mac",mac);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // Registered here and unregistered in onDestroy; onEvent only receives reload events while
        // registered.
        EventBus.getDefault().register(this);
        presenter = new InternetControlPresenter();
        presenter.attachView(this);
        ip = getIntent().getStringExtra("ip");
        mac = getIntent().getStringExtra("mac");
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        tvs[0] = title1;
        tvs[1] = title2;
        tvs[2] = title3;
        lines[0] = line1;
        lines[1] = line2;
        lines[2] = line3;
        for(int i=0;i<tvs.length;i++){
            // The index is copied because the anonymous listener can only capture an effectively
            // final variable.
            int finalI = i;
            tvs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    changePos(finalI);
                }
            });
        }
    }

    /**
     * Switches to tab position (0 ALL, 1 TIME, 2 APP) and reloads its rules; tapping the current
     * tab again returns without a request. It relies on init having filled tvs and lines.
     */
    private void changePos(int position){
        if(currentPosition == position) {
            return;
        }
        currentPosition = position;
        switch (currentPosition){
            case 0:
                type = InternetControlType.ALL;
                break;
            case 1:
                type = InternetControlType.TIME;
                break;
            case 2:
                type = InternetControlType.APP;
                break;
        }
        for(int i=0;i<tvs.length;i++){
            if(currentPosition == i){
                tvs[i].setSelected(true);
                lines[i].setVisibility(View.VISIBLE);
            }else{
                tvs[i].setSelected(false);
                lines[i].setVisibility(View.GONE);
            }
        }
        // The first call only builds the dialog; later calls reset its text and show it. The
        // dialog must exist before any presenter callback runs, since every callback calls
        // dialog.isShowing().
        if(dialog == null){
            dialog = new LoadingDialog(this);
        }else{
            dialog.setContent(getString(R.string.loading));
            dialog.show();
        }
        // type is kept in a field so onEvent can later reload the same tab.
        presenter.loadData(routeBean.getGwid(),ip,type);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText("上网行为管控");
        getRightView().setText("管理");
        getLeftText().setText("取消");
        getRightView().setVisibility(View.VISIBLE);

        // These clicks are handled by this activity's onClick, which switches on the view id.
        add.setOnClickListener(this);
        delete.setOnClickListener(this);
        getLeftText().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        initRlv();
        // Loads the first tab; it must come after initRlv because load results are written into
        // the adapter.
        changePos(0);
    }

    private void initRlv() {
        adapter = new InternetControlAdapter();
        adapter.setOnItemListener(new InternetControlAdapter.OnItemListener() {
            @Override
            public void onChange(boolean isOpen, InternetControlType type, String id) {
                // Toggling a row switch shows the dialog and sends the change; onControlSuccess or
                // onFailed dismisses it.
                dialog.setContent(isOpen ? "关闭中..." : "开启中...");
                dialog.show();
                presenter.controlProtocol(routeBean.getGwid(),id,isOpen,type);
            }

            @Override
            public void onAllSelect() {
                List<InternetControlBean> list = adapter.getList();
                int count = 0;
                for(InternetControlBean bean:list){
                    if(bean.select){
                        count++;
                    }
                }
                isAllSelect = count == list.size();
                if(isAllSelect){
                    getRightView().setText("取消全选");
                    getTitleView().setText("已选" + list.size() + "项");
                }else{
                    getRightView().setText("全选");
                    getTitleView().setText(count == 0 ? "选择项目" : "已选" + count + "项");
                }
            }

            @Override
            public void onItemClick(InternetControlBean bean,int pos) {
                // Rows of type "acl" open the time-rule editor and every other type opens the
                // app-rule editor, the same split getDeleteIds uses.
                if(bean.type.equals("acl")) {
                    TimeControlDetailsActivity.editTimeCol(InternetControlActivity.this, ip, mac, routeBean, bean);
                }else {
                    TimeControlDetailsActivity.editAppCol(InternetControlActivity.this, ip, mac, routeBean, bean);
                }
            }
        });
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    /**
     * Edit mode hides the back view; doOnBackPressed checks that visibility to tell the two modes
     * apart.
     */
    private void showEdit(){
        getTitleView().setText("选择项目");
        getRightView().setText("全选");
        getBackView().setVisibility(View.GONE);
        getLeftText().setVisibility(View.VISIBLE);
        tab.setVisibility(View.GONE);
        delete.setVisibility(View.VISIBLE);
        add.setVisibility(View.GONE);
        // selections are cleared when entering edit mode
        isAllSelect = false;
        // notifyDataSetChanged is needed so rows that are already bound swap their switch for a
        // checkbox.
        adapter.setIsShowBox(true);
        adapter.notifyDataSetChanged();
    }

    private void hideEdit(){
        getTitleView().setText("上网行为管控");
        getRightView().setText("管理");
        getLeftText().setVisibility(View.GONE);
        getBackView().setVisibility(View.VISIBLE);
        tab.setVisibility(View.VISIBLE);
        delete.setVisibility(View.GONE);
        add.setVisibility(View.VISIBLE);
        // Leaving edit mode also clears selections, so a later delete only sees rows picked in the
        // next edit session.
        adapter.setIsShowBox(false);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadDataSuccess(List<InternetControlBean> list) {
        // The dialog may not be showing on every request path, hence the isShowing check before
        // dismiss.
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        // With nothing to show, the right button is hidden, which keeps the user out of edit mode
        // on an empty list.
        if(list == null || list.isEmpty()){
            loadingLayout.setVisibility(View.GONE);
            rlv.setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            return;
        }
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        rlv.setVisibility(View.VISIBLE);
        getRightView().setVisibility(View.VISIBLE);
        layoutNoMessage.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void onControlSuccess() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
    }

    @Override
    public void onDeleteSuccess() {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        // Rows are removed before hideEdit, whose notifyDataSetChanged then redraws the shortened
        // list.
        adapter.deleteSuccess();
        hideEdit();
        // If the delete emptied the list, the screen falls back to the same empty state an empty
        // load produces.
        if(adapter.getItemCount() == 0){
            getRightView().setVisibility(View.GONE);
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFailed(String msg) {
        if(dialog.isShowing()){
            dialog.dismiss();
        }
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void doOnBackPressed() {
        // A hidden back view means edit mode is on, so back leaves edit mode instead of closing
        // the screen.
        if(getBackView().getVisibility() == View.GONE){
            hideEdit();
        }else{
            super.doOnBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean msgBean){
        // Only events with id 119 trigger a reload, and the reload uses the tab currently held in
        // type.
        if(msgBean.id == 119){
            presenter.loadData(routeBean.getGwid(),ip,type);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.right_text:
                // The right button's label doubles as the mode flag. Its initial label enters edit
                // mode; any other label means edit mode is on, and the press toggles select-all
                // across every row.
                if(getText(getRightView()).equals("管理")){
                    showEdit();
                }else{
                    isAllSelect = !isAllSelect;
                    List<InternetControlBean> list = adapter.getList();
                    for(InternetControlBean bean:list){
                        bean.select = isAllSelect;
                    }
                    if(isAllSelect){
                        getRightView().setText("取消全选");
                        getTitleView().setText("已选" + list.size() + "项");
                    }else{
                        getRightView().setText("全选");
                        getTitleView().setText("选择项目");
                    }
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.left_text:
                hideEdit();
                break;
            case R.id.delete:
                // Null means the list is unset or no row is selected, so no request is sent.
                String[] deleteIds = adapter.getDeleteIds();
                if(deleteIds == null){
                    Alerter.createError(this).setText("至少选择一项").show();
                    return;
                }
                dialog.setContent("删除中...");
                dialog.show();
                // The two-slot array goes out unchanged; onDeleteSuccess then removes the
                // positions recorded by this same getDeleteIds call.
                presenter.delete(routeBean.getGwid(),deleteIds);
                break;
            case R.id.add:
                // The popup is built on the first press and reused on later presses.
                if(window == null) {
                    window = new InternetControlWindow(this, new InternetControlWindow.OnInternetControl() {
                        @Override
                        public void onTimeClick() {
                            TimeControlDetailsActivity.addTimeCol(InternetControlActivity.this, ip, mac, routeBean);
                        }

                        @Override
                        public void onAppClick() {
                            TimeControlDetailsActivity.addAppCol(InternetControlActivity.this, ip, mac, routeBean);
                        }
                    });
                }
                window.show();
                break;
        }
    }

    /**
     * Created lazily by the add button and kept for the activity's lifetime.
     */
    private InternetControlWindow window;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_internet_control;
    }

    @Override
    protected void onDestroy() {
        // Undoes the presenter attach and the EventBus registration made in init.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

}
