/*
 * Android screen that works out IPv4 subnet details from an address and a prefix length. The
 * prefix is either typed as a bit count from 1 to 30 or picked as a dotted mask from a list. init
 * builds the two pick lists and one shared CheckWindow, and the type field records which list that
 * window currently shows. Pressing calculate checks the input, turns it into a prefix length and
 * runs onCalculation on a new thread. The results come back through myHandler as messages with
 * what codes 0 to 4, and code 2 is the one that reveals the result layout.
 */
package com.obvadex.ecloud.view.tool.subnet;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.alert.Alerter;
import com.obvadex.ecloud.base.TitleActivity;
import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.util.BindView;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.util.VerifyUtils;
import com.obvadex.ecloud.weight.CheckWindow;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 子网换算
 */
public class SubnetConvertActivity extends TitleActivity implements View.OnClickListener {
    /**
     * Two choices: network segment with a prefix bit count, or address with a subnet mask. Index 0
     * starts selected.
     */
    private List<CheckBean> ipFormatList;
    /**
     * Index i holds the mask for prefix i + 1, so index 0 is /1 and index 29 is /30; onCalculation
     * and the mask lookup in onClick both rely on this ordering.
     */
    private List<CheckBean> subnetMaskList;
    private CheckWindow window;
    /**
     * Tells onItemClick whether a picked item is an IP format or a mask; onClick keeps it in step
     * with the list loaded into the window.
     */
    private WindowType type;

    public enum WindowType {
        /**
         * ip格式
         */
        IP_FORMAT,
        /**
         * 子网掩码
         */
        SUBNET_MASK
    }

    @BindView(R.id.ip_format)
    TextView ipFormat;//ip格式

    @BindView(R.id.ll_ip_format)
    LinearLayout llIpFormat;//ip格式布局

    @BindView(R.id.ip_address)
    TextView ipAddress;//ip地址

    @BindView(R.id.layout_bit_value)
    LinearLayout layoutBitValue;//网络位布局

    @BindView(R.id.grid_bit_value)
    EditText gridBitValue;//网络位值

    @BindView(R.id.grid_bit_hint)
    TextView gridBitHint;

    @BindView(R.id.layout_subnet_mask)
    LinearLayout layoutSubnetMask;//子网掩码布局

    @BindView(R.id.subnet_mask)
    TextView subnetMask;//子网掩码


    @BindView(R.id.calculation)
    TextView calculation;//换算

    @BindView(R.id.ip_segment_value)
    EditText ipSegmentValue;//ip地址



    @BindView(R.id.layout_result)
    LinearLayout layoutResult;//结果布局

    @BindView(R.id.result_subnet_mask)
    TextView resultSubnetMask;//结果子网掩码

    @BindView(R.id.result_network_address)
    TextView resultNetworkAddress;//结果网络地址

    @BindView(R.id.result_usable_range)
    TextView resultUsableRange;//结果可用范围

    @BindView(R.id.result_available_quantity)
    TextView resultAvailableQuantity;//结果可用数量

    @BindView(R.id.result_random_address)
    TextView resultRandomAddress;//结果随机地址


