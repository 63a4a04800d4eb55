/*
 * Binds one AP group row: its name, its AP count, and a checkbox in selection mode or an arrow
 * otherwise. In selection mode a row click toggles the checkbox; otherwise it passes the bean to
 * the listener. Checkbox changes write back to the bean and ask the listener to recheck
 * select-all.
 */
package com.obvadex.ecloud.view.network.ap.group;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ApTwoBean;
import com.obvadex.ecloud.util.BindView;

public class ApGroupViewHolder extends BaseViewHolder {
    @BindView(R.id.groupName)
    TextView groupName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.tag)
    TextView tag;
    @BindView(R.id.arrow)
    ImageView arrow;
    @BindView(R.id.box)
    CheckBox box;

    public ApGroupViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * isSelect means the list is in selection mode; the bean's own selection comes from
     * bean.isSelect().
     */
    public void bindView(final ApTwoBean bean, final boolean isSelect, final ApGroupAdapter.OnItemClickListener onItemClickListener) {
        groupName.setText(bean.getName());
        type.setText("AP数 : " + bean.getAp_count());

        if (isSelect) {
            box.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.GONE);
        } else {
            box.setVisibility(View.GONE);
            arrow.setVisibility(View.VISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the box from the bean's current state. The change listener then writes the
                // new value back to the bean.
                if (isSelect)
                    box.setChecked(!bean.isSelect());
                else
                    onItemClickListener.onItemClick(bean);
            }
        });

        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setSelect(isChecked);
                onItemClickListener.onAllSelect();
            }
        });
        box.setChecked(bean.isSelect());
    }
}
