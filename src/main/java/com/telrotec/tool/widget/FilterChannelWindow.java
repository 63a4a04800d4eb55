/*
 * Shows a drop-down popup listing Wi-Fi networks grouped by SSID, each row with a color swatch,
 * its MAC count and a checkbox. setList turns a map of ChannelViewBean entries into one
 * FilterChannelBean per SSID in the shared list that the adapter renders. Tapping a row flips its
 * isSelect flag and reports the group's MACs to the OnItemClickListener. The all-select toggle
 * flips every row at once and announces that only over EventBus. show(View), dismissal and the
 * bulk toggles each post an EventBusEntity with its own code.
 */
package com.telrotec.tool.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.utils.IKNetworkUtils;
import com.telrotec.tool.R;
import com.telrotec.tool.data.ChannelViewBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FilterChannelWindow extends PopupWindow {

    private Context context;
    private Activity activity;
    FilterChannelAdapter adapter;

    /**
     * Shared by setList, the all-select handler and the adapter; created in init, so it exists
     * from construction onward.
     */
    private List<FilterChannelBean> list;

    RecyclerView rlv;


    TextView all_select;

    /**
     * Starts false, so the first press of all_select selects every row.
     */
    private boolean  isAllSelect;
    private OnItemClickListener itemClickListener;

    public FilterChannelWindow(Activity context, View contentView,OnItemClickListener itemClickListener) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.context = context;
        this.activity = context;
        this.itemClickListener=itemClickListener;
        // Fixes the popup at a third of the display height, replacing the WRAP_CONTENT passed to
        // super.
        int defaultDisplay = context.getWindowManager().getDefaultDisplay().getHeight();
        setHeight(defaultDisplay / 3);
        // contentView must contain views with ids rlv and all_select, because init uses both right
        // after.
        rlv = contentView.findViewById(R.id.rlv);
        all_select = contentView.findViewById(R.id.all_select);
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        init();
    }

    public void setList(Map<String, ChannelViewBean> list) {
        this.list.clear();
        // 按 SSID 分组，收集同名 SSID 的所有 MAC
        for (Map.Entry<String, ChannelViewBean> entry : list.entrySet()) {
            ChannelViewBean bean = entry.getValue();
            String ssid = bean.getBean().getSsid();

            // The first map entry seen for an SSID supplies the group's color and flag; later
            // entries with that SSID are skipped, since isHave finds the group by a linear scan of
            // the list.
            if (isHave(ssid)) {
                continue;
            }
            FilterChannelBean bean1 = new FilterChannelBean();
            bean1.ssid = ssid;
            bean1.color = bean.getBean().getColor();
            // isSelect copies the hidden flag, so a checked row means its networks are hidden.
            bean1.isSelect = bean.getBean().isHidde();
            List<String> stringList = new ArrayList<>();
            stringList.add(bean.getBean().getMac());

            // Rescans the whole map for the same SSID and leaves out entries whose MAC equals the
            // first entry's; e.g. A(ssid x, mac 1), B(x, 2), C(x, 1), with A seen first, yield
            // macs [1, 2].
            for (Map.Entry<String, ChannelViewBean> entry1 : list.entrySet()) {
                ChannelViewBean bean2 = entry1.getValue();
                if(bean2.getBean().getSsid().equals(bean.getBean().getSsid())) {
                    if(!bean.getBean().getMac().equals(bean2.getBean().getMac())){
                        stringList.add(bean2.getBean().getMac());
                    }
                }
            }
            bean1.macs =stringList;
            this.list.add(bean1);
        }
        // One full refresh after the rebuild rebinds every row from the new list.
        adapter.notifyDataSetChanged();
    }

    private boolean isHave(String ssid) {
        for (FilterChannelBean bean : list) {
            if (bean.ssid.equals(ssid)) {
                return true;
            }
        }
        return false;
    }


    private void init() {
        adapter = new FilterChannelAdapter();
        list = new ArrayList<>();
        rlv.setLayoutManager(new LinearLayoutManager(context));
        rlv.setAdapter(adapter);
        // Every dismissal, however triggered, posts event code 100.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new EventBusEntity(100));
            }
        });

        all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changes every row's isSelect and the label but calls no OnItemClickListener
                // method; other components learn of the bulk change only from event 102 or 103.
                isAllSelect=!isAllSelect;
              if (isAllSelect){
                  all_select.setText(IKBaseApplication.context.getString(R.string.string_全部选择));
                  for (int i = 0; i < list.size(); i++) {
                      list.get(i).isSelect=true;
                  }
                  adapter.notifyDataSetChanged();
                  EventBus.getDefault().post(new EventBusEntity(102));

              }else {
                  all_select.setText(IKBaseApplication.context.getString(R.string.string_全部取消));
                  for (int i = 0; i < list.size(); i++) {
                      list.get(i).isSelect=false;
                  }
                  adapter.notifyDataSetChanged();
                  EventBus.getDefault().post(new EventBusEntity(103));

              }
            }
        });

    }


    public void show(View view) {
        EventBus.getDefault().post(new EventBusEntity(101));
        showAsDropDown(view);
    }

    public class FilterChannelAdapter extends RecyclerView.Adapter<ViewHolder> {


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

            holder.bindView(list.get(position));

            // The row for the currently connected SSID hides its checkbox and ignores taps, so
            // that network cannot be toggled here.
            String currentSsid = IKNetworkUtils.getWiFiName();
            if(currentSsid.equals(list.get(position).ssid)) {
                holder.box.setVisibility(View.INVISIBLE);
            }else {
                holder.box.setVisibility(View.VISIBLE);
            }

            // check_box_nol is shown while isSelect is true.
            holder.box.setImageResource(list.get(position).isSelect?R.drawable.check_box_nol:R.drawable.check_box);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if(IKNetworkUtils.getWiFiName().equals(list.get(position).ssid)) {
                        return ;
                    }

                    // Turning isSelect on reports the group's MACs through onHidden, turning it
                    // off through onShow, matching isSelect's meaning of hidden.
                    list.get(position).isSelect=!list.get(position).isSelect;
                    holder.box.setImageResource(list.get(position).isSelect?R.drawable.check_box_nol:R.drawable.check_box);
                    if(!list.get(position).isSelect){
                        itemClickListener.onShow(list.get(position).macs);

                    }else {
                        itemClickListener.onHidden(list.get(position).macs);

                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return list == null ? 0 : list.size();
        }

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView ssid, number;
        View view;
        ImageView box;

        public ViewHolder(View itemView) {
            super(itemView);
            ssid = itemView.findViewById(R.id.ssid);
            number = itemView.findViewById(R.id.number);
            view = itemView.findViewById(R.id.view);
            box=itemView.findViewById(R.id.checkbox);
        }

        /**
         * The swatch view's background must be a GradientDrawable, since its color is set through
         * that cast; the number field shows how many MACs the group holds.
         */
        public void bindView(FilterChannelBean bean) {
            ssid.setText(bean.ssid);
            number.setText(bean.macs.size()+"");
            ((GradientDrawable) view.getBackground()).setColor(bean.color);
        }

    }

    /**
     * One row per SSID; macs starts with the MAC of the entry that created the group.
     */
    public class FilterChannelBean {
        public boolean isSelect;
        public String ssid;
        public int color;

        public List<String> macs;

    }

    /**
     * Both callbacks receive the same macs list stored in the row.
     */
    public interface OnItemClickListener{

        void onShow(List<String> macs);
        void onHidden(List<String> macs);
    }
}
