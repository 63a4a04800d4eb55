/*
 * Shows the password-free login entries for the gateway given by the "gwid" extra, and lets the
 * user turn each one on or off. getList loads the list on start, on pull-to-refresh, after a
 * delete and when a child activity returns code 0x1001. Tapping the switch of an open entry asks
 * for confirmation and then deletes it by client_id. Tapping a closed entry hands the gateway id
 * to SecretFreeWrapper to start a login.
 */
package com.obvadex.ecloud.view.secretfree

import android.content.Intent
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivitySecretFreeListBinding
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.secretfree.adapter.SecretFreeListAdapter
import com.obvadex.ecloud.view.secretfree.bean.SecretFreeListBean
import com.obvadex.ecloud.view.secretfree.wrapper.SecretFreeWrapper
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class SecretFreeListActivity : IKUIActivity<IKViewModel, ActivitySecretFreeListBinding>() {
    /**
     * If the extra is absent, this is an empty string, and the delete and list requests send it
     * unchanged.
     */
    private lateinit var gwid: String
    private lateinit var adapter: SecretFreeListAdapter
    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_路由免密登录))
            .setWindowBg(R.color.app_bg)
            .build()
    }

    override fun getLayoutResId(): Int = R.layout.activity_secret_free_list

    override fun initView() {
        gwid = intent.getStringExtra("gwid").orEmpty()
        adapter = SecretFreeListAdapter()
        bindingView.refreshLayout.setOnRefreshListener { getList() }
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = adapter
        // Only clicks on the switch_tv child view are handled. The item's isOpen flag chooses
        // between confirming a close and starting a login.
        adapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.switch_tv) {
                val item = adapter.getItem(position) as SecretFreeListBean
                if (item.isOpen) {
                    showCloseDialog(item)
                } else {
                    val secretFreeWrapper = SecretFreeWrapper(gwid)
                    secretFreeWrapper.startLogin(this)
                }
            }
        }
    }

    /**
     * The delete runs only from the confirm listener, so dismissing the dialog leaves the entry as
     * it was.
     */
    private fun showCloseDialog(item: SecretFreeListBean) {
        IKDialog.Builder(this)
            .setContentText(getString(R.string.string_是否要关闭免密登录))
            .setOnConfirmListener { _, _ -> closeSecretFree(item) }
            .show()
    }

    /**
     * Sends gwid and the entry's client_id, converted by IKHttp.covert, to oneKeyLoginDelete. The
     * loading indicator shown here is dismissed in the failure branch, in the unsuccessful-result
     * branch, or by getList's callbacks after a reload.
     */
    private fun closeSecretFree(item: SecretFreeListBean) {
        showLoading()
        val map = HashMap<String, String>()
        map["gwid"] = gwid
        map["client_id"] = item.client_id
        HttpClient.Builder.getApi()
            .oneKeyLoginDelete(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>(){
                override fun onFailed(code: Int, message: String) {
                    dismissLoading()
                    IKToast.create(this@SecretFreeListActivity).show(message)
                }
                override fun onSuccess(result: ResultData<Any>) {
                    // Code 0x1001 tells the screen that opened this list to refresh once this one
                    // closes.
                    setResult(0x1001)
                    if (result.isSuccess) {
                        getList()
                    } else {
                        dismissLoading()
                    }
                }

            })

    }

    override fun initData() {
        getList()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SecretFreeLoginActivity finishes with 0x1001 after a successful login. Setting the same
        // result passes the change on to whoever opened this list.
        if (resultCode == 0x1001) {
            getList()
            setResult(0x1001)
        }
    }

    /**
     * Callbacks run on the main thread so they can touch views. Both outcomes stop the refresh
     * animation and dismiss loading. Only a successful result replaces the adapter's data, so a
     * failure keeps the old list.
     */
    private fun getList() {
        val api = HttpClient.Builder.getApi()
        api.oneKeyLoginList(gwid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<IKBaseEntity>(){
                override fun onSuccess(result: IKBaseEntity) {
                    // The observer is typed to IKBaseEntity, so the result is cast to a
                    // list-carrying ResultData before it is handled.
                    onSuccess(result as ResultData<List<SecretFreeListBean>>)
                }

                override fun onFailed(code: Int, message: String) {
                    dismissLoading()
                    bindingView.refreshLayout.finishRefresh()
                }

                private fun onSuccess(result: ResultData<List<SecretFreeListBean>>) {
                    bindingView.refreshLayout.finishRefresh()
                    dismissLoading()
                    if (result.isSuccess) {
                        adapter.setList(result.data)
                    }
                }

            })
    }
}
