/*
 * Static helpers for the older screens that hold no mutable state, since every static field is a
 * final constant. getString, getImei, getPhone, getGateway and saveBmp2Gallery read
 * ECloudApplication.context, so that context must be set before they run; the other helpers take
 * their Context or Activity as an argument. The size and speed formatters all pass through the
 * private scale, which steps through SIZE_UNITS, and most decimal output goes through roundStr.
 * The address checks use the precompiled patterns below, and verifyIp builds on isIpAddress and
 * ip2Long. setShadowDrawable installs the nested ShadowDrawable as a view's background.
 */
package com.obvadex.ecloud.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.obvadex.ecloud.ECloudApplication;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Shared helpers of the older screens: resources and sizes, dates, traffic and money units, and
 * checks of typed addresses.
 */
public class CommentUtils {

    /**
     * Four dotted parts, each 0 to 255 with no leading zero, so a part written as "01" makes the
     * whole text fail.
     */
    private static final Pattern IP = Pattern.compile("^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Each of the five separators is matched on its own, so a mix of colons and hyphens is
     * accepted.
     */
    private static final Pattern MAC = Pattern.compile("^([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}$");
    private static final Pattern MAC_PLAIN = Pattern.compile("^[0-9A-Fa-f]{12}$");
    private static final Pattern DEVICE_ID = Pattern.compile("^[0-9A-Fa-f]{32}$");
    /**
     * The pattern has no seconds, so a round trip through both convertDate methods drops them.
     */
    private static final String DATE = "yyyy-MM-dd HH:mm";
    /**
     * scale takes a starting index into this table, where 0 is bytes, 1 is KB and 2 is MB; values
     * never scale past TB.
     */
    private static final String[] SIZE_UNITS = {"B", "KB", "MB", "GB", "TB"};

    public static String getString(@StringRes int id) {
        // Goes through the application-wide context, not a screen's, so it works without an
        // Activity.
        return ECloudApplication.context.getString(id);
    }

    public static int dp2px(Context context, float dp) {
        // applyDimension returns a float and the cast truncates it, so 1.5 dp at a density of
        // 2.625 gives 3.9375 and becomes 3 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * Dims the window behind a popup: 1.0 is normal, lower is darker.
     */
    public static void setBackgroundAlpha(Activity activity, float alpha) {
        // This changes the alpha of the whole window, and it stays that way until the method is
        // called again with 1.0.
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = alpha;
        activity.getWindow().setAttributes(params);
    }

    /**
     * Gives the view a white rounded background with a soft shadow of the given colour, radius
     * and offset.
     */
    public static void setShadowDrawable(View view, int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
        // The Paint shadow layer that ShadowDrawable uses is drawn on a software layer here, and
        // that layer type applies to the whole view.
        view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        view.setBackground(new ShadowDrawable(shapeRadius, shadowColor, shadowRadius, offsetX, offsetY));
    }

    /**
     * Stretches the view to the whole screen.
     */
    public static void matchAll(Activity activity, View view) {
        // The view must already have layout params, for example from being inflated into a parent,
        // because they are changed in place.
        ViewGroup.LayoutParams params = view.getLayoutParams();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        view.setLayoutParams(params);
    }

    public static String convertDate(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat, which is not thread-safe,
        // is shared between threads.
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(date);
    }

    /**
     * Reads a date written by convertDate(Date) back into milliseconds; 0 when it is no such date.
     */
    public static long convertDate(String date) {
        try {
            // parse reads from the start of the text and ignores anything after the minutes, so a
            // trailing seconds part is dropped. The input must not be null.
            return new SimpleDateFormat(DATE, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * "2024-05-01 12:30:00" gives "2024-05-01".
     */
    public static String convertDateToYMD(String date) {
        if (TextUtils.isEmpty(date)) return "";
        // Ten characters is the length of the yyyy-MM-dd prefix, and shorter text is returned as
        // it is.
        return date.length() > 10 ? date.substring(0, 10) : date;
    }

    /**
     * A span of seconds as days, hours, minutes and seconds, leading zero parts left out.
     */
    public static String formatDateTime(long seconds) {
        // Worked example: 90061 gives 1 day, then 3661 % 86400 / 3600 = 1 hour, 61 / 60 = 1 minute
        // and 1 second, which is "1天1小时1分1秒". Zero parts in the middle stay, so 3605 gives
        // "1小时0分5秒".
        long day = seconds / 86400;
        long hour = seconds % 86400 / 3600;
        long minute = seconds % 3600 / 60;
        long second = seconds % 60;
        StringBuilder builder = new StringBuilder();
        if (day > 0) builder.append(day).append("天");
        if (day > 0 || hour > 0) builder.append(hour).append("小时");
        if (day > 0 || hour > 0 || minute > 0) builder.append(minute).append("分");
        builder.append(second).append("秒");
        return builder.toString();
    }

    /**
     * Seconds as hours with one decimal, e.g. 5400 gives "1.5小时".
     */
    public static String formatDateHour(long seconds) {
        // The float division keeps the fraction, whereas integer division would turn 5400 into 1.
        return roundStrOne(seconds / 3600f) + "小时";
    }

    /**
     * Two decimals, e.g. 1.005 gives "1.01".
     */
    public static String roundStr(double value) {
        // Double.toString gives the shortest decimal text, so 1.005 rounds up as written; new
        // BigDecimal(1.005) would see 1.00499… and give "1.00". NaN or infinity make the
        // constructor throw NumberFormatException.
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    public static String roundStrOne(double value) {
        return new BigDecimal(Double.toString(value)).setScale(1, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * At most two decimals, trailing zeros dropped.
     */
    public static String formatDouble(double value) {
        // This uses the default locale's symbols, so the decimal separator can be a comma. 1.50
        // gives "1.5" and 2.0 gives "2".
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * Money as {amount, unit}: below ten thousand in 元, else in 万元, two decimals.
     */
    public static String[] formatMoney(double money) {
        // The test uses the absolute value, so debts switch units too: -12345 gives {"-1.23",
        // "万元"}.
        if (Math.abs(money) >= 10000) {
            return new String[]{roundStr(money / 10000), "万元"};
        }
        return new String[]{roundStr(money), "元"};
    }

    /**
     * A rate in bytes per second as {value, unit}, e.g. 1536 gives {"1.50", "KB/s"}.
     */
    public static String[] getRouteSpeed(long bytes) {
        // The scale starts at bytes, so values under 1024 stay whole: 500 gives {"500", "B/s"}.
        String[] size = scale(bytes, 0);
        return new String[]{size[0], size[1] + "/s"};
    }

    /**
     * A limit in KB per second as {value, unit}; no limit (0) gives {"0", "KB/s"}.
     */
    public static String[] getSpeed(long kb) {
        // Starting at KB means roundStr is always used, so 500 gives {"500.00", "KB/s"} and 2048
        // gives {"2.00", "MB/s"}.
        if (kb == 0) return new String[]{"0", "KB/s"};
        String[] size = scale(kb, 1);
        return new String[]{size[0], size[1] + "/s"};
    }

    public static String[] getPrintSizeStr(long bytes) {
        return scale(bytes, 0);
    }

    public static String[] getPrintSize(long bytes) {
        return scale(bytes, 0);
    }

    public static String[] getSizeForMb(long mb) {
        // The input is already in MB, so 1536 gives {"1.50", "GB"}.
        return scale(mb, 2);
    }

    public static String getMeySize(long kb) {
        String[] size = scale(kb, 1);
        return size[0] + size[1];
    }

    public static String getDiskSize(long mb) {
        String[] size = scale(mb, 2);
        return size[0] + size[1];
    }

    /**
     * A bit rate in bits per second, e.g. 2500000 gives "2.50Mbps".
     */
    public static String convertSpeedUnit(double bits) {
        // Unlike scale, this uses decimal steps of 1000, which fits network bit rates.
        if (bits >= 1000 * 1000 * 1000) return roundStr(bits / 1000 / 1000 / 1000) + "Gbps";
        if (bits >= 1000 * 1000) return roundStr(bits / 1000 / 1000) + "Mbps";
        if (bits >= 1000) return roundStr(bits / 1000) + "Kbps";
        return roundStr(bits) + "bps";
    }

    private static String[] scale(double value, int unit) {
        // The abs test scales negative values as well. Worked example: scale(1536, 0) divides once
        // to 1.5 at index 1, which gives {"1.50", "KB"}. scale(1023, 0) stays whole and gives
        // {"1023", "B"}.
        while (Math.abs(value) >= 1024 && unit < SIZE_UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return new String[]{unit == 0 ? String.valueOf((long) value) : roundStr(value), SIZE_UNITS[unit]};
    }

    public static boolean isIpAddress(String ip) {
        return ip != null && IP.matcher(ip).matches();
    }

    public static boolean isMacAddress(String mac) {
        return mac != null && MAC.matcher(mac).matches();
    }

    /**
     * Also takes the twelve digits without separators.
     */
    public static boolean isMacNewAddress(String mac) {
        // The null check is repeated because MAC_PLAIN.matcher would throw on null.
        return isMacAddress(mac) || (mac != null && MAC_PLAIN.matcher(mac).matches());
    }

    public static boolean isTelroTecMac(String mac) {
        return isMacNewAddress(mac);
    }

    /**
     * Lower case, colon separated: "AA-BB-CC-DD-EE-FF" and "aabbccddeeff" give
     * "aa:bb:cc:dd:ee:ff".
     */
    public static String convertMac(String mac) {
        // Every non-hex character is stripped first, so dots or spaces also count as separators.
        // When the result is not exactly 12 digits, the original text comes back unchanged and not
        // lowercased.
        String digits = mac.replaceAll("[^0-9A-Fa-f]", "").toLowerCase(Locale.ROOT);
        if (digits.length() != 12) return mac;
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < 12; i += 2) {
            if (i > 0) builder.append(':');
            builder.append(digits, i, i + 2);
        }
        return builder.toString();
    }

    public static boolean isPort(String port) {
        // The five-digit limit keeps parseInt inside the int range. Leading zeros pass, so "080"
        // counts as port 80, while "0" is rejected.
        if (port == null || !port.matches("\\d{1,5}")) return false;
        int value = Integer.parseInt(port);
        return value > 0 && value <= 65535;
    }

    /**
     * A positive whole or decimal number.
     */
    public static boolean verifyNumber(String number) {
        // The pattern rejects signs, exponents and a bare leading dot such as ".5", and "0.0"
        // fails the positive test.
        return number != null && number.matches("\\d+(\\.\\d+)?") && Double.parseDouble(number) > 0;
    }

    /**
     * Letters and digits only.
     */
    public static boolean isPwd(String pwd) {
        return pwd != null && pwd.matches("[A-Za-z0-9]+");
    }

    /**
     * A device id: 32 hex digits.
     */
    public static boolean isValidMessageAudio(String text) {
        return text != null && DEVICE_ID.matcher(text).matches();
    }

    /**
     * Each part is shifted into the next 8 bits, so the first part ends up in the top byte of the
     * 32-bit value. Parts are not range checked here, so callers pass text that isIpAddress has
     * already accepted, as verifyIp does.
     */
    public static long ip2Long(String ip) {
        String[] parts = ip.split("\\.");
        long value = 0;
        for (String part : parts) {
            value = value << 8 | Long.parseLong(part.trim());
        }
        return value;
    }

    /**
     * Whether ip is a host address of the network cidr ("a.b.c.d/n"): not its network or
     * broadcast address.
     */
    public static boolean verifyIp(String ip, String cidr) {
        if (!isIpAddress(ip)) return false;
        String[] parts = cidr.split("/");
        if (parts.length != 2 || !isIpAddress(parts[0]) || !parts[1].matches("\\d{1,2}")) return false;
        int prefix = Integer.parseInt(parts[1]);
        if (prefix > 32) return false;
        // For /24, 0xFFFFFFFF shifted left by 8 and cut back to 32 bits gives 0xFFFFFF00. The
        // final mask removes the bits that the long shift carries above bit 31.
        long mask = prefix == 0 ? 0 : (0xFFFFFFFFL << (32 - prefix)) & 0xFFFFFFFFL;
        long address = ip2Long(ip);
        // The cidr's own address is masked, so host bits written after it are ignored when finding
        // the network.
        long network = ip2Long(parts[0]) & mask;
        if ((address & mask) != network) return false;
        // /31 and /32 networks have no separate network or broadcast address to exclude, so any
        // address inside them passes.
        if (prefix >= 31) return true;
        // For /24, this is the network address with its low 8 bits set to one.
        long broadcast = network | (~mask & 0xFFFFFFFFL);
        return address != network && address != broadcast;
    }

    /**
     * A random code: type 2 letters, 3 letters and digits, otherwise digits.
     */
    public static String getRandomCoupon(int type, int length) {
        String chars;
        if (type == 2) {
            chars = "abcdefghijklmnopqrstuvwxyz";
        } else if (type == 3) {
            chars = "abcdefghijklmnopqrstuvwxyz0123456789";
        } else {
            chars = "0123456789";
        }
        // nextInt(bound) picks each character uniformly from the chosen set. A length of 0 gives
        // an empty string.
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < length; i++) {
            builder.append(chars.charAt(random.nextInt(chars.length())));
        }
        return builder.toString();
    }

    /**
     * The text cut to at most 64 UTF-8 bytes, never inside a character.
     */
    public static String getByteString64(String text) {
        StringBuilder builder = new StringBuilder();
        int bytes = 0;
        // The loop steps by code point, so a surrogate pair counts as one 4-byte character and is
        // never split. Twenty-one 3-byte Chinese characters take 63 bytes, and a 22nd would reach
        // 66, so it is dropped.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            String c = new String(Character.toChars(codePoint));
            bytes += c.getBytes(StandardCharsets.UTF_8).length;
            if (bytes > 64) break;
            builder.append(c);
            i += Character.charCount(codePoint);
        }
        return builder.toString();
    }

    /**
     * The text without its last character; the callers repeat this until it fits.
     */
    public static String getByteString(String text) {
        if (TextUtils.isEmpty(text)) return "";
        // Stepping back one code point removes a whole surrogate pair rather than leaving half of
        // it.
        return text.substring(0, text.offsetByCodePoints(text.length(), -1));
    }

    public static String getVersionName(Context context) {
        try {
            // Only an unknown package gives ""; versionName itself may still be null.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemBrand() {
        return Build.BRAND;
    }

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /**
     * The device id, or null when the system does not give it.
     */
    @Nullable
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager manager = (TelephonyManager) ECloudApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
            // SecurityException is a RuntimeException, so a missing phone permission also returns
            // null.
            return manager == null ? null : manager.getDeviceId();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The SIM's phone number without country code, or "" when unknown.
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getPhone() {
        try {
            TelephonyManager manager = (TelephonyManager) ECloudApplication.context.getSystemService(Context.TELEPHONY_SERVICE);
            String number = manager == null ? null : manager.getLine1Number();
            if (number == null) return "";
            // Only the +86 prefix is stripped, and numbers with other country codes come back
            // whole.
            return number.startsWith("+86") ? number.substring(3) : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    /**
     * The Wi-Fi gateway as "a.b.c.d".
     */
    public static String getGateway() {
        WifiManager manager = (WifiManager) ECloudApplication.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        int gateway = manager == null ? 0 : manager.getDhcpInfo().gateway;
        // The & 0xFF masks remove the sign bits that the arithmetic shift >> copies in.
        return (gateway & 0xFF) + "." + (gateway >> 8 & 0xFF) + "." + (gateway >> 16 & 0xFF) + "." + (gateway >> 24 & 0xFF);
    }

    /**
     * The MAC of wlan0, or "" when it cannot be read.
     */
    public static String getMacFromHardware() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the wlan0 interface is read. When there is none, the loop ends and "" is
                // returned.
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) continue;
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null) return "";
                StringBuilder builder = new StringBuilder();
                for (byte b : address) {
                    if (builder.length() > 0) builder.append(':');
                    // This gives upper-case pairs, unlike the lower case from convertMac.
                    builder.append(String.format("%02X", b));
                }
                return builder.toString();
            }
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e.getMessage()));
        }
        return "";
    }

    /**
     * Saves the picture to the gallery as a PNG.
     */
    public static void saveBmp2Gallery(Bitmap bitmap) {
        ContentValues values = new ContentValues();
        // The current time in milliseconds gives each save its own display name. PNG is lossless,
        // so the quality of 100 passed to compress has no effect.
        values.put(MediaStore.Images.Media.DISPLAY_NAME, System.currentTimeMillis() + ".png");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        Uri uri = ECloudApplication.context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // insert can return null, and then nothing is written.
        if (uri == null) return;
        try (OutputStream out = ECloudApplication.context.getContentResolver().openOutputStream(uri)) {
            if (out != null) bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            LogUtils.e(String.valueOf(e.getMessage()));
        }
    }

    /**
     * Draws the same rounded rectangle twice: first with a white fill that carries the shadow
     * layer, then in plain white on top so the fill stays even.
     */
    private static class ShadowDrawable extends Drawable {
        private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int shapeRadius;
        private final int shadowRadius;
        private final int offsetX;
        private final int offsetY;
        private final RectF rect = new RectF();

        ShadowDrawable(int shapeRadius, int shadowColor, int shadowRadius, int offsetX, int offsetY) {
            this.shapeRadius = shapeRadius;
            this.shadowRadius = shadowRadius;
            this.offsetX = offsetX;
            this.offsetY = offsetY;
            shadowPaint.setColor(Color.WHITE);
            // A shadowRadius of 0 removes the shadow layer, which leaves only the white shape.
            shadowPaint.setShadowLayer(shadowRadius, offsetX, offsetY, shadowColor);
            shapePaint.setColor(Color.WHITE);
        }

        @Override
        protected void onBoundsChange(@NonNull Rect bounds) {
            super.onBoundsChange(bounds);
            // Each side is inset by the shadow radius and shifted against the offset, so the
            // blurred shadow stays inside the bounds. With bounds 0 to 100, a radius of 10 and
            // offsetX 4, the rectangle spans 6 to 86, its shadow sits at 10 to 90, and the blur
            // reaches 0 to 100.
            rect.set(bounds.left + shadowRadius - offsetX, bounds.top + shadowRadius - offsetY,
                    bounds.right - shadowRadius - offsetX, bounds.bottom - shadowRadius - offsetY);
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shadowPaint);
            canvas.drawRoundRect(rect, shapeRadius, shapeRadius, shapePaint);
        }

        @Override
        public void setAlpha(int alpha) {
            // Alpha and the colour filter apply only to the top shape, so the shadow paint keeps
            // its own colour.
            shapePaint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {
            shapePaint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Reported as translucent because the rounded corners and the shadow leave parts of
            // the bounds uncovered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
