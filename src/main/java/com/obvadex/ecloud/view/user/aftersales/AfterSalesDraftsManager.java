/*
 * Stores after-sales application drafts as one JSON array string in shared preferences under a
 * single key, and reads them back for display and editing. Each public operation loads the whole
 * list through getAfterSalesApplicationDrafts, changes it in memory and writes the whole array
 * back. Drafts are identified only by their time_stamp string. The list is kept
 * most-recently-saved first because add always puts the new or replaced draft at index 0.
 * getDraftData turns the stored drafts into AfterSalesData.AfterSalesList rows, so the same list
 * item can show both drafts and server records.
 */
package com.obvadex.ecloud.view.user.aftersales;

import android.text.TextUtils;

import com.obvadex.ecloud.view.user.bean.AfterSalesData;
import com.obvadex.ecloud.view.user.bean.DraftAfterSalesData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telrotec.common.utils.SharedPreferencesUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class AfterSalesDraftsManager {
    //售后草稿
    static final String KEY_AFTER_SALES_DRAFT = "saveAfterSalesDraft";

    /**
     * 添加售后草稿
     *
     * @param data 草稿 json
     */
    public static void add(String data) {
        DraftAfterSalesData draftsData = new Gson().fromJson(data, DraftAfterSalesData.class);

        //更新时间戳一致的数据到当前第一条，有就更新
        List<DraftAfterSalesData> drafts = getAfterSalesApplicationDrafts();
        // Records whether a draft with the same time_stamp was found, so the insert below runs
        // only for a new draft.
        boolean update = false;
        if (drafts != null) {
            for (DraftAfterSalesData draft : drafts) {
                if (draft.time_stamp.equals(draftsData.time_stamp)) {
                    update = true;
                    // The remove inside the for-each is followed at once by break, so the iterator
                    // is never advanced after the list changes.
                    drafts.remove(draft);
                    drafts.add(0, draftsData);
                    break;
                }
            }
        }

        if (!update) {
            if (drafts == null) {
                drafts = new ArrayList<>();
            }
            drafts.add(0, draftsData);
        }

        SharedPreferencesUtil.saveString(KEY_AFTER_SALES_DRAFT, new Gson().toJson(drafts));
    }

    /**
     * 移除草稿
     *
     * @param timeStamp 草稿时间戳
     */
    public static void remove(String timeStamp) {
        List<DraftAfterSalesData> drafts = getAfterSalesApplicationDrafts();
        if (drafts == null || drafts.isEmpty()) {
            return;
        }

        // Only the first draft with a matching time_stamp is removed; an unknown timestamp leaves
        // the list unchanged, though it is still written back.
        for (int i = 0; i < drafts.size(); i++) {
            DraftAfterSalesData draft = drafts.get(i);
            if (draft.time_stamp.equals(timeStamp)) {
                drafts.remove(i);
                break;
            }
        }

        SharedPreferencesUtil.saveString(KEY_AFTER_SALES_DRAFT, new Gson().toJson(drafts));
    }

    /**
     * 根据时间戳获取数据
     *
     * @param timeStamp 草稿时间戳
     * @return 草稿 json，没有则为空串
     */
    public static String getData(String timeStamp) {
        Gson gson = new Gson();
        List<DraftAfterSalesData> drafts = getAfterSalesApplicationDrafts();
        if (drafts == null || drafts.isEmpty()) {
            return "";
        }

        // Returns only the matching draft re-serialized on its own, not the whole stored array; an
        // empty string means no match.
        for (int i = 0; i < drafts.size(); i++) {
            DraftAfterSalesData data = drafts.get(i);
            if (data.time_stamp.equals(timeStamp)) {
                return gson.toJson(data);
            }
        }
        return "";
    }

    /**
     * 获取售后草稿
     *
     * @return 草稿列表，可能为 null
     */
    public static List<DraftAfterSalesData> getAfterSalesApplicationDrafts() {
        // The TypeToken makes Gson build DraftAfterSalesData elements rather than generic maps;
        // the result may be null, and every caller here checks for that.
        Gson gson = new Gson();
        return gson.fromJson(SharedPreferencesUtil.getString(KEY_AFTER_SALES_DRAFT),
                new TypeToken<List<DraftAfterSalesData>>() {
                }.getType());
    }

    /**
     * 草稿数据 复用 AfterSalesList
     *
     * @return 草稿列表
     */
    public static List<AfterSalesData.AfterSalesList> getDraftData() {
        List<AfterSalesData.AfterSalesList> lists = new ArrayList<>();
        List<DraftAfterSalesData> drafts = AfterSalesDraftsManager.getAfterSalesApplicationDrafts();
        if (drafts != null) {
            for (DraftAfterSalesData draft : drafts) {
                AfterSalesData.AfterSalesList afterSalesList = new AfterSalesData.AfterSalesList();
                // A draft without a time_stamp still yields a row, but with no id, no edit flag
                // and no creation time.
                if (!TextUtils.isEmpty(draft.time_stamp)) {
                    afterSalesList.id = draft.time_stamp;
                    afterSalesList.isEdit = true;
                    // time_stamp holds seconds, multiplied by 1000 for Date's milliseconds; for
                    // example "5" becomes 5000 ms.
                    afterSalesList.created_at = formatDate(Long.valueOf(draft.time_stamp) * 1000, "yyyy-MM-dd HH:mm:ss");
                }

                StringBuilder modelSb = new StringBuilder();
                StringBuilder typeSb = new StringBuilder();
                // Each product adds its model and question type followed by a space, so models "A"
                // and "B" give "A B " with a trailing space.
                for (DraftAfterSalesData.AfterSalesList list : draft.products) {
                    modelSb.append(list.productModel).append(" ");
                    typeSb.append(list.questionType).append(" ");
                }

                afterSalesList.model = modelSb.toString();
                afterSalesList.problem_title = typeSb.toString();

                lists.add(afterSalesList);
            }
        }
        return lists;
    }

    public static String formatDate(long time, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(time));
    }
}
