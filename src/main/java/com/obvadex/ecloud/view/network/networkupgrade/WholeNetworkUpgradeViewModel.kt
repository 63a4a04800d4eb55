/*
 * Loads the whole-network upgrade list for one gateway, shows it through a lazily built adapter,
 * lets the user select devices by type and submit an upgrade, and then polls the list every 10
 * seconds. setIntent supplies gwid, and requestData(true) does the first full load, which also
 * fills mData. Later polls call requestData(false), which either rebuilds the list or merges new
 * progress into the adapter's existing items. The adapter's item objects are shared mutable state:
 * the select-all methods, the item listeners and the poll merge all change them in place and then
 * notify the adapter. requestUpgrade reads mData, so it must run after one successful load.
 */
package com.obvadex.ecloud.view.network.networkupgrade

import android.app.Application
import android.content.Intent
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obvadex.ecloud.R
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.network.networkupgrade.adapter.WholeNetworkUpgradeRvAdapter
import com.obvadex.ecloud.view.network.networkupgrade.bean.WholeNetworkUpgradeData
import com.telrotec.common.IKBaseApplication
import com.telrotec.common.entity.IKBaseEntity
import com.telrotec.common.network.IKHttp
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel
import com.telrotec.ikui.widget.IKToast
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.max

class WholeNetworkUpgradeViewModel(application: Application) : IKViewModel(application) {

    /**
     * Created on first getAdapter call; always go through getAdapter rather than this field.
     */
    private var _adapter: WholeNetworkUpgradeRvAdapter? = null

    /**
     * 全网升级列表数据
     */
    val dataList = MutableLiveData<ResultData<WholeNetworkUpgradeData>>()
    /**
     * Assigned only by a successful requestData; reading it earlier, as requestUpgrade does,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var mData: WholeNetworkUpgradeData
    /**
     * Stays empty until setIntent runs, and is sent as-is to the list request.
     */
    private var gwid = ""

    /**
     * 是否有一个升级任务正在进行中
     */
    var isPending: ObservableField<Boolean> = ObservableField(false)

    /**
     * 设备数量
     */
    var apCount: ObservableField<Int> = ObservableField()
    var switchCount: ObservableField<Int> = ObservableField()
    var routerCount: ObservableField<Int> = ObservableField()

    /**
     * AP单选选项是否被选择
     */
    var apSelect: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 交换机单选选项是否被选择
     */
    var switchSelect: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 路由器单选选项是否被选择
     */
    var routerSelect: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 是否关闭下拉刷新
     */
    var closeRefresh: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * 升级日志
     */
    var upgradeLog: MutableLiveData<IKBaseEntity> = MutableLiveData()

    /**
     * 提交升级
     */
    var upgrade: MutableLiveData<IKBaseEntity> = MutableLiveData()

    /**
     * 升级按钮是否可点击
     */
    var isCanUpgrade: ObservableField<Boolean> = ObservableField()

    /**
     * 是否正在获取设备升级日志
     */
    var isGetUpgradeLog: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Loop condition for every polling coroutine started by updateProgress; it starts true.
     */
    private var isRequesting = true

    /**
     * All three type toggles start selected, counts start at zero and upgrading starts disabled
     * until the first list arrives.
     */
    init {
        apSelect.value = true
        switchSelect.value = true
        routerSelect.value = true
        closeRefresh.value = true
        isGetUpgradeLog.value = false
        isCanUpgrade.set(false)
        apCount.set(0)
        routerCount.set(0)
        switchCount.set(0)
    }

