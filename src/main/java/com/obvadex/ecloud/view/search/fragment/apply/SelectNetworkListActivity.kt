/*
 * Lists the routers passed in by start, lets the user filter them by remark, and acts on a tapped
 * router according to the tag extra. initData reads the extras into routerList, the adapter and
 * the view model's name and tag, so filtering and clicks depend on it having run. Typing, the
 * clear button, the search button and the keyboard search action all call searchData. searchData
 * replaces the adapter's data with a filtered copy, while routerList keeps the full list. With tag
 * "web", a tap opens the router's detail link in a web view; with "network_remote_login", a tap
 * requests remote access.
 */
package com.obvadex.ecloud.view.search.fragment.apply

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ActivitySelectNetworkListBinding
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.dialog.IKDialog
import com.telrotec.ikui.widget.empty.IkEmptyViews

class SelectNetworkListActivity
    : IKUIActivity<SelectnetworkViewModel, ActivitySelectNetworkListBinding>() {

    override fun getLayoutResId(): Int {
        return R.layout.activity_select_network_list
    }

    // Holds the full, unfiltered list from the intent, and searchData always filters from it. It
    // must therefore never be replaced with filtered results.
    private var routerList:ArrayList<SearchResultListBean.RouterBean> = arrayListOf()

    companion object{
        fun start(activity: Activity,router:List<SearchResultListBean.RouterBean>,name:String,tag:String){
            val intent = Intent(activity,SelectNetworkListActivity::class.java)
            // The cast throws ClassCastException unless the caller's list really is an ArrayList,
            // which is also what lets it go into the intent as a Serializable extra.
            intent.putExtra("router", router as ArrayList<SearchResultListBean.RouterBean>)
            intent.putExtra("name",name)
            intent.putExtra("tag",tag)
            activity.startActivity(intent)
        }
    }


    override fun initView() {
        bindingView.recyclerView.layoutManager = LinearLayoutManager(this)
        bindingView.recyclerView.adapter = viewModel.mAdapter
        viewModel.mAdapter.setOnItemClickListener { _, _, position ->
            showLoading()
            if (viewModel.tag =="web"){
                // Reads the row from the adapter's current, possibly filtered data, so the
                // position matches the row shown on screen.
                viewModel.getNetworkDetail(viewModel.mAdapter.data[position].gwid,viewModel.name).observe(this, Observer {
                    dismissLoading()
                    // A non-empty message is shown as a toast; otherwise the returned link is
                    // opened in the web wrapper.
                    if (it.message != null && !TextUtils.isEmpty(it.message)) {
                        IKToast.create(this).show(it.message)
                    } else {
                        IKWebWrapper.Builder().ikUrl(true)
                                .waitWebResponse(true)
                                .showActionBar(false)
                                .url(it.link)
                                .tag("web_tag_pro")
                                .build()
                                .start(this)
                    }
                })
            }else if (viewModel.tag=="network_remote_login"){
                viewModel.remote(viewModel.mAdapter.data[position].gwid).observe(this, Observer {
                    this.onRemoteResponse(it!!)
                })
            }
        }
        viewModel.mAdapter.setEmptyView(IkEmptyViews(this))

        bindingView.searchEt!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                bindingView.searchClear!!.visibility = if (s.isNotEmpty()) View.VISIBLE else View.GONE
                searchData(s.toString())
            }
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })
        bindingView.searchClear!!.setOnClickListener {
            bindingView.searchEt!!.setText("")
            searchData("")
        }

        bindingView.searchButton!!.setOnClickListener { searchData(bindingView.searchEt.text.toString()) }

        bindingView.searchEt!!.setOnEditorActionListener({ v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchData(bindingView.searchEt!!.text.toString())
                hideSoftInput(bindingView.searchEt!!)
                // Returning true consumes the search action. Other actions return false and keep
                // their default handling.
                return@setOnEditorActionListener true
            }
            false
        })
    }



    /**
     * 按备注筛选网络列表
     */
    private fun searchData(search: String) {
        val searchResult = routerList.filter {
            // An empty query keeps every router. Otherwise matching is a case-sensitive substring
            // test on remark, and a null remark never matches. For example, remarks "Office" and
            // "Home" with query "Off" leave only "Office".
            TextUtils.isEmpty(search) || it.remark?.contains(search) == true
        }
        viewModel.mAdapter.setNewInstance(searchResult.toMutableList())
    }


    private fun onRemoteResponse(ikBaseEntity: IKBaseEntity?) {
        dismissLoading()
        // Code 302 opens the router login page with viewModel.gwid and the user's client id. Any
        // other result shows its message, falling back to string_托管权限不足 when the message is null
        // or empty.
        if (ikBaseEntity != null && ikBaseEntity.code == 302) {
            IKInnerWebWrapper.openRouterLogin(this,viewModel.gwid, UserDataManager.getInstance().clientId)
        } else {
            var message = ikBaseEntity?.message
            if (message == null){
                message = IKBaseApplication.context.getString(R.string.string_托管权限不足)
            }else if (message.isEmpty()){
                message = IKBaseApplication.context.getString(R.string.string_托管权限不足)
            }
            IKToast.create(this).show(message)
        }
    }


    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
            .setTitleText(getString(R.string.string_选择网络))
            .setWindowBg(R.color.app_bg)
            .build()
    }


    override fun initData() {
        intent.getSerializableExtra("router").apply {
            if (this!=null){

                // Until the first search, routerList and the adapter share this list instance.
                // After that, the adapter holds a filtered copy.
                routerList = this as ArrayList<SearchResultListBean.RouterBean>

                viewModel.mAdapter.setNewInstance(this as MutableList<SearchResultListBean.RouterBean>)
            }
        }
        intent.getStringExtra("name").apply {
            if (this!=null){
                viewModel.name = this
            }
        }
        intent.getStringExtra("tag").apply {
            if (this!=null){
                viewModel.tag = this
            }
        }
    }

    /**
     * 显示重启路由对话框
     */
    private fun showRebootDialog(gwid: String) {
        IKDialog.Builder(this).run {
            setPromptText(IKBaseApplication.context.getString(R.string.string_重启路由))
            setContentText(IKBaseApplication.context.getString(R.string.string_确认重启路由_))
            setOnConfirmListener { _, _ ->
                showLoading()
                // The loading indicator stays up until onRebootRouterResponse dismisses it, after
                // showing either the success toast or the error message.
                viewModel.rebootRouter(gwid).observe(this@SelectNetworkListActivity, Observer { data -> onRebootRouterResponse(data!!) })
            }
            show()
        }
    }

    private fun onRebootRouterResponse(ikBaseEntity: IKBaseEntity) {
        if (ikBaseEntity.isSuccess) {
            IKToast.create(this).show(IKBaseApplication.context.getString(R.string.string_重启成功))
        } else {
            IKToast.create(this).show(ikBaseEntity.message)
        }
        dismissLoading()
    }
}
