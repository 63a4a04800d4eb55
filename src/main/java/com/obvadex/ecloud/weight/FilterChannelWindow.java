/*
 * Shows a drop-down list of Wi-Fi networks grouped by SSID, where each row's checkbox shows or
 * hides every MAC under that SSID through OnItemClickListener. setList builds one
 * FilterChannelBean per distinct SSID from the channel map and refreshes FilterChannelAdapter. The
 * adapter's rows and the select-all button both write isSelect on the shared list. isSelect holds
 * the hidden state, so a checked box means shown. Showing, dismissing and select-all post EventBus
 * messages with codes 101, 100, 102 and 103.
 */
package com.obvadex.ecloud.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.ChannelViewBean;
import com.obvadex.ecloud.util.AnnotateUtils;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.NetworkUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FilterChannelWindow extends PopupWindow {

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.all_select)
    TextView all_select;

    /**
     * One entry per distinct SSID, in the order the map iterated; read and written by the adapter,
     * the select-all handler and isHave.
     */
    private List<FilterChannelBean> list;
    private FilterChannelAdapter adapter;
    private Context context;
    private Activity activity;
    /**
     * Toggled by each tap on all_select and starting false, so the first tap marks every row
     * isSelect.
     */
    private boolean isAllSelect;

    private OnItemClickListener l;


    /**
     * Groups the map's entries by SSID with a nested scan over the whole map. The first entry seen
     * for an SSID supplies color and isSelect. macs gets that entry's MAC plus the MAC of every
     * other entry with the same SSID and a different MAC. Example: entries (X,m1), (X,m2), (Y,m3)
     * give rows X with [m1,m2] and Y with [m3].
     */
    public void setList(Map<String,ChannelViewBean> map){
        list.clear();
        Set<Map.Entry<String, ChannelViewBean>> set = map.entrySet();
        Iterator<Map.Entry<String, ChannelViewBean>> it = set.iterator();
        while (it.hasNext()) {
            Map.Entry<String, ChannelViewBean> entry = it.next();

            ChannelViewBean channelViewBean = entry.getValue();

            String ssid = channelViewBean.getBean().getSsid();

            // Skips SSIDs already grouped by an earlier entry, so each SSID gets one row.
            if (isHave(ssid))continue;

            FilterChannelBean bean = new FilterChannelBean();
            bean.ssid = ssid;
            bean.color = channelViewBean.getBean().getColor();
            bean.isSelect = channelViewBean.getBean().isHidde();

            List<String> macs = new ArrayList<>();
            macs.add(channelViewBean.getBean().getMac());

            Iterator<Map.Entry<String, ChannelViewBean>> it2 = set.iterator();
            while (it2.hasNext()) {
                Map.Entry<String, ChannelViewBean> entry1 = it2.next();

                ChannelViewBean cc = entry1.getValue();

                // The inner scan also meets the outer entry itself; the MAC check keeps its own
                // MAC from being added a second time.
                if (cc.getBean().getSsid().equals(channelViewBean.getBean().getSsid())&&
                        !channelViewBean.getBean().getMac().equals(cc.getBean().getMac())){
                    macs.add(cc.getBean().getMac());
                }
            }

            bean.macs = macs;

            list.add(bean);
        }

        adapter.notifyDataSetChanged();

    }

    /**
     * contentView must contain R.id.rlv and R.id.all_select, which injectViews binds before init
     * uses them.
     */
    public FilterChannelWindow(Activity context, View contentView, OnItemClickListener l) {
        super(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        this.context = context;
        this.activity = context;
        this.l = l;

        Display display = context.getWindowManager().getDefaultDisplay();

        // Replaces the WRAP_CONTENT height passed to super with a third of the display height,
        // e.g. a 1920 px display gives 640.
        setHeight(display.getHeight() / 3);

        AnnotateUtils.injectViews(this,contentView);

        setAnimationStyle(R.style.channel_window_anim);

        setBackgroundDrawable(new BitmapDrawable());

        setFocusable(true);

        init();
    }

    private void init() {

        adapter = new FilterChannelAdapter();

        list = new ArrayList<>();

        rlv.setLayoutManager(new LinearLayoutManager(context));

        rlv.setAdapter(adapter);

        setOnDismissListener(new OnDismissListener() {

            @Override
            public void onDismiss() {
                EventBus.getDefault().post(new EventBusMsgBean(100));
            }
        });

        all_select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flips first, so a tap from false marks every row isSelect and posts 102, and the
                // next tap clears all rows and posts 103. These bulk changes make no onShow or
                // onHidden calls.
                isAllSelect = !isAllSelect;

                if (isAllSelect){
                    all_select.setText("全部选择");

                    for (int j = 0;j<list.size();j++){
                        list.get(j).isSelect = true;
                    }

                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new EventBusMsgBean(102));

                }else {
                    all_select.setText("全部取消");

                    for (int j = 0;j<list.size();j++){
                        list.get(j).isSelect = false;
                    }

                    adapter.notifyDataSetChanged();

                    EventBus.getDefault().post(new EventBusMsgBean(103));
                }

            }
        });
    }

    /**
     * Linear scan of the rows built so far during setList.
     */
    private boolean isHave(String ssid){
        for (FilterChannelBean bean : list){
            if (bean.ssid.equals(ssid)){
                return true;
            }
        }

        return false;
    }

    /**
     * Posts 101 before the popup appears, then anchors it below bgview.
     */
    public void show(View bgview) {

        EventBus.getDefault().post(new EventBusMsgBean(101));

        showAsDropDown(bgview);
    }


    public class ViewHolder extends BaseViewHolder{

        @BindView(R.id.number)
        TextView number;

        @BindView(R.id.ssid)
        TextView ssid;

        @BindView(R.id.view)
        View view;

        @BindView(R.id.checkbox)
        CheckBox box;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * number shows how many MACs the SSID groups. The swatch view's background must be a
         * GradientDrawable for the cast to succeed.
         */
        public void bindView(FilterChannelBean bean){
            ssid.setText(bean.ssid);
            number.setText(bean.macs.size()+"");
            ((GradientDrawable)view.getBackground()).setColor(bean.color);
        }

    }

    public class FilterChannelAdapter extends RecyclerView.Adapter<ViewHolder>{

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_channel,parent,false));
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.bindView(list.get(position));

            // The row for the currently connected Wi-Fi SSID hides its checkbox, and its item
            // click returns early, so that row changes only through select-all.
            if (new NetworkUtil(context).getWiFiName().equals(list.get(position).ssid)){
                holder.box.setVisibility(View.INVISIBLE);
            }else {
                holder.box.setVisibility(View.VISIBLE);
            }

            // Set before setChecked so that a recycled holder's listener from its previous
            // position cannot write into that position's row. Here the listener finds the row
            // already holding the value that setChecked applies and does nothing.
            holder.box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // A direct tap on the checkbox updates the row here and calls onShow or
                    // onHidden.
                    if (list.get(position).isSelect == !b){
                        return;
                    }
                    list.get(position).isSelect = !b;
                    if (b){
                        l.onShow(list.get(position).macs);
                    }else {
                        l.onHidden(list.get(position).macs);
                    }
                }
            });

            // Checked means shown, since isSelect holds the hidden state.
            holder.box.setChecked(!list.get(position).isSelect);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    if (new NetworkUtil(context).getWiFiName().equals(list.get(position).ssid)){
                        return;
                    }

                    // Flips the stored state first, so the setChecked below finds the row already
                    // updated, and onShow or onHidden runs once, here.
                    list.get(position).isSelect = !list.get(position).isSelect;

                    // setChecked fires the checkbox listener, which finds the value already stored.
                    holder.box.setChecked(!list.get(position).isSelect);

                    if (!list.get(position).isSelect){
                        l.onShow(list.get(position).macs);
                    }else {
                        l.onHidden(list.get(position).macs);
                    }

                }
            });
        }

        @Override
        public int getItemCount() {
            return list==null?0:list.size();
        }
    }

    /**
     * One row: isSelect true means the SSID's MACs are hidden, as seeded from isHidde in setList.
     */
    public class FilterChannelBean{
        public boolean isSelect;
        public String ssid;
        public int color;
        public List<String> macs;
    }

    /**
     * Receives the MAC list of a row whose state a tap changed; select-all does not call it.
     */
    public interface OnItemClickListener{
        void onShow(List<String> macs);
        void onHidden(List<String> macs);
    }
}
