/*
 * Shows one paged list of messages or alarms, chosen by the tab and read filter in the fragment
 * arguments, with a select mode for bulk delete and mark-read. Requests go through
 * MessagePresenter, and results come back through the MessageView callbacks. A LoadMoreWrapper
 * around AlarmAdapter asks for the next page as the list scrolls. The page field is shared by the
 * load, refresh, delete and event paths: each reset sets it to the tab's first page, and each
 * non-empty result advances it. EventBus events remove a row or reload from the first page.
 */
package com.obvadex.ecloud.view.user.message;

import android.os.Bundle;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.MessageBean;
import com.obvadex.ecloud.recyclerview.LoadMoreWrapper;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.CustomProgressDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class MessageFragment extends BaseFragment implements MessageView, View.OnClickListener {

    public static final String TYPE = "type";
    public static final String IS_READ = "is_read";
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    @BindView(R.id.refresh)
    TextView refresh;
    @BindView(R.id.layout_no_message)
    RelativeLayout layout_no_message;
    @BindView(R.id.loading_layout)
    RelativeLayout loading_layout;
    @BindView(R.id.layout_error)
    RelativeLayout layout_error;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.all_select)
    LinearLayout all_select;
    @BindView(R.id.setting)
    TextView setting;
    /**
     * The RecyclerView is bound to mLoadMoreWrapper, not to this adapter, so list changes are
     * notified on the wrapper. Selection and read flags are edited in place on the adapter's list.
     */
    private AlarmAdapter adapter;
    private MessagePresenter presenter;
    /**
     * Read from the "tab" argument. The value 100 selects the alarm endpoints in the presenter,
     * and any other value selects the message endpoints.
     */
    private int tab;
    /**
     * Read filter sent with each load. The value "NO" also shows the mark-read button.
     */
    private String isRead;
    /**
     * Next page to request. It starts at 1 for tab 100 and 0 otherwise, and it advances only after
     * a non-empty batch is shown.
     */
    private int page;
    private AlertDialog dialog;
    /**
     * Stops onLoadMore from sending a second request while a page is still pending. It is cleared
     * in onLoadMessageSuccess.
     */
    private boolean isLoadMore;
    private Animation mShowAction;
    private Animation mHideAction;
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Kept in a field so that showDeleteLayout can detach it during select mode and reattach the
     * same instance afterwards.
     */
    private LoadMoreWrapper.OnLoadListener onLoadListener = new LoadMoreWrapper.OnLoadListener() {
        @Override
        public void onLoadMore() {
            if (!isLoadMore) {
                isLoadMore = true;
                setUpData();
            }
        }

        @Override
        public void onRetry() {
        }
    };
    /**
     * Mirrors the select-all checkbox. The checkbox handler, per-item selection changes and delete
     * success all keep it in step with the box.
     */
    private boolean isAllSelect;


    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_message;
    }

    @Override
    protected void init() {
        // Undone in onDestroy. Without this registration, the fragment would get no row-removal or
        // reload events.
        EventBus.getDefault().register(this);
        presenter = new MessagePresenter();
        presenter.attachView(this);
        mShowAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_show);
        mHideAction = AnimationUtils.loadAnimation(getMContext(), R.anim.head_hidden);
        dialog = CustomProgressDialog.createLoadingDialog(getMContext());
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            tab = bundle.getInt("tab");
            isRead = bundle.getString(IS_READ);

        }
        // the alarm tab (100) pages from 1, other tabs from 0
        page = tab == 100 ? 1 : 0;

        // Starts from the box's current state so that the first tap toggles correctly.
        isAllSelect = box.isChecked();

        // Created here because setUpView wraps it in the LoadMoreWrapper, so init must run first.
        adapter = new AlarmAdapter(tab);
        adapter.setOnItemClickListener(new AlarmAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(MessageBean bean, int position) {
                mLoadMoreWrapper.notifyItemChanged(position);
                startActivity(MessageDetailsActivity.getStartIntent(getMContext(), bean, tab, position));
                // The details screen opens every time, but a read request is sent only for items
                // not yet "YES". The local flag is then set so the row shows as read before any
                // reload.
                if (bean.getIs_read().equals("YES")) {
                    return;
                }
                // Passes false, so onMessageReadSuccess leaves the host icons alone but still
                // posts the reload event.
                presenter.setMessageRead(tab, bean.getId(), false);
                adapter.getMessageList().get(position).setIs_read("YES");
            }

            @Override
            public void onDeleteClick(int position) {
                // Recomputes select-all: false as soon as one item is unselected, and true only if
                // every item is selected. For example, with three items where the second is
                // unselected, the loop stops at the second with false. On an empty list the loop
                // never runs and the flag keeps its value.
                for (MessageBean bean : adapter.getMessageList()) {
                    if (!bean.isSelect()) {
                        isAllSelect = false;
                        break;
                    } else {
                        isAllSelect = true;
                    }
                }
                // Updates the box only when its state differs from the recomputed flag.
                if (box.isChecked() != isAllSelect) {
                    box.setChecked(isAllSelect);
                }
            }
        });
    }

    @Override
    protected void setUpView() {

        mLoadMoreWrapper = new LoadMoreWrapper(getContext(), adapter);

        mLoadMoreWrapper.setOnLoadListener(onLoadListener);

        box.setOnClickListener(this);

        rlv.setLayoutManager(new LinearLayoutManager(getMContext()));
        rlv.setAdapter(mLoadMoreWrapper);

        delete.setOnClickListener(this);

        setting.setOnClickListener(this);

        // Retry from the error layout: shows the spinner and requests the current page again.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loading_layout.setVisibility(View.VISIBLE);
                layout_error.setVisibility(View.GONE);
                setUpData();
            }
        });

        // isRead is only assigned from the arguments, so those arguments must carry IS_READ or
        // this call fails.
        if (isRead.equals("NO")) {
            setting.setVisibility(View.VISIBLE);
        } else {
            setting.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setUpData() {
        // Uses the current page. After a reset this reloads the first page; otherwise it fetches
        // the next one.
        presenter.loadMessage(tab, isRead, page);
    }

    @Override
    protected void noNetWork() {
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean) {
        switch (eventBusMsgBean.id) {
            case 7:
                // Event 7 carries the list index of the row to drop. The presenter posts it after
                // a delete whose position is not -1. The index must still be valid for this list.
                int position = (int) eventBusMsgBean.body;
                adapter.getMessageList().remove(position);
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
            case EventBusConstant.UPDATE_MESSAGE_LIST:
                // Reloads from the first page. onMessageReadSuccess posts this event, including
                // for this fragment's own requests.
                page = tab == 100 ? 1 : 0;
                setUpData();
                break;
        }
    }

    /**
     * Toggles select mode. While it is on, the footer is disabled and the listener removed, so no
     * page loads while items are being picked. Turning it off clears every selection and the box,
     * then restores paging with the same listener.
     */
    public void showDeleteLayout() {
        adapter.setCheck(!adapter.isCheck());
        if (adapter.isCheck()) {
            all_select.startAnimation(mShowAction);
            all_select.setVisibility(View.VISIBLE);

            mLoadMoreWrapper.disableLoadMore();
            mLoadMoreWrapper.setOnLoadListener(null);
        } else {
            all_select.startAnimation(mHideAction);
            all_select.setVisibility(View.GONE);
            isAllSelect = false;
            box.setChecked(false);
            for (MessageBean bean : adapter.getMessageList()) {
                bean.setSelect(false);
            }

            mLoadMoreWrapper.showLoadMore();
            mLoadMoreWrapper.setOnLoadListener(onLoadListener);
        }
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onLoadMessageSuccess(List<MessageBean> messageList) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        // Allows the next load-more now that this page has arrived.
        isLoadMore = false;
        loading_layout.setVisibility(View.GONE);
        // A first-page result with no items means the list is empty. The old items are cleared and
        // the empty layout replaces the list.
        if (page == (tab == 100 ? 1 : 0) && (messageList == null || messageList.size() == 0)) {
            adapter.getMessageList().clear();
            mLoadMoreWrapper.notifyDataSetChanged();
            layout_no_message.setVisibility(View.VISIBLE);
            rlv.setVisibility(View.GONE);
            return;
        }

        layout_no_message.setVisibility(View.GONE);
        if (rlv.getVisibility() == View.GONE) {
            rlv.setVisibility(View.VISIBLE);
        }

        // An empty later page marks the end. The footer shows complete and the listener is
        // removed, so no further requests are made.
        if (messageList == null || messageList.isEmpty()) {
            mLoadMoreWrapper.showLoadComplete();
            mLoadMoreWrapper.setOnLoadListener(null);
            mLoadMoreWrapper.notifyDataSetChanged();
        } else {

            // The first page replaces the list (after a refresh, delete or read); later pages are
            // appended.
            if (page == (tab == 100 ? 1 : 0)) {
                adapter.setMessageList(messageList);
            } else {
                adapter.addMessageList(messageList);
            }

            ((AlarmActivity) getActivity()).updateEditIcon();

            // Fewer than 15 items is treated as the last page. For example, on tab 100 page 1
            // returns 15 items and page becomes 2. Page 2 then returns 7 items, which are
            // appended; the footer shows complete and page becomes 3.
            if (messageList.size() < 15) {
                mLoadMoreWrapper.showLoadComplete();
            }
            mLoadMoreWrapper.notifyDataSetChanged();
            page++;
        }
    }

    @Override
    public void onLoadDetailsSuccess(MessageBean bean) {

    }

    /**
     * For callers outside the fragment: resets to the first page and requests it.
     */
    public void refresh() {
        page = tab == 100 ? 1 : 0;
        presenter.loadMessage(tab, isRead, page);
    }

    /**
     * Returns true when the adapter exists and reports at least one item. The adapter is null
     * until init has run.
     */
    public boolean showEdit() {
        if (adapter == null) {
            return false;
        } else {
            return adapter.getItemCount() == 0 ? false : true;
        }
    }

    /**
     * Uses the same null and item-count test as showEdit.
     */
    public boolean hasUnread() {
        if (adapter == null) {
            return false;
        } else {
            return adapter.getItemCount() == 0 ? false : true;
        }
    }

    /**
     * Empties the list locally, without a request, and shows the empty layout.
     */
    public void clearUnreadList() {
        LogUtils.i("进入清空列表");
        adapter.getMessageList().clear();
        mLoadMoreWrapper.notifyDataSetChanged();
        layout_no_message.setVisibility(View.VISIBLE);
        rlv.setVisibility(View.GONE);
    }

    @Override
    public void onDeleteMessageSuccess() {
        page = tab == 100 ? 1 : 0;
        setUpData();
        isAllSelect = false;
        box.setChecked(isAllSelect);
        ((AlarmActivity) getActivity()).initIconStatus();
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @Override
    public void onMessageReadSuccess(boolean isDelete) {
        // True when the request came from the mark-read button in select mode, and false for a
        // single item click.
        if (isDelete) {
            ((AlarmActivity) getActivity()).initIconStatus();
        }
        // This fragment receives the event too, through onEvent, and reloads its first page.
        EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.UPDATE_MESSAGE_LIST));
    }

    @Override
    public void onFailed(String msg) {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.dismiss();
        // msg is either the server's message or the presenter's fixed network text. The error
        // layout that follows offers retry.
        Alerter.createError(getActivity()).setText(msg).show();
        loading_layout.setVisibility(View.GONE);
        layout_error.setVisibility(View.VISIBLE);
    }

    @Override
    public void onDestroy() {
        // Unregistering here stops events from reaching a destroyed fragment. detachView pairs
        // with attachView in init.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        if (dialog != null) {
            dialog.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.setting:
                // Collects the selected unread items, marks them read locally, and joins their ids
                // with commas. For example, selected unread ids a and c give "a,c".
                List<String> settingList = new ArrayList();
                List<MessageBean> messageList1 = adapter.getMessageList();
                for (int i = 0; i < messageList1.size(); i++) {
                    if (messageList1.get(i).isSelect() && !messageList1.get(i).getIs_read().equals("YES")) {
                        messageList1.get(i).setIs_read("YES");
                        settingList.add(messageList1.get(i).getId());
                    }
                }
                String s = "";
                for (int i = 0; i < settingList.size(); i++) {
                    if (i == 0) {
                        s += settingList.get(i);
                    } else {
                        s += "," + settingList.get(i);
                    }
                }

                // If nothing is selected, or every selected item is already read, an alert is
                // shown and no request is sent.
                if (s.isEmpty()) {
                    Alerter.createError(getActivity()).setText("至少选择一条未读消息").show();
                    return;
                }
                dialog.show();
                // Passes true so that the host's icons are reset on success.
                presenter.setMessageRead(tab, s, true);
                break;
            case R.id.delete:
                // Delete sends every selected id, read or not, as a list.
                List<String> idList = new ArrayList();
                List<MessageBean> messageList = adapter.getMessageList();

                for (int i = 0; i < messageList.size(); i++) {
                    if (messageList.get(i).isSelect()) {
                        idList.add(messageList.get(i).getId());
                    }
                }

                if (idList.isEmpty()) {
                    Alerter.createError(getActivity()).setText(R.string.please_select_at_least_one).show();
                    return;
                }
                dialog.show();
                // Position -1 means no row-removal event is posted. The list instead reloads from
                // the first page in onDeleteMessageSuccess.
                presenter.delete(tab, idList, -1);
                break;
            case R.id.checkbox:
                // Flips the stored flag rather than reading the box, then applies it to every
                // item, so the flag, the box and the items stay equal.
                isAllSelect = !isAllSelect;
                box.setChecked(isAllSelect);
                for (MessageBean bean : adapter.getMessageList()) {
                    bean.setSelect(box.isChecked());
                }
                mLoadMoreWrapper.notifyDataSetChanged();
                break;
        }
    }
}
