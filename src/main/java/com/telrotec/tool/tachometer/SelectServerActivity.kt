/*
 * Lists speed-test servers fetched page by page from ToolHttpClient, lets the user filter them by
 * a keyword, and hands the chosen server back to the caller. Every path that needs data goes
 * through loadSpeedTestServer: the first load, pull-to-refresh, load-more, the search button and
 * clearing the box. Those paths share the page and keyword fields. page is reset on refresh and
 * advanced after each good page, and keyword is the filter that refresh and load-more reuse.
 * Picking a server stores it in SpeedTestServerManager before the activity finishes.
 */
package com.telrotec.tool.tachometer

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.theme.IKUIThemeOptions
import com.telrotec.ikui.utils.KeyboardUtils
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.tool.R
import com.telrotec.tool.databinding.ActivitySelectServerBinding
import com.telrotec.tool.http.ToolHttpClient
import com.telrotec.tool.tachometer.adapter.SelectServerAdapter
import com.telrotec.tool.tachometer.core.model.SpeedTestBean
import com.telrotec.tool.tachometer.core.model.SpeedTestResult
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class SelectServerActivity : IKUIActivity<IKViewModel, ActivitySelectServerBinding>() {
    /**
     * Index of the next page to request; 0 means the next load starts from the top.
     */
    private var page = 0
    private var keyword = ""
    private lateinit var adapter: SelectServerAdapter
    override fun getLayoutResId(): Int {
        return R.layout.activity_select_server
    }

    override fun initTheme(): IKUIThemeOptions {
        return IKUIThemeOptions.Builder()
                .setTitleText(IKBaseApplication.context.getString(R.string.string_选择服务器))
                .setWindowBg(R.color.app_bg)
                .build()
    }

    override fun initView() {
        bindingView.editRv.layoutManager = LinearLayoutManager(this)
        adapter = SelectServerAdapter()
        bindingView.editRv.setAdapter(adapter)
        // Tapping the server that is already current does nothing and leaves the screen open. Any
        // other server becomes current in SpeedTestServerManager and goes back under the "data"
        // extra with result code 1000.
        adapter.setOnItemClickListener { bean, i ->
            if (bean.id == SpeedTestServerManager.getInstance().getCurrentTestBean().id) return@setOnItemClickListener
            SpeedTestServerManager.getInstance().setCurrentTestBean(bean)
            var intent = Intent()
            intent.putExtra("data", bean)
            setResult(1000, intent)
            finish()
        }

        // Both gestures reuse the stored keyword, not the live text in the box, so typing without
        // pressing the start button does not change the filter.
        bindingView.editSrl.setOnRefreshListener { loadSpeedTestServer(keyword, true) }
        bindingView.editSrl.setOnLoadMoreListener { loadSpeedTestServer(keyword, false) }
        bindingView.editEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Only toggles the clear icon; typing alone never starts a search.
            override fun afterTextChanged(s: Editable?) {
                if (s.isNullOrEmpty()) {
                    bindingView.editIvDelete.visibility = View.GONE
                } else {
                    bindingView.editIvDelete.visibility = View.VISIBLE
                }
            }
        })
        // Clearing also resets the stored keyword before refreshing, so the unfiltered list comes
        // back from page 0.
        bindingView.editIvDelete.setOnClickListener {
            bindingView.editEt.setText("")
            keyword = ""
            loadSpeedTestServer(keyword, true)
        }
    }

    override fun onIKClick(v: View?) {
        super.onIKClick(v)
        when (v) {
            bindingView.editTvStart -> {
                // Remember the search so refresh and load-more keep the same filter
                keyword = bindingView.editEt.text.toString()
                loadSpeedTestServer(keyword, true)
                KeyboardUtils.closeSoftKeyboard(bindingView.editEt)
            }
        }
    }

    override fun initData() {
        loadSpeedTestServer(null, true)
    }

    /**
     * A refresh requests page 0; load-more requests the current page value. For example, a good
     * refresh requests page 0 and leaves page at 1, so the next load-more asks for page 1 and, on
     * success, moves page to 2.
     */
    fun loadSpeedTestServer(keyword: String?, isRefresh: Boolean) {
        if (isRefresh) page = 0
        ToolHttpClient.Builder
                .getApi()
                .loadTestSpeedServer(page, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<SpeedTestResult>>() {
                    override fun onSuccess(speedTestResultResultData: ResultData<SpeedTestResult>) {
                        if (speedTestResultResultData.isSuccess) {
                            showContentView()
                            if (isRefresh) {
                                // An empty refresh clears the list, shows the empty layout and
                                // returns before ++page, so page stays 0.
                                if (speedTestResultResultData.data.data.isEmpty()) {
                                    bindingView.editLlEmpty.visibility = View.VISIBLE
                                    adapter.setData(speedTestResultResultData.data.data)
                                    adapter.notifyDataSetChanged()
                                    bindingView.editSrl.finishRefresh()
                                    return
                                } else {
                                    bindingView.editLlEmpty.visibility = View.GONE
                                }
                                // The recommended server is moved to the top. Any fetched entry
                                // with the same id is removed first, so it appears once, flagged
                                // isRecommend. For example, ids [3, 7, 9] with recommended id 7
                                // become [7, 3, 9].
                                val bean = SpeedTestServerManager.getInstance().getRecommendServers()
                                if (bean != null) {
                                    val iterator: MutableIterator<SpeedTestBean> = speedTestResultResultData.data.data.iterator()
                                    while (iterator.hasNext()) {
                                        if (iterator.next().id == bean.id) {
                                            iterator.remove()
                                        }
                                    }
                                    bean.isRecommend = true
                                    speedTestResultResultData.data.data.add(0, bean)
                                }
                                adapter.setData(speedTestResultResultData.data.data)
                                bindingView.editSrl.finishRefresh()
                            } else {
                                // A page shorter than 20 items is taken as the last one: 12
                                // results end load-more with no more data, while exactly 20 leave
                                // load-more enabled.
                                adapter.addAll(speedTestResultResultData.data.data)
                                if (speedTestResultResultData.data.data.size < 20) bindingView.editSrl.finishLoadMoreWithNoMoreData() else bindingView.editSrl.finishLoadMore()
                            }
                            adapter.notifyDataSetChanged()
                            // page advances only here, so an unsuccessful or failed request asks
                            // for the same page again next time.
                            ++page
                        } else {
                            // A response flagged unsuccessful shows the no-data view on refresh,
                            // and on load-more stops further loading.
                            if (isRefresh) {
                                showEmptyView(IKBaseApplication.context.getString(R.string.string_暂无数据))
                            } else {
                                bindingView.editSrl.finishLoadMoreWithNoMoreData()
                            }
                        }
                    }

                    // Only a failed refresh replaces the list with the empty view. A failed
                    // load-more keeps the list as it is.
                    override fun onFailed(code: Int, message: String) {
                        if (isRefresh) {
                            showEmptyView(IKBaseApplication.context.getString(R.string.string_暂无数据))
                            bindingView.editSrl.finishRefresh()
                        } else {
                            bindingView.editSrl.finishLoadMore()
                        }
                    }
                })
    }

    companion object {
        @JvmStatic
        fun getStartIntent(context: Context, speedTestBean: SpeedTestBean?): Intent {
            val intent = Intent(context, SelectServerActivity::class.java)
            intent.putExtra("data", speedTestBean)
            return intent
        }
    }
}
