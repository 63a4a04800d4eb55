/*
 * Fills one list row with a backup's name and date, and switches the row between a checkbox in
 * selection mode and a reset label otherwise.
 */
package com.obvadex.ecloud.view.network.route.system_backup;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.SystemBackupBean;
import com.obvadex.ecloud.util.BindView;

public class SystemBackupViewHolder extends BaseViewHolder {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.checkbox)
    CheckBox checkbox;
    @BindView(R.id.reset)
    TextView reset;

    public SystemBackupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * After each call exactly one of reset and checkbox is visible. GONE rather than INVISIBLE
     * also frees the hidden view's space in the row.
     */
    public void bindView(SystemBackupBean bean, boolean isSelect){
        name.setText(bean.getName());
        date.setText(bean.getDate());
        if (isSelect){
            reset.setVisibility(View.GONE);
            checkbox.setVisibility(View.VISIBLE);
        }else {
            reset.setVisibility(View.VISIBLE);
            checkbox.setVisibility(View.GONE);
        }
    }


}
