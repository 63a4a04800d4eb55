/*
 * A process-wide singleton that caches a gateway's LAN interface names as selectable CheckBean
 * items. It also offers static helpers that turn comma-separated IP ranges and LAN names into
 * ClientAddressPoolBean lists and back. loadLan fills the cache asynchronously, so getLanList
 * returns null until a successful reply arrives.
 */
package com.obvadex.ecloud.view.network.route.local_authentication.pppoe;

import com.obvadex.ecloud.model.CheckBean;
import com.obvadex.ecloud.model.ClientAddressPoolBean;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PPPoEUtils {

    private static PPPoEUtils instance;
    private List<CheckBean> lanList;
    /**
     * Counts failed loadLan attempts. Nothing resets it, so the retry limit applies once per
     * process.
     */
    private int index;

    public static PPPoEUtils getInstance() {
        if (instance == null) {
            instance = new PPPoEUtils();
        }
        return instance;
    }

    public List<CheckBean> getLanList() {
        return lanList;
    }

    /**
     * Clears every selection so the shared list can be reused by another picker; the list must
     * already be loaded.
     */
    public void initList(){
        for (CheckBean bean : lanList){
            bean.setSelect(false);
        }
    }

    public void loadLan(final String gwid){
        ECloudClient.getInstance().PPPoEServer(gwid,"interface").enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String msg) {
                // Retries at once after each failure while the counter is below five. For example,
                // a first attempt and five retries that all fail raise the counter to 5, and the
                // next failure stops.
                if (index >= 5){
                    // stop retrying after five failures
                }else {
                    index ++;
                    loadLan(gwid);
                }
            }

            @Override
            public void onResponseInUi(Call call, String res) {

                try {
                    JSONObject object = new JSONObject(res);
                    int code = object.optInt("code");
                    if (code == 0){
                        JSONArray array = object.optJSONArray("data");
                        // The list is replaced only on code 0; any other code keeps the previous
                        // list.
                        lanList = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            lanList.add(new CheckBean(array.optString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Pairs entries by index, so ips "a,b" with lans "lan1,lan2" give (a, lan1) and (b, lan2). The
     * number of entries follows lanrange.
     */
    public static ArrayList<ClientAddressPoolBean> convertList(String iprange,String lanrange){

        String[] lans = lanrange.split(",");
        String[] ips = iprange.split(",");

        ArrayList<ClientAddressPoolBean> list = new ArrayList<>();

        for (int i = 0; i < lans.length; i++) {
            ClientAddressPoolBean bean = new ClientAddressPoolBean();
            bean.setIp(ips[i]);
            bean.setLan(lans[i]);
            list.add(bean);
        }

        return list;
    }

    /**
     * Inverse of convertList: index 0 holds the LAN names and index 1 the IP ranges, each joined
     * with commas. For example, (a, lan1) and (b, lan2) give {"lan1,lan2", "a,b"}, and an empty
     * list leaves both elements null.
     */
    public static  String[] convertArray(List<ClientAddressPoolBean> list){
        String[] result = new String[2];

        for (int i = 0; i < list.size(); i++) {
            if (i == 0){
                result[0] = list.get(i).getLan();
                result[1] = list.get(i).getIp();
            }else {
                result[0] += ","+list.get(i).getLan();
                result[1] += ","+list.get(i).getIp();
            }
        }
        return result;
    }

}
