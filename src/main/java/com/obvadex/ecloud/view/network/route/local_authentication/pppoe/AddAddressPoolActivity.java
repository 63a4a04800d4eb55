/*
 * Edits one client address pool entry (a LAN line plus a start-end IP range) for a PPPoE server on
 * one gateway, either adding a new entry or modifying or deleting an existing one. getStartIntent
 * passes in the whole pool list, the entry's index, the server id and gwid, and the presence of a
 * bean selects add or modify mode. Every save rebuilds the full list, turns it into two strings
 * with PPPoEUtils.convertArray, puts them in a JSON object and sends it through
 * presenter.savePPPoEServer. The presenter answers with onSetServerSuccess, which posts an
 * EventBus message and closes the screen, or with onFailed, which shows the error; setUpView
 * relies on the fields that init fills.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ClientAddressPoolBean;
import com.obvadex.ecloud.model.PPPoEServerBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;
import com.obvadex.ecloud.weight.LoadingDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddAddressPoolActivity extends TitleActivity implements PPPoEServerView {
    /**
     * The same key serves as the intent extra for the server id and as the JSON field name sent
     * with every save.
     */
    public static final String ID = "id";
    private PPPoEServerPresenter presenter;
    private ClientAddressPoolBean bean;
    /**
     * Server record id from the intent; it is 0 when the extra is absent.
     */
    private int id;
    /**
     * The full pool list passed in; each save resends the whole list, not just the edited entry.
     */
    private ArrayList<ClientAddressPoolBean> addressList;
    /**
     * LAN line choices shown by the check window; in modify mode the stored line is marked
     * selected.
     */
    private List<CheckBean> list;

    @BindView(R.id.lan)
    TextView lan;

    @BindView(R.id.layout_lan)
    LinearLayout layoutLan;

    @BindView(R.id.update)
    TextView update;

    @BindView(R.id.delete)
    TextView delete;

    @BindView(R.id.start_ip)
    EditText startIp;

    @BindView(R.id.end_ip)
    EditText endIp;

    private boolean isAdd;
    private String gwid;
    /**
     * Index of the edited entry in addressList, used by both delete and modify; it is -1 when
     * absent.
     */
    private int position;

    /**
     * Pass a null bean to open the screen in add mode; for modify or delete, position must index
     * the bean's entry inside addressList.
     */
    public static Intent getStartIntent(Context context, String gwid, int id, int position, ClientAddressPoolBean bean, ArrayList<ClientAddressPoolBean> addressList) {
        Intent intent = new Intent(context, AddAddressPoolActivity.class);
        intent.putExtra("bean", bean);
        intent.putExtra("list", addressList);
        intent.putExtra(ID, id);
        intent.putExtra("gwid", gwid);
        intent.putExtra("position", position);
        return intent;
    }
    @Override
    protected int getResLayoutId() {
        return R.layout.activity_add_address_pool;
    }

    @Override
    protected void init() {
        // initList runs before getLanList so that the singleton's list is prepared before this
        // screen reads it.
        PPPoEUtils.getInstance().initList();
        list = PPPoEUtils.getInstance().getLanList();

        presenter = new PPPoEServerPresenter();
        presenter.attachView(this);

        dialog = new LoadingDialog(this);
        dialog.setContent("\u4fdd\u5b58\u4e2d...");

        id = getIntent().getIntExtra(ID, 0);
        position = getIntent().getIntExtra("position", -1);
        gwid = getIntent().getStringExtra("gwid");
        addressList = (ArrayList<ClientAddressPoolBean>) getIntent().getSerializableExtra("list");

        bean = (ClientAddressPoolBean) getIntent().getSerializableExtra("bean");
        // A null bean means add mode; this flag chooses the button labels and which branch the
        // update click takes.
        isAdd = (bean == null);

        // Picking a line only writes its text into lan, and verifyMessage and the save branches
        // later read that text back.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String content) {
                lan.setText(content);

            }
        });
        window.setTitle(getString(R.string.intranet_line));
        window.setList(list);

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.add_address_pool));

        if (isAdd) {
            update.setText(getString(R.string.add));
            delete.setVisibility(View.GONE);
        } else {
            update.setText(getString(R.string.modify));
            delete.setVisibility(View.VISIBLE);
            // Matching uses exact string equality, so the window opens with the stored line
            // already checked.
            for (CheckBean checkBean : list) {
                if (checkBean.getText().equals(bean.getLan()))
                    checkBean.setSelect(true);
            }
            lan.setText(bean.getLan());
            String[] split = bean.getIp().split("-");
            startIp.setText(split[0]);
            endIp.setText(split[1]);
        }
        layoutLan.setOnClickListener(this);
        delete.setOnClickListener(this);
        update.setOnClickListener(this);
    }

    private LoadingDialog dialog;

    @Override
    protected void setUpData() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.layout_lan:
                window.show();
                break;
            case R.id.delete:
                // Set before the request so that onSetServerSuccess posts the delete event instead
                // of the update event.
                isDelete = true;
                bean.setLan(getText(lan));
                bean.setIp(getText(startIp) + "-" + getText(endIp));

                // Removing from a copy leaves addressList unchanged; for example, with three
                // entries and position 1, only entries 0 and 2 are sent.
                ArrayList<ClientAddressPoolBean> remaining = new ArrayList<>(addressList);
                remaining.remove(position);


                // Index 0 of the converted array goes to the interface field and index 1 to
                // addr_pool.
                String[] array = PPPoEUtils.convertArray(remaining);

                JSONObject object = new JSONObject();
                // A JSONException is only printed, and the object is still sent with whatever
                // fields were put before it.
                try {
                    object.put(ID, id);
                    object.put("interface", array[0]);
                    object.put("addr_pool", array[1]);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                dialog.setContent("\u5220\u9664\u4e2d...");
                dialog.show();
                presenter.savePPPoEServer(gwid, object.toString());
                break;
            case R.id.update:
                // When validation fails, no request is sent and the loading dialog never opens.
                if (!verifyMessage())
                    return;
                if (isAdd) {
                    bean = new ClientAddressPoolBean();
                    bean.setLan(getText(lan));
                    bean.setIp(getText(startIp) + "-" + getText(endIp));

                    // The new entry is appended to a copy, and the new bean is what
                    // onSetServerSuccess later posts.
                    ArrayList<ClientAddressPoolBean> all = new ArrayList<>(addressList);
                    all.add(bean);

                    String[] split = PPPoEUtils.convertArray(all);

                    JSONObject object1 = new JSONObject();
                    try {
                        object1.put(ID, id);
                        object1.put("interface", split[0]);
                        object1.put("addr_pool", split[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.setContent("\u4fdd\u5b58\u4e2d...");
                    dialog.show();
                    presenter.savePPPoEServer(gwid, object1.toString());
                } else {
                    bean.setLan(getText(lan));
                    bean.setIp(getText(startIp) + "-" + getText(endIp));

                    // Modify replaces the entry inside addressList itself, then sends the whole
                    // list.
                    addressList.set(position, bean);

                    String[] split = PPPoEUtils.convertArray(addressList);

                    JSONObject object1 = new JSONObject();
                    try {
                        object1.put(ID, id);
                        object1.put("interface", split[0]);
                        object1.put("addr_pool", split[1]);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    dialog.setContent("\u4fdd\u5b58\u4e2d...");
                    dialog.show();
                    presenter.savePPPoEServer(gwid, object1.toString());
                }
                break;
        }
    }

    public boolean verifyMessage() {
        // If lan still shows the prompt text, no line has been chosen; the check compares it
        // against the same string resource.
        if (getText(lan).equals(getString(R.string.please_select_line))) {
            Alerter.createError(this)
                    .setText(getString(R.string.please_select_line))
                    .show();
            return false;
        }
        String text = getText(startIp);
        // A null result from getText is treated as an empty start field.
        if (text == null) {
            Alerter.createError(this)
                    .setText(getString(R.string.start_ip_cannot_be_empty))
                    .show();
            return false;
        }
        if (!VerifyUtils.verifyIP(text)) {
            Alerter.createError(this)
                    .setText(getString(R.string.initial_ip_input_error))
                    .show();
            return false;
        }
        // The checks run in order, start IP first and then end IP, and the first failure shows its
        // own error and stops the save.
        text = getText(endIp);
        if (text == null) {
            Alerter.createError(this)
                    .setText(getString(R.string.termination_ip_cannot_be_empty))
                    .show();
            return false;
        }
        if (!VerifyUtils.verifyIP(text)) {
            Alerter.createError(this)
                    .setText(getString(R.string.end_ip_input_error))
                    .show();
            return false;
        }

        return true;
    }

    private CheckWindow window;

    @Override
    public void onLoadServerInfoSuccess(PPPoEServerBean bean) {

    }

    @Override
    public void onSetServerSuccess() {
        dialog.dismiss();
        // The update event carries this.bean, which is the new or edited entry; the delete event
        // carries no entry.
        if (!isDelete)
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_CLIENT_ADDRESS, this.bean));
        else
            EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.DELETE_CLIENT_ADDRESS));
        finish();

    }

    private boolean isDelete;
    @Override
    public void onFailed(String content) {
        // Clearing the flag means that a later add or modify after a failed delete posts the
        // update event.
        isDelete = false;
        dialog.dismiss();
        Alerter.createError(this)
                .setText(content)
                .show();
    }


    @Override
    protected void onDestroy() {
        // The view is detached before super.onDestroy so the presenter stops calling back into a
        // destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }
}
