/*
 * Screen for subnet conversion, built on IKUIActivity with SubnetConversionViewModel and a
 * data-bound layout. getStartIntent gives callers an explicit Intent. initData starts the
 * ViewModel's background load of subnet masks and dismisses the loading indicator once the mask
 * list is posted.
 */
package com.telrotec.tool.subnetconvert

import android.content.Context
import android.content.Intent

import androidx.lifecycle.LifecycleOwner

import com.telrotec.common.IKBaseApplication
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivitySubnetConversionBinding

class SubnetConversionActivity :
    IKUIActivity<SubnetConversionViewModel, ActivitySubnetConversionBinding>(),
    LifecycleOwner {
    companion object {
        @JvmStatic
        fun getStartIntent(context: Context): Intent =
            Intent(context, SubnetConversionActivity::class.java)
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_subnet_conversion
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder().setTitleText(IKBaseApplication.context.getString(R.string.string_子网转换)).immersiveActionBar().build()
    }

    override fun initData() {
        super.initData()
        viewModel.initIpNet()
        // LiveData gives its latest value to a new observer, so a list posted before this
        // registration is still seen. If the load fails, nothing is posted and this callback never
        // runs.
        viewModel.list.observe(this) {
            dismissLoading()
        }


    }

    override fun onDestroy() {
        super.onDestroy()
    }


}
