/*
 * Hosts the internet and custom speed-test pages in a ViewPager2 driven by a two-tab bar, and
 * guards every way of leaving a running test. Tab taps, the history button and back press all
 * first call isTachometerRunning, which checks both fragments in the shared fragments list. If a
 * test is running, a confirmation dialog stops the tests through stopTachometer before the move
 * goes ahead. initView must rebind the list to any restored fragments before setting the pager
 * adapter, so those checks see the pages actually on screen.
 */
package com.telrotec.tool.tachometer

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.fragment.IKUIFragment
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.tool.R
import com.telrotec.tool.data.TabEntitys
import com.telrotec.tool.databinding.ActivityTachometerBinding
import com.telrotec.tool.tachometer.history.TachometerHistoryActivity
import com.telrotec.tool.tachometer.iperf.IperfManager

class TachometerActivity : IKUIActivity<IKViewModel, ActivityTachometerBinding>() {
    /**
     * Served by the pager adapter, or replaced by its restored copies after recreation. The order must match the tab titles: index 0
     * is the internet test, index 1 the custom test.
     */
    val fragments = arrayListOf<IKUIFragment<IKViewModel, out ViewDataBinding>>(
        InternetTachometerFragment(),
        CustomizeTachometerFragment()
    )

    override fun getLayoutResId(): Int {
        return R.layout.activity_tachometer
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(resources.getString(R.string.network_velocity))
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {
        ikActionBar.setTitleColor(R.color.color_666666)

        ikActionBar.setActionControl(
            ActionBarControlButton(
                resources.getString(R.string.history_records), "#666666"
            ) { view -> onManagerClick(view) })
        val mTitles = arrayOf(
            IKBaseApplication.context.getString(R.string.string_互联网测速),
            IKBaseApplication.context.getString(R.string.string_自定义测速)
        )

        val mTabEntities = ArrayList<CustomTabEntity>()
        for (i in mTitles.indices) {
            mTabEntities.add(TabEntitys(mTitles[i]))
        }
        bindingView.tabLayout.setTabData(mTabEntities)
        bindingView.tabLayout.currentTab = 0
        // Swiping is disabled so a page can change only through the tab listener and its running
        // check.
        bindingView.viewPager.setUserInputEnabled(false)
        // After recreation the fragment manager already holds pages tagged "f0" and "f1". Swapping
        // them into the list keeps the running checks and stop calls on the live fragments instead
        // of fresh ones that were never attached.
        for (i in fragments.indices) {
            @Suppress("UNCHECKED_CAST")
            (supportFragmentManager.findFragmentByTag("f$i") as? IKUIFragment<IKViewModel, out ViewDataBinding>)
                ?.let { fragments[i] = it }
        }
        // createFragment returns the list entries themselves, so the adapter and the running
        // checks share one instance per page.
        bindingView.viewPager.setAdapter(object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int {
                return fragments.size
            }

            override fun createFragment(position: Int): Fragment {
                return fragments[position]
            }
        })


        bindingView.tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // A running test blocks the switch; the dialog decides whether the page changes.
                if (isTachometerRunning()) {
                    showInterruptDialog(position)
                    return
                }

                bindingView.viewPager.setCurrentItem(position)
            }

            override fun onTabReselect(position: Int) {

            }
        })

        // Only a hint; the screen still opens when not on Wi-Fi.
        if (!IKNetworkUtils.isWifi(this)) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_请连接WiFi))
        }

        // IperfManager.stopTest runs each time the views are built, whether or not either fragment
        // reports a running test.
        IperfManager.stopTest()
    }

    private fun onManagerClick(v: View?) {
        // Confirming stops both fragments, passing the page now shown, and then opens the history.
        // Cancelling leaves the test running and stays here.
        if (isTachometerRunning()) {
            IKDialog.Builder(this)
                .setContentText(IKBaseApplication.context.getString(R.string.string_正在测速中_退出可能无法保留测速记录_是否退出))
                .setConfirmText(IKBaseApplication.context.getString(R.string.string_退出))
                .setOnConfirmListener { view, options ->
                    fragments.forEach {
                        if (it is InternetTachometerFragment) {
                            it.stopTachometer(bindingView.viewPager.currentItem)
                        } else if (it is CustomizeTachometerFragment) {
                            it.stopTachometer(bindingView.viewPager.currentItem)
                        }
                    }

                    startActivity(TachometerHistoryActivity.getStartIntent(this))
                }
                .show()
        } else {
            startActivity(TachometerHistoryActivity.getStartIntent(this))
        }
    }

    /**
     * position is the tab the user asked for, or the default -1 when called from back press.
     * Confirming stops both fragments with that value, then finishes for -1 or shows the requested
     * page otherwise.
     */
    private fun showInterruptDialog(position: Int = -1) {
        IKDialog.Builder(this)
            .setContentText(IKBaseApplication.context.getString(R.string.string_正在测速中_退出可能无法保留测速记录_是否退出))
            .setConfirmText(IKBaseApplication.context.getString(R.string.string_退出))
            .setOnConfirmListener { view, options ->
                fragments.forEach {
                    if (it is InternetTachometerFragment) {
                        it.stopTachometer(position)
                    } else if (it is CustomizeTachometerFragment) {
                        it.stopTachometer(position)
                    }
                }

                if (position == -1) {
                    finish()
                } else {
                    bindingView.viewPager.setCurrentItem(position)
                }
            }
            .setOnCancelListener { view, options ->
                if (position != -1) {
                    // After a cancelled tab tap, the tab highlight is set back to the page still
                    // shown, since the switch did not happen.
                    bindingView.tabLayout.currentTab = bindingView.viewPager.currentItem
                }
            }
            .show()
    }


    /**
     * Each fragment type is checked separately because the list only knows the common IKUIFragment
     * type. Returns true as soon as either fragment reports a running test.
     */
    private fun isTachometerRunning(): Boolean {
        val iterator = fragments.iterator()
        while (iterator.hasNext()) {
            val it = iterator.next()
            if (it is InternetTachometerFragment) {
                if (it.isTachometerRunning()) {
                    return true
                }
            } else if (it is CustomizeTachometerFragment) {
                if (it.isTachometerRunning()) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Uses the dialog's -1 case, so confirming closes the activity instead of switching pages.
     */
    override fun onBackPressed() {
        if (isTachometerRunning()) {
            showInterruptDialog()
        } else {
            finish()
        }
    }

    companion object {
        const val CUSTOMIZE_TACHOMETER = "customize_tachometer"
        @JvmStatic
        fun getStartIntent(context: Context): Intent {
            return Intent(context, TachometerActivity::class.java)
        }
    }
}
