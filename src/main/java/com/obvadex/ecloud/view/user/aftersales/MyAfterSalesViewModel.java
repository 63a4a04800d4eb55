/*
 * Holds the tab labels and list fragments for the after-sales screen and fans a search keyword out
 * to all of them. The fragment at each index is created with the status type that matches the
 * label at the same index in indicatorText. Both lists go to the same pager adapter.
 */
package com.obvadex.ecloud.view.user.aftersales;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.BaseFragmentAdapter;
import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.user.wrapper.AfterSalesListWrapper;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.viewmodel.IKViewModel;

import java.util.ArrayList;
import java.util.List;

public class MyAfterSalesViewModel extends IKViewModel {
    /**
     * Six tab labels, whose order must stay aligned with the fragments created in getFragments.
     */
    public final String[] indicatorText = new String[]{IKBaseApplication.context.getString(R.string.string_全部_1),
            IKBaseApplication.context.getString(R.string.string_待提交),
            IKBaseApplication.context.getString(R.string.string_待收货),
            IKBaseApplication.context.getString(R.string.string_待确认),
            IKBaseApplication.context.getString(R.string.string_维修中),
            IKBaseApplication.context.getString(R.string.string_已结单)};
    private List<IKSearchFragment> mMFragments;

    public MyAfterSalesViewModel(@NonNull Application application) {
        super(application);
    }

    public String[] getIndicatorText() {
        return indicatorText;
    }

    public FragmentPagerAdapter getPagerAdapter(FragmentManager fragmentManager) {
        return new BaseFragmentAdapter<>(fragmentManager, getFragments(), indicatorText);
    }

    private List<IKSearchFragment> getFragments() {
        // Fresh fragments are built on every call and replace mMFragments, so setSearch reaches
        // only the set from the latest adapter.
        mMFragments = new ArrayList<>();
        // The first tab's fragment is created without a status type, unlike the other five.
        mMFragments.add(new AfterSalesListWrapper().create());
        mMFragments.add(new AfterSalesListWrapper(AfterSalesListWrapper.TYPE.TO_BE_SUBMITTED).create());
        mMFragments.add(new AfterSalesListWrapper(AfterSalesListWrapper.TYPE.TO_BE_RECEIVED).create());
        mMFragments.add(new AfterSalesListWrapper(AfterSalesListWrapper.TYPE.TO_BE_CONFIRMED).create());
        mMFragments.add(new AfterSalesListWrapper(AfterSalesListWrapper.TYPE.UNDER_REPAIR).create());
        mMFragments.add(new AfterSalesListWrapper(AfterSalesListWrapper.TYPE.CLOSED).create());

        return mMFragments;
    }

    /**
     * 搜索
     */
    public void setSearch(String condition) {
        // mMFragments stays null until getPagerAdapter has been called.
        for (IKSearchFragment fragment : mMFragments) {
            fragment.performSearch(condition);
        }
    }
}
