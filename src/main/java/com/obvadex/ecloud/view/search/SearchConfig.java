/*
 * Describes a search as a Bundle built by chained setters, each writing one key and returning
 * this. The Bundle is later sent as an intent extra, for example by NewSearchWrapper. History is
 * on by default, set in the constructor.
 */
package com.obvadex.ecloud.view.search;

import android.os.Bundle;

import com.obvadex.ecloud.view.search.constant.SearchConstant;

/**
 * 用来描述需要搜索什么样的数据
 */
public class SearchConfig {

    private Bundle bundle = new Bundle();

    public SearchConfig(){
        // Because this key is always written here, the false default in isShowHistory only applies
        // to a Bundle built some other way.
        bundle.putBoolean("show_history", true);
    }

    /**
     * 是否显示历史记录
     */
    public SearchConfig showHistory(boolean isShow) {
        bundle.putBoolean("show_history", isShow);
        return this;
    }

    /**
     * 需要展示的搜索结果类型
     */
    public SearchConfig setShowList(@SearchConstant String... list) {
        // Varargs: calling with no types stores an empty array under "list".
        bundle.putStringArray("list", list);
        return this;
    }

    /**
     * 定位第一个要展示的搜索结果
     */
    public SearchConfig setShowPosition(int position){
        bundle.putInt("position", position);
        return this;
    }

    /**
     * 设置搜索内容
     */
    public SearchConfig setSearchContent(String key){
        bundle.putString("search_content", key);
        return this;
    }

    public boolean isShowHistory() {
        return bundle.getBoolean("show_history", false);
    }

    public Bundle getBundle() {
        // Returns the live Bundle, not a copy, so setters called later still change what a holder
        // of this Bundle sees.
        return bundle == null ? new Bundle() : bundle;
    }
}
