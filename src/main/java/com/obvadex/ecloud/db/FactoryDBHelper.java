/*
 * Looks up a vendor name and an image index for MAC address keys in a prebuilt SQLite file shipped
 * as the asset mac.db. The singleton's constructor copies that asset into a telrotec folder under
 * the app cache directory, overwriting any earlier copy, and then opens the copy; query reuses
 * that open database on every call. query turns a comma separated list of quoted keys into one
 * bound IN query and returns a MacBean for each key, empty when nothing matched.
 */
package com.obvadex.ecloud.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;
import com.obvadex.ecloud.util.LogUtils;
import com.obvadex.ecloud.view.tool.apLocation.MacBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class FactoryDBHelper {
    private static final String DB_NAME = "mac.db";
    /**
     * Opened once in the constructor and kept for the life of the singleton; nothing here closes
     * it.
     */
    private SQLiteDatabase database;
    private static final String MAC = "mac";
    private static final String TABLE = "mac";

    private static FactoryDBHelper instance;

    /**
     * The first call performs the asset copy and open; later calls return the same instance
     * without copying again.
     */
    public static FactoryDBHelper getInstance() {
        if (instance == null)
            instance = new FactoryDBHelper();
        return instance;
    }

    private FactoryDBHelper() {
        final String dbPath = ECloudApplication.context.getCacheDir().getPath() + File.separator + "telrotec";
        File path = new File(dbPath);
        if (!path.exists()) {
            // mkdir creates only the last folder level, which is enough because the cache
            // directory itself already exists.
            path.mkdir();
        }
        File db = new File(path, DB_NAME);
        // The asset is copied in full on every construction; if copying throws, the trace is
        // printed and the open below still proceeds on whatever file is present, and
        // openOrCreateDatabase creates an empty database if there is none.
        try {
            InputStream is = ECloudApplication.context.getResources().getAssets().open(DB_NAME);
            FileOutputStream os = new FileOutputStream(db);
            byte[] buffer = new byte[8192];
            int count = 0;
            while ((count = is.read(buffer)) != -1) {
                // Only count bytes are written because the final read usually fills just part of
                // the buffer.
                os.write(buffer, 0, count);
            }
            os.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        database = SQLiteDatabase.openOrCreateDatabase(db, null);
    }

    /**
     * Array position is the only key here, so inserting or reordering entries changes which
     * drawable each index refers to.
     */
    public static final int[] LOGO = new int[]{
            R.drawable.telrotec,
            R.drawable.huawei,
            R.drawable.ruijie,
            R.drawable.h3c,
            R.drawable.cisco,
            R.drawable.tp_link,
            R.drawable.wayos,
            R.drawable.aruba,
            R.drawable.ntt,
            R.drawable.d_link,
            R.drawable.pisen,
            R.drawable.ubnt,
            R.drawable.volans,
            R.drawable.tenda,
            R.drawable.tg_net,
            R.drawable.ruckus,
            R.drawable.netgear,
            R.drawable.sundray,
            R.drawable.asus,
            R.drawable.xiaomi,
            R.drawable.mercury,
            R.drawable.hp,
            R.drawable.qiho,
            R.drawable.four_seas,
            R.drawable.maipu,
            R.drawable.hiwifi,
            R.drawable.aerohive,
            R.drawable.zyxel,
            R.drawable.phicomm,
            R.drawable.cig,
            R.drawable.logo_default,
            R.drawable.a10,
            R.drawable.acer,
            R.drawable.apple,
            R.drawable.arista,
            R.drawable.appsi,
            R.drawable.broad_link,
            R.drawable.china_mobile,
            R.drawable.fast,
            R.drawable.fiber_home,
            R.drawable.fn_link,
            R.drawable.hiense,
            R.drawable.honor,
            R.drawable.lenovo,
            R.drawable.lg,
            R.drawable.linksys,
            R.drawable.meizu,
            R.drawable.net_core,
            R.drawable.net_link,
            R.drawable.nokia,
            R.drawable.nubia,
            R.drawable.oneplus,
            R.drawable.oppo,
            R.drawable.ralink,
            R.drawable.realme,
            R.drawable.realtek,
            R.drawable.samsung,
            R.drawable.cvte,
            R.drawable.simcom,
            R.drawable.sonos,
            R.drawable.sony,
            R.drawable.toto_link,
            R.drawable.vivo,
            R.drawable.zhongmi,
            R.drawable.zioncom,
            R.drawable.zte,
    };

    public Map<String, MacBean> query(String factory) {

        Map<String, MacBean> m = new HashMap<>();

        // Precondition: every comma separated item has one wrapping character at each end, so
        // 'aa:bb:cc','dd:ee:ff' becomes aa:bb:cc and dd:ee:ff; an item shorter than two
        // characters, including the lone empty item from an empty string, makes substring throw.
        String str[] = factory.split(",");
        List<String> macList = new ArrayList<>();

        // each entry is a quoted value; strip the surrounding quotes
        for (String s : str) {
            macList.add(s.substring(1, s.length() - 1));
        }
        Map<String, MacBean> map = new HashMap<>();

        // One ? per key keeps the keys as bound arguments; three keys give in(?,?,?) with args
        // holding the three stripped strings.
        StringBuilder placeholders = new StringBuilder();
        String[] args = new String[macList.size()];
        for (int i = 0; i < macList.size(); i++) {
            if (i > 0) {
                placeholders.append(",");
            }
            placeholders.append("?");
            args[i] = macList.get(i);
        }
        // LOWER is applied only to the column, so a key containing uppercase letters never
        // matches.
        String sql = "select * from " + TABLE + " where LOWER(" + MAC + ") in(" + placeholders + ")";
        Cursor cursor = database.rawQuery(sql, args);
        while (cursor.moveToNext()) {
            String mac = cursor.getString(cursor.getColumnIndex(MAC));
            MacBean bean = new MacBean();
            bean.setFactory(cursor.getString(cursor.getColumnIndex("factory")));
            bean.setDrawable(cursor.getInt(cursor.getColumnIndex("imageIndex")));
            // Keyed by the column value lowercased, matching the lowercase inputs the query can
            // match.
            map.put(mac.toLowerCase(Locale.ROOT), bean);

        }
        cursor.close();
        LogUtils.i("macList 的长度为 : " + macList.size());
        // Lookup uses the stripped key exactly as given, so every input key gets an entry, falling
        // back to a new empty MacBean when unmatched, and duplicate keys collapse into one entry
        // of the returned map.
        for (int i = 0; i < macList.size(); i++) {

            MacBean factoryBean = map.get(macList.get(i));
            if (factoryBean == null)
                factoryBean = new MacBean();
            LogUtils.i("---- " + macList.get(i) + "=======" + factoryBean.getFactory());
            m.put(macList.get(i), factoryBean == null ? new MacBean() : factoryBean);

        }
        LogUtils.i("-----" + m.size());
        return m;
    }

}
