/*
 * Shows the accounts returned by InitNetworkInterface, lets the user mark one, and binds the
 * device to it. The binding uses FastConfigurePresenter.bindCloudAccount with the gateway id and
 * route model taken from the host FastConfigureActivity. The adapter's check callback maintains
 * each account's login flag, and the bind button sends the first flagged account's email. A
 * successful bind shows a success alert and finishes the activity; a failure shows the error and
 * keeps the page open.
 */
package com.obvadex.ecloud.view.tool.fast_configure;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.model.WanInfo;
import com.obvadex.ecloud.model.WanListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.view.user.manager.AccountManagerAdapter;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import java.util.Iterator;

public class SixFragment extends FastConfigureBaseFragment implements View.OnClickListener, FastConfigureView {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.add_account)
    TextView addAccount;
    @BindView(R.id.bind)
    TextView bind;
    private AccountManagerAdapter adapter;
    private FastConfigurePresenter presenter;
    private AlertDialog dialog;

    @Override
    protected void init() {
        dialog = CustomProgressDialog.createLoadingDialog(getContext());
        presenter = new FastConfigurePresenter();
        presenter.attachView(this);
        adapter = new AccountManagerAdapter();
        // Matching is by email rather than position. The checked bean gets the login flag, and
        // every account with a different email loses it, so the bind button can find the flagged
        // one.
        adapter.setL(new AccountManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemCheck(AccountBean bean, int position) {
                Iterator<AccountBean> well = adapter.getAccountList().iterator();
                while (well.hasNext()) {
                    AccountBean next = well.next();
                    if (next.getEmail().equals(bean.getEmail())){
                        bean.setLogin(true);
                    }else {
                        next.setLogin(false);
                    }
                }
                // Several rows' flags can change at once, so the whole list is redrawn.
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onItemDelete(int position) {

            }
        });
        // The list is filled once, in init, from the users held by InitNetworkInterface.
        adapter.setAccountList(InitNetworkInterface.getInstance().getUsers());
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_six;
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
        bind.setOnClickListener(this);
        addAccount.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bind:
                // This is the first flagged account's email. If none is flagged it stays empty,
                // and the bind request is still sent with it.
                String email = "";
                for (int i = 0; i < adapter.getAccountList().size(); i++) {
                    if (adapter.getAccountList().get(i).isLogin()) {
                        email = adapter.getAccountList().get(i).getEmail();
                        break;
                    }
                }
                dialog.show();
                // Both the gateway id and the route model come from the host, so this cast
                // requires a FastConfigureActivity.
                presenter.bindCloudAccount(((FastConfigureActivity)getActivity()).getGwid(), email, ((FastConfigureActivity)getActivity()).getRouteModel());
                break;
            case R.id.add_account:
                startActivity(LoginActivity.getStartIntent(getContext(),6));
                break;
        }
    }


    @Override
    public void onLoadWiFiSuccess(ApTwoBean apTwoBean) {

    }

    @Override
    public void onLoadWanSuccess(WanInfo wanInfo) {

    }

    @Override
    public void success() {

    }

    @Override
    public void onLoadLanSuccess(WanListBean.LanInfo lanInfo) {

    }

    @Override
    public void next() {

    }

    @Override
    public void onSetSuccess() {
        dialog.dismiss();
        Alerter.createSuccess(getActivity()).setText("绑定成功").show();
        // Finishing the host closes the whole setup activity, not only this page.
        getActivity().finish();
    }

    @Override
    public void onLoadRegisterSuccess(String token) {

    }

    @Override
    public void onLoginFailed(String error) {

    }

    /**
     * The loading dialog is dismissed first, so the user can retry the bind.
     */
    @Override
    public void onFailed(String error) {
        dialog.dismiss();
        Alerter.createError(getActivity()).setText(error).show();
    }

    @Override
    public void versionSuccess(boolean hasUpdate, String version) {

    }

    @Override
    protected void noNetWork() {

    }
    @Override
    public void onDestroy() {
        // This detaches the view attached in init, before the fragment's own teardown.
        presenter.detachView();
        super.onDestroy();
    }
}
