/*
 * Holds the FragmentManager passed to init and one MainFragment, shows that fragment in
 * R.id.container and forwards back presses to it. init must run before initFragment, which uses
 * the stored manager.
 */
package com.obvadex.ecloud.viewmodel;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.AndroidViewModel;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.view.MainFragment;

public class IKMainViewModel extends AndroidViewModel {

    private FragmentManager mFraManager;
    private MainFragment mMainFragment;

    public IKMainViewModel(Application application) {
        super(application);
    }


    public void init(Intent intent, FragmentManager mFraManager){
        this.mFraManager = mFraManager;
    }

    /**
     * Repeated calls reuse the kept MainFragment and commit another replace with that same
     * instance.
     */
    public void initFragment() {

        if (mMainFragment == null) {
            mMainFragment = new MainFragment();
        }

        mFraManager.beginTransaction()
                .replace(R.id.container, mMainFragment)
                .commit();
    }


    /**
     * Before initFragment has created the fragment this reports the back press as not handled.
     */
    public boolean onBackPressed() {
        if (mMainFragment != null) {
            return mMainFragment.onBackPressed();
        }
        return false;
    }
}
