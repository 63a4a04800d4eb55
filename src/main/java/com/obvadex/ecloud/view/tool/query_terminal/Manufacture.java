/*
 * Looks up the maker of a network device from the first three bytes of its MAC address, using a
 * properties table bundled as a raw resource. The table is static and is loaded on the first
 * lookup, inside a lock on the singleton. Keys are the six hex digits of the MAC prefix with the
 * colons removed. Values are re-decoded as UTF-8 before being returned.
 */
package com.obvadex.ecloud.view.tool.query_terminal;

import android.text.TextUtils;

import com.obvadex.ecloud.ECloudApplication;
import com.obvadex.ecloud.R;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class Manufacture {
    private static Manufacture mInstance;
    /**
     * Loaded once per process and then reused by every lookup.
     */
    private static Properties mManufacture;

    /**
     * 获取单例对象
     * @return 获取单例对象
     */
    public static Manufacture getInstance() {
        if (null == mInstance) {
            synchronized (Manufacture.class) {
                // Checked again inside the lock so that threads which both saw null build only one
                // instance between them.
                if (null == mInstance) {
                    mInstance = new Manufacture();
                }
            }
        }
        return mInstance;
    }

    /**
     * 获取mac地址的生产厂商
     * @param mac 例如：xx:xx:xx:xx:xx:xx
     * @return 生产厂商 获取失败返回空null
     */

    public final String getManufacture(String mac) {
        // At least 8 characters are needed for the substrings below; null, empty or shorter input
        // returns null.
        if (!TextUtils.isEmpty(mac) && mac.length() >= 8) {
            synchronized (this) {
                // The load runs under the lock, so concurrent first calls do not load the table
                // twice.
                if (null == mManufacture) {
                    mManufacture = new Properties();
                    InputStream is = null;
                    try {
                        is = ECloudApplication.context.getResources().openRawResource(R.raw.manufacture);
                        mManufacture.load(is);
                    } catch (Exception e) {
                        e.printStackTrace();
                        return null;
                    } finally {
                        if (null != is) {
                            try {
                                is.close();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // For "a4:5e:60:12:34:56" this gives the key "a45e60".
                String key = mac.substring(0, 2) + mac.substring(3, 5) + mac.substring(6, 8);
                String result = mManufacture.getProperty(key);
                if (null != result) {
                    try {
                        // Properties.load(InputStream) reads the bytes as ISO 8859-1, so encoding
                        // back to those bytes and decoding them as UTF-8 recovers multi-byte text;
                        // if that fails, the Latin-1 string is returned.
                        result = new String(result.getBytes("ISO8859-1"), "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                return result;
            }
        }
        return null;
    }

}
