/*
 * Binds port pairs into RecyclerView rows, one PortListBean per row. For each port, bindView picks
 * the number's background from three checks in order: enabled "down", then status "down", then the
 * highspeed tier. Mode "1" uses copper drawables with dp_1 bottom padding, and any other mode uses
 * light drawables with dp_4. After that, initDevide shows or hides the attached-device icon and
 * the line that joins it. setList stores the list without notifying, so the caller triggers the
 * redraw.
 */
package com.obvadex.ecloud.view.network.route.route_switch;

import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.PortListBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.weight.ImaginaryLineView;

import java.util.List;

/**
 * Each row shows two ports from one PortListBean, top and down. Each port gets a state and speed
 * background, its number, and an attached-device icon with its connecting line. A pair without a
 * down port leaves the down half empty.
 */
public class PortAdapter extends RecyclerView.Adapter<PortAdapter.ViewHolder> {
    /**
     * Null until setList is called, and getItemCount reports zero rows until then.
     */
    private List<PortListBean> list;

    public PortAdapter() {

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_interface, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bindView(list.get(position));
    }

    /**
     * Keeps the reference only and fires no change event, so call notifyDataSetChanged after it.
     */
    public void setList(List<PortListBean> list) {
        this.list = list;
    }

    /**
     * Returns the same instance the adapter binds from, so changes to it show up on the next bind.
     */
    public List<PortListBean> getList() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    /**
     * Each half of the row has a number view whose background shows the port's state. Each half
     * also has a device icon and a line between them, and initDevide shows or hides the icon and
     * line together.
     */
    public class ViewHolder extends BaseViewHolder {

        /**
         * Shown or hidden only together with deviceTop, inside initDevide.
         */
        @BindView(R.id.line_top)
        ImaginaryLineView lineTop;
        @BindView(R.id.top_number)
        TextView topNumber;
        @BindView(R.id.device_top)
        ImageView deviceTop;
        @BindView(R.id.line_down)
        ImaginaryLineView lineDown;
        @BindView(R.id.down_number)
        TextView downNumber;
        @BindView(R.id.device_down)
        ImageView deviceDown;


        public ViewHolder(View itemView) {
            super(itemView);
        }


