/*
 * Shows a fixed list of network tools in a RecyclerView and opens a tool's screen when its row is
 * tapped, enabling or graying rows by Wi-Fi state. init builds the list in display order and
 * registers with EventBus. setUpView and setUpData read the current Wi-Fi state through checkWIFI.
 * onWifiEvent updates the isWiFi and openWiFi flags and rebinds every row. The adapter and view
 * holder read those shared flags and test hard-coded list positions to decide clickability and
 * icon colour.
 */
package com.obvadex.ecloud.view.tool;

import android.annotation.SuppressLint;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.base.BaseViewHolder;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.CharsetHolder;
import com.obvadex.ecloud.view.tool.apLocation.ApLocationActivity;
import com.obvadex.ecloud.view.tool.channel.ChannelGraphActivity;
import com.obvadex.ecloud.view.tool.debugging.DebuggingActivity;
import com.obvadex.ecloud.view.tool.fast_configure.FastConfigureActivity;
import com.obvadex.ecloud.view.tool.ping_tracert.PingAndTracertActivity;
import com.obvadex.ecloud.view.tool.roam.RoamTestActivity;
import com.obvadex.ecloud.view.tool.subnet.SubnetConvertActivity;
import com.obvadex.ecloud.view.tool.telnet.HostListActivity;
import com.obvadex.ecloud.view.tool.test_speed.TestSpeedActivity;
import com.obvadex.ecloud.view.web.WebPageActivity;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;
import de.greenrobot.event.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class AllToolActivity extends TitleActivity {
    @BindView(R.id.recyclerView)
    RecyclerView rlv;
    private AllToolAdapter adapter;
    private List<AllTool> list;
    /**
     * True while Wi-Fi is connected; set by checkWIFI and by WIFI_CONNECT_ON/OFF events, and read
     * by both the click setup and the icon logic.
     */
    private boolean isWiFi;
    /**
     * Set by a WIFI_OPEN event and never cleared here; it only keeps the icons of positions 2 and
     * 6 in colour, not their click handling.
     */
    private boolean openWiFi;

    @Override
    protected void init() {
        EventBus.getDefault().register(this);
        // Order matters: the adapter and holder test fixed indexes into this list (0 PING, 3
        // CHANNEL, 7 PROGRAMME, 8 POE, 9 SUBNET_CONVERT), so inserting or reordering entries
        // changes which rows stay enabled.
        list = new ArrayList<>();
        list.add(AllTool.PING);
        list.add(AllTool.NETWORK_SPEED);
        list.add(AllTool.AP_LOCATION);
        list.add(AllTool.CHANNEL);
        list.add(AllTool.FAST_Configure);
        list.add(AllTool.ROAM);
        list.add(AllTool.CLOTH_POINT);
        list.add(AllTool.PROGRAMME);
        list.add(AllTool.POE);
        list.add(AllTool.SUBNET_CONVERT);
        list.add(AllTool.TELNET);

        adapter = new AllToolAdapter();

        // Calls CharsetHolder on a background thread so any work done by getInstance or
        // isInitialized stays off the main thread; the returned value is discarded.
        new Thread(new Runnable() {
            @Override
            public void run() {
                CharsetHolder.getInstance().isInitialized();
            }
        }).start();
    }

    @Override
    protected void setUpView() {
        // Reads Wi-Fi state before the adapter is attached, so the first bind already uses it.
        checkWIFI();
        getTitleView().setText(R.string.tool);
        rlv.setLayoutManager(new LinearLayoutManager(this));
        rlv.setAdapter(adapter);
    }

    @Override
    protected void setUpData() {
        checkWIFI();
    }

    @Subscribe(threadMode = ThreadMode.MainThread)
    public void onWifiEvent(EventBusMsgBean msgEvent) {

        // Each handled case calls notifyDataSetChanged so every row's listener and icon are
        // re-evaluated against the new flags; any other id is ignored.
        switch (msgEvent.id) {
            case EventBusConstant.WIFI_CONNECT_ON:
                isWiFi = true;
                adapter.notifyDataSetChanged();
                break;
            case EventBusConstant.WIFI_CONNECT_OFF:
                isWiFi = false;
                adapter.notifyDataSetChanged();
                break;
            case EventBusConstant.WIFI_OPEN:
                openWiFi = true;
                adapter.notifyDataSetChanged();
                break;

        }
    }

    /**
     * Copies the inherited isWifi() result into the field without notifying the adapter, so rows
     * already bound keep their old state until the next rebind.
     */
    private void checkWIFI() {
        if (isWifi()) {
            isWiFi = true;
        } else {
            isWiFi = false;
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_all_tool;
    }

    class AllToolAdapter extends RecyclerView.Adapter<AllToolViewHolder> {

        @Override
        public AllToolViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = getLayoutInflater().inflate(R.layout.item_tool, parent, false);
            return new AllToolViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final AllToolViewHolder holder, @SuppressLint("RecyclerView") final int position) {
            // The final position is captured by the click listener below; a rebind replaces the
            // listener, so it follows the current row.
            holder.bindView(list.get(position), position);
            // PING, channel, programme, PoE and subnet tools work without Wi-Fi
            if (position == 0 || position == 3 || position == 7 || position == 8 || position == 9 || isWiFi) {
                holder.itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Position 8 is POE: opens WebPageActivity with the tool's title and a
                        // fixed URL instead of its to class; every other enabled row, PROGRAMME
                        // included, starts its to class with a plain intent.
                        if (position == 8) {
                            startActivity(WebPageActivity.getStartIntent(
                                    AllToolActivity.this, getString(list.get(position).getText()),
                                    "https://tools.example/poe/cacl"));
                        } else {
                            startActivity(new Intent(AllToolActivity.this, list.get(position).to));
                        }
                    }
                });
            } else {
                // Clears a listener that a recycled holder may carry from an enabled row, so
                // disabled rows ignore taps.
                holder.itemLayout.setOnClickListener(null);
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }
    }

    class AllToolViewHolder extends BaseViewHolder {
        @BindView(R.id.item_tool_img)
        ImageView img;
        @BindView(R.id.item_tool_tv)
        TextView text;
        @BindView(R.id.itemLayout)
        LinearLayout itemLayout;
        @BindView(R.id.line)
        View line;

        public AllToolViewHolder(View itemView) {
            super(itemView);
        }

        public void bindView(AllTool allTool, int position) {
            // Example with 11 items: row 0 gets the top-rounded ripple, row 10 the bottom-rounded
            // one with its divider hidden, rows 1 to 9 the plain ripple; a one-item list takes the
            // row 0 branch.
            if (position == 0) {
                itemLayout.setBackgroundResource(R.drawable.ripple_top_dp10);
                line.setVisibility(View.VISIBLE);
            } else if (position == (list.size() - 1)) {
                itemLayout.setBackgroundResource(R.drawable.ripple_bottom_dp10);
                line.setVisibility(View.GONE);
            } else {
                itemLayout.setBackgroundResource(R.drawable.ripple_bg);
                line.setVisibility(View.VISIBLE);
            }

            img.setImageResource(allTool.getDrawable());
            text.setText(allTool.getText());
            // Reset to false below for grayed rows; setting it on every bind matters because
            // holders are reused.
            text.setSelected(true);
            // Without Wi-Fi, tools that need it are shown grayed out
            if (!isWiFi && (position != 7 && position != 8
                    && position != 9 && position != 3 && position != 0)) {
                // Example: with isWiFi false, position 4 is always grayed, while positions 2
                // (AP_LOCATION) and 6 (CLOTH_POINT) stay in colour once openWiFi is set.
                if (!openWiFi || (position != 6 && position != 2)) {
                    img.setImageResource(allTool.getGrayDrawable());
                    text.setSelected(false);
                }
            }
        }
    }

    /**
     * Declaration order differs from the display order built in init; only the list order drives
     * positions. PING, PROGRAMME, POE and SUBNET_CONVERT pass the same drawable for both icons.
     */
    private enum AllTool {
        PING(R.drawable.ping, R.drawable.ping, R.string.tool_ping_tracert, PingAndTracertActivity.class),
        NETWORK_SPEED(R.drawable.network_speed, R.drawable.tool_network_speed, R.string.tool_speed_test, TestSpeedActivity.class),
        ROAM(R.drawable.roaming, R.drawable.tool_roaming, R.string.title_roam, RoamTestActivity.class),
        CHANNEL(R.drawable.channel, R.drawable.tool_channel, R.string.tool_channel, ChannelGraphActivity.class),
        CLOTH_POINT(R.drawable.cloth_point, R.drawable.tool_cloth_point, R.string.title_debugging, DebuggingActivity.class),
        PROGRAMME(R.drawable.programme, R.drawable.programme, R.string.programme, WebPageActivity.class),
        POE(R.drawable.poe, R.drawable.poe, R.string.tool_poe, WebPageActivity.class),
        SUBNET_CONVERT(R.drawable.subnet_convert, R.drawable.subnet_convert, R.string.subnet_convert, SubnetConvertActivity.class),
        TELNET(R.drawable.remote_connection, R.drawable.remote_connection_gray, R.string.title_remote_connection, HostListActivity.class),
        FAST_Configure(R.drawable.fast_configure, R.drawable.fast_configure_gray, R.string.title_fast_configure, FastConfigureActivity.class),
        AP_LOCATION(R.drawable.ap_location, R.drawable.network_ap_location, R.string.title_ap_location, ApLocationActivity.class);

        private int drawable;
        private int grayDrawable;
        private int text;
        /**
         * The adapter reads this field directly rather than through getTo, and the POE row does
         * not use it.
         */
        private Class<?> to;

        /**
         * Arguments are colour icon, gray icon, title string and target activity, in that order.
         */
        AllTool(int drawable, int grayDrawable, int text, Class<?> to) {
            this.drawable = drawable;
            this.text = text;
            this.to = to;
            this.grayDrawable = grayDrawable;
        }

        public int getGrayDrawable() {
            return grayDrawable;
        }

        public int getDrawable() {
            return drawable;
        }

        public int getText() {
            return text;
        }

        public Class<?> getTo() {
            return to;
        }
    }
}
