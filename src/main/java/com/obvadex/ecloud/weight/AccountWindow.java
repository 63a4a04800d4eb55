/*
 * Drop-down popup that lists accounts in a RecyclerView. The constructor binds views from the
 * given content view, then init styles the popup and installs an adapter with an empty listener.
 * Callers replace that listener with setL, supply data with setList, refresh with
 * notifyDataSetChanged, and open the popup under an anchor with show. The account list is kept by
 * the adapter and read back through getAccountList.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.AccountBean;
import com.obvadex.ecloud.recyclerview.CustomLayoutManage;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.view.user.manager.AccountManagerAdapter;

import java.util.List;

/**
 * 账号管理下拉框
 */
public class AccountWindow extends PopupWindow {

    @BindView(R.id.rlv)
    RecyclerView rlv;

    private Activity activity;

    private List<AccountBean> accountList;

    private AccountManagerAdapter adapter;

    public AccountWindow(Activity context, View mFeatureView) {
        // The popup spans the full width, and its height wraps its content.
        super(mFeatureView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.activity = context;

        // Must run before init(), which uses rlv.
        AnnotateUtils.injectViews(this, mFeatureView);

        init();
    }


    private void init() {
        CommentUtils.setShadowDrawable(getContentView(), 10, Color.parseColor("#66000000"), 15, 0, 0);
        // With a background drawable set and focus enabled, touching outside the popup or pressing
        // back dismisses it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.channel_window_anim);

        adapter = new AccountManagerAdapter();
        rlv.setLayoutManager(new CustomLayoutManage(activity, 300));
        rlv.setAdapter(adapter);
        // Placeholder listener so the adapter has one until setL replaces it.
        adapter.setL(new AccountManagerAdapter.OnItemClickListener() {
            @Override
            public void onItemCheck(AccountBean accountBean, int position) {

            }

            @Override
            public void onItemDelete(int position) {

            }
        });

    }

    public void setL(AccountManagerAdapter.OnItemClickListener l) {
        adapter.setL(l);
    }

    public void setList(List<AccountBean> list) {
        this.adapter.setAccountList(list);
    }


    public void notifyDataSetChanged() {
        adapter.notifyDataSetChanged();
    }

    public void show(View v) {
        // Places the popup below v, aligned to its left edge.
        showAsDropDown(v);
    }

    public List<AccountBean> getAccountList() {
        return adapter.getAccountList();
    }
}
