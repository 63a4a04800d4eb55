/*
 * Holds one history row's views and sets its text and the visibility of its checkbox and delete
 * icon; the adapter fills the time view and wires the listeners itself.
 */
package com.obvadex.ecloud.view.tool.ping_tracert.search;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.util.BindView;

public class HistoryViewHolder extends BaseViewHolder {

    @BindView(R.id.text)
    TextView text;
    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.checkbox)
    CheckBox box;
    @BindView(R.id.time)
    TextView time;

    public HistoryViewHolder(View itemView) {
        super(itemView);

    }

    /**
     * check shows the selection checkbox and flag shows the delete icon; each is hidden with GONE
     * when off, so it takes no space in the row.
     */
    public void bindView(String s, boolean isPing, Context context, boolean check, boolean flag){
        if (check){
            box.setVisibility(View.VISIBLE);
        }else{
            box.setVisibility(View.GONE);
        }
        if (flag){
            delete.setVisibility(View.VISIBLE);
        }else {
            delete.setVisibility(View.GONE);
        }
        text.setText(s);

    }
}
