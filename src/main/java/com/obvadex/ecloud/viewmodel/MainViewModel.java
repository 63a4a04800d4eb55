/*
 * Switches the main screen's tab fragments (network, tool, find, forum) inside R.id.container,
 * keeping each instance once created so later switches hide and show instead of recreating.
 * currentFragment is the state shared by changeFragment, isHome, isForum and scrollToTop. An init
 * overload must run first so the show methods have a manager. The class also fills the dealer card
 * views from DealerManager. It offers requests that return a new LiveData per call, set on the
 * main thread when the response succeeds.
 */
package com.obvadex.ecloud.viewmodel;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.databinding.LayoutDealerBinding;
import com.obvadex.ecloud.download.AboutTelrotecBean;
import com.obvadex.ecloud.entity.ad.AdBean;
import com.obvadex.ecloud.entity.dealer.DealerInfoEntity;
import com.obvadex.ecloud.manager.DealerManager;
import com.obvadex.ecloud.manager.UserDataManager;
import com.obvadex.ecloud.network.HttpClient;
import com.obvadex.ecloud.utils.AppUtils;
import com.obvadex.ecloud.view.find.FindFragment;
import com.obvadex.ecloud.view.forum.ForumFragment;
import com.obvadex.ecloud.view.network.NetworkFragment;
import com.bumptech.glide.Glide;
import com.telrotec.common.entity.IKBaseEntity;
import com.telrotec.common.network.IKHttp;
import com.telrotec.common.network.IKObserver;
import com.telrotec.common.network.bean.ResultData;
import com.telrotec.common.utils.IKOnClickListener;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.tool.ToolFragment;
import com.telrotec.tool.data.ToolYwBean;
import com.telrotec.tool.http.ToolHttpClient;
import com.tencent.mm.opensdk.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainViewModel extends AndroidViewModel {

    /**
     * Tab fragments are created lazily and kept, so switching back to a tab shows the same
     * instance with its state.
     */
    private NetworkFragment mNetworkFragment;
    private ToolFragment mAppFragment;
    private FindFragment mFindFragment;
    private FragmentManager mFraManager;
    private ForumFragment mForumFragment;
    /**
     * The fragment last shown in the container; null until the first show call or after a manager
     * change.
     */
    private Fragment currentFragment;


    public MainViewModel(Application application) {
        super(application);
    }


    /**
     * Both init overloads store the FragmentManager and, when it is a different one, drop the
     * fragments held for the previous one. One of them must run before any show method.
     */
    public void init(Bundle savedInstanceState, FragmentManager mFraManager){
        clearFragmentsIfNewManager(mFraManager);
        this.mFraManager = mFraManager;

    }
    public void init(Intent intent,FragmentManager mFraManager){
        clearFragmentsIfNewManager(mFraManager);
        this.mFraManager = mFraManager;
    }

    /**
     * Fragments created for an earlier manager are dropped when the manager changes. The next show
     * method then creates fresh instances, and because currentFragment is null it starts with a
     * replace. On the first init the old manager is null, and passing the same manager again keeps
     * everything.
     */
    private void clearFragmentsIfNewManager(FragmentManager manager) {
        if (this.mFraManager != null && this.mFraManager != manager) {
            mNetworkFragment = null;
            mAppFragment = null;
            mFindFragment = null;
            mForumFragment = null;
            currentFragment = null;
        }
    }

    /**
     * Only a returning visit refreshes dealer info through DealerManager; the first creation skips
     * it. showFind does the same, while showApp and showCommunity never refresh.
     */
    public void showHome() {

        if (mNetworkFragment == null) {
            mNetworkFragment = new NetworkFragment();
        }else {
            DealerManager.getInstance().loadInfo();
        }

        changeFragment(mNetworkFragment);
    }
    public void showApp() {
        if (mAppFragment == null) {
            mAppFragment = new ToolFragment();
        }
        changeFragment(mAppFragment);
    }

    public void showFind() {
        if (mFindFragment == null) {
            mFindFragment = new FindFragment();
        }else {
            DealerManager.getInstance().loadInfo();
        }
        changeFragment(mFindFragment);
    }

    public void showCommunity() {
        if (mForumFragment == null) {
            mForumFragment = new ForumFragment();
        }
        changeFragment(mForumFragment);
    }

    /**
     * Does nothing until the forum fragment exists; newCommunity or createNewFragment can create
     * it without showing it.
     */
    public void setForumIndex(int index) {
        if (mForumFragment != null) {
            mForumFragment.setForumIndex(index);
        }
    }

    /**
     * Forwards the tab id to the network fragment's setForumIndex and does nothing if that
     * fragment was not created yet.
     */
    public void setRouterList(int tab_id) {
        if(mNetworkFragment!=null){
            mNetworkFragment.setForumIndex(tab_id);
        }
    }

    public void newCommunity() {
        if (mForumFragment == null) {
            mForumFragment = new ForumFragment();
        }
    }
    /**
     * Only creates missing instances and adds none to the manager; each is added on its first
     * changeFragment call.
     */
    public void createNewFragment() {
        if (mNetworkFragment == null) {
            mNetworkFragment = new NetworkFragment();
        }
        if (mAppFragment == null) {
            mAppFragment= new ToolFragment();
        }
        if (mFindFragment == null) {
            mFindFragment= new FindFragment();
        }
        if (mForumFragment == null) {
            mForumFragment= new ForumFragment();
        }
    }



    /**
     * Traced for showHome, showApp, showHome: the first call replaces the container with the
     * network fragment. The second hides it, adds the tool fragment and calls loadAppData. The
     * third finds the network fragment already added, so it hides the tool fragment and shows the
     * network one.
     */
    private void changeFragment(Fragment fragment) {
        if (currentFragment == null) {
            // With nothing shown yet, replace clears anything already in the container, and the
            // method returns before the ToolFragment reload below.
            currentFragment = fragment;
            this.mFraManager.beginTransaction()
                    .replace(R.id.container, currentFragment)
                    .commit();
            return;
        }

        // Selecting the visible tab again commits nothing and does not reload tool data.
        if(currentFragment == fragment){
            return;
        }

        FragmentTransaction transaction = this.mFraManager.beginTransaction();

        // commitAllowingStateLoss lets the switch be committed even after the host has saved its
        // state, where commit would throw.
        if (!fragment.isAdded()) {
            transaction.hide(currentFragment)
                    .add(R.id.container, fragment)
                    .commitAllowingStateLoss();
        } else {
            transaction.hide(currentFragment)
                    .show(fragment)
                    .commitAllowingStateLoss();
        }
        currentFragment = fragment;
        // The tool tab reloads its data on every switch to it from another tab.
        if (currentFragment instanceof ToolFragment) {
            ((ToolFragment) currentFragment).loadAppData();
        }
    }



    /**
     * The views are reset first (icon back to wrap_content, edit and benefit text hidden), so
     * repeated calls on the same binding start from one state. The dealer type then picks one of
     * three styles. Engineer is checked before agent, so an entity that is both gets the engineer
     * style. When DealerManager.show() is false, only the auth image is shown instead of the card.
     */
    public void initDealer(LayoutDealerBinding layoutDealerBinding,OnDealerButtonListener onDealerButtonListener) {
        Context context = layoutDealerBinding.getRoot().getContext();
        // 85% of the screen width; for example, 1080 px gives 918. It is used only for the auth
        // image height below.
        int dealerWidth = (int) (DisplayHelper.getScreenWidth(context)*0.85f);
        DealerInfoEntity dealerInfo = DealerManager.getInstance().getDealerInfo();
        if(DealerManager.getInstance().show()){
            layoutDealerBinding.layoutDealer.setVisibility(View.VISIBLE);
            layoutDealerBinding.mineEngineerNol.setVisibility(View.GONE);
            layoutDealerBinding.corporateName.setText(dealerInfo.getName());
            layoutDealerBinding.dealerIcon.getLayoutParams().width=ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutDealerBinding.dealerIcon.getLayoutParams().height=ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutDealerBinding.dealerEdit.setVisibility(View.GONE);
            layoutDealerBinding.dealerTv.setVisibility(View.GONE);
            if(dealerInfo.isEngineer()){
                layoutDealerBinding.dealerType.setText(ECloudApplication.context.getString(R.string.string_认证工程商));
                layoutDealerBinding.layoutDealer.setBackgroundResource(R.drawable.ic_home_gcs);
                layoutDealerBinding.dealerEdit.setVisibility(View.VISIBLE);
                layoutDealerBinding.dealerIcon.setImageResource(R.drawable.ic_home_logo1);
            }else if(dealerInfo.isAgent()){
                layoutDealerBinding.dealerType.setText(ECloudApplication.context.getString(R.string.string_认证代理商));
                // Without a benefit card, dealerTv stays hidden from the reset above.
                if(dealerInfo.getBenefit_card()!=null){
                    layoutDealerBinding.dealerTv.setVisibility(dealerInfo.getBenefit_card().enabled ? View.VISIBLE : View.GONE);
                    layoutDealerBinding.dealerTv.setText(dealerInfo.getBenefit_card().ad_text);
                }
                layoutDealerBinding.dealerIcon.setImageResource(R.drawable.ic_home_logo);
                layoutDealerBinding.layoutDealer.setBackgroundResource(R.drawable.ic_home_dls);
            }else {
                // Neither engineer nor agent: fixed 90x17 dp icon. The background drawable is
                // cleared so the colour set next shows. The colour is card_bg from the card
                // config, or #4CA3FF when there is no config.
                layoutDealerBinding.dealerIcon.getLayoutParams().width= DisplayHelper.dp2px(context,90);
                layoutDealerBinding.dealerIcon.getLayoutParams().height=DisplayHelper.dp2px(context,17);
                layoutDealerBinding.layoutDealer.setBackgroundResource(0);
                layoutDealerBinding.layoutDealer.setBackgroundColor(Color.parseColor(dealerInfo.getCardConfig()==null?"#4CA3FF":dealerInfo.getCardConfig().card_bg));
                Glide.with(context).load(dealerInfo.getCardConfig()==null?"":dealerInfo.getCardConfig().auth_icon).into(layoutDealerBinding.dealerIcon);
            }
            // Each button gets width 0 and weight 1, so all buttons share the row equally. A click
            // passes that button's key to the listener.
            if(dealerInfo.getCardConfig()!=null&& dealerInfo.getCardConfig().buttons!=null&&!dealerInfo.getCardConfig().buttons.isEmpty() ){
                layoutDealerBinding.buttons.removeAllViews();
                for (DealerInfoEntity.Buttons button : dealerInfo.getCardConfig().buttons) {
                    View buttonview =button.getButtonView(context);
                    LinearLayoutCompat.LayoutParams LayoutParams = new LinearLayoutCompat.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    LayoutParams.weight=1;

                    buttonview.setOnClickListener(new IKOnClickListener() {
                        @Override
                        protected void onPerfectClick(View v) {
                            onDealerButtonListener.onDealerClick(button.key);
                        }
                    });
                    layoutDealerBinding.buttons.addView(buttonview,LayoutParams);
                }
            }

        }else {
            layoutDealerBinding.layoutDealer.setVisibility(View.GONE);
            layoutDealerBinding.mineEngineerNol.setVisibility(View.VISIBLE);
            layoutDealerBinding.mineEngineerNol.setImageDrawable(DealerManager.getInstance().getAuthDrawable());

            // For example, with dealerWidth 918 and 20 dp giving 60 px: (918 - 60) / 3.6875 =
            // 232.68, cast down to a height of 232 px.
            int width = (int)((dealerWidth- DisplayHelper.dp2px(context,20))/3.6875f);
            layoutDealerBinding.mineEngineerNol.getLayoutParams().height=width;
        }
    }

    /**
     * Compares references, so before any show call both fields are null and this returns true.
     */
    public boolean isHome() {
        return currentFragment==mNetworkFragment;
    }


    public interface OnDealerButtonListener{
        void onDealerClick(int key);
    }

    /**
     * UserDataManager fills the returned LiveData; callers observe it for the logout result.
     */
    public MutableLiveData<IKBaseEntity> logout() {
        MutableLiveData<IKBaseEntity> mutableLiveData = new MutableLiveData<>();
        UserDataManager.getInstance().logout(mutableLiveData);
        return mutableLiveData;
    }

    //当前为论坛页时滚动至顶部
    public void scrollToTop() {
        if(!(currentFragment instanceof NetworkFragment)&&!(currentFragment instanceof ToolFragment)
                &&!(currentFragment instanceof FindFragment)&&(currentFragment instanceof ForumFragment)){
            ((ForumFragment) currentFragment).scrollToTop();
        }
    }

    public boolean isForum() {
        return currentFragment instanceof ForumFragment;
    }

    /**
     * The request runs on the io scheduler, and the result is observed on the main thread, as
     * setValue requires. Unlike getRouterList and getAd, the whole ResultData is passed on without
     * checking isSuccess. Only onSuccess sets a value.
     */
    public MutableLiveData<ResultData<AboutTelrotecBean>> requestUpgrade() {
        MutableLiveData<ResultData<AboutTelrotecBean>> mutableLiveData=new MutableLiveData<>();
        Map<String,Object> map = new HashMap<>();
        map.put("version", AppUtils.getVersionName());
        HttpClient.Builder.getApi().loadUpgrade(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AboutTelrotecBean>>() {
                    @Override
                    public void onSuccess(ResultData<AboutTelrotecBean> aboutTelrotecBean) {
                        mutableLiveData.setValue(aboutTelrotecBean);
                    }
                });
        return mutableLiveData;
    }


    /**
     * The value is set only for a successful result with non-null data; otherwise the LiveData
     * never receives a value.
     */
    public MutableLiveData<List<ToolYwBean>> getRouterList() {
        MutableLiveData<List<ToolYwBean>> mutableLiveData=new MutableLiveData<>();
        ToolHttpClient.Builder.getApi().getRouterList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<List<ToolYwBean>>>() {
                    @Override
                    protected void onSuccess(ResultData<List<ToolYwBean>> resultData) {
                        if (resultData.isSuccess()&&resultData.getData()!=null) {
                            mutableLiveData.setValue(resultData.getData());
                        }
                    }
                });
        return mutableLiveData;
    }

    /**
     * Requests the ad for the "home" slot; the same success and non-null rule as getRouterList
     * decides whether a value is set.
     */
    public MutableLiveData<AdBean> getAd() {
        MutableLiveData<AdBean> liveData = new MutableLiveData<>();
        HttpClient.Builder.getApi()
                .loadAd("home")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<AdBean>>() {
                    @Override
                    protected void onSuccess(ResultData<AdBean> resultData) {
                        if (resultData.isSuccess()&&resultData.getData()!=null) {
                            liveData.setValue(resultData.getData());
                        }
                    }
                });
        return liveData;
    }

    /**
     * Sends the client id and registration id to the server, and the response body is not read.
     */
    public void setRegistrationID() {
        Map<String,Object> map = new HashMap<>();
        map.put("client_id", UserDataManager.getInstance().getClientId());
        map.put("registration_id", ECloudApplication.getInstance().getRegistrationID());
        Log.e("registration",ECloudApplication.getInstance().getRegistrationID());

        HttpClient.Builder.getApi().setRegistrationID(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IKObserver<ResultData<Object>>() {
                    @Override
                    protected void onSuccess(ResultData<Object> stringResultData) {

                    }
                });
    }
}
