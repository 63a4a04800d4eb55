/*
 * Drives a camera playback screen by keeping a selected day as local-midnight millis in
 * currentDate and a play position as a millisecond offset into that day in currentTime. Seeking
 * converts the offset into an absolute startTime and requests a local or tunnel stream address for
 * it, and a startTime of zero asks for live play. A Handler ticks the shown play time once a
 * second and, while runHeart is set, sends a heartbeat request every three seconds. Every request
 * goes through the shared call field, and its JSON reply is parsed with Gson and routed to the
 * view. detachView stops both loops.
 */
package com.obvadex.ecloud.view.network.route.camera;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.obvadex.ecloud.base.BaseBean;
import com.obvadex.ecloud.base.MvpPresenter;
import com.obvadex.ecloud.event.EventBusConstant;
import com.obvadex.ecloud.event.EventBusMsgBean;
import com.obvadex.ecloud.model.result.CameraDetailsResult;
import com.obvadex.ecloud.model.result.CameraListResult;
import com.obvadex.ecloud.model.result.CameraRtspResult;
import com.obvadex.ecloud.net.ECloudClient;
import com.obvadex.ecloud.net.UICallback;
import com.obvadex.ecloud.util.LogUtils;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.Call;

public class CameraDetailsPresenter extends MvpPresenter<CameraDetailsView> {
    private final static int UPDATE_TIME = 1;
    /**
     * This is a message code, not a delay; the heartbeat period is the 3000 passed in
     * handleMessage.
     */
    private final static int START_HEART = 2000;
    private final static int DELAY_MILLS = 1000;

    private String seno;
    private String gwid;
    private int cameraId;
    /**
     * Midnight of the selected day in local time, found by formatting to yyyy-MM-dd and parsing
     * back.
     */
    private long currentDate;
    /**
     * Offset of the play position from currentDate in millis, advanced by each tick;
     * setCurrentDate leaves absolute epoch millis in it until a stream loads.
     */
    private long currentTime;
    /**
     * Absolute epoch millis sent as the playback start; zero means live.
     */
    private long startTime;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss");
    /**
     * While true, ticks keep advancing currentTime but the view is not updated.
     */
    private boolean isTouchSeekBar;
    private boolean isTunnel;
    /**
     * Checked when each heartbeat message arrives, so a message delivered after stopHeart still
     * ends the loop.
     */
    private boolean runHeart;

    public CameraDetailsPresenter() {
        initCurrentDate();
    }

    /**
     * Converts the millisecond offset to whole seconds into the day.
     */
    public int getCurrentTime() {
        return (int) (currentTime / 1000);
    }

    public void stopTimer() {
        // The tick chain is left running, so the clock keeps moving while the view shows the seek
        // bar position.
        isTouchSeekBar = true;
        stopHeart();
    }

    public void startTimer() {
        isTouchSeekBar = false;
        runHeart();
        // Starts the once-a-second tick chain; each UPDATE_TIME message reschedules itself.
        mHandler.sendEmptyMessage(UPDATE_TIME);
    }

    public void runHeart() {
        runHeart = true;
        mHandler.sendEmptyMessage(START_HEART);
    }

    public void stopHeart() {
        runHeart = false;
        mHandler.removeMessages(START_HEART);
    }

    public void setCurrentTime(int time) {
        setCurrentTime(time, true);
    }

    /**
     * time is seconds into the selected day; for example 3600 gives currentTime 3,600,000 and
     * startTime midnight plus one hour. Pending ticks are removed, so the display freezes until
     * startTimer.
     */
    public void setCurrentTime(int time, boolean isLoad) {
        mHandler.removeMessages(UPDATE_TIME);
        currentTime = time * 1000;
        startTime = currentDate + currentTime;
        if (isLoad)
            loadLocalPlayPath();
    }

    /**
     * A startTime of zero makes the next stream request a live one, and isRealTimePlay then
     * returns true.
     */
    public void setCurrentTime() {
        mHandler.removeMessages(UPDATE_TIME);
        startTime = 0;
        loadLocalPlayPath();
    }

