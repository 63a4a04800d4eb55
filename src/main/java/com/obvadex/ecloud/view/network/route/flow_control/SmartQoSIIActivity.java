/*
 * Shows and saves a gateway's smart flow-control settings: the on/off switch, a mode, a priority
 * port, the WAN lines used and per-protocol priorities. init builds the mode list and its picker,
 * and setUpData asks the presenter to load. onLoadControlSuccess fills the screen and stores
 * flowControlBean, ifaces and protocolList. Click handlers and onActivityResult then edit those
 * fields. Saving writes the switch and mode back into flowControlBean and passes it with ifaces to
 * the presenter, whose callbacks dismiss the dialog and either finish or show an error. The save
 * and protocol-priority paths rely on state that only a completed load sets.
 */
package com.obvadex.ecloud.view.network.route.flow_control;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.FlowControlBean;
import com.obvadex.ecloud.model.Ifaces;
import com.obvadex.ecloud.model.ProtocolProrityBean;
import com.obvadex.ecloud.model.result.FlowControlResult;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;
import com.obvadex.ecloud.weight.ExpandLayout;

import java.util.ArrayList;
import java.util.List;

public class SmartQoSIIActivity extends TitleActivity implements View.OnClickListener, SmartQoSIIView {
    @BindView(R.id.box)
    ShSwitchView box;

    /**
     * Interfaces from the load response, later replaced as a whole by the line picker's result,
     * and sent to the presenter on save.
     */
    private List<Ifaces> ifaces;

    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;

    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;

    @BindView(R.id.introduce_line)
    View introduceLine;

    @BindView(R.id.loading_layout)
    RelativeLayout loadingLayout;

    @BindView(R.id.expandLayout)
    ExpandLayout expandLayout;

    @BindView(R.id.flow_control_mode)
    TextView flow_control_mode;

    @BindView(R.id.line)
    TextView line;

    @BindView(R.id.layout_flow_control)
    LinearLayout layout_flow_control;

    @BindView(R.id.port)
    EditText port;

    @BindView(R.id.line_2)
    View line_2;

    @BindView(R.id.protocol_priority)
    LinearLayout protocolPriority;

    @BindView(R.id.priority_port)
    LinearLayout priority_port;

    @BindView(R.id.flow_mode)
    LinearLayout flow_mode;

    @BindView(R.id.select_line)
    LinearLayout select_line;

    /**
     * The order is significant: an entry's index is the local mode number, and save and load match
     * or set the label text against these entries.
     */
    private List<CheckBean> modeList;

    private CheckWindow window;

    private SmartQoSIIPresenter presenter;

    /**
     * mShowAction slides a view down from one of its own heights above its place; mHiddenAction is
     * the reverse.
     */
    private TranslateAnimation mShowAction, mHiddenAction;

    private String gwid;

    /**
     * Null until onLoadControlSuccess runs; the save path and the protocol-priority result both
     * write into this object.
     */
    private FlowControlBean flowControlBean;

    /**
     * Ten entries in a fixed order, which the index-by-index read in onActivityResult depends on.
     */
    private ArrayList<ProtocolProrityBean> protocolList;

    private AlertDialog dialog;

