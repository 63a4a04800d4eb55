/*
 * Keeps a list of strings for a history-style layout and shows each one as a text item whose width
 * is capped. A tap reports the string at that position to a listener the caller supplies. The base
 * class's list is reused and cleared instead of replaced, so the adapter always starts empty.
 */
package com.obvadex.ecloud.view.network.adapter;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryLayoutAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;

import java.util.ArrayList;

public class LossAdapter extends HistoryLayoutAdapter<String> {

    private final OnItemClickListener listener;
    private int width;

    public LossAdapter(OnItemClickListener listener) {
        this.listener = listener;
        // The maximum text width is half of the screen width after the dp_64 dimension is taken
        // off. For example, a 1080 px screen with dp_64 resolving to 192 px gives (1080 - 192) / 2
        // = 444 px. It is worked out once here and not recalculated later.
        width = (DisplayHelper.getScreenWidth(IKBaseApplication.context) - ResHelper.getDimens(IKBaseApplication.context, R.dimen.dp_64)) / 2;
        initList();
    }

    public void initList() {
        if (list_bean == null) {
            list_bean = new ArrayList<>();
        }
        list_bean.clear();
    }

    @Override
    public void bindDataToView(HistoryLayoutAdapter.ViewHolder holder, int i, String data) {
        holder.setText(R.id.item_text, data);
        TextView textView = (TextView) holder.getView(R.id.item_text);
        textView.setMaxWidth(width);
        // The string is read from list_bean at tap time, so the listener gets whatever sits at
        // index i when the tap happens.
        holder.setOnClickListener(R.id.item, v -> listener.onItemClick(list_bean.get(i)));
    }

    @Override
    public int getItemLayoutID(int i, String data) {
        return R.layout.item_loss;
    }

    @Override
    public void onItemClick(int i, String data) {

    }

    public interface OnItemClickListener {
        void onItemClick(String loss);
    }
}
