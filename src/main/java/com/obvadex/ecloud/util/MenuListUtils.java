/*
 * Builds the fixed option lists for the app's filter, sort and action menus. Each entry is a
 * MenuBean that pairs a string resource with a drawable. Every call returns a new ArrayList, so a
 * caller can change selection flags without affecting later calls. In filter and sort lists, one
 * entry is created with setSelect(true) to mark the default choice, while action lists mark none.
 * Entries are added in a fixed order, so a position in a returned list always maps to the same
 * option for the same arguments.
 */
package com.obvadex.ecloud.util;

import com.obvadex.ecloud.R;
import com.obvadex.ecloud.model.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class MenuListUtils {
    //积分记录菜单
    public static List<MenuBean> getIntegralMenu() {
        // Three entries with position 0 preselected; all of them use the same scan drawable.
        List<MenuBean> strings = new ArrayList<>();
        MenuBean menuBean1 = new MenuBean(R.string.integral_all, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.integral_load, R.drawable.scan));
        strings.add(new MenuBean(R.string.integral_use, R.drawable.scan));
        return strings;
    }

    //菜单首页
    public static List<MenuBean> getMainMenuList() {
        // Five entries; the second entry, not the first, is preselected, so the default filter
        // sits at position 1.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.all_route, R.drawable.scan));
        MenuBean menuBean1 = new MenuBean(R.string.online_route, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.off_line_route, R.drawable.scan));
        strings.add(new MenuBean(R.string.trusteeship_route, R.drawable.scan));
        strings.add(new MenuBean(R.string.online_ap, R.drawable.scan));
        return strings;
    }

    /**
     * Five entries with position 0 preselected, mixing open and unopened status options with the
     * online and offline options also used by getCameraMenuList.
     */
    public static List<MenuBean> getStarRouterMenuList() {
        List<MenuBean> strings = new ArrayList<>();
        MenuBean menuBean1 = new MenuBean(R.string.camera_all, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.status_open, R.drawable.scan));
        strings.add(new MenuBean(R.string.status_unopen, R.drawable.scan));
        strings.add(new MenuBean(R.string.camera_online, R.drawable.scan));
        strings.add(new MenuBean(R.string.camera_offline, R.drawable.scan));
        return strings;
    }

    /**
     * Three entries, or four when isError is true, with the error option appended last at position
     * 3; position 0 is preselected either way.
     */
    public static List<MenuBean> getCameraMenuList(boolean isError) {
        List<MenuBean> strings = new ArrayList<>();
        MenuBean menuBean1 = new MenuBean(R.string.camera_all, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.camera_online, R.drawable.scan));
        strings.add(new MenuBean(R.string.camera_offline, R.drawable.scan));
        if (isError) {
            strings.add(new MenuBean(R.string.camera_error, R.drawable.scan));
        }
        return strings;
    }

    //无AP模式
    public static List<MenuBean> getMainNoApMenuList() {
        // Same as getMainMenuList without its fifth entry, so positions 0 to 3 and the preselected
        // position 1 match between the two lists.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.all_route, R.drawable.scan));
        MenuBean menuBean1 = new MenuBean(R.string.online_route, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.off_line_route, R.drawable.scan));
        strings.add(new MenuBean(R.string.trusteeship_route, R.drawable.scan));
        return strings;
    }

    //无线Wi-Fi 排序
    public static List<MenuBean> getWiFiSortList() {
        // Four sort options with position 1 preselected.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.sort_ssid, R.drawable.scan));
        MenuBean menuBean1 = new MenuBean(R.string.signal_strength, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.channel_text, R.drawable.scan));
        strings.add(new MenuBean(R.string.sort_factory, R.drawable.scan));
        return strings;
    }


    //验证码记录菜单
    public static List<MenuBean> getBusiness() {
        // Two entries with position 0 preselected.
        List<MenuBean> strings = new ArrayList<>();
        MenuBean menuBean1 = new MenuBean(R.string.all_time, R.drawable.scan);
        menuBean1.setSelect(true);
        strings.add(menuBean1);
        strings.add(new MenuBean(R.string.nearly_a_week, R.drawable.scan));
        return strings;
    }


    //路由器详情
    public static List<MenuBean> getRouteDetailsList() {
        // Three actions, each with its own icon and none preselected.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.route_upgrade, R.drawable.upgrade));
        strings.add(new MenuBean(R.string.route_restart, R.drawable.restart__gray));
        strings.add(new MenuBean(R.string.route_untying, R.drawable.untied));
        return strings;
    }

    //路由器详情
    public static List<MenuBean> getRouteOFFDetailsList() {
        // Holds only the last action of getRouteDetailsList, so that option is at position 0 here
        // rather than 2.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.route_untying, R.drawable.untied));
        return strings;
    }

    /**
     * Two actions; restart reuses R.drawable.untied, the icon of the route_untying entries.
     */
    public static List<MenuBean> getSwitchList() {
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.restart, R.drawable.untied));
        strings.add(new MenuBean(R.string.upgrade, R.drawable.route_remote_control));
        return strings;
    }


    /**
     * Three actions with their own icons, none preselected.
     */
    public static List<MenuBean> getAPList() {
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.add_ap_menu, R.drawable.scan_gray));
        strings.add(new MenuBean(R.string.group_management, R.drawable.group_manage));
        strings.add(new MenuBean(R.string.system_upgrade, R.drawable.system_upgrade));

        return strings;
    }
    /**
     * Single-entry action list with no selection.
     */
    public static List<MenuBean> getSwitchListMenu() {
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.add_switch_menu, R.drawable.scan_switch_grey));
        return strings;
    }

    //分享  实体店二维码分享
    public static List<MenuBean> getSharedMenuList() {
        // Single-entry list with no selection.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.share_wechat, R.drawable.shared_wechat));
        return strings;
    }


    //AP组
    public static List<MenuBean> getAPGroupList() {
        // Three actions with distinct icons, none preselected.
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.add_ap, R.drawable.ap_add));
        strings.add(new MenuBean(R.string.delete_ap, R.drawable.ap_delete));
        strings.add(new MenuBean(R.string.ap_group_setting, R.drawable.ap_setting));
        return strings;
    }
    /**
     * Two entries that reuse the add and delete icons of getAPGroupList.
     */
    public static List<MenuBean> getCouponList() {
        List<MenuBean> strings = new ArrayList<>();
        strings.add(new MenuBean(R.string.title_batch_add, R.drawable.ap_add));
        strings.add(new MenuBean(R.string.batch_delete, R.drawable.ap_delete));
        return strings;
    }
}
