/*
 * Keeps a process-wide, insertion-ordered map of at most 10 like records keyed by string, shared
 * through static members.
 */
package com.obvadex.ecloud.view;

import com.obvadex.ecloud.view.forum.comment.bean.CommentLikeData;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class RecordManager {
    // 创建一个有序的LinkedHashMap作为记录列表
    public static final LinkedHashMap<String, CommentLikeData> recordList = new LinkedHashMap<>();

    public static void addRecord(String record, CommentLikeData likeData) {
        // Removing before put moves an existing key to the end, since a plain re-put keeps its old
        // slot; on the 11th distinct key the first key in order, the oldest, is evicted.
        recordList.remove(record); // 移除已存在的相同记录
        recordList.put(record, likeData); // 添加新的记录到列表末尾
        if (recordList.size() > 10) {
            Iterator<String> iterator = recordList.keySet().iterator();
            String oldestRecord = iterator.next();
            recordList.remove(oldestRecord);
        }
    }

    public LinkedHashMap<String, CommentLikeData> getAllRecords() {
        // Returns the live shared map, not a copy.
        return recordList;
    }

    public static void deleteAll(){
        recordList.clear();
    }
}
