/*
 * Hosts two SpeedLimitFragment pages, IP rules at index 0 and MAC rules at index 1, in a tabbed
 * ViewPager, and switches the title bar and bottom bar between a normal mode and a multi-select
 * mode. The right icon enters select mode through showDeleteLayout. Select mode swaps the count
 * summary for the all_select bar and tells both fragments to show selection through showDelete.
 * Cancel, back, or a size-update event leaves select mode through the same sequence ending in
 * closeDeleteLayout. Bulk enable, disable and delete go to whichever fragment the pager is
 * showing, and isSelect is the flag that all these paths read and write.
 */
package com.obvadex.ecloud.view.network.route.terminal;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.viewpager.widget.ViewPager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.BaseFragmentAdapter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.model.SpeedLimitBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.SmartTabLayout;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class TerminalSpeedLimitActivity extends TitleActivity implements View.OnClickListener,SpeedLimitView {

    /**
     * Key and values for the page type; init itself puts the literal key "type" with 0 for IP and
     * 1 for MAC, which match these constants.
     */
    public static final String TYPE = "type";
    public static final int TYPE_IP = 0;
    public static final int TYPE_MAC = 1;

    /**
     * The RouteBean is stored under "route_bean", and init reads it back with getSerializableExtra
     * under the same key.
     */
    public static Intent getStartIntent(Context context, RouteBean bean) {
        Intent intent = new Intent(context, TerminalSpeedLimitActivity.class);
        intent.putExtra("route_bean", bean);
        return intent;
    }

    /**
     * Tab titles in page order: IP first, then MAC, matching the order in which init adds the
     * fragments.
     */
    private final String[] TITLES = {"IP限速", "MAC限速"};
    @BindView(R.id.tab)
    SmartTabLayout tab;

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.introduce_layout)
    LinearLayout indicatorLayout;
    @BindView(R.id.introduce_line)
    View introduceLine;
    @BindView(R.id.close_introduce)
    ImageView closeIntroduce;
    @BindView(R.id.enable)
    TextView enable;
    @BindView(R.id.disable)
    TextView disable;
    @BindView(R.id.delete)
    TextView delete;
    @BindView(R.id.add)
    TextView add;

    @BindView(R.id.all_limit)
    TextView all_limit;
    @BindView(R.id.layout_all_limit)
    LinearLayout layout_all_limit;
    /**
     * all_select is shown only while isSelect is true and layout_all_limit only while it is false;
     * showDeleteLayout and closeDeleteLayout swap the two.
     */
    @BindView(R.id.all_select)
    LinearLayout all_select;
    private BaseFragmentAdapter adapter;
    /**
     * Holds the same two instances as ipFragment and macFragment, so a lookup by
     * viewpager.getCurrentItem() and the direct fields reach the same objects.
     */
    private List<BaseFragment> fragments;
    private SpeedLimitFragment ipFragment;
    private SpeedLimitFragment macFragment;
    private Animation mShowAction;
    /**
     * True while multi-select mode is active; it starts false.
     */
    private boolean isSelect;

    private SpeedLimitPresenter presenter;
    private RouteBean bean;

    @Override
    protected void init() {
        presenter = new SpeedLimitPresenter();
        presenter.attachView(this);
        // Registration here is paired with unregister in onDestroy; onEvent receives size-update
        // messages only while registered.
        EventBus.getDefault().register(this);

        mShowAction = AnimationUtils.loadAnimation(this, R.anim.head_show);

        bean = (RouteBean)getIntent().getSerializableExtra("route_bean");
        fragments = new ArrayList<>();

        ipFragment = new SpeedLimitFragment();
        macFragment = new SpeedLimitFragment();
        Bundle ipBundle = new Bundle();
        ipBundle.putInt("type", 0);
        // Both fragments get the same RouteBean and differ only in the type value, 0 for IP and 1
        // for MAC.
        ipBundle.putSerializable("route_bean", bean);
        ipFragment.setArguments(ipBundle);

        Bundle macBundle = new Bundle();
        macBundle.putInt("type", 1);
        macBundle.putSerializable("route_bean", bean);
        macFragment.setArguments(macBundle);

        fragments.add(ipFragment);
        fragments.add(macFragment);

        // The adapter is only built here; setUpView attaches it to the pager, so init must have
        // run first.
        adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, TITLES);

        // On a page change the bottom summary switches to that page's count. In select mode, the
        // title bar is redrawn from the new page's selection state. For example, moving to MAC
        // with 5 items all selected shows the cancel-all label and "已选5项".
        tab.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0)
                    setBottomContent(true);
                else setBottomContent(false);
                if (isSelect) {
                    if (position == 0) {
                        if (ipFragment.isAllSelect()) {
                            getRightView().setText("取消全选");
                            getTitleView().setText("已选" + ipFragment.getAdapter().getItemCount() + "项");
                        } else {
                            getRightView().setText("全选");
                            getTitleView().setText("选择项目");
                        }
                    } else {
                        if (macFragment.isAllSelect()) {
                            getRightView().setText("取消全选");
                            getTitleView().setText("已选" + macFragment.getAdapter().getItemCount() + "项");
                        } else {
                            getRightView().setText("全选");
                            getTitleView().setText("选择项目");
                        }
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Hides the right icon, which is the entry to select mode, when the current page's list is
     * empty. For example, a count of 0 gives GONE and any other count gives VISIBLE.
     */
    public void showRightText() {
        int position = viewpager.getCurrentItem();
        int count = ((SpeedLimitFragment)fragments.get(position)).getSpeedLimitListSize();
        if (count == 0) {
            getRightIcon().setVisibility(View.GONE);
        } else {
            getRightIcon().setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        getTitleView().setText(getString(R.string.terminal_speed_limit));
        getRightIcon().setVisibility(View.VISIBLE);
        viewpager.setAdapter(adapter);
        // Binds the tabs to the pager after the adapter is set, so the tab strip can read the page
        // titles.
        tab.setViewPager(viewpager);

        add.setOnClickListener(this);
        enable.setOnClickListener(this);
        delete.setOnClickListener(this);
        disable.setOnClickListener(this);
        getRightIcon().setOnClickListener(this);
        getRightView().setOnClickListener(this);
        // All of these share onClick, which dispatches by view id.
        getLeftText().setOnClickListener(this);

        // Hides both the introduction banner and its divider line; nothing in this class shows
        // them again.
        closeIntroduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                indicatorLayout.setVisibility(View.GONE);
                introduceLine.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Builds the summary as the label followed by the count in parentheses. For example, an IP
     * page with 3 rules gives the ip_speed_limit text plus "(3)".
     */
    private void setBottomContent(boolean isIp) {
        if (isIp)
            all_limit.setText(getString(R.string.ip_speed_limit)+"("+ipFragment.getSpeedLimitListSize()+")");
        else all_limit.setText(getString(R.string.mac_speed_limit)+"("+macFragment.getSpeedLimitListSize()+")");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add:
                // Opens the details screen for a new rule with the page type (0 or 1), a null
                // rule, the route's gwid and the constant 2. It also passes that page's WAN and
                // group lists. The fragment file's add path likewise passes 2, while its edit path
                // passes 3.
                if (viewpager.getCurrentItem() == 0) {
                    startActivity(SpeedLimitDetailsActivity.getStartIntent(this,
                            0,
                            null,
                            bean.getGwid(),
                            2,
                            ipFragment.getWanList(),
                            ipFragment.getGroupList()));
                } else
                    startActivity(SpeedLimitDetailsActivity.getStartIntent(this,
                            1,
                            null,
                            bean.getGwid(),
                            2,
                            macFragment.getWanList(),
                            macFragment.getGroupList()));
                break;
            // Delete, disable and enable all forward to the fragment on the current page with DEL,
            // DOWN or UP respectively.
            case R.id.delete:
                ((SpeedLimitFragment)fragments.get(viewpager.getCurrentItem())).operating(SpeedLimitType.DEL);
                break;
            case R.id.disable:
                ((SpeedLimitFragment)fragments.get(viewpager.getCurrentItem())).operating(SpeedLimitType.DOWN);
                break;
            case R.id.enable:
                ((SpeedLimitFragment)fragments.get(viewpager.getCurrentItem())).operating(SpeedLimitType.UP);
                break;
            // allSelect() on the current page toggles selection and reports whether everything is
            // now selected. In that case the title shows the adapter's total item count; otherwise
            // the labels reset to the unselected wording.
            case R.id.right_text:
                if (viewpager.getCurrentItem() == 0) {
                    if (ipFragment.allSelect()) {
                        getRightView().setText("取消全选");
                        getTitleView().setText("已选" + ipFragment.getAdapter().getItemCount() + "项");
                    } else {
                        getRightView().setText("全选");
                        getTitleView().setText("选择项目");
                    }
                } else {
                    if (macFragment.allSelect()) {
                        getRightView().setText("取消全选");
                        getTitleView().setText("已选" + macFragment.getAdapter().getItemCount() + "项");
                    } else {
                        getRightView().setText("全选");
                        getTitleView().setText("选择项目");
                    }
                }
                break;
            // Restores the normal title bar. closeDeleteLayout runs before showDelete, so it has
            // already cleared isSelect and both fragments receive false.
            case R.id.left_text:
                getTitleView().setText(getString(R.string.terminal_speed_limit));
                getRightIcon().setVisibility(View.VISIBLE);
                getBackView().setVisibility(View.VISIBLE);
                getRightView().setVisibility(View.GONE);
                getLeftText().setVisibility(View.GONE);
                closeDeleteLayout();
                ipFragment.showDelete(isSelect);
                macFragment.showDelete(isSelect);
                break;
            case R.id.right_icon:
                showDeleteLayout();
                break;
        }
    }

    /**
     * Does nothing outside select mode, so repeated calls from cancel, back and events do not
     * replay the animation.
     */
    public void  closeDeleteLayout() {
        if (!isSelect)
            return;
        isSelect = false;
        layout_all_limit.startAnimation(mShowAction);
        layout_all_limit.setVisibility(View.VISIBLE);
        all_select.setVisibility(View.GONE);
    }

    private void showDeleteLayout() {
        // Refuses to enter select mode when the current page has no items, whether its list is
        // null or empty.
        SpeedLimitFragment fragment = (SpeedLimitFragment) fragments.get(viewpager.getCurrentItem());
        if (fragment.getAdapter().getList() == null || fragment.getAdapter().getList().isEmpty())
            return;
        getTitleView().setText("选择项目");
        getRightIcon().setVisibility(View.GONE);
        getBackView().setVisibility(View.GONE);
        getRightView().setVisibility(View.VISIBLE);
        getLeftText().setVisibility(View.VISIBLE);
        getRightView().setText("全选");
        getLeftText().setText("取消");

        // Toggles isSelect; the true branch repeats what closeDeleteLayout does, and the false
        // branch enters select mode with the action bar animated in.
        if (isSelect) {
            isSelect = false;
            layout_all_limit.startAnimation(mShowAction);
            layout_all_limit.setVisibility(View.VISIBLE);
            all_select.setVisibility(View.GONE);
        } else {
            isSelect = true;
            all_select.startAnimation(mShowAction);
            layout_all_limit.setVisibility(View.GONE);
            all_select.setVisibility(View.VISIBLE);
        }
        // Both fragments get the same flag, so switching pages keeps the selection mode
        // consistent.
        ipFragment.showDelete(isSelect);
        macFragment.showDelete(isSelect);
    }

    /**
     * Delivered on the main thread because it touches views. Each message is handled only when its
     * page is current. It refreshes that page's count and leaves select mode by the same steps as
     * cancel.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean event) {
        switch (event.id) {
            case EventBusConstant.UPDATE_IP_SIZE:
                if (viewpager.getCurrentItem() == 0) {
                    all_limit.setText(getString(R.string.ip_speed_limit)+"("+ipFragment.getSpeedLimitListSize()+")");

                    getTitleView().setText(getString(R.string.terminal_speed_limit));
                    getRightIcon().setVisibility(View.VISIBLE);
                    getBackView().setVisibility(View.VISIBLE);
                    getRightView().setVisibility(View.GONE);
                    getLeftText().setVisibility(View.GONE);
                    closeDeleteLayout();
                    ipFragment.showDelete(isSelect);
                    macFragment.showDelete(isSelect);
                }
                break;
            case EventBusConstant.UPDATE_MAC_SIZE:
                if (viewpager.getCurrentItem() == 1) {
                    all_limit.setText(getString(R.string.mac_speed_limit)+"("+macFragment.getSpeedLimitListSize()+")");

                    getTitleView().setText(getString(R.string.terminal_speed_limit));
                    getRightIcon().setVisibility(View.VISIBLE);
                    getBackView().setVisibility(View.VISIBLE);
                    getRightView().setVisibility(View.GONE);
                    getLeftText().setVisibility(View.GONE);
                    closeDeleteLayout();
                    ipFragment.showDelete(isSelect);
                    macFragment.showDelete(isSelect);
                }
                break;
        }
    }

    @Override
    protected void noNetWork() {
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_terminal_speed_limit;
    }

    /**
     * While the back arrow is hidden, which is the case only in select mode, back leaves select
     * mode instead of closing the screen.
     */
    @Override
    protected void doOnBackPressed() {
        if (getBackView().getVisibility() == View.GONE) {
            getTitleView().setText(getString(R.string.terminal_speed_limit));
            getRightIcon().setVisibility(View.VISIBLE);
            getBackView().setVisibility(View.VISIBLE);
            getRightView().setVisibility(View.GONE);
            getLeftText().setVisibility(View.GONE);
            closeDeleteLayout();
            ipFragment.showDelete(isSelect);
            macFragment.showDelete(isSelect);
        }
        else super.doOnBackPressed();
    }

    /**
     * Position 0 always shows the unselected labels. Any other position uses isSelect for the
     * right label and shows the total item count of the page the pager is on, not of position.
     */
    public void setTitle(boolean isSelect, int position) {
        if (position == 0) {
            getRightView().setText("全选");
            getTitleView().setText("选择项目");
        } else {
            getRightView().setText(isSelect?"取消全选":"全选");
            getTitleView().setText("已选"+
                    ((SpeedLimitFragment)fragments.get(viewpager.getCurrentItem())).getAdapter().getItemCount()+"项");
        }
    }

    /**
     * Presenter callbacks other than onFailed are no-ops in this activity.
     */
    @Override
    public void onLoadSpeedLimitSuccess(List<SpeedLimitBean> list) {

    }

    @Override
    public void onSetSpeedLimitSuccess() {

    }

    @Override
    public void onFailed(String error) {
        // Shows the presenter's error text as an alert on this activity.
        Alerter.createError(this).setText(error).show();
    }

    @Override
    public void onLoadGroupSuccess(List<String> list) {

    }

    @Override
    public void onLoadWanListSuccess(List<String> list) {

    }

    @Override
    public void onEditSpeedLimitSuccess() {

    }

    @Override
    protected void onDestroy() {
        // Detaches the presenter and unregisters from EventBus before the superclass teardown.
        presenter.detachView();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
