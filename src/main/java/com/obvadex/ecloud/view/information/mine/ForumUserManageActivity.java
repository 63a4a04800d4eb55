/*
 * Lists the forum accounts from InitNetworkInterface and lets the user switch the active one. init
 * hands the account list to the adapter. A tap on another account opens a two-button confirm
 * dialog; confirming marks only that account as selected, saves it with CachePreferences and
 * refreshes the message count. The add-account button opens LoginActivity.
 */
package com.obvadex.ecloud.view.information.mine;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.ForumBean;
import com.obvadex.ecloud.repository.CachePreferences;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.view.network.InitNetworkInterface;
import com.obvadex.ecloud.view.user.login.LoginActivity;
import com.obvadex.ecloud.weight.MineDialog;

public class ForumUserManageActivity extends TitleActivity {

    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.add_account)
    TextView addAccount;

    private ForumUserAdapter adapter;

    private MineDialog messageDialog;

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_forum_user_manage;
    }

    @Override
    protected void init() {
        adapter = new ForumUserAdapter();
        // The rows come from InitNetworkInterface at creation; setUpData loads nothing more.
        adapter.setUsers(InitNetworkInterface.getInstance().getForumUsers());
        adapter.setListener(new ForumUserAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(final ForumBean bean) {
                messageDialog = new MineDialog.Builder(ForumUserManageActivity.this)
                        .setMessage(getString(R.string.are_you_sure_to_change_your_account))
                        .setEmail(bean.getUsername())
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Every account is cleared before the chosen one is marked, so
                                // exactly one is selected afterwards.
                                for (ForumBean forumBean : adapter.getUsers()) {
                                    forumBean.setSelect(false);
                                }
                                bean.setSelect(true);
                                // Saving makes this the account that ForumUserAdapter compares
                                // against, so further taps on it are ignored.
                                CachePreferences.saveForumData(bean);
                                // The message count is reloaded after the save, once the chosen
                                // account has been made current.
                                InitNetworkInterface.getInstance().loadEMessageCount();
                                adapter.notifyDataSetChanged();
                                messageDialog.dismiss();
                            }
                        })
                        .createTwoButtonDialog();
                messageDialog.show();
            }
        });
    }

    @Override
    protected void setUpView() {
        getTitleView().setText("论坛账号管理");
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
        addAccount.setOnClickListener(this);
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.add_account:
                startActivity(LoginActivity.getStartIntent(this,4));
                break;
        }
    }
}
