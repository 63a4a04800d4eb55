/*
 * Converts speeds given in bytes per second into two-decimal display strings, in either the unit
 * from the app's settings or a unit passed in. It also sorts a speed into a range label and offers
 * a sleep helper. Both getFinalSpeed overloads use the same three unit branches, and both format
 * through roundStr.
 */
package com.telrotec.tool.utils;

import com.telrotec.common.IKBaseApplication;
import com.telrotec.tool.R;
import com.telrotec.tool.data.Setting;

import java.math.BigDecimal;
import java.math.RoundingMode;

public class SpeedTestUtils {
    public static final int DOWNLOAD = 1;// 测速下载
    public static final int UPLOAD = 2;// 测速上传

    /**
     * @param speed:字节/s
     *                      根据设置中的单位将数值换算并保留2位小数
     */
    public static String getFinalSpeed(double speed, int speedType) {
        // The unit is read from the Setting singleton on every call. A null unit would make the
        // String switch throw a NullPointerException.
        String speedUnit = Setting.getInstance().getSpeedUnit();
        String fSpeed = "";
        switch (speedUnit) {
            case "Mbps":
                // Mbps converts bytes to bits and divides by a decimal million, so 1,250,000 B/s
                // gives "10.00".
                fSpeed = roundStr((speed * 8) / 1000000);
                break;
            case "MB/s":
                // MB/s uses binary 1024 × 1024, so 1,048,576 B/s gives "1.00".
                fSpeed = roundStr((speed / 1024 / 1024));
                break;
            default:
                // Any other unit string, including one not listed, is treated as KB with a divisor
                // of 1024, so 2048 gives "2.00".
                fSpeed = roundStr(speed / 1024);
                break;
        }
        return fSpeed;
    }

    /**
     * @param speed:字节/s
     *                      根据当前的单位将数值换算并保留2位小数
     */
    public static String getFinalSpeed(double speed, String speedUnit) {
        String fSpeed = "";
        switch (speedUnit) {
            case "Mbps":
                fSpeed = roundStr((speed * 8) / 1000000);
                break;
            case "MB/s":
                fSpeed = roundStr((speed / 1024 / 1024));
                break;
            default:
                fSpeed = roundStr(speed / 1024);
                break;
        }
        return fSpeed;
    }


    /**
     * 将速度值归入对应的区间文字
     */
    public static String convertSpeedResult(double FlowSpeed) {
        String result = "";
        // Each band includes its lower bound and excludes its upper bound, so 100 gives
        // "100-200M". Anything below 10, including negatives, gets the localized text, and
        // anything from 900 up gets "1000M".
        if (FlowSpeed < 10) {
            result = IKBaseApplication.context.getString(R.string.string_小于10M);
        } else if (FlowSpeed < 20) {
            result = "10-20M";
        } else if (FlowSpeed < 30) {
            result = "20-30M";
        } else if (FlowSpeed < 40) {
            result = "30-40M";
        } else if (FlowSpeed < 50) {
            result = "40-50M";
        } else if (FlowSpeed < 60) {
            result = "50-60M";
        } else if (FlowSpeed < 70) {
            result = "60-70M";
        } else if (FlowSpeed < 80) {
            result = "70-80M";
        } else if (FlowSpeed < 90) {
            result = "80-90M";
        } else if (FlowSpeed < 100) {
            result = "90-100M";
        } else if (FlowSpeed < 200) {
            result = "100-200M";
        } else if (FlowSpeed < 300) {
            result = "200-300M";
        } else if (FlowSpeed < 400) {
            result = "300-400M";
        } else if (FlowSpeed < 500) {
            result = "400-500M";
        } else if (FlowSpeed < 600) {
            result = "500-600M";
        } else if (FlowSpeed < 700) {
            result = "600-700M";
        } else if (FlowSpeed < 800) {
            result = "700-800M";
        } else if (FlowSpeed < 900) {
            result = "800-900M";
        } else {
            result = "1000M";
        }
        return result;
    }

    /**
     * If the thread is interrupted, the exception is caught and the method returns early with no
     * signal to the caller.
     */
    public static void sleep(long t) {
        try {
            Thread.sleep(t);
        } catch (Throwable e) {

        }
    }

    public static String roundStr(double d) {
        // BigDecimal cannot hold NaN, so NaN is turned into "0" here, before the constructor runs.
        if (Float.isNaN((float) d)) {
            return "0";
        }
        // The BigDecimal(double) constructor keeps the exact binary value, so HALF_UP rounds that
        // value: 2.675 is stored as 2.67499… and becomes "2.67".
        BigDecimal b = new BigDecimal(d);
        // Results of seven or more characters (values from 1000 up) go through Double.toString on
        // the next line. That drops trailing zeros ("1234.50" becomes "1234.5"), and from 10^7 up
        // it gives E notation ("1.23456789E7").
        String result = b.setScale(2, RoundingMode.HALF_UP).toString();
        // 结果较长时改用Double的字符串形式
        if (result.length() >= 7) result = String.valueOf(Double.parseDouble(result));
        return result;
    }
}
