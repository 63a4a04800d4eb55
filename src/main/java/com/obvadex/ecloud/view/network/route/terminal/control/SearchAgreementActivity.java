/*
 * Full-screen picker for searching a gateway's protocols and reviewing the ones already chosen.
 * Two fragments share R.id.container: search results and the selected list, switched by hiding and
 * showing. The selection count comes from the AgreementManager singleton as a string and is
 * refreshed whenever EventBus add or delete events arrive. Search text goes to
 * SearchAgreementPresenter with the gateway id taken from the RouteBean extra, and results return
 * through searchResult to the search fragment. EventBus registration and the presenter view are
 * set up in init and released in onDestroy.
 */
package com.obvadex.ecloud.view.network.route.terminal.control;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.BaseFragment;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.RouteBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.MineDialog;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.List;

public class SearchAgreementActivity extends TitleActivity implements SearchAgreementView {
    /**
     * Read from the "bean" extra in init. Its gwid is the gateway every search targets.
     */
    private RouteBean routeBean;
    private SearchAgreementPresenter presenter;

    /**
     * Both fragments are created once in init and reused, so hiding one keeps its results.
     */
    private SearchAgreementFragment searchAgreementFragment;
    private SelectedAgreementFragment selectedAgreementFragment;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.search_text)
    View searchText;
    @BindView(R.id.layout_search)
    View layoutSearch;
    @BindView(R.id.selected)
    View selected;
    @BindView(R.id.selected_text)
    TextView selectedText;
    @BindView(R.id.select_num)
    TextView selectNum;
    @BindView(R.id.layout_search_change)
    View layoutSearchChange;
    @BindView(R.id.close)
    View close;
    @BindView(R.id.layout_delete_all)
    View layoutDeleteAll;
    @BindView(R.id.delete_all)
    View delete_all;




    private MineDialog messageDialog;
    /**
     * The fragment now visible, which showFragment hides before showing another.
     */
    private BaseFragment currentFragment;

    @Override
    protected boolean showTitleBar() {
        return false;
    }

    /**
     * The "bean" key must match the key init reads back.
     */
    public static void start(Activity mContext, RouteBean routeBean) {
        Intent intent = new Intent(mContext,SearchAgreementActivity.class);
        intent.putExtra("bean",routeBean);
        mContext.startActivity(intent);
        mContext.overridePendingTransition(R.anim.bottom_in,R.anim.bottom_out);
    }

    /**
     * Creates the presenter and both fragments that setUpView, onClick and onEvent use later.
     */
    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        routeBean = (RouteBean) getIntent().getSerializableExtra("bean");
        presenter = new SearchAgreementPresenter();
        presenter.attachView(this);
        searchAgreementFragment = SearchAgreementFragment.newInstance();
        selectedAgreementFragment = SelectedAgreementFragment.newInstance();
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void setUpView() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // getSelectNum returns a string, so "0" means nothing is selected yet. The screen then
        // opens on the search tab, and the keyboard opens 200 ms later through postDelayed.
        if (AgreementManager.getInstance().getSelectNum().equals("0")){
            selectNum.setVisibility(View.GONE);
            currentFragment = searchAgreementFragment;
            // The first fragment is placed with replace. showFragment adds the other one the first
            // time it is shown.
            transaction.replace(R.id.container,searchAgreementFragment);
            etSearch.postDelayed(new Runnable() {
                @Override
                public void run() {
                    openSoftKeyboard(etSearch);
                }
            },200);

        }else {
            selectNum.setVisibility(View.VISIBLE);
            selectNum.setText(AgreementManager.getInstance().getSelectNum());
            searchText.setVisibility(View.GONE);
            layoutSearch.setVisibility(View.GONE);
            layoutDeleteAll.setVisibility(View.VISIBLE);
            selectedText.setTextColor(Color.parseColor("#00A7FF"));
            layoutSearchChange.setVisibility(View.VISIBLE);
            currentFragment = selectedAgreementFragment;
            transaction.replace(R.id.container,selectedAgreementFragment);
        }
        transaction.commit();
        close.setOnClickListener(this);
        selected.setOnClickListener(this);
        searchText.setOnClickListener(this);
        delete_all.setOnClickListener(this);
        layoutSearchChange.setOnClickListener(this);

        // The keyboard search action runs the same onSearch as the search text button. Returning
        // true consumes the action.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH){
                    onSearch();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_search_agreement;
    }

    @Override
    public void onFailed(String text) {

    }

    /**
     * Add events animate the badge. The three delete events refresh it without animation.
     */
    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onEvent(EventBusMsgBean eventBusMsgBean){
        switch (eventBusMsgBean.id){
            case EventBusConstant.ADD_ARGREEMENT_NUM:
                newAdd(true);
                break;
            case EventBusConstant.DELETE_ARGREEMENT_NUM:
            case EventBusConstant.DELETE_ARGREEMENT_NUM_BEAN:
            case EventBusConstant.DELETE_ARGREEMENT_ALL:
                newAdd(false);
                break;

        }
    }

    /**
     * Scales the badge from 0.4 to 1 over 280 ms. The count is then reread. At "0" the badge and
     * the delete-all button are hidden and the selected fragment shows its empty state.
     */
    public void newAdd(boolean isAnim){
        if (isAnim){
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(selectNum, "scaleX", 0.4f, 1);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(selectNum, "scaleY", 0.4f, 1);
            AnimatorSet set = new AnimatorSet();
            set.setDuration(280);
            set.setInterpolator(new SpringScaleInterpolator(0.4f));
            set.playTogether(scaleX,scaleY);
            set.start();
        }



        if (AgreementManager.getInstance().getSelectNum().equals("0")){
            selectNum.setVisibility(View.GONE);
            delete_all.setVisibility(View.GONE);
            selectedAgreementFragment.showNoData();
        }else {
            delete_all.setVisibility(View.VISIBLE);
            selectNum.setVisibility(View.VISIBLE);
        }
        selectNum.setText(AgreementManager.getInstance().getSelectNum());
    }

    /**
     * Computes 2^(-10x)·sin(x−f/4)·2π/f+1. With f 0.4: x 0 gives about −0.568, and x 1 gives about
     * 1.012, so the curve ends near 1.
     */
    private static class SpringScaleInterpolator implements Interpolator{
        private float factor;

        public SpringScaleInterpolator(float factor){
            this.factor = factor;
        }

        @Override
        public float getInterpolation(float input) {
            return (float)(Math.pow(2,-10 * input)
                    * Math.sin(input - factor/4) * (2*Math.PI) / factor + 1);
        }
    }

    /**
     * Does nothing if the fragment is already current. A fragment not yet added is added, and
     * otherwise it is shown, keeping its views. commitAllowingStateLoss lets the commit run even
     * after the state has been saved.
     */
    private void showFragment(BaseFragment fragment){
        if (currentFragment != fragment){
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            if (!fragment.isAdded()){
                ft.hide(currentFragment)
                        .add(R.id.container,fragment)
                        .commitAllowingStateLoss();
            }else {
                ft.hide(currentFragment)
                        .show(fragment)
                        .commitAllowingStateLoss();
            }
            currentFragment = fragment;
        }
    }

    @Override
    public void onClick(View v) {
        // The base class handles the click first, then the ids below.
        super.onClick(v);
        switch (v.getId()){
            case R.id.search_text:
                onSearch();
                break;
            case R.id.selected:
                // Switches to the selected tab: hides the search bar and shows delete-all and the
                // way back.
                searchText.setVisibility(View.GONE);
                layoutSearch.setVisibility(View.GONE);
                layoutDeleteAll.setVisibility(View.VISIBLE);
                selectedText.setTextColor(Color.parseColor("#00A7FF"));
                layoutSearchChange.setVisibility(View.VISIBLE);

                showFragment(selectedAgreementFragment);
                break;
            case R.id.close:
                finish();
                break;
            case R.id.delete_all:
                // Confirming only calls AgreementManager.deleteAll(). This activity changes the
                // badge and lists only when onEvent receives a delete event.
                messageDialog = new MineDialog.Builder(this)
                        .setTitle("提示")
                        .hideMessage()
                        .setEmail("确认删除所有数据?")
                        .setEmailColor(Color.parseColor("#666666"))
                        .setEmailSize(14)
                        .setFoce(true)
                        .setNegativeButton(getString(R.string.cancel),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                messageDialog.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.confirm),new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                AgreementManager.getInstance().deleteAll();
                                messageDialog.dismiss();
                            }
                        }).createTwoButtonDialog();

                messageDialog.show();
                break;
            // Returns to the search tab, undoing the view changes made for the selected tab.
            case R.id.layout_search_change:
                searchText.setVisibility(View.VISIBLE);
                layoutSearch.setVisibility(View.VISIBLE);
                layoutDeleteAll.setVisibility(View.GONE);
                selectedText.setTextColor(Color.parseColor("#333333"));
                layoutSearchChange.setVisibility(View.GONE);
                showFragment(searchAgreementFragment);
                break;
        }
    }

    /**
     * Empty input shows an error and sends nothing. Otherwise the keyboard closes, the fragment
     * shows its loading view, and the request goes out for the gateway.
     */
    private void onSearch() {
        String text = getText(etSearch);
        if (TextUtils.isEmpty(text)){
            Alerter.createError(this).setText("请填写搜索内容").show();
            return;
        }
        hideSoftInput(etSearch.getWindowToken());
        searchAgreementFragment.startSearch();
        presenter.search(routeBean.getGwid(),text);
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected boolean canDragBack() {
        return false;
    }

    @Override
    protected void doOnBackPressed() {
        super.doOnBackPressed();
    }

    /**
     * Applies the bottom animation on every exit, whether through close or back.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_in,R.anim.bottom_out);
    }

    /**
     * Called by the presenter with results, which the search fragment displays.
     */
    @Override
    public void searchResult(List<CheckBean> checkBeans) {
        searchAgreementFragment.showSearchResult(checkBeans);
    }

    @Override
    protected void onDestroy() {
        // Unregistering and detaching before super stops events and results reaching a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        presenter.detachView();
        super.onDestroy();
    }
}
