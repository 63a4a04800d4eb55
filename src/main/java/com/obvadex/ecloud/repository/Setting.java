/*
 * Keeps the app's settings in a private SharedPreferences file named after this class. The on/off
 * switches for ping checks, signal, speed and safety detection are copied into a SettingBean at
 * start-up, so getters read that in-memory copy and setters update it before writing to
 * preferences. The speed unit and instrument value are not cached and are read from preferences on
 * each call. Only one instance exists, and getInstance(Context) must run once before the
 * no-argument getInstance is used.
 */
package com.obvadex.ecloud.repository;

import android.content.Context;
import android.content.SharedPreferences;

import com.obvadex.ecloud.model.SettingBean;

public class Setting {
    public static final boolean DEFAULT_PING = true;

    public static final String PING_GATEWAY = "ping_gateway";
    public static final String PING_DNS = "ping_dns";
    public static final String PING_ADDRESS = "ping_address";

    public static final String SIGNAL = "signal";
    public static final String INTERNET_SPEED = "internet_speed";
    public static final String SAFETY_DETECTION = "safety_detection";


    private static Setting instance;
    private SettingBean settingBean;
    private Context context;
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;


    /**
     * Only the first call creates the instance. The context given in later calls is ignored, so
     * the stored context is always the first one passed.
     */
    public static Setting getInstance(Context context){
        if (instance == null){
            instance = new Setting(context);
        }
        return instance;
    }


    /**
     * Returns null until getInstance(Context) has created the instance.
     */
    public static Setting getInstance(){
        return instance;
    }

    private Setting(Context context){
        this.context = context;
        init();
    }

    /**
     * Opens the preferences file and its one shared editor, then rebuilds the cached bean. Each
     * switch is true when its key has never been written.
     */
    public void init(){
        preferences = context.getSharedPreferences(Setting.class.getName(),Context.MODE_PRIVATE);
        editor = preferences.edit();

        settingBean = new SettingBean();
        // The array order is gateway, DNS, address, matching indexes 0, 1 and 2 in setNetworkConn.
        boolean[] networkConn = new boolean[]{
                preferences.getBoolean(PING_GATEWAY,true),
                preferences.getBoolean(PING_DNS,true),
                preferences.getBoolean(PING_ADDRESS,true)
        };
        settingBean.setNetworkConn(networkConn);
        settingBean.setSignal(preferences.getBoolean(SIGNAL,true));
        settingBean.setSpeed(preferences.getBoolean(INTERNET_SPEED,true));
        settingBean.setSafetyDetection(preferences.getBoolean(SAFETY_DETECTION,true));
    }

    /**
     * Keys and defaults for the two values that setters write and getters read straight from
     * preferences, with no cached copy.
     */
    public static final String INSTRUMENT = "instrument_new";
    public static final String SPEED_UNIT = "speed_unit";

    public static final String DEFAULT_SPEED_UNIT = "Mbps";
    public static final int DEFAULT_INSTRUMENT = 2;

    public String getSpeedUnit(){
        return preferences.getString(SPEED_UNIT,DEFAULT_SPEED_UNIT);
    }

    public int getInstrument(){
        // Returns 2 until setInstrument has stored a value.
        return preferences.getInt(INSTRUMENT, DEFAULT_INSTRUMENT);
    }

    public void setSpeedUnit(String unit){
        editor.putString(SPEED_UNIT,unit);
        // apply changes the in-memory preferences at once and writes them to disk in the
        // background, so getSpeedUnit returns the new unit right away.
        editor.apply();
    }

    public void setInstrument(int instrument){
        editor.putInt(INSTRUMENT,instrument);
        editor.apply();
    }

    /**
     * 网络状态
     */
    public boolean[] getNetworkConn(){
        return settingBean.getNetworkConn();
    }

    /**
     * ping1 is the gateway flag, ping2 the DNS flag and ping3 the address flag. The cached array
     * is written element by element, then all three keys are saved together in a single apply.
     */
    public void setNetworkConn(boolean ping1,boolean ping2,boolean ping3){
        settingBean.getNetworkConn()[0] = ping1;
        settingBean.getNetworkConn()[1] = ping2;
        settingBean.getNetworkConn()[2] = ping3;

        editor.putBoolean(PING_GATEWAY,ping1);
        editor.putBoolean(PING_DNS,ping2);
        editor.putBoolean(PING_ADDRESS,ping3);
        editor.apply();
    }

    /**
     * 信号强度
     */
    public boolean getSignal(){
        return settingBean.isSignal();
    }

    /**
     * 设置信号强度
     */
    public void setSignal(boolean signal){
        // The cache is updated first, so getSignal returns the new value without reading
        // preferences again.
        settingBean.setSignal(signal);

        editor.putBoolean(SIGNAL,signal);
        editor.apply();
    }

    /**
     * 网速
     */
    public boolean getSpeed(){
        return settingBean.isSpeed();
    }

    /**
     * 网速监测
     */
    public void setSpeed(boolean speed){
        // Keeps the cache and the INTERNET_SPEED key in step. Both must change together or
        // getSpeed will disagree with the stored value after a restart.
        settingBean.setSpeed(speed);

        editor.putBoolean(INTERNET_SPEED,speed);
        editor.apply();
    }

    /**
     * 安全隐患检测
     */
    public boolean getSafetyDetection(){
        return settingBean.isSafetyDetection();
    }

    /**
     * 安全隐患监测
     */
    public void setSafetyDetection(boolean detection){
        // The same cache-then-store order as the other setters. The value is saved under
        // SAFETY_DETECTION.
        settingBean.setSafetyDetection(detection);

        editor.putBoolean(SAFETY_DETECTION,detection);
        editor.apply();
    }



}
