/*
 * Runs the parental-mode page. Terminals appear in a banner carousel, with an optional
 * three-column grid when there are more than three. A child fragment in the container shows
 * app-control data for the selected terminal. A confirm dialog switches the screen back to
 * protocol mode. Event-bus messages show or hide a mask and close a guard. The terminal list loads
 * on first data init and again on each resume that follows a pause.
 */
package com.obvadex.ecloud.view.network.app_control;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.FragmentParentalControlBinding;
import com.obvadex.ecloud.repository.EventConstant;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.ikui.entity.ActionBarControlButton;
import com.telrotec.ikui.fragment.IKUIFragment;
import com.telrotec.ikui.widget.IKToast;
import com.telrotec.ikui.widget.dialog.IKDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ParentalControlFragment extends IKUIFragment<ParentalControlVM, FragmentParentalControlBinding> {
    /**
     * This is set by onPause and by the add action, and onResume clears it when it triggers a
     * reload of the terminal list.
     */
    private boolean isNeedRequest = false;

    @Override
    protected void initBundle(Bundle bundle) {
        viewModel.initBundle(getArguments());
    }

    @Override
    protected void initView() {
        getIkActionBar().setTitleText(IKBaseApplication.context.getString(R.string.string_应用管控));
        // The mode change is sent only after the dialog is confirmed; closing the dialog any other
        // way leaves the mode as it is.
        getIkActionBar().setActionControl(new ActionBarControlButton(IKBaseApplication.context.getString(R.string.string_切换模式), v -> {
            new IKDialog.Builder(getActivity())
                    .setContentText(IKBaseApplication.context.getString(R.string.string_切换成协议控制模式时_n家长模式的策略将失效_确认切换_))
                    .setOnConfirmListener((dialog, options) -> {
                        showLoading();
                        viewModel.changeMode().observe(this, this::onChangeModeResponse);
                    })
                    .show();
        }));
        ((FrameLayout.LayoutParams) bindingView.selectView.getLayoutParams()).width = viewModel.getItemWidth();
        bindingView.setViewModel(viewModel);
    }

    @Override
    protected void initData() {
        viewModel.loadTerminalList().observe(this, this::onLoadTerminalListResponse);
    }

    private void onLoadTerminalListResponse(IKBaseEntity entity) {
        // Loading is dismissed before the result is checked, so it is cleared on success, failure
        // and an empty list alike.
        dismissLoading();
        if (!entity.isSuccess()) {
            loadFailed();
            return;
        }

        // With no terminals, the empty message is shown and none of the banner, grid or child
        // fragment is set up.
        if (viewModel.terminalIsNull()) {
            showEmptyView(IKBaseApplication.context.getString(R.string.string_暂无终端_n请连接终端后再配置));
            return;
        }

        // The banner begins at the position the view model has selected, so a reload keeps the
        // current selection.
        bindingView.banner.setPageMargin(viewModel.getItemWidth(), 0).setAdapter(viewModel.getVpAdapter(), viewModel.getSelectedPosition());
        bindingView.banner.setOnBannerChangedListener(position -> {
            viewModel.setSelectedPosition(position);
        });
        // The grid is set up only when there are more than three terminals. For example, 4
        // terminals show the more-layout and 3 do not.
        if (viewModel.getTerminals().size() > 3) {
            bindingView.moreLayout.setVisibility(View.VISIBLE);
            bindingView.verticalRlv.setLayoutManager(new GridLayoutManager(mContext, 3));
            bindingView.verticalRlv.setAdapter(viewModel.getGridAdapter());
            // A grid tap finds the terminal's position in the banner and jumps there without
            // animation; the banner's change listener then records the new selection.
            viewModel.getGridAdapter().setOnItemClickListener((terminal, position) -> bindingView.banner.setCurrentItem(viewModel.getPosition(terminal), false));
            bindingView.changed.setOnClickListener(v -> {
                // The grid goes back to its first row before the view model toggles the show-more
                // state.
                bindingView.verticalRlv.scrollToPosition(0);
                viewModel.changeShowMore();
            });
        }

        viewModel.getVpAdapter().setOnItemClickListener((data, position) -> {
            // The banner position becomes the temp position, and its real position is stored as
            // the selection. The tapped terminal's app-control data is then loaded by MAC.
            bindingView.banner.setTempPosition(position);
            viewModel.setSelectedPositions(bindingView.banner.toRealPosition(position));
            viewModel.loadAppColData(data.getMac());
        });
        bindingView.parentalControlTvAdd.setOnClickListener(marsView -> {
            // The flag makes onResume reload the terminal list when the user comes back from the
            // parental-control screen.
            isNeedRequest = true;
            viewModel.openParentalControl(getActivity());
        });
        bindingView.ikMask.setOnClickListener(v -> viewModel.onTapNativeMask());

        // The child fragment in the container is replaced on every successful terminal-list load.
        getChildFragmentManager().beginTransaction().replace(R.id.container, viewModel.getParentalColFragment()).commit();
        showContentView();
        // 700 ms after the content appears, the no-argument load of app-control data runs.
        bindingView.banner.postDelayed(() -> viewModel.loadAppColData(), 700);

    }

    @Override
    public void onResume() {
        super.onResume();
        if (isNeedRequest) {
            isNeedRequest = false;
            viewModel.loadTerminalList().observe(this, this::onLoadTerminalListResponse);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Every pause sets the flag, so every resume that follows one reloads the terminal list,
        // not only a return from the add action.
        isNeedRequest = true;
    }

    private void onChangeModeResponse(IKBaseEntity entity) {
        dismissLoading();
        if (!entity.isSuccess()) {
            IKToast.create(mContext).show(entity.getMessage());
            return;
        }
        // The container switches to protocol mode only when this fragment is hosted by
        // AppControlActivity; with any other host the server-side change succeeds but the page
        // stays as it is.
        if (getActivity() instanceof AppControlActivity) {
            ((AppControlActivity) getActivity()).showDefaultMode();
        }
    }

    @Override
    protected boolean registerEventBus() {
        return true;
    }

    /**
     * Events are delivered on the main thread because each branch changes views or opens UI from
     * the activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEntity event) {
        switch (event.id) {
            case EventConstant.EVENT_CLOSE_GUARD:
                // The event body is converted with toString before it is passed on with the
                // hosting activity.
                viewModel.closedGuard(event.body.toString(), getActivity());
                break;
            case EventConstant.EVENT_SHOW_MASK:
                showMask();
                break;
            case EventConstant.EVENT_HIDE_MASK:
                hideMask();
                break;
        }
    }

    private void hideMask() {
        bindingView.ikMask.setVisibility(View.GONE);
    }

    private void showMask() {
        bindingView.ikMask.setVisibility(View.VISIBLE);
    }

    /**
     * AppControlActivity calls this after a result with request code 1000 so that the app-control
     * data reloads.
     */
    public void refreshs() {
        viewModel.loadAppColData();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_parental_control;
    }
}