    /**
     * 获取路由升级列表
     */
    fun requestData(isRefresh: Boolean) {
        // Runs the request on the IO scheduler and delivers the result on the main thread, so the
        // LiveData and adapter updates below happen on the UI thread.
        HttpClient.Builder.getApi().loadRouteUpgradeList(gwid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<WholeNetworkUpgradeData>>() {
                override fun onSuccess(result: ResultData<WholeNetworkUpgradeData>) {
                    if (result.isSuccess) {
                        mData = result.data
                        isPending.set(result.data.isPending)
                        // A user refresh that finds no pending task starts a polling loop; polls
                        // pass isRefresh false, so they never start further loops themselves.
                        if (!isPending.get()!!) {
                            if (isRefresh) {
                                updateProgress()
                            }
                        }
                        // A full rebuild happens on refresh and also on any poll while a task is
                        // still pending; only a poll after pending has cleared takes the merge
                        // branch below.
                        if (isRefresh || isPending.get()!!) {
                            for (data in result.data.list) {
                                // Status -1 marks an item not yet upgraded: its selection is reset
                                // to whether it can be selected, and its recorded progress to 0.
                                if (data.upgrade.status == -1) {
                                    data.isSelect = data.isShowSelectBt()
                                    data.upgrade.recordProgress = 0
                                }
                            }
                            getAdapter().setData(result.data.list, 1)
                            setCount(result.data.list)
                            // The upgrade button is enabled only when at least one item is still
                            // at status -1.
                            isCanUpgrade.set(result.data.list.any { it.upgrade.status == -1 })
                            dataList.postValue(result)
                        } else {
                            for (data in result.data.list) {
                                for (data2 in getAdapter().data) {
                                    if (data.identity == data2.identity) {
                                        data2.upgrade.progress = max(data.upgrade.progress,data2.upgrade.recordProgress)
                                        data2.upgrade.status = data.upgrade.status
                                        data2.new_version = data.new_version
                                        data2.version = data.version
                                    }
                                }
                            }
                            getAdapter().notifyDataSetChanged()
                        }
                        // When the task completes, counts and the upgrade button are recalculated
                        // and a toast shows how many devices succeeded, using 0 when the task or
                        // its success list is null.
                        if (result.data.isComplete) {
                            isCanUpgrade.set(result.data.list.any { it.upgrade.status == -1 })
                            setCount(result.data.list)
                            IKToast.create(getApplication<Application>())
                                .show(String.format(IKBaseApplication.context.getString(R.string.network_all_upgrade_success_count),(result.data?.task?.success?.size ?: 0).toString()))
                            dataList.postValue(result)
                        }
                        // Flipped instead of set, so observers see a new value after every
                        // successful response, whichever branch ran.
                        closeRefresh.value = !closeRefresh.value!!
                    } else {
                        // Both server-side and transport failures are posted as a ResultData built
                        // from the message alone.
                        dataList.postValue(ResultData(result.message))
                    }
                }

                override fun onFailed(code: Int, message: String) {
                    dataList.postValue(ResultData(message))
                }
            })
    }

    /**
     * Each call launches a new coroutine in viewModelScope, which is cancelled when the ViewModel
     * is cleared; it requests first and then waits 10000 ms.
     */
    private fun updateProgress() {
        viewModelScope.launch {
            while (isRequesting) {
                requestData(false)
                delay(10000)
            }
        }
    }

    /**
     * 设置设备数量
     */
    private fun setCount(list: List<WholeNetworkUpgradeData>) {
        // Each device is counted under every type check it passes.
        apCount.set(list.count { it.isAp() })
        switchCount.set(list.count { it.isSwitch() })
        routerCount.set(list.count { it.isRouter() })
    }

    /**
     * A missing gwid extra turns into the text "null" through toString, while a null intent leaves
     * gwid unchanged.
     */
    fun setIntent(intent: Intent?) {
        intent?.let {
            gwid = it.getStringExtra("gwid").toString()
        }
    }

    /**
     * 全选AP
     */
    fun selectAp() {
        // Flips the AP toggle and applies it only to AP items that can be selected; items that
        // cannot be selected keep their flag.
        apSelect.value = !apSelect.value!!
        for (data in getAdapter().data) {
            if (data.isAp() && data.isShowSelectBt()) {
                data.isSelect = apSelect.value == true
            }
        }
        getAdapter().notifyDataSetChanged()
    }

    /**
     * 全选交换机
     */
    fun selectSwitch() {
        // Same flow as selectAp, limited to switch items.
        switchSelect.value = !switchSelect.value!!
        for (data in getAdapter().data) {
            if (data.isSwitch() && data.isShowSelectBt()) {
                data.isSelect = switchSelect.value!!
            }
        }
        getAdapter().notifyDataSetChanged()
    }

    /**
     * 全选路由器
     */
    fun selectRouter() {
        // Same flow as selectAp, limited to router items.
        routerSelect.value = !routerSelect.value!!
        for (data in getAdapter().data) {
            if (data.isRouter() && data.isShowSelectBt()) {
                data.isSelect = routerSelect.value!!
            }
        }
        getAdapter().notifyDataSetChanged()
    }

    /**
     * 是否有选中的升级项
     */
    fun getIsSelect(): Boolean {
        // Items that cannot be selected are ignored even if their flag is set.
        return getAdapter().data.any { it.isSelect && it.isShowSelectBt() }
    }

