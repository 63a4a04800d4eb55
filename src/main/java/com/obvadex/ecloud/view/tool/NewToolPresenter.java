package com.obvadex.ecloud.view.tool;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Message;
import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.MvpPresenter;
import com.telrotec.tool.data.NewToolBean;
import com.obvadex.ecloud.util.NetworkUtil;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Polls Wi-Fi rate, signal, frequency, bandwidth and channel once a second and posts each sample
 * to the handler as a NewToolBean.
 */
public class NewToolPresenter extends MvpPresenter<NewToolView> {
    private SpeedTimerTask mSpeedTimerTask;
    public static final int NET_SPEED_TIMER_DEFAULT = 101010;
    private static final int ERROR_CODE = -101011010;
    /**
     * ERROR_CODE is a sentinel for no custom what; since this field is never reassigned, messages
     * always carry NET_SPEED_TIMER_DEFAULT.
     */
    private int mMsgWhat = ERROR_CODE;
    private long defaultDelay = 1000;
    private long defaultPeriod = 1000;
    private volatile boolean isStart;
    private Timer mTimer;
    private Handler mHandler;
    private Context mContext;

    /**
     * constructor of [mhandler,mcontext]
     *
     * @param mHandler the handler that receives the messages
     * @param mContext the context used to read the WiFi info
     */
    public NewToolPresenter(Handler mHandler, Context mContext) {
        this.mHandler = mHandler;
        this.mContext = mContext;
    }

    /**
     * start the speed task of timer
     */
    public void startSpeedTimer() {

        //has been started
        if (isStart) {
            return;
        }
        isStart = true;
        //initial the timer task
        Timer timer = new Timer();
        mTimer = timer;
        //build the speed task component
        mSpeedTimerTask = new SpeedTimerTask(mContext, mHandler, mMsgWhat);
        // First sample after 1000 ms, then every 1000 ms, on the Timer's own thread rather than
        // the handler's.
        timer.schedule(mSpeedTimerTask, defaultDelay, defaultPeriod);
    }

    /**
     * stop the speed task of timer
     */
    public void stopSpeedTimer() {

        if (mSpeedTimerTask != null) {
            // Cleared before cancel so a run already in progress skips sendMessage at the isStart
            // check.
            isStart = false;
            mSpeedTimerTask.cancel();  //stop the speed task of timer

        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    @NonNull
    @Override
    protected NewToolView getNullObject() {
        return NewToolView.NULL;
    }

    /**
     * the class of SpeedTimerTask
     */
    private class SpeedTimerTask extends TimerTask {

        private Context mContext;
        private Handler mHandler;
        private int mMsgWhat;
        private NetworkUtil networkUtil;

        /**
         * constructor of [context,handler,msg]
         *
         * @param context the context used to read the WiFi info
         * @param handler the handler that receives the messages
         * @param msgWhat the what of the sent messages
         */
        public SpeedTimerTask(Context context, Handler handler, int msgWhat) {
            this.mContext = context;
            this.mHandler = handler;
            this.mMsgWhat = msgWhat;
            networkUtil = new NetworkUtil(context);
        }

        @Override
        public void run() {

            if (mHandler != null) {
                // configure the info of the message
                Message message = mHandler.obtainMessage();
                if (mMsgWhat != ERROR_CODE) {
                    message.what = mMsgWhat;
                } else {
                    message.what = NET_SPEED_TIMER_DEFAULT;
                }
                NewToolBean bean = new NewToolBean();
                //wifi rate
                bean.setRate(getWiFiLinkSpeed());
                //wifi signal
                bean.setSignal(networkUtil.getRssi() + "");

                String[] wiFiMessage = networkUtil.getWiFiMessage();
                // Without Wi-Fi details the tick ends without sending, so the handler gets no
                // sample that second.
                if (wiFiMessage == null) {
                    return;
                }
                // Expects at least three entries, in order frequency, bandwidth, channel.
                bean.setFrequency(wiFiMessage[0]);
                bean.setBandwidth(wiFiMessage[1]);
                bean.setChannel(wiFiMessage[2]);

                message.obj = bean;

                if (isStart) {
                    mHandler.sendMessage(message); //sent the message
                }
            }
        }

        /**
         * get WiFI Link Speed
         *
         * @return WiFI Link Speed
         */
        private String getWiFiLinkSpeed() {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            int linkSpeed = wifiInfo.getLinkSpeed(); //get the current WiFi rate.

            // Link speed in Mbps as text, for example 144 becomes "144".
            return wifiInfo.getLinkSpeed() + "";
        }
    }

}
