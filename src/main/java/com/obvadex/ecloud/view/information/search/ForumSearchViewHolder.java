/*
 * Holds the views of one history row through @BindView fields: the keyword text, the delete icon
 * and the divider line. bindView writes the entry's address into the text view.
 */
package com.obvadex.ecloud.view.information.search;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.HistoryBean;
import com.obvadex.ecloud.util.BindView;

public class ForumSearchViewHolder extends BaseViewHolder {

    @BindView(R.id.history)
    TextView history;

    @BindView(R.id.delete)
    ImageView delete;
    @BindView(R.id.line)
    View line;


    public ForumSearchViewHolder(View view) {
        super(view);

    }


    public void  bindView(HistoryBean bean) {
        history.setText(bean.getAddress());
    }

}
