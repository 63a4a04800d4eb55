/*
 * Keeps the search history as a JSON list of strings in SharedPreferences and hands it, together
 * with a recommendation list loaded from the server, to HistoryLayoutAdapter instances that are
 * created on first request. The constructor opens the alarm_history file and parses the list.
 * setGlobalSearch(false) switches to a second file and reloads. addHistory and clearHistory change
 * the in-memory list, notify the adapter and persist the change, and both need getAdapter to have
 * run first because they dereference adapter with !!.
 */
package com.obvadex.ecloud.view.search.fragment.history.model

import android.app.Application
import android.content.Context.MODE_PRIVATE
import android.content.SharedPreferences
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.obvadex.ecloud.network.HttpClient
import com.obvadex.ecloud.view.search.bean.SearchConfigBean
import com.obvadex.ecloud.view.search.fragment.history.adapter.HistoryLayoutAdapter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.telrotec.common.network.IKObserver
import com.telrotec.common.network.bean.ResultData
import com.telrotec.ikui.viewmodel.IKViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class HistoryViewModel(private val application :Application) : IKViewModel(application) {

    /**
     * initHistory always assigns a non-null list during init, which the !! uses below depend on.
     */
    private var historyList: MutableList<String>? = null
    /**
     * Stays empty until loadConfig succeeds; replacing it later does not reach a recommendAdapter
     * already built from the earlier list.
     */
    private var recommendList: List<String> = emptyList()

    private lateinit var mPreferences: SharedPreferences
    private lateinit var mEditor: SharedPreferences.Editor

    private var adapter: HistoryLayoutAdapter? = null
    private var recommendAdapter: HistoryLayoutAdapter? = null

    companion object {
        private const val SHARED_ALARM_HISTORY ="alarm_history"
        private const val SHARED_ALARM_HISTORY_POST ="alarm_history_post"
        private const val HISTORY ="history"
    }

    init {
        mPreferences = application.getSharedPreferences(SHARED_ALARM_HISTORY, MODE_PRIVATE)
        mEditor = mPreferences.edit()
        initHistory()
    }
    private fun initHistory() {
        val history = mPreferences.getString(HISTORY,null)
        // A missing key or an empty value starts an empty list, and JSON that fails to parse also
        // falls back to an empty list.
        if (TextUtils.isEmpty(history)){
            historyList = arrayListOf()
        }else{
            val type = object :TypeToken<ArrayList<String>>(){}.type
            historyList = try {
                Gson().fromJson<MutableList<String>>(history, type)
            }catch (e :Exception){
                arrayListOf<String>()
            }
        }
    }

    fun getAdapter(listener :HistoryLayoutAdapter.OnItemClickListener) :HistoryLayoutAdapter{
        // Built only once; later calls return the same adapter and ignore the new listener.
        if (adapter == null){
            adapter = HistoryLayoutAdapter(listener)
            adapter?.setListBean(historyList)
        }
        return adapter!!
    }
    fun getRecommendAdapter(listener :HistoryLayoutAdapter.OnItemClickListener) :HistoryLayoutAdapter{
        if (recommendAdapter == null){
            recommendAdapter = HistoryLayoutAdapter(listener)
            recommendAdapter?.setListBean(recommendList)
        }
        return recommendAdapter!!
    }

    fun hasHistory() :Boolean{
        if (historyList != null && !historyList!!.isEmpty()){
            return true
        }
        return false
    }

    fun addHistory(searchText :String){
        // A repeated entry moves to the front, so ["b","a"] plus "a" becomes ["a","b"]; a new
        // entry at size 20 first drops the last (oldest) one, keeping 20.
        val index = isContainsHistory(searchText)
        if (index != -1){
            historyList!!.removeAt(index)
        }else{
            // Keep at most 20 entries, dropping the oldest
            if (historyList!!.size >= 20){
                historyList!!.removeAt(historyList!!.size-1)
            }
        }
        historyList!!.add(0,searchText)
        adapter!!.notifyDataSetChanged()
        updateHistory()
    }

    fun clearHistory(){
        historyList!!.clear()
        adapter!!.notifyDataSetChanged()
        // Clears every key in the current preferences file, not only the history entry.
        mEditor.clear()
        mEditor.apply()
    }
    private fun updateHistory() {
        // Serializes the whole list and overwrites the stored JSON; apply writes it
        // asynchronously.
        val history = Gson().toJson(historyList)
        mEditor.putString(HISTORY,history)
        mEditor.apply()
    }

    /**
     * Linear scan that returns the first matching index, or -1 when the text is absent.
     */
    private fun isContainsHistory(searchText: String) : Int{
        historyList!!.indices.forEach {
            if (historyList!![it] == searchText){
                return it
            }
        }
        return -1
    }
    fun loadConfig(): MutableLiveData<SearchConfigBean> {
        val liveData = MutableLiveData<SearchConfigBean>()
            HttpClient.Builder.getApi().loadSearchConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : IKObserver<ResultData<SearchConfigBean>>(){
                    override fun onSuccess(data: ResultData<SearchConfigBean>) {
                        // Only a successful result sets a value, so on failure the returned
                        // LiveData never emits; recommendList is replaced only when the response
                        // carries one.
                        if (data.isSuccess){
                            if (data.data?.recommend != null){
                                recommendList = data.data.recommend
                            }
                            liveData.value = data.data
                        }
                    }
                })
        return liveData
    }


    fun setGlobalSearch(isGlobal :Boolean){
        // True keeps the current file. False switches to the alarm_history_post file, reloads its
        // list and rebinds any existing adapter, and later add and clear calls act on that file.
        if (!isGlobal){
            mPreferences = application.getSharedPreferences(SHARED_ALARM_HISTORY_POST, MODE_PRIVATE)
            mEditor = mPreferences.edit()
            initHistory()
            adapter?.setListBean(historyList)
            adapter?.notifyDataSetChanged()
        }
    }

}