    /**
     * The gwid extra is read back in init and passed to every presenter request.
     */
    public static Intent getStartIntent(Context context, String gwid) {
        Intent intent = new Intent(context, SmartQoSIIActivity.class);
        intent.putExtra("gwid", gwid);
        return intent;
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void init() {
        gwid = getIntent().getStringExtra("gwid");
        // Shown when a save starts and dismissed by the invalid-port path or by the presenter's
        // success or failure callback.
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new SmartQoSIIPresenter();
        presenter.attachView(this);
        initAnim();
        modeList = new ArrayList<>();
        modeList.add(new CheckBean(getString(R.string.customize)));
        modeList.add(new CheckBean(getString(R.string.web_page_priority)));
        modeList.add(new CheckBean(getString(R.string.game_priority)));
        modeList.add(new CheckBean(getString(R.string.video_priority)));
        modeList.add(new CheckBean(getString(R.string.download_priority)));
        // Reshapes the form for the picked mode. Web page priority shows the port row, customize
        // shows the protocol row, and both use a 60dp top margin on the line row. Any other mode
        // hides both rows and uses a 10dp margin with a bottom-rounded background.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                flow_control_mode.setText(text);
                if (text.equals(getString(R.string.web_page_priority))) {
                    priority_port.startAnimation(mShowAction);
                    priority_port.setVisibility(View.VISIBLE);
                    protocolPriority.setVisibility(View.GONE);
                    line_2.setVisibility(View.VISIBLE);
                    flow_mode.setBackgroundResource(R.drawable.ripple_bg);
                    ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(SmartQoSIIActivity.this,60),0,0);
                } else if (text.equals(getString(R.string.customize))) {
                    protocolPriority.startAnimation(mShowAction);
                    protocolPriority.setVisibility(View.VISIBLE);
                    line_2.setVisibility(View.VISIBLE);
                    priority_port.setVisibility(View.GONE);
                    flow_mode.setBackgroundResource(R.drawable.ripple_bg);
                    ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(SmartQoSIIActivity.this,60),0,0);
                } else {
                    // Game, video and download priority have no extra row, so the mode row becomes
                    // the last item of its group.
                    priority_port.setVisibility(View.GONE);
                    protocolPriority.setVisibility(View.GONE);
                    line_2.setVisibility(View.GONE);
                    flow_mode.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                    ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(SmartQoSIIActivity.this,10),0,0);
                }
            }
        });
        window.setList(modeList);
        window.setTitle(getString(R.string.flow_control_mode));
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_smart_qo_sll;
    }

    @Override
    protected void setUpView() {
        // The title bar's right text acts as the save button and reaches onClick as
        // R.id.right_text.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getTitleView().setText(getString(R.string.title_intelligent_flow_control_configuration));
        getRightView().setOnClickListener(this);
        flow_mode.setOnClickListener(this);
        select_line.setOnClickListener(this);
        protocolPriority.setOnClickListener(this);
        // Hides the introduction and its divider for this screen instance only; nothing here
        // stores that choice.
        closeIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indicatorLayout.setVisibility(View.GONE);
                introduceLine.setVisibility(View.GONE);
            }
        });
    }

    private void initAnim() {

        // The Y delta runs from -1 to 0 in units of the view's own height, over 200 ms.
        mShowAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF,0,
                TranslateAnimation.RELATIVE_TO_SELF,-1,
                TranslateAnimation.RELATIVE_TO_SELF,0);
        mShowAction.setDuration(200);

        mHiddenAction = new TranslateAnimation(TranslateAnimation.RELATIVE_TO_SELF,0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF,-1);
        mHiddenAction.setDuration(200);
    }

    @Override
    protected void setUpData() {
        // The screen stays behind loadingLayout until the presenter reports back.
        presenter.loadControl(gwid);
    }

    @Override
    protected boolean isShowLoading() {
        // The base class's loading view is off; this screen hides its own loadingLayout in
        // onLoadControlSuccess.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_text:
                dialog.show();
                // The port is checked only while the port row is visible, which is the web page
                // priority mode; other modes keep the loaded port.
                if (priority_port.getVisibility() == View.VISIBLE) {
                    String port = getText(this.port);
                    if (!CommentUtils.isPort(port)) {
                        dialog.dismiss();
                        Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_port_number)).show();
                        return;
                    } else {
                        flowControlBean.setDomain_prio_ports(port);
                    }
                }
                // Stays 0 (customize) if the displayed label matches no entry.
                int auto = 0;
                for (int i = 0; i < modeList.size(); i++) {
                    if (getText(flow_control_mode).equals(modeList.get(i).getText())) {
                        auto = i;
                        break;
                    }
                }
                // The server's modes 1 and 2 are in swapped order compared to modeList
                if (auto == 1) {
                    auto = 2;
                } else if (auto == 2) {
                    auto = 1;
                }
                // Picking web page priority gives index 1, which is sent as 2; game priority gives
                // index 2, sent as 1; indexes 0, 3 and 4 are sent unchanged.
                flowControlBean.setAuto(auto);
                // The switch state becomes the status argument: 1 for on, 0 for off.
                if (box.isOn()) {
                    presenter.operaControl(gwid,1, flowControlBean, ifaces);
                }else {
                    presenter.operaControl(gwid,0, flowControlBean, ifaces);
                }
                break;
            case R.id.flow_mode:
                window.show();
                break;
            case R.id.select_line:
                // Request codes 100 and 300 pair with result codes 200 and 400 in
                // onActivityResult.
                startActivityForResult(SelectWanLineActivity.getStartIntent(this, (ArrayList<Ifaces>) ifaces), 100);
                break;
            case R.id.protocol_priority:
                startActivityForResult(SetProtocolPriorityActivity.getStartIntent(this, protocolList), 300);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 from the line picker is handled; any other result leaves ifaces and
        // the label unchanged.
        if (requestCode == 100 && resultCode == 200) {
            ifaces = (List<Ifaces>) data.getSerializableExtra("list");
            List<String> list = new ArrayList<>();
            // Interfaces are joined in list order, keeping only those marked selected.
            for (int i = 0; i < ifaces.size(); i++) {
                if (ifaces.get(i).isSelect()) {
                    list.add(ifaces.get(i).getInterfaces());
                }
            }
            if (list.isEmpty()) {
                line.setText(getString(R.string.please_select_line));
            } else {
                // ArrayList.toString yields "[A, B]", and dropping the first and last characters
                // leaves "A, B".
                String content = list.toString();
                content = content.substring(1, content.length() - 1);
                line.setText(content);
            }
        } else if (requestCode == 300 && resultCode == 400) {
            // Element i is read into a fixed field in the same order protocolList was built (http,
            // im, game, and so on up to unknown). Each value must parse as an int.
            ArrayList<ProtocolProrityBean> list = (ArrayList<ProtocolProrityBean>) data.getSerializableExtra("list");
            flowControlBean.setHttp(Integer.parseInt(list.get(0).getValue()));
            flowControlBean.setIm(Integer.parseInt(list.get(1).getValue()));
            flowControlBean.setGame(Integer.parseInt(list.get(2).getValue()));
            flowControlBean.setVideo(Integer.parseInt(list.get(3).getValue()));
            flowControlBean.setCommon(Integer.parseInt(list.get(4).getValue()));
            flowControlBean.setOthers(Integer.parseInt(list.get(5).getValue()));
            flowControlBean.setTest(Integer.parseInt(list.get(6).getValue()));
            flowControlBean.setTransport(Integer.parseInt(list.get(7).getValue()));
            flowControlBean.setDownload(Integer.parseInt(list.get(8).getValue()));
            flowControlBean.setUnknown(Integer.parseInt(list.get(9).getValue()));
        }
    }

    /**
     * Returns an unstarted animator that sets the view's height to each animated value between
     * start and end.
     */
    private ValueAnimator createDropAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int value = (int) animator.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        return animator;
    }

    @Override
    public void onLoadControlSuccess(FlowControlResult result) {
        // Only the first element of the nested data list is used.
        flowControlBean = result.getData().getData().get(0);
        // Stream control mode 0 means off: the switch is off, the settings collapse and the top
        // group gets the other background.
        if (result.getStream_ctl_mode() == 0) {
            box.setOn(false);
            expandLayout.initExpand(false);
            layout_flow_control.setBackgroundResource(R.drawable.aaaaaaaaa);
        } else {
            box.setOn(true);
            expandLayout.initExpand(true);
            layout_flow_control.setBackgroundResource(R.drawable.ripple_top_dp10);
        }
        port.setText(result.getData().getData().get(0).getDomain_prio_ports());
        // Reversing the save mapping with the example from onClick, server mode 1 loads as index 2
        // (game priority) and server mode 2 as index 1 (web page priority).
        int auto = result.getData().getData().get(0).getAuto();
        // The server's modes 1 and 2 are in swapped order compared to modeList
        if (auto == 1) {
            auto = 2;
        } else if (auto == 2) {
            auto = 1;
        }
        // Marking the entry selected lets the picker open on the loaded mode.
        modeList.get(auto).setSelect(true);
        flow_control_mode.setText(modeList.get(auto).getText());
        // Index 0 (customize) shows the protocol-priority row; index 1 (web page priority) shows
        // the port row.
        if (auto == 0) {
            protocolPriority.setVisibility(View.VISIBLE);
            priority_port.setVisibility(View.GONE);
            line_2.setVisibility(View.VISIBLE);
            flow_mode.setBackgroundResource(R.drawable.ripple_bg);
            ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(this,60),0,0);
        } else if (auto == 1) {
            priority_port.setVisibility(View.VISIBLE);
            line_2.setVisibility(View.VISIBLE);
            flow_mode.setBackgroundResource(R.drawable.ripple_bg);
            ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(this,60),0,0);
        } else {
            // Game, video and download priority hide both extra rows and switch to the 10dp margin
            // and the bottom-rounded background.
            protocolPriority.setVisibility(View.GONE);
            line_2.setVisibility(View.GONE);
            priority_port.setVisibility(View.GONE);
            flow_mode.setBackgroundResource(R.drawable.ripple_bottom_dp10);
            ((RelativeLayout.LayoutParams)select_line.getLayoutParams()).setMargins(0, CommentUtils.dp2px(this,10),0,0);
        }

        // Lists interfaces with qos_switch equal to 1, joined by a bare comma; for example, two
        // such interfaces A and B show "A,B". The picker result shows ", " instead.
        String content = "";
        for (int i = 0; i < result.getIfaces().size(); i++) {
            if (result.getIfaces().get(i).getQos_switch() == 1) {
                if (!content.isEmpty()) {
                    content +=("," + result.getIfaces().get(i).getInterfaces());
                } else {
                    content +=(result.getIfaces().get(i).getInterfaces());
                }

            }
        }

        if (content.isEmpty()) {
            line.setText(getString(R.string.please_select_line));
        } else {
            line.setText(content);
        }
        // Kept whole, including interfaces with qos_switch off, so that the picker and the save
        // both get the full list.
        ifaces = result.getIfaces();

        box.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
            @Override
            public void onSwitchStateChange(View view, boolean on) {
                // Each change flips the expand state, so the expanded view follows the switch only
                // as long as both started in step.
                expandLayout.toggleExpand();
                if (on) {
                    layout_flow_control.setBackgroundResource(R.drawable.ripple_top_dp10);
                } else {
                    layout_flow_control.setBackgroundResource(R.drawable.aaaaaaaaa);
                }
            }
        });

        // The form is hidden until here, so none of its rows can be used before the fields above
        // are filled.
        loadingLayout.setVisibility(View.GONE);
        // Each bean pairs a fixed label with the loaded priority as a string, for example an http
        // priority of 3 becomes "3".
        protocolList = new ArrayList<>();
        protocolList.add(new ProtocolProrityBean("网页浏览",result.getData().getData().get(0).getHttp()+""));
        protocolList.add(new ProtocolProrityBean("网络通讯",result.getData().getData().get(0).getIm()+""));
        protocolList.add(new ProtocolProrityBean("网络游戏",result.getData().getData().get(0).getGame()+""));
        protocolList.add(new ProtocolProrityBean("网络视频",result.getData().getData().get(0).getVideo()+""));
        protocolList.add(new ProtocolProrityBean("常用协议",result.getData().getData().get(0).getCommon()+""));
        protocolList.add(new ProtocolProrityBean("其他应用",result.getData().getData().get(0).getOthers()+""));
        protocolList.add(new ProtocolProrityBean("测速软件",result.getData().getData().get(0).getTest()+""));
        protocolList.add(new ProtocolProrityBean("文件传输",result.getData().getData().get(0).getTransport()+""));
        protocolList.add(new ProtocolProrityBean("网络下载",result.getData().getData().get(0).getDownload()+""));
        protocolList.add(new ProtocolProrityBean("未知应用",result.getData().getData().get(0).getUnknown()+""));
    }

    @Override
    public void onSetControlSuccess() {
        // Reached only after the last request of the presenter's save chain succeeds; the screen
        // then closes.
        dialog.dismiss();
        Alerter.createSuccess(this).setText(getString(R.string.successful_setup)).show();
        finish();
    }

    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        // Failures keep the screen open, so the user can retry the save.
        Alerter.createError(this).setText(error).show();
    }

    @Override
    protected void onDestroy() {
        // Detached before super.onDestroy so that responses arriving later are not delivered to
        // this activity.
        presenter.detachView();
        super.onDestroy();
    }
}
