/*
 * Lists all-search results: each SearchResultListBean row holds a nested RecyclerView, driven by a
 * new SearchTypeAdapter over item.data. A tap on a row's item_search_more_ll posts that data entry
 * to the default EventBus.
 */
package com.obvadex.ecloud.view.search.fragment.all.adapter

import android.util.Log
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.obvadex.ecloud.R
import com.obvadex.ecloud.view.search.bean.SearchResultListBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import org.greenrobot.eventbus.EventBus

class AllSearchAdapter :
    BaseQuickAdapter<SearchResultListBean, BaseViewHolder>(R.layout.item_search_all_layout) {


    override fun convert(holder: BaseViewHolder, item: SearchResultListBean) {
        val searchRv = holder.getView<RecyclerView>(R.id.search_all_rv)
        searchRv.layoutManager = LinearLayoutManager(context)
        var adapter = SearchTypeAdapter()
        adapter.setNewInstance(item.data)
        adapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                // position comes from the nested adapter, whose list was set from item.data, so it
                // indexes that same list.
                R.id.item_search_more_ll -> item.data?.get(position)?.let { EventBus.getDefault().post(it) }
            }
        }
        searchRv.adapter = adapter
    }

    fun addDataAtPosition(position: Int, newData: SearchResultListBean) {

        // Positions past the end append instead: with 2 rows, position 5 adds the new row at index
        // 2.
        if (position < data.size) {
            addData(position, newData)
        } else {
            addData(newData)
        }

        Log.d("AllSearchViewModel", "updateAdapterData: ${position}")
    }
}
