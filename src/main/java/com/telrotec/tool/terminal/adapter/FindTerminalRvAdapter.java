/*
 * Binds a list of ToolTerminalBean items into item_find_terminal rows, putting a localized prefix
 * before the name of the row whose ip equals this device's current IP address.
 */
package com.telrotec.tool.terminal.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.widget.recyclerview.adapter.IKAdapter;
import com.telrotec.ikui.widget.recyclerview.adapter.IKViewHolder;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ToolTerminalBean;
import com.telrotec.tool.databinding.ItemFindTerminalBinding;
import com.telrotec.tool.utils.ToolNetworkUtils;

public class FindTerminalRvAdapter extends IKAdapter<ToolTerminalBean, IKViewHolder> {
    @Override
    protected IKViewHolder onMQCreateViewHolder(ViewGroup parent, int viewType) {
        return new FindTerminalViewHolder(parent);
    }

    public class FindTerminalViewHolder extends IKViewHolder<ToolTerminalBean, ItemFindTerminalBinding> {

        public FindTerminalViewHolder(ViewGroup parent) {
            super(parent, R.layout.item_find_terminal);
        }

        @Override
        public void onBindViewHolder(ToolTerminalBean data, int position) {
            // Data binding fills the row first; the name view is then set explicitly in both
            // branches, so a recycled row never keeps a prefix from an earlier item.
            bindingView.setData(data);
            // 本机设备名称前加标识
            if (!TextUtils.isEmpty(data.ip) && (data.ip.equals(ToolNetworkUtils.getIPAddress()))){
                bindingView.terminalItemTvName.setText(IKBaseApplication.context.getString(R.string.string_本机) + data.deviceName);
            }else {
                bindingView.terminalItemTvName.setText(data.deviceName);
            }
        }
    }
}
