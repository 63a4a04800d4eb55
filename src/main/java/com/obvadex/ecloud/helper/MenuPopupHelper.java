/*
 * Builds the lists of entries for several popup menus, each entry pairing a localized label read
 * from the application context with a value or action key. The network menu varies its entries and
 * labels with the flags passed in, while the alarm-filter, alarm-function and deployment menus are
 * fixed. Every call returns a new mutable list, so callers may change it freely.
 */
package com.obvadex.ecloud.helper;

import com.obvadex.ecloud.R;
import com.telrotec.common.IKBaseApplication;
import com.telrotec.ikui.entity.MenuPopupE;

import java.util.ArrayList;
import java.util.List;

public class MenuPopupHelper {

    /**
     * Entries come in a fixed order: rename, upgrade, optional add_sub_device, top_network, then
     * optional hosted and handover. That gives three to six entries; for example, remoteSwitch
     * false with isHostedEnabled true yields five.
     */
    public static List<MenuPopupE> getNetworkMenus(boolean isLeader,
                                                   boolean isHostedEnabled,
                                                   boolean isHosted,
                                                   boolean isTopNetwork,
                                                   boolean remoteSwitch) {
        List<MenuPopupE> menuList = new ArrayList<>();
        MenuPopupE menu = new MenuPopupE(IKBaseApplication.context.getString(R.string.string_重命名), "", false, false, "rename");
        menuList.add(menu);
        // Only this entry takes a caller flag in the fourth constructor argument; every other
        // network entry passes false there.
        menu = new MenuPopupE(IKBaseApplication.context.getString(R.string.string_整网升级), "", false, isLeader, "upgrade");
        menuList.add(menu);
        if(remoteSwitch) {
            menu = new MenuPopupE(IKBaseApplication.context.getString(R.string.string_添加子设备), "", false, false, "add_sub_device");
            menuList.add(menu);
        }
        // The label flips with isTopNetwork but the key stays "top_network", so whoever handles
        // the click must check the flag to know which way to toggle.
        String topNetworkName = IKBaseApplication.context.getString(isTopNetwork ? R.string.string_取消置顶 : R.string.string_置顶);
        menu = new MenuPopupE(topNetworkName, "", false, false, "top_network");
        menuList.add(menu);
        // hosted and handover are added or left out together, so the list never holds one without
        // the other.
        if (isHostedEnabled) {
            menu = new MenuPopupE(IKBaseApplication.context.getString(R.string.string_托管), "", false, false, "hosted");
            menuList.add(menu);
            // isHosted true selects string_移交 and false selects string_取消移交, while the key stays
            // "handover".
            String handoverName = IKBaseApplication.context.getString(isHosted ? R.string.string_移交 : R.string.string_取消移交);
            menu = new MenuPopupE(handoverName, "", false, false, "handover");
            menuList.add(menu);
        }
        return menuList;
    }

    /*告警信息*/
    public static List<MenuPopupE> getAlarmMessager() {
        List<MenuPopupE> menuList = new ArrayList<>();
        // This first entry has an empty value and is the only one built with the three-argument
        // constructor and true; the severity entries carry the keys FATAL, MIDDLE and GENERAL.
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_全部_1), "", true));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_严重), "FATAL"));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_中级), "MIDDLE"));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_一般), "GENERAL"));
        return menuList;
    }

    /*告警Menus*/
    public static List<MenuPopupE> getAlarmFunctionMenus() {
        List<MenuPopupE> menuList = new ArrayList<>();
        // The values "1" to "3" are the keys that click handlers compare against, so reordering
        // these lines does not change which action each label triggers.
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_告警订阅), "1"));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_批量操作), "2"));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_删除已读), "3"));
        return menuList;
    }

    /*网络部署*/
    public static List<MenuPopupE> getNetworkDeployMenus() {
        List<MenuPopupE> menuList = new ArrayList<>();
        // Values "1" and "2" are separate from the alarm menu's keys; they only mean something
        // within this menu.
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_重命名), "1"));
        menuList.add(new MenuPopupE(IKBaseApplication.context.getString(R.string.string_网络解绑), "2"));
        return menuList;
    }
}
