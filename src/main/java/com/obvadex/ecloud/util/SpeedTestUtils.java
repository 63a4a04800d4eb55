/*
 * Formats speed-test numbers. getFinalSpeed converts a raw speed into the unit chosen in Setting,
 * convertSpeedResult turns a speed into a band label, and sleep pauses the current thread.
 */
package com.obvadex.ecloud.util;

import com.obvadex.ecloud.repository.Setting;

public class SpeedTestUtils {
    /**
     * 下载
     */
    public static final int DOWNLOAD = 1;
    /**
     * 上传
     */
    public static final int UPLOAD = 2;

    /**
     * 转换为最终需要的格式
     *
     * @param speed double speed
     * @param type  download or upload
     * @return string speed
     */
    public static String getFinalSpeed(final double speed, final int type) {
        // The formulas treat speed as bytes per second. Mbps multiplies by 8 and divides by
        // 1,000,000, so 1,250,000 gives 10. MB/s divides by 1024 twice, so 1,048,576 gives 1. Any
        // other unit divides by 1024 once.
        switch (Setting.getInstance().getSpeedUnit()) {
            case "Mbps":
                return CommentUtils.roundStr(speed * 8. / (1000. * 1000.));
            case "MB/s":
                return CommentUtils.roundStr(speed / 1024. / 1024.);
            default:
                return CommentUtils.roundStr(speed / 1024.);
        }
    }

    /**
     * sleep
     *
     * @param value delay time
     */
    public static void sleep(final long value) {
        // An interrupt or any other throwable is swallowed, so the call just returns early.
        try {
            Thread.sleep(value);
        } catch (Throwable e) {
        }
    }

    /**
     * 转换速度结果
     *
     * @param speed speed，double 单位 M
     * @return string format
     */
    public static String convertSpeedResult(final double speed) {
        // Bands include their lower bound: 10.0 gives "10-20M" and 99.9 gives "90-100M". Above 100
        // each band is 100 wide, anything below 10, negatives included, is "小于10M", and any speed
        // of 900 or more, such as 950, gives "1000M".
        String result;
        if (speed < 10.0) {
            result = "小于" + "10M";
        } else if (speed < 20.0) {
            result = "10-20M";
        } else if (speed < 30.0) {
            result = "20-30M";
        } else if (speed < 40.0) {
            result = "30-40M";
        } else if (speed < 50.0) {
            result = "40-50M";
        } else if (speed < 60.0) {
            result = "50-60M";
        } else if (speed < 70.0) {
            result = "60-70M";
        } else if (speed < 80.0) {
            result = "70-80M";
        } else if (speed < 90.0) {
            result = "80-90M";
        } else if (speed < 100.0) {
            result = "90-100M";
        } else if (speed < 200.0) {
            result = "100-200M";
        } else if (speed < 300.0) {
            result = "200-300M";
        } else if (speed < 400.0) {
            result = "300-400M";
        } else if (speed < 500.0) {
            result = "400-500M";
        } else if (speed < 600.0) {
            result = "500-600M";
        } else if (speed < 700.0) {
            result = "600-700M";
        } else if (speed < 800.0) {
            result = "700-800M";
        } else if (speed < 900.0) {
            result = "800-900M";
        } else {
            result = "1000M";
        }
        return result;
    }

}
