/*
 * Binds search history strings as chips in the shared history layout base adapter. Each chip's
 * text is capped at a maximum width computed once in the constructor. A tap on a chip is forwarded
 * to the listener with the string at the chip's position; the adapter's own onItemClick does
 * nothing.
 */
package com.obvadex.ecloud.view.search.fragment.history.adapter;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;

import java.util.ArrayList;

/**
 * Function: 搜索历史
 */

public class HistoryLayoutAdapter extends com.obvadex.ecloud.widget.history.HistoryLayoutAdapter<String> {

    private final OnItemClickListener listener;
    private int width;

    public HistoryLayoutAdapter(OnItemClickListener listener) {
        this.listener = listener;
        // Maximum chip width is half the screen width after subtracting dp_64. For example, a 1080
        // px screen with dp_64 = 192 px gives (1080 - 192) / 2 = 444 px.
        this.width = (DisplayHelper.getScreenWidth(IKBaseApplication.context) - ResHelper.getDimens(IKBaseApplication.context, R.dimen.dp_64)) / 2;
        initList();
    }

    public void initList() {
        // list_bean is inherited from the base adapter. It is created on first use and then
        // emptied, so a new adapter always starts with no items.
        if (null == list_bean) {
            list_bean = new ArrayList<>();
        }
        list_bean.clear();
    }

    @Override
    public void onItemClick(int position, String obj) {

    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, String obj) {
        holder.setText(R.id.item_text, obj);
        ((TextView) holder.getView(R.id.item_text)).setMaxWidth(width);
        holder.setOnClickListener(R.id.item, v -> {
            // The string is looked up in list_bean when the tap happens, using the position
            // captured at bind time.
            listener.onItemClick(list_bean.get(position));
        });
    }

    @Override
    public int getItemLayoutID(int position, String obj) {
        return R.layout.item_search_history;
    }

    public interface OnItemClickListener {
        void onItemClick(String s);
    }

}
