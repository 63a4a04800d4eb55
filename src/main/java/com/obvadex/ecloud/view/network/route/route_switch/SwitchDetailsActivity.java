/*
 * Shows one switch's details and lets the user sort its ports or reboot it. setUpView reads the
 * extras that start writes, registers with EventBus and creates the presenter, and setUpData asks
 * the presenter to load the switch. loadSuccess fills the header, the sortable port list and the
 * horizontal grid of port pairs, and keeps the SwitchBean that later clicks and events use. Events
 * posted elsewhere rename the switch or change one port's state in both lists. A reboot needs a
 * permission flag and a confirm dialog, and the screen closes one second after the reboot
 * succeeds.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.PortBean;
import com.obvadex.ecloud.model.PortListBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SwitchBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.MenuListUtils;
import com.obvadex.ecloud.weight.ExampleWindow;
import com.obvadex.ecloud.weight.MenuWindow;
import com.obvadex.ecloud.weight.MineDialog;
import com.facebook.drawee.view.SimpleDraweeView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.text.MessageFormat;
import java.util.List;

/**
 * Acts as the presenter's view: the presenter calls loadSuccess, rebootSuccess and onFailed, and
 * this class passes its clicks on to the presenter.
 */
public class SwitchDetailsActivity extends TitleActivity implements SwitchDetailsView {


    /**
     * Shown as the title, and replaced when an UPDATE_SWITCH_LIST event arrives.
     */
    private String name;
    /**
     * Read only when isNewSwitch is true, for both the load and the reboot calls.
     */
    private String swid;
    /**
     * Picks the request type: true uses swid, false uses ipAddr, both for the load and for the
     * reboot.
     */
    private boolean isNewSwitch;
    /**
     * Null until loadSuccess runs. Port item clicks, the details link and the rename event all
     * read it.
     */
    private SwitchBean switchInfo;
    /**
     * Extra keys shared with start. The route bean and IP use the literal keys "bean" and "ip"
     * instead.
     */
    public static final String PATH = "path";
    public static final String NAME = "name";
    public static final String SWID = "swid";
    public static final String NEW_SWITCH = "new_switch";

