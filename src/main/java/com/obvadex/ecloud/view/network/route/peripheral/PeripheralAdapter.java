/*
 * Binds peripheral devices to list rows, showing each one's online state, IP address, name and a
 * display label for its device type. The activity fills it through setList for the first page and
 * addList for later ones. The row layout is shared, so bindView sets the margins and hides the
 * arrow and image on every bind.
 */
package com.obvadex.ecloud.view.network.route.peripheral;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.PeripheralBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PeripheralAdapter extends RecyclerView.Adapter<PeripheralAdapter.ViewHolder> {
    /**
     * Null until setList is called, and getItemCount reports 0 meanwhile. addList appends into the
     * list object setList was given, so setList must come first.
     */
    private List<PeripheralBean> list;
    /**
     * Maps the device type string from the server to the label shown in the firmware column. A
     * type missing from the map gives null, which the TextView shows as empty text.
     */
    private Map<String,String> deviceMap;

    public void setList(List<PeripheralBean> list) {
        this.list = list;
    }

    public void addList(List<PeripheralBean> list){
        this.list.addAll(list);
    }

    public PeripheralAdapter() {
        deviceMap = new HashMap<>();
        deviceMap.put("switches","交换机");
        deviceMap.put("firewall","防火墙");
        deviceMap.put("ap","AP");
        deviceMap.put("server","服务器");
        deviceMap.put("camera","摄像头");
        deviceMap.put("printer","打印机");
        deviceMap.put("SmartDevices","智能设备");
        deviceMap.put("other","其他");
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_peripheral,parent,false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public class ViewHolder extends BaseViewHolder {

        @BindView(R.id.box)
        CheckBox box;
        @BindView(R.id.route_image)
        SimpleDraweeView route_image;
        @BindView(R.id.status)
        TextView status;
        @BindView(R.id.runtime)
        TextView runtime;
        @BindView(R.id.route_name)
        TextView route_name;
        @BindView(R.id.route_firmware)
        TextView route_firmware;
        @BindView(R.id.content)
        LinearLayout content;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.arrow)
        ImageView arrow;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(PeripheralBean peripheralBean){
            // Margins are set on every bind, so a recycled row always gets the same spacing; dp2px
            // converts the dp values to pixels.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) content.getLayoutParams();
            lp.setMargins(0, CommentUtils.dp2px(ECloudApplication.context, 15),CommentUtils.dp2px(ECloudApplication.context, 5),CommentUtils.dp2px(ECloudApplication.context, 15));
            content.setLayoutParams(lp);
            arrow.setVisibility(View.GONE);
            route_image.setVisibility(View.GONE);
            // Only status 1 counts as online, and any other value shows offline; setSelected
            // carries the same state to the view's selected styling.
            if(peripheralBean.getStatus() == 1){
                status.setSelected(true);
                status.setText(CommentUtils.getString(R.string.online));
            }else{
                status.setSelected(false);
                status.setText(CommentUtils.getString(R.string.offline));
            }
            // The runtime view is reused to show the device's IP address.
            runtime.setText(peripheralBean.getIp_addr());
            // A null or empty name falls back to the unnamed string.
            if(peripheralBean.getName() == null || peripheralBean.getName().isEmpty()){
                route_name.setText(CommentUtils.getString(R.string.unnamed));
            }else{
                route_name.setText(peripheralBean.getName());
            }
            route_firmware.setText(deviceMap.get(peripheralBean.getDevice()));
            // The divider line gets a 10dp left inset.
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) line.getLayoutParams();
            lp2.setMargins(CommentUtils.dp2px(ECloudApplication.context, 10), 0,0, 0);
            line.setLayoutParams(lp2);
        }
    }
}
