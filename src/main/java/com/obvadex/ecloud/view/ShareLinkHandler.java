/*
 * Turns a share link into navigation. When the type query parameter is "share" and tid is present,
 * it either posts event 115 for a forum class that carries a message or starts
 * ForumDetailsActivity with the thread, post and forum ids. Any other link, and any id that fails
 * to parse as a long, goes to openDefaultPage instead. The forum class list is shared through the
 * static ForumViewModel.forumClass and is loaded from preferences only while it is still null.
 */
package com.obvadex.ecloud.view;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.obvadex.ecloud.entity.forum.ForumClassEntity;
import com.obvadex.ecloud.view.forum.ForumDetailsActivity;
import com.obvadex.ecloud.viewmodel.forum.ForumViewModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.entity.EventBusEntity;
import com.telrotec.common.utils.SharedPreferencesUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 分享链接处理辅助类
 * 用于解析分享链接参数并跳转到指定位置
 */
public class ShareLinkHandler {

    /**
     * 处理分享链接
     * @param context Context
     * @param uri 链接参数
     */
    public static void handleShareLink(Context context, Uri uri) {

        if (uri == null) {
            return;
        }

        // 获取URL参数
        String type = uri.getQueryParameter("type");
        String tid = uri.getQueryParameter("tid");
        String pid = uri.getQueryParameter("pid");
        String fid = uri.getQueryParameter("fid");

        // Long.parseLong and Long.valueOf in openSharePage throw NumberFormatException for
        // non-numeric ids, e.g. tid=abc, which is caught here and falls back to openDefaultPage.
        if ("share".equals(type) && !TextUtils.isEmpty(tid)) {
            try {
                openSharePage(context, tid, pid, fid);
            } catch (NumberFormatException e) {
                openDefaultPage(context);
            }
        } else {
            // 跳转到默认页面
            openDefaultPage(context);
        }
    }

    /**
     * 打开分享页面
     */
    private static void openSharePage(Context context, String tid, String pid, String fid) {

        if(!TextUtils.isEmpty(fid)){
            String classListStr = SharedPreferencesUtil.getString("forum");
            // The cached JSON under the "forum" key is parsed only when no list is loaded yet, so
            // an existing list is never replaced here.
            if (ForumViewModel.forumClass == null && !TextUtils.isEmpty(classListStr)) {
                ForumViewModel.forumClass = new Gson().fromJson(classListStr, new TypeToken<List<ForumClassEntity>>(){}.getType());
            }

            if(ForumViewModel.forumClass != null && !ForumViewModel.forumClass.isEmpty()){
                ForumClassEntity anyMatch = ForumViewModel.forumClass.stream()
                        .filter(entity -> entity.getFid() == Long.parseLong(fid))
                        .findFirst()
                        .orElse(null);

                // A matching forum class with a non-empty message posts event 115 and returns
                // without opening the details screen.
                if(anyMatch != null && !TextUtils.isEmpty(anyMatch.getMessage())) {
                    EventBus.getDefault().post(new EventBusEntity(115));
                    return;
                }
            }
        }

         Intent intent =  new Intent(context, ForumDetailsActivity.class);
         intent.putExtra("tid", Long.valueOf(tid));
         if (!TextUtils.isEmpty(pid)) {
             intent.putExtra("pid", Long.valueOf(pid));
         }
         if (!TextUtils.isEmpty(fid)) {
             intent.putExtra("fid", Long.valueOf(fid));
         }
         // Required because the context may not be an Activity, and starting an activity from a
         // non-Activity context needs a new task.
         intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
         context.startActivity(intent);
    }

    /**
     * 打开默认页面
     */
    private static void openDefaultPage(Context context) {
    }
}
