/*
 * Binds one row of the search result list and runs the action for that row when it is tapped. bind
 * fills the title, network name, group and icon, then the click listener picks one path: a toast,
 * a network-menu web page, the network picker, a local tool, or remote login. getNetworkDetail and
 * remote are the two network calls. Both run on the io scheduler and deliver on the main thread.
 * Remote login needs an order of calls: bind shows loading, remote reports through LiveData, and
 * onRemoteResponse dismisses loading and opens the router login page or shows a toast.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter.viewholder

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.R
import com.obvadex.ecloud.databinding.ItemSearchAppBinding
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity
import com.obvadex.ecloud.manager.UserDataManager
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.obvadex.ecloud.view.search.fragment.apply.SelectNetworkListActivity
import com.obvadex.ecloud.view.search.model.SearchViewMode
import com.obvadex.ecloud.view.webview.wrapper.IKInnerWebWrapper
import com.obvadex.ecloud.view.webview.wrapper.IKWebWrapper
import com.bumptech.glide.Glide
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.IKNetworkUtils
import com.telrotec.ikui.activity.IKUIActivity
import com.telrotec.ikui.widget.IKToast
import com.telrotec.ikui.widget.refresh.util.DensityUtil
import com.telrotec.tool.wrapper.ChannelGraphWrapper
import com.telrotec.tool.wrapper.FindTerminalWrapper
import com.telrotec.tool.wrapper.InspectWrapper
import com.telrotec.tool.wrapper.PingTracertEditWrapper
import com.telrotec.tool.wrapper.RemoteConnectionListWrapper
import com.telrotec.tool.wrapper.TachometerWrapper
import com.telrotec.tool.wrapper.WifiLocationWrapper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap
import java.util.regex.Pattern

/**
 * Holds no state of its own; every call gets its data from the ResultList and Context passed to
 * bind.
 */
class SearchAppViewHolder(binding: ItemSearchAppBinding) : BaseViewBindingHolder<ItemSearchAppBinding>(binding) {

    fun bind(resultList: SearchResultListBean.ResultList, context: Context) {
        binding.itemSearchAppTitle.text = SearchViewMode.getSearchContent(resultList.name)

        binding.itemSearchAppIp.text = SearchViewMode.getSearchContent(resultList.networkName)
        binding.itemSearchAppName.text = resultList.group

        Glide.with(itemView.context).load(resultList.icon).into(binding.itemSearchAppIv)
        // Rows flagged isAll get 17dp side margins and a 10dp bottom margin, and their divider is
        // hidden.
        if (resultList.isAll) {
            val layoutParams: ViewGroup.LayoutParams = binding.itemSearchAppRoot.layoutParams as ViewGroup.MarginLayoutParams
            (layoutParams as ViewGroup.MarginLayoutParams).setMargins(DensityUtil.dp2px(17f), 0, DensityUtil.dp2px(17f), DensityUtil.dp2px(10f))
            binding.itemSearchAppRoot.layoutParams = layoutParams
            binding.itemSearchAppLine.visibility = View.INVISIBLE

        }
        // The checks run in order, so showMessage beats isWebClick, and isWebClick beats every
        // tag. A tag that matches no branch makes the tap do nothing. The branches cast context to
        // Activity, so bind must get an Activity.
        binding.itemSearchAppRoot.setOnClickListener {
            if(resultList.showMessage) {
                IKToast.create(context).show(resultList.message)
                return@setOnClickListener
            }
            // Web rows either let the user choose a network when several apply, or use the gwid of
            // the first router entry straight away.
            if (resultList.isWebClick) {
                if(resultList.isNeedEnterNetworkList) {
                    //进入选择网络列表
                    SelectNetworkListActivity.start(context as Activity, resultList.router, resultList.name, resultList.tag)
                }else{
                    resultList.router?.get(0)?.let { bean ->
                        getNetworkDetail(bean.gwid, resultList.name, context)
                    }
                }
            } else if (resultList.tag == "network_exam") {
                //当前网络体检
                if (IKNetworkUtils.isWifi(context as Activity)) {
                    InspectWrapper().start(context)
                } else {
                    IKToast.create(context).show(IKBaseApplication.context.getString(R.string.please_connect_to_wifi))
                }
            } else if (resultList.tag == "network_speed") {
                //当前网络测速
                TachometerWrapper().start(context as Activity)
            } else if (resultList.tag == "network_ping") {
                //网络工具
                PingTracertEditWrapper().start(context as Activity, 1, "Ping")
            } else if (resultList.tag == "network_tracert") {
                PingTracertEditWrapper().start(context as Activity, 2, "Tracert")
            } else if (resultList.tag == "network_roamtest") {
                if (IKNetworkUtils.isWifi(context)) {
                    PingTracertEditWrapper().start(context as Activity, 3, IKBaseApplication.context.resources.getString(R.string.network_roam))
                } else {
                    IKToast.create(context).show(IKBaseApplication.context.resources.getString(R.string.please_connect_to_wifi))
                }
            } else if (resultList.tag == "network_search_ternimal") {
                //寻找终端
                if (IKNetworkUtils.isWifi(context)) {
                    FindTerminalWrapper().start(context as Activity)
                } else {
                    IKToast.create(context).show(IKBaseApplication.context.resources.getString(R.string.please_connect_to_wifi))
                }
            } else if (resultList.tag == "network_channel") {
                //附近信道分析
                ChannelGraphWrapper().start(context as Activity)
            } else if (resultList.tag == "network_circum_wifi") {
                //周边网络查询
                WifiLocationWrapper().start(context as Activity)
            } else if (resultList.tag == "network_remote_conn") {
                //远程连接
                RemoteConnectionListWrapper().start(context as Activity)
            } else if (resultList.tag == "network_starry_profit") {
                //星云收益查询
                IKInnerWebWrapper.openStarry(context as Activity)
            } else if(resultList.tag=="tool_poe_calculator") {
                //poe计算机
                IKInnerWebWrapper.openPoeCalculator(context as Activity)
            } else if (resultList.tag=="tool_subnet_conversion") {
                //子网换算
                IKInnerWebWrapper.openSubnetConversion(context as Activity)
            } else if (resultList.tag=="network_remote_login") {
                //远程登录
                if(resultList.isNeedEnterNetworkList) {
                    //进入选择网络列表
                    SelectNetworkListActivity.start(context as Activity, resultList.router, resultList.name, resultList.tag)
                }else{
                    // Loading is shown before the request, and onRemoteResponse hides it. The
                    // observer is tied to the activity's lifecycle, so it stops when the activity
                    // is destroyed.
                    resultList.router?.get(0)?.let { bean ->
                        (context as IKUIActivity<*, *>).showLoading()
                        remote(bean.gwid).observe(context as LifecycleOwner) {
                            onRemoteResponse(it, context as IKUIActivity<*, *>, resultList.gwid)
                        }
                    }
                }
            }
        }
    }

