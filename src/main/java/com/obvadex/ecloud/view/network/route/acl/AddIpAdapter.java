/*
 * RecyclerView adapter for the entries being added to an ACL. Each AddIpBean's type picks one of
 * four row kinds: IP, MAC, IP_SEGMENT or IP_PACKET. The editable rows write the user's input back
 * into the bean's content as each input completes, so the caller reads the edited entries through
 * getList. Each row's delete icon removes its item and notifies the adapter. setList and addItem
 * do not notify, so the caller must refresh the adapter after using them.
 */
package com.obvadex.ecloud.view.network.route.acl;

import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.model.AddIpBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CommentUtils;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.weight.IPEditText;
import com.obvadex.ecloud.weight.MacEditText;

import java.util.ArrayList;
import java.util.List;

public class AddIpAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Type codes used both as AddIpBean.getType() values and as RecyclerView view types.
     */
    private static final int IP = 1, MAC = 2, IP_SEGMENT = 3, IP_PACKET = 4;
    /**
     * getList returns this live list and setList swaps in the caller's list as is, so the adapter
     * and caller share one list.
     */
    private List<AddIpBean> list = new ArrayList<>();

    public List<AddIpBean> getList() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        // Maps the bean type to a view type. For example, type 2 gives MAC, while an unlisted type
        // such as 0 or 7 falls through to IP so every row still gets a layout.
        switch (list.get(position).getType()) {
            case IP:
                return IP;
            case MAC:
                return MAC;
            case IP_SEGMENT:
                return IP_SEGMENT;
            case IP_PACKET:
                return IP_PACKET;
        }
        return IP;
    }

    public void setList(List<AddIpBean> list) {
        this.list = list;
    }

    public void addItem(AddIpBean data) {
        list.add(data);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates the row layout for the view type; the trailing return gives any unlisted type
        // the single-IP row.
        switch (viewType) {
            case IP:
                return new AddIpViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_ip, parent, false));
            case MAC:
                return new AddMacViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_mac, parent, false));
            case IP_SEGMENT:
                return new AddIpSegmentViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_ip_segment, parent, false));
            case IP_PACKET:
                return new AddIpPacketViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_add_ip_packet, parent, false));
        }
        return new AddIpViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_add_ip, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, final int position) {
        // Every branch binds the bean and wires the delete icon the same way; only the holder
        // class differs.
        if (holder instanceof AddIpViewHolder) {
            final AddIpViewHolder ipHolder = (AddIpViewHolder) holder;
            ipHolder.bindView(list.get(position));
            ipHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The index removed is the position captured at bind time.
                    // notifyItemRangeChanged from that point rebinds the rows after it, so their
                    // listeners capture their new, shifted positions. For example, deleting row 1
                    // of 4 leaves 3 items and rebinds from row 1 on.
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                }
            });
        } else if (holder instanceof AddMacViewHolder) {
            AddMacViewHolder macHolder = (AddMacViewHolder) holder;
            macHolder.bindView(list.get(position));
            macHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                }
            });
        } else if (holder instanceof AddIpSegmentViewHolder) {
            AddIpSegmentViewHolder segmentHolder = (AddIpSegmentViewHolder) holder;
            segmentHolder.bindView(list.get(position));
            segmentHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                }
            });
        } else if (holder instanceof AddIpPacketViewHolder) {
            AddIpPacketViewHolder packetViewHolder = (AddIpPacketViewHolder) holder;
            packetViewHolder.bindView(list.get(position));
            packetViewHolder.delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    list.remove(position);
                    notifyItemRemoved(position);
                    notifyItemRangeChanged(position, getItemCount());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list passed to setList counts as empty.
        return list == null ? 0 : list.size();
    }

    public class AddIpViewHolder extends BaseViewHolder {
        @BindView(R.id.ip_edit_text)
        IPEditText ipEditText;
        @BindView(R.id.delete)
        ImageView delete;

        public AddIpViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The completion listener is replaced on every bind, so a recycled row writes into the
         * bean it now shows, not the one it showed before.
         */
        public void bindView(final AddIpBean bean) {
            // Single-IP rows turn setShowEdit5 on; range rows turn it off for both fields.
            ipEditText.setShowEdit5(true);
            ipEditText.setComplete(new IPEditText.OnInputComplete() {
                @Override
                public void onComplete(String ip) {
                    bean.setContent(ip);
                }
            });
            // With no stored content, all four parts are cleared so a recycled row does not keep
            // the previous item's address; otherwise getIp() supplies the parts.
            if (bean.getContent() != null) {
                String[] ip = bean.getIp();
                ipEditText.setIpText(ip);
            } else {
                ipEditText.setIpText(new String[]{"", "", "", ""});
            }

        }
    }

    public class AddMacViewHolder extends BaseViewHolder {
        @BindView(R.id.mac_edit_text)
        MacEditText macEditText;
        @BindView(R.id.delete)
        ImageView delete;

        public AddMacViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final AddIpBean bean) {
            macEditText.setComplete(new MacEditText.OnInputComplete() {
                @Override
                public void onComplete(String mac) {
                    // Only a non-empty value that passes CommentUtils.isMacAddress is stored.
                    // Invalid input leaves the bean's earlier content unchanged, unlike range
                    // rows, which reset to null.
                    if (!TextUtils.isEmpty(mac) && CommentUtils.isMacAddress(mac)) {
                        bean.setContent(mac);
                    }
                }
            });
            if (bean.getContent() != null) {
                macEditText.setMacText(bean.getMac());
            } else {
                // Six empty parts clear a recycled row, matching the six-part form setMacText
                // takes here.
                macEditText.setMacText(new String[]{"", "", "", "", "", ""});
            }

        }
    }

    public class AddIpSegmentViewHolder extends BaseViewHolder {
        @BindView(R.id.ip_edit_start)
        IPEditText ipEditStart;
        @BindView(R.id.ip_edit_end)
        IPEditText ipEditEnd;
        @BindView(R.id.delete)
        ImageView delete;

        public AddIpSegmentViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final AddIpBean bean) {
            ipEditStart.setShowEdit5(false);
            ipEditEnd.setShowEdit5(false);
            if (bean.getContent() == null) {
                ipEditStart.setIpText(new String[]{"", "", "", ""});
                ipEditEnd.setIpText(new String[]{"", "", "", ""});
            } else {
                // getIpSegment gives the start parts at index 0 and the end parts at index 1.
                String[][] ipSegment = bean.getIpSegment();
                ipEditStart.setIpText(ipSegment[0]);
                ipEditEnd.setIpText(ipSegment[1]);
            }
            ipEditStart.setComplete(new IPEditText.OnInputComplete() {
                @Override
                public void onComplete(String start) {
                    String end = ipEditEnd.getText();
                    LogUtils.i("----- ip=" + start + "-" + end);
                    if (!TextUtils.isEmpty(end) && !TextUtils.isEmpty(start)) {
                        bean.setContent(start + "-" + end);
                    } else {
                        bean.setContent(null);
                    }
                }
            });
            // Mirror of the start listener, so finishing the end field first, then the start,
            // still stores the full range.
            ipEditEnd.setComplete(new IPEditText.OnInputComplete() {
                @Override
                public void onComplete(String end) {
                    String start = ipEditStart.getText();
                    LogUtils.i("----- ip=" + start + "-" + end);
                    if (!TextUtils.isEmpty(start) && !TextUtils.isEmpty(end)) {
                        bean.setContent(start + "-" + end);
                    } else {
                        bean.setContent(null);
                    }
                }
            });

        }
    }

    public class AddIpPacketViewHolder extends BaseViewHolder {
        @BindView(R.id.packet_name)
        TextView packetName;
        @BindView(R.id.delete)
        ImageView delete;

        public AddIpPacketViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(final AddIpBean bean) {
            // These rows have no editor and only show the bean's content; the only change a user
            // can make is to delete the row.
            packetName.setText(bean.getContent());
        }
    }

}
