/*
 * Shows one online router as a card in a RecyclerView and keeps it refreshed by polling the server
 * while the card is on screen. bind fills the views from the NetworkEntity, using any card_info
 * and terminal_list already cached on it, then calls startUpdating. startUpdating posts two
 * main-thread runnables: one fetches card info every 5 seconds, the other the online terminal list
 * every 2 minutes. Each fetch returns a fresh MutableLiveData that an observer handles, and
 * responses are written back onto the entity in mAdapter.data whose gwid they were requested for,
 * so results survive view recycling. stopUpdating removes both runnables.
 */
package com.obvadex.ecloud.view.network.viewholder

import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvadex.ecloud.R
import com.obvadex.ecloud.config.AppConfig
import com.obvadex.ecloud.databinding.ItemRouteCardOnlineBinding
import com.obvadex.ecloud.entity.router.network.CardInfoBean
import com.obvadex.ecloud.entity.router.network.NetworkEntity
import com.obvadex.ecloud.entity.router.network.NetworkMenuEntity
import com.obvadex.ecloud.entity.router.network.list.NetworkDeviceListR
import com.obvadex.ecloud.entity.router.network.list.TerminalEntity
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.network.RouterCardAdapter
import com.obvadex.ecloud.view.network.adapter.RouterItemFunctionAdapter
import com.obvadex.ecloud.view.network.adapter.RouterItemTerminalAdapter
import com.obvadex.ecloud.view.network.listener.OnNetworkClickListener
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.adapter.BaseViewBindingHolder
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.common.utils.IKOnClickListener
import com.telrotec.tracklib.TrackManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class OnlineViewHolder(
    binding: ItemRouteCardOnlineBinding,
    val mAdapter: RouterCardAdapter
) : BaseViewBindingHolder<ItemRouteCardOnlineBinding>(binding) {
    /**
     * Set by bind and replaced on each rebind. The runnables, observers and click listeners read
     * it when they run, so they act on the entity bound at that moment; reading it before the
     * first bind throws.
     */
    lateinit var item: NetworkEntity

    private var cardInfoObserver: Observer<CardInfoBean>? = null

    private var terminalListObserver: Observer<NetworkDeviceListR>? = null
    /**
     * Bound to the main looper, so both runnables run on the UI thread and may touch binding and
     * item directly.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Guards startUpdating against posting a second chain of runnables. The runnables fetch only
     * while it is true, but keep rescheduling either way.
     */
    private var isUpdating = false

    // 定义一个Runnable来执行更新任务
    private val updateRunnable: Runnable = object : Runnable {
        // Fetches only when polling is on and the card is attached and visible. A card that is
        // still in the adapter but not shown keeps ticking without sending requests.
        override fun run() {
            // 执行你的更新逻辑
            if (isUpdating && adapterPosition != -1 && itemView.isShown) {
                // Each tick makes a new LiveData, and the response is stamped with the gwid and
                // adapter position it was requested for. If this holder has been rebound to
                // another router by the time the response arrives, the gwids differ and the data
                // goes to the entity with that gwid in mAdapter.data instead of this card's
                // views.
                cardInfoObserver = Observer { card_info ->
                    if(card_info == null || card_info.gwid.isEmpty())
                        return@Observer
                    if(item.gwid != card_info.gwid) {
                        //更新子item的头部信息
                        mAdapter.data.firstOrNull { it.gwid == card_info.gwid }?.card_info = card_info
                        return@Observer
                    }
                    // Caching on the entity lets bind show this data at once the next time the
                    // card is rebound.
                    item.card_info = card_info

                    // The response arrives asynchronously, so the card may have been detached or
                    // hidden since the request. In that case the entity is still updated but the
                    // views are left alone.
                    if (adapterPosition == -1 || !itemView.isShown)
                        return@Observer
                    val adapter2 = binding.itemBottomRv2.adapter as RouterItemFunctionAdapter
                    setData(card_info, adapter2)
                }
                getCardInfo(item.gwid,adapterPosition).observeForever (cardInfoObserver!!)
            }
            // adapterPosition is -1 once the holder has no adapter position. The chain then stops
            // and isUpdating is cleared, so a later startUpdating can post it again.
            if (adapterPosition != -1) {
                handler.postDelayed(this, updateInterval)
            } else {
                isUpdating = false
            }
        }
    }

    // 设置更新间隔时间为5000毫秒（即5秒）
    private val updateInterval: Long = 5000
    /**
     * 120000 ms, so terminals refresh every two minutes, against every five seconds for card info.
     */
    private val updateTerminalInterval: Long = 120000

    // 定义一个Runnable来执行更新任务
    private val updateTerminalRunnable: Runnable = object : Runnable {
        // Uses the same gating and rescheduling as updateRunnable on the longer interval. When it
        // stops, it leaves isUpdating unchanged.
        override fun run() {
            // 执行你的更新逻辑
            if (isUpdating && adapterPosition != -1 && itemView.isShown) {
                terminalListObserver = Observer { deviceList ->
                    if(deviceList == null || deviceList.gwid.isEmpty()) {
                        return@Observer
                    }
                    // A mismatched response is written into the mAdapter.data entry with that gwid
                    // so that card shows it when it is next bound.
                    if (deviceList.gwid != item.gwid) {
                        mAdapter.data.firstOrNull { it.gwid == deviceList.gwid }?.let {
                            setTerminalData(deviceList, it)
                        }
                        return@Observer
                    }
                    // Filters the terminals and stores them on the entity first, so the cache is
                    // current even when the views below are skipped.
                    setTerminalData(deviceList, item)
                    if (adapterPosition == -1 || !itemView.isShown)
                        return@Observer
                    val terminalList = item.terminal_list
                    val adapter1 = binding.itemBottomRv.adapter as RouterItemTerminalAdapter
                    binding.itemBottomRv.visibility = View.VISIBLE
                    // setTerminalData always leaves at least one entry, so index 0 exists. The
                    // more arrow is hidden when that first entry is a no-device row.
                    binding.itemMoreIv.visibility = if (terminalList[0].isNoDevice) View.INVISIBLE else View.VISIBLE
                    binding.itemMoreLl.visibility = View.GONE
                    adapter1.setList(terminalList)
                }
                // isOsVersion selects which API version loadTerminalList calls.
                loadTerminalList(item.gwid,adapterPosition,item.isOsVersion)
                    .observeForever(terminalListObserver!!)
            }
            if (adapterPosition != -1) {
                handler.postDelayed(this, updateTerminalInterval)
            }
        }
    }

    /**
     * 开始更新
     */
    fun startUpdating() {
        // Removing pending posts first means a restart never leaves two copies of a runnable
        // queued. A delay of 0 queues the first fetches for the next pass of the main loop.
        if (!isUpdating) {
            isUpdating = true
            handler.removeCallbacks(updateRunnable)
            handler.removeCallbacks(updateTerminalRunnable)
            handler.postDelayed(updateRunnable, 0)
            handler.postDelayed(updateTerminalRunnable, 0)
        }
    }

    /**
     * 停止更新
     */
    fun stopUpdating() {
        // Clearing the flag alone would not cancel ticks already queued, so both runnables are
        // also removed from the handler.
        isUpdating = false
        handler.removeCallbacks(updateRunnable)
        handler.removeCallbacks(updateTerminalRunnable)
    }

    /**
     * Resets every view to a loading or placeholder state before filling it, because a recycled
     * holder still shows the previous router. Cached card_info and terminal_list on the entity are
     * shown immediately; otherwise placeholders stay until polling fills them.
     */
    fun bind(data: NetworkEntity, listener: OnNetworkClickListener?) {
        item = data
        binding.appConfig = AppConfig.getAppAppConfig()
        binding.networkInfo = item
        // 使用Glide加载图片并设置异常处理
        Glide.with(binding.root.context)
            .load(item.router_image)
            .apply(RequestOptions().error(R.drawable.error_route)) // 设置异常处理图片
            .into(binding.routeItemImage)
        binding.itemTempIv.setImageResource(item.temperatureDrawable)

        //处理底部的终端信息rv
        val adapter1 = RouterItemTerminalAdapter()
        // A new adapter and layout manager are created on every bind, so no list state carries
        // over from the previous router.
        binding.itemBottomRv.layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
        binding.itemBottomRv.adapter = adapter1
        adapter1.setIsVertical(item.isOsVersion)
        binding.itemBottomRv.visibility = View.INVISIBLE
        binding.itemMoreIv.visibility = View.INVISIBLE
        binding.itemMoreLl.visibility = View.VISIBLE
        Glide.with(binding.root.context)
            .asGif()
            .load(R.drawable.ic_jz)
            .into(binding.itemJzIv)
        // Only "0", "1" and "2" set an icon. Any other value leaves the icon empty.
        binding.img.setImageDrawable(null)
        if (item.is_enterprise != null) {
            when (item.is_enterprise) {
                "0" -> binding.img.setImageResource(R.drawable.ic_mf)
                "1" -> binding.img.setImageResource(R.drawable.ic_qy)
                "2" -> binding.img.setImageResource(R.drawable.ic_dz)
            }
        }

        //处理底部的功能菜单
        binding.itemBottomRv2.layoutManager = GridLayoutManager(binding.root.context, 2)
        val adapter2 = RouterItemFunctionAdapter()
        binding.itemBottomRv2.adapter = adapter2
        if (item.card_info != null) {
            setData(item.card_info!!, adapter2)
        } else {
            // Without cached card info, the card shows zero speeds, the entity's own temperature
            // and four blank menu entries. In the 2-column grid these fill two rows of two.
            binding.itemDownload.text = "0"
            binding.itemUpload.text = "0"
            binding.remark.text = ""
            binding.itemTemp.text = item.temperature.toString()
            val list = ArrayList<NetworkMenuEntity>()
            list.add(NetworkMenuEntity())
            list.add(NetworkMenuEntity())
            list.add(NetworkMenuEntity())
            list.add(NetworkMenuEntity())
            adapter2.setList(list)
        }
        // Empties the terminal adapter so a recycled card never shows the previous router's
        // terminals.
        adapter1.setList(ArrayList())
        if (item.terminal_list != null) {
            setTerminalList(item.terminal_list, adapter1)
        } else {
            binding.itemBottomRv.visibility = View.INVISIBLE
            binding.itemMoreIv.visibility = View.INVISIBLE
            binding.itemMoreLl.visibility = View.VISIBLE
            binding.itemMoreTv.text = IKBaseApplication.context.getString(R.string.string_获取终端中)
            // Clearing the flag lets the startUpdating call below post both runnables afresh, even
            // if polling was running for the previous entity. When a cached list exists and
            // polling is running, startUpdating keeps the existing chains.
            isUpdating = false
        }

        startUpdating()

        binding.root.setOnClickListener {
            // adapterPosition is read at click time and is -1 if the holder has been detached.
            listener?.onNetworkClick(item, adapterPosition)
        }

        binding.itemMore.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                listener?.onNetworkMoreClick(binding.itemMore, item, adapterPosition)
            }
        })

        binding.itemPinned.setOnClickListener {
            listener?.onTopClick(item, adapterPosition)
        }
        binding.itemAdd.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {

                listener?.onAddDeviceClick(item, adapterPosition)

            }
        })

        binding.itemMoreIv.setOnClickListener(object : IKOnClickListener() {
            override fun onPerfectClick(v: View) {
                if (item.terminal_list != null && item.gwid.isNotEmpty()) {

                    listener?.onTerminalListClick(item.gwid)

                }
            }
        })

        adapter1.setOnItemClickListener { _, _, i ->
            if (item.terminal_list == null)
                return@setOnItemClickListener
            val termialList = item.terminal_list
            // No-device rows do not trigger onTerminalClick.
            if (termialList[i].isNoDevice)
                return@setOnItemClickListener

            listener?.onTerminalClick(termialList[i], item.gwid)
        }

        adapter2.setOnItemClickListener { _, _, i ->
            if (item.card_info == null)
                return@setOnItemClickListener
            if (item.card_info != null) {
                val param = HashMap<String, Any>()
                param["name"] = item.card_info!!.menus[i].text
                // Maps the menu slot to a tracking label by position. For example, i = 0 gives
                // click_slot1, and any index from 3 up gives click_slot4. The menu text is sent as
                // the name parameter.
                val label = when(i) {
                    0 -> "click_slot1"
                    1 -> "click_slot2"
                    2 -> "click_slot3"
                    else -> "click_slot4"
                }
                TrackManager.getInstance().trackEvent(label, param)
            }
            listener?.onFunctionClick(item.card_info!!.menus[i], item.gwid)


        }


    }

    private fun setTerminalList(items: List<TerminalEntity>, adapter1: RouterItemTerminalAdapter) {
        binding.itemBottomRv.visibility = View.VISIBLE
        // Shows the list and hides the loading area. Index 0 must exist, which holds for lists
        // built by setTerminalData.
        binding.itemMoreIv.visibility = if (items[0].isNoDevice) View.INVISIBLE else View.VISIBLE
        binding.itemMoreLl.visibility = View.GONE
        adapter1.setList(items)
    }

    private fun setData(cardInfoBean: CardInfoBean, adapter2: RouterItemFunctionAdapter) {
        // Tags are joined with the ideographic comma, so ["a", "b"] becomes "a、b". Null tags give
        // an empty remark.
        binding.remark.text = cardInfoBean.tags?.joinToString("、") ?: ""
        binding.itemTemp.text = cardInfoBean.cpu_temp.toString()
        binding.itemUpload.text = cardInfoBean.up_speed
        binding.itemDownload.text = cardInfoBean.down_speed
        adapter2.setList(cardInfoBean.menus)
        adapter2.notifyDataSetChanged()
    }

    /**
     * Starts one card-info request and returns its LiveData immediately. The value is set later on
     * the main thread, as setValue requires, and the caller must observe the LiveData to receive
     * it.
     */
    private fun getCardInfo(gwid: String, position: Int): MutableLiveData<CardInfoBean> {
        val liveData = MutableLiveData<CardInfoBean>()
        HttpClient.Builder.getApi().cardInfo(gwid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<CardInfoBean>>() {
                override fun onSuccess(t: ResultData<CardInfoBean>?) {
                    // Stamps the response with the gwid and position it was requested for, so the
                    // observer can tell whether it still belongs to this card.
                    if(t?.data != null)
                        t.data!!.gwid = gwid
                    if(t?.data != null)
                        t.data!!.index = position
                    liveData.value = t?.data
                }

                // A failure publishes null, which the observer ignores, so the card keeps the
                // values it last showed.
                override fun onFailed(code: Int, message: String) {
                    liveData.value = null
                }
            })
        return liveData
    }

    /**
     * Follows the same pattern as getCardInfo for the terminal list. osVersion only chooses the V4
     * API over the default one; both branches stamp gwid and index and publish null on failure.
     */
    fun loadTerminalList(gwid: String,position: Int,osVersion: Boolean): MutableLiveData<NetworkDeviceListR> {
        val liveData = MutableLiveData<NetworkDeviceListR>()
        if(osVersion) {
            HttpClient.Builder.getApisV4().loadTerminalLists(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<NetworkDeviceListR>() {
                    override fun onSuccess(t: NetworkDeviceListR?) {
                        if (t != null)
                            t.gwid = gwid
                        if (t != null)
                            t.index = position
                        liveData.value = t
                    }

                    override fun onFailed(code: Int, message: String) {
                        liveData.value = null
                    }
                })
        }else {
            HttpClient.Builder.getApi().loadTerminalLists(gwid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<NetworkDeviceListR>() {
                    override fun onSuccess(t: NetworkDeviceListR?) {
                        if (t != null)
                            t.gwid = gwid
                        if (t != null)
                            t.index = position
                        liveData.value = t
                    }

                    override fun onFailed(code: Int, message: String) {
                        liveData.value = null
                    }
                })
        }
        return liveData
    }

    /**
     * Builds the list of online terminals and stores it on the given entity, which may be this
     * card's item or another card's entry in mAdapter.data. It never touches views.
     */
    private fun setTerminalData(deviceList: NetworkDeviceListR,item: NetworkEntity) {
       val listData = deviceList.items
       if(listData != null && listData.isNotEmpty()) {
           val list = ArrayList<TerminalEntity>()
           // Keeps only TerminalEntity items whose isOnline is true. For example, three items with
           // one online give a one-entry list.
           for (data in listData) {
               if (data is TerminalEntity && data.isOnline)
                   list.add(data)
           }
           // When none are online, or the response has no items, a single entry built from the
           // no-terminals string is stored instead. terminal_list is therefore never empty after
           // this call.
           if(list.isEmpty()){
               list.add(TerminalEntity(IKBaseApplication.context.getString(R.string.string_暂无终端设备),true))
           }
           item.terminal_list = list
       }else{
           item.terminal_list = mutableListOf<TerminalEntity>(TerminalEntity(IKBaseApplication.context.getString(R.string.string_暂无终端设备),true))
       }
    }
}
