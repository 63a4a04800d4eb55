/*
 * Search keys and category names, held as constants in the companion of a runtime-retained
 * annotation class, so code reads them as SearchConstant.KEY_... without any instance.
 */
package com.obvadex.ecloud.view.search.constant

@Retention(AnnotationRetention.RUNTIME)
annotation class SearchConstant {

    companion object {
        /**
         * Key names; KEY_TYPE_SHOW_HISTORY ("show_history") differs from KEY_SHOW_HISTORY
         * ("showHistory") below, so the two are not interchangeable.
         */
        const val KEY_TYPE_CONFIG = "search_config"
        const val KEY_TYPE_POSITION = "position"
        const val KEY_TYPE_LIST = "list"
        const val KEY_TYPE_SHOW_HISTORY = "show_history"
        const val KEY_SEARCH_CONTENT = "search_content"


        /**
         * Category strings; the search fragments pass one, e.g. KEY_SHOW_ALARMS, to
         * SearchViewModel.search.
         */
        const val KEY_SHOW_HISTORY = "showHistory"   //显示历史搜索
        const val KEY_SHOW_ALL = "all"               //显示全部
        const val KEY_SHOW_APPS = "app"                //显示app
        const val KEY_SHOW_AFTERSALES = "aftersale"        // 显示售后
        const val KEY_SHOW_ALARMS = "alarm"                // 显示告警
        const val KEY_SHOW_NET = "network"                // 显示网络
        const val KEY_SHOW_POSTS = "bbs_bbs"              // 显示帖子
        const val KEY_SHOW_GLOBAL_POSTS = "bbs"           // 显示全部帖子
        const val KEY_SHOW_PRODUCTS = "product"           // 显示产品
        const val KEY_SHOW_ROUTES = "device"            // 显示设备
        const val KEY_SHOW_SCHEMES = "plan"            // 显示方案
        const val KEY_SHOW_ROUTES_ITEM = "device_item"    // 显示设备项



    }
}
