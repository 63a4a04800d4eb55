/*
 * Form for creating an ARP binding, or for viewing, editing and deleting an existing one, chosen
 * by the from extra. init reads the extras and builds the network-card and bind-type option lists,
 * plus one CheckWindow shared by both pickers. setUpView then fills the form from the passed bean
 * or sets add-mode defaults. Saving checks IP and MAC, then asks the presenter to add, edit or
 * delete. Each success callback dismisses the progress dialog, posts an UPDATE_ARP event, shows a
 * message and finishes, while onFailed keeps the form open.
 */
package com.obvadex.ecloud.view.network.route.arp;

import android.content.Context;
import android.content.Intent;
import androidx.appcompat.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ArpBindBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.NetworkCardBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArpBindDetailsActivity extends TitleActivity implements ArpBIndView{
    @BindView(R.id.mac_address)
    EditText macAddress;
    @BindView(R.id.layout_network_card)
    LinearLayout layoutNetworkCard;
    @BindView(R.id.layout_bind_type)
    LinearLayout layoutBindType;
    @BindView(R.id.ip_address)
    EditText ipAddress;
    @BindView(R.id.comment)
    TextView comment;
    @BindView(R.id.online_status)
    TextView onlineStatus;
    @BindView(R.id.layout_online_status)
    LinearLayout layoutOnlineStatus;
    @BindView(R.id.network_card)
    TextView networkCard;
    @BindView(R.id.bind_type)
    TextView bindType;
    @BindView(R.id.switch_box)
    ShSwitchView switchBox;
    @BindView(R.id.layout_arp_bind)
    LinearLayout layoutArpBind;
    @BindView(R.id.line_online_status)
    View lineOnlineStatus;
    private ArpBindPresenter presenter;
    private String gwid;
    /**
     * Only ADD builds an empty form and saves through addARPBind. Any other value takes the
     * existing-binding path in setUpView and onClick, but old_ip_addr is sent only when it equals
     * DETAILS.
     */
    private String from;
    private List<CheckBean> networkCardList;
    private List<CheckBean> bindTypeList;
    private AlertDialog dialog;
    public static final String ADD = "add";
    public static final String DETAILS = "details";
    /**
     * Tracks which list the shared CheckWindow holds, and so whether a picked text goes to
     * networkCard or bindType. It starts as NETWORK_CARD to match the list set in init.
     */
    private WindowType type;
    private CheckWindow window;
    /**
     * Read by setUpView and the save path whenever from is not ADD, so it must be passed for those
     * modes.
     */
    private ArpBindBean bean;

    @Override
    public void loadArpBindListSuccess(List<ArpBindBean> data) {

    }

    @Override
    public void onBatchBindSuccess() {

    }

    /**
     * Reached when the binding switch was off on save. The UPDATE_ARP event lets subscribers
     * refresh before this screen closes.
     */
    @Override
    public void onDeleteArpBind() {
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ARP));
        Alerter.createSuccess(this).setText(getString(R.string.successfully_saved)).show();
        finish();
    }

    @Override
    public void onAddBindSuccess() {
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ARP));
        Alerter.createSuccess(this).setText(getString(R.string.added_successfully)).show();
        finish();
    }

    @Override
    public void onEditSuccess() {
        dialog.dismiss();
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_ARP));
        Alerter.createSuccess(this).setText(getString(R.string.successfully_saved)).show();
        finish();
    }

    /**
     * Only the dialog is closed, so the user can correct the form and save again.
     */
    @Override
    public void onFailed(String message) {
        if (dialog.isShowing())
            dialog.dismiss();
        Alerter.createError(this).setText(message).show();
    }

    @Override
    public void onSetArpFilterSuccess() {

    }

    @Override
    public void onSetDHCPDArpSuccess() {

    }

    @Override
    public void onLoadStatusSuccess(boolean bindMacOn, boolean dhcpOn) {

    }

    public static Intent getStartIntent(Context context, String gwid, String from, ArpBindBean bean){
        Intent intent = new Intent(context, ArpBindDetailsActivity.class);
        intent.putExtra("from", from);
        intent.putExtra("gwid", gwid);
        // The bean is read back with getSerializableExtra, so it travels as a Serializable extra.
        intent.putExtra("bean", bean);
        return intent;
    }

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(this);
        presenter = new ArpBindPresenter();
        presenter.attachView(this);
        from = getIntent().getStringExtra("from");
        gwid = getIntent().getStringExtra("gwid");
        type = WindowType.NETWORK_CARD;
        bean = (ArpBindBean) getIntent().getSerializableExtra("bean");
        bindTypeList = new ArrayList<>();
        networkCardList = new ArrayList<>();
        // networkCardList keeps the order of NetworkCard's list. getParams_2 maps the selected
        // index back to a card name. A label is the name, or name(remark) depending on hasText.
        for (NetworkCardBean bean: NetworkCard.getInstance().getList()) {
            if (hasText(bean.getRemark())){
                networkCardList.add(new CheckBean(bean.getName() + "(" + bean.getRemark() + ")"));
            } else {
                networkCardList.add(new CheckBean(bean.getName()));
            }
        }
        // Index 0 must be 普通 and index 1 唯一, because setUpView selects by these indexes and
        // getParams_2 sends bind_type 0 only for the text 普通.
        bindTypeList.add(new CheckBean("普通"));
        bindTypeList.add(new CheckBean("唯一"));
        // The callback routes the picked text by the current type, so type must be switched
        // together with the window's list.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String text) {
                if (type == WindowType.NETWORK_CARD)
                    networkCard.setText(text);
                else
                    bindType.setText(text);
            }
        });
        window.setTitle(getString(R.string.network_card));
        window.setList(networkCardList);
    }

    @Override
    protected void setUpView() {
        if (!from.equals(ADD)){
            layoutArpBind.setVisibility(View.VISIBLE);
            switchBox.setOn(bean.getBind_state().equals("1"));
            getTitleView().setText(bean.getIp_addr());
            ipAddress.setText(bean.getIp_addr());
            macAddress.setText(bean.getMac());
            onlineStatus.setText(bean.getOnline_status() == 0 ? "离线" : "在线");
            // Labels may carry a "(remark)" suffix, so only the text before the first "(" is
            // compared with the bean's interface. For example, the label eth1(lan) is compared as
            // eth1. If no card matches, networkCard stays empty, nothing is selected, and
            // getParams_2 omits interface.
            for (CheckBean bean: networkCardList){
                String text = bean.getText();
                if (text.contains("(")){
                    text = text.substring(0, text.indexOf("("));
                }
                if (this.bean.getInterfaces().equals(text)){
                    networkCard.setText(bean.getText());
                    bean.setSelect(true);
                    break;
                }
            }
            // bind_type "0" shows as 普通 and any other value as 唯一. The matching entry is marked
            // selected so the popup opens with it checked.
            if (bean.getBind_type().equals("0")){
                bindType.setText("普通");
                bindTypeList.get(0).setSelect(true);
                bindTypeList.get(1).setSelect(false);
            } else {
                bindType.setText("唯一");
                bindTypeList.get(0).setSelect(false);
                bindTypeList.get(1).setSelect(true);
            }
            // An empty comment shows a hint instead of text, so getText(comment) stays empty when
            // saving.
            if (!hasText(bean.getComment())){
                comment.setHint("未填写备注");
            } else  {
                comment.setText(bean.getComment());
            }

        } else {
            getTitleView().setText("添加绑定");
            lineOnlineStatus.setVisibility(View.GONE);
            layoutOnlineStatus.setVisibility(View.GONE);
            bindType.setText("普通");
            bindTypeList.get(0).setSelect(true);
            // Add mode preselects the first card, which requires NetworkCard's list to hold at
            // least one card, or get(0) throws.
            networkCard.setText(networkCardList.get(0).getText());
            networkCardList.get(0).setSelect(true);
            layoutArpBind.setVisibility(View.GONE);
        }
        // The right title view acts as save, and onClick handles it under the right_text id.
        getRightView().setVisibility(View.VISIBLE);
        getRightView().setText(getString(R.string.save));
        getRightView().setOnClickListener(this);
        layoutBindType.setOnClickListener(this);
        layoutNetworkCard.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_arp_bind_details;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.layout_bind_type:
                // The window's title and list are swapped only when the other picker was used
                // last, so each list keeps its selection between openings.
                if (type != WindowType.BIND_TYPE){
                    type = WindowType.BIND_TYPE;
                    window.setTitle(getString(R.string.bind_type));
                    window.setList(bindTypeList);
                }
                window.show();
                break;
            case R.id.layout_network_card:
                if (type != WindowType.NETWORK_CARD){
                    type = WindowType.NETWORK_CARD;
                    window.setTitle(getString(R.string.network_card));
                    window.setList(networkCardList);
                }
                window.show();
                break;
            case R.id.right_text:
                // A failed check shows its own alert and sends nothing.
                if (!verifyMessage()){
                    break;
                } else if (from.equals(ADD)){
                    dialog.show();
                    presenter.addARPBind(gwid, getParams_2());
                } else {
                    dialog.show();
                    // When an existing binding's switch is turned off, saving deletes it instead
                    // of editing, and the edited fields are ignored.
                    if (!switchBox.isOn()){
                        JSONObject object = new JSONObject();
                        try {
                            // The delete targets the bean's original IP, not the IP field, so
                            // editing the field does not change which binding is removed.
                            object.put("ip_addr", bean.getIp_addr());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        presenter.deleteArp(gwid, object.toString());
                    } else
                        presenter.editARPBind(gwid, getParams_2());
                }
                break;
        }
    }

    /**
     * Checks run in the order IP present, IP valid, MAC present, MAC valid, and the first failure
     * shows its alert and stops.
     */
    private boolean verifyMessage(){
        String ip = getText(ipAddress);
        if (!hasText(ip)) {
            Alerter.createError(this).setText(getString(R.string.ip_address_cannot_be_empty)).show();
            return false;
        }
        if (!VerifyUtils.verifyIP(ip)){
            Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_ip_address)).show();
            return false;
        }
        String mac = getText(macAddress);
        if (!hasText(mac)) {
            Alerter.createError(this).setText(getString(R.string.mac_address_cannot_be_empty)).show();
            return false;
        }
        if (!CommentUtils.isMacAddress(mac)){
            Alerter.createError(this).setText(getString(R.string.please_enter_the_correct_mac_address)).show();
            return false;
        }
        return true;
    }

    /**
     * Builds the add or edit payload from the form. interface is the card name at the selected
     * networkCardList index in NetworkCard's list, which shares that order, so the remark never
     * reaches the payload. If several entries are marked, the last wins. For example, picking the
     * second label sends the second card's bare name.
     */
    private String getParams_2(){
        JSONObject object = new JSONObject();
        try {
            object.put("ip_addr", getText(ipAddress));
            for (int i = 0; i < networkCardList.size(); i++) {
                if (networkCardList.get(i).isSelect()){
                    object.put("interface", NetworkCard.getInstance().getList().get(i).getName());
                }
            }
            // The typed MAC is sent after CommentUtils.convertMac, not as typed.
            object.put("mac", CommentUtils.convertMac(getText(macAddress)));
            object.put("bind_type", getText(bindType).equals("普通") ? 0 : 1);
            object.put("comment", getText(comment));
            // old_ip_addr carries the bean's original IP next to the possibly edited ip_addr.
            if (from.equals(DETAILS))
                object.put("old_ip_addr", bean.getIp_addr());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void onDestroy() {
        presenter.detachView();
        super.onDestroy();
    }

    /**
     * Says which option list the shared CheckWindow is showing.
     */
    public enum WindowType{
        NETWORK_CARD,//网卡
        BIND_TYPE//绑定类型
    }
}
