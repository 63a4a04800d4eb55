/*
 * Lists the routers passed in the intent and lets the user pick some, then switch protection on
 * for them (Type.OPEN) or off (Type.CLOSE). Selection lives in each StopRouter's select flag, and
 * those router objects are shared with RouteListAdapter. The adapter's check mode decides whether
 * checkboxes show, and showDeleteLayout flips that mode. The ctrl button joins the selected gwids
 * with commas and calls presenter.editRouter with "add" or "del". On success it posts
 * UPDATE_URL_WHITE_LIST on EventBus and closes. In OPEN mode selection is active from the start,
 * while in CLOSE mode the right icon turns it on and off.
 */
package com.obvadex.ecloud.view.main.url_cloud;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.UrlCloudBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class RouteListActivity extends TitleActivity implements UrlCloudSecurityView {

    @BindView(R.id.ctrl)
    TextView ctrl;
    @BindView(R.id.layout_no_message)
    LinearLayout layoutNoMessage;
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.all_select)
    LinearLayout allSelect;

    /**
     * The enum type is Serializable, so it can travel as an extra. The "list" and "type" keys must
     * match the keys read in init.
     */
    public static Intent getStartIntent(Context context, ArrayList<UrlCloudBean.StopRouter> routers, Type type){
        Intent intent = new Intent(context, RouteListActivity.class);
        intent.putExtra("list", routers);
        intent.putExtra("type", type);

        return intent;
    }

    private RouteListAdapter adapter;
    private UrlCloudSecurityPresenter presenter;

    /**
     * The same list object is given to the adapter, so select flags set here and in the adapter
     * change the same routers.
     */
    private List<UrlCloudBean.StopRouter> routers;

    /**
     * 路由器是全否选择
     */
    private boolean isAllSelect;//false = 没有选择，true = 全选

    /**
     * Both animations are loaded once in init and reused each time the select-all bar is shown or
     * hidden.
     */
    private Animation mHideAction;
    private Animation mShowAction;

    /**
     * 是否开锁
     */
    private boolean flag;
    /**
     * Decides the title, the button text and colour, the initial selection mode, and whether ctrl
     * sends "add" or "del".
     */
    private Type type;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_route_list;
    }

    @Override
    protected boolean isShowLoading() {
        return true;
    }

    @Override
    protected void init() {
        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(this, R.anim.head_hidden);

        type = (Type) getIntent().getSerializableExtra("type");

        // Created here because the onClick and result callbacks use the dialog field declared
        // further down.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        routers = (List<UrlCloudBean.StopRouter>) getIntent().getSerializableExtra("list");
        presenter = new UrlCloudSecurityPresenter();
        presenter.attachView(this);
        adapter = new RouteListAdapter();
        // The list must be set before setUpView attaches the adapter.
        adapter.setRouters(routers);
        adapter.setOnItemClickListener(new UrlWhiteListAdapter.OnItemClickListener() {
            @Override
            public void onAllSelect(int point) {

                // isAllSelect becomes false at the first unselected router and true after each
                // selected one. For example, [selected, unselected] goes true and then false. On
                // an empty list the loop never runs, so the previous value stays.
                for (UrlCloudBean.StopRouter router:adapter.getRouters()){
                    if (!router.isSelect()){
                        isAllSelect = false;
                        break;
                    }
                    isAllSelect = true;
                }

                // setChecked is called only when the state actually differs. A programmatic
                // setChecked does not fire the box's OnClickListener, so the select-all branch in
                // onClick is not re-run.
                if (box.isChecked() != isAllSelect){
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected void setUpData() {
        // The list already came with the intent, so the base loading view shown because
        // isShowLoading is true can close straight away.
        closeLoadingView();
    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);

        // showDeleteLayout flips the adapter's check mode from its default false to true, so OPEN
        // starts with checkboxes visible.
        if (type == Type.OPEN){
            getTitleView().setText(R.string.title_open_protection);
            ctrl.setText(getString(R.string.on));
            ctrl.setBackgroundResource(R.drawable.ripple_blue_bg);
            showDeleteLayout();
        }else {
            // In CLOSE mode the right icon is the only way to enter selection mode.
            getRightIcon().setVisibility(View.VISIBLE);
            getRightIcon().setOnClickListener(this);
            getTitleView().setText(R.string.title_close_protection);
            ctrl.setText(getString(R.string.off));
            ctrl.setBackgroundResource(R.drawable.delete_bg);
        }

        // With no routers, the list, the select-all bar and the edit icon are hidden, and the box
        // and ctrl get no listeners, so no request can be sent.
        if (routers == null || routers.isEmpty()){
            layoutNoMessage.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            allSelect.setVisibility(View.GONE);
            if (type != Type.OPEN) getRightIcon().setVisibility(View.GONE);
        }else {
            layoutNoMessage.setVisibility(View.GONE);
            rlv.setVisibility(View.VISIBLE);
            if (type != Type.OPEN) getRightIcon().setVisibility(View.VISIBLE);
            box.setOnClickListener(this);
            ctrl.setOnClickListener(this);
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        // Clicks go to TitleActivity first, then the ids handled here.
        super.onClick(v);

        switch (v.getId()){
            case R.id.right_icon://展开/收起
                // Nothing happens when there are no routers to select.
                if (adapter.getRouters() == null || adapter.getRouters().isEmpty())return;
                // flag and the adapter's check mode flip together on each press, so the icon image
                // always matches whether checkboxes are shown.
                flag = !flag;
                if (flag){
                    getRightIcon().setImageResource(R.drawable.write);
                }else {
                    getRightIcon().setImageResource(R.drawable.update_nol);
                }
                showDeleteLayout();

                break;
            case R.id.checkbox://全选
                // The box state is set from the toggled isAllSelect, then copied to every router.
                // Rebinding the rows afterwards shows the new checks.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);

                for (UrlCloudBean.StopRouter router:adapter.getRouters()){
                    router.setSelect(box.isChecked());
                }
                adapter.notifyDataSetChanged();
                break;
            case R.id.ctrl://开启/取消保护
                // Collects the gwids of selected routers in list order. For example, with routers
                // a, b, c and a and c selected, ids becomes "a,c".
                String ids = "";
                for (int i = 0; i < adapter.getRouters().size(); i++) {
                    if (adapter.getRouters().get(i).isSelect()){
                        if (ids == null || ids.isEmpty()){
                            ids += adapter.getRouters().get(i).getGwid();
                        }else {
                            ids += "," + adapter.getRouters().get(i).getGwid();
                        }
                    }
                }

                // With nothing selected an error is shown and no request is made.
                if (ids == null || ids.isEmpty()){
                    Alerter.createError(this)
                            .setText(R.string.please_select_route)
                            .show();
                    return;
                }else {
                    LogUtils.i(ids);
                    dialog.show();
                    // OPEN sends "add" and CLOSE sends "del" with the same comma-separated id
                    // string.
                    if (type == Type.OPEN){
                        presenter.editRouter(ids, "add");
                    }else {
                        presenter.editRouter(ids, "del");
                    }
                }
                break;
        }

    }

    private AlertDialog dialog;

    /**
     * 显示删除布局
     */
    public void showDeleteLayout(){
        // Each call inverts selection mode, and notifyDataSetChanged rebinds the rows so checkbox
        // visibility follows.
        adapter.setCheck(!adapter.isCheck());
        adapter.notifyDataSetChanged();

        if (adapter.isCheck()){
            allSelect.startAnimation(mShowAction);//设置动画
            allSelect.setVisibility(View.VISIBLE);
        }else {
            // Leaving selection mode clears the select-all box and every router's flag, so the
            // next selection starts empty.
            allSelect.startAnimation(mHideAction);//设置动画
            allSelect.setVisibility(View.GONE);
            box.setChecked(false);
            for (UrlCloudBean.StopRouter router:adapter.getRouters()){
                router.setSelect(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Detaching before super stops presenter callbacks from reaching a destroyed activity.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onAddRouteSuccess() {
        dialog.dismiss();
        // Other screens subscribed to UPDATE_URL_WHITE_LIST can refresh before this screen closes.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_URL_WHITE_LIST));
        finish();
    }

    @Override
    public void onDelRouteSuccess() {
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_URL_WHITE_LIST));
        finish();
    }

    @Override
    public void onLoadUrlCloudSuccess(UrlCloudBean bean) {

    }

    @Override
    public void onFailed(String msg) {
        // Dismissed only if showing, so a failure that arrives without a request started from this
        // screen still just shows the alert.
        if (dialog.isShowing()){
            dialog.dismiss();
        }

        Alerter.createError(this)
                .setText(msg)
                .show();
    }

    /**
     * Passed through the intent as a Serializable extra under "type".
     */
    public enum Type{
        OPEN, CLOSE,
    }
}