        /**
         * Each state branch sets the bottom padding in the same step as the background, so the two
         * always match the drawable family. Port numbers are written only after both halves are
         * styled.
         */
        public void bindView(final PortListBean bean) {
            /*****************上*******************/
            if (bean.getTop().getEnabled().equals("down")) {

                // Enabled "down" wins over everything else: a closed icon, with status and speed
                // not read.
                if (bean.getTop().getMode().equals("1")) {
                    topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                    topNumber.setBackgroundResource(R.drawable.icon_copper_unline_close);
                } else {
                    topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                    topNumber.setBackgroundResource(R.drawable.icon_light_close);
                }
            } else {
                // Enabled but with status "down": an unlinked icon, with the speed not read.
                if (bean.getTop().getStatus().equals("down")) {
                    if (bean.getTop().getMode().equals("1")) {
                        topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                        topNumber.setBackgroundResource(R.drawable.icon_copper_unline);
                    } else {
                        topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                        topNumber.setBackgroundResource(R.drawable.icon_light_unline);
                    }

                } else {
                    // Link up: the parsed highspeed picks a tier. 10 or 100 gives ten, 1000 or
                    // 2500 gives thousand, and 10000 or more gives hundred. Any other number, e.g.
                    // 5000 or 40, sets no background here. A non-numeric string throws
                    // NumberFormatException.
                    if (bean.getTop().getMode().equals("1")) {
                        topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                        int i = Integer.parseInt(bean.getTop().getHighspeed());
                        switch (i) {
                            case 10:
                            case 100:
                                topNumber.setBackgroundResource(R.drawable.icon_copper_ten);
                                break;
                            case 1000:
                            case 2500:
                                topNumber.setBackgroundResource(R.drawable.icon_copper_thousand);
                                break;
                            default:
                                if (i >= 10000)
                                    topNumber.setBackgroundResource(R.drawable.icon_copper_hundred);

                        }
                    } else {
                        // Same tiers as the copper branch, with light drawables and dp_4 padding.
                        topNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                        int i = Integer.parseInt(bean.getTop().getHighspeed());
                        switch (i) {
                            case 10:
                            case 100:
                                topNumber.setBackgroundResource(R.drawable.icon_light_ten);
                                break;
                            case 1000:
                            case 2500:
                                topNumber.setBackgroundResource(R.drawable.icon_light_thousand);
                                break;
                            default:
                                if (i >= 10000)
                                    topNumber.setBackgroundResource(R.drawable.icon_light_hundred);
                        }
                    }
                }
            }
            // The top device is set before the null check on the down port, so a row with one port
            // still gets its icon and line right.
            initDevide(bean.getTop().getIf_dev_type(), deviceTop, lineTop);
            /******************************下***********************************/
            downNumber.setVisibility(bean.getDown() == null ? View.INVISIBLE : View.VISIBLE);
            // With no down port, the down number, icon and line are hidden and only the top label
            // is written. The down number keeps whatever background it had before.
            if (bean.getDown() == null) {
                deviceDown.setVisibility(View.INVISIBLE);
                lineDown.setVisibility(View.INVISIBLE);
                topNumber.setText(bean.getTop().getNo() + "");
                return;
            }

            // The down port goes through the same three checks. Copper states use their own
            // copper_down drawables, while light states reuse the same light drawables as the top
            // half.
            if (bean.getDown().getEnabled().equals("down")) {
                if (bean.getDown().getMode().equals("1")) {
                    downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                    downNumber.setBackgroundResource(R.drawable.icon_copper_down_close);
                } else {
                    downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                    downNumber.setBackgroundResource(R.drawable.icon_light_close);
                }
            } else {
                if (bean.getDown().getStatus().equals("down")) {
                    if (bean.getDown().getMode().equals("1")) {
                        downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                        downNumber.setBackgroundResource(R.drawable.icon_copper_down_unline);
                    } else {
                        downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                        downNumber.setBackgroundResource(R.drawable.icon_light_unline);
                    }
                } else {
                    if (bean.getDown().getMode().equals("1")) {
                        downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_1));
                        // Same tier table as the top half: e.g. 2500 picks copper_down_thousand,
                        // and 5000 sets nothing.
                        int i = Integer.parseInt(bean.getDown().getHighspeed());
                        switch (i) {
                            case 10:
                            case 100:
                                downNumber.setBackgroundResource(R.drawable.icon_copper_down_ten);
                                break;
                            case 1000:
                            case 2500:
                                downNumber.setBackgroundResource(R.drawable.icon_copper_down_thousand);
                                break;
                            default:
                                if (i >= 10000)
                                    downNumber.setBackgroundResource(R.drawable.icon_copper_down_hundred);

                        }
                    } else {
                        downNumber.setPadding(0, 0, 0, ECloudApplication.context.getResources().getDimensionPixelSize(R.dimen.dp_4));
                        int i = Integer.parseInt(bean.getDown().getHighspeed());
                        switch (i) {
                            case 10:
                            case 100:
                                downNumber.setBackgroundResource(R.drawable.icon_light_ten);
                                break;
                            case 1000:
                            case 2500:
                                downNumber.setBackgroundResource(R.drawable.icon_light_thousand);
                                break;
                            default:
                                if (i >= 10000)
                                    downNumber.setBackgroundResource(R.drawable.icon_light_hundred);
                        }
                    }

                }
            }
            // The down device is handled only here, after the down port is known to be non-null.
            initDevide(bean.getDown().getIf_dev_type(), deviceDown, lineDown);
            topNumber.setText(bean.getTop().getNo() + "");
            downNumber.setText(bean.getDown().getNo() + "");

        }


        /**
         * 挂载设备类型  1摄像头 2交换机 3AP 4计算机 5打印 6服务器 7路由器 8其他
         * 为空或9时隐藏图标
         */
        private void initDevide(String dev_type, ImageView icon, View line) {
            // parseInt throws NumberFormatException on any text that is not a number.
            if (dev_type.isEmpty() || Integer.parseInt(dev_type) == 9) {
                icon.setVisibility(View.INVISIBLE);
                line.setVisibility(View.INVISIBLE);
            } else {
                icon.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
                // Values 1 to 8 pick an icon. Any other number except 9, e.g. 0 or 12, leaves the
                // icon and line visible and keeps the image from this view's earlier binding.
                switch (Integer.parseInt(dev_type)) {
                    case 1:
                        icon.setImageResource(R.drawable.switch_camera);
                        break;
                    case 2:
                        icon.setImageResource(R.drawable.switch_switch);
                        break;
                    case 3:
                        icon.setImageResource(R.drawable.switch_ap);
                        break;
                    case 4:
                        icon.setImageResource(R.drawable.switch_computer);
                        break;
                    case 5:
                        icon.setImageResource(R.drawable.switch_print);
                        break;
                    case 6:
                        icon.setImageResource(R.drawable.switch_server);
                        break;
                    case 7:
                        icon.setImageResource(R.drawable.switch_route);
                        break;
                    case 8:
                        icon.setImageResource(R.drawable.switch_other);
                        break;
                }
            }

        }

    }
}