    /**
     * A code of 302 opens the router login page for gwid with the current client id. Any other
     * entity, or null, shows its message. If the message is empty or the entity is null, a
     * fallback string is shown instead.
     */
    internal fun onRemoteResponse(it: IKBaseEntity?, context: IKUIActivity<*, *>, gwid: String) {
        context.dismissLoading()
        if (it != null && it.code == 302) {
            IKInnerWebWrapper.openRouterLogin(context as Activity, gwid, UserDataManager.getInstance().clientId)
        } else IKToast.create(context).show(
            if (it != null) it.message.ifEmpty { IKBaseApplication.context.getString(R.string.string_托管权限不足) }
            else IKBaseApplication.context.getString(R.string.string_托管权限不足)
        )
    }

    /**
     * 通过网络ID获取指定的网络菜单
     * @param gwid 网络ID
     * @param name 菜单名称
     * @param context 上下文
     */
    fun getNetworkDetail(gwid: String, name: String, context: Context) {
        // The menu is found by the network ID plus the tapped item's name as menuName, and the map
        // is converted with IKHttp.covert.
        val map = HashMap<String, String>()
        map["gwid"] = gwid
        map["menuName"] = name
        HttpClient.Builder.getApi().loadNetworkMenu(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<List<NetworkMenuEntity>>>() {

                override fun onSuccess(data: ResultData<List<NetworkMenuEntity>>) {
                    // Only a successful result with at least one menu counts. The link of the
                    // first menu opens in a web screen that hides the action bar and waits for the
                    // web response.
                    if (data.isSuccess && !data.data.isNullOrEmpty()) {
                        IKWebWrapper.Builder().ikUrl(true).waitWebResponse(true).showActionBar(false).tag("web_tag_pro")
                            .url(data.data[0].link)
                            .build()
                            .start(context as Activity)
                    } else {
                        // The server reported failure or returned no menu, so its own message is shown.
                        IKToast.create(context).show(data.message)
                    }
                }

                // Transport errors show the message handed over by IKObserver.
                override fun onFailed(code: Int, msg: String) {
                    IKToast.create(context).show(msg)
                }

            })
    }


    /**
     * 远程登录
     * @param gwid 网络ID
     */
    fun remote(gwid: String): MutableLiveData<IKBaseEntity?> {
        // The LiveData is returned at once with no value. It is set later on the main thread, so
        // callers must observe it rather than read it.
        val mData = MutableLiveData<IKBaseEntity?>()
        HttpClient.Builder.getApi().remoteLogin(gwid, UserDataManager.getInstance().clientId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // it is a Retrofit Response, so code() is the HTTP status and body() the parsed
                // body.
                Log.d("NetworkMenuViewModel", "remote: ${it.code()}")
                if (it.code() == 200) {
                    // A 200 reached through a followed 302 redirect shows up as a prior response.
                    // It is reported as 302 so that the caller opens the login page.
                    if (it.raw() != null && it.raw().priorResponse()?.code() == 302) {
                        mData.value = IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问))
                    } else {
                        // The body is turned into text with string interpolation. A map-like body
                        // prints as key=value pairs, while a JSON string keeps its colons.
                        val entity = "${it.body()}"
                        if (entity.contains("=")) {
                            //使用正则表达式提取message的值
                            val pattern = Pattern.compile("message=([^,}]+)")
                            val matcher = pattern.matcher(entity)
                            if (matcher.find()) {
                                val msg = matcher.group(1)
                                mData.value = IKBaseEntity(200, msg)
                            }else{
                                // A null value makes onRemoteResponse show the fallback toast.
                                mData.value = null
                            }
                        } else {
                            // getString throws if the text is not JSON or has no "message" key.
                            // With RxJava's lambda subscribe, that error is sent to the error
                            // lambda below.
                            val jsonObject = JSONObject(entity)
                            val msg = jsonObject.getString("message")
                            mData.value = IKBaseEntity(200, msg)
                        }
                    }
                } else {
                    // Any status other than 200 becomes code 500, carrying the HTTP reason phrase
                    // or a network-error string.
                    mData.value = IKBaseEntity(
                        500, if (!TextUtils.isEmpty(it.message())) it.message() else IKBaseApplication.context.getString(
                        R.string.string_网络异常)
                    )
                }
            }) {
                // Errors are also reported as 302, with gwid stored in obj. onRemoteResponse
                // therefore opens the login page for these errors too.
                val entity = IKBaseEntity(302, IKBaseApplication.context.getString(R.string.string_访问))
                entity.obj = gwid as Any?
                mData.value = entity
                it.printStackTrace()
            }
        return mData
    }
}