    public void setSeno(String seno) {
        this.seno = seno;
    }

    public void setGwid(String gwid) {
        this.gwid = gwid;
    }

    public void setCameraId(int id) {
        cameraId = id;
    }

    public String getCurrentDate() {
        return dateFormat.format(currentDate);
    }

    public long getCurrentDateLong() {
        return currentDate;
    }

    /**
     * 86400 is clamped to 86399 so the end of the day formats as 23:59:59 rather than rolling over
     * to 00:00:00.
     */
    public String getTime(int time) {
        if (time == 86400) {
            time -= 1;
        }
        return timeFormat.format(new Date(currentDate + time * 1000));
    }

    /**
     * Truncates the date to midnight by formatting and reparsing it; on a parse failure it returns
     * an empty string and currentDate is unchanged.
     */
    public String setCurrentDate(Date date) {
        currentTime = date.getTime();
        String resultDate = dateFormat.format(new Date(currentTime));
        try {
            currentDate = dateFormat.parse(resultDate).getTime();
            return resultDate;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Runs from the constructor, so a new presenter starts on today with currentTime holding the
     * current epoch millis.
     */
    public void initCurrentDate() {
        currentTime = System.currentTimeMillis();
        String resultDate = dateFormat.format(new Date(currentTime));
        try {
            currentDate = dateFormat.parse(resultDate).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }

    /**
     * Offset of the present moment from the selected midnight.
     */
    private void initCurrentTime() {
        currentTime = System.currentTimeMillis() - currentDate;
    }

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so the presenter
     * must be created on a thread with a Looper, normally the main one.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPDATE_TIME:
                    // The time is formatted before the increment, so the view sees the current
                    // tick; for example an offset of 3,600,000 shows 01:00:00, then the offset
                    // becomes 3,601,000.
                    String time = timeFormat.format(currentDate + currentTime);
                    if (!isTouchSeekBar) {
                        getView().updatePlayTime(time, (int) (currentTime / 1000));
                    }
                    sendEmptyMessageDelayed(UPDATE_TIME, DELAY_MILLS);
                    currentTime += DELAY_MILLS;
                    break;
                case START_HEART:
                    // Returning without rescheduling is what ends the heartbeat loop.
                    if (!runHeart) {
                        return;
                    }

                    sendHeartBeat();
                    sendEmptyMessageDelayed(START_HEART, 3000);
                    break;
            }
        }
    };

    /**
     * 删除摄像头
     */
    public void deleteCamera(String gwid, final String cameraId) {
        // The cameraId string is parsed to an int for the event, so it must be numeric.
        call = ECloudClient.getInstance().deleteCamera(gwid, cameraId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                // A code of 0 means success; any other code shows the server message.
                BaseBean baseBean = new Gson().fromJson(errorMsg, BaseBean.class);
                if (baseBean.getCode() == 0) {
                    EventBus.getDefault().post(new EventBusMsgBean(EventBusConstant.ON_DELETE_CAMERA, Integer.parseInt(cameraId)));
                    getView().onDeleteCameraSuccess();
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 加载本地播放地址
     */
    public void loadLocalPlayPath() {
        // Records local mode so that isTunnel reports which path produced the current stream.
        isTunnel = false;
        call = ECloudClient.getInstance().getCameraRtsp(gwid, seno, startTime);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i("获取内网播放地址   ===   " + errorMsg);
                CameraRtspResult baseBean = new Gson().fromJson(errorMsg, CameraRtspResult.class);
                if (baseBean.getCode() == 0) {
                    // Resynchronises the clock to the requested start, or to now for live play;
                    // for example startTime of midnight plus 3,600,000 gives currentTime
                    // 3,600,000.
                    currentTime = (startTime == 0 ? System.currentTimeMillis() : startTime) - currentDate;
                    // The current millis appended as a query string make each returned address
                    // distinct.
                    String playPath = baseBean.data + "?" + System.currentTimeMillis();
                    getView().loadRTSPSuccess(playPath);
                } else if (baseBean.getCode() == -2) {
                    getView().loadRTSPFailed(true, "其他终端观看中，请稍后再试");
                } else {
                    // isRemote is false only when the server message contains "device not found".
                    getView().loadRTSPFailed(!baseBean.getMessage().contains("device not found"), "播放异常");
                }
            }
        });
    }