    /**
     * 获取要升级OS3到OS4的设备
     */
    fun getOs4UpgradeRouter() : WholeNetworkUpgradeData? {
        // Finds the first selected, selectable router whose current version starts with 3 and
        // whose new version starts with 4, e.g. "3.7.2" to "4.0.1"; returns null when there is
        // none.
        return getAdapter().data.firstOrNull { it.isSelect && it.isShowSelectBt() && it.isRouter() && it.version.isOsVersion(3) && it.new_version.isOsVersion(4) }
    }

    /**
     * Trims before comparing, and a null receiver yields false.
     */
    private fun String?.isOsVersion(majorVersion: Int): Boolean {
        return this?.trim()?.startsWith("$majorVersion") == true
    }

    /**
     * Every call returns a new LiveData that is filled later on the main thread, so the caller
     * must observe this returned instance.
     */
    fun createRouterBackup(gwid: String): MutableLiveData<IKBaseEntity> {
        val data: MutableLiveData<IKBaseEntity> = MutableLiveData()

        val map: HashMap<String, Any> = HashMap()
        map["gwid"] = gwid;

        HttpClient.Builder.getApi().createRouterBackup(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(result: ResultData<Any>) {
                    val entity = IKBaseEntity()
                    entity.setSuccess(result.isSuccess)
                    entity.setMessage(result.message)

                    data.value = entity
                }

                override fun onFailed(code: Int, message: String) {
                    val entity = IKBaseEntity()
                    entity.setSuccess(false)
                    entity.setMessage(message)

                    data.value = entity
                }
            })

        return data
    }

    /**
     * 请求升级选中的设备
     */
    fun requestUpgrade() {
        // Sends every item whose isSelect flag is set, without the isShowSelectBt check used by
        // getIsSelect.
        val list = getAdapter().data.filter { it.isSelect }
        val map: HashMap<String, Any> = HashMap()
        // The gateway id comes from the last loaded list, not from the intent.
        map["gwid"] = mData.gwid
        map["data"] = list

        HttpClient.Builder.getApi().loadRouteUpgrade(IKHttp.covert(map))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<Any>>() {
                override fun onSuccess(result: ResultData<Any>) {
                    if (result.isSuccess) {
                        // On success, polling starts and pending is set locally, so the UI shows a
                        // running task before the first poll returns.
                        updateProgress()
                        mData.is_pending = 1
                        isPending.set(mData.isPending)
                    }
                    val entity = IKBaseEntity()
                    entity.setSuccess(result.isSuccess)
                    entity.setMessage(result.message)
                    upgrade.value = entity
                }

                override fun onFailed(code: Int, message: String) {
                    val entity = IKBaseEntity()
                    entity.setSuccess(false)
                    entity.setMessage(message)
                    upgrade.value = entity
                }
            })
    }

    /**
     * 请求升级日志
     */
    private fun requestUpgradeLog(entity: WholeNetworkUpgradeData) {
        // Requests the log by the item's own gwid; on success obj holds the item's new version and
        // obj2 the log text.
        HttpClient.Builder.getApi().loadRouteUpgradeLog(entity.gwid)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : IKObserver<ResultData<String>>() {
                override fun onSuccess(result: ResultData<String>) {
                    if (result.isSuccess) {
                        val logEntity = IKBaseEntity()
                        logEntity.setObj(entity.new_version)
                        logEntity.setObj2(result.data)

                        upgradeLog.value = logEntity
                    }
                    // The loading flag is cleared on success, on a server-side failure and on a
                    // transport failure.
                    isGetUpgradeLog.value = false
                }

                override fun onFailed(code: Int, message: String) {
                    isGetUpgradeLog.value = false
                }
            })
    }

    /**
     * The nested getAdapter calls do not recurse into creation, because _adapter is assigned
     * before the listeners are attached.
     */
    fun getAdapter(): WholeNetworkUpgradeRvAdapter {
        if (_adapter == null) {
            _adapter = WholeNetworkUpgradeRvAdapter()
            getAdapter().setOnItemSelectClickListener { _, _ ->
                routerSelect.value = getAdapter().data.filter { it.isRouter() && it.isShowSelectBt() }.all { it.isSelect }
                switchSelect.value = getAdapter().data.filter { it.isSwitch()  && it.isShowSelectBt() }.all { it.isSelect }
                apSelect.value = getAdapter().data.filter { it.isAp()  && it.isShowSelectBt() }.all { it.isSelect }
            }
            // The item's delete-click callback sets the log loading flag and then fetches that
            // item's upgrade log.
            getAdapter().setOnItemDeleteClickListener { _, entity ->
                isGetUpgradeLog.value = true
                requestUpgradeLog(entity)
            }
        }
        return _adapter!!
    }
}
