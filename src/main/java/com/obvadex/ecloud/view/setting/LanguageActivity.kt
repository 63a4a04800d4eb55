/*
 * Lets the user choose the app locale from a fixed list and applies it by restarting the app.
 * initView reads the stored value from LanguageUtils.getLanguages, builds four rows, and compares
 * each row's code against that value to preselect one. The rows are shown through LanguageAdapter,
 * and taps only move the selection in memory. The action-bar save button calls onManagerClick,
 * which passes the selected code to LanguageUtils.setLocale and relaunches from SplashActivity
 * after a delay.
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
import com.telrotec.common.utils.LanguageUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.entity.ActionBarControlButton
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel

class LanguageActivity : IKUIActivity<IKViewModel, ActivityLanguageBinding>() {

    /**
     * Filled in initView and changed by row taps. onManagerClick reads it, so it is only used
     * after initView has run.
     */
    private lateinit var apply: List<LanguageBean>

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_语言设置))
            .build()
    }

    override fun initView() {
        getIKActionBar().setActionControl(
            ActionBarControlButton(
                getString(R.string.string_保存),
                View.OnClickListener { onManagerClick() }
            )
        )
        // Read once. Each row starts selected only if its code equals this value exactly; for
        // example, "en" selects the English row. A value that matches no code leaves every row
        // unselected, and save then does nothing until a row is tapped.
        val languages = LanguageUtils.getLanguages()
        apply = ArrayList<LanguageBean>().apply {
            add(LanguageBean(
                getString(R.string.string_简体中文),
                "zh_CN",
                languages == "zh_CN"
            ))

            add(LanguageBean(
                "English",
                "en",
                languages == "en"
            ))
            add(LanguageBean(
                "日语",
                "ja",
                languages == "ja"
            ))
            // This row uses the R.string.string_跟随系统 text as both label and code. It starts
            // selected only when the stored value equals that text as resolved in the current
            // locale.
            add(LanguageBean(
                getString(R.string.string_跟随系统),
                getString(R.string.string_跟随系统),
                languages == getString(R.string.string_跟随系统)
            ))
        }


        bindingView.languageRv.let {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = LanguageAdapter().apply {
                setData(apply)
                // Tapping a row sets its flag and clears all others, so at most one row is
                // selected at a time.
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
        // With nothing selected, save returns early. The value passed on comes from the
        // abbreviation property, not from the label.
        val code = apply.find {
            it.isSelect
        }?.abbreviation ?: return
        showLoading()
        LanguageUtils.setLocale(this, code)

        // After 1000 ms the loading indicator closes and the app starts over from SplashActivity,
        // once setLocale has already been called.
        bindingView.languageRv.postDelayed({
            dismissLoading()
            AppUtils.restartApp(this@LanguageActivity, SplashActivity::class.java)
        },1000)
    }

    override fun getLayoutResId(): Int = R.layout.activity_language

    companion object {
        @JvmStatic
        fun start(activity: Activity) {
            val intent = Intent(activity, LanguageActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