    /**
     * 心跳交互
     */
    public void sendHeartBeat() {
        // Replies are only logged, but each failure reports onFailed, which can repeat every three
        // seconds while the loop runs.
        call = ECloudClient.getInstance().sendHeartbeat(gwid);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i(errorMsg);
            }
        });
    }

    public boolean isTunnel() {
        return isTunnel;
    }

    /**
     * 加载隧道播放地址
     */
    public void loadTunnelPlayPath() {
        // Records tunnel mode for isTunnel.
        isTunnel = true;
        call = ECloudClient.getInstance().loadTunnelPlayPath(gwid, seno, startTime);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i(errorMsg);
                CameraRtspResult baseBean = new Gson().fromJson(errorMsg, CameraRtspResult.class);
                if (baseBean.getCode() == 0) {
                    currentTime = (startTime == 0 ? System.currentTimeMillis() : startTime) - currentDate;
                    // Unlike the local path, no timestamp query is appended to the address.
                    String playPath = baseBean.data;
                    LogUtils.i("playPath = " + playPath);
                    getView().loadRTSPSuccess(playPath);
                } else {
                    // Any nonzero code reports isRemote false with an empty message.
                    getView().loadRTSPFailed(false, "");
                }
            }
        });
    }

    /**
     * 加载摄像头详细信息
     */
    public void loadDetails() {
        // Uses the int camera id set by setCameraId, unlike deleteCamera, which takes a string.
        call = ECloudClient.getInstance().loadCameraDetails(gwid, cameraId);
        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i(errorMsg);
                CameraDetailsResult baseBean = new Gson().fromJson(errorMsg, CameraDetailsResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadDetailsSuccess(baseBean.data);
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * 加载摄像头列表
     */
    public void loadCameraList(int type) {
        // Uses the stored seno field.
        call = ECloudClient.getInstance().loadCameraList(gwid, seno, type);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i(errorMsg);
                CameraListResult baseBean = new Gson().fromJson(errorMsg, CameraListResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadCameraListSuccess(baseBean.data);
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * Uses the given seno for this request only, without storing it.
     */
    public void loadCameraList(int type, String seno) {
        call = ECloudClient.getInstance().loadCameraList(gwid, seno, type);

        call.enqueue(new UICallback() {
            @Override
            public void onFailureInUi(Call call, String errorMsg) {
                getView().onFailed("请检查网络连接是否断开!");
            }

            @Override
            public void onResponseInUi(Call call, String errorMsg) {
                LogUtils.i(errorMsg);
                CameraListResult baseBean = new Gson().fromJson(errorMsg, CameraListResult.class);
                if (baseBean.getCode() == 0) {
                    getView().onLoadCameraListSuccess(baseBean.data);
                } else {
                    getView().onFailed(baseBean.getMessage());
                }
            }
        });
    }

    /**
     * True until setCurrentTime(int) sets a start moment, and again after setCurrentTime().
     */
    public boolean isRealTimePlay() {
        return startTime == 0;
    }

    @Override
    protected @NonNull
    CameraDetailsView getNullObject() {
        // The no-op view defined in CameraDetailsView, supplied as this presenter's null object.
        return CameraDetailsView.NULL;
    }

    @Override
    public void detachView() {
        // Clears pending ticks and stops heartbeats before detaching, so neither loop fires later.
        mHandler.removeMessages(UPDATE_TIME);
        stopHeart();
        super.detachView();

    }
}
