/*
 * Lets the user pick between two backend environments and applies the choice by restarting the
 * app. initView builds a two-row list from EnvironmentUtils.currentEnvironment and shows it
 * through LanguageAdapter. Row taps only move the selection in memory. Nothing is stored until the
 * action-bar save button calls onManagerClick, which saves a boolean and relaunches from
 * SplashActivity after a short delay.
 */
package com.obvadex.ecloud.view.setting

import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivityLanguageBinding
import com.obvadex.ecloud.view.SplashActivity
import com.obvadex.ecloud.view.setting.adapter.LanguageAdapter
import com.obvadex.ecloud.view.setting.data.LanguageBean
import com.telrotec.common.utils.AppUtils
import com.telrotec.common.utils.EnvironmentUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel

class EnvironmentActivity :
    IKUIActivity<IKViewModel, ActivityLanguageBinding>() {

    /**
     * Assigned in initView and changed in place by row taps. onManagerClick reads it and can only
     * run after initView has set up the save button.
     */
    private lateinit var apply: List<LanguageBean>

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_接口环境切换))
            .build()
    }

    override fun initView() {
        getIKActionBar().setActionControl(
            ActionBarControlButton(
                getString(R.string.string_保存),
                View.OnClickListener { onManagerClick() }
            )
        )
        // The two rows get opposite flags from currentEnvironment, so exactly one starts selected:
        // true selects the first row, false the second.
        apply = ArrayList<LanguageBean>().apply {
            add(LanguageBean(
                getString(R.string.string_正式),
                "",
                EnvironmentUtils.currentEnvironment
            ))

            add(LanguageBean(
                getString(R.string.string_测试),
                "",
                !EnvironmentUtils.currentEnvironment
            ))
        }

        bindingView.languageRv.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = LanguageAdapter().apply {
                setData(apply)
                // Tapping index 1 clears row 0 and sets row 1. A full notifyDataSetChanged is used
                // because two rows change at once.
                setOnItemClickListener { _, position ->
                    apply.forEachIndexed { index, languageBean ->
                        languageBean.isSelect = index == position
                    }
                    notifyDataSetChanged()
                }
            }
        }
    }

    private fun onManagerClick() {
        // If no row is selected, save returns early and no loading indicator appears.
        val code = apply.find {
            it.isSelect
        }?.language ?: return
        showLoading()
        // True is stored only when the selected row's language equals the R.string.string_正式 text,
        // so any other selection stores false.
        EnvironmentUtils.setEnvironment(
            code == getString(R.string.string_正式)
        )

        // The 1000 ms delay keeps the loading indicator on screen before the restart. Posting
        // through the RecyclerView runs the block on the main thread.
        bindingView.languageRv.postDelayed({
            dismissLoading()
            AppUtils.restartApp(this@EnvironmentActivity, SplashActivity::class.java)
        },1000)
    }

    override fun getLayoutResId(): Int = R.layout.activity_language

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, EnvironmentActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
