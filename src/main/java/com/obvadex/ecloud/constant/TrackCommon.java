/*
 * Builds property maps for community tracking events by merging the caller's entries with the
 * current forum account's group title.
 */
package com.obvadex.ecloud.constant;

import com.obvadex.ecloud.entity.forum.ForumAccountEntity;
import com.obvadex.ecloud.manager.ForumAccountManager;

import java.util.HashMap;
import java.util.Map;

public class TrackCommon {

    public static Map<String, Object> getCommunityCommonData(Map<String, Object> data) {
        Map<String, Object> map = new HashMap<>();
        ForumAccountEntity communityAccount = ForumAccountManager.getInstance().getForumInfo();
        // With no forum account the caller's data is dropped as well, so the result is an empty
        // map rather than a partial one.
        if (communityAccount == null) {
            return map;
        }
        if (data != null) {
            map.putAll(data);
        }
        // Put after putAll, so it replaces any caller entry that also uses the userGrouping key.
        map.put("userGrouping", communityAccount.getGrouptitle());/*用户分组*/
        return map;
    }

    public static Map<String, Object> getCommunityCommonData() {
        return getCommunityCommonData(null);
    }

}