    @Override
    protected void setUpView() {
        // onEvent only gets events while registered. onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        presenter = new SwitchDetailsPresenter();
        presenter.attachView(this);
        // Must be non-null. The gateway id and the permission flags used below are all read from
        // it.
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        ipAddr = getIntent().getStringExtra("ip");
        imagePath = getIntent().getStringExtra(PATH);
        name = getIntent().getStringExtra(NAME);
        isNewSwitch = getIntent().getBooleanExtra(NEW_SWITCH,false);
        swid = getIntent().getStringExtra(SWID);
        menuWindow = new MenuWindow(this);
        menuWindow.setShowImage(false);
        menuWindow.setMenuList(MenuListUtils.getSwitchList());
        getTitleView().setText(name);
        // The title bar's right text is the reboot button. loadSuccess hides it unless the switch
        // grants the "reboot" permission.
        getRightView().setText("重启");
        getRightView().setOnClickListener(this);
        adapter = new PortAdapter();
        // Each item of this horizontal list is one top/down port pair, built by the presenter.
        interfaceRlv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        interfaceRlv.setAdapter(adapter);
        route_details.setOnClickListener(this);
        example.setOnClickListener(this);
        status.setOnClickListener(this);
        output.setOnClickListener(this);
        layout_port.setOnClickListener(this);
        downstreamRate.setOnClickListener(this);
        window = new ExampleWindow(this);
        switchListAdapter = new SwitchListAdapter();
        portRlv.setLayoutManager(new LinearLayoutManager(this));
        portRlv.setAdapter(switchListAdapter);
        // A switch without an image has no PATH extra; Uri.parse does not accept null.
        routeImage.setImageURI(imagePath == null ? null : Uri.parse(imagePath));
        // Starts the port arrow flipped, to match the first sort the presenter runs (port column,
        // order true). The port column click uses the same mapping: 180 degrees while isOrder() is
        // true.
        portImage.animate().rotation(180);
        switchListAdapter.setOnItemClickListener(new SwitchListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(PortBean portBean, int position) {
                // Only a port_configure value of exactly 1 allows opening a port. Any other value
                // shows an error, and nothing is opened.
                if (routeBean.getRouter_manage().getPort_configure()!=1){
                    Alerter.createError(SwitchDetailsActivity.this).setText("托管权限不足").show();
                    return;
                }
                LogUtils.i("-------- 下连设备类型 = " + portBean.getIf_dev_type());
                // The numeric switch id is passed as a string by adding an empty string to it.
                SwitchPortActivity.start(SwitchDetailsActivity.this, routeBean.getGwid(),
                        switchInfo.getSwid(), switchInfo.getId() + "", switchInfo.getIp_addr(), portBean,switchInfo);
            }
        });
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_switch_details;
    }

    /**
     * Writes every extra that setUpView reads. path may be null. swid matters only when newSwitch
     * is true, and ipAddr only when it is false.
     */
    public static void start(Activity activity, String name, RouteBean bean, String ipAddr, String path,boolean newSwitch,String swid) {
        Intent intent = new Intent(activity, SwitchDetailsActivity.class);
        intent.putExtra(NAME, name);
        intent.putExtra("bean", bean);
        intent.putExtra("ip", ipAddr);
        intent.putExtra(PATH, path);
        intent.putExtra(NEW_SWITCH, newSwitch);
        intent.putExtra(SWID, swid);
        activity.startActivity(intent);
    }

    /**
     * Views bound from activity_switch_details through BindView.
     */
    @BindView(R.id.port_rlv)
    RecyclerView portRlv;
    @BindView(R.id.port_image)
    ImageView portImage;
    @BindView(R.id.status_image)
    ImageView statusImage;
    @BindView(R.id.downstreamRate)
    View downstreamRate;
    @BindView(R.id.downstreamRateImage)
    ImageView downstreamRateImage;
    @BindView(R.id.layout_port)
    View layout_port;
    @BindView(R.id.status)
    View status;
    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(R.id.ip)
    TextView ip;
    @BindView(R.id.mac)
    TextView mac;
    @BindView(R.id.output)
    View output;
    @BindView(R.id.output_image)
    ImageView outputImage;

    @BindView(R.id.route_details)
    View route_details;

    @BindView(R.id.example)
    View example;
    @BindView(R.id.port_num)
    TextView port_num;
    @BindView(R.id.container)
    LinearLayout container;
    @BindView(R.id.interface_rlv)
    RecyclerView interfaceRlv;

    private RouteBean routeBean;
    private String ipAddr;

    @BindView(R.id.streamName)
    TextView streamName;
    @BindView(R.id.route_name)
    TextView routeName;
    @BindView(R.id.route_image)
    SimpleDraweeView routeImage;
    private String imagePath;
    private MenuWindow menuWindow;
    private ExampleWindow window;
    private SwitchDetailsPresenter presenter;
    private PortAdapter adapter;
    private SwitchListAdapter switchListAdapter;
    private MineDialog messageDialog;

    /**
     * Only delegates to super. This screen handles no result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void setUpData() {
        // Needs the presenter, routeBean and the extras that setUpView sets up. The reply comes
        // back through loadSuccess or onFailed.
        presenter.loadDetails(isNewSwitch,swid,routeBean.getGwid(), ipAddr);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean bean) {
        switch (bean.id) {
            case EventBusConstant.UPDATE_SWITCH_LIST:
                name = (String) bean.body;
                switchInfo.setName(name);
                getTitleView().setText(name);
                break;
            case EventBusConstant.UPDATE_SWITCH_DETAILS:
                PortBean portBean = (PortBean) bean.body;
                if (portBean == null) {
                    return;
                }
                // Finds the port by its number and copies over only its enabled flag and device
                // type. Only the first match is updated, and then the loop stops.
                for (int i = 0; i < switchListAdapter.getList().size(); i++) {
                    if (portBean.getNo() == switchListAdapter.getList().get(i).getNo()) {
                        switchListAdapter.getList().get(i).setEnabled(portBean.getEnabled());
                        switchListAdapter.getList().get(i).setIf_dev_type(portBean.getIf_dev_type());
                        switchListAdapter.notifyDataSetChanged();
                        break;
                    }
                }
                //每项含上下两个端口
                for (int i=0;i<adapter.getList().size();i++){
                    // Each pair is checked top first, then down. The last pair of an odd port
                    // count has no down port.
                    if (portBean.getNo()==adapter.getList().get(i).getTop().getNo()){
                        adapter.getList().get(i).getTop().setEnabled(portBean.getEnabled());
                        adapter.getList().get(i).getTop().setIf_dev_type(portBean.getIf_dev_type());
                        adapter.notifyDataSetChanged();
                        break;
                    }else if (adapter.getList().get(i).getDown() != null && portBean.getNo()==adapter.getList().get(i).getDown().getNo()){
                        adapter.getList().get(i).getDown().setEnabled(portBean.getEnabled());
                        adapter.getList().get(i).getDown().setIf_dev_type(portBean.getIf_dev_type());
                        adapter.notifyDataSetChanged();
                        break;
                    }
                }

                break;
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each of the four column headers follows the same pattern. It resets the other three
            // arrows to gray and unrotated, sorts through the presenter, then turns its own arrow
            // blue and rotates it according to the order the sort left behind.
            case R.id.downstreamRate:
                portImage.animate().rotation(0);
                statusImage.animate().rotation(0);
                outputImage.animate().rotation(0);
                portImage.setImageResource(R.drawable.arrow_bottom_gray);
                statusImage.setImageResource(R.drawable.arrow_bottom_gray);
                outputImage.setImageResource(R.drawable.arrow_bottom_gray);

                presenter.setSort(LettersComparator.Sort.STREAM, switchListAdapter);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_blue);
                // The stream column label shows downstream traffic when the order is true and
                // upstream traffic when it is false.
                streamName.setText(presenter.isOrder() ? "下行流量" : "上行流量");
                downstreamRateImage.animate().rotation(presenter.isOrder() ? 0 : 180);
                break;
            case R.id.layout_port:
                statusImage.animate().rotation(0);
                outputImage.animate().rotation(0);
                downstreamRateImage.animate().rotation(0);
                statusImage.setImageResource(R.drawable.arrow_bottom_gray);
                outputImage.setImageResource(R.drawable.arrow_bottom_gray);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);

                presenter.setSort(LettersComparator.Sort.PORT, switchListAdapter);
                portImage.setImageResource(R.drawable.arrow_bottom_blue);
                // Unlike the other three columns, the port arrow is rotated 180 degrees while the
                // order is true. For example, isOrder() true gives 180 here but 0 for the status
                // arrow.
                portImage.animate().rotation(!presenter.isOrder() ? 0 : 180);
                break;
            case R.id.status:
                portImage.animate().rotation(0);
                outputImage.animate().rotation(0);
                downstreamRateImage.animate().rotation(0);
                portImage.setImageResource(R.drawable.arrow_bottom_gray);
                outputImage.setImageResource(R.drawable.arrow_bottom_gray);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);

                presenter.setSort(LettersComparator.Sort.STATUS, switchListAdapter);
                statusImage.setImageResource(R.drawable.arrow_bottom_blue);
                statusImage.animate().rotation(presenter.isOrder() ? 0 : 180);
                break;
            case R.id.output:
                portImage.animate().rotation(0);
                statusImage.animate().rotation(0);
                downstreamRateImage.animate().rotation(0);
                portImage.setImageResource(R.drawable.arrow_bottom_gray);
                statusImage.setImageResource(R.drawable.arrow_bottom_gray);
                downstreamRateImage.setImageResource(R.drawable.arrow_bottom_gray);

                presenter.setSort(LettersComparator.Sort.OUTPUT, switchListAdapter);
                outputImage.setImageResource(R.drawable.arrow_bottom_blue);
                outputImage.animate().rotation(presenter.isOrder() ? 0 : 180);
                break;
            case R.id.example:
                // Shows the example popup anchored under its header.
                window.showAsDropDown(example);
                break;
            case R.id.route_details:
                // switchInfo is still null if this is clicked before loading finishes.
                SwitchInfoActivity.start(this, routeBean, switchInfo,isNewSwitch);
                break;
            case R.id.right_text:
                //重启
                if (routeBean.getRouter_manage().getSwitch_reboot()!=1){
                    Alerter.createError(this).setText("托管权限不足").show();
                    return;
                }
                // The dialog is kept in a field so that both button listeners can dismiss it. The
                // negative button carries the confirm label and starts the reboot. The positive
                // button only closes the dialog.
                messageDialog = new MineDialog.Builder(this).setMessage("确认重启交换机？").setFoce(true)
                        .setNegativeButton("确认", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                                // Same swid-versus-IP choice as the load request.
                                if (isNewSwitch){
                                    presenter.rebootSwitchNew(routeBean.getGwid(),swid);
                                }else {
                                    presenter.rebootSwitch(routeBean.getGwid(), ipAddr);
                                }
                            }
                        }).setPositiveButton(getString(R.string.off), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        }).createTwoButtonDialog();
                messageDialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(String msg) {
        // Handles both load and reboot failures. After a failed load, the loading layout stays
        // visible because only loadSuccess hides it.
        Alerter.createError(this).setText(msg).show();
    }

    @Override
    protected void onDestroy() {
        // Detaching first stops the presenter's callbacks from reaching this activity.
        // Unregistering stops EventBus delivery.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void loadSuccess(List<PortBean> portBeans, List<PortListBean> list, SwitchBean switchBean) {
        // portBeans is already sorted with the port comparator. list was paired from the same
        // PortBean objects, so a port appears in both adapters as the same instance.
        switchInfo = switchBean;
        port_num.setText(MessageFormat.format("端口列表：{0}", portBeans.size()));
        // Permission flags from the switch decide whether the reboot button and the PoE output
        // column are visible.
        getRightView().setVisibility(switchBean.isWithPermission("reboot")?View.VISIBLE:View.GONE);
        output.setVisibility(switchBean.isWithPermission("show_poe_power")?View.VISIBLE:View.GONE);
        switchListAdapter.setBrand(switchBean.getBrand());
        switchListAdapter.setSwitchInfo(switchBean);
        switchListAdapter.setList(portBeans);
        switchListAdapter.notifyDataSetChanged();
        routeName.setText(switchBean.getModel());
        ip.setText(MessageFormat.format("IP地址：{0}", switchBean.getIp_addr()));
        mac.setText(MessageFormat.format("MAC地址：{0}", switchBean.getMac()));
        adapter.setList(list);
        adapter.notifyDataSetChanged();
        // The content appears and the loading layout hides only here, once data has arrived.
        container.setVisibility(View.VISIBLE);
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void rebootSuccess() {
        Alerter.createSuccess(this).setText("重启成功").show();
        // The post is delayed on a view so that finish runs 1000 ms after the success alert,
        // leaving time to see it.
        mac.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 1000);
    }
}
