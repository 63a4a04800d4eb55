/*
 * Looks up vendor names for MAC addresses in a bundled SQLite database. The single instance copies
 * the database out of assets when it is first created, and query then turns a comma-separated list
 * of quoted MACs into one parameterised IN lookup. Every requested MAC appears in the result, with
 * an empty MacBean when no row matched. LOGO holds the drawable ids of the vendor logos in a fixed
 * order.
 */
package com.telrotec.tool.utils;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.data.MacBean;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Silences lint's warning that getColumnIndex may return -1; the mac, factory and imageIndex
 * columns are assumed to exist in the table.
 */
@SuppressLint("Range")
public class FactoryDBHelper {

    private static FactoryDBHelper instance;
    //数据库名称
    private static final String DB_NAME = "mac.db";

    private static final String TABLE = "mac";
    //mac字段名
    private static final String MAC = "mac";

    /**
     * Order matters: each drawable's index in this array is its position, so entries must not be
     * reordered or removed.
     */
    public static final int[] LOGO = {R.drawable.telrotec, R.drawable.huawei, R.drawable.ruijie, R.drawable.h3c,
            R.drawable.cisco, R.drawable.tp_link, R.drawable.wayos, R.drawable.aruba, R.drawable.ntt,
            R.drawable.d_link, R.drawable.pisen, R.drawable.ubnt, R.drawable.volans, R.drawable.tenda,
            R.drawable.tg_net, R.drawable.ruckus, R.drawable.netgear, R.drawable.sundray, R.drawable.asus,
            R.drawable.xiaomi, R.drawable.mercury, R.drawable.hp, R.drawable.qiho, R.drawable.four_seas,
            R.drawable.maipu, R.drawable.hiwifi, R.drawable.aerohive, R.drawable.zyxel, R.drawable.phicomm,
            R.drawable.cig, R.drawable.logo_default, R.drawable.a10, R.drawable.acer, R.drawable.apple,
            R.drawable.arista, R.drawable.appsi, R.drawable.broad_link, R.drawable.china_mobile, R.drawable.fast,
            R.drawable.fiber_home, R.drawable.fn_link, R.drawable.hiense, R.drawable.honor, R.drawable.lenovo,
            R.drawable.lg, R.drawable.linksys, R.drawable.meizu, R.drawable.net_core, R.drawable.net_link,
            R.drawable.nokia, R.drawable.nubia, R.drawable.oneplus, R.drawable.oppo, R.drawable.ralink,
            R.drawable.realme, R.drawable.realtek, R.drawable.samsung, R.drawable.cvte, R.drawable.simcom,
            R.drawable.sonos, R.drawable.sony, R.drawable.toto_link, R.drawable.vivo, R.drawable.zhongmi,
            R.drawable.zioncom, R.drawable.zte};
    String HEADER_DIRECTORY = "telrotec";
    private SQLiteDatabase database;

    /**
     * Runs once per process through getInstance. It copies mac.db from assets into cache/telrotec,
     * overwriting any earlier copy, and then opens it. If copying fails, the error is only printed
     * and whatever file is there is opened or created empty.
     */
    private FactoryDBHelper() {
        //获取数据库存放路径
        String path = IKBaseApplication.context.getCacheDir().getPath() +
                File.separator + HEADER_DIRECTORY;
        //判断该路径是否存在
        File file = new File(path);
        if (!file.exists()) {
            //不存在的话创建文件夹
            file.mkdir();
        }
        //数据库文件，每次从assets复制覆盖
        File dbFile = new File(file, DB_NAME);
        try {
            InputStream is = IKBaseApplication.context.getResources().getAssets().open(DB_NAME);
            FileOutputStream fos = new FileOutputStream(dbFile);
            byte[] buffer = new byte[1024 * 8];
            int length;
            while ((length = is.read(buffer)) != -1)
                fos.write(buffer, 0, length);
            fos.close();
            is.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        database = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

    }

    /**
     * Not synchronized; the first caller pays for the asset copy and the database open on its own
     * thread.
     */
    public static FactoryDBHelper getInstance() {
        if (instance == null) {
            instance = new FactoryDBHelper();
        }
        return instance;
    }

    /**
     * The input is split on commas and each piece loses its first and last character, e.g.
     * "'aa','bb'" gives aa and bb; a piece shorter than two characters makes substring throw.
     */
    public Map<String, MacBean> query(String in) {
        String[] split = in.split(",");
        Map<String, MacBean> resultMap = new HashMap<>();
        List<String> list = new ArrayList<>();
        for (String s : split) {
            list.add(s.substring(1, s.length() - 1));
        }
        Map<String, MacBean> map = new HashMap<>();
        // 每个mac对应一个占位符，参数绑定查询
        StringBuilder placeholders = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            // One placeholder per MAC keeps the values bound as parameters, e.g. two MACs give
            // "in(?,?)".
            placeholders.append(i == 0 ? "?" : ",?");
        }
        // The column is lowered before comparing, so the MACs passed in should already be
        // lowercase to match.
        String sql = "select * from " + MAC + " where LOWER(mac) in(" + placeholders + ")";
        Cursor cursor = database.rawQuery(sql, list.toArray(new String[0]));

        while (cursor.moveToNext()) {
            String mac = cursor.getString(cursor.getColumnIndex(MAC));
            MacBean macBean = new MacBean();
            macBean.setFactory(cursor.getString(cursor.getColumnIndex("factory")));
            macBean.setDrawable(cursor.getInt(cursor.getColumnIndex("imageIndex")));
            // Rows are keyed by the stored mac value, and a duplicate row overwrites the earlier
            // one.
            map.put(mac, macBean);
        }
        cursor.close();
        for (int i = 0; i < list.size(); i++) {
            MacBean macBean = map.get(list.get(i));
            // Keys are the MACs as given, and a MAC with no stored row maps to a fresh empty
            // MacBean rather than null.
            resultMap.put(list.get(i), macBean == null ? new MacBean() : macBean);
        }
        return resultMap;
    }

}
