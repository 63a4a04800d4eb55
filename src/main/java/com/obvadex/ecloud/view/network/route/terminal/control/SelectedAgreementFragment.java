/*
 * Lists the agreements that AgreementManager holds, using a DeleteAgreementAdapter. It switches
 * between an empty-state view and the list container depending on the manager's selected count.
 * The fragment registers with EventBus in init and unregisters in onDestroy. Add, delete and
 * delete-all events refresh the adapter and the layout on the main thread.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

public class SelectedAgreementFragment extends BaseFragment {
    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.no_data)
    View noData;
    @BindView(R.id.container)
    View container;

    private DeleteAgreementAdapter adapter;

    public static SelectedAgreementFragment newInstance() {
        return new SelectedAgreementFragment();
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_selected_agreement;
    }

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        adapter = new DeleteAgreementAdapter();
        // setUpView attaches this adapter, so init must run before it or rlv receives null.
        adapter.setList(AgreementManager.getInstance().getAgreements());
    }

    @Override
    protected void setUpView() {
        rlv.setLayoutManager(new LinearLayoutManager(getContext()));
        rlv.setAdapter(adapter);
        changeLayout();
    }

    private void changeLayout() {
        // The count is compared as the string "0". Any other value, including an empty string,
        // shows the list container.
        if (AgreementManager.getInstance().getSelectNum().equals("0")) {
            noData.setVisibility(View.VISIBLE);
            container.setVisibility(View.GONE);
        } else {
            noData.setVisibility(View.GONE);
            container.setVisibility(View.VISIBLE);
        }
    }

    public void showNoData() {
        changeLayout();
    }

    @Override
    protected void setUpData() {

    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        // Events that change the selected agreement list
        switch (eventBusMsgBean.id) {
            case EventBusConstant.ADD_ARGREEMENT_NUM:
            case EventBusConstant.DELETE_ARGREEMENT_NUM:
            case EventBusConstant.DELETE_ARGREEMENT_ALL:
                // The whole list is redrawn because the event does not say which rows changed.
                adapter.notifyDataSetChanged();
                changeLayout();
                break;
        }
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
