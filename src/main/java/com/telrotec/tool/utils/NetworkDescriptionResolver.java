/*
 * Maps a public IP to a provider name by checking it against CIDR ranges keyed in a map. Each key
 * is split into an address and a prefix length, the entries are tried in HashMap order, and the
 * first matching range wins; when nothing matches, the unknown-provider string is returned.
 */
package com.telrotec.tool.utils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;

import java.util.HashMap;
import java.util.Map;

public class NetworkDescriptionResolver {
    private Map<String, String> ispMap;

    public NetworkDescriptionResolver() {
        ispMap = new HashMap<>();
        // 添加一些示例条目
        ispMap.put("1.0.0.0/8", IKBaseApplication.context.getString(R.string.string_中国电信));
        ispMap.put("2.0.0.0/8", IKBaseApplication.context.getString(R.string.string_中国联通));
    }

    public String getNetworkDescription(String publicIP) {
        for (Map.Entry<String, String> entry : ispMap.entrySet()) {
            String network = entry.getKey();
            String[] parts = network.split("/");
            String networkAddress = parts[0];
            int cidr = Integer.parseInt(parts[1]);

            if (isInNetwork(publicIP, networkAddress, cidr)) {
                return entry.getValue();
            }
        }
        return IKBaseApplication.context.getString(R.string.string_未知网络提供商);
    }

    private boolean isInNetwork(String ip, String networkAddress, int cidr) {
        // 网络段判断尚未实现，始终返回 false
        return false;
    }
}
