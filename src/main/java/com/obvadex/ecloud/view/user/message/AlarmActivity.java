/*
 * Builds two MessageFragment pages for one tab, index 0 with is-read flag NO and index 1 with YES,
 * and shows them in a ViewPager under a tab strip. The activity keeps only the isEdit flag, while
 * each page keeps its own select layout. showDeleteLayout is called both to enter and to leave
 * select mode, so every flip of isEdit must be paired with exactly one such call on the right
 * page. Otherwise the title text and the page's layout drift apart.
 */
package com.obvadex.ecloud.view.user.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Alarms (tab 100) or messages (tab 200) in two MessageFragment pages, unread and read. The right
 * title text switches the shown page in and out of select mode for batch delete and mark read.
 */
public class AlarmActivity extends TitleActivity {

    private static final String TAB = "tab";

    @BindView(R.id.tab)
    SmartTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private int tab;
    private final List<BaseFragment> fragments = new ArrayList<>();
    private boolean isEdit;

    public static Intent getStartIntent(Context context, int tab) {
        Intent intent = new Intent(context, AlarmActivity.class);
        intent.putExtra(TAB, tab);
        return intent;
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    protected void init() {
        // The tab is read before the fragments are made because createFragment copies it into each
        // page's arguments; with no extra it is 100, the alarm view.
        tab = getIntent().getIntExtra(TAB, 100);
        fragments.add(createFragment("NO"));
        fragments.add(createFragment("YES"));
    }

    private MessageFragment createFragment(String isRead) {
        MessageFragment fragment = new MessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tab", tab);
        bundle.putString(MessageFragment.IS_READ, isRead);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(tab == 100 ? "报警信息" : "消息通知");
        getRightView().setText("编辑");
        getRightView().setVisibility(View.GONE);
        viewpager.setAdapter(new BaseFragmentAdapter(getSupportFragmentManager(), fragments, new String[]{"未读", "已读"}));
        tabLayout.setViewPager(viewpager);
        viewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The pager has already moved when this runs, so the page still in select mode is
                // the other one, 1 - position: going from page 0 to page 1 turns page 0 back.
                if (isEdit) {
                    ((MessageFragment) fragments.get(1 - position)).showDeleteLayout();
                }
                showBrowseMode();
            }
        });
    }

    @Override
    protected void setUpData() {
    }

    @Override
    protected void noNetWork() {
    }

    private MessageFragment currentFragment() {
        return (MessageFragment) fragments.get(viewpager.getCurrentItem());
    }

    /**
     * The edit text is shown only when the current page's showEdit() returns true.
     */
    public void updateEditIcon() {
        getRightView().setVisibility(currentFragment().showEdit() ? View.VISIBLE : View.GONE);
    }

    /**
     * Leaves select mode after a batch delete or mark read.
     */
    public void initIconStatus() {
        if (isEdit) {
            currentFragment().showDeleteLayout();
        }
        showBrowseMode();
    }

    private void showBrowseMode() {
        isEdit = false;
        getRightView().setText("编辑");
        updateEditIcon();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The click toggles the current page's select layout and flips isEdit with it, keeping the
        // two in step.
        if (v.getId() == R.id.right_text) {
            currentFragment().showDeleteLayout();
            isEdit = !isEdit;
            getRightView().setText(isEdit ? "取消" : "编辑");
        }
    }
}
