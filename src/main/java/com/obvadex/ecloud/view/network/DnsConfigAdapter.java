/*
 * Lists DNS configuration options from a DnsConfigBean list, each with its own on/off switch. Each
 * bean controls its own row: background, an optional group title above it, and either a divider
 * line or a bottom gap. Tapping a switch flips that bean's value in place. The whole list is then
 * turned into a two-level settings map, grouped by parentName and then by label, and handed to
 * OnSwitchListener. The map therefore always carries every option, not just the one that changed.
 */
package com.obvadex.ecloud.view.network;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.ShSwitchView;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.DnsConfigBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;

import java.util.HashMap;
import java.util.List;

public class DnsConfigAdapter extends RecyclerView.Adapter<DnsConfigAdapter.DnsConfigViewHolder> {

    private List<DnsConfigBean> list;

    private OnSwitchListener onSwitchListener;

    public void setOnSwitchListener(OnSwitchListener onSwitchListener) {
        this.onSwitchListener = onSwitchListener;
    }

    /**
     * Only stores the reference; the adapter itself sends no change notification.
     */
    public void setList(List<DnsConfigBean> list) {
        this.list = list;
    }

    public List<DnsConfigBean> getList() {
        return list;
    }

    @Override
    public DnsConfigViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DnsConfigViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dns_config, parent, false));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public void onBindViewHolder(DnsConfigViewHolder holder, int position) {
        holder.bindView(list.get(position), position);
    }

    public class DnsConfigViewHolder extends BaseViewHolder {

        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.description)
        TextView description;
        @BindView(R.id.des)
        TextView des;
        @BindView(R.id.box_switch)
        ShSwitchView boxSwitch;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.item)
        View view;
        @BindView(R.id.layout_title)
        View layout_title;

        public DnsConfigViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final DnsConfigBean bean, final int position) {
            view.setBackgroundResource(bean.background);
            if (bean.showTitle) {
                layout_title.setVisibility(View.VISIBLE);
                title.setText(bean.title);
            } else {
                layout_title.setVisibility(View.GONE);
            }

            // Both branches reset the margins because recycled holders keep the values from
            // earlier rows. Rows without a divider get a 14dp bottom gap that separates groups.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            if (bean.showLine) {
                params.setMargins(0, 0, 0, 0);
                line.setVisibility(View.VISIBLE);
            } else {
                params.setMargins(0, 0, 0, CommentUtils.dp2px(view.getContext(), 14));
                line.setVisibility(View.GONE);
            }
            view.setLayoutParams(params);

            // Binding sets the switch from the stored value without animation; only a tap animates
            // it.
            boxSwitch.setOn(bean.value == 1);
            boxSwitch.setCheck(false);
            description.setText(bean.description);
            des.setText(bean.des);
            line.setVisibility(bean.showLine ? View.VISIBLE : View.GONE);
            boxSwitch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggles between 0 and 1. A value other than 0 or 1 becomes 0, and the switch
                    // then shows off.
                    bean.value = bean.value == 0 ? 1 : 0;
                    boxSwitch.setOn(bean.value == 1, true);
                    onSwitchChange();
                }
            });
        }
    }

    /**
     * Rebuilds the full setting from every bean. For example, beans (a,x,1), (a,y,0) and (b,z,1)
     * given as parentName, label, value become {a:{x:1,y:0}, b:{z:1}}. If two beans share both
     * parentName and label, the later one wins. A listener must be set before any switch is
     * tapped.
     */
    private void onSwitchChange() {
        HashMap<String, HashMap<String, Object>> setting = new HashMap<>();
        for (int i = 0; i < list.size(); i++) {
            HashMap<String, Object> map;
            if (setting.containsKey(list.get(i).parentName)) {
                map = setting.get(list.get(i).parentName);
            } else {
                map = new HashMap<>();
                setting.put(list.get(i).parentName, map);
            }
            map.put(list.get(i).label, list.get(i).value);
        }
        onSwitchListener.onSwitchChange(setting);
    }

    public interface OnSwitchListener {
        void onSwitchChange(HashMap<String, HashMap<String, Object>> setting);
    }
}
