/*
 * Lists the forum messages the user has received, with pull-to-refresh and paging, and a tap opens
 * the post at the related reply. The view model supplies the title, the adapter and the paged
 * loads: initData asks for the first page with loadData(true), load-more asks for the next page
 * with loadData(false), and both results go through onLoadReceivedMsgResponse.
 */
package com.obvadex.ecloud.view.forum;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutRefreshListBinding;
import com.obvadex.ecloud.entity.forum.ReceivedMessageEntity;
import com.obvadex.ecloud.entity.forum.ReceivedMessageResult;
import com.obvadex.ecloud.view.forum.wrapper.ForumDetailsWrapper;
import com.obvadex.ecloud.viewmodel.forum.ForumReceivedMessageVM;
import com.telrotec.ikui.activity.IKUIActivity;
import com.telrotec.ikui.theme.IKUIThemeOptions;
import com.telrotec.ikui.widget.recyclerview.adapter.OnItemClickListener;

public class ForumReceivedMessageActivity extends IKUIActivity<ForumReceivedMessageVM, LayoutRefreshListBinding> {

    @Override
    protected IKUIThemeOptions initTheme() {
        return new IKUIThemeOptions.Builder()
                .setTitleText(viewModel.getTitle())
                .showInitLoading(true)
                .build();
    }

    @Override
    protected void initBundle(Bundle bundle) {
        viewModel.initBundle(getIntent());
    }

    @Override
    protected void initView() {
        viewModel.setActivity(this);
        bindingView.refreshLayout.setEnableRefresh(true);
        bindingView.refreshLayout.setOnRefreshListener(refreshLayout -> initData());
        bindingView.refreshLayout.setEnableLoadMore(true);
        bindingView.refreshLayout.setOnLoadMoreListener(refreshLayout -> viewModel.loadData(false).observe(this, this::onLoadReceivedMsgResponse));
        bindingView.rlv.setLayoutManager(new LinearLayoutManager(this));
        bindingView.rlv.setAdapter(viewModel.getAdapter());
        viewModel.getAdapter().setOnItemClickListener(new OnItemClickListener<ReceivedMessageEntity>() {
            @Override
            public void onItemClick(ReceivedMessageEntity entity, int position) {
                // pid, apid and tid are strings parsed with Long.valueOf, so a non-numeric value
                // throws NumberFormatException. A non-empty apid takes the place of pid, e.g. pid
                // "12" with apid "34" opens the post at 34.
                Long pid = Long.valueOf(entity.pid);
                if (!TextUtils.isEmpty(entity.apid)) {
                    pid = Long.valueOf(entity.apid);
                }
                new ForumDetailsWrapper()
                        .setPid(pid)
                        .setTid(Long.valueOf(entity.tid))
                        .isToComment(true)
                        .start(ForumReceivedMessageActivity.this);
            }
        });
    }

    @Override
    protected void initData() {
        viewModel.loadData(true).observe(this, this::onLoadReceivedMsgResponse);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.layout_refresh_list;
    }

    private void onLoadReceivedMsgResponse(ReceivedMessageResult result) {
        // A failure shows the failure view. Otherwise, unless loadFinish returns true for the item
        // count, the header or footer closes, and load-more stays on only while the result reports
        // more pages.
        if (!result.isSuccess()) {
            loadFailed(result.getMessage(), bindingView.refreshLayout);
            return;
        }
        if (loadFinish(viewModel.getAdapter().getItemCount())) return;
        bindingView.refreshLayout.closeHeaderOrFooter();
        bindingView.refreshLayout.setEnableLoadMore(result.isLoadMore());
    }
}
