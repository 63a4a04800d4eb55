/*
 * Backs a RecyclerView list of network terminals, each row showing a ToolTerminalBean's IP and MAC
 * plus a name line. The name line depends on the IP: if it matches this device's own address it
 * gets a local prefix before the device name, if it matches the gateway it gets a fixed gateway
 * label, and otherwise it shows the device name alone.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.ToolTerminalBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.NetworkUtil;

import java.util.ArrayList;
import java.util.List;

public class QueryTerminalAdapter extends RecyclerView.Adapter<QueryTerminalAdapter.QueryTerminalViewHolder>{
    /**
     * Starts as an empty list. setList may replace it with null, and getItemCount then reports 0,
     * but addItem needs a non-null list.
     */
    private List<ToolTerminalBean> list = new ArrayList<>();

    public void setList(List<ToolTerminalBean> list) {
        this.list = list;
    }

    /**
     * Does not notify the adapter, so the caller must call a notify method before the new row is
     * drawn.
     */
    public void addItem(ToolTerminalBean bean){
        list.add(bean);
    }

    @Override
    public QueryTerminalViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QueryTerminalViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_query_terminal,parent,false));
    }

    @Override
    public void onBindViewHolder(QueryTerminalViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    public List<ToolTerminalBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class QueryTerminalViewHolder extends BaseViewHolder {
        @BindView(R.id.terminal_name)
        TextView terminalName;
        @BindView(R.id.terminal_ip)
        TextView terminalIp;
        @BindView(R.id.terminal_mac)
        TextView terminalMac;

        public QueryTerminalViewHolder(View view) {
            super(view);
        }

        public void bindView(ToolTerminalBean bean){
            terminalIp.setText("IP : " + bean.ip);
            terminalMac.setText("MAC : " + bean.mac);
            // The own-address check comes before the gateway check, so a device that is also the
            // gateway is labelled as local. A NetworkUtil is created on every bind, and bean.ip
            // must be non-null or equals throws.
            if (bean.ip.equals(new NetworkUtil(ECloudApplication.context).getIPAddress()))
                terminalName.setText("本机 " + bean.deviceName);
            else if (bean.ip.equals(CommentUtils.getGateway())){
                terminalName.setText("网关");
            } else {
                terminalName.setText(bean.deviceName);
            }
        }
    }
}
