/*
 * Collects JSON report records, keeps a small encrypted backlog of them in CacheStore and posts
 * them in one batch from a background executor. report reads the level that setLogLevel stored
 * through saveLogLevel and, unless reporting is off, hands the new records to sendInBackground.
 * The background task first runs mergeQueue, which takes and empties the cached backlog and adds
 * the new records the level allows. sendQueue then posts the batch. A reply with code 0 clears the
 * cache, and any other outcome makes saveQueue write the batch back. Each method wraps its body in
 * a catch of Throwable.
 */
package com.mobile.auth.b;

import android.content.Context;
import android.text.TextUtils;

import com.mobile.auth.c.ByteEncoder;
import com.mobile.auth.c.CryptoUtils;
import com.mobile.auth.c.KeyConverter;
import com.mobile.auth.c.PreferenceUtils;
import com.mobile.auth.c.TaskExecutor;
import com.mobile.auth.gatewayauth.ExceptionProcessor;

import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportUploader {

    private static final String TAG = "d";
    /**
     * Bounds only the read loop in mergeQueue, which takes indexes 0 through 10 and so up to 11
     * cached records; the trim loop there and the counter in saveQueue use the literal 10.
     */
    private static final int MAX_QUEUE_SIZE = 10;
    /**
     * Passed through KeyConverter for every crypt call here, so the backlog written by saveQueue
     * and the text read back by mergeQueue go through the same key.
     */
    private static final byte[] ENCRYPT_KEY = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /**
     * Writes the numeric level under the same preference key that loadLogLevel reads back.
     */
    private static void saveLogLevel(Context context, int value) {
        try {
            try {
                PreferenceUtils.putInt(context, "key_c_l_l_v", value);
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    // Stored level: -2 disables reporting, -1 reports failed records only, 0 reports everything
    public static void setLogLevel(Context context, String level) {
        try {
            int intLevel = -1;
            // The hashCode switch only picks a candidate and equals confirms it; a mismatch falls
            // through and leaves intLevel at -1, so "all" in lower case or "ERRORS" ends up stored
            // exactly like "ERROR".
            switch (level.hashCode()) {
                case 64897:
                    if (level.equals("ALL")) {
                        intLevel = 0;
                        break;
                    }
                default:
                    intLevel = -1;
                    break;
                case 78159:
                    if (level.equals("OFF")) {
                        intLevel = 2;
                        break;
                    }
                case 66247144:
                    if (level.equals("ERROR")) {
                        intLevel = 1;
                        break;
                    }
            }

            // Translates the intermediate code into the stored level: 0 to 0, 1 to -1, 2 to -2,
            // anything else to -1. A null level throws at hashCode and is caught below, so nothing
            // is written.
            switch (intLevel) {
                case 0:
                    saveLogLevel(context, 0);
                    break;
                case 1:
                    saveLogLevel(context, -1);
                    break;
                case 2:
                    saveLogLevel(context, -2);
                    break;
                default:
                    saveLogLevel(context, -1);
            }

        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }
    }

    /**
     * Returns at once: with a stored level of -2 no work is scheduled, otherwise the records, JSON
     * strings, go on with the level so the background task can filter them.
     */
    public static void report(Context context, List<String> uploadKeyList) {
        try {
            int optionalCheckLevel = loadLogLevel(context);
            boolean canNotReport = optionalCheckLevel == -2;
            if (canNotReport) {
                return;
            }
            sendInBackground(context, uploadKeyList, optionalCheckLevel);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Returns the stored level, or 0 when none was ever saved, which mergeQueue treats as
     * reporting everything. A failed read also leaves 0; -1 comes back only if printing that
     * failure throws in turn.
     */
    private static int loadLogLevel(Context context) {
        int value = 0;
        try {
            value = PreferenceUtils.getInt(context, "key_c_l_l_v", 0);
        } catch (Throwable e) {
            try {
                e.printStackTrace();
            } catch (Throwable e1) {
                try {
                    ExceptionProcessor.processException(e1);
                    return -1;
                } catch (Throwable e2) {
                    ExceptionProcessor.processException(e2);
                    return -1;
                }
            }
        }
        return value;
    }

    /**
     * Posts the prepared body to the fixed report endpoint through HttpClient2 and returns the
     * response text, or null if the call throws.
     */
    private static String postRequest(Context context, String str) {
        try {
            return HttpClient2.post(context, "https://api-e189.21cn.com/gw/client/accountMsg.do", str);
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    /**
     * Each entry is reparsed as a JSONObject and entries that fail to parse are dropped; the array
     * text is then encrypted with the class key, encoded by ByteEncoder and URL-encoded as UTF-8
     * before posting.
     */
    private static String sendQueue(Context context, Queue<String> queue) {
        try {
            String result = "";
            JSONArray innerQueue = new JSONArray();
            String encodeJsonStr = innerQueue.toString();
            if (!queue.isEmpty()) {
                Iterator<String> iterator = queue.iterator();

                while (iterator.hasNext()) {
                    String content = iterator.next();

                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        innerQueue.put(jsonObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }

            // With no parseable entry nothing is posted and the empty string comes back, which
            // sendInBackground treats as a failure and passes on to saveQueue.
            if (innerQueue.length() <= 0) {
                return result;
            } else {
                String jsonStr = innerQueue.toString();
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        String cacheStr = CryptoUtils.crypt(jsonStr, KeyConverter.convert(ENCRYPT_KEY));
                        encodeJsonStr = ByteEncoder.encode(cacheStr.getBytes());
                        encodeJsonStr = URLEncoder.encode(encodeJsonStr, "UTF-8");
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                return postRequest(context, encodeJsonStr);
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    /**
     * Runs the whole merge, send and settle cycle on TaskExecutor, so the caller's thread does no
     * storage or network work; the Runnable captures this call's arguments.
     */
    private static void sendInBackground(Context context, List<String> uploadKeyList, int level) {
        try {
            TaskExecutor.getInstance().execute(new Runnable() {
                public void run() {
                    try {
                        Queue<String> queue = mergeQueue(context, uploadKeyList, level);
                        if (!queue.isEmpty()) {
                            String response = sendQueue(context, queue);
                            JSONObject jsonObj = null;
                            int rc = -1;

                            try {
                                if (!TextUtils.isEmpty(response)) {
                                    jsonObj = new JSONObject(response);
                                    rc = jsonObj.getInt("code");
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }

                            // Success needs a reply that parses as JSON with an integer code of 0.
                            // A missing reply, unparseable text, a missing code or any other code
                            // keeps the merged batch by writing it back through saveQueue, where
                            // the level filter is applied again.
                            if (jsonObj != null && rc == 0) {
                                clearCache(context);
                                queue.clear();
                            } else {
                                saveQueue(context, queue, level);
                            }
                        }
                    } catch (Throwable e) {
                        try {
                            e.printStackTrace();
                        } catch (Throwable e1) {
                            try {
                                ExceptionProcessor.processException(e1);
                            } catch (Throwable e2) {
                                ExceptionProcessor.processException(e2);
                            }
                        }
                    }

                }
            });
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Rebuilds the backlog from the queue: filters and caps the entries, encrypts the array text
     * with the class key and stores it through CacheStore.save.
     */
    private static void saveQueue(Context context, Queue<String> queue, int level) {
        try {
            String str = "";
            JSONArray innerQueue = new JSONArray();
            int count;
            if (queue != null && !queue.isEmpty()) {
                innerQueue = new JSONArray();
                count = 0;
                Iterator<String> iterator = queue.iterator();

                while (iterator.hasNext()) {
                    String content = iterator.next();

                    try {
                        JSONObject jsonObject = new JSONObject(content);
                        // the default level keeps only failed records; skipped ones are not counted
                        if (level == -1 && jsonObject.getInt("rt") == 0) {
                            continue;
                        }
                        innerQueue.put(jsonObject);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // Entries that were put and entries that failed to parse both count, and the
                    // loop breaks once count passes 10, so at most 11 entries are kept; 15
                    // parseable entries at level 0 keep the first 11.
                    ++count;
                    if (count > 10) {
                        break;
                    }
                }
            }

            // If every entry was filtered out or failed to parse, or if encryption throws or
            // yields empty text, nothing is stored.
            if (innerQueue.length() > 0) {
                try {
                    str = CryptoUtils.crypt(innerQueue.toString(), KeyConverter.convert(ENCRYPT_KEY));
                } catch (Exception ex) {
                    ex.printStackTrace();
                    str = null;
                }

                if (!TextUtils.isEmpty(str)) {
                    CacheStore.save(context, str);
                }
            }
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

    /**
     * Synchronized so that two background tasks cannot both read the same backlog before either
     * one empties it. Cached entries come first in the returned queue, followed by the new records
     * the level allows.
     */
    private static synchronized Queue<String> mergeQueue(Context context, List<String> uploadKeyList, int level) {
        try {
            Queue<String> queue = new ConcurrentLinkedQueue<>();
            String queueJsonStr = CacheStore.load(context);
            if (!TextUtils.isEmpty(queueJsonStr)) {
                queueJsonStr = CryptoUtils.crypt(queueJsonStr, KeyConverter.convert(ENCRYPT_KEY));
                int i = 0;

                try {
                    JSONArray jsonArray = new JSONArray(queueJsonStr);
                    for (int length = jsonArray.length(); (i < length) && (i <= MAX_QUEUE_SIZE); i++) {
                        JSONObject msg = jsonArray.getJSONObject(i);
                        if (msg != null) {
                            queue.add(msg.toString());
                        }
                    }

                    // Emptied only after the cached text parsed as an array, so the backlog then
                    // lives only in the returned queue until saveQueue writes it back; text that
                    // fails to parse stays in the cache.
                    CacheStore.save(context, "");
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            boolean isError;
            // Level -1 adds a new record only if it parses and has a non-zero rt, so records with
            // bad JSON or no rt are dropped. Level 0 adds every record unchecked. Any other level
            // adds none, though the cached backlog is still returned.
            if (level == -1) {
                // 默认，只上报异常点
                Iterator<String> iterator = uploadKeyList.iterator();
                while (iterator.hasNext()) {
                    String element = iterator.next();

                    try {
                        JSONObject jsonObject = new JSONObject(element);
                        int rt = jsonObject.getInt("rt");
                        isError = rt != 0;
                        if (isError) {
                            queue.add(element);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } else if (level == 0) {
                // 全部上报
                queue.addAll(uploadKeyList);
            }

            // Trims from the head, so the oldest cached entries go first: 8 cached plus 5 new make
            // 13, and the first 3 cached ones are dropped.
            while (queue.size() > 10) {
                queue.poll();
            }

            return queue;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
                return null;
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
                return null;
            }
        }
    }

    /**
     * Writes the empty string, which the isEmpty check in mergeQueue reads as no backlog.
     */
    private static void clearCache(Context context) {
        try {
            CacheStore.save(context, "");
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e1) {
                ExceptionProcessor.processException(e1);
            }
        }

    }

}
