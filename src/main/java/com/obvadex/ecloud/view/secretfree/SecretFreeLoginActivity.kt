/*
 * Collects a username and password for the gateway named by the "gwid" extra and submits them
 * through oneKeyLogin. Both fields are trimmed and must be non-empty before any request is sent.
 * On a successful result the activity sets code 0x1001 and finishes, which SecretFreeListActivity
 * treats as a signal to reload. Otherwise the message is shown as a toast and the user can retry.
 * A separate toggle switches the password field between hidden and visible input.
 */
package com.obvadex.ecloud.view.secretfree

import android.text.InputType
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivitySecretFreeLoginListBinding
import com.obvadex.ecloud.network.HttpClient
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SecretFreeLoginActivity : IKUIActivity<IKViewModel, ActivitySecretFreeLoginListBinding>() {
    /**
     * Starts false, so the password starts hidden, and flips on each tap of searchIvPas.
     */
    private var isPasVis = false
    private var gwid = ""
    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_路由免密登录))
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun initView() {

        // If the extra is absent, gwid stays empty and is still sent in the login request.
        gwid = intent.getStringExtra("gwid").orEmpty()
        bindingView.searchTvSwitch.setOnClickListener {
            val user = bindingView.searchEtSms.text.toString().trim()
            val pas =  bindingView.searchEtPas.text.toString().trim()
            if(user.isEmpty()){
                IKToast.create(this).show(getString(R.string.string_用户名不能为空))
                return@setOnClickListener
            }
            if(pas.isEmpty()){
                IKToast.create(this).show(getString(R.string.string_密码不能为空))
                return@setOnClickListener
            }
            val map = HashMap<String, String>()
            map["gwid"] = gwid
            map["username"] = user
            map["password"] = pas
            // Observing on the main thread lets the callbacks show toasts, set the result and
            // finish the activity.
            HttpClient.Builder.getApi()
                .oneKeyLogin(IKHttp.covert(map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<Any>>(){
                    override fun onFailed(code: Int, message: String) {
                        IKToast.create(this@SecretFreeLoginActivity).show(message)
                    }

                    override fun onSuccess(result: ResultData<Any>) {
                        if (result.isSuccess) {
                            setResult(0x1001)
                            finish()
                        } else {
                            IKToast.create(this@SecretFreeLoginActivity).show(result.message)
                        }
                    }

                })
        }
        bindingView.searchIvPas.setOnClickListener {
            isPasVis = !isPasVis
            if (isPasVis) {
                bindingView.searchIvPas.setImageResource(R.drawable.secret_view_pas)
                bindingView.searchEtPas.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
            } else {
                bindingView.searchIvPas.setImageResource(R.drawable.secret_hide_pas)
                bindingView.searchEtPas.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
            }
            // After the inputType change, this moves the cursor back to the end of the current
            // text. If the text is null, nothing is done.
            bindingView.searchEtPas.text?.also {
                bindingView.searchEtPas.setSelection(it.length)
            }
        }
    }

    /**
     * Nothing loads up front; all work starts from the click listeners set in initView.
     */
    override fun initData() {

    }

    override fun getLayoutResId(): Int = R.layout.activity_secret_free_login_list
}
