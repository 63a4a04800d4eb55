/*
 * Maps a search tab tag to a new search fragment instance. Each known tag gets its own fragment
 * class. Any tag that matches no case falls back to a device item fragment built from that same
 * tag. Only the device item fragment receives the network id; every other fragment is built with
 * no arguments.
 */
package com.obvadex.ecloud.view.search.fragment;

import com.obvadex.ecloud.view.search.IKSearchFragment;
import com.obvadex.ecloud.view.search.fragment.aftersales.AftersaleSearchFragment;
import com.obvadex.ecloud.view.search.fragment.alarms.AlarmsSearchFragment;
import com.obvadex.ecloud.view.search.fragment.all.AllSearchFragment;
import com.obvadex.ecloud.view.search.fragment.apply.ApplySearchFragment;
import com.obvadex.ecloud.view.search.fragment.device.DeviceSearchFragment;
import com.obvadex.ecloud.view.search.fragment.device.DeviceSearchItemFragment;
import com.obvadex.ecloud.view.search.fragment.history.HistoryFragment;
import com.obvadex.ecloud.view.search.fragment.network.NetworkSearchFragment;
import com.obvadex.ecloud.view.search.fragment.post.SearchItemPostFragment;
import com.obvadex.ecloud.view.search.fragment.post.SearchPostFragment;
import com.obvadex.ecloud.view.search.fragment.product.ProductSearchFragment;
import com.obvadex.ecloud.view.search.schemes.SchemesSearchFragment;

/**
 * Function: 工厂
 */

public class SearchFragmentFactory {

    public static IKSearchFragment createFragment(String fragmentTag) {
        // Delegates with an empty network id, so the device item fragment built from this overload
        // gets "" as its network id.
        return createFragment(fragmentTag,"");
    }

    public static IKSearchFragment createFragment(String fragmentTag, String networkId) {
        // A switch on a String throws NullPointerException for a null tag, so callers must pass a
        // non-null tag.
        switch (fragmentTag){
            case "all": return new AllSearchFragment();
            case "device": return new DeviceSearchFragment();
            // "device_item" is the one listed tag whose fragment takes the tag and network id as
            // constructor arguments.
            case "device_item": return new DeviceSearchItemFragment(fragmentTag,networkId);
            case "product": return new ProductSearchFragment();
            case "app": return new ApplySearchFragment();
            case "alarm": return new AlarmsSearchFragment();
            case "network": return new NetworkSearchFragment();
            case "aftersale": return new AftersaleSearchFragment();
            case "plan": return new SchemesSearchFragment();
            case "bbs": return new SearchItemPostFragment();
            case "bbs_bbs": return new SearchPostFragment();
            case "showHistory": return new HistoryFragment();
        }
        // Unmatched tags land here with the tag passed through, so createFragment("router", id)
        // returns a DeviceSearchItemFragment built with ("router", id).
        return new DeviceSearchItemFragment(fragmentTag,networkId);
    }

}
