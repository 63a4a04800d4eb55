/*
 * Holds one collection row's views and fills them from an InformationBean: the title, author and
 * cname as given, and the date through RelativeDateFormat. The checkbox is left for
 * CollectionAdapter to set and show.
 */
package com.obvadex.ecloud.view.information.mine;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.InformationBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.RelativeDateFormat;

public class CollectionViewHolder extends BaseViewHolder {

    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.author)
    TextView author;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.checkbox)
    CheckBox checkBox;

    public CollectionViewHolder(View itemView) {
        super(itemView);
    }

    /**
     *绑定数据
     */
    public void bindView(InformationBean bean){
        content.setText(bean.getTitle());
        author.setText(bean.getAuthor());
        type.setText(bean.getCname());
        // The raw date is turned into relative text by RelativeDateFormat rather than shown as
        // stored.
        date.setText(RelativeDateFormat.format(bean.getDate()));
    }

}
