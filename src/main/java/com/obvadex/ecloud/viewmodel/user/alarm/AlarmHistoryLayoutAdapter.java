/*
 * Adapter for the alarm search-history list. Each String entry is shown in item_search_history
 * with its text width capped. A tap on the item row reports that entry's keyword to the listener
 * supplied at construction.
 */
package com.obvadex.ecloud.viewmodel.user.alarm;

import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.widget.history.HistoryLayoutAdapter;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.helper.DisplayHelper;
import com.telrotec.ikui.helper.ResHelper;

import java.util.ArrayList;

public class AlarmHistoryLayoutAdapter extends HistoryLayoutAdapter<String> {

    private final OnItemClickListener listener;
    private int width;

    public AlarmHistoryLayoutAdapter(OnItemClickListener listener) {
        this.listener = listener;
        // The cap is half of the screen width minus the dp_64 dimension; for example, a 1080 px
        // screen with dp_64 at 168 px gives (1080-168)/2 = 456 px.
        width = (DisplayHelper.getScreenWidth(IKBaseApplication.context)
                - ResHelper.getDimens(IKBaseApplication.context, R.dimen.dp_64)) / 2;
        initList();
    }

    /**
     * Makes sure list_bean exists and is empty; the constructor calls this so the adapter starts
     * with no items.
     */
    public void initList() {
        if (list_bean == null) {
            list_bean = new ArrayList<>();
        }
        list_bean.clear();
    }

    @Override
    public void onItemClick(int position, String obj) {
    }

    @Override
    public void bindDataToView(ViewHolder holder, int position, String obj) {
        holder.setText(R.id.item_text,obj);
        TextView textView = (TextView) holder.getView(R.id.item_text);
        textView.setMaxWidth(width);
        holder.setOnClickListener(R.id.item,view -> {
            // Reads the entry from list_bean at click time, using the bound position.
            listener.onItemClick(list_bean.get(position));
        });
    }

    @Override
    public int getItemLayoutID(int position, String obj) {
        return R.layout.item_search_history;
    }

    public interface OnItemClickListener {
        void onItemClick(String keyword);
    }
}
