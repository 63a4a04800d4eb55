/*
 * Keeps the network tool's settings in a private SharedPreferences file named after this class,
 * behind one shared instance. getInstance(Context) builds that instance once, and init loads the
 * three ping flags and the signal, speed and safety switches into a SettingBean cache. Later
 * getters for those read the cache, while the speed unit and instrument are read from preferences
 * on every call. Each setter updates the cache where there is one, then saves through one shared
 * editor with apply, which writes in the background.
 */
package com.telrotec.tool.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrotec.common.entity.IKEntity;

/**
 * 测网工具的本地信息存储
 *
 */
public class Setting extends IKEntity {
    public static final String SPEED_UNIT = "speed_unit";
    public static final String DEFAULT_SPEED_UNIT = "Mbps";

    public static final String INSTRUMENT = "instrument_new";
    public static final int DEFAULT_INSTRUMENT = 2;

    public static final String PING_GATEWAY = "ping_gateway";
    public static final String PING_DNS = "ping_dns";
    public static final String PING_ADDRESS = "ping_address";
    public static final boolean DEFAULT_PING = true;

    public static final String SAFETY_DETECTION = "safety_detection";

    public static final String SIGNAL = "signal";
    public static final String INTERNET_SPEED = "internet_speed";

    /**
     * Null until getInstance(Context) runs, so the no-argument getInstance returns null before
     * then.
     */
    private static Setting instance;
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private SettingBean settingBean;

    private Setting(Context context) {
        this.context = context;
        init();
    }

    /**
     * Only the first call's context is kept; later calls return the existing instance and ignore
     * their argument.
     */
    public static Setting getInstance(Context context) {
        if (instance == null) {
            instance = new Setting(context);
        }
        return instance;
    }

    public static Setting getInstance() {
        return instance;
    }

    public void init() {
        preferences = context.getSharedPreferences(Setting.class.getName(),
              Context.MODE_PRIVATE);
        editor = preferences.edit();
        settingBean = new SettingBean();

        // Slot order is gateway, DNS, address, the same order setNetworkConn and the PING_* keys
        // use; each slot is true when its key was never saved.
        boolean[] v=new boolean[3];
        v[0] = preferences.getBoolean(PING_GATEWAY, DEFAULT_PING);
        v[1] = preferences.getBoolean(PING_DNS, DEFAULT_PING);
        v[2] = preferences.getBoolean(PING_ADDRESS, DEFAULT_PING);

        settingBean.setNetworkConn(v);
        settingBean.setSignal(preferences.getBoolean(SIGNAL, true));
        settingBean.setSpeed(preferences.getBoolean(INTERNET_SPEED, true));
        settingBean.setSafetyDetection(preferences.getBoolean(SAFETY_DETECTION, true));
    }

    // 速度单位
    public String getSpeedUnit() {
        return preferences.getString(SPEED_UNIT, DEFAULT_SPEED_UNIT);
    }

    public void setSpeedUnit(String speedUnit) {
        editor.putString(SPEED_UNIT, speedUnit);
        editor.apply();
    }


    // 速度单位换算仪器
    public int getInstrument() {
        // Falls back to DEFAULT_INSTRUMENT, 2, when nothing has been saved under INSTRUMENT.
        return preferences.getInt(INSTRUMENT, DEFAULT_INSTRUMENT);
    }

    public void setInstrument(int instrument) {
        editor.putInt(INSTRUMENT, instrument);
        editor.apply();
    }

    // 拨测配置
    public boolean[] getNetworkConn() {
        // Returns the cached array itself, not a copy, so a caller holding it sees later
        // setNetworkConn writes.
        return settingBean.getNetworkConn();
    }

    /**
     * The second parameter lands in slot 1 and is saved under PING_DNS.
     */
    public void setNetworkConn(boolean isGetWayChecked, boolean isMacChecked, boolean isAddressChecked) {
        settingBean.getNetworkConn()[0] = isGetWayChecked;
        settingBean.getNetworkConn()[1] = isMacChecked;
        settingBean.getNetworkConn()[2] = isAddressChecked;
        editor.putBoolean(PING_GATEWAY, isGetWayChecked);
        editor.putBoolean(PING_DNS, isMacChecked);
        editor.putBoolean(PING_ADDRESS, isAddressChecked);
        editor.apply();
    }

    public boolean getSignal() {
        return settingBean.isSignal();
    }

    public void setSignal(boolean signal) {
        settingBean.setSignal(signal);
        editor.putBoolean(SIGNAL, signal);
        editor.apply();
    }

    public boolean getSpeed() {
        return settingBean.isSpeed();
    }

    public void setSpeed(boolean speed) {
        settingBean.setSpeed(speed);
        editor.putBoolean(INTERNET_SPEED, speed);
        editor.apply();
    }

    public boolean getSafetyDetection() {
        return settingBean.isSafetyDetection();
    }

    public void setSafetyDetection(boolean safetyDetection) {
        settingBean.setSafetyDetection(safetyDetection);
        editor.putBoolean(SAFETY_DETECTION, safetyDetection);
        editor.apply();
    }
}
