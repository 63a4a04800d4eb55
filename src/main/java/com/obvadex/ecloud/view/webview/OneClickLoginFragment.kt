/*
 * Hosts a web page whose URL carries a gwid query parameter and, when isOneKeyLogin() is true,
 * adds a bottom banner and an action-bar button for password-free login on that gwid. getConfig
 * fetches the login config for the gwid, stores it in data, then picks the action-bar icon and the
 * banner visibility from it. The more-button handler reads that stored config to choose between
 * starting login, opening the gateway list or asking to close. Closing calls the delete API, then
 * refresh and getConfig so the page and the icons reload. Cookies are enabled for the web view at
 * start and cleared on refresh and on view destruction.
 */
package com.obvadex.ecloud.view.webview

import android.content.Intent
import android.net.Uri
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.widget.RelativeLayout
import com.obvadex.ecloud.R
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.secretfree.bean.SecretFreeConfigBean
import com.obvadex.ecloud.view.secretfree.wrapper.SecretFreeWrapper
import com.obvadex.ecloud.viewmodel.webview.IKWebCallHtmlViewModel
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.SharedPreferencesUtil
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OneClickLoginFragment : IKWebFragment<IKWebCallHtmlViewModel>() {
    /**
     * Set only by a successful getConfig; the more-button checks isInitialized because a tap can
     * arrive before the first response.
     */
    private lateinit var data: SecretFreeConfigBean
    /**
     * Inflated only in the one-key-login branch; getConfig writes its visibility, so it must exist
     * before a config response is handled.
     */
    private lateinit var inflate: View


    override fun initView() {
        // Cookie acceptance, including third-party cookies for this webView, is set before
        // super.initView runs.
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true)
        }
        super.initView()

        if (isOneKeyLogin()) {
            // Inflated without a parent, then added to wrapLayout pinned to the bottom at full
            // width; hidden until getConfig decides.
            inflate = LayoutInflater.from(context).inflate(R.layout.activity_secret_free_dialog, null, false)
            inflate.visibility = View.GONE
            wrapLayout.addView(inflate, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            })
            inflate.findViewById<View>(R.id.dialog_iv_close).setOnClickListener {
                inflate.visibility = View.GONE
            }

            inflate.findViewById<View>(R.id.dialog_tv_open).setOnClickListener {
                val secretFreeWrapper = SecretFreeWrapper(getGwidFromUrl())
                secretFreeWrapper.startLogin(activity)
            }
            // Saving true under the gwid key makes getConfig keep the banner hidden for that
            // gateway on later loads.
            inflate.findViewById<View>(R.id.dialog_tv_no_remind).setOnClickListener {
                inflate.visibility = View.GONE
                SharedPreferencesUtil.saveBoolean(getGwidFromUrl(), true)
            }

            actionBar.apply {
                // Starts with the drawable also used for the not-open state.
                setMoreIcon(R.drawable.ic_one_click_login_cloce, false)
                setOnMoreClickListener {
                    if (!this@OneClickLoginFragment::data.isInitialized) return@setOnMoreClickListener
                    val data = data
                    val secretFreeWrapper = SecretFreeWrapper(getGwidFromUrl())
                    // Same decision table as getConfig's icon choice: an owner with other devices
                    // always opens the gateway list, whatever isOpen says; otherwise an open
                    // config asks to close and a closed one starts login.
                    if (data.isOwner()) {
                        // 主账号
                        if (!data.hasOtherDevice()) {
                            if (data.isOpen()) {
                                showSecretFreeLoginDialog()
                            } else {
                                secretFreeWrapper.startLogin(activity)
                            }
                        } else {
                            // 网关列表
                            secretFreeWrapper.startList(activity)
                        }
                    } else {
                        // 子账号
                        if (data.isOpen()) {
                            // 已开启
                            showSecretFreeLoginDialog()
                        } else {
                            // 未开启
                            secretFreeWrapper.startLogin(activity)
                        }
                    }
                }
            }
            getConfig()
        }
    }

    private fun showSecretFreeLoginDialog() {
        // Only a confirm listener is set; confirming calls closeSecretFree.
        IKDialog.Builder(activity)
            .setContentText(getString(R.string.string_是否要关闭免密登录))
            .setOnConfirmListener { _, _ ->
                closeSecretFree()
            }.show()
    }

    private fun closeSecretFree() {
        // The loading shown here is hidden by getConfig after a success, or directly on an
        // unsuccessful result or failure.
        showLoading()
        // Request body holds the gwid from the URL and the stored client id, converted by
        // IKHttp.covert.
        val map = hashMapOf<String, String?>()
        map["gwid"] = getGwidFromUrl()
        map["client_id"] = UserDataManager.getInstance().getClientId()
        // Work runs on the io scheduler and results are observed on the main thread, where the
        // callbacks touch views.
        HttpClient.Builder.getApi().oneKeyLoginDelete(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<Any>>() {
                    override fun onSuccess(result: ResultData<Any>) {
                        if (result.isSuccess()) {
                            // Reloads the page with cookies cleared, then re-reads the config so
                            // the icon and banner reflect the closed state.
                            refresh()
                            getConfig()
                        } else {
                            hideLoading()
                        }
                    }

                    override fun onFailed(code: Int, message: String?) {
                        hideLoading()
                        IKToast.create(activity).show(message)
                    }
                })
    }

    /**
     * removeAllCookies completes asynchronously; its callback only logs, and loadUrl is issued
     * right after without waiting for it.
     */
    override fun refresh() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            setAcceptCookie(true)
            setAcceptThirdPartyCookies(webView, true) // 启用第三方 cookies
            removeAllCookies { success ->
                if (success) {
                    Log.d("WebView", "所有 Cookie 已清除")
                } else {
                    Log.d("WebView", "清除 Cookie 失败")
                }
            }
            flush() // 确保更改立即生效
        }
        webView.loadUrl(url)
    }

    override fun onHtmlFinished() {
        super.onHtmlFinished()
    }

    private fun getConfig() {
        HttpClient.Builder.getApi().oneKeyLoginConfig(getGwidFromUrl())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<SecretFreeConfigBean>>() {
                override fun onSuccess(result: ResultData<SecretFreeConfigBean>) {
                    // Ends any loading started by closeSecretFree; on the first call from initView
                    // no loading was shown by this class.
                    hideLoading()
                    if (result.isSuccess()) {
                        val data1 = result.getData()
                        if (data1 != null) {
                            // A null payload leaves the previous config, icon and banner
                            // untouched.
                            data = data1
                            val data = data
                            // Example: a sub-account with isOpen false gets the cloce icon; an
                            // owner with other devices gets the setten icon.
                            val drawable = if (data.isOwner()) {
                                // 主账号
                                if (!data.hasOtherDevice()) {
                                    if (data.isOpen()) {
                                        R.drawable.ic_one_click_login_qr
                                    } else {
                                        R.drawable.ic_one_click_login_cloce
                                    }
                                } else {
                                    // 网关列表
                                    R.drawable.ic_one_click_login_setten
                                }
                            } else {
                                // 子账号
                                if (data.isOpen()) {
                                    // 已开启
                                    R.drawable.ic_one_click_login_qr
                                } else {
                                    // 未开启
                                    R.drawable.ic_one_click_login_cloce
                                }
                            }
                            actionBar.setRightIcon(drawable)
                            // The banner shows only when the config asks for it and the user has
                            // not chosen no-remind for this gwid.
                            inflate.visibility = if (data.showBanner() && !SharedPreferencesUtil.getBoolean(getGwidFromUrl(), false)) View.VISIBLE else View.GONE
                        }
                    }
                }

                override fun onFailed(code: Int, message: String?) {
                    hideLoading()
                    IKToast.create(activity).show(message)
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only result code 4097 triggers a reload and a config re-fetch; other codes are ignored
        // here.
        if (resultCode == 4097) {
            Log.d("OneClickLoginFragment", "onActivityResult: 刷新")
            refresh()
            getConfig()
        }
    }


    /**
     * Reads the gwid query parameter from the page URL, falling back to an empty string when it is
     * absent; for example, "...?gwid=abc" gives "abc".
     */
    private fun getGwidFromUrl(): String {
        val uri = Uri.parse(url)
        val gwid = uri.getQueryParameter("gwid")
        return gwid ?: ""
    }


    /**
     * CookieManager is the app-wide singleton, so this clears cookies for every WebView in the
     * process, not just this one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val cookieManager = CookieManager.getInstance()
        cookieManager.apply {
            removeAllCookies { success ->
                if (success) {
                    Log.d("WebView", "所有 Cookie 已清除")
                } else {
                    Log.d("WebView", "清除 Cookie 失败")
                }
            }
            flush()
        }
    }
}