    @Override
    protected void init() {
        // Starts in the format picker, matching the list and title loaded into the window at the
        // end of init.
        type = WindowType.IP_FORMAT;
        ipFormatList = new ArrayList<>();
        ipFormatList.add(new CheckBean(getString(R.string.ip_network_segment)));
        ipFormatList.add(new CheckBean(getString(R.string.ip_address)));
        ipFormatList.get(0).setSelect(true);

        subnetMaskList = new ArrayList<>();
        // Each entry is the dotted mask followed by its prefix length in brackets; onCalculation
        // strips everything from the bracket onward.
        subnetMaskList.add(new CheckBean("128.0.0.0(1)"));
        subnetMaskList.add(new CheckBean("192.0.0.0(2)"));
        subnetMaskList.add(new CheckBean("224.0.0.0(3)"));
        subnetMaskList.add(new CheckBean("240.0.0.0(4)"));
        subnetMaskList.add(new CheckBean("248.0.0.0(5)"));
        subnetMaskList.add(new CheckBean("252.0.0.0(6)"));
        subnetMaskList.add(new CheckBean("254.0.0.0(7)"));
        subnetMaskList.add(new CheckBean("255.0.0.0(8)"));

        subnetMaskList.add(new CheckBean("255.128.0.0(9)"));
        subnetMaskList.add(new CheckBean("255.192.0.0(10)"));
        subnetMaskList.add(new CheckBean("255.224.0.0(11)"));
        subnetMaskList.add(new CheckBean("255.240.0.0(12)"));
        subnetMaskList.add(new CheckBean("255.248.0.0(13)"));
        subnetMaskList.add(new CheckBean("255.252.0.0(14)"));
        subnetMaskList.add(new CheckBean("255.254.0.0(15)"));
        subnetMaskList.add(new CheckBean("255.255.0.0(16)"));

        subnetMaskList.add(new CheckBean("255.255.128.0(17)"));
        subnetMaskList.add(new CheckBean("255.255.192.0(18)"));
        subnetMaskList.add(new CheckBean("255.255.224.0(19)"));
        subnetMaskList.add(new CheckBean("255.255.240.0(20)"));
        subnetMaskList.add(new CheckBean("255.255.248.0(21)"));
        subnetMaskList.add(new CheckBean("255.255.252.0(22)"));
        subnetMaskList.add(new CheckBean("255.255.254.0(23)"));
        subnetMaskList.add(new CheckBean("255.255.255.0(24)"));

        subnetMaskList.add(new CheckBean("255.255.255.128(25)"));
        subnetMaskList.add(new CheckBean("255.255.255.192(26)"));
        subnetMaskList.add(new CheckBean("255.255.255.224(27)"));
        subnetMaskList.add(new CheckBean("255.255.255.240(28)"));
        subnetMaskList.add(new CheckBean("255.255.255.248(29)"));
        subnetMaskList.add(new CheckBean("255.255.255.252(30)"));
        subnetMaskList.get(0).setSelect(true);

        // One callback serves both pickers and branches on type.
        window = new CheckWindow(this, new CheckWindow.OnItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // Returns early when the item equals the current format text, whichever picker is
                // showing.
                if (item.equals(getText(ipFormat))) {
                    return;
                }
                if (type == WindowType.IP_FORMAT) {
                    // Network-segment format shows the bit-count field and hides the mask row; the
                    // other format does the reverse. The calculate branch later reads whichever
                    // layout is visible.
                    if (item.equals(getString(R.string.ip_network_segment))) {
                        ipAddress.setText(getString(R.string.ip_network_segment));
                        layoutBitValue.setVisibility(View.VISIBLE);
                        layoutSubnetMask.setVisibility(View.GONE);
                    } else {
                        ipAddress.setText(getString(R.string.ip_address));
                        layoutBitValue.setVisibility(View.GONE);
                        layoutSubnetMask.setVisibility(View.VISIBLE);
                    }
                    ipFormat.setText(item);
                } else {
                    subnetMask.setText(item);
                }
            }
        });
        window.setList(ipFormatList);
        window.setTitle(getString(R.string.ip_format));
    }

    @Override
    protected void setUpData() {

    }

    @Override
    protected void noNetWork() {

    }

    @Override
    protected int getResLayoutId() {
        return R.layout.activity_subnet_convert;
    }

    @Override
    protected void setUpView() {
        getTitleView().setText(R.string.subnet_convert);
        llIpFormat.setOnClickListener(this);
        calculation.setOnClickListener(this);
        layoutSubnetMask.setOnClickListener(this);
        gridBitValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // An empty field leaves the hint as it was.
                if (getText(gridBitValue).isEmpty()) {
                    return;
                }
                long value = Long.parseLong(getText(gridBitValue));
                // The hint is shown for any value outside 1 to 30, the same limits the calculate
                // branch enforces.
                if (value < 1 || value > 30) {
                    gridBitHint.setVisibility(View.VISIBLE);
                } else {
                    gridBitHint.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_ip_format:
                // The single window is reused. Title and list are reloaded only when switching
                // pickers. The calculation below reads the prefix field when its layout is shown,
                // or the chosen mask otherwise.
                if (type != WindowType.IP_FORMAT) {
                    type = WindowType.IP_FORMAT;
                    window.setTitle(getString(R.string.ip_format));
                    window.setList(ipFormatList);
                }
                window.show();
                break;
            case R.id.layout_subnet_mask:
                if (type != WindowType.SUBNET_MASK) {
                    type = WindowType.SUBNET_MASK;
                    window.setTitle(getString(R.string.subnet_mask));
                    window.setList(subnetMaskList);
                }
                window.show();
                break;
            case R.id.calculation:
                // Checks run in order: the address is present and valid, then the visible prefix
                // input is filled and in range. The first failure shows an error and stops.
                if (!hasText(getText(ipSegmentValue))) {
                    Alerter.createError(this).setText(R.string.ip_address_cannot_be_empty).show();
                    return;
                }

                if (!VerifyUtils.verifyIP(getText(ipSegmentValue))) {
                    Alerter.createError(this).setText(R.string.please_enter_the_correct_ip_address).show();
                    return;
                }

                if (layoutBitValue.getVisibility() == View.VISIBLE) {
                    if (!hasText(getText(gridBitValue))) {
                        Alerter.createError(this).setText(R.string.network_bit_cannot_be_empty).show();
                        return;
                    }

                    if (Long.parseLong(getText(gridBitValue)) > 30 || Long.parseLong(getText(gridBitValue)) < 1) {
                        Alerter.createError(this).setText("网络位必须在1-30之间").show();
                        return;
                    }

                } else {
                    if (!hasText(getText(subnetMask))) {
                        Alerter.createError(this).setText(R.string.please_select_the_subnet_mask).show();
                        return;
                    }
                }
                int finalNetworkSegment;
                if (layoutBitValue.getVisibility() == View.VISIBLE) {
                    finalNetworkSegment = Integer.parseInt(getText(gridBitValue));
                } else {
                    int networkSegment = 0;
                    // Turns the chosen mask text back into a prefix length through its list
                    // position: index 23 gives 24. The value stays 0 if no entry matches.
                    for (int index = 0; index < subnetMaskList.size(); index++) {
                        if (subnetMaskList.get(index).getText().equals(getText(subnetMask))) {
                            networkSegment = index + 1;
                        }
                    }
                    finalNetworkSegment = networkSegment;
                }
                // The calculation runs off the UI thread and posts every result to myHandler
                // instead of touching views directly. An UnknownHostException is only printed.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            onCalculation(getText(ipSegmentValue), finalNetworkSegment);
                        } catch (UnknownHostException e) {
                            e.printStackTrace();
                        }
                    }
                }).start();

                break;
        }
    }

    /**
     * Created on the activity's thread, so messages sent from the worker thread are handled on the
     * UI thread in the order they were sent: mask (3), network (4), range (0), count (1), random
     * address (2). The result layout becomes visible only after all fields are filled.
     */
    @SuppressLint("HandlerLeak")
    private Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:

                    resultUsableRange.setText((String) msg.obj);
                    break;
                case 1:

                    resultAvailableQuantity.setText((String) msg.obj);
                    break;

                case 2:

                    resultRandomAddress.setText((String) msg.obj);
                    layoutResult.setVisibility(View.VISIBLE);
                    break;
                case 3:

                    resultSubnetMask.setText((String) msg.obj);
                    break;
                case 4:

                    resultNetworkAddress.setText((String) msg.obj);
                    break;
            }
        }
    };

    /**
     * 计算
     *
     * @param ipAddress
     * @param segment
     */
    private void onCalculation(String ipAddress, int segment) throws UnknownHostException {
        // Works octet by octet on 8-bit binary strings. Each octet keeps up to 8 of the remaining
        // prefix bits, then is padded with zeros to give the network address and with ones to give
        // the broadcast address. The first and last host come from those two values.
        LogUtils.i("---- ipAddress = " + ipAddress);
        //子网掩码
        String subNetMask = subnetMaskList.get(segment - 1).getText();

        subNetMask = subNetMask.substring(0, subNetMask.indexOf("("));
        Message message = new Message();
        message.obj = subNetMask;
        message.what = 3;
        myHandler.sendMessage(message);
        int[] startIp = new int[4];
        int[] endIp = new int[4];
        String[] ip = ipAddress.split("\\.");
        for (int j = 0; j < ip.length; j++) {
            int netSegment;
            //如果大于等于 8 则直接赋值8，否则取剩余的网络位
            if (segment / 8 > 0) {
                netSegment = 8;
                segment -= 8;
            } else {
                netSegment = segment;
                segment = 0;
            }


            String ipResult = getResult(ip[j]);
            String prefixBit = ipResult.substring(0, netSegment);
            startIp[j] = Integer.parseInt(getIp(prefixBit, netSegment, 0), 2);
            endIp[j] = Integer.parseInt(getIp(prefixBit, netSegment, 1), 2);


            if (j == ip.length - 1) {
                Message message1 = new Message();
                message1.obj = MessageFormat.format("{0}.{1}.{2}.{3}", startIp[0], startIp[1], startIp[2], startIp[3]);
                message1.what = 4;
                myHandler.sendMessage(message1);
            }
        }


        // Moves from network and broadcast addresses to first and last host: 128 and 191 become
        // 129 and 190. Only the fourth octet changes, which is enough because prefixes stop at 30
        // and leave at least two host bits there.
        startIp[3] = startIp[3] + 1;
        endIp[3] = endIp[3] - 1;

        String startIpStr = startIp[0] + "." + startIp[1] + "." + startIp[2] + "." + startIp[3];
        String endIpStr = endIp[0] + "." + endIp[1] + "." + endIp[2] + "." + endIp[3];

        // The dotted strings are numeric, so getByName parses them without a lookup. Converting to
        // unsigned 32-bit numbers lets the host count and the random pick span octet boundaries.
        long startIpNum = getIp(InetAddress.getByName(startIpStr));
        long endIpNum = getIp(InetAddress.getByName(endIpStr));

        // For /26 this is 190 - 129 = 61, so the count shown is 62; for /24 it is 253, giving 254.
        int range = (int) (endIpNum - startIpNum);

        Message message2 = new Message();
        message2.obj = startIpStr + " - " + endIpStr;
        message2.what = 0;
        myHandler.sendMessage(message2);

        Message message3 = new Message();
        message3.obj = "" + (range + 1);
        message3.what = 1;
        myHandler.sendMessage(message3);

        Message message4 = new Message();
        // nextInt(range) returns 0 to range - 1, so the address lies from the first host up to one
        // below the last: 129 to 189 in the /26 example.
        message4.obj = toIP(startIpNum + new Random().nextInt(range)).getHostAddress();
        message4.what = 2;
        myHandler.sendMessage(message4);


        Message message5 = new Message();
    }

    /**
     * Returns the octet as an 8-character binary string, left-padded with zeros: 5 gives "101",
     * then "00000101". insert(0, 0) adds the character '0'.
     */
    private String getResult(String ip) {
        int i = Integer.parseInt(ip);
        StringBuilder net = new StringBuilder(Integer.toBinaryString(i));
        for (int index = 8 - net.length(); index > 0; index--) {
            net.insert(0, 0);
        }
        return net.toString();
    }

    /**
     * Pads the kept prefix bits to 8 characters with the digit target, 0 or 1. getIp("10", 2, 1)
     * gives "10111111".
     */
    private String getIp(String ip, int segment, int target) {
        StringBuilder start = new StringBuilder(ip);
        int ipLength = 8 - segment;
        for (int index = 0; index < ipLength; index++) {
            start.append(target);
        }
        return start.toString();
    }

    private long getIp(InetAddress inetAddress) {
        byte[] ip = inetAddress.getAddress();
        long ipInt = 0;
        ipInt |= (ip[0] << 24) & 0xFF000000L;
        ipInt |= (ip[1] << 16) & 0xFF0000L;
        ipInt |= (ip[2] << 8) & 0xFF00L;
        ipInt |= ip[3] & 0xFFL;
        return ipInt;
    }

    /**
     * 根据ip Long值获取ip
     *
     * @param ip ip
     * @return IP地址
     */
    private InetAddress toIP(long ip) throws UnknownHostException {
        // Reverse of getIp(InetAddress): splits the low 32 bits into four big-endian octets and
        // builds the address from the bytes without a lookup.
        byte[] b = new byte[4];
        b[0] = (byte) ((ip >> 24) & 0xFF);
        b[1] = (byte) ((ip >> 16) & 0xFF);
        b[2] = (byte) ((ip >> 8) & 0xFF);
        b[3] = (byte) (ip & 0xFF);
        return InetAddress.getByAddress(b);
    }

}
